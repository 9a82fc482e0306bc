/*
 * Swing panel for editing one objective, made of a read-only tag name, phase and last-phase combo
 * boxes, a completion check box and three wrapped text areas. Load walks a StreamTokenizer over
 * key-colon entries such as "Phase:" and puts each value into the matching widget. toString writes
 * the same keys back, each value closed by " :end", inside an "Objective:" ... ":end //of
 * Objective" block, so a saved block can be loaded again. The widgets are the only state; the
 * constructor builds them, so they exist before Load, toString or the name accessors read them.
 * validateMsc reports whether the phase fields hold integers.
 */
package RENVEVAN;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.io.StreamTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class Objective extends ScenarioElementBase {
    private JTextArea completedText;
    private JComboBox<String> lastPhaseComboBox;
    private JTextField nameTextField;
    private JCheckBox objectiveCompleteCheckBox;
    private JComboBox<String> phaseComboBox;
    private JTextArea unCompletedText;
    private JTextArea displayNameText;
    private JLabel lastphaselabel;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JSeparator jSeparator1;
    private JPanel objectivePanel;
    private JScrollPane ObjectiveScrollPane;
    /** Creates new form Objective */
    public Objective() {
        initComponents();
    }
    /**
     * Builds the widget tree: a one-cell GridLayout holds a scroll pane whose view is a GridBag
     * panel of four titled sections, so the whole form scrolls as one unit when it is taller than
     * the space it is given.
     */
    private void initComponents(){

	ObjectiveScrollPane=new JScrollPane();
	objectivePanel=new JPanel();
	jPanel2=new JPanel();
	nameTextField=new JTextField();
	jSeparator1=new JSeparator();
	jLabel1=new JLabel();
	phaseComboBox=new JComboBox<>();
	lastphaselabel=new JLabel();
	lastPhaseComboBox=new JComboBox<>();
	objectiveCompleteCheckBox=new JCheckBox();
	jPanel1=new JPanel();
	jScrollPane1=new JScrollPane();
	displayNameText=new JTextArea();
	jPanel3=new JPanel();
	jScrollPane2=new JScrollPane();
	unCompletedText=new JTextArea();
	jPanel4=new JPanel();
	jScrollPane3=new JScrollPane();
	completedText=new JTextArea();


	setLayout(new GridLayout(1, 0));

	ObjectiveScrollPane.setMinimumSize(new Dimension(24, 1023));
	ObjectiveScrollPane.setPreferredSize(new Dimension(475, 1023));

	objectivePanel.setLayout(new GridBagLayout());

	objectivePanel.setPreferredSize(new Dimension(471, 769));

	jPanel2.setLayout(new GridBagLayout());

	jPanel2.setBorder(new TitledBorder("Objective Name"));

	// The name field is read-only, so the tag name changes only through Load or setNameTextField.
	nameTextField.setEditable(false);
	nameTextField.setMinimumSize(new Dimension(200, 20));
	nameTextField.setPreferredSize(new Dimension(200, 21));
	// Header parts added with default constraints fall into row 0 one after another from left to
	// right: name, separator, "Phase", phase combo, "Until", last-phase combo.
	jPanel2.add(nameTextField, new GridBagConstraints());

	jSeparator1.setPreferredSize(new Dimension(20, 2));
	jPanel2.add(jSeparator1, new GridBagConstraints());

	jLabel1.setText("Phase");
	jPanel2.add(jLabel1, new GridBagConstraints());

	// Both phase combos start with no items and are editable, so a phase is typed in;
	// setSelectedItem in Load still shows a loaded value that is not in the list.
	phaseComboBox.setEditable(true);
	phaseComboBox.setPreferredSize(new Dimension(90, 21));
	jPanel2.add(phaseComboBox, new GridBagConstraints());

	lastphaselabel.setText("Until");
	jPanel2.add(lastphaselabel, new GridBagConstraints());

	lastPhaseComboBox.setEditable(true);
	lastPhaseComboBox.setPreferredSize(new Dimension(90, 21));
	jPanel2.add(lastPhaseComboBox, new GridBagConstraints());

	objectiveCompleteCheckBox.setText("ObjectiveComplete");
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	// Explicit gridx 0 and gridy 1 put the check box on a second header row, under the name field
	// instead of after the last combo.
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	jPanel2.add(objectiveCompleteCheckBox, gridBagConstraints);

	GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 0;
	gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	// Row 0 spanning all columns with horizontal fill lets the header stretch to the full panel
	// width.
	objectivePanel.add(jPanel2, gridBagConstraints1);

	jPanel1.setBorder(new TitledBorder("Display Name"));

	jScrollPane1.setMinimumSize(new Dimension(500, 200));

	displayNameText.setLineWrap(true);
	displayNameText.setWrapStyleWord(true);
	displayNameText.setMinimumSize(new Dimension(500, 200));
	displayNameText.setPreferredSize(new Dimension(500, 200));
	jScrollPane1.setViewportView(displayNameText);

	jPanel1.add(jScrollPane1);

	GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
	gridBagConstraints2.gridx = 0;
	// The sections use rows 3, 6 and 5, so they appear in gridy order rather than add order:
	// display name, then completed text (row 5), then uncompleted text (row 6). GridBagLayout
	// gives the unused rows no height.
	gridBagConstraints2.gridy = 3;
	gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
	objectivePanel.add(jPanel1, gridBagConstraints2);

	jPanel3.setBorder(new TitledBorder("Uncompleted Text"));

	jScrollPane2.setMinimumSize(new Dimension(500, 200));

	unCompletedText.setLineWrap(true);
	unCompletedText.setWrapStyleWord(true);
	unCompletedText.setMinimumSize(new Dimension(500, 200));
	unCompletedText.setPreferredSize(new Dimension(500, 200));
	jScrollPane2.setViewportView(unCompletedText);

	jPanel3.add(jScrollPane2);

	GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
	gridBagConstraints3.gridx = 0;
	gridBagConstraints3.gridy = 6;
	gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
	objectivePanel.add(jPanel3, gridBagConstraints3);

	jPanel4.setBorder(new TitledBorder("Completed Text"));

	jScrollPane3.setMinimumSize(new Dimension(500, 200));

	completedText.setLineWrap(true);
	completedText.setWrapStyleWord(true);
	completedText.setMinimumSize(new Dimension(500, 200));
	completedText.setPreferredSize(new Dimension(500, 200));
	jScrollPane3.setViewportView(completedText);

	jPanel4.add(jScrollPane3);

	GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
	gridBagConstraints4.gridx = 0;
	gridBagConstraints4.gridy = 5;
	gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
	objectivePanel.add(jPanel4, gridBagConstraints4);

	ObjectiveScrollPane.setViewportView(objectivePanel);

	add(ObjectiveScrollPane);

    }
    /**
     * Reads entries until the current token is ":end" or input runs out, matching each key without
     * regard to case; for example "Phase: 2 :end" sets the phase combo to "2". It begins by
     * calling SU.readUntilColon, and calls it again after every branch, before the loop tests st.
     */
    public void Load(StreamTokenizer st) {
        SU.readUntilColon(st);
        while (st.ttype != StreamTokenizer.TT_EOF && ! st.sval.equals(":end")){
            // An end-of-line token is not a key, so SU.readUntilColon is called here instead of
            // trying to match it.
            if (st.ttype == StreamTokenizer.TT_EOL) {
                SU.readUntilColon(st);
            } else if (st.sval.equalsIgnoreCase("TagName:")) {
                String val;
                val = SU.readToEndOneStr(st);
                nameTextField.setText(val);
            } else if (st.sval.equalsIgnoreCase("Phase:")) {
                String val;
                val = SU.readToEndOneStr(st);
                phaseComboBox.setSelectedItem(val);
            } else if (st.sval.equalsIgnoreCase("LastPhase:")) {
                String val;
                val = SU.readToEndOneStr(st);
                lastPhaseComboBox.setSelectedItem(val);
            } else if (st.sval.equalsIgnoreCase("ObjectiveCompleted:")) {
                boolean val;
                val = SU.readToEndOneBoolean(st);
                objectiveCompleteCheckBox.setSelected(val);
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
            } else {
                // Unknown keys are printed to standard output and skipped, so an unrecognised
                // entry does not stop the load.
                System.out.println("unknown token: " + st.sval);
            }
            SU.readUntilColon(st);
        }
        // This runs once the loop has stopped on ":end" or end of input.
        SU.readToEOL(st);
    }
    public void Save() {

    }
    public void reInitButtons() {

    }
    public void reInitListeners() {

    }
    /**
     * Saving returns exactly the toString text, so the saved form and the printed form are the
     * same.
     */
    public String saveToString() {
        return toString();
    }
    public String toString() {
        String str = new String();

        // Each key and its value sit on one tab-indented line ending in " :end", which is the form
        // Load reads; phase and last phase are passed through SU.textBlank instead of following
        // that fixed pattern. The block's closing ":end" line is the token that stops Load's loop.
        str = str + "Objective:" + "\n" +
	    "\t" + "TagName: " + nameTextField.getText() + " :end" + "\n" +
            "\t" + "DisplayName: " + displayNameText.getText() + " :end" + "\n" +
            SU.textBlank("\t" + "Phase: ", (String) phaseComboBox.getSelectedItem()) +
            "\t" + "ObjectiveCompleted: " + String.valueOf(objectiveCompleteCheckBox.isSelected()) + " :end" + "\n" +
            SU.textBlank("\t" + "LastPhase: ",(String) lastPhaseComboBox.getSelectedItem()) +
            "\t" + "CompletedText: " + completedText.getText() + " :end" + "\n" +
            "\t" + "UncompletedText: " + unCompletedText.getText() + " :end" + "\n" +
            ":end //of Objective" + "\n\n";

        return str;
    }
    public String getNameTextField() {
        return nameTextField.getText();
    }
    public void setNameTextField(String name) {
        nameTextField.setText(name);
    }
    /**
     * Returns null when the phase parses as an integer and the last phase either gives an empty
     * result from SU.textBlank("", value) or also parses; otherwise it returns " bad phase
     * value.\n". For example, phase "3" with last phase "x" fails on the second parse. An empty
     * phase combo yields a null item, and Integer.parseInt(null) throws NumberFormatException, so
     * that case is reported as well.
     */
    public String validateMsc(ValidNames[] names ) {
        String reportString = null;

        try {
            int ph = Integer.parseInt((String) phaseComboBox.getSelectedItem());
            if (!SU.textBlank("", (String) lastPhaseComboBox.getSelectedItem()).isEmpty())
                Integer.parseInt((String) lastPhaseComboBox.getSelectedItem());
        } catch (NumberFormatException e) {
             reportString = " bad phase value.\n";
        }
	return reportString;
    }
}
