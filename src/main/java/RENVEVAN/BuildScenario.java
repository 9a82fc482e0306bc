/*
 * Validates a scenario and, when it needs a build, writes it out as one SDF text file. It runs as
 * its own thread, so the caller can wait with join or carry on. The scenario is either passed in
 * or loaded in run from the project's Scenarios folder. run first calls localValidate, which loads
 * every descriptor the scenario names and counts element errors into the feedback area. Only a
 * valid scenario that needs a build is then written, in a fixed set order, by copying raw
 * descriptor files through outputDescriptors or by printing loaded elements. A scenario newly
 * found valid is saved back to disk by savescenario.
 */
package RENVEVAN;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

class BuildScenario extends Thread 
{
    /**
     * Set by the first constructor; the path constructor leaves it null so that run loads it from
     * scenarioFile.
     */
    Scenario currentScenario = null;    
    JTextArea feedbackTextArea;  //output feedback to this component.
    /**
     * Opened anew by run for each build and closed after the last section is written.
     */
    PrintWriter buildOutput = null;
    String scenarioFile = null;
    /**
     * Prefix for every descriptor, SDF and scenario path, joined without a separator, so it must
     * end with one, e.g. "proj/".
     */
    String projectPath = null;
    
    /** Creates a new instance of BuildScenario */
    BuildScenario(Scenario scenario, JTextArea ta)
    {
        // Takes the project path already held in InitManager.datapath.
        currentScenario = scenario;
        feedbackTextArea = ta;
        projectPath = InitManager.datapath;
    }
    
