/*
 * Swing panel for editing one phase: a read-only tag name and three wrapped text areas for the
 * display name, completed text and uncompleted text. Load fills these widgets from a
 * StreamTokenizer. toString writes them back as key-colon lines, each closed by " :end", inside a
 * "Phase:" ... ":end //of Phase" block, and saveToString returns that text unchanged. The
 * constructor builds the widgets, which are the only state, so they exist before any load or save.
 */
package RENVEVAN;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.io.IOException;
import java.io.StreamTokenizer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class Phase extends ScenarioElementBase {
    private JTextArea completedText;
    private JTextArea displayNameText;
    private JTextField nameTextField;
    private JTextArea unCompletedText;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JPanel phasePanel;
    private JScrollPane phaseScrollPane;

    /** Creates new form Phase */
    public Phase() {
        initComponents();

    }
    private void initComponents(){

	phaseScrollPane=new JScrollPane();
	phasePanel=new JPanel();
	jPanel2=new JPanel();
	nameTextField=new JTextField();
	jPanel1=new JPanel();
	jScrollPane1=new JScrollPane();
	displayNameText=new JTextArea();
	jPanel3=new JPanel();
	jScrollPane2=new JScrollPane();
	unCompletedText=new JTextArea();
	jPanel4=new JPanel();
	jScrollPane3=new JScrollPane();
	completedText=new JTextArea();


	// The one-cell GridLayout lets the scroll pane take the panel's whole area, so the form
	// scrolls when it is taller than its space.
	setLayout(new GridLayout(1, 0));

	phasePanel.setLayout(new GridBagLayout());

	phasePanel.setPreferredSize(new Dimension(522, 769));

	jPanel2.setBorder(new TitledBorder("Phase Name"));

	// The name is read-only here and changes only through Load or setNameTextField.
	nameTextField.setEditable(false);
	nameTextField.setPreferredSize(new Dimension(200, 21));
	jPanel2.add(nameTextField);

	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	phasePanel.add(jPanel2, gridBagConstraints);

	jPanel1.setBorder(new TitledBorder("Display Name"));

	jScrollPane1.setMinimumSize(new Dimension(500, 200));

	displayNameText.setLineWrap(true);
	displayNameText.setWrapStyleWord(true);
	displayNameText.setMinimumSize(new Dimension(500, 200));
	displayNameText.setPreferredSize(new Dimension(500, 200));
	jScrollPane1.setViewportView(displayNameText);

	jPanel1.add(jScrollPane1);

	GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	// Rows 0, 3, 5 and 6 order the sections on screen as name, display name, completed text, then
	// uncompleted text, whatever order they are added in; the unused rows have no height.
	gridBagConstraints1.gridy = 3;
	gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
	phasePanel.add(jPanel1, gridBagConstraints1);

	jPanel3.setBorder(new TitledBorder("Uncompleted Text"));

	jScrollPane2.setMinimumSize(new Dimension(500, 200));

	unCompletedText.setLineWrap(true);
	unCompletedText.setWrapStyleWord(true);
	unCompletedText.setMinimumSize(new Dimension(500, 200));
	unCompletedText.setPreferredSize(new Dimension(500, 200));
	jScrollPane2.setViewportView(unCompletedText);

	jPanel3.add(jScrollPane2);

	GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
	gridBagConstraints2.gridx = 0;
	gridBagConstraints2.gridy = 6;
	gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
	phasePanel.add(jPanel3, gridBagConstraints2);

	jPanel4.setBorder(new TitledBorder("Completed Text"));

	jScrollPane3.setMinimumSize(new Dimension(500, 200));

	completedText.setLineWrap(true);
	completedText.setWrapStyleWord(true);
	completedText.setMinimumSize(new Dimension(500, 200));
	completedText.setPreferredSize(new Dimension(500, 200));
	jScrollPane3.setViewportView(completedText);

	jPanel4.add(jScrollPane3);

	GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
	gridBagConstraints3.gridx = 0;
	gridBagConstraints3.gridy = 5;
	gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
	phasePanel.add(jPanel4, gridBagConstraints3);

	phaseScrollPane.setViewportView(phasePanel);

	add(phaseScrollPane );

    }
    /**
     * Reads key-colon entries until the current token is ":end" or end of input, matching keys
     * without regard to case. SU.readUntilColon is called before the loop and again after every
     * branch.
     */
    public void Load(StreamTokenizer st) {
        try {
            SU.readUntilColon(st);
            while (st.ttype != StreamTokenizer.TT_EOF && ! st.sval.equals(":end")){
                // An end-of-line token is stepped past with st.nextToken, which can throw
                // IOException. In that case the catch below prints a message and returns, and the
                // widgets keep whatever was read up to that point.
                if (st.ttype == StreamTokenizer.TT_EOL) {
                    st.nextToken();
                } else if (st.sval.equalsIgnoreCase("TagName:")) {
                    String val;
                    val = SU.readToEndOneStr(st);
                    nameTextField.setText(val);
                } else if (st.sval.equalsIgnoreCase("DisplayName:")) {
                    String val;
                    val = SU.readToEndOneStr(st);
                    displayNameText.setText(val);
                } else if (st.sval.equalsIgnoreCase("CompletedText:")) {
                    String val;
                    val = SU.readToEndOneStr(st);
                    completedText.setText(val);
                } else if (st.sval.equalsIgnoreCase("UncompletedText:")) {
                    String val;
                    val = SU.readToEndOneStr(st);
                    unCompletedText.setText(val);
                } else if (st.sval.equalsIgnoreCase("PhaseCompleted:")) {
                    String val;
                    val = SU.readToEndOneStr(st);
                } else {
                    // Keys that are not known are printed and skipped, and loading goes on.
                    System.out.println("unknown token: " + st.sval);
                }
                SU.readUntilColon(st);
            }
            SU.readToEOL(st);
        } catch(IOException ioe) {
            System.out.println("io erro reading integrity");
        }
    }

    public void populateDynamicSourceLists(String sourceName, Scenario curScen) {
    }
    public void Save() {

    }
    public void reInitButtons() {

    }
    public void reInitLists(Scenario curScen) {
    }
    public void reInitListeners() {

    }
    /**
     * Saving and printing share one format, so the saved text is exactly what toString builds.
     */
    public String saveToString() {
        return toString();
    }
    public String toString() {
        String str = new String();

        // Each line pairs a key with its value and " :end", the form Load reads back.
        // PhaseCompleted is always written as False, whatever was loaded, since the panel keeps no
        // completion state.
        str = str + "Phase:" + "\n" +
	    "\t" + "TagName: " + nameTextField.getText() + " :end" + "\n" +
            "\t" + "DisplayName: " + displayNameText.getText() + " :end" + "\n" +
            "\t" + "CompletedText: " + completedText.getText() + " :end" + "\n" +
            "\t" + "UncompletedText: " + unCompletedText.getText() + " :end" + "\n" +
            "\t" + "PhaseCompleted: False :end" + "\n " +
            ":end //of Phase" + "\n\n";

        return str;
    }
    /**
     * Gives the text of the read-only name field, which holds the phase's TagName.
     */
    public String getNameTextField() {
        return nameTextField.getText();
    }
    public void setNameTextField(String name) {
        nameTextField.setText(name);
    }

}
