/*
 * Edits one scenario trigger as a Swing form and converts it to and from a colon-keyed text block.
 * Load reads key/value pairs from a StreamTokenizer into the form's fields, and toString writes
 * the same keys back. The inner TriggerType holds the class-specific text boxes and parameters: it
 * is built from the matching template row in InitManager.fileContents_trigger and laid out into
 * paramPanel. The class combo box rebuilds TriggerType when its selection changes, and the
 * maskEvents flag blocks that rebuild while Load and populateStaticSourceLists fill the combo from
 * code. MakeTable lists the conditions read from the scenario's condition set files, and toString
 * needs triggerType to be set first.
 */
package RENVEVAN;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Fields are declared at the end of the class; conditionVector and condValArray get their values
 * from field initializers, which run before the constructor body, so the constructor can fill
 * condValArray and hand conditionVector to a ListItem.
 */
public class Trigger extends ScenarioElementBase {
    /**
     * Creates new form Trigger
     */
    public Trigger() {
        // populate is false here and is only true while populateDynamicSourceLists runs.
        populate = false;
        // initComponents must run first: it creates every widget the following lines use, so
        // moving any of them above this call would hit null fields.
        initComponents();

        triggerINIVec = new Vector();

        // MakeTable puts its own scroll pane inside conditionTablePanel, which initComponents has
        // already placed in the convenience listing panel.
        triggerTable = new MakeTable(conditionTablePanel); // add dynamic table
        // The table model is built with one placeholder row holding a single blank cell, so row 0
        // is removed to start with an empty listing.
        triggerTable.removeRow(0); // init is odd, remove junk row

        paramTextField = new JTextField[10];

        // The single ListItem is built from the label "Condition" and conditionVector;
        // loadConditionVector later clears and refills that same Vector in place instead of
        // replacing it.
        listItems = new ListItem[1];
        listItems[0] = new ListItem("Condition", conditionVector);

        // Default frequency for a new trigger; Load overwrites it when the block has a
        // FrequencyInDays key.
        frequencyTextField.setText("999");
        // Only the first seven of condValArray's thirty slots get fields; slots 7 to 29 stay null,
        // which is why Load and toString check each slot for null before using it.
        condValArray[0] = condVal1;
        condValArray[1] = condVal2;
        condValArray[2] = condVal3;
        condValArray[3] = condVal4;
        condValArray[4] = condVal5;
        condValArray[5] = condVal6;
        condValArray[6] = condVal7;

        // The class combo is editable so that setSelectedItem can show a TriggerClass name even
        // when it is not one of the items added by populateStaticSourceLists.
        triggerClassComboBox.setEditable(true);
        triggerClassComboBox.setSelectedItem("");

        // One ComboItem per slave combo box, all tagged "Trigger", in the same order as the
        // slaveComboBox, slaveComboBox2 and slaveComboBox3 slots used by Load's Slave branch.
        comboItems = new ComboItem[3];
        comboItems[0] = new ComboItem("Trigger", slaveComboBox, true);
        comboItems[1] = new ComboItem("Trigger", slaveComboBox2, true);
        comboItems[2] = new ComboItem("Trigger", slaveComboBox3, true);
    }