    BuildScenario(String project, String scenario, JTextArea ta)
    {
        feedbackTextArea = ta;
        // For project "proj/" and scenario "Alpha.CSM" this gives "proj/Scenarios/Alpha.CSM".
        scenarioFile = project+"Scenarios/"+scenario;
        projectPath = project;
        // Overwrites the shared static datapath so that it matches the project being built.
        InitManager.datapath = project;
        currentScenario = null;
    }
    
    
    /**
     *  Does the requested scenario build.  The steps to be performed are:
     *  Validate the scenario and its descriptors if needed,
     *  then write the SDF file if the scenario needs a build.
     */
    public void run()
    {
        if (currentScenario==null)
        {
            // Reached when no scenario was passed in. If reading fails, the error is reported and
            // nothing is built.
            currentScenario = new Scenario(false);
            File file = new File(scenarioFile);
            try 
            {
                 FileReader fis = new FileReader(file);
                 CTokenizer ct = new CTokenizer(fis);
                 currentScenario.Load(ct, null, null, feedbackTextArea);    
                 // The stored name is the bare file name without the project folder, and the later
                 // output and save paths are built from it.
                 currentScenario.setScenarioFileName(file.getName());
                 fis.close();
            } 
            catch (IOException e) 
            {
                 System.out.println("Error in BuildScenario reading "+file.getAbsolutePath());
                 feedbackTextArea.append("Build Error: "+e.getMessage()+"\n");
                 return;
            }
        }
        // File name comes back with .CSM at end so it must be stripped.
        String fname = currentScenario.getScenarioFileName().replaceAll("\\.CSM$"," ").trim();
        
          // layer 1, check for valid descriptors.
        ValidateErrors errors = new ValidateErrors();
        boolean toBuild = false;
        // needsBuild decides two things: whether an SDF is written, and, passed on as force,
        // whether validation is repeated for a scenario already marked valid.
        toBuild = currentScenario.needsBuild();
        // A false result means at least one error was counted; nothing is written in that case.
        if (localValidate(currentScenario, feedbackTextArea, toBuild,errors)==false)
        {
            // report message
            System.out.println(fname+" not valid");
        }
        else
        {
            if (toBuild)
            {
                System.out.println("building "+fname);
                feedbackTextArea.append("Build "+fname+"...\n");
                try 
                {
                    // For projectPath "proj/" and file "Alpha.CSM" the output is
                    // "proj/SDF/Alpha.SDF"; an existing file of that name is overwritten.
                    buildOutput = new PrintWriter(new FileOutputStream(projectPath+"SDF/"+fname+".SDF"));
                } 
                catch (IOException ioe) 
                {
                    feedbackTextArea.append("Build Error: "+ioe.getMessage()+"\n");
                    JOptionPane.showMessageDialog(null,"Exception during output stream creation","Exception",JOptionPane.ERROR_MESSAGE);
                    return;
                }
               
                // The file must contain, in this order: the header, the SDFid line, the scenario's
                // own text, the element sets, then toStringPost.
                buildOutput.print("//FILE:"+
                                  currentScenario.getScenarioFileName()+"\n"+
                                  "//DESIGNER:"+
                                  currentScenario.getDesignerName()+"\n");
                Date nowDate = new Date();
                DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.SHORT);
                String outDate = df.format(nowDate);
                String noColons = outDate.replace(':',' ');  // remove all colons e.g., for MS Windows.
                buildOutput.print("SDFid: "+currentScenario.getScenarioFileName()+" "+
                            noColons+" "+
                            ":end\n");
           
                buildOutput.print(currentScenario.toString());
                
                // order in which the element sets are written
                int[] order = {7,5,13,9,6,4,0,20,1,11,15,12,8,2,14,3,10,16,17,18,19};
                String line = null;
                // One set is reused for every descriptor loaded below.
                ScenarioElementSet docSet = new ScenarioElementSet();
                ScenarioElementBase dElement = null;
                
                // Each entry serves as two indexes: into scenarioManager, whose element there is a
                // Vector of descriptor file names, and into SetType.setTypes.
                for (int x=0; x<order.length;x++)
                {
                    Vector v = (Vector)currentScenario.scenarioManager.get(order[x]);
                    switch (order[x])
                    {
                        // These sets are copied as raw file text, with no wrapper lines around
                        // them.
                        case 0:
                        case 1:
                        case 2:
                        case 5:
                        case 6:
                        case 7:
                        case 9:
                        case 11:
                        case 15:
                            outputDescriptors(v,SetType.setTypes[order[x]],buildOutput);
                            break;
                        // These sets are copied the same way but wrapped between a "<set type
                        // name>s:" line and ":end".
                        case 3:
                        case 10:
                        case 18:
                        case 19:
                        case 20: 
                            buildOutput.print(SetType.setTypes[order[x]]+"s:\n");
                            outputDescriptors(v,SetType.setTypes[order[x]],buildOutput);
                            buildOutput.print(":end\n");
                            break;
                        // These sets are parsed into element objects, and each element's toString
                        // is written instead of the raw file.
                        case 4:
                        case 8:
                        case 12:
                        case 13:
                        case 16:
                            // open ID descriptor and load element
                            Vector names = v;  // for each descriptor
                            if (order[x]==4 && names.size()>0) buildOutput.print("DACGroups:\n");
                            for (int y=0;y<names.size();y++)
                            {
                                String name = (String)names.get(y);
                                // find description and build elements
                                SetType st = SetType.getSetType(SetType.setTypes[order[x]]);
                                String acc = st.savePath;
                                String fullName = projectPath+acc+name;
                                // Loads the descriptor file at projectPath plus the set's savePath
                                // plus the name.
                                docSet.load(new File(fullName));
                                //loop thru elementContainer
                                int max = docSet.elementContainer.size();
                                for (int z=0;z<max;z++)
                                {
                                    // Taking from the front max times writes the elements in load
                                    // order and leaves the container empty before the next
                                    // descriptor is loaded.
                                    dElement = (ScenarioElementBase)docSet.elementContainer.remove(0);
                                    if (line!=null)
                                    {
                                        feedbackTextArea.append("Build Error: "+line);
                                    }
                                    if (line!=null)
                                    {
                                        feedbackTextArea.append("Build Error: "+line);
                                    }
                                    if (line!=null)
                                    {
                                        feedbackTextArea.append("Build Error: "+line);
                                    }
                            
                                    switch (order[x])
                                    {
                                        case 4:
                                            buildOutput.print(dElement.toString());
                                            break;
                                        case 8:
                                        case 12:
                                        case 13:
                                        case 16:
                                            buildOutput.print(dElement.toString());
                                            break;
                                    } //switch
                                }
                            } // for (names
                            if (order[x]==4 && names.size()>0) buildOutput.print(":end // of DAC Groups\n");
                            break;
                    } // switch
                } //for
                
                buildOutput.print(currentScenario.toStringPost());
                // Closing flushes the writer's buffered text to the SDF file.
                buildOutput.close();
                feedbackTextArea.append("Build Done\n");
            } 
            else 
            {
                // The scenario is valid but doesn't need a build, so nothing is written.
                feedbackTextArea.append(fname+" up to date\n");
                System.out.println(fname+" up to date");
            }
        } // isValid
        // Moves the caret to the end so the area shows the newest feedback.
        feedbackTextArea.setCaretPosition(feedbackTextArea.getDocument().getLength());
    } // run()
    
    /**
     *  Validate the scenario including descriptors within for correctness.
     */
    private boolean localValidate(Scenario scenario, JTextArea feedbackTextArea, boolean force, ValidateErrors errors)
    {
        // True unless an error is counted; errors accumulates the count across every check, and
        // the caller can read it afterwards.
        boolean retValue = true;
        String fname = scenario.getScenarioFileName();
        // A scenario already marked valid is revalidated only when forced. Otherwise no check
        // runs, and with zero errors it stays valid.
        if ((force==false)&&(scenario.isValid()==true))
        {
            feedbackTextArea.append("no changex to validate\n");
        }
        else
        {
            feedbackTextArea.append("validating "+fname+"...\n");
            // Called before the checks, all of which are given scenario.validNames.
            scenario.loadValidDescriptorNames();
            ScenarioElementSet docSet2 = new ScenarioElementSet();
            ScenarioElementBase dElement2 = null;
            // Created once per validation and handed to every physical component's checks, so
            // those checks see the same two vectors across all descriptors.
            Vector users = new Vector();
            Vector assets = new Vector();
            
            // Every set index is visited, so scenarioManager must hold a Vector of names for each
            // entry of SetType.setTypes.
            for (int x=0; x < SetType.setTypes.length;x++)//All possible sets
            {
                // get descriptors for this set
                Vector des = (Vector)scenario.scenarioManager.get(x);  // descriptor names.
                for (int i=0;i<des.size();i++)
                {
                  String name = (String)des.get(i);
                  SetType st = SetType.getSetType(SetType.setTypes[x]);
                  String acc = st.savePath;
                  String fullName = projectPath+acc+name;
                  docSet2.load(new File(fullName));
                  int max2 = docSet2.elementContainer.size();
                  for (int z=0;z<max2;z++)
                  {
                    dElement2 = (ScenarioElementBase)docSet2.elementContainer.remove(0);
                    // Each validator returns null when it finds nothing. Otherwise its message is
                    // appended as "[set type]<id name>[element name]Build Error: <message>" and
                    // one error is counted, so one element can add several errors.
                    String comboErrors = dElement2.validateCombo(scenario.validNames);
                    if (comboErrors!=null)
                    {
                        feedbackTextArea.append("["+SetType.setTypes[st.index]+"]"+SU.getFIDName(name)+"["+dElement2.getNameTextField()+"]"+"Build Error: "+comboErrors);
                        errors.inc();
                    }
                    String tableErrors = dElement2.validateTable(scenario.validNames);
                    if (tableErrors!=null)
                    {                                               
                        feedbackTextArea.append("["+SetType.setTypes[st.index]+"]"+SU.getFIDName(name)+"["+dElement2.getNameTextField()+"]"+"Build Error: "+tableErrors);
                        errors.inc();
                    }
                    String listErrors = dElement2.validateList(scenario.validNames);
                    if (listErrors!=null)
                    {
                      feedbackTextArea.append("["+SetType.setTypes[st.index]+"]"+SU.getFIDName(name)+"["+dElement2.getNameTextField()+"]"+"Build Error: "+listErrors);
                      errors.inc();
                    }
		    
                    String blankErrors = dElement2.validateNonBlank();
                    if (blankErrors!=null)
                    {
                      feedbackTextArea.append("["+SetType.setTypes[st.index]+"]"+SU.getFIDName(name)+"["+dElement2.getNameTextField()+"]"+"Build Error: "+blankErrors);
                      errors.inc();
                    }
                    String mscErrors = dElement2.validateMsc(scenario.validNames);
                    if (mscErrors!=null)
                    {
                      feedbackTextArea.append("["+SetType.setTypes[st.index]+"]"+SU.getFIDName(name)+"["+dElement2.getNameTextField()+"]"+"Build Error: "+mscErrors);
                      errors.inc();
                    }

                    // This check also echoes its result to standard output before reporting it
                    // like the others.
                    String errorsDelim = dElement2.checkColon();
                    if (errorsDelim!=null)
                    {
                        System.out.println("called cc, got "+errorsDelim);
                        feedbackTextArea.append("["+SetType.setTypes[st.index]+"]"+SU.getFIDName(name)+"["+dElement2.getNameTextField()+"]"+"Build Error: "+errorsDelim);
                        errors.inc();
                    }
                    
                    // Physical Component level error checking
                    if (SetType.setTypes[x]=="Physical Component")
                    {
                      // Elements of the physical component set are cast to PhysicalComponent for
                      // two extra checks, on users and on assets.
                      PhysicalComponent phys = (PhysicalComponent)dElement2;
                      String userErrors = phys.checkUsers(users);
                      if (userErrors!=null)
                      {
                          feedbackTextArea.append("["+SetType.setTypes[st.index]+"]"+SU.getFIDName(name)+"["+phys.getNameTextField()+"]"+"Build Error: "+userErrors);
                          errors.inc();
                      }
		      
                      String assetErrors = phys.checkAssets(assets);
                      if (assetErrors!=null)
                      {
                          feedbackTextArea.append("["+SetType.setTypes[st.index]+"]"+SU.getFIDName(name)+"["+phys.getNameTextField()+"]"+"Build Error: "+assetErrors);
                          errors.inc();
                      }
                   }
                 } //docSet2
                }// des.size
            } // for setTypes
       }
       // Any error marks the scenario invalid; that state is not saved to disk here.
       if (errors.getCount() > 0)
       {
           retValue=false;
           scenario.setValid(false);  
       }
       else
       {
           boolean prev = scenario.isValid();
           // Save a valid scenario only if it wasn't saved as valid previously.
           scenario.setValid(true);
           // Saving only on the change from invalid to valid avoids rewriting the scenario file on
           // every build.
           if (prev==false)
           {
               savescenario();
           }
       }
       return retValue;
    } // local validate
    
    /**
     * Copies each named descriptor file, minus its first line, into the output line by line. A
     * missing or unreadable file raises a dialog, and the loop moves on to the next name.
     */
    private void outputDescriptors(Vector v,String setTypeName, PrintWriter buildOutput) 
    {
         BufferedReader fis=null;
         String line=null;
      
         // for each name, load the element file, write to scenario
         for (int i=0; i < v.size(); i++)
         {
            String name = (String)v.get(i);
            SetType st = SetType.getSetType(setTypeName);
            String acc = st.savePath;
            String fullName = projectPath+acc+name;
            try 
            {
                 fis = new BufferedReader(new FileReader(fullName));
                 try (BufferedReader in = fis) {
                      // skip the first line (object ID).
                      line= fis.readLine();
                      // Every line is rewritten ending in "\n", so the output uses that line
                      // ending whatever the source file used.
                      while ((line = fis.readLine()) != null)
                      {
                          buildOutput.print(line+"\n");    
                      } // end while
                 } // try
                 catch (IOException e) 
                 { 
                      JOptionPane.showMessageDialog(null,fullName+" File Read Exception","Exception",JOptionPane.ERROR_MESSAGE);
                 }
            } // try
            catch (FileNotFoundException fe) 
            {
                 JOptionPane.showMessageDialog(null,fullName+" File not found Exception","Exception",JOptionPane.ERROR_MESSAGE);
            }
         } // for i
    } // outputDescriptors

    /**
     * Writes saveToString's text using the platform's default charset; the caller opens and closes
     * the stream.
     */
    private void saveScenario(FileOutputStream o_file)
    {
        try
        {
            // Retrieve the scenario information and store to disk
            o_file.write(currentScenario.saveToString().getBytes());
        }
        catch (IOException io)
        {
            JOptionPane.showMessageDialog(null,"Exception scenario file save",io.toString(),JOptionPane.ERROR_MESSAGE);
        } // try
    } //saveScenario()
    
    private void savescenario()
    {
         System.out.println("saving "+currentScenario.getScenarioFileName());
         try 
         {
             SetType st = SetType.getSetType("Scenario");
             String acc = st.savePath;
             // Overwrites the scenario file at projectPath plus the Scenario set's savePath plus
             // the bare file name, e.g. "proj/" + savePath + "Alpha.CSM".
             FileOutputStream fos = new FileOutputStream(projectPath+acc+currentScenario.getScenarioFileName());
             saveScenario(fos);
             fos.close();
         } 
         catch (IOException ioe) 
         {
             JOptionPane.showMessageDialog(null,"Exception scenario file save "+ioe.toString(),"Exception",JOptionPane.ERROR_MESSAGE);
         }
    } //savescenario()
}
