/*
 * An element of a scenario (a department, a component, a trigger, ...): a Swing panel that edits
 * one block of a set file. ScenarioElementSet creates, loads and writes elements through this
 * type; ScenarioElementBase gives the common combo, table and list handling.
 */
package RENVEVAN;

import java.io.StreamTokenizer;

import javax.swing.JPanel;

public abstract class ScenarioElement extends JPanel
{
    public abstract void clearAll();

    public abstract void populateStaticSourceLists();

    /** Reads the element's block; the tokenizer is on the block's first word. */
    public abstract void Load(StreamTokenizer st);

    public abstract String getNameTextField();

    /** The element's block as its set file holds it. */
    public abstract String saveToString();
}
