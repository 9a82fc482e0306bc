/*
 * Builds a Swing panel for editing one procedural-settings element of a scenario. The element
 * holds checkbox policies, password rules, secrecy and integrity label bounds, and a table of
 * user/group access entries. Load reads keyed "Key: value :end" text from a StreamTokenizer into
 * the widgets, and toString and saveToString write the same widgets back out in that layout, so
 * the widgets themselves hold most of the settings. Access rows are kept twice: psTable shows them
 * and psTableData holds them as six-element arrays, and adding, removing, loading and clearing all
 * change both together. populateDynamicSourceLists fills the user and group choices from set files
 * under a data path, then hands on to ScenarioElementBase.
 */
package RENVEVAN;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

//Procedural Settings Panel

public class ProceduralSettings extends ScenarioElementBase {

   /**
    * Add copies the six acl combo selections into a new row of psTable and psTableData.
    */
   private JButton aclAddButton;
   /**
    * Control, execute, read and write boxes each get the choices Y, N and X in the constructor.
    */
   private JComboBox aclControlComboBox;
   private JLabel aclControlLabel;
   private JComboBox aclExecuteComboBox;
   private JLabel aclExecuteLabel;
   /**
    * Group choices come only from DAC Group set files; unlike the user box, no "*" entry is added.
    */
   private JComboBox aclGroupComboBox;
   private JLabel aclGroupLabel;
   private JPanel aclPanel;
   private JComboBox aclReadComboBox;
   private JLabel aclReadLabel;
   private JButton aclRemoveButton;
   private JPanel aclSecPanel;
   /**
    * User choices start with "*", followed by every user name loaded in
    * populateDynamicSourceLists.
    */
   private JComboBox aclUserComboBox;
   private JLabel aclUserLabel;
   private JComboBox aclWriteComboBox;
   private JLabel aclWriteLabel;
   private JCheckBox applyPatchesCheckBox;
   private JCheckBox autoAVCheckBox;
   private JPanel boolPanel;
   private JPanel boxesPanel;
   /**
    * Each checkbox is stored in the saved text as a true/false value under its own key.
    */
   private JCheckBox holdsUserAssetCheckBox;
   private JCheckBox leaveMachinesOnCheckBox;
   private JCheckBox lockOrLogoffCheckBox;
   /**
    * The four label boxes are editable, so a typed label not in the list can be selected and
    * saved.
    */
   private JComboBox mlMaxIntegrityComboBox;
   private JLabel mlMaxIntegrityLabel;
   private JComboBox mlMaxSecrecyComboBox;
   private JLabel mlMaxSecrecyLabel;
   private JComboBox mlMinIntegrityComboBox;
   private JLabel mlMinIntegrityLabel;
   private JComboBox mlMinSecrecyComboBox;
   private JLabel mlMinSecrecyLabel;
   private JLabel nameLabel;
   /**
    * Not editable by the user; its text is set only by Load or setNameTextField.
    */
   private JTextField nameTextField;
   private JCheckBox noEmailAttachmentExeCheckBox;
   private JCheckBox noExternalSoftwareCheckBox;
   private JCheckBox noMediaLeaveZoneCheckBox;
   private JCheckBox noPhysicalModsCheckBox;
   private JCheckBox noUseOfModemsCheckBox;
   private JCheckBox noWebMailCheckBox;
   /**
    * Items are filled by populateStaticSourceLists; clearAll resets this box to "never".
    */
   private JComboBox passChangeFreqComboBox;
   private JLabel passChangeFreqLabel;
   private JComboBox passCharSetComboBox;
   private JLabel passCharSetLabel;
   /**
    * Load maps a saved "true" to "none" before selecting, so "true" never becomes the shown
    * length.
    */
   private JComboBox passLengthComboBox;
   private JLabel passLengthLabel;
   private JPanel passwordPanel;
   private JPanel proceduralSettingsPanel;
   private JScrollPane proceduralSettingsScrollPane;
   private JCheckBox protectWithACLCheckBox;
   /**
    * Host panel handed to MakeTable; it is sized 700 by 150 and placed between the Add and Remove
    * buttons.
    */
   private JPanel psTablePanel;
   private JPanel secIntSettingsPanel;
   /**
    * updateAVCheckBox and autoAVCheckBox both feed the same UpdateAntiVirus key, as "Regular" and
    * "Automatic" respectively.
    */
   private JCheckBox updateAVCheckBox;
   private JCheckBox userBackupCheckBox;
   private JCheckBox writeDownPassCheckBox;
   
   /**
    * Marked transient, so Java serialization skips it.
    */
   private transient ObjectInputStream input;
   private Scenario mScenario;
   private AccessControlList mACL;
   /**
    * Read by reInitLists; nothing in this class adds entries to it.
    */
   private Vector aclTotalAccessListVec;
   /**
    * One Object[6] per table row, in the same order as psTable rows (user, group, read, write,
    * control, execute); aclRemoveButtonActionPerformed uses one selected index for both, so every
    * add must go to both.
    */
   private Vector psTableData;
   private MakeTable psTable;
   /**
    * Raised to true while populateDynamicSourceLists refills the user and group boxes and lowered
    * before the base class call.
    */
   private boolean populate=false;
   
