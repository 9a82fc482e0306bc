/*
 * Command-line build: initialises InitManager, runs a BuildScenario thread for project directory
 * args[0] and scenario file args[1], waits for it, then prints any collected feedback to standard
 * error.
 */
package RENVEVAN;

import javax.swing.JTextArea;

public class Build 
{
    public static void main(String[] args) 
    {
        InitManager.init();
        
        // Create a new dummy scenario object for building.
        JTextArea ta = new JTextArea();
        new Scenario(false);
        BuildScenario bs = new BuildScenario(args[0], args[1], ta);
        bs.start();
        try
        {
            bs.join();
            if (ta.getText().length() > 1)
                System.err.println (ta.getText());
        }
        catch (InterruptedException ie)
        {
            System.out.println (ie.toString());
        }
    }
}
