/*
 * Runs one scenario through an external batch script on a thread of its own and shows the script's
 * output in a text area. run() strips a ".CSM" suffix from the name, takes the workspace file name
 * from element 12 of the scenario's scenarioManager list, loads that workspace, makes the per-user
 * results folders and then launches bats/sdtrun.bat. Standard output goes line by line to the
 * console and the text area. Standard error is gathered in the background and scanned afterwards,
 * and any line exactly equal to "1 " is shown as FAIL.
 */
package RENVEVAN;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.JTextArea;

class RunGame extends Thread{
    Scenario s;
    JTextArea ta;
    String name;
    boolean brief;
    RunGame(Scenario s, String name, JTextArea ta, boolean brief){
        this.s=s;
        this.ta=ta;
        this.name=name;
        this.brief = brief;
    }
    public void run(){
        // Example: "Test.CSM" becomes "Test " and then, after trim, "Test". The match is
        // case-sensitive and only at the end of the name, so "test.csm" is left as it is.
        name = name.replaceAll("\\.CSM$", " ").trim();
        String name2=name;
        ta.append("running "+name+"\n");
        ta.setCaretPosition(ta.getDocument().getLength());
        Runtime runtime = Runtime.getRuntime();
        // The first entry of this list, if there is one, names the workspace file to load.
        Vector v = (Vector)s.scenarioManager.get(12);
        if (v.size()>0){
            // The path is built by plain concatenation, so datapath must end in a separator.
            ScenarioElementSet temp = new ScenarioElementSet(new File(InitManager.datapath + "Reusable Sets Library/Workspace/" + (String)v.get(0)));
            // The first element of the loaded set is treated as the Workspace.
            Workspace ws = (Workspace)temp.elementContainer.get(0);
            
            Process process;
            BufferedReader stdInput;
            BufferedReader stdError;
            
            try {
          
                File dp = new File(InitManager.datapath);
                // The canonical path resolves relative parts; the file paths built from it are
                // wrapped in quotes.
                String abs = dp.getCanonicalPath()+"/";
                String wsFile = "\""+abs+"SDF/"+SU.stripDirFromFID(ws.getNameTextField())+".txt\"";
                String zip = "\""+abs+"SDF/"+name+".SDF\"";
                System.out.println("wsFile: "+wsFile);
                String runtime_parms="";
                // Example: with brief false and parameters "-x" the result is "-B -x"; with brief
                // true it is " -x".
                if(!brief){
                    runtime_parms="-B";                    
                }
                if(InitManager.runTimeParams!=null)
                    runtime_parms+=" "+InitManager.runTimeParams;
                
                File results =new File(InitManager.gamepath+"/../results");
                // Each mkdir call makes only one level, so the parents are created first. Its
                // false result when a folder already exists is ignored. This gives
                // results/<user>/<scenario> and results/<user>/logs.
                results.mkdir();
                results =new File(InitManager.gamepath+"/../results/"+System.getProperty("user.name"));
                results.mkdir();
                results =new File(InitManager.gamepath+"/../results/"+System.getProperty("user.name")+"/"+name2);
                results.mkdir();
                results =new File(InitManager.gamepath+"/../results/"+System.getProperty("user.name")+"/logs");
                results.mkdir();
                // The script receives, in order, the game path, the workspace text file, the
                // workspace name, the SDF file, the scenario name and the runtime parameters.
                String command = "bats/sdtrun.bat "+"\""+InitManager.gamepath+"\" "+wsFile+" "+ws.getNameTextField()+" "+zip+" "+name2+" "+runtime_parms;
                System.out.println("command "+command);
                process = runtime.exec(command);
                stdInput = new BufferedReader(new InputStreamReader(process.getInputStream()));
                // The error stream is read on a thread of its own while the output is read here,
                // so that a command writing much to it does not block before closing its output.
                FutureTask<byte[]> errors = new FutureTask<byte[]>(process.getErrorStream()::readAllBytes);
                new Thread(errors).start();
                
                // read the output from the command
                String  s = null;
                System.out.println("Here is the standard output of the command:\n");
                while ((s = stdInput.readLine()) != null) {
                    System.out.println(s);
                    ta.append(s+"\n");
                }
                
                // read any errors from the attempted command
                stdError = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(errors.get())));
                System.out.println("Here is the standard error of the command (if any):\n");
                while ((s = stdError.readLine()) != null) {
                    System.out.println(s);                   
                    // Only an exact "1 ", including the trailing space, counts as a failure.
                    if(s.equals("1 ")) {
                        System.out.println("yep ["+s+"]");
                        ta.append("FAIL\n");
                    } else {
                        System.out.println("nop ["+s+"]");
                    }
                }
                stdInput.close();
                // Waits for the process to exit only after both streams have been drained.
                process.waitFor();
            }
            catch (IOException | InterruptedException | ExecutionException e) {
                System.out.println("error running "+e);
                ta.append("error running "+e+"\n");
            }    
            
        } else
            ta.append("can't run without a workspace define in scenario\n");
        // Scrolls the text area to its last line.
        ta.setCaretPosition(ta.getDocument().getLength());
        
    }
    
}
