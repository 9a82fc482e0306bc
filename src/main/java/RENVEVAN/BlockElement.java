/*
 * The plain form of the elements whose blocks the editor keeps as text (Asset, User, Zone, ...):
 *
 *     <block word>:
 *     	Name: <name> :end
 *     	<the block's other lines>
 *     :end
 *
 * The block word is the type's SetType.tokenName. The panel shows the name, read-only as in the
 * other element panels, and the other lines in a text area. The lines are kept word for word:
 * the blanks between words become one, and each line is indented by one tab per open block
 * (a key that starts a line and has no ":end" on it opens a block).
 */
package RENVEVAN;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.io.IOException;
import java.io.StreamTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

abstract class BlockElement extends ScenarioElementBase
{
    private String word;
    private JTextField nameTextField;
    private JTextArea linesTextArea;

    BlockElement()
    {
        SetType type = SetType.getSetTypeFromClass(getClass().getName());
        word = type.tokenName;
        initComponents(SetType.setTypes[type.index]);
    }

    private void initComponents(String typeName)
    {
        JScrollPane scrollPane = new JScrollPane();
        JPanel panel = new JPanel();
        JLabel nameLabel = new JLabel();
        nameTextField = new JTextField();
        linesTextArea = new JTextArea(12, 40);

        setLayout(new GridLayout(1, 0));
        panel.setLayout(new GridBagLayout());

        nameLabel.setLabelFor(nameTextField);
        nameLabel.setText(typeName + " Name:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        panel.add(nameLabel, gridBagConstraints);

        nameTextField.setEditable(false);
        nameTextField.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        panel.add(nameTextField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        panel.add(new JScrollPane(linesTextArea), gridBagConstraints);

        scrollPane.setViewportView(panel);
        add(scrollPane);
    }

    /**
     * Reads the block from its block word, or from the end of the line that holds it, to the
     * ":end" that closes it, and leaves the tokenizer at the end of that line.
     */
    public void Load(StreamTokenizer st)
    {
        clearAll();
        StringBuffer lines = new StringBuffer();
        StringBuffer line = new StringBuffer();
        int depth = 1;
        int indent = 1;
        boolean keyPlace = true;
        SU.readToEOL(st);
        try {
            while (depth > 0 && st.nextToken() != StreamTokenizer.TT_EOF) {
                if (st.ttype == StreamTokenizer.TT_EOL) {
                    if (indent == 1 && value(line.toString(), "Name:") != null)
                        nameTextField.setText(value(line.toString(), "Name:"));
                    else
                        lines.append((line.length() > 0 ? "\t".repeat(indent) + line : "") + "\n");
                    line.setLength(0);
                    indent = depth;
                    keyPlace = true;
                    continue;
                }
                String w = st.ttype == '"' ? "\"" + st.sval + "\""
                    : st.sval != null ? st.sval : String.valueOf((char) st.ttype);
                if (w.equals(":end")) {
                    depth--;
                    if (line.length() == 0)
                        indent = depth;
                } else if (keyPlace && w.endsWith(":")) {
                    depth++;
                }
                keyPlace = w.equals(":end");
                if (depth > 0)
                    line.append(line.length() > 0 ? " " + w : w);
            }
        } catch (IOException e) {
            System.out.println("io error reading " + word);
        }
        SU.readToEOL(st);
        linesTextArea.setText(lines.toString());
    }

    /** The block as its set file holds it. */
    public String saveToString()
    {
        return word + ":\n\tName: " + nameTextField.getText() + " :end\n" + getLines() + ":end\n\n";
    }

    public String toString()
    {
        return saveToString();
    }

    /** The block's lines but the name's, each ending with a line end. */
    protected String getLines()
    {
        String lines = linesTextArea.getText();
        return lines.length() > 0 && !lines.endsWith("\n") ? lines + "\n" : lines;
    }

    protected void setLines(String lines)
    {
        linesTextArea.setText(lines);
    }

    /** The value of a line "<key> <value> :end", or null when the line is not one. */
    private static String value(String line, String key)
    {
        if (!line.startsWith(key + " ") || !line.endsWith(":end") || line.length() < key.length() + 5)
            return null;
        return line.substring(key.length() + 1, line.length() - 4).trim();
    }

    /** The value of the block's line "<key> <value> :end", or null. */
    protected String lineValue(String key)
    {
        String[] lines = getLines().split("\n");
        for (int i = 0; i < lines.length; i++)
            if (lines[i].startsWith("\t") && value(lines[i].substring(1), key) != null)
                return value(lines[i].substring(1), key);
        return null;
    }

    /** Sets the value of the block's line "<key> <value> :end", adding the line if there is none and the value is not empty. */
    protected void setLineValue(String key, String value)
    {
        String[] lines = getLines().split("\n", -1);
        StringBuffer text = new StringBuffer();
        boolean found = false;
        for (int i = 0; i < lines.length - 1; i++) {
            boolean match = !found && lines[i].startsWith("\t") && value(lines[i].substring(1), key) != null;
            text.append(match ? "\t" + key + " " + value + " :end\n" : lines[i] + "\n");
            found = found || match;
        }
        linesTextArea.setText(found || value.length() == 0 ? text.toString() : text + "\t" + key + " " + value + " :end\n");
    }

    public void clearAll()
    {
        nameTextField.setText("");
        linesTextArea.setText("");
    }

    public String getNameTextField()
    {
        return nameTextField.getText();
    }

    public void setNameTextField(String name)
    {
        nameTextField.setText(name);
    }
}