    /**
     * Resets only the seven condition value fields and the three slave selections; the name,
     * class, timing fields, firing expression and triggerType keep their current values.
     */
    public void clearAll() {
        condVal1.setText("");
        condVal2.setText("");
        condVal3.setText("");
        condVal4.setText("");
        condVal5.setText("");
        condVal6.setText("");
        condVal7.setText("");
        slaveComboBox.setSelectedItem("");
        slaveComboBox2.setSelectedItem("");
        slaveComboBox3.setSelectedItem("");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Every widget is created before any layout work, so none of the add calls below can meet
        // a null field.
        triggerScrollPane = new javax.swing.JScrollPane();
        triggerPanel = new javax.swing.JPanel();
        triggerInfoPanel = new javax.swing.JPanel();
        stdPanel = new javax.swing.JPanel();
        nameLabel = new javax.swing.JLabel();
        triggerClassLabel = new javax.swing.JLabel();
        triggerClassComboBox = new javax.swing.JComboBox();
        nameTextField = new javax.swing.JTextField();
        frequencyLabel = new javax.swing.JLabel();
        frequencyTextField = new javax.swing.JTextField();
        fixedDelayLabel = new javax.swing.JLabel();
        fixedDelayTextField = new javax.swing.JTextField();
        randomDelayLabel = new javax.swing.JLabel();
        randomDelayTextField = new javax.swing.JTextField();
        runsWhilePausedCheckbox = new javax.swing.JCheckBox();
        paramPanel = new javax.swing.JPanel();
        paramListLabel = new javax.swing.JLabel();
        conditionListPanel = new javax.swing.JPanel();
        convenienceListingPanel = new javax.swing.JPanel();
        conditionTablePanel = new javax.swing.JPanel();
        refreshButton = new javax.swing.JButton();
        triggerFiringPanel = new javax.swing.JPanel();
        firingConditionLabel = new javax.swing.JLabel();
        conditionListTextField = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        conditionPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        condVal1 = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        condVal2 = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        condVal3 = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        condVal4 = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        condVal5 = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        condVal6 = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        condVal7 = new javax.swing.JTextField();
        SlavePanel = new javax.swing.JPanel();
        slaveComboBox = new javax.swing.JComboBox();
        slaveComboBox2 = new javax.swing.JComboBox();
        slaveComboBox3 = new javax.swing.JComboBox();

        // A one-cell GridLayout lets the scroll pane fill the whole panel; triggerPanel inside it
        // is 800 by 800 while the viewport prefers 800 by 450, so the lower part is reached by
        // scrolling.
        setLayout(new java.awt.GridLayout(1, 0));

        setPreferredSize(new java.awt.Dimension(800, 450));
        triggerScrollPane.setMinimumSize(new java.awt.Dimension(800, 450));
        triggerScrollPane.setPreferredSize(new java.awt.Dimension(800, 450));
        // triggerPanel grid: triggerInfoPanel at column 0 row 0, conditionListPanel at column 1
        // row 0 spanning eleven rows, and triggerFiringPanel at row 11 across the full width.
        triggerPanel.setLayout(new java.awt.GridBagLayout());

        triggerPanel.setMinimumSize(new java.awt.Dimension(800, 800));
        triggerPanel.setPreferredSize(new java.awt.Dimension(800, 800));
        triggerInfoPanel.setLayout(new java.awt.GridBagLayout());

        triggerInfoPanel.setMinimumSize(new java.awt.Dimension(384, 550));
        triggerInfoPanel.setPreferredSize(new java.awt.Dimension(384, 550));
        // stdPanel grid: labels right-aligned in column 0 and fields left-aligned in column 1 for
        // rows 0 to 4 (name, class, frequency, fixed delay, random delay), with the
        // runs-while-paused check box in column 2 of row 4.
        stdPanel.setLayout(new java.awt.GridBagLayout());

        nameLabel.setLabelFor(nameTextField);
        nameLabel.setText("Trigger Name:");
        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        stdPanel.add(nameLabel, gridBagConstraints1);

        triggerClassLabel.setText("Trigger Class:");
        java.awt.GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
        stdPanel.add(triggerClassLabel, gridBagConstraints2);

        triggerClassComboBox.setMinimumSize(new java.awt.Dimension(150, 20));
        triggerClassComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
        // Every action event from the class combo reaches triggerClassComboBoxActionPerformed,
        // including changes made by code, so code that changes the selection must set maskEvents
        // first unless it wants triggerType rebuilt.
        triggerClassComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                triggerClassComboBoxActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3;
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        stdPanel.add(triggerClassComboBox, gridBagConstraints3);

        // The name field is read-only in the form; its text only comes from Load or
        // setNameTextField.
        nameTextField.setEditable(false);
        nameTextField.setMinimumSize(new java.awt.Dimension(300, 20));
        nameTextField.setPreferredSize(new java.awt.Dimension(300, 20));
        java.awt.GridBagConstraints gridBagConstraints4;
        gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.gridwidth = 2;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        stdPanel.add(nameTextField, gridBagConstraints4);

        frequencyLabel.setText("Frequency:");
        java.awt.GridBagConstraints gridBagConstraints5;
        gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.EAST;
        stdPanel.add(frequencyLabel, gridBagConstraints5);

        frequencyTextField.setMinimumSize(new java.awt.Dimension(150, 20));
        frequencyTextField.setPreferredSize(new java.awt.Dimension(150, 20));
        java.awt.GridBagConstraints gridBagConstraints6;
        gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
        stdPanel.add(frequencyTextField, gridBagConstraints6);

        fixedDelayLabel.setText("Fixed Delay:");
        java.awt.GridBagConstraints gridBagConstraints7;
        gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.EAST;
        stdPanel.add(fixedDelayLabel, gridBagConstraints7);

        fixedDelayTextField.setMinimumSize(new java.awt.Dimension(150, 20));
        fixedDelayTextField.setPreferredSize(new java.awt.Dimension(150, 20));
        java.awt.GridBagConstraints gridBagConstraints8;
        gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
        stdPanel.add(fixedDelayTextField, gridBagConstraints8);

        randomDelayLabel.setText("Random Delay:");
        java.awt.GridBagConstraints gridBagConstraints9;
        gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 4;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.EAST;
        stdPanel.add(randomDelayLabel, gridBagConstraints9);

        randomDelayTextField.setMinimumSize(new java.awt.Dimension(150, 20));
        randomDelayTextField.setPreferredSize(new java.awt.Dimension(150, 20));
        java.awt.GridBagConstraints gridBagConstraints10;
        gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 4;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
        stdPanel.add(randomDelayTextField, gridBagConstraints10);

        runsWhilePausedCheckbox.setText("runsWhilePaused");
        java.awt.GridBagConstraints gridBagConstraints11;
        gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 4;
        stdPanel.add(runsWhilePausedCheckbox, gridBagConstraints11);

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Default constraints put stdPanel in the top-left cell of triggerInfoPanel, above
        // paramPanel, which sits at row 5.
        triggerInfoPanel.add(stdPanel, gridBagConstraints);

        // paramPanel starts with only its label; TriggerType.setPanel later clears it and refills
        // it with the fields of the selected trigger class.
        paramPanel.setLayout(new java.awt.GridBagLayout());

        paramPanel.setMinimumSize(new java.awt.Dimension(380, 400));
        paramPanel.setPreferredSize(new java.awt.Dimension(380, 400));
        paramListLabel.setText("Parameter List:");
        paramPanel.add(paramListLabel, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints12;
        gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 5;
        gridBagConstraints12.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints12.insets = new java.awt.Insets(10, 0, 0, 0);
        // REMAINDER width and a 10-pixel top inset keep paramPanel on its own row below stdPanel.
        triggerInfoPanel.add(paramPanel, gridBagConstraints12);

        java.awt.GridBagConstraints gridBagConstraints13;
        gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 0;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
        triggerPanel.add(triggerInfoPanel, gridBagConstraints13);

        conditionListPanel.setLayout(new java.awt.GridBagLayout());

        conditionListPanel.setMinimumSize(new java.awt.Dimension(410, 450));
        conditionListPanel.setPreferredSize(new java.awt.Dimension(410, 450));
        convenienceListingPanel.setLayout(new java.awt.GridBagLayout());

        // This titled panel holds the MakeTable scroll pane that the constructor adds to
        // conditionTablePanel, with the Refresh button below it in row 1.
        convenienceListingPanel.setBorder(new javax.swing.border.TitledBorder("All Available Conditions (Convenience Listing)"));
        convenienceListingPanel.setMinimumSize(new java.awt.Dimension(410, 450));
        convenienceListingPanel.setPreferredSize(new java.awt.Dimension(410, 450));
        conditionTablePanel.setMinimumSize(new java.awt.Dimension(400, 400));
        conditionTablePanel.setPreferredSize(new java.awt.Dimension(400, 400));
        convenienceListingPanel.add(conditionTablePanel, new java.awt.GridBagConstraints());

        refreshButton.setText("Refresh");
        refreshButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                populateDynamicSourceLists(InitManager.datapath, mScenario);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints14;
        gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        convenienceListingPanel.add(refreshButton, gridBagConstraints14);

        java.awt.GridBagConstraints gridBagConstraints15;
        gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 0;
        conditionListPanel.add(convenienceListingPanel, gridBagConstraints15);

        java.awt.GridBagConstraints gridBagConstraints16;
        gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 0;
        gridBagConstraints16.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints16.gridheight = 11;
        // A gridheight of 11 lets the condition listing run beside the form down to row 11, where
        // triggerFiringPanel starts.
        triggerPanel.add(conditionListPanel, gridBagConstraints16);

        triggerFiringPanel.setLayout(new java.awt.GridBagLayout());

        triggerFiringPanel.setMinimumSize(new java.awt.Dimension(600, 115));
        triggerFiringPanel.setPreferredSize(new java.awt.Dimension(600, 115));
        // The boolean expression typed in the field below is the text that loadConditionVector
        // splits into condition names and that toString writes as ConditionList.
        firingConditionLabel.setText("Trigger Firing Condition (Boolean Expression):");
        java.awt.GridBagConstraints gridBagConstraints17;
        gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
        triggerFiringPanel.add(firingConditionLabel, gridBagConstraints17);

        conditionListTextField.setMinimumSize(new java.awt.Dimension(600, 20));
        conditionListTextField.setPreferredSize(new java.awt.Dimension(600, 20));
        java.awt.GridBagConstraints gridBagConstraints18;
        gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 3;
        gridBagConstraints18.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints18.anchor = java.awt.GridBagConstraints.WEST;
        triggerFiringPanel.add(conditionListTextField, gridBagConstraints18);

        jLabel9.setText("Slaves");
        // This local GridBagConstraints is reassigned further down for the row that holds
        // SlavePanel.
        java.awt.GridBagConstraints slaveConstraints;
        slaveConstraints = new java.awt.GridBagConstraints();
        slaveConstraints.gridx = 0;
        slaveConstraints.gridy = 5;
        triggerFiringPanel.add(jLabel9, slaveConstraints);

        // conditionPanel keeps JPanel's default FlowLayout, so its caption and the seven numbered
        // value fields run left to right in one row.
        jLabel1.setText("Condition Values:");
        conditionPanel.add(jLabel1);

        jLabel2.setText("#1");
        conditionPanel.add(jLabel2);

        condVal1.setMinimumSize(new java.awt.Dimension(30, 19));
        condVal1.setPreferredSize(new java.awt.Dimension(30, 21));
        condVal1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                condVal1ActionPerformed(evt);
            }
        });

        conditionPanel.add(condVal1);

        jLabel3.setText("#2");
        conditionPanel.add(jLabel3);

        condVal2.setMinimumSize(new java.awt.Dimension(30, 19));
        condVal2.setPreferredSize(new java.awt.Dimension(30, 21));
        conditionPanel.add(condVal2);

        jLabel4.setText("#3");
        conditionPanel.add(jLabel4);

        condVal3.setMinimumSize(new java.awt.Dimension(30, 19));
        condVal3.setPreferredSize(new java.awt.Dimension(30, 21));
        conditionPanel.add(condVal3);

        jLabel5.setText("#4");
        conditionPanel.add(jLabel5);

        condVal4.setMinimumSize(new java.awt.Dimension(30, 19));
        condVal4.setPreferredSize(new java.awt.Dimension(30, 21));
        conditionPanel.add(condVal4);

        jLabel6.setText("#5");
        conditionPanel.add(jLabel6);

        condVal5.setMinimumSize(new java.awt.Dimension(30, 19));
        condVal5.setPreferredSize(new java.awt.Dimension(30, 21));
        conditionPanel.add(condVal5);

        jLabel7.setText("#6");
        conditionPanel.add(jLabel7);

        condVal6.setMinimumSize(new java.awt.Dimension(30, 19));
        condVal6.setPreferredSize(new java.awt.Dimension(30, 21));
        conditionPanel.add(condVal6);

        jLabel8.setText("#7");
        conditionPanel.add(jLabel8);

        condVal7.setMinimumSize(new java.awt.Dimension(30, 19));
        condVal7.setPreferredSize(new java.awt.Dimension(30, 21));
        conditionPanel.add(condVal7);

        triggerFiringPanel.add(conditionPanel, new java.awt.GridBagConstraints());

        // The slave combos are editable so that Load can select a Slave name with setSelectedItem
        // even when it is not among their items.
        slaveComboBox.setEditable(true);
        slaveComboBox.setBorder(new javax.swing.border.TitledBorder(""));
        SlavePanel.add(slaveComboBox);

        slaveComboBox2.setEditable(true);
        slaveComboBox2.setMinimumSize(new java.awt.Dimension(129, 29));
        slaveComboBox2.setPreferredSize(new java.awt.Dimension(129, 29));
        SlavePanel.add(slaveComboBox2);

        slaveComboBox3.setEditable(true);
        slaveComboBox3.setMinimumSize(new java.awt.Dimension(129, 29));
        slaveComboBox3.setPreferredSize(new java.awt.Dimension(129, 29));
        SlavePanel.add(slaveComboBox3);

        // Row 6 of triggerFiringPanel, directly below the "Slaves" label at row 5.
        slaveConstraints = new java.awt.GridBagConstraints();
        slaveConstraints.gridx = 0;
        slaveConstraints.gridy = 6;
        triggerFiringPanel.add(SlavePanel, slaveConstraints);

        java.awt.GridBagConstraints gridBagConstraints19;
        gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 11;
        gridBagConstraints19.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        triggerPanel.add(triggerFiringPanel, gridBagConstraints19);

        triggerScrollPane.setViewportView(triggerPanel);

        add(triggerScrollPane);

    }


    private void condVal1ActionPerformed(java.awt.event.ActionEvent evt)
    {
    }

    /**
     * Builds a new TriggerType from the template named by the current selection and redraws
     * paramPanel with it. Values typed for the previous class are discarded, because the new
     * instance starts with empty fields. Does nothing while maskEvents is set or when nothing is
     * selected.
     */
    private void triggerClassComboBoxActionPerformed(java.awt.event.ActionEvent evt)
    {
        if (!maskEvents) {
            if (triggerClassComboBox.getSelectedItem() != null) {
                triggerType = new TriggerType(triggerClassComboBox.getSelectedItem().toString());
                triggerType.setPanel(paramPanel);
                // validate makes paramPanel lay out the components that setPanel has just added.
                paramPanel.validate();
            }
        }
    }


    /**
     * Fills the class combo with template names, taking element 0 of each non-empty row of
     * InitManager.fileContents_trigger and skipping empty rows. Events are masked for the whole
     * refill, so removing and adding items cannot rebuild triggerType.
     */
    public void populateStaticSourceLists() {
        triggerINIVec = InitManager.fileContents_trigger; // get data

        maskEvents = true; // ensure combo box events not generated

        triggerClassComboBox.removeAllItems();
        Vector templateRow;
        for (int i = 0; i < triggerINIVec.size(); i++) {
            templateRow = (Vector) triggerINIVec.get(i);
            if (!templateRow.isEmpty()) {
                triggerClassComboBox.addItem(templateRow.get(0));
            }
        }
        maskEvents = false; // reset evt mask

        // An existing triggerType is left alone, so its fields and values survive even though the
        // combo's items are replaced; only a form with no type (or the empty one its constructor
        // makes) is moved to the first template, unmasked so that the template's fields are built.
        if (triggerType == null || triggerType.ttype == null) {
            triggerClassComboBox.setSelectedIndex(0);
        }
    }

    /**
     * Rebuilds the convenience table. loadComboBoxes is called with InitManager.datapath, not with
     * the dataPath argument. Then every condition set named in element 3 of
     * scenario.scenarioManager is read from the Condition folder under dataPath, and each
     * condition in it adds one table row.
     */
    public void populateDynamicSourceLists(String dataPath, Scenario scenario) {
        populate = true;
        mScenario = scenario;

        //load elements from each combobox
        loadComboBoxes(scenario, InitManager.datapath);

        //populate condition list with stuff from condition folder
        triggerTable.removeAll();

        //load all condition files in condition folder
        File fileList;
        // Element 3 of scenarioManager must be a Vector of set file names held as Strings; the
        // casts here and below throw ClassCastException otherwise.
        Vector conditionSets = (Vector) scenario.scenarioManager.get(3);

        //iterate through condition dir to get condition sets
        for (int i = 0; i < conditionSets.size(); i++) {
            // No separator is added, so dataPath must end with one: for example, "x/" and "y" give
            // x/Reusable Sets Library/Condition/y.
            fileList = new File(dataPath + "Reusable Sets Library/Condition/" + (String) conditionSets.get(i));

            ScenarioElementSet ses = new ScenarioElementSet(fileList);

            //iterate through set elements
            for (int j = 0; j < ses.elementContainer.size(); j++) {
                Condition condition = new Condition();
                // Every element of the set must be a Condition; its getTriggerString result
                // becomes the row's cells.
                condition = (Condition) ses.elementContainer.get(j);
                triggerTable.setupRow(condition.getTriggerString());
            }
        }

        populate = false;
    }

    /**
     * Reads one trigger block. On each pass the current word is expected to be a key ending in a
     * colon, and the matching SU reader takes its value; SU.readUntilColon is then called before
     * the next test. The loop ends at EOF or when the word in key position is a bare ":end", the
     * closing marker that toString writes.
     */
    public void Load(StreamTokenizer streamTokenizer) {
        String tType = "";
        String ttext = "";
        String ttext2 = "";
        int sNum = 0;
        Vector param = new Vector();
        int slaveIndex = 0;

        // Masked so that setSelectedItem on the class combo does not build a TriggerType from a
        // half-read block; the type is built once, after the loop, from all the collected texts
        // and parameters.
        maskEvents = true;

        SU.readUntilColon(streamTokenizer);
        while (streamTokenizer.ttype != StreamTokenizer.TT_EOF
                && (streamTokenizer.ttype != StreamTokenizer.TT_WORD || !streamTokenizer.sval.equals(":end"))) {
            // A line break in key position just advances to the next key.
            if (streamTokenizer.ttype == StreamTokenizer.TT_EOL) {
                SU.readUntilColon(streamTokenizer);
            } else if (streamTokenizer.sval.equalsIgnoreCase("TriggerClass:")) {
                String tempStr = SU.readToEndOneStr(streamTokenizer);
                triggerClassComboBox.setSelectedItem(tempStr);
                // tType, ttext, ttext2 and param hold their values until after the loop, because
                // the TriggerType they belong to cannot be built until the class is known.
                tType = tempStr;
            } else if (streamTokenizer.sval.equalsIgnoreCase("TriggerName:")) {
                String tempStr = SU.readToEndOneStr(streamTokenizer);
                nameTextField.setText(tempStr);
            } else if (streamTokenizer.sval.equalsIgnoreCase("FrequencyInDays:")) {
                String tempStr = SU.readToEndOneStr(streamTokenizer);
                frequencyTextField.setText(tempStr);
            } else if (streamTokenizer.sval.equalsIgnoreCase("FixedDelay:")) {
                String tempStr = SU.readToEndOneStr(streamTokenizer);
                fixedDelayTextField.setText(tempStr);
            } else if (streamTokenizer.sval.equalsIgnoreCase("RandomDelay:")) {
                String tempStr = SU.readToEndOneStr(streamTokenizer);
                randomDelayTextField.setText(tempStr);
            } else if (streamTokenizer.sval.equalsIgnoreCase("RunsWhilePaused:")) {
                boolean tempBool = SU.readToEndOneBoolean(streamTokenizer);
                runsWhilePausedCheckbox.setSelected(tempBool);
            } else if (streamTokenizer.sval.equalsIgnoreCase("TriggerText:")) {
                ttext = SU.readToEndOneStr(streamTokenizer);
            } else if (streamTokenizer.sval.equalsIgnoreCase("SecondTriggerText:")) {
                ttext2 = SU.readToEndOneStr(streamTokenizer);
            } else if (streamTokenizer.sval.equalsIgnoreCase("Parameter:")) {
                // Parameters are kept in file order; nothing in the key says which parameter slot
                // a value belongs to.
                param.add(SU.readToEndOneStr(streamTokenizer));
            } else if (streamTokenizer.sval.equalsIgnoreCase("ConditionList:")) {
                String tempStr = SU.readToEndOneStr(streamTokenizer);
                conditionListTextField.setText(tempStr);
            } else if (streamTokenizer.sval.startsWith("ConditionParameter")) {
                // The digits between the 18-character "ConditionParameter" prefix and the trailing
                // colon give a 1-based index. For example, "ConditionParameter3:" yields the
                // substring "3", so pNum is 2 and the value goes to condVal3. Numbers 8 to 30 land
                // on null slots and are dropped.
                int pNum = Integer.valueOf(streamTokenizer.sval.substring(18, streamTokenizer.sval.length() - 1)).intValue() - 1;
                String tempStr = SU.readToEndOneStr(streamTokenizer);
                if (condValArray[pNum] != null) {
                    condValArray[pNum].setText(tempStr);
                }
            } else if (streamTokenizer.sval.equalsIgnoreCase("TimesGoneOff:")) {
                // These four values are read and discarded so that the tokenizer moves past them;
                // toString never writes these keys, so they are not kept on the next save.
                SU.readToEndOneStr(streamTokenizer);
            } else if (streamTokenizer.sval.equalsIgnoreCase("TicksTillValid:")) {
                SU.readToEndOneStr(streamTokenizer);
            } else if (streamTokenizer.sval.equalsIgnoreCase("TicksTillGoOff:")) {
                SU.readToEndOneStr(streamTokenizer);
            } else if (streamTokenizer.sval.equalsIgnoreCase("Valid:")) {
                SU.readToEndOneStr(streamTokenizer);
            } else if (streamTokenizer.sval.equalsIgnoreCase("Slave:")) {
                String tempStr = SU.readToEndOneStr(streamTokenizer);
                // Slave values fill the three combos in the order they appear; a fourth or later
                // slave is reported on the console and dropped, though slaveIndex still advances.
                switch (slaveIndex) {
                    case 0:
                        slaveComboBox.setSelectedItem(tempStr);
                        break;
                    case 1:
                        slaveComboBox2.setSelectedItem(tempStr);
                        break;
                    case 2:
                        slaveComboBox3.setSelectedItem(tempStr);
                        break;
                    default:
                        System.out.println("Too many slaves");
                        break;
                }
                slaveIndex++;
            } else {
                // An unrecognized key is reported and the rest of its line is skipped, so one
                // unknown key does not stop the keys after it from being read.
                System.out.println("unknown token: " + streamTokenizer.sval);
                SU.readToEOL(streamTokenizer);
            }
            SU.readUntilColon(streamTokenizer);
        }

        // Consumes the rest of the line that holds the closing ":end".
        SU.readToEOL(streamTokenizer);
        // if we have a type, create it.
        if ((tType != null) && (tType.length() > 0)) {
            // Builds the class fields from the template and then fills them in: trigger text,
            // second text, then each parameter through setParameter. An empty TriggerClass leaves
            // triggerType unchanged, possibly null. paramPanel is not redrawn here; reInitLists
            // does that with setPanel.
            triggerType = new TriggerType(tType);

            // add the text if we have any
            if (ttext.length() > 0) {
                triggerType.setTriggerText(ttext);
            }

            // add second text if we've got one
            if (ttext2.length() > 0) {
                triggerType.setSecondTriggerText(ttext2);
            }

            // add the parameters
            while (param.size() > 0) {
                // remove(0) takes the oldest value first, so with param holding "5" then "north",
                // the template's first parameter field gets "5" and the second gets "north".
                triggerType.setParameter((String) param.remove(0));
            }
        }

        // Events are unmasked only after triggerType is built, so a later user selection rebuilds
        // it again.
        maskEvents = false;

        //populate currently-loaded-conditions jlist
        loadConditionVector();
    }

    public void Save() {
    }

    /**
     * Rebuilds conditionVector from the firing expression. The text is split on single spaces,
     * each token is uppercased and stripped of parentheses, and the operators AND, OR, AND_NOT,
     * OR_NOT and NOT are dropped, as are the empty pieces that a double space or a lone
     * parenthesis leaves. For example, "(c1 AND NOT c2) OR c3" gives C1, C2, C3. Duplicates are
     * kept.
     */
    private void loadConditionVector() {
        //populate vector
        conditionVector.removeAllElements();
        String s = conditionListTextField.getText();

        int left = 0;
        int right = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '(') {
                left++;
            }
            if (s.charAt(i) == ')') {
                right++;
            }
        }
        // Unbalanced parentheses are only reported on the console, together with the trigger name,
        // and the names are still extracted. Only the counts are compared, not the nesting, so
        // ")c1(" passes.
        if (left != right) {
            System.out.println("Unmatched Parens" + getNameTextField());
        }

        String[] sA = s.split(" ");

        for (int i = 0; i < sA.length; i++) {
            if (sA[i] != null) {
                String tempString = sA[i].toUpperCase();
                // Parentheses become spaces, and trim removes spaces only at the ends, so "(c1)"
                // gives "C1" while "c1(x)" gives "C1 X" with an inner space.
                tempString = tempString.replace('(', ' ');
                tempString = tempString.replace(')', ' ');
                tempString = tempString.trim();

                //keep only the condition names, not the boolean operators
                if (!tempString.equals("AND")
                        && !tempString.equals("OR")
                        && !tempString.equals("AND_NOT")
                        && !tempString.equals("OR_NOT")
                        && !tempString.equals("NOT")
                        && !tempString.equals("")) {
                    // Operators are matched after uppercasing, so "and" and "Not" are dropped as
                    // well.
                    conditionVector.add(tempString);
                }
            } else {
                break;
            }
        }
    }

    /**
     * Refreshes conditionVector from the current expression, then returns the same text as
     * toString.
     */
    public String saveToString() {
        //populate vector
        loadConditionVector();
        return this.toString();
    }

    /**
     * Writes the block that Load reads: a "Trigger:" header, one "Key: value :end" line per field,
     * the class-specific lines from triggerType, up to three Slave lines, and a closing ":end".
     * triggerType must be non-null, because its toString is called unconditionally.
     */
    public String toString() {
        JComboBox tempCB = null;
        JTextField tempJT = null;
        Vector tempVector = new Vector();
        StringBuffer sb = new StringBuffer();
        sb.append("\tTrigger:\n");
        sb.append("\t\tTriggerName: " + nameTextField.getText() + " :end\n");
        sb.append("\t\tTriggerClass: " + triggerClassComboBox.getSelectedItem() + " :end\n");
        sb.append("\t\tFrequencyInDays: " + frequencyTextField.getText() + " :end\n");
        // The fixed and random delays go through SU.text0, while the name, frequency and condition
        // list are written exactly as typed.
        sb.append("\t\tFixedDelay: " + SU.text0(fixedDelayTextField) + " :end\n");
        sb.append("\t\tRandomDelay: " + SU.text0(randomDelayTextField) + " :end\n");
        sb.append("\t\tRunsWhilePaused: " + String.valueOf(runsWhilePausedCheckbox.isSelected()) + " :end\n");
        sb.append("\t\tConditionList: " + conditionListTextField.getText() + " :end\n");

        // Walks all thirty slots, although only the first seven hold fields; a field is written
        // only when its text is neither empty nor a single space.
        for (int i = 0; i < condValArray.length; i++) // for all textfields
        {
            // Keys are 1-based to match Load's parsing: slot 0 is written as ConditionParameter1.
            int pNum = i + 1;
            // if the field is initialized and has any text in it, output
            if ((condValArray[i] != null) && (condValArray[i].getText().length() > 0)
                    && (!condValArray[i].getText().equals(" "))) {
                sb.append("\t\tConditionParameter" + pNum + ": " + condValArray[i].getText() + " :end\n");
            }
        }
        
        // The TriggerText, SecondTriggerText and Parameter lines go between the condition
        // parameters and the slaves.
        sb.append(triggerType.toString());

        // Each slave combo's selection is cast to String and passed to SU.textBlank together with
        // its key prefix.
        sb.append(SU.textBlank("\t\tSlave: ", (String) slaveComboBox.getSelectedItem()));
        sb.append(SU.textBlank("\t\tSlave: ", (String) slaveComboBox2.getSelectedItem()));
        sb.append(SU.textBlank("\t\tSlave: ", (String) slaveComboBox3.getSelectedItem()));

        // This bare ":end" is the marker that ends Load's loop.
        sb.append("\t:end //of Trigger" + "\n\n");
        return sb.toString();

    }

    public String getNameTextField() {
        return nameTextField.getText();
    }

    public void setNameTextField(String name) {
        nameTextField.setText(name);
    }

    public void reInitButtons() {
    }

    /**
     * Refreshes the condition table and, when a trigger class is set, lays out paramPanel again
     * with that class's fields; this is the step that shows fields built by Load.
     */
    public void reInitLists(Scenario scenario) {
        populateDynamicSourceLists(InitManager.datapath, scenario);//get condition objects
        if (triggerType != null) {
            triggerType.setPanel(paramPanel);
        }
    }

    public void reInitListeners() {
    }

    /**
     * Returns null when nothing is wrong, otherwise a message fragment starting with a space. Only
     * the SetObjectiveStatus and SaveGameTrigger classes are checked, and triggerType must be
     * non-null.
     */
    public String validateMsc(ValidNames[] vnArray) {
        String reportString = null;
        TriggerType tt;
        tt=triggerType;
        if ("SetObjectiveStatus".equals(tt.ttype)) {
            //setObjectiveStatus has an objective as its text's triggerstring.
            //check for validity
            String sTT = tt.triggerText.getText();

            boolean found = false;
            // Stops at the first non-null entry of type "Objective" whose contains accepts the
            // trigger text; null entries are skipped.
            for (int i = 0; (i < vnArray.length) && (found == false); i++) {
                if ((vnArray[i] != null) && (vnArray[i].getType().equals("Objective")) && (vnArray[i].contains(sTT))) {
                    found = true;
                }
            }
            if (!found) {
                reportString = " has unknown objective: " + sTT + "\n";
            }
        } else if ("SaveGameTrigger".equals(tt.ttype)) {
            //does SDF end in '.sdf'
            String sTT = tt.triggerText.getText();
            // The check ignores case: "save1.SDF" and "save1.sdf" both pass, while "save1.dat"
            // gets the message.
            if (!(sTT.toUpperCase().endsWith(".SDF"))) {
                reportString = " save file name must have .sdf extension.";
            }
        }
        return reportString;
    }

    /**
     * A two-column table for the convenience listing; rows are added one per condition and cleared
     * all at once.
     */
    public class MakeTable {

        String[] header = {"Condition Name", "Condition Class"};
        /**
         * A one-cell placeholder row is given to the model at construction; the Trigger
         * constructor removes it right away.
         */
        Object[][] row = {{" "}};
        javax.swing.table.DefaultTableModel model = new javax.swing.table.DefaultTableModel(row, header);
        javax.swing.JTable jt = new javax.swing.JTable(model);

        /**
         * Adds a scrolling view of the table to mPanel. The two columns get a preferred width of
         * 195 pixels each, auto-resize is off, the horizontal scroll bar is never shown and the
         * vertical one always is.
         */
        public MakeTable(JPanel mPanel) {
            // set the table's properties
            jt.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
            jt.setRowSelectionAllowed(true);
            jt.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

            // Set the preferred sizes of the columns
            for (int i = 0; i < 2; i++) {
                javax.swing.table.TableColumn col = jt.getColumnModel().getColumn(i);
                col.setPreferredWidth(195);
            }
            jt.setPreferredScrollableViewportSize(new Dimension(380, 360));
            javax.swing.JScrollPane scrollingArea = new javax.swing.JScrollPane(jt);
            scrollingArea.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            scrollingArea.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

            // add the scrolling area to the panel
            mPanel.add(scrollingArea);
        }

        /**
         * rowContents supplies one cell per column; DefaultTableModel pads a short row with empty
         * cells.
         */
        public void setupRow(Object[] rowContents) {
            model.addRow(rowContents);
        }

        /**
         * Returns -1 when no row is selected, as JTable does.
         */
        public int getSelectedIndex() {
            return jt.getSelectedRow();
        }

        public void removeRow(int rowNumber) {
            model.removeRow(rowNumber);
        }

        /**
         * setRowCount(0) drops every row, including the placeholder if it is still there.
         */
        public void removeAll() {
            model.setRowCount(0);
        }
    }

