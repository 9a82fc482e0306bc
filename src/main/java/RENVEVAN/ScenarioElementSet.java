/*
 * Reads and writes a named set of scenario elements kept in one text file. The file starts with a
 * four-token header: element class name, element type, set name and last-element-used count. One
 * colon-introduced block per element follows, and each block is read by that element's own Load.
 * The constructors and load create elements reflectively from the header class and keep only those
 * with a non-empty name. Static helpers scan a file for one element by name or for its name fields
 * alone, and toString writes the same header and blocks back out.
 */
package RENVEVAN;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class ScenarioElementSet implements java.io.Serializable {
    private String elementType;
    /**
     * Set from the fourth header token and written back by toString; load resets it to 0 before
     * rereading it.
     */
    private int lastElementUsed = 0;
    /**
     * Holds only elements whose name text field is non-empty. It is public and also returned by
     * getelementContainer, so outside code can change it directly.
     */
    public Vector elementContainer = new Vector();
    private String [] containerContents = new String[0];
    private String elementSetName;

public ScenarioElementSet(){
}

/** An empty set of that type and file name. */
public ScenarioElementSet(String type, String name){
  setelementType(type);
  setelementSetName(name);
}

/**
 * Creates set from the file and loads se from it.
 * It only reads in the first Element stored in file.
 */
    public ScenarioElementSet(File _file, ScenarioElement se){
        // The first header token, the class name, is read past because the caller supplies the
        // element. se is cleared and loaded from the first block only, and joins the set only if
        // it then has a name.
        try (FileReader _reader = new FileReader(_file)) {
            CTokenizer _tokenizer = new CTokenizer(_reader);

            _tokenizer.nextToken();
            _tokenizer.nextToken();
            setelementType(_tokenizer.sval);
            _tokenizer.nextToken();

            setelementSetName(_tokenizer.sval);
            _tokenizer.nextToken();

            setlastElementUsed(Integer.parseInt(_tokenizer.sval));

            if (se != null) {
                SU.readUntilColon(_tokenizer);
                se.clearAll();
                se.populateStaticSourceLists();
                se.Load(_tokenizer);
                if (se.getNameTextField() != null && !se.getNameTextField().equals(""))
                    elementContainer.add(se);
            }
        }
        catch (IOException e) {
            System.out.println("Error reading " + _file.getAbsolutePath());
        }
    }

public ScenarioElementSet(File _file){
  try (FileReader _reader = new FileReader(_file)) {
    CTokenizer _tokenizer = new CTokenizer(_reader);

    _tokenizer.nextToken();
    // The first header token must name a class with an accessible no-argument constructor, since
    // every element in the file is created from it with newInstance.
    Class elementClass = Class.forName(_tokenizer.sval);
    _tokenizer.nextToken();
    setelementType(_tokenizer.sval);
    _tokenizer.nextToken();

    setelementSetName(_tokenizer.sval);
    _tokenizer.nextToken();

    setlastElementUsed(Integer.parseInt(_tokenizer.sval));

    // Each pass skips to the next colon-ended token and lets a fresh element consume its block.
    // The loop ends only when those reads have left the tokenizer at end of file.
    while (_tokenizer.ttype != _tokenizer.TT_EOF) {
      SU.readUntilColon(_tokenizer);
      ScenarioElement se = (ScenarioElement) elementClass.newInstance();
      se.populateStaticSourceLists();
      se.Load(_tokenizer);
      if (se.getNameTextField() != null && !se.getNameTextField().equals(""))
        elementContainer.add(se);
    }
  }
  catch (IOException e) {
    System.out.println("Error reading " + _file.getAbsolutePath());
  }
  catch (InstantiationException e) {
    System.out.println("instantiation reading " + _file.getName());
  }
  catch (ClassNotFoundException e) {
    System.out.println("classnot found reading " + _file.getName());
  }
  catch (IllegalAccessException e) {
    System.out.println("access reading " + _file.getName());
  }
}

/**
 * Loads the information contained in the file into this object,
 * replacing any elements already held.
 */
public void load(File _file) {

    // reset
    lastElementUsed = 0;
    // Clearing first means a read that fails partway leaves only the elements loaded before the
    // failure, not the old contents.
    elementContainer.removeAllElements();

    try (FileReader _reader = new FileReader(_file)) {
        CTokenizer _tokenizer = new CTokenizer(_reader);

        _tokenizer.nextToken();
        Class elementClass = Class.forName(_tokenizer.sval);
        _tokenizer.nextToken();
        setelementType(_tokenizer.sval);
        _tokenizer.nextToken();

        setelementSetName(_tokenizer.sval);
        _tokenizer.nextToken();

        setlastElementUsed(Integer.parseInt(_tokenizer.sval));

        while (_tokenizer.ttype != _tokenizer.TT_EOF) {
          SU.readUntilColon(_tokenizer);
          ScenarioElement se = (ScenarioElement) elementClass.newInstance();
          se.populateStaticSourceLists();
          se.Load(_tokenizer);
          if (se.getNameTextField() != null && !se.getNameTextField().equals(""))
            elementContainer.add(se);
        }
    }
    catch (IOException e) {
        System.out.println("Error reading " + _file.getAbsolutePath());
    }
    catch (InstantiationException e) {
        System.out.println("instantiation reading " + _file.getName());
    }
    catch (ClassNotFoundException e) {
        System.out.println("classnot found reading " + _file.getName());
    }
    catch (IllegalAccessException e) {
        System.out.println("access reading " + _file.getName());
    }
}

public static ScenarioElement getScenarioElement(File _file, String name) {
    ScenarioElement se = null;

    try (FileReader _reader = new FileReader(_file)) {
        CTokenizer _tokenizer = new CTokenizer(_reader);

        _tokenizer.nextToken();
        Class elementClass = Class.forName(_tokenizer.sval);
        // One candidate is reused for every block and cleared before each Load, so the returned
        // element is the same object that loaded the matching block.
        ScenarioElement candidate = (ScenarioElement) elementClass.newInstance();
        _tokenizer.nextToken(); //this is element type

        _tokenizer.nextToken(); //name of set
        // The three header tokens after the class name are read past without being stored.
        _tokenizer.nextToken(); //number of elements


        boolean done = false;

        while (_tokenizer.ttype != _tokenizer.TT_EOF && !done) {
          candidate.clearAll();
          SU.readUntilColon(_tokenizer);
          candidate.populateStaticSourceLists();
          candidate.Load(_tokenizer);
          // Names match case-insensitively and the scan stops at the first match. Null is returned
          // if no block matches or any read or reflection step fails.
          if (candidate.getNameTextField() != null &&
              candidate.getNameTextField().equalsIgnoreCase(name)) {
              se = candidate;
              done = true;
          }
        }
    }
    catch (IOException e) {
        System.out.println("Error reading " + _file.getAbsolutePath());
    }
    catch (InstantiationException e) {
        System.out.println("instantiation reading " + _file.getName());
    }
    catch (ClassNotFoundException e) {
        System.out.println("classnot found reading " + _file.getName());
    }
    catch (IllegalAccessException e) {
        System.out.println("access reading " + _file.getName());
    }

    return se;
}

public static Vector getNameVector(File _file) {
    return getNameVector(_file, false, false);
}

public static Vector getNameVector(File _file, boolean _append) {
    return getNameVector(_file, _append, false);
}

public static Vector getUpperNameVector(File _file, boolean _append) {
    return getNameVector(_file, _append, true);
}

/**
 * Collects, in file order and with duplicates kept, the text after each name:, group:,
 * TriggerName:, SetName: or Tagname: key, matched case-insensitively. With _append each entry is
 * prefixed by the file name and a percent sign, and toUpper upper-cases both parts, e.g. file
 * hosts.txt and name web give "HOSTS.TXT%WEB".
 */
public static Vector getNameVector(File _file, boolean _append, boolean toUpper) {
    Vector v = new Vector();
    try (FileReader _reader = new FileReader(_file)) {
        CTokenizer _tokenizer = new CTokenizer(_reader);
        // Scanning starts at the first colon-ended token, so header tokens before it are never
        // taken as keys.
        SU.readUntilColon(_tokenizer);


        while (_tokenizer.ttype != _tokenizer.TT_EOF) {
            if (_tokenizer.sval.equalsIgnoreCase("name:") ||
                _tokenizer.sval.equalsIgnoreCase("group:") ||
                _tokenizer.sval.equalsIgnoreCase("TriggerName:") ||
                _tokenizer.sval.equalsIgnoreCase("SetName:") ||
                _tokenizer.sval.equalsIgnoreCase("Tagname:")) {

                String s = SU.readToEndOneStr(_tokenizer);
                if (toUpper) {
                    if (_append) {
                        v.add(_file.getName().toUpperCase() + "%" + s.toUpperCase());
                    } else {
                        v.add(s.toUpperCase());
                    }
                } else {
                    if (_append) {
                        v.add(_file.getName() + "%" + s);
                    } else {
                        v.add(s);
                    }
                }
                SU.readToEndFullBlock(_tokenizer);
            }
          SU.readUntilColon(_tokenizer);
        }
    }
    catch (IOException e) {
        System.out.println("Error reading " + _file.getAbsolutePath());
    }

    return v;
}

public void setelementType(String _string){
  elementType=_string;
}

public String getelementType(){
  return elementType;
}

public void setlastElementUsed(int _num){
  lastElementUsed=_num;
}

public int getlastElementUsed(){
  return lastElementUsed;
}

public Vector getelementContainer(){
  return elementContainer;
}
public void setelementSetName (String _string){
  elementSetName=_string;
}

public String getelementSetName(){
  return elementSetName;
}

public int getSize(){
  return elementContainer.size();
}

public void updateContents(String _string){
  int length=elementContainer.size();
  if (containerContents.length <= length) containerContents = java.util.Arrays.copyOf(containerContents, length + 1);
  containerContents[length]=_string;
}

/** Writes the set to the file, as toString gives it. */
public void save(File _file) throws IOException {
    try (FileWriter out = new FileWriter(_file)) {
        out.write(toString());
    }
}

/**
 * The class name in the header comes from the first element, or from the set type when the set
 * holds none. The output repeats the four-token header that the constructors and load read back.
 */
public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append((elementContainer.isEmpty() ? SetType.getSetType(getelementType()).classname
        : elementContainer.get(0).getClass().getName()) + " ");
  sb.append("\""+getelementType()+"\" ");
  sb.append("\""+getelementSetName()+"\" ");
    sb.append(getlastElementUsed() + "\n");

    for(int i = 0; i < elementContainer.size(); i++){
    ScenarioElement s = (ScenarioElement)elementContainer.get(i);
        sb.append(s.saveToString());
  }

    return sb.toString();
}

  /**
   * Same element text as toString without the header line, so it does not depend on the set
   * holding any element.
   */
  public String toStringNoHead() {
      StringBuffer sb = new StringBuffer();
      for(int i = 0; i < elementContainer.size(); i++) {
      ScenarioElement s = (ScenarioElement)elementContainer.get(i);
          sb.append(s.saveToString());
    }
      return sb.toString();
  }

/**
 * Empties the element list but leaves type, set name and lastElementUsed as they were.
 */
public void destroy(){
  elementContainer.removeAllElements();
}
}
