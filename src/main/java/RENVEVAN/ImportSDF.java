/*
 * Runs Scenario.LoadImport on its own thread and reports start and completion in the feedback text
 * area, passing the tokenizer and both trees through unchanged.
 */
package RENVEVAN;

import java.io.StreamTokenizer;

import javax.swing.JTextArea;
import javax.swing.JTree;

public class ImportSDF extends Thread
{
    StreamTokenizer tok;
    Scenario scenario;
    JTree libraryTree, scenarioTree;
    JTextArea feedback;

    ImportSDF (Scenario s, StreamTokenizer tokenizer, JTree lTree, JTree sTree, JTextArea fb)
    {
        tok = tokenizer;
        scenario = s;
        libraryTree = lTree;
        scenarioTree = sTree;
        feedback = fb;
    }

    public void run()
    {
        feedback.setText("Importing SDF...\n");
        scenario.LoadImport(tok, libraryTree, scenarioTree, feedback);
        feedback.append("Import Complete\n");
    }
}