   public ProceduralSettings()
   {
      super();
      // Widgets must exist before the Y/N/X items below are added and before psTablePanel is
      // handed to MakeTable.
      initComponents();
   
      aclTotalAccessListVec=new Vector();
      // Y is added first to each permission box, so with the default combo model Y starts selected
      // and these boxes are never empty when Add reads them.
      aclControlComboBox.addItem("Y");
      aclControlComboBox.addItem("N");
      aclControlComboBox.addItem("X");
      aclExecuteComboBox.addItem("Y");
      aclExecuteComboBox.addItem("N");
      aclExecuteComboBox.addItem("X");
      aclReadComboBox.addItem("Y");
      aclReadComboBox.addItem("N");
      aclReadComboBox.addItem("X");
      aclWriteComboBox.addItem("Y");
      aclWriteComboBox.addItem("N");
      aclWriteComboBox.addItem("X");
      psTableData=new Vector();
      // Column order here must match the six-slot arrays built in aclAddButtonActionPerformed and
      // Load, and the column indexes read in aclList_toString.
      psTable=new MakeTable(psTablePanel, 600, new String[]{"User", "Group", "Read", "Write","Cntrol", "Execute"});
      // Row 0 is dropped at once, before any access entry exists, so the table starts in step with
      // the empty psTableData.
      psTable.removeRow(0);
      populateStaticSourceLists();
     
      // Registers the label boxes with the base class: min and max boxes share a category, so both
      // secrecy boxes take "Secrecy" and both integrity boxes take "Integrity".
      comboItems = new ScenarioElementBase.ComboItem[4];
      comboItems[0] = new ScenarioElementBase.ComboItem("Secrecy", mlMinSecrecyComboBox,true);
      comboItems[1] = new ScenarioElementBase.ComboItem("Integrity", mlMinIntegrityComboBox,true);
      comboItems[2] = new ScenarioElementBase.ComboItem("Secrecy", mlMaxSecrecyComboBox,true);
      comboItems[3] = new ScenarioElementBase.ComboItem("Integrity", mlMaxIntegrityComboBox,true);
      // Ties column 0 of psTable to the "User" category and column 1 to "DAC Group" for the base
      // class.
      tableItems = new ScenarioElementBase.TableItem[2];
      tableItems[0] = new ScenarioElementBase.TableItem("User", psTable, 0);
      tableItems[1] = new ScenarioElementBase.TableItem("DAC Group", psTable, 1);
    }
   