// hold and manage all the controls for each trigger type
    private class TriggerType {

        /**
         * Set only when the constructor finds a template row whose name equals schemaName; when
         * none matches, the instance also has no text fields or parameters.
         */
        private String ttype = null;

        // trigger text, text box #2, and their labels
        private JTextComponent triggerText;            // for the trigger
        private javax.swing.JScrollPane triggerTextScrollPane;            // for the trigger
        private javax.swing.JScrollPane triggerText2ScrollPane;            // for the trigger

        private JTextComponent triggerText2;           // secondary trigger
        /**
         * Ten slots, filled in template order by the constructor; paramCount says how many of them
         * are real.
         */
        private JTextField[] paramValues = new JTextField[10];  // parameter input fields
        private JLabel triggerTextLabel;
        private JLabel triggerText2Label;
        private JLabel paramLabel[] = new JLabel[10];
        /**
         * paramLoadCount is the next slot that setParameter writes. textCount and text2Count
         * record whether the template created triggerText and triggerText2, and toString only
         * reads a text component whose flag is true.
         */
        private int paramCount = 0;                   // how many params are there
        private int paramLoadCount = 0;                   // how many params have been loaded
        private boolean textCount = false;                   // do we have tt1?
        private boolean text2Count = false;                   // do we have tt2?
        /**
         * rowCount tallies the vertical rows the fields need: +2 for a single-line TriggerText and
         * +6 for a multi-line one, +1 or +5 for SecondTriggerText, and +1 per parameter.
         */
        private int rowCount = 0;                   // how many rows, above param panel

        /**
         * Searches for the template row whose element 0 equals schemaName and stops at the first
         * match. After the name, the row is read in groups of three: the property kind, the label
         * text and a size stored as a Double. For example, a row holding a name, then
         * "TriggerText", "Message", 3.0, then "Parameter", "Delay", 1.0 gives a three-unit text
         * area and one parameter field.
         */
        public TriggerType(String schemaName) {
            int valid = 0;

            Vector templateRow = null;
            String property = "";

            Vector templateFileListVector = InitManager.fileContents_trigger;
            // iterate through templateFileListVector to find the correct schema
            for (int i = 0; (i < templateFileListVector.size()) && (valid == 0); i++) {
                templateRow = (Vector) templateFileListVector.get(i);
                if (!templateRow.isEmpty()) {
                    if (((String) templateRow.get(0)).equals(schemaName)) // found schema
                    {
                        valid = 1;
                        ttype = schemaName;
                        // skip template name, already got it; entries come in groups of three
                        for (int tempDataIndex = 1; tempDataIndex < templateRow.size(); tempDataIndex += 3) // check contents and get stuff
                        {
                            // Unknown property kinds are skipped without notice; the index still
                            // advances by three.
                            property = (String) templateRow.get(tempDataIndex);

                            if (property.equals("TriggerText")) // build the trigger text box
                            {
                                textCount = true;
                                triggerTextLabel = new JLabel((String) templateRow.get(tempDataIndex + 1) + ": ");
                                triggerTextLabel.setPreferredSize(new Dimension(92, 16));
                                // A size of 1 gives a single-line JTextField; any other value
                                // gives a wrapped JTextArea inside a 260 by 100 scroll pane, with
                                // a preferred height of 20 pixels per unit, so 3 gives 60.
                                int propertyValue = ((Double) templateRow.get(tempDataIndex + 2)).intValue();
                                if (propertyValue == 1) {
                                    triggerText = new JTextField();   // 1 row of HEIGHT 20
                                    triggerText.setMinimumSize(new java.awt.Dimension(260, 20));
                                    triggerText.setPreferredSize(new java.awt.Dimension(260, 20));
                                    rowCount++;
                                } else { // we have a multicolumn field
                                    // JTextArea's constructor takes rows then columns, so this
                                    // asks for 80 rows and propertyValue columns; the explicit
                                    // preferred size set below replaces the size those would give.
                                    triggerText = new JTextArea(80, propertyValue);
                                    triggerTextScrollPane = new JScrollPane();
                                    triggerTextScrollPane.setPreferredSize(new java.awt.Dimension(260, 100));
                                    triggerTextScrollPane.setMinimumSize(new java.awt.Dimension(260, 100));
                                    triggerTextScrollPane.setViewportView(triggerText);
                                    ((JTextArea) triggerText).setLineWrap(true);
                                    ((JTextArea) triggerText).setWrapStyleWord(true);
                                    ((JTextArea) triggerText).setMinimumSize(new java.awt.Dimension(260, (20 * propertyValue)));
                                    ((JTextArea) triggerText).setPreferredSize(new java.awt.Dimension(260, (20 * propertyValue)));
                                    rowCount += 5;
                                }
                                rowCount++;
                            } else if (property.equals("SecondTriggerText"))// build the trigger textbox 2
                            {
                                text2Count = true;
                                triggerText2Label = new JLabel((String) templateRow.get(tempDataIndex + 1) + ": ");
                                int propertyValue = ((Double) templateRow.get(tempDataIndex + 2)).intValue();
                                if (propertyValue == 1) {
                                    triggerText2 = new JTextField();
                                    triggerText2.setPreferredSize(new java.awt.Dimension(260, 20));
                                    triggerText2.setMinimumSize(new java.awt.Dimension(260, 20));
                                    rowCount++;
                                } else  // we have a multicolumn field
                                {
                                    triggerText2 = new JTextArea(80, propertyValue);
                                    triggerText2ScrollPane = new JScrollPane();
                                    triggerText2ScrollPane.setPreferredSize(new java.awt.Dimension(260, 100));
                                    triggerText2ScrollPane.setMinimumSize(new java.awt.Dimension(260, 100));
                                    triggerText2ScrollPane.setViewportView(triggerText2);
                                    ((JTextArea) triggerText2).setLineWrap(true);
                                    ((JTextArea) triggerText2).setWrapStyleWord(true);
                                    ((JTextArea) triggerText2).setMinimumSize(new java.awt.Dimension(260, (20 * propertyValue)));
                                    ((JTextArea) triggerText2).setPreferredSize(new java.awt.Dimension(260, (20 * propertyValue)));
                                    rowCount += 5;
                                }
                            } else if (property.equals("Parameter")) // build another param
                            {
                                // Only the label text is read for a Parameter; the third element
                                // of its group is not used.
                                paramLabel[paramCount] = new JLabel((String) templateRow.get(tempDataIndex + 1) + ": ");
                                paramValues[paramCount] = new JTextField();
                                paramValues[paramCount].setMinimumSize(new java.awt.Dimension(260, 20));
                                paramValues[paramCount].setPreferredSize(new java.awt.Dimension(260, 20));
                                paramCount++;
                                rowCount++;
                            }
                        } // for
                    } // if
                } // if			
            } // for
        }  // constructor	    	
        /**
         * triggerText exists only if the template listed TriggerText; Load calls this only after
         * reading non-empty text.
         */
        public void setTriggerText(String s) {
            triggerText.setText(s);
        }

        public void setSecondTriggerText(String s) {
            triggerText2.setText(s);

        }

        /**
         * Values arrive in order. The counter advances even when the slot is null, so a value
         * beyond the template's parameter count is dropped.
         */
        public void setParameter(String s) {
            if (paramValues[paramLoadCount] != null) {
                paramValues[paramLoadCount].setText(s);

            }
            paramLoadCount++;

        }

        /**
         * Only non-empty values produce lines, so a blank field is left out of the saved block
         * rather than saved empty, and Load then leaves that field blank.
         */
        public String toString() {
            StringBuffer sb = new StringBuffer();

            // stuff ONLY if text lengths > 0
            if (textCount) // if we have a triggerText
            {
                if (triggerText.getText().length() > 0) // and it has stuff in it
                {
                    sb.append("\t\tTriggerText: " + triggerText.getText() + " :end\n");

                }

            }  // textcount

            if (text2Count) // do we have a trigger text 2?
            {
                if (triggerText2.getText().length() > 0) // and its not empty
                {
                    sb.append("\t\tSecondTriggerText: " + triggerText2.getText() + " :end\n");

                }

            }  // text2count

            for (int i = 0; i < paramCount; i++) // for all parameters
            {
                if (paramValues[i].getText().length() > 0) /// but only if they have text
                {
                    sb.append("\t\tParameter: " + paramValues[i].getText() + " :end\n");

                }

            }  // param check          

            return sb.toString();
        }

        /**
         * Clears cPanel, adds the header label, then adds label and field pairs. Every field uses
         * REMAINDER width, so each pair ends its row and the next label starts a new one: header,
         * trigger text, second text, then parameters in order.
         */
        public void setPanel(JPanel cPanel) {

            int tempPanelSizeDY = ((rowCount + 1) * 20);

            java.awt.GridBagConstraints gridBagConstraints20 = null;

            cPanel.removeAll();

            // The panel size is fixed at 370 by 330 whatever rowCount is.
            cPanel.setMinimumSize(new java.awt.Dimension(370, 330));
            cPanel.setPreferredSize(new java.awt.Dimension(370, 330));

            // paramListLabel is the outer form's label; it is added again because removeAll has
            // just detached it.
            paramListLabel.setPreferredSize(new java.awt.Dimension(370, 20));
            paramListLabel.setText("Parameter List:");

            gridBagConstraints20 = new java.awt.GridBagConstraints();
            gridBagConstraints20.gridy = 1;
            gridBagConstraints20.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints20.anchor = GridBagConstraints.CENTER;
            cPanel.add(paramListLabel, gridBagConstraints20);

            // iterate through the components and add them all
            if (triggerText != null) // first panel
            {
                gridBagConstraints20 = new java.awt.GridBagConstraints();
                gridBagConstraints20.anchor = GridBagConstraints.NORTH;
                gridBagConstraints20.gridx = GridBagConstraints.RELATIVE;
                gridBagConstraints20.gridy = GridBagConstraints.RELATIVE;
                cPanel.add(triggerTextLabel, gridBagConstraints20);

                gridBagConstraints20 = new java.awt.GridBagConstraints();
                gridBagConstraints20.gridwidth = GridBagConstraints.REMAINDER;
                gridBagConstraints20.gridx = GridBagConstraints.RELATIVE;
                gridBagConstraints20.gridy = GridBagConstraints.RELATIVE;
                gridBagConstraints20.fill = GridBagConstraints.BOTH;

                // A multi-line area is added through its scroll pane, which holds the area as its
                // view; adding the area itself would move it out of that pane.
                if (triggerText instanceof JTextArea) {
                    cPanel.add(triggerTextScrollPane, gridBagConstraints20);
                } else {
                    cPanel.add(triggerText, gridBagConstraints20);
                }
            }
            if (triggerText2 != null) {
                gridBagConstraints20 = new java.awt.GridBagConstraints();
                gridBagConstraints20.gridx = GridBagConstraints.RELATIVE;
                gridBagConstraints20.gridy = GridBagConstraints.RELATIVE;
                cPanel.add(triggerText2Label, gridBagConstraints20);

                gridBagConstraints20 = new java.awt.GridBagConstraints();
                gridBagConstraints20.gridwidth = GridBagConstraints.REMAINDER;
                gridBagConstraints20.gridx = GridBagConstraints.RELATIVE;
                gridBagConstraints20.gridy = GridBagConstraints.RELATIVE;
                gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;

                if (triggerText2 instanceof JTextArea) {
                    cPanel.add(triggerText2ScrollPane, gridBagConstraints20);
                } else {
                    cPanel.add(triggerText2, gridBagConstraints20);
                }
            }
            for (int i = 0; i < paramCount; i++) {
                gridBagConstraints20 = new java.awt.GridBagConstraints();
                gridBagConstraints20.anchor = GridBagConstraints.EAST;
                gridBagConstraints20.gridx = GridBagConstraints.RELATIVE;
                gridBagConstraints20.gridy = GridBagConstraints.RELATIVE;
                cPanel.add(paramLabel[i], gridBagConstraints20);

                gridBagConstraints20 = new java.awt.GridBagConstraints();
                gridBagConstraints20.gridwidth = GridBagConstraints.REMAINDER;
                gridBagConstraints20.anchor = GridBagConstraints.WEST;
                gridBagConstraints20.gridx = GridBagConstraints.RELATIVE;
                gridBagConstraints20.gridy = GridBagConstraints.RELATIVE;
                gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
                cPanel.add(paramValues[i], gridBagConstraints20);
            }  // listing panel
        } // setPanel
    } // triggerType    	

    /**
     * True while code fills the class combo or loads a block, so
     * triggerClassComboBoxActionPerformed then does nothing.
     */
    private boolean maskEvents = false;
    private javax.swing.JPanel SlavePanel;
    /**
     * Uppercase condition names taken from the firing expression; loadConditionVector clears and
     * refills this same object.
     */
    private Vector conditionVector = new Vector();
    private JTextField condVal1;
    private JTextField condVal2;
    private JTextField condVal3;
    private JTextField condVal4;
    private JTextField condVal5;
    private JTextField condVal6;
    private JTextField condVal7;
    /**
     * Thirty slots, of which only indexes 0 to 6 are ever filled (condVal1 to condVal7).
     */
    private JTextField[] condValArray = new JTextField[30];
    private javax.swing.JPanel conditionListPanel;
    private javax.swing.JTextField conditionListTextField;
    private javax.swing.JPanel conditionPanel;
    private javax.swing.JPanel conditionTablePanel;
    private javax.swing.JPanel convenienceListingPanel;
    private javax.swing.JLabel firingConditionLabel;
    private javax.swing.JLabel fixedDelayLabel;
    private javax.swing.JTextField fixedDelayTextField;
    private javax.swing.JLabel frequencyLabel;
    private javax.swing.JTextField frequencyTextField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JTextField nameTextField;
    private javax.swing.JLabel paramListLabel;
    private javax.swing.JPanel paramPanel;
    private javax.swing.JLabel randomDelayLabel;
    private javax.swing.JTextField randomDelayTextField;
    private javax.swing.JButton refreshButton;
    private javax.swing.JCheckBox runsWhilePausedCheckbox;
    private javax.swing.JComboBox slaveComboBox;
    private javax.swing.JComboBox slaveComboBox2;
    private javax.swing.JComboBox slaveComboBox3;
    private javax.swing.JPanel stdPanel;
    private javax.swing.JComboBox triggerClassComboBox;
    private javax.swing.JLabel triggerClassLabel;
    private javax.swing.JPanel triggerFiringPanel;
    private javax.swing.JPanel triggerInfoPanel;
    private javax.swing.JPanel triggerPanel;
    private javax.swing.JScrollPane triggerScrollPane;
    private transient ObjectInputStream input;
    /**
     * Replaced with InitManager.fileContents_trigger by populateStaticSourceLists; the empty
     * Vector made in the constructor only serves until then.
     */
    private Vector triggerINIVec;
    private Scenario mScenario;
    private MakeTable triggerTable;
    private JTextField[] paramTextField;
    private JLabel[] paramLabel;
    /**
     * Package-private and null until a class is selected or loaded; toString and validateMsc both
     * need it set.
     */
    TriggerType triggerType;
    /**
     * True only while populateDynamicSourceLists is running.
     */
    private boolean populate;
}
