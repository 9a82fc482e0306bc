/*
 * Walks a directory tree and turns each scenario definition file into a Scenario. It reads the
 * file's title, briefing, workspace file and tags through ScenarioDefinitionFile and appends the
 * result to one ScenarioVector, which getScenarios exposes.
 */
package SAT.CampaignManager;

import SAT.CampaignPlayer.ScenarioDefinitionFile;
import SAT.Utility.SDFilenameFilter;

import java.io.File;
import java.util.Iterator;

public class ScenarioCatalogBuilder {
  private ScenarioVector _scenarios;

  public ScenarioCatalogBuilder() {
    _scenarios = new ScenarioVector();
  }

  public ScenarioVector getScenarios() {
    return _scenarios;
  }

  /**
   * Entries accepted by SDFilenameFilter are joined to startDir with '/'; any that are directories
   * are loaded recursively and the rest are parsed. Nothing is added when startDir is not a
   * directory, and results append on every call, so loading the same tree twice lists each
   * scenario twice.
   */
  public void load(String startDir) {
    File f = new File(startDir);

    System.out.println("load from " + f);

    if (f.isDirectory()) {
      String[] files = f.list(new SDFilenameFilter());
      if (files.length > 0) {
        for (int i=0;i<files.length;i++) {
          String filename = startDir + "/" + files[i];
          File file2 = new File(filename);
          if (file2.isDirectory()) load(filename);
          else {
            // open scenario file and read title
            ScenarioDefinitionFile sdf = new ScenarioDefinitionFile(filename);
            String title = sdf.getValue("Organization","Title");
            String description = sdf.getValue("Briefing");
            String workspace = sdf.getValue("WorkSpaceFile");

            // The Organization/Title value becomes the name used for display and sorting.
            Scenario scen = new Scenario(title,filename);
            scen.setDescription(description);
            scen.setWorkspace(workspace);

            // copy tags
            Iterator it = sdf.tagsIterator();
            while (it.hasNext()) {
              scen.addTag((String)it.next());
            }

            _scenarios.addElement(scen);
          }
        }
      }
    }
  }
}