   /**
    * Returns every widget and the access rows to an empty state; Load only sets the keys it finds
    * and only appends rows, so calling this first keeps an earlier element's values from carrying
    * over.
    */
   public void clearAll()
   {
      psTable.clearAll();
      applyPatchesCheckBox.setSelected(false);
      autoAVCheckBox.setSelected(false);
      holdsUserAssetCheckBox.setSelected(false);
      leaveMachinesOnCheckBox.setSelected(false);
      lockOrLogoffCheckBox.setSelected(false);
      noEmailAttachmentExeCheckBox.setSelected(false);
      noExternalSoftwareCheckBox.setSelected(false);
      noMediaLeaveZoneCheckBox.setSelected(false);
      noPhysicalModsCheckBox.setSelected(false);
      noUseOfModemsCheckBox.setSelected(false);
      noWebMailCheckBox.setSelected(false);
      noExternalSoftwareCheckBox.setSelected(false);
      protectWithACLCheckBox.setSelected(false);
      updateAVCheckBox.setSelected(false);
      autoAVCheckBox.setSelected(false);
      userBackupCheckBox.setSelected(false);
      writeDownPassCheckBox.setSelected(false);
      // The password defaults match the first items populateStaticSourceLists adds: "none", "any"
      // and "never".
      passLengthComboBox.setSelectedItem("none");
      nameTextField.setText("");
      // Null clears the selection of the editable label boxes, so toString skips them as long as
      // SU.comboValue rejects an empty box.
      mlMaxSecrecyComboBox.setSelectedItem(null);
      mlMinSecrecyComboBox.setSelectedItem(null);
      mlMaxIntegrityComboBox.setSelectedItem(null);
      mlMinIntegrityComboBox.setSelectedItem(null);
      passCharSetComboBox.setSelectedItem("any");
      passChangeFreqComboBox.setSelectedItem("never");
      // Emptied together with psTable.clearAll above to keep the two row stores the same length.
      psTableData.removeAllElements();
   }
   /**
    * Creates each widget and lays it out with GridBagLayout; the nested panels stack as name,
    * password, allocation and boolean sections.
    */
   private void initComponents()
    {
      proceduralSettingsScrollPane = new JScrollPane();
      proceduralSettingsPanel = new JPanel();
      boxesPanel = new JPanel();
      nameLabel = new JLabel();
      nameTextField = new JTextField();
      boolPanel = new JPanel();
      holdsUserAssetCheckBox = new JCheckBox();
      noUseOfModemsCheckBox = new JCheckBox();
      noExternalSoftwareCheckBox = new JCheckBox();
      noEmailAttachmentExeCheckBox = new JCheckBox();
      lockOrLogoffCheckBox = new JCheckBox();
      writeDownPassCheckBox = new JCheckBox();
      protectWithACLCheckBox = new JCheckBox();
      noPhysicalModsCheckBox = new JCheckBox();
      noWebMailCheckBox = new JCheckBox();
      noMediaLeaveZoneCheckBox = new JCheckBox();
      updateAVCheckBox = new JCheckBox();
      autoAVCheckBox = new JCheckBox();
      applyPatchesCheckBox = new JCheckBox();
      leaveMachinesOnCheckBox = new JCheckBox();
      userBackupCheckBox = new JCheckBox();
      aclSecPanel = new JPanel();
      secIntSettingsPanel = new JPanel();
      mlMaxSecrecyLabel = new JLabel();
      mlMaxSecrecyComboBox = new JComboBox();
      mlMinSecrecyLabel = new JLabel();
      mlMinSecrecyComboBox = new JComboBox();
      mlMaxIntegrityLabel = new JLabel();
      mlMaxIntegrityComboBox = new JComboBox();
      mlMinIntegrityLabel = new JLabel();
      mlMinIntegrityComboBox = new JComboBox();
      aclPanel = new JPanel();
      aclUserLabel = new JLabel();
      aclGroupLabel = new JLabel();
      aclReadLabel = new JLabel();
      aclWriteLabel = new JLabel();
      aclControlLabel = new JLabel();
      aclExecuteLabel = new JLabel();
      aclUserComboBox = new JComboBox();
      aclGroupComboBox = new JComboBox();
      aclReadComboBox = new JComboBox();
      aclWriteComboBox = new JComboBox();
      aclControlComboBox = new JComboBox();
      aclExecuteComboBox = new JComboBox();
      aclAddButton = new JButton();
      psTablePanel = new JPanel();
      aclRemoveButton = new JButton();
      passwordPanel = new JPanel();
      passCharSetLabel = new JLabel();
      passCharSetComboBox = new JComboBox();
      passLengthLabel = new JLabel();
      passLengthComboBox = new JComboBox();
      passChangeFreqLabel = new JLabel();
      passChangeFreqComboBox = new JComboBox();

      // One row of one cell, so the scroll pane added at the end fills the whole panel.
      setLayout(new java.awt.GridLayout(1, 0));

      setPreferredSize(new java.awt.Dimension(1026, 753));
      proceduralSettingsPanel.setLayout(new java.awt.GridBagLayout());

      proceduralSettingsPanel.setPreferredSize(new java.awt.Dimension(1025, 762));
      boxesPanel.setLayout(new java.awt.GridBagLayout());

      nameLabel.setLabelFor(nameTextField);
      nameLabel.setText("Procedural Settings Name:");
      java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
      gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
      boxesPanel.add(nameLabel, gridBagConstraints1);

      nameTextField.setEditable(false);
      nameTextField.setMinimumSize(new java.awt.Dimension(300, 21));
      nameTextField.setPreferredSize(new java.awt.Dimension(300, 20));
      boxesPanel.add(nameTextField, new java.awt.GridBagConstraints());

      // boxesPanel uses relative placement with REMAINDER width; the other sections take explicit
      // rows 1, 2 and 6, which GridBagLayout stacks in that order with no gap for the unused rows.
      java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
      gridBagConstraints2.gridwidth = java.awt.GridBagConstraints.REMAINDER;
      proceduralSettingsPanel.add(boxesPanel, gridBagConstraints2);

      boolPanel.setLayout(new java.awt.GridBagLayout());

      // Boolean checkboxes sit in two columns; screen order follows gridy, not the order of these
      // statements: column 0 uses rows 0 to 6 and column 1 rows 0 to 7.
      boolPanel.setBorder(new javax.swing.border.TitledBorder(" boolean procedural settings"));
      holdsUserAssetCheckBox.setText("Users private assets are stored on this machine");
      java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 0;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(holdsUserAssetCheckBox, gridBagConstraints3);

      noUseOfModemsCheckBox.setText("Users are instructed to not connect phone lines to modem ports");
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 6;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(noUseOfModemsCheckBox, gridBagConstraints3);

      noExternalSoftwareCheckBox.setText("Users are instructed to not introduce software from sources external to the enterprise");
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 5;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(noExternalSoftwareCheckBox, gridBagConstraints3);

      noEmailAttachmentExeCheckBox.setText("Users are instructed to not open executable mail attachments");
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 4;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(noEmailAttachmentExeCheckBox, gridBagConstraints3);

      lockOrLogoffCheckBox.setText("Workstation should be locked/logged off when user is not present");
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 3;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(lockOrLogoffCheckBox, gridBagConstraints3);

      writeDownPassCheckBox.setText("Passwords may be written down and kept in accessible areas");
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 2;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(writeDownPassCheckBox, gridBagConstraints3);

      protectWithACLCheckBox.setText("Users should protect information on this mahine with ACLs");
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 1;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(protectWithACLCheckBox, gridBagConstraints3);

      noPhysicalModsCheckBox.setText("Users are instructed to not make any physical modifications to the component");
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 1;
      gridBagConstraints3.gridy = 6;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(noPhysicalModsCheckBox, gridBagConstraints3);

      noWebMailCheckBox.setText("Users are instructed to not use personal web mail from enterprise systems");
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 1;
      gridBagConstraints3.gridy = 0;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(noWebMailCheckBox, gridBagConstraints3);

      noMediaLeaveZoneCheckBox.setText("Users are instructed to not take media out of this zone");
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 1;
      gridBagConstraints3.gridy = 1;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(noMediaLeaveZoneCheckBox, gridBagConstraints3);

      updateAVCheckBox.setText("Update antivirus regulary");
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 1;
      gridBagConstraints3.gridy = 2;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(updateAVCheckBox, gridBagConstraints3);

      autoAVCheckBox.setText("Automatic Antivirus Updates");
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 1;
      gridBagConstraints3.gridy = 3;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(autoAVCheckBox, gridBagConstraints3);

      applyPatchesCheckBox.setText("Users are responsible for applying patches");
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 1;
      gridBagConstraints3.gridy = 4;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(applyPatchesCheckBox, gridBagConstraints3);

      leaveMachinesOnCheckBox.setText("Users leave workstations powered on to permit remote updates and configuration");
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 1;
      gridBagConstraints3.gridy = 5;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(leaveMachinesOnCheckBox, gridBagConstraints3);

      userBackupCheckBox.setText("Users are required to back up their own data on this component");
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 1;
      gridBagConstraints3.gridy = 7;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      boolPanel.add(userBackupCheckBox, gridBagConstraints3);

      // Row 6 of the outer panel, placed below the allocation section in row 2.
      gridBagConstraints2 = new java.awt.GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 6;
      gridBagConstraints2.gridwidth = java.awt.GridBagConstraints.REMAINDER;
      proceduralSettingsPanel.add(boolPanel, gridBagConstraints2);

      aclSecPanel.setLayout(new java.awt.GridBagLayout());

      aclSecPanel.setBorder(new javax.swing.border.TitledBorder("Allocation of Assets to Components"));
      aclSecPanel.setPreferredSize(new java.awt.Dimension(747, 462));
      secIntSettingsPanel.setLayout(new java.awt.GridBagLayout());

      // Labels sit in column 0 anchored east and combos in column 1 anchored west, so each label
      // lines up against its box, in rows 1 to 4.
      secIntSettingsPanel.setBorder(new javax.swing.border.TitledBorder("Allocation By Label"));
      mlMaxSecrecyLabel.setText("Max Secrecy:");
      java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 1;
      gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
      secIntSettingsPanel.add(mlMaxSecrecyLabel, gridBagConstraints4);

      mlMaxSecrecyComboBox.setEditable(true);
      mlMaxSecrecyComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
      mlMaxSecrecyComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
               mlMaxSecrecyComboBoxActionPerformed(evt);
            }
         });

      gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 1;
      gridBagConstraints4.gridy = 1;
      gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
      secIntSettingsPanel.add(mlMaxSecrecyComboBox, gridBagConstraints4);

      mlMinSecrecyLabel.setText("Min Secrecy:");
      gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 2;
      gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
      secIntSettingsPanel.add(mlMinSecrecyLabel, gridBagConstraints4);

      mlMinSecrecyComboBox.setEditable(true);
      mlMinSecrecyComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
      mlMinSecrecyComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
               mlMinSecrecyComboBoxActionPerformed(evt);
            }
         });

      gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 1;
      gridBagConstraints4.gridy = 2;
      gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
      secIntSettingsPanel.add(mlMinSecrecyComboBox, gridBagConstraints4);

      mlMaxIntegrityLabel.setText("Max Integrity:");
      gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 3;
      gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
      secIntSettingsPanel.add(mlMaxIntegrityLabel, gridBagConstraints4);

      mlMaxIntegrityComboBox.setEditable(true);
      mlMaxIntegrityComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
      mlMaxIntegrityComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
               mlMaxIntegrityComboBoxActionPerformed(evt);
            }
         });

      gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 1;
      gridBagConstraints4.gridy = 3;
      gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
      secIntSettingsPanel.add(mlMaxIntegrityComboBox, gridBagConstraints4);

      mlMinIntegrityLabel.setText("Min Integrity:");
      gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 4;
      gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
      secIntSettingsPanel.add(mlMinIntegrityLabel, gridBagConstraints4);

      mlMinIntegrityComboBox.setEditable(true);
      mlMinIntegrityComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
      mlMinIntegrityComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
               mlMinIntegrityComboBoxActionPerformed(evt);
            }
         });

      gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 1;
      gridBagConstraints4.gridy = 4;
      gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
      secIntSettingsPanel.add(mlMinIntegrityComboBox, gridBagConstraints4);

      aclSecPanel.add(secIntSettingsPanel, new java.awt.GridBagConstraints());

      // Column headers are in row 3, the matching input boxes in row 4, Add in row 6, the table in
      // row 7 and Remove in row 8, all in columns 0 to 5.
      aclPanel.setLayout(new java.awt.GridBagLayout());

      aclPanel.setBorder(new javax.swing.border.TitledBorder("Allocation by Intended DAC"));
      aclPanel.setMinimumSize(new java.awt.Dimension(712, 262));
      aclUserLabel.setLabelFor(aclUserComboBox);
      aclUserLabel.setText("User");
      java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 3;
      aclPanel.add(aclUserLabel, gridBagConstraints5);

      aclGroupLabel.setLabelFor(aclGroupComboBox);
      aclGroupLabel.setText("Group");
      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 1;
      gridBagConstraints5.gridy = 3;
      aclPanel.add(aclGroupLabel, gridBagConstraints5);

      aclReadLabel.setLabelFor(aclReadComboBox);
      aclReadLabel.setText("Read");
      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 2;
      gridBagConstraints5.gridy = 3;
      aclPanel.add(aclReadLabel, gridBagConstraints5);

      aclWriteLabel.setLabelFor(aclWriteComboBox);
      aclWriteLabel.setText("Write");
      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 3;
      gridBagConstraints5.gridy = 3;
      aclPanel.add(aclWriteLabel, gridBagConstraints5);

      aclControlLabel.setLabelFor(aclControlComboBox);
      aclControlLabel.setText("Control");
      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 4;
      gridBagConstraints5.gridy = 3;
      aclPanel.add(aclControlLabel, gridBagConstraints5);

      aclExecuteLabel.setLabelFor(aclExecuteComboBox);
      aclExecuteLabel.setText("Execute");
      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 5;
      gridBagConstraints5.gridy = 3;
      aclPanel.add(aclExecuteLabel, gridBagConstraints5);

      aclUserComboBox.setEditable(true);
      aclUserComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
      aclUserComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
               aclUserComboBoxActionPerformed(evt);
            }
         });

      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 4;
      aclPanel.add(aclUserComboBox, gridBagConstraints5);

      aclGroupComboBox.setEditable(true);
      aclGroupComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
      aclGroupComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
               aclGroupComboBoxActionPerformed(evt);
            }
         });

      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 1;
      gridBagConstraints5.gridy = 4;
      aclPanel.add(aclGroupComboBox, gridBagConstraints5);

      aclReadComboBox.setMinimumSize(new java.awt.Dimension(50, 21));
      aclReadComboBox.setPreferredSize(new java.awt.Dimension(100, 20));
      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 2;
      gridBagConstraints5.gridy = 4;
      aclPanel.add(aclReadComboBox, gridBagConstraints5);

      aclWriteComboBox.setMinimumSize(new java.awt.Dimension(50, 21));
      aclWriteComboBox.setPreferredSize(new java.awt.Dimension(100, 20));
      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 3;
      gridBagConstraints5.gridy = 4;
      aclPanel.add(aclWriteComboBox, gridBagConstraints5);

      aclControlComboBox.setMinimumSize(new java.awt.Dimension(50, 21));
      aclControlComboBox.setPreferredSize(new java.awt.Dimension(100, 20));
      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 4;
      gridBagConstraints5.gridy = 4;
      aclPanel.add(aclControlComboBox, gridBagConstraints5);

      aclExecuteComboBox.setMinimumSize(new java.awt.Dimension(50, 21));
      aclExecuteComboBox.setPreferredSize(new java.awt.Dimension(100, 20));
      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 5;
      gridBagConstraints5.gridy = 4;
      aclPanel.add(aclExecuteComboBox, gridBagConstraints5);

      aclAddButton.setText("Add");
      aclAddButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
               aclAddButtonActionPerformed(evt);
            }
         });

      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 6;
      gridBagConstraints5.gridwidth = java.awt.GridBagConstraints.REMAINDER;
      aclPanel.add(aclAddButton, gridBagConstraints5);

      psTablePanel.setMinimumSize(new java.awt.Dimension(700, 150));
      psTablePanel.setPreferredSize(new java.awt.Dimension(700, 150));
      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 7;
      gridBagConstraints5.gridwidth = java.awt.GridBagConstraints.REMAINDER;
      aclPanel.add(psTablePanel, gridBagConstraints5);

      aclRemoveButton.setText("Remove");
      aclRemoveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
               aclRemoveButtonActionPerformed(evt);
            }
         });

      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 8;
      gridBagConstraints5.gridwidth = java.awt.GridBagConstraints.REMAINDER;
      aclPanel.add(aclRemoveButton, gridBagConstraints5);

      gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 1;
      gridBagConstraints4.gridwidth = java.awt.GridBagConstraints.REMAINDER;
      // 20 pixels above and below separate the access panel from the label panel above it.
      gridBagConstraints4.insets = new java.awt.Insets(20, 0, 20, 0);
      aclSecPanel.add(aclPanel, gridBagConstraints4);

      gridBagConstraints2 = new java.awt.GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 2;
      proceduralSettingsPanel.add(aclSecPanel, gridBagConstraints2);

      // Character set, length and change frequency occupy rows 5, 6 and 7, with labels
      // east-anchored in column 0.
      passwordPanel.setLayout(new java.awt.GridBagLayout());

      passwordPanel.setBorder(new javax.swing.border.TitledBorder("Password Settings"));
      passwordPanel.setMinimumSize(new java.awt.Dimension(350, 90));
      passwordPanel.setPreferredSize(new java.awt.Dimension(350, 87));
      passCharSetLabel.setLabelFor(passCharSetComboBox);
      passCharSetLabel.setText("Password Character Set:");
      java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
      gridBagConstraints6.gridx = 0;
      gridBagConstraints6.gridy = 5;
      gridBagConstraints6.anchor = java.awt.GridBagConstraints.EAST;
      passwordPanel.add(passCharSetLabel, gridBagConstraints6);

      passCharSetComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
      gridBagConstraints6 = new java.awt.GridBagConstraints();
      gridBagConstraints6.gridx = 1;
      gridBagConstraints6.gridy = 5;
      gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
      passwordPanel.add(passCharSetComboBox, gridBagConstraints6);

      passLengthLabel.setLabelFor(passLengthComboBox);
      passLengthLabel.setText("Password Length:");
      gridBagConstraints6 = new java.awt.GridBagConstraints();
      gridBagConstraints6.gridx = 0;
      gridBagConstraints6.gridy = 6;
      gridBagConstraints6.anchor = java.awt.GridBagConstraints.EAST;
      passwordPanel.add(passLengthLabel, gridBagConstraints6);

      passLengthComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
      gridBagConstraints6 = new java.awt.GridBagConstraints();
      gridBagConstraints6.gridx = 1;
      gridBagConstraints6.gridy = 6;
      gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
      passwordPanel.add(passLengthComboBox, gridBagConstraints6);

      passChangeFreqLabel.setLabelFor(passChangeFreqComboBox);
      passChangeFreqLabel.setText("Password Change Frequency:");
      gridBagConstraints6 = new java.awt.GridBagConstraints();
      gridBagConstraints6.gridx = 0;
      gridBagConstraints6.gridy = 7;
      gridBagConstraints6.anchor = java.awt.GridBagConstraints.EAST;
      passwordPanel.add(passChangeFreqLabel, gridBagConstraints6);

      passChangeFreqComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
      gridBagConstraints6 = new java.awt.GridBagConstraints();
      gridBagConstraints6.gridx = 1;
      gridBagConstraints6.gridy = 7;
      gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
      passwordPanel.add(passChangeFreqComboBox, gridBagConstraints6);

      gridBagConstraints2 = new java.awt.GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 1;
      proceduralSettingsPanel.add(passwordPanel, gridBagConstraints2);

      proceduralSettingsScrollPane.setViewportView(proceduralSettingsPanel);

      add(proceduralSettingsScrollPane);

   }
   
   /**
    * Does nothing; it exists so the listeners added in initComponents and reInitListeners have a
    * target.
    */
   private void aclGroupComboBoxActionPerformed(java.awt.event.ActionEvent evt)
   {                           
   }
   
   private void aclUserComboBoxActionPerformed(java.awt.event.ActionEvent evt)
   {                           
   }
   /**
    * The four label-box handlers are empty, so choosing a label changes nothing until toString
    * reads the selection.
    */
   private void mlMinIntegrityComboBoxActionPerformed(java.awt.event.ActionEvent evt)
   {  
   }
   
   private void mlMaxIntegrityComboBoxActionPerformed(java.awt.event.ActionEvent evt)
   {
   }
   private void mlMinSecrecyComboBoxActionPerformed(java.awt.event.ActionEvent evt)
   {
   }

   private void mlMaxSecrecyComboBoxActionPerformed(java.awt.event.ActionEvent evt)
   {                           
   }
   /**
    * Removes the selected access row from both psTableData and psTable; with no selection the
    * index is -1 and nothing changes.
    */
   private void aclRemoveButtonActionPerformed(java.awt.event.ActionEvent evt)
   {
    int temp=psTable.getSelectedIndex();
      
    if (temp!=-1)
      {
         System.out.println("Removing index = "+temp);
         // indexOf compares the stored arrays by identity, so for distinct rows i is the last
         // position; for example with 3 rows i is 2.
         int i=psTableData.indexOf(psTableData.lastElement());
         System.out.println("Last index in psTableData = "+i);
         // When the last row is selected it is removed by object; any other selection is removed
         // by position, so both branches take out the row at the selected index.
         if (i==temp)
         {
            psTableData.remove(psTableData.lastElement());
         }
         else 
         {
            psTableData.remove(temp);
         }
         // The table row goes after the vector entry, keeping the two stores the same size.
         psTable.removeRow(temp);
      }
   }
   /**
    * Builds one row from the six acl boxes and appends it to the table and to psTableData in the
    * same order.
    */
   private void aclAddButtonActionPerformed(java.awt.event.ActionEvent evt)
   {
         Object obj[]=new Object[6];
      
         // User and group are kept as returned by the editable boxes; group is null when its box
         // has no items.
         obj[0]=aclUserComboBox.getSelectedItem();
         obj[1]=aclGroupComboBox.getSelectedItem();
         // Permission boxes always hold Y, N or X, so toString has a value here; for Y, N, X, Y
         // the row saves as mode "YNXY".
         obj[2]=aclReadComboBox.getSelectedItem().toString();
         obj[3]=aclWriteComboBox.getSelectedItem().toString();
         obj[4]=aclControlComboBox.getSelectedItem().toString();
         obj[5]=aclExecuteComboBox.getSelectedItem().toString();
         psTable.setupRow(obj);
         psTableData.addElement(obj);
      
   }
   
   /**
    * Reads "Key: value :end" pairs until an ":end" token or end of stream, setting one widget per
    * key; keys are matched ignoring case, so the "LockorLogoff:" that toString writes matches
    * "LockOrLogoff:".
    */
   public void Load(StreamTokenizer st)
   {
      try
      {
         // Advances to the first key; each branch below consumes its own value and readUntilColon
         // at the loop end moves to the next key.
         SU.readUntilColon(st);
           
         // Stops on end of stream or a bare ":end" token, which closes the block written by
         // saveToString.
         while ((st.ttype != StreamTokenizer.TT_EOF) && !(st.sval.equals(":end")) )
         {
            if (st.ttype==StreamTokenizer.TT_EOL) // if end of line
            {
               st.nextToken(); // skip it
            }        
            else if (st.sval.equalsIgnoreCase("Name:"))
            {
               String name=SU.readToEndOneStr(st);
               nameTextField.setText(name);
            }
            else if (st.sval.equalsIgnoreCase("HoldsUserAsset:")) 
            {
               boolean b=SU.readToEndOneBoolean(st);
               holdsUserAssetCheckBox.setSelected(b);
            }
            else if (st.sval.equalsIgnoreCase("MaxSecrecyLabel:"))
            {
               String temp=SU.readToEndOneStr(st);
               mlMaxSecrecyComboBox.setSelectedItem(temp);
            }
            else if (st.sval.equalsIgnoreCase("MaxIntegrityLabel:"))
            {
               String temp=SU.readToEndOneStr(st);
               mlMaxIntegrityComboBox.setSelectedItem(temp);
            }
            else if (st.sval.equalsIgnoreCase("MinSecrecyLabel:"))
            {
               String temp=SU.readToEndOneStr(st);
               mlMinSecrecyComboBox.setSelectedItem(temp);
            }
            else if (st.sval.equalsIgnoreCase("MinIntegrityLabel:"))
            {
               String temp=SU.readToEndOneStr(st);
               mlMinIntegrityComboBox.setSelectedItem(temp);
            }
            else if (st.sval.equalsIgnoreCase("AccessList:"))
            {
               // An empty or missing value adds no row and reads no mode.
               String listString=SU.readToEndOneStrNoEOL(st);
               String user,group;
               if (listString==null || listString.equals("")) 
               {
               }
               else
               {
                  user=group=null;
                  Object newrow[]=new Object[6];
                  // A dot with text after it marks a group entry: "*.admins" has its dot at 1, the
                  // next character 'a' is not a space, so group is "admins" and user is "*"; a
                  // value with no dot, or one starting with a dot, is kept whole as the user with
                  // no group.
                  int index=listString.indexOf(".");
                  if (index>0 && index+1<listString.length() && listString.charAt(index+1)!=' ') 
                  {
                     group=listString.substring(index+1);
                     user="*";
                  }
                  else user=listString;
                  newrow[0]=user;
                  newrow[1]=group;
                  // In the layout aclList_toString writes, the AccessMode: key follows, so one
                  // token is stepped over before the mode value is read.
                  st.nextToken();
                  String tempmode=SU.readToEndOneStr(st);
                  // The mode is split into one letter per permission column: "YNXY" gives read Y,
                  // write N, control X, execute Y; a missing mode leaves those four slots null.
                  if(tempmode!=null && !tempmode.equals(""))
                  {
                     newrow[2]=tempmode.substring(0,1);
                     newrow[3]=tempmode.substring(1,2);
                     newrow[4]=tempmode.substring(2,3);
                     newrow[5]=tempmode.substring(3,4);
                  }
                  psTable.setupRow(newrow);
                  psTableData.addElement(newrow);
               }
            }
            else if (st.sval.equalsIgnoreCase("ProtectWithACL:"))
            {
               boolean b=SU.readToEndOneBoolean(st);
               protectWithACLCheckBox.setSelected(b);
            }
            else if (st.sval.equalsIgnoreCase("WriteDownPasswords:"))
            {
               boolean b=SU.readToEndOneBoolean(st);
               writeDownPassCheckBox.setSelected(b);
            }
            else if (st.sval.equalsIgnoreCase("LockOrLogoff:"))
            {
               boolean b=SU.readToEndOneBoolean(st);
               lockOrLogoffCheckBox.setSelected(b);
            }
            else if (st.sval.equalsIgnoreCase("PasswordLength:"))
            {
               String temp=SU.readToEndOneStr(st);
               // A saved "true" is shown as the "none" length choice.
               if (temp.equalsIgnoreCase("true")) temp="none";
               passLengthComboBox.setSelectedItem(temp);
            }
            else if (st.sval.equalsIgnoreCase("PasswordCharacterSet:"))
            {
               String temp=SU.readToEndOneStr(st);
               passCharSetComboBox.setSelectedItem(temp);
            }
            else if (st.sval.equalsIgnoreCase("PasswordChangeFrequency:"))
            {
               String temp=SU.readToEndOneStr(st);
               passChangeFreqComboBox.setSelectedItem(temp);
            }
            else if (st.sval.equalsIgnoreCase("NoEmailAttachmentExecute:"))
            {
               boolean b=SU.readToEndOneBoolean(st);
               noEmailAttachmentExeCheckBox.setSelected(b);
            }
            else if (st.sval.equalsIgnoreCase("NoExternalSoftware:"))
            {
               boolean b=SU.readToEndOneBoolean(st);
               noExternalSoftwareCheckBox.setSelected(b);
            }
            else if (st.sval.equalsIgnoreCase("NoUseOfModems:"))
            {
               boolean b=SU.readToEndOneBoolean(st);
               noUseOfModemsCheckBox.setSelected(b);
            }
            else if (st.sval.equalsIgnoreCase("NoWebMail:"))
            {
               boolean b=SU.readToEndOneBoolean(st);
               noWebMailCheckBox.setSelected(b);
            }
            else if (st.sval.equalsIgnoreCase("NoMediaLeaveZone:"))
            {
               boolean b=SU.readToEndOneBoolean(st);
               noMediaLeaveZoneCheckBox.setSelected(b);
            }
            else if (st.sval.equalsIgnoreCase("UpdateAntiVirus:"))
            {
               String temp=SU.readToEndOneStr(st);
               if (temp.equals("Regular")) updateAVCheckBox.setSelected(true);
               else if (temp.equals("Automatic")) autoAVCheckBox.setSelected(true);
            }
            else if (st.sval.equalsIgnoreCase("ApplyPatches:"))
            {
               boolean b=SU.readToEndOneBoolean(st);
               applyPatchesCheckBox.setSelected(b);
            }
            else if (st.sval.equalsIgnoreCase("LeaveMachinesOn:"))
            {
               boolean b=SU.readToEndOneBoolean(st);
               leaveMachinesOnCheckBox.setSelected(b);
            }
            else if (st.sval.equalsIgnoreCase("NoPhysicalModifications:"))
            {
               boolean b=SU.readToEndOneBoolean(st);
               noPhysicalModsCheckBox.setSelected(b);
            }
            else if (st.sval.equalsIgnoreCase("UserBackup:"))
            {
               boolean b=SU.readToEndOneBoolean(st);
               userBackupCheckBox.setSelected(b);
            }
         
            
            else System.out.println("unknown token: "+st.sval);
            SU.readUntilColon(st);
         }
         // Consumes the rest of the line after the closing ":end".
         SU.readToEOL(st);
      }
      catch (IOException e)
      {
         // On a read failure loading stops and the widgets keep whatever was set so far.
         System.out.println("io erro reading proc settings");
      }
   }

   public void Save()
   {
   }

   /**
    * Refills the three password boxes with fixed choices; removeAllItems first keeps repeated
    * calls from duplicating items.
    */
   public void populateStaticSourceLists()
   {
      passCharSetComboBox.removeAllItems();
      passCharSetComboBox.addItem("any");
      passCharSetComboBox.addItem("moderate");
      passCharSetComboBox.addItem("complex");
      passLengthComboBox.removeAllItems();
      passLengthComboBox.addItem("none");
      passLengthComboBox.addItem("short");
      passLengthComboBox.addItem("medium");
      passLengthComboBox.addItem("long");
      passChangeFreqComboBox.removeAllItems();
      passChangeFreqComboBox.addItem("never");
      passChangeFreqComboBox.addItem("twelve");
      passChangeFreqComboBox.addItem("six");
      passChangeFreqComboBox.addItem("two");
   }
   
   /**
    * Rebuilds the user and group choices from the set files named in the scenario, then lets the
    * base class fill its registered boxes and table columns.
    */
   public void populateDynamicSourceLists(String path, Scenario s)
   {
      String tempS;
      populate=true;
      mScenario=s;
      User tempUser;
      ScenarioElementSet tempSES=new ScenarioElementSet();
      // Each name in this scenarioManager entry is opened as a file under the "Reusable Sets
      // Library/User/" folder of path, so path must end with a separator.
      Vector tempV=(Vector)mScenario.scenarioManager.get(11);
      
      aclUserComboBox.removeAllItems();
      // "*" goes in first and survives every refill, giving the wildcard user that Load and
      // aclList_toString pair with a group.
      aclUserComboBox.addItem("*");
      for (int x=0;x<tempV.size();x++)
      {
         tempS=(String)tempV.get(x);
         tempSES=new ScenarioElementSet(new File (path+"Reusable Sets Library/User/"+tempS));
         // Every element in each user set is added by name, so a name found in two sets appears
         // twice.
         for (int x1=0;x1<tempSES.elementContainer.size();x1++)
         {
            tempUser=new User();
            tempUser=(User)tempSES.elementContainer.get(x1);
            aclUserComboBox.addItem(tempUser.getNameTextField());
         }
      }
      DACGroup tempGroup;
      Vector tempV1=(Vector)mScenario.scenarioManager.get(4);
      aclGroupComboBox.removeAllItems();
      for (int y=0;y<tempV1.size();y++)
      {
         tempS=(String)tempV1.get(y);
         // Group names come from files under "Reusable Sets Library/DAC Group/" named by this
         // second scenarioManager entry.
         tempSES=new ScenarioElementSet(new File (path+"Reusable Sets Library/DAC Group/"+tempS));
         for (int y1=0;y1<tempSES.elementContainer.size();y1++)
         {
            tempGroup=new DACGroup();
            tempGroup=(DACGroup)tempSES.elementContainer.get(y1);
            aclGroupComboBox.addItem(tempGroup.getNameTextField());
         }
      }
      populate=false;
   super.populateDynamicSourceLists(s);
   }

   /**
    * Refreshes the choice lists from InitManager.datapath, then copies each AccessControlList's
    * getACL value from aclTotalAccessListVec into a new list model.
    */
   public void reInitLists(Scenario s)
   {
      populateDynamicSourceLists(InitManager.datapath,s);
      DefaultListModel aclTotalAccessListModel=new DefaultListModel();
      new AccessControlList();
      for (int x=0;x<aclTotalAccessListVec.size();x++)
      {
         aclTotalAccessListModel.addElement(((AccessControlList)aclTotalAccessListVec.get(x)).getACL());
      }        
   }

   /**
    * Attaches another listener to each acl button; Swing fires every registered listener, so
    * calling this on a panel whose listeners are already attached runs each handler once per
    * registration.
    */
   public void reInitButtons()
   {
       aclAddButton.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent evt) {
               	aclAddButtonActionPerformed(evt);
            }
         });

	aclRemoveButton.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent evt) {
               	aclRemoveButtonActionPerformed(evt);
            }
         });
   }
   
   /**
    * Re-attaches listeners to the four label boxes and the user and group boxes; like
    * reInitButtons, repeated calls stack listeners.
    */
   public void reInitListeners()
   {
      mlMaxSecrecyComboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
	                mlMaxSecrecyComboBoxActionPerformed(evt);
            	}	
	    });

      mlMinSecrecyComboBox.addActionListener(new java.awt.event.ActionListener() {
            	public void actionPerformed(java.awt.event.ActionEvent evt) {
            		mlMinSecrecyComboBoxActionPerformed(evt);
            	}
			});
		
      mlMaxIntegrityComboBox.addActionListener(new java.awt.event.ActionListener() {
            	public void actionPerformed(java.awt.event.ActionEvent evt) {
            		mlMaxIntegrityComboBoxActionPerformed(evt);
            	}
			});
		
		mlMinIntegrityComboBox.addActionListener(new java.awt.event.ActionListener() {
            	public void actionPerformed(java.awt.event.ActionEvent evt) {
            		mlMinIntegrityComboBoxActionPerformed(evt);
            	}
			});
		
		aclUserComboBox.addActionListener(new java.awt.event.ActionListener() {
            	public void actionPerformed(java.awt.event.ActionEvent evt) {
            		aclUserComboBoxActionPerformed(evt);
            	}
			});
		
		aclGroupComboBox.addActionListener(new java.awt.event.ActionListener() {
            	public void actionPerformed(java.awt.event.ActionEvent evt) {
            		aclGroupComboBoxActionPerformed(evt);
            	}
			});
	}
   /**
    * Wraps the toString body in a "ProceduralSettings:" block, with the name and its ":end" first
    * and a closing ":end" that ends the loop in Load.
    */
   public String saveToString()
   {
      StringBuffer sb=new StringBuffer();
      sb.append("ProceduralSettings:\n\tName: " + nameTextField.getText() + " :end\n");
      sb.append(toString() + ":end\n");
      return sb.toString();
   }

   /**
    * Writes one "AccessList: ... :end  AccessMode: ... :end" line per table row, reading the table
    * rather than psTableData.
    */
   private String aclList_toString()
   {
      StringBuffer ACLString=new StringBuffer();
      Object aclTemp[]=new Object[6];
      for (int i=0;i<psTable.getRowCount();i++)
      {
         // Only "*" rows carry their group, as "*.group", which Load splits back; any other row is
         // saved by user alone, so its group is not written.
         if (((String)psTable.getValueAt(i,0)).equals("*"))
         {
            ACLString.append("\t\tAccessList: " + psTable.getValueAt(i,0) + "." + psTable.getValueAt(i,1) + " :end ");
         }
         else
         {
            ACLString.append("\t\tAccessList: " + psTable.getValueAt(i,0) + " :end ");
         }
         // The four permission cells join into one mode string, for example Y, N, X, Y become
         // "YNXY".
         ACLString.append("  AccessMode: " + psTable.getValueAt(i,2)+psTable.getValueAt(i,3) +
            psTable.getValueAt(i,4)+psTable.getValueAt(i,5) + " :end\n");
      }
      return ACLString.toString();
   }
 
   /**
    * Produces the indented key lines of the saved block from the widgets; the keys match those
    * handled in Load.
    */
   public String toString()
   {
      StringBuffer pswString=new StringBuffer();
      pswString.append("\t\tHoldsUserAsset: " + String.valueOf(holdsUserAssetCheckBox.isSelected()) + " :end\n");
     
      // A label pair is written only when SU.comboValue accepts both boxes, so max and min always
      // appear together or not at all.
      if( SU.comboValue(mlMaxSecrecyComboBox) && SU.comboValue(mlMinSecrecyComboBox))
      {
         pswString.append("\t\tMaxSecrecyLabel: "+ mlMaxSecrecyComboBox.getSelectedItem()+ " :end\n"
      		 	   + "\t\tMinSecrecyLabel: " + mlMinSecrecyComboBox.getSelectedItem() + " :end\n");
      }
      
      if( SU.comboValue(mlMaxIntegrityComboBox) && SU.comboValue(mlMinIntegrityComboBox))
      {
         pswString.append("\t\tMaxIntegrityLabel: " + mlMaxIntegrityComboBox.getSelectedItem() + " :end\n"
      		 	   + "\t\tMinIntegrityLabel: " + mlMinIntegrityComboBox.getSelectedItem() + " :end\n");
      }
      
      // Access rows come before the ACL and password checkboxes; the lock key is written as
      // "LockorLogoff", which Load matches ignoring case.
      pswString.append( 	aclList_toString()
    		  			+ "\t\tProtectWithACL: " + String.valueOf(protectWithACLCheckBox.isSelected()) + " :end\n"
                      	+ "\t\tWriteDownPasswords: " + String.valueOf(writeDownPassCheckBox.isSelected()) + " :end\n"
                        + "\t\tLockorLogoff: " + String.valueOf(lockOrLogoffCheckBox.isSelected()) + " :end\n");
       
      // Length is skipped entirely when nothing is selected, while character set and change
      // frequency below always write their key, with an empty value when unselected.
      if (passLengthComboBox.getSelectedItem() != null)
      {
         pswString.append("\t\tPasswordLength: " + passLengthComboBox.getSelectedItem().toString() + " :end\n");
      }
      pswString.append("\t\tPasswordCharacterSet: ");
      if (passCharSetComboBox.getSelectedItem() != null)
      {
         pswString.append(passCharSetComboBox.getSelectedItem().toString());
      }
      pswString.append(" :end\n");
      pswString.append("\t\tPasswordChangeFrequency: ");
      if (passChangeFreqComboBox.getSelectedItem() != null)
      {
         pswString.append(passChangeFreqComboBox.getSelectedItem().toString());
      }
      // The antivirus key comes from SU.textBoolean once per checkbox, with "Regular" and
      // "Automatic" as the values Load tests for.
      pswString.append(" :end\n\t\tNoEmailAttachmentExecute: " + String.valueOf(noEmailAttachmentExeCheckBox.isSelected()) + " :end\n"
             + "\t\tNoExternalSoftware: " + String.valueOf(noExternalSoftwareCheckBox.isSelected()) + " :end\n"
             + "\t\tNoUseOfModems: "+ String.valueOf(noUseOfModemsCheckBox.isSelected()) + " :end\n"
             + "\t\tNoWebMail: "+ String.valueOf(noWebMailCheckBox.isSelected()) + " :end\n"
             + "\t\tNoMediaLeaveZone: " + String.valueOf(noMediaLeaveZoneCheckBox.isSelected()) + " :end\n"
             + SU.textBoolean("\t\tUpdateAntiVirus: ",updateAVCheckBox.isSelected(),"Regular"));
             pswString.append(SU.textBoolean("\t\tUpdateAntiVirus: ",autoAVCheckBox.isSelected(),"Automatic"));
             pswString.append("\t\tApplyPatches: " + String.valueOf(applyPatchesCheckBox.isSelected()) + " :end\n"
             + "\t\tLeaveMachinesOn: " + String.valueOf(leaveMachinesOnCheckBox.isSelected()) + " :end\n"
             + "\t\tNoPhysicalModifications: " + String.valueOf(noPhysicalModsCheckBox.isSelected()) + " :end\n"
             + "\t\tUserBackup: " + String.valueOf(userBackupCheckBox.isSelected()) + " :end\n"
      );
      return pswString.toString();
   }
   
	/**
	 * Returns the name text, not the field, despite the method name.
	 */
	public String getNameTextField() { return nameTextField.getText(); }
	public void setNameTextField(String name) { nameTextField.setText(name); }
}
