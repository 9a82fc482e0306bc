/*
 * Holds one scenario's catalog entry: a display name and the file it came from, plus optional
 * description, workspace, prerequisite and tag strings. Ordering is by name alone, which sorting a
 * ScenarioVector relies on, and isValid lets callers screen files by extension.
 */
package SAT.CampaignManager;

import SAT.Utility.StringVector;

import java.io.File;
import java.util.Iterator;

public class Scenario implements Comparable {
  private String _name = null;
  private String _description = null;
  private String _workspace = null;
  /**
   * Built from the constructor's filename; getFilename returns this File's path rather than a
   * stored copy of the argument.
   */
  private File _file = null;
  private String _prereq = null;
  private StringVector _tags = new StringVector();

  public Scenario(String name, String filename) {
    _name = name;
    _file = new File(filename);
  }
     
  public String getName() {
    return _name;
  }

  public String getFilename() {
    return _file.getPath();
  }

  public File getFile() {
    return _file;
  }

  public String getDescription() {
    return _description;
  }

  public String getWorkspace() {
    return _workspace;
  }

  public void setDescription(String desc) {
    _description = desc;
  }

  public void setWorkspace(String ws) {
    _workspace = ws;
  }

  public String toString() {
    return _name;
  }
     
  public void setPrereq(String p) {
    _prereq = p;
  }
     
  public String getPrereq() {
    return _prereq;
  }
     
  /**
   * Uses String.compareTo on the names, so the order is case-sensitive and lexicographic; an
   * argument that is not a Scenario makes the cast throw ClassCastException.
   */
  public int compareTo(Object o) {
    return _name.compareTo(((Scenario)o).getName());
  }
     
  public boolean hasTag(String tag) {
    return _tags.contains(tag);
  }

  public void addTag(String tag) {
    _tags.addElement(tag);
  }

  public void removeTag(String tag) {
    _tags.removeElement(tag);
  }

  public Iterator tagsIterator() {
    return _tags.iterator();
  }

  static public boolean isValid(File f) {
    // The suffix match is case-sensitive, so a file named X.SDF does not pass.
    return f.getName().endsWith(".sdf");
  }
}
