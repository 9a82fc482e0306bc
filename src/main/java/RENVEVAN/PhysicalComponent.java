/*
 * Edits one physical component of a scenario in a Swing form and converts it to and from a keyword
 * text format of "Key: value :end" lines. The constructor builds the widgets through
 * initComponents, binds the backing vectors and registers them with inherited descriptor arrays.
 * Callers fill the choice lists with populateStaticSourceLists and populateDynamicSourceLists,
 * read saved text with Load, then show the loaded vectors with reInitLists; saveToString writes
 * network connections by name, while toString embeds them. A hardware choice refills the
 * operating-system box through populateOS, and an operating-system choice refills the software
 * lists through populateSW; the populate and populate_sw flags hold these chains back while boxes
 * are being rebuilt. Network connections are kept as strings, either a plain name or "file%name",
 * where the file part "tempNCFileName" marks a connection loaded inline until
 * setNetworkConnectionFile gives it a file.
 */
package RENVEVAN;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * State lives in two places: the widget contents, and Vectors that back the local-user,
 * authentication-server, asset and network lists. comboItems, listItems, nonBlank and
 * nonBlankLabel are not declared in this class, so they are inherited from ScenarioElementBase.
 */
public class PhysicalComponent extends ScenarioElementBase
{
   /**
    * initComponents has to run first, because every later line dereferences a widget it creates.
    * The vectors are allocated before listItems captures them, so the ListItem entries hold the
    * same Vector objects that the move handlers, the remove handlers and Load fill later.
    */
   public PhysicalComponent() {
      super();
      initComponents();
      
      IsTemplate = false;
      mProceduralSettingFileName = new String();
      networkConnectionFinalElementListVec = new Vector();
      mLocalUserVector = new Vector();
      mAuthenticationVector = new Vector();
      mAssetVector = new Vector();
      // The hardware and operating-system boxes get their listeners here rather than in
      // initComponents. The hardware handler refills the OS box and the OS handler refills the
      // software lists, each gated by its own flag.
      hardwareSourceComboBox.addActionListener(new java.awt.event.ActionListener(){
	      public void actionPerformed(java.awt.event.ActionEvent evt) {
	         hardwareSourceComboBoxActionPerformed(evt);
	      }
	   });
      opSysSourceComboBox.addActionListener(new java.awt.event.ActionListener(){
	      public void actionPerformed(java.awt.event.ActionEvent evt) {
	         opSysSourceComboBoxActionPerformed(evt);
	      }
	   });


      
      // Four combo descriptors: the assigned-user box, the procedural settings box, and both
      // link-encryptor network boxes, the last two sharing the label "Network".
      comboItems = new ComboItem[4];
      comboItems[0] = new ComboItem("User",userSourceComboBox, true);
      comboItems[1] = new ComboItem("Procedural Settings",procSettingsComboBox, true);
      comboItems[2] = new ComboItem("Network", ClearNetwork, true); 
      comboItems[3] = new ComboItem("Network", EncryptedNetwork, true); 
      listItems = new ListItem[3];
      // clearAll empties these vectors in place rather than replacing them, so the references
      // captured here stay the live lists for the life of the form.
      listItems[0] = new ListItem("Asset",mAssetVector);
      // The authentication-server vector is registered under "Physical Component" because
      // populateDynamicSourceLists fills its source list with the scenario's Physical Component
      // names.
      listItems[1] = new ListItem("Physical Component",mAuthenticationVector);
      listItems[2] = new ListItem("Component Network Connection",networkConnectionFinalElementListVec);
      
      // Adds the availability field, with "Availability" as its display label, to the inherited
      // nonBlank and nonBlankLabel lists.
      nonBlank.add(availabilityTextField);
      nonBlankLabel.add("Availability");

      // The software lists need DefaultListModel instances because the software handlers,
      // populateSW, Load and softwareList_toString all cast getModel() to DefaultListModel. A
      // JList built with the no-argument constructor holds a different model class, and that cast
      // would throw ClassCastException.
      DefaultListModel dlm = new DefaultListModel();
      softwareFinalList.setModel(dlm);
      DefaultListModel dlm2 = new DefaultListModel();
      softwareSourceList.setModel(dlm2);

      // Fixed key choices for the link encryptor. The box is editable, so Load can also show a
      // saved key that is not in this list.
      Key.addItem("A");
      Key.addItem("B");
      Key.addItem("C");
   }

   /**
    * Resets per-component state before the form is reused for another component. Of the check
    * boxes, only linkEncryptor is reset, and the settings boxes keep their values. The final
    * JLists for local users, servers, assets and network are not rebuilt here; reInitLists
    * rebuilds them from the vectors.
    */
   public void clearAll() {
      // null all network connections
      clearNetworkConnections();
      
      // clear swF list
      DefaultListModel finalModel = (DefaultListModel)softwareFinalList.getModel();
      finalModel.removeAllElements();

      // clear vectors
      mLocalUserVector.removeAllElements();
      mAuthenticationVector.removeAllElements();
      mAssetVector.removeAllElements();
      // connections holds the NetworkConnection objects that Load parses inline.
      // clearNetworkConnections above empties only the name vector, so this object list has to be
      // cleared separately.
      connections.removeAllElements();

      // clear proc set
      mProceduralSettingFileName = "";
      // With proceduralSettings null, getProceduralSettings falls back to resolving the
      // "file%element" text of the procedural settings box.
      proceduralSettings = null;
      procSettingsComboBox.setSelectedItem("");

      // clear user

      userSourceComboBox.setSelectedItem("");

      // clear what toString leaves out when blank
      hwName.setText("");
      opSysSourceComboBox.setSelectedItem("");
      linkEncryptor.setSelected(false);
   }
   
   /**
    * Builds the widget tree: a scroll pane wraps physcompPanel, which stacks four GridBagLayout
    * sections. The sections are the name, description and cost fields; the source/final list pairs
    * with the single-choice boxes; the configuration settings; and the link-encryptor values. The
    * method only creates and lays out widgets and wires the button and combo listeners. The four
    * settings boxes stay empty until populateStaticSourceLists fills them.
    */
   private void initComponents() {//GEN-BEGIN:initComponents
      buttonGroup1 = new javax.swing.ButtonGroup();
      physcompScrollPane = new javax.swing.JScrollPane();
      physcompPanel = new javax.swing.JPanel();
      comboBoxandTextPanel = new javax.swing.JPanel();
      nameLabel = new javax.swing.JLabel();
      nameTextField = new javax.swing.JTextField();
      descriptionScrollPane = new javax.swing.JScrollPane();
      descriptionTextArea = new javax.swing.JTextArea();
      costTextField = new javax.swing.JTextField();
      resaleTextField = new javax.swing.JTextField();
      maintenanceTextField = new javax.swing.JTextField();
      availabilityTextField = new javax.swing.JTextField();
      availabilityLabel = new javax.swing.JLabel();
      maintenanceLabel = new javax.swing.JLabel();
      resaleLabel = new javax.swing.JLabel();
      costLabel = new javax.swing.JLabel();
      descriptionLabel = new javax.swing.JLabel();
      staticCheckBox = new javax.swing.JCheckBox();
      listsPanel = new javax.swing.JPanel();
      softwareLabel = new javax.swing.JLabel();
      softwareSourceScrollPane = new javax.swing.JScrollPane();
      softwareSourceList = new javax.swing.JList();
      softwareMoveButton = new javax.swing.JButton();
      softwareFinalScrollPane = new javax.swing.JScrollPane();
      softwareFinalList = new javax.swing.JList();
      softwareRemoveButton = new javax.swing.JButton();
      authServListLabel = new javax.swing.JLabel();
      authSourceScrollPane = new javax.swing.JScrollPane();
      authSourceList = new javax.swing.JList();
      authMoveButton = new javax.swing.JButton();
      authFinalScrollPane = new javax.swing.JScrollPane();
      authFinalList = new javax.swing.JList();
      authRemoveButton = new javax.swing.JButton();
      networkLabel = new javax.swing.JLabel();
      networkSourceScrollPane = new javax.swing.JScrollPane();
      networkSourceList = new javax.swing.JList();
      networkMoveButton = new javax.swing.JButton();
      networkFinalScrollPane = new javax.swing.JScrollPane();
      networkFinalList = new javax.swing.JList();
      networkRemoveButton = new javax.swing.JButton();
      assetsLabel = new javax.swing.JLabel();
      assetsSourceScrollPane = new javax.swing.JScrollPane();
      assetsSourceList = new javax.swing.JList();
      assetsMoveButton = new javax.swing.JButton();
      assetsFinalScrollPane = new javax.swing.JScrollPane();
      assetsFinalList = new javax.swing.JList();
      assetsRemoveButton = new javax.swing.JButton();
      localUserLabel = new javax.swing.JLabel();
      localUserSourceScrollPane = new javax.swing.JScrollPane();
      localUserSourceList = new javax.swing.JList();
      localUserMoveButton = new javax.swing.JButton();
      localUserFinalScrollPane = new javax.swing.JScrollPane();
      localUserFinalList = new javax.swing.JList();
      localUserRemoveButton = new javax.swing.JButton();
      manyToOnePanel = new javax.swing.JPanel();
      posIndexLabel = new javax.swing.JLabel();
      userLabel = new javax.swing.JLabel();
      procSettingsLabel = new javax.swing.JLabel();
      hardwareNameLabel = new javax.swing.JLabel();
      opSysLabel = new javax.swing.JLabel();
      opSysSourceComboBox = new javax.swing.JComboBox();
      hardwareSourceComboBox = new javax.swing.JComboBox();
      procSettingsComboBox = new javax.swing.JComboBox();
      userSourceComboBox = new javax.swing.JComboBox();
      posIndexFinalComboBox = new javax.swing.JComboBox();
      hwNameLabel = new javax.swing.JLabel();
      hwName = new javax.swing.JTextField();
      boolPanel = new javax.swing.JPanel();
      cmPanel = new javax.swing.JPanel();
      cmSettingComboBox = new javax.swing.JComboBox();
      patchesPanel = new javax.swing.JPanel();
      patchUpdateComboBox = new javax.swing.JComboBox();
      browserPanel = new javax.swing.JPanel();
      browserSettingComboBox = new javax.swing.JComboBox();
      emailPanel = new javax.swing.JPanel();
      emailSettingComboBox = new javax.swing.JComboBox();
      checkboxPanel = new javax.swing.JPanel();
      assetProtectionCheckBox = new javax.swing.JCheckBox();
      remoteAccessCheckBox = new javax.swing.JCheckBox();
      pKICertsCheckBox = new javax.swing.JCheckBox();
      oneTimePassCheckBox = new javax.swing.JCheckBox();
      biometricsCheckBox = new javax.swing.JCheckBox();
      tokenPKICheckBox = new javax.swing.JCheckBox();
      clientPKICheckBox = new javax.swing.JCheckBox();
      vPNClientCheckBox = new javax.swing.JCheckBox();
      scanEmailCheckBox = new javax.swing.JCheckBox();
      stripEmailCheckBox = new javax.swing.JCheckBox();
      autoLogoutCheckBox = new javax.swing.JCheckBox();
      userAdminNoMACCheckBox = new javax.swing.JCheckBox();
      userAdminMACCheckBox = new javax.swing.JCheckBox();
      userRunsPrivilegedCheckBox = new javax.swing.JCheckBox();
      blockMediaCheckBox = new javax.swing.JCheckBox();
      blockWriteCheckBox = new javax.swing.JCheckBox();
      uPSCheckBox = new javax.swing.JCheckBox();
      regularBackupCheckBox = new javax.swing.JCheckBox();
      offSiteBackupsCheckBox = new javax.swing.JCheckBox();
      enforcePasswordCheckBox = new javax.swing.JCheckBox();
      managedAVCheckBox = new javax.swing.JCheckBox();
      localAuthenticationCheckbox = new javax.swing.JCheckBox();
      LEPanel = new javax.swing.JPanel();
      ClearNetwork = new javax.swing.JComboBox();
      EncryptedNetwork = new javax.swing.JComboBox();
      Key = new javax.swing.JComboBox();
      linkEncryptor = new javax.swing.JCheckBox();

      // A one-row GridLayout lets the single scroll pane fill this panel.
      setLayout(new java.awt.GridLayout(1, 0));

      // The preferred size of the viewport's view, not its actual content, sets how far the scroll
      // pane scrolls, so the fixed heights here and on physcompPanel bound the visible form.
      physcompScrollPane.setMinimumSize(new java.awt.Dimension(674, 2500));
      physcompScrollPane.setPreferredSize(new java.awt.Dimension(674, 2500));
      physcompPanel.setLayout(new java.awt.GridBagLayout());

      physcompPanel.setMinimumSize(new java.awt.Dimension(650, 2100));
      physcompPanel.setPreferredSize(new java.awt.Dimension(650, 2100));
      comboBoxandTextPanel.setLayout(new java.awt.GridBagLayout());

      comboBoxandTextPanel.setMinimumSize(new java.awt.Dimension(568, 183));
      // setLabelFor ties each label to its field, so the label's mnemonic and accessibility name
      // point at that field.
      nameLabel.setLabelFor(nameTextField);
      nameLabel.setText("Component Name:");
      java.awt.GridBagConstraints gridBagConstraints1;
      gridBagConstraints1 = new java.awt.GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
      comboBoxandTextPanel.add(nameLabel, gridBagConstraints1);

      // The component name cannot be typed; it changes only through Load and setNameTextField.
      nameTextField.setEditable(false);
      nameTextField.setMinimumSize(new java.awt.Dimension(300, 20));
      nameTextField.setPreferredSize(new java.awt.Dimension(300, 20));
      java.awt.GridBagConstraints gridBagConstraints2;
      gridBagConstraints2 = new java.awt.GridBagConstraints();
      gridBagConstraints2.gridx = 1;
      gridBagConstraints2.gridy = 0;
      gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
      comboBoxandTextPanel.add(nameTextField, gridBagConstraints2);

      descriptionScrollPane.setPreferredSize(new java.awt.Dimension(425, 60));
      descriptionTextArea.setLineWrap(true);
      descriptionTextArea.setWrapStyleWord(true);
      // A fixed 1000-pixel preferred height makes the description scroll inside its 60-pixel-high
      // pane instead of enlarging the form.
      descriptionTextArea.setMinimumSize(new java.awt.Dimension(425, 1000));
      descriptionTextArea.setPreferredSize(new java.awt.Dimension(425, 1000));
      descriptionScrollPane.setViewportView(descriptionTextArea);

      java.awt.GridBagConstraints gridBagConstraints3;
      gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 1;
      gridBagConstraints3.gridy = 1;
      // REMAINDER lets the description span from column 1 to the end of its row.
      gridBagConstraints3.gridwidth = java.awt.GridBagConstraints.REMAINDER;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      comboBoxandTextPanel.add(descriptionScrollPane, gridBagConstraints3);

      costTextField.setMinimumSize(new java.awt.Dimension(150, 20));
      costTextField.setPreferredSize(new java.awt.Dimension(150, 20));
      java.awt.GridBagConstraints gridBagConstraints4;
      gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 1;
      gridBagConstraints4.gridy = 2;
      gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
      comboBoxandTextPanel.add(costTextField, gridBagConstraints4);

      resaleTextField.setMinimumSize(new java.awt.Dimension(150, 20));
      resaleTextField.setPreferredSize(new java.awt.Dimension(150, 20));
      java.awt.GridBagConstraints gridBagConstraints5;
      gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 1;
      gridBagConstraints5.gridy = 3;
      gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
      comboBoxandTextPanel.add(resaleTextField, gridBagConstraints5);

      maintenanceTextField.setMinimumSize(new java.awt.Dimension(150, 20));
      maintenanceTextField.setPreferredSize(new java.awt.Dimension(150, 20));
      java.awt.GridBagConstraints gridBagConstraints6;
      gridBagConstraints6 = new java.awt.GridBagConstraints();
      gridBagConstraints6.gridx = 1;
      gridBagConstraints6.gridy = 4;
      gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
      comboBoxandTextPanel.add(maintenanceTextField, gridBagConstraints6);

      availabilityTextField.setMinimumSize(new java.awt.Dimension(150, 20));
      availabilityTextField.setPreferredSize(new java.awt.Dimension(150, 20));
      java.awt.GridBagConstraints gridBagConstraints7;
      gridBagConstraints7 = new java.awt.GridBagConstraints();
      gridBagConstraints7.gridx = 1;
      gridBagConstraints7.gridy = 5;
      gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
      comboBoxandTextPanel.add(availabilityTextField, gridBagConstraints7);

      availabilityLabel.setLabelFor(availabilityTextField);
      availabilityLabel.setText("Percentage of Time Available:");
      java.awt.GridBagConstraints gridBagConstraints8;
      gridBagConstraints8 = new java.awt.GridBagConstraints();
      gridBagConstraints8.gridx = 0;
      gridBagConstraints8.gridy = 5;
      gridBagConstraints8.anchor = java.awt.GridBagConstraints.EAST;
      comboBoxandTextPanel.add(availabilityLabel, gridBagConstraints8);

      maintenanceLabel.setLabelFor(maintenanceTextField);
      maintenanceLabel.setText("Maintenance Cost:");
      java.awt.GridBagConstraints gridBagConstraints9;
      gridBagConstraints9 = new java.awt.GridBagConstraints();
      gridBagConstraints9.gridx = 0;
      gridBagConstraints9.gridy = 4;
      gridBagConstraints9.anchor = java.awt.GridBagConstraints.EAST;
      comboBoxandTextPanel.add(maintenanceLabel, gridBagConstraints9);

      resaleLabel.setLabelFor(resaleTextField);
      resaleLabel.setText("Resale Value:");
      java.awt.GridBagConstraints gridBagConstraints10;
      gridBagConstraints10 = new java.awt.GridBagConstraints();
      gridBagConstraints10.gridx = 0;
      gridBagConstraints10.gridy = 3;
      gridBagConstraints10.anchor = java.awt.GridBagConstraints.EAST;
      comboBoxandTextPanel.add(resaleLabel, gridBagConstraints10);

      costLabel.setLabelFor(costTextField);
      costLabel.setText("Purchase Price:");
      java.awt.GridBagConstraints gridBagConstraints11;
      gridBagConstraints11 = new java.awt.GridBagConstraints();
      gridBagConstraints11.gridx = 0;
      gridBagConstraints11.gridy = 2;
      gridBagConstraints11.anchor = java.awt.GridBagConstraints.EAST;
      comboBoxandTextPanel.add(costLabel, gridBagConstraints11);

      descriptionLabel.setLabelFor(descriptionTextArea);
      descriptionLabel.setText("Component Description:");
      java.awt.GridBagConstraints gridBagConstraints12;
      gridBagConstraints12 = new java.awt.GridBagConstraints();
      gridBagConstraints12.gridx = 0;
      gridBagConstraints12.gridy = 1;
      gridBagConstraints12.anchor = java.awt.GridBagConstraints.NORTHEAST;
      gridBagConstraints12.insets = new java.awt.Insets(4, 0, 0, 0);
      comboBoxandTextPanel.add(descriptionLabel, gridBagConstraints12);

      staticCheckBox.setText("Static-cannot modify compoent configuation");
      java.awt.GridBagConstraints gridBagConstraints13;
      gridBagConstraints13 = new java.awt.GridBagConstraints();
      gridBagConstraints13.gridx = 1;
      gridBagConstraints13.gridy = 6;
      gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
      comboBoxandTextPanel.add(staticCheckBox, gridBagConstraints13);

      java.awt.GridBagConstraints gridBagConstraints14;
      gridBagConstraints14 = new java.awt.GridBagConstraints();
      gridBagConstraints14.gridwidth = java.awt.GridBagConstraints.REMAINDER;
      physcompPanel.add(comboBoxandTextPanel, gridBagConstraints14);

      listsPanel.setLayout(new java.awt.GridBagLayout());

      listsPanel.setMinimumSize(new java.awt.Dimension(493, 1230));
      listsPanel.setPreferredSize(new java.awt.Dimension(493, 1230));
      // Each list section uses one grid row: label in column 0, source list in 1, move button in
      // 2, final list in 3, and its Remove button in column 3 of the next row. The sections use
      // rows 1, 3, 5, 9 and 11.
      softwareLabel.setText("Software for this Device:");
      java.awt.GridBagConstraints gridBagConstraints15;
      gridBagConstraints15 = new java.awt.GridBagConstraints();
      gridBagConstraints15.gridx = 0;
      gridBagConstraints15.gridy = 1;
      gridBagConstraints15.anchor = java.awt.GridBagConstraints.EAST;
      listsPanel.add(softwareLabel, gridBagConstraints15);

      softwareSourceScrollPane.setMinimumSize(new java.awt.Dimension(150, 150));
      softwareSourceScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
      softwareSourceList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      softwareSourceScrollPane.setViewportView(softwareSourceList);

      java.awt.GridBagConstraints gridBagConstraints16;
      gridBagConstraints16 = new java.awt.GridBagConstraints();
      gridBagConstraints16.gridx = 1;
      gridBagConstraints16.gridy = 1;
      gridBagConstraints16.insets = new java.awt.Insets(10, 0, 0, 0);
      listsPanel.add(softwareSourceScrollPane, gridBagConstraints16);

      // Move buttons add the selected source entry to the final list. The same handlers are wired
      // again by reInitButtons.
      softwareMoveButton.setText(">>>>>");
      softwareMoveButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            softwareMoveButtonActionPerformed(evt);
         }
      }
      );

      java.awt.GridBagConstraints gridBagConstraints17;
      gridBagConstraints17 = new java.awt.GridBagConstraints();
      gridBagConstraints17.gridx = 2;
      gridBagConstraints17.gridy = 1;
      listsPanel.add(softwareMoveButton, gridBagConstraints17);

      softwareFinalScrollPane.setMinimumSize(new java.awt.Dimension(150, 150));
      softwareFinalScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
      softwareFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      softwareFinalScrollPane.setViewportView(softwareFinalList);

      java.awt.GridBagConstraints gridBagConstraints18;
      gridBagConstraints18 = new java.awt.GridBagConstraints();
      gridBagConstraints18.gridx = 3;
      gridBagConstraints18.gridy = 1;
      listsPanel.add(softwareFinalScrollPane, gridBagConstraints18);

      softwareRemoveButton.setText("Remove");
      softwareRemoveButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            softwareRemoveButtonActionPerformed(evt);
         }
      }
      );

      java.awt.GridBagConstraints gridBagConstraints19;
      gridBagConstraints19 = new java.awt.GridBagConstraints();
      gridBagConstraints19.gridx = 3;
      gridBagConstraints19.gridy = 2;
      listsPanel.add(softwareRemoveButton, gridBagConstraints19);

      authServListLabel.setText("Authentication Server List:");
      java.awt.GridBagConstraints gridBagConstraints20;
      gridBagConstraints20 = new java.awt.GridBagConstraints();
      gridBagConstraints20.gridx = 0;
      gridBagConstraints20.gridy = 3;
      gridBagConstraints20.anchor = java.awt.GridBagConstraints.EAST;
      listsPanel.add(authServListLabel, gridBagConstraints20);

      authSourceScrollPane.setMinimumSize(new java.awt.Dimension(150, 150));
      authSourceScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
      authSourceList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      authSourceScrollPane.setViewportView(authSourceList);

      java.awt.GridBagConstraints gridBagConstraints21;
      gridBagConstraints21 = new java.awt.GridBagConstraints();
      gridBagConstraints21.gridx = 1;
      gridBagConstraints21.gridy = 3;
      gridBagConstraints21.insets = new java.awt.Insets(10, 0, 0, 0);
      listsPanel.add(authSourceScrollPane, gridBagConstraints21);

      authMoveButton.setText(">>>>>");
      authMoveButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            authMoveButtonActionPerformed(evt);
         }
      }
      );

      java.awt.GridBagConstraints gridBagConstraints22;
      gridBagConstraints22 = new java.awt.GridBagConstraints();
      gridBagConstraints22.gridx = 2;
      gridBagConstraints22.gridy = 3;
      listsPanel.add(authMoveButton, gridBagConstraints22);

      authFinalScrollPane.setMinimumSize(new java.awt.Dimension(150, 150));
      authFinalScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
      authFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      authFinalScrollPane.setViewportView(authFinalList);

      java.awt.GridBagConstraints gridBagConstraints23;
      gridBagConstraints23 = new java.awt.GridBagConstraints();
      gridBagConstraints23.gridx = 3;
      gridBagConstraints23.gridy = 3;
      listsPanel.add(authFinalScrollPane, gridBagConstraints23);

      authRemoveButton.setText("Remove");
      authRemoveButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            authRemoveButtonActionPerformed(evt);
         }
      }
      );

      java.awt.GridBagConstraints gridBagConstraints24;
      gridBagConstraints24 = new java.awt.GridBagConstraints();
      gridBagConstraints24.gridx = 3;
      gridBagConstraints24.gridy = 4;
      listsPanel.add(authRemoveButton, gridBagConstraints24);

      networkLabel.setText("Network Connections:");
      java.awt.GridBagConstraints gridBagConstraints25;
      gridBagConstraints25 = new java.awt.GridBagConstraints();
      gridBagConstraints25.gridx = 0;
      gridBagConstraints25.gridy = 5;
      gridBagConstraints25.anchor = java.awt.GridBagConstraints.EAST;
      listsPanel.add(networkLabel, gridBagConstraints25);

      networkSourceScrollPane.setMinimumSize(new java.awt.Dimension(150, 150));
      networkSourceScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
      networkSourceList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      networkSourceScrollPane.setViewportView(networkSourceList);

      java.awt.GridBagConstraints gridBagConstraints26;
      gridBagConstraints26 = new java.awt.GridBagConstraints();
      gridBagConstraints26.gridx = 1;
      gridBagConstraints26.gridy = 5;
      gridBagConstraints26.insets = new java.awt.Insets(10, 0, 0, 0);
      listsPanel.add(networkSourceScrollPane, gridBagConstraints26);

      networkMoveButton.setText(">>>>>");
      networkMoveButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            networkMoveButtonActionPerformed(evt);
         }
      }
      );

      java.awt.GridBagConstraints gridBagConstraints27;
      gridBagConstraints27 = new java.awt.GridBagConstraints();
      gridBagConstraints27.gridx = 2;
      gridBagConstraints27.gridy = 5;
      listsPanel.add(networkMoveButton, gridBagConstraints27);

      networkFinalScrollPane.setMinimumSize(new java.awt.Dimension(150, 150));
      networkFinalScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
      networkFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      networkFinalScrollPane.setViewportView(networkFinalList);

      java.awt.GridBagConstraints gridBagConstraints28;
      gridBagConstraints28 = new java.awt.GridBagConstraints();
      gridBagConstraints28.gridx = 3;
      gridBagConstraints28.gridy = 5;
      listsPanel.add(networkFinalScrollPane, gridBagConstraints28);

      networkRemoveButton.setText("Remove");
      networkRemoveButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            networkRemoveButtonActionPerformed(evt);
         }
      }
      );

      java.awt.GridBagConstraints gridBagConstraints29;
      gridBagConstraints29 = new java.awt.GridBagConstraints();
      gridBagConstraints29.gridx = 3;
      gridBagConstraints29.gridy = 6;
      listsPanel.add(networkRemoveButton, gridBagConstraints29);

      assetsLabel.setText("Assets:");
      java.awt.GridBagConstraints gridBagConstraints30;
      gridBagConstraints30 = new java.awt.GridBagConstraints();
      gridBagConstraints30.gridx = 0;
      gridBagConstraints30.gridy = 9;
      gridBagConstraints30.anchor = java.awt.GridBagConstraints.EAST;
      listsPanel.add(assetsLabel, gridBagConstraints30);

      assetsSourceScrollPane.setMinimumSize(new java.awt.Dimension(150, 150));
      assetsSourceScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
      assetsSourceList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      assetsSourceScrollPane.setViewportView(assetsSourceList);

      java.awt.GridBagConstraints gridBagConstraints31;
      gridBagConstraints31 = new java.awt.GridBagConstraints();
      gridBagConstraints31.gridx = 1;
      gridBagConstraints31.gridy = 9;
      gridBagConstraints31.insets = new java.awt.Insets(10, 0, 0, 0);
      listsPanel.add(assetsSourceScrollPane, gridBagConstraints31);

      assetsMoveButton.setText(">>>>>");
      assetsMoveButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            assetsMoveButtonActionPerformed(evt);
         }
      }
      );

      java.awt.GridBagConstraints gridBagConstraints32;
      gridBagConstraints32 = new java.awt.GridBagConstraints();
      gridBagConstraints32.gridx = 2;
      gridBagConstraints32.gridy = 9;
      listsPanel.add(assetsMoveButton, gridBagConstraints32);

      assetsFinalScrollPane.setMinimumSize(new java.awt.Dimension(150, 150));
      assetsFinalScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
      assetsFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      assetsFinalScrollPane.setViewportView(assetsFinalList);

      java.awt.GridBagConstraints gridBagConstraints33;
      gridBagConstraints33 = new java.awt.GridBagConstraints();
      gridBagConstraints33.gridx = 3;
      gridBagConstraints33.gridy = 9;
      listsPanel.add(assetsFinalScrollPane, gridBagConstraints33);

      assetsRemoveButton.setText("Remove");
      assetsRemoveButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            assetsRemoveButtonActionPerformed(evt);
         }
      }
      );

      java.awt.GridBagConstraints gridBagConstraints34;
      gridBagConstraints34 = new java.awt.GridBagConstraints();
      gridBagConstraints34.gridx = 3;
      gridBagConstraints34.gridy = 10;
      listsPanel.add(assetsRemoveButton, gridBagConstraints34);

      localUserLabel.setText("Local User Access List:");
      java.awt.GridBagConstraints gridBagConstraints35;
      gridBagConstraints35 = new java.awt.GridBagConstraints();
      gridBagConstraints35.gridx = 0;
      gridBagConstraints35.gridy = 11;
      gridBagConstraints35.anchor = java.awt.GridBagConstraints.EAST;
      listsPanel.add(localUserLabel, gridBagConstraints35);

      localUserSourceScrollPane.setMinimumSize(new java.awt.Dimension(150, 150));
      localUserSourceScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
      localUserSourceList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      localUserSourceScrollPane.setViewportView(localUserSourceList);

      java.awt.GridBagConstraints gridBagConstraints36;
      gridBagConstraints36 = new java.awt.GridBagConstraints();
      gridBagConstraints36.gridx = 1;
      gridBagConstraints36.gridy = 11;
      gridBagConstraints36.insets = new java.awt.Insets(10, 0, 0, 0);
      listsPanel.add(localUserSourceScrollPane, gridBagConstraints36);

      localUserMoveButton.setText(">>>>>");
      localUserMoveButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            localUserMoveButtonActionPerformed(evt);
         }
      }
      );

      java.awt.GridBagConstraints gridBagConstraints37;
      gridBagConstraints37 = new java.awt.GridBagConstraints();
      gridBagConstraints37.gridx = 2;
      gridBagConstraints37.gridy = 11;
      listsPanel.add(localUserMoveButton, gridBagConstraints37);

      localUserFinalScrollPane.setMinimumSize(new java.awt.Dimension(150, 150));
      localUserFinalScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
      localUserFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      localUserFinalScrollPane.setViewportView(localUserFinalList);

      java.awt.GridBagConstraints gridBagConstraints38;
      gridBagConstraints38 = new java.awt.GridBagConstraints();
      gridBagConstraints38.gridx = 3;
      gridBagConstraints38.gridy = 11;
      listsPanel.add(localUserFinalScrollPane, gridBagConstraints38);

      localUserRemoveButton.setText("Remove");
      localUserRemoveButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            localUserRemoveButtonActionPerformed(evt);
         }
      }
      );

      java.awt.GridBagConstraints gridBagConstraints39;
      gridBagConstraints39 = new java.awt.GridBagConstraints();
      gridBagConstraints39.gridx = 3;
      gridBagConstraints39.gridy = 12;
      listsPanel.add(localUserRemoveButton, gridBagConstraints39);

      // manyToOnePanel holds the single-valued choices, one per row from 0 to 5: grid position,
      // hardware name, assigned user, procedural settings, base hardware and operating system.
      manyToOnePanel.setLayout(new java.awt.GridBagLayout());

      manyToOnePanel.setMinimumSize(new java.awt.Dimension(308, 120));
      manyToOnePanel.setPreferredSize(new java.awt.Dimension(308, 120));
      posIndexLabel.setText("Grid Position in Office:");
      java.awt.GridBagConstraints gridBagConstraints40;
      gridBagConstraints40 = new java.awt.GridBagConstraints();
      gridBagConstraints40.gridx = 0;
      gridBagConstraints40.gridy = 0;
      gridBagConstraints40.anchor = java.awt.GridBagConstraints.EAST;
      manyToOnePanel.add(posIndexLabel, gridBagConstraints40);

      userLabel.setText("Assigned User:");
      java.awt.GridBagConstraints gridBagConstraints41;
      gridBagConstraints41 = new java.awt.GridBagConstraints();
      gridBagConstraints41.gridx = 0;
      gridBagConstraints41.gridy = 2;
      gridBagConstraints41.anchor = java.awt.GridBagConstraints.EAST;
      manyToOnePanel.add(userLabel, gridBagConstraints41);

      procSettingsLabel.setText("Procedural Settings:");
      java.awt.GridBagConstraints gridBagConstraints42;
      gridBagConstraints42 = new java.awt.GridBagConstraints();
      gridBagConstraints42.gridx = 0;
      gridBagConstraints42.gridy = 3;
      gridBagConstraints42.anchor = java.awt.GridBagConstraints.EAST;
      manyToOnePanel.add(procSettingsLabel, gridBagConstraints42);

      hardwareNameLabel.setText("Base Component for this Device:");
      java.awt.GridBagConstraints gridBagConstraints43;
      gridBagConstraints43 = new java.awt.GridBagConstraints();
      gridBagConstraints43.gridx = 0;
      gridBagConstraints43.gridy = 4;
      gridBagConstraints43.anchor = java.awt.GridBagConstraints.EAST;
      manyToOnePanel.add(hardwareNameLabel, gridBagConstraints43);

      opSysLabel.setText("Operating System:");
      java.awt.GridBagConstraints gridBagConstraints44;
      gridBagConstraints44 = new java.awt.GridBagConstraints();
      gridBagConstraints44.gridx = 0;
      gridBagConstraints44.gridy = 5;
      gridBagConstraints44.anchor = java.awt.GridBagConstraints.EAST;
      manyToOnePanel.add(opSysLabel, gridBagConstraints44);

      // Editable, so Load can restore an OS name that the current hardware does not list, and
      // toString1 writes whatever text is showing.
      opSysSourceComboBox.setEditable(true);
      opSysSourceComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
      java.awt.GridBagConstraints gridBagConstraints45;
      gridBagConstraints45 = new java.awt.GridBagConstraints();
      gridBagConstraints45.gridx = 1;
      gridBagConstraints45.gridy = 5;
      manyToOnePanel.add(opSysSourceComboBox, gridBagConstraints45);

      hardwareSourceComboBox.setEditable(true);
      hardwareSourceComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
      java.awt.GridBagConstraints gridBagConstraints46;
      gridBagConstraints46 = new java.awt.GridBagConstraints();
      gridBagConstraints46.gridx = 1;
      gridBagConstraints46.gridy = 4;
      manyToOnePanel.add(hardwareSourceComboBox, gridBagConstraints46);

      procSettingsComboBox.setEditable(true);
      procSettingsComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
      // The text of this box is expected in the "file%element" form that setProceduralSettings
      // writes and that toString2 and getProceduralSettings split at '%'.
      procSettingsComboBox.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            procSettingsComboBoxActionPerformed(evt);
         }
      }
      );

      java.awt.GridBagConstraints gridBagConstraints47;
      gridBagConstraints47 = new java.awt.GridBagConstraints();
      gridBagConstraints47.gridx = 1;
      gridBagConstraints47.gridy = 3;
      manyToOnePanel.add(procSettingsComboBox, gridBagConstraints47);

      userSourceComboBox.setEditable(true);
      userSourceComboBox.setMinimumSize(new java.awt.Dimension(150, 20));
      userSourceComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
      userSourceComboBox.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            userSourceComboBoxActionPerformed(evt);
         }
      }
      );

      java.awt.GridBagConstraints gridBagConstraints48;
      gridBagConstraints48 = new java.awt.GridBagConstraints();
      gridBagConstraints48.gridx = 1;
      gridBagConstraints48.gridy = 2;
      manyToOnePanel.add(userSourceComboBox, gridBagConstraints48);

      // Editable, so the grid position is free text; validateMsc is what requires it to parse as
      // an integer.
      posIndexFinalComboBox.setEditable(true);
      posIndexFinalComboBox.setMinimumSize(new java.awt.Dimension(150, 20));
      posIndexFinalComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
      posIndexFinalComboBox.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            posIndexFinalComboBoxActionPerformed(evt);
         }
      }
      );

      java.awt.GridBagConstraints gridBagConstraints49;
      gridBagConstraints49 = new java.awt.GridBagConstraints();
      gridBagConstraints49.gridx = 1;
      gridBagConstraints49.gridy = 0;
      manyToOnePanel.add(posIndexFinalComboBox, gridBagConstraints49);

      hwNameLabel.setText("HwName (optional):");
      java.awt.GridBagConstraints gridBagConstraints50;
      gridBagConstraints50 = new java.awt.GridBagConstraints();
      gridBagConstraints50.gridx = 0;
      gridBagConstraints50.gridy = 1;
      manyToOnePanel.add(hwNameLabel, gridBagConstraints50);

      hwName.setMinimumSize(new java.awt.Dimension(150, 20));
      hwName.setPreferredSize(new java.awt.Dimension(150, 20));
      java.awt.GridBagConstraints gridBagConstraints51;
      gridBagConstraints51 = new java.awt.GridBagConstraints();
      gridBagConstraints51.gridx = 1;
      gridBagConstraints51.gridy = 1;
      manyToOnePanel.add(hwName, gridBagConstraints51);

      java.awt.GridBagConstraints gridBagConstraints52;
      gridBagConstraints52 = new java.awt.GridBagConstraints();
      // REMAINDER places the single-choice panel on its own row below the list sections.
      gridBagConstraints52.gridwidth = java.awt.GridBagConstraints.REMAINDER;
      listsPanel.add(manyToOnePanel, gridBagConstraints52);

      java.awt.GridBagConstraints gridBagConstraints53;
      gridBagConstraints53 = new java.awt.GridBagConstraints();
      gridBagConstraints53.gridx = 0;
      gridBagConstraints53.gridy = 1;
      gridBagConstraints53.gridwidth = java.awt.GridBagConstraints.REMAINDER;
      gridBagConstraints53.insets = new java.awt.Insets(10, 0, 0, 0);
      physcompPanel.add(listsPanel, gridBagConstraints53);

      boolPanel.setLayout(new java.awt.GridBagLayout());

      // The four setting panels stack in column 1 of boolPanel, while the check-box panel fills
      // column 0.
      boolPanel.setBorder(new javax.swing.border.TitledBorder("Configuration Settings"));
      boolPanel.setMinimumSize(new java.awt.Dimension(509, 527));
      cmPanel.setLayout(new java.awt.GridBagLayout());

      cmPanel.setBorder(new javax.swing.border.TitledBorder("Configuration Managment Settings"));
      cmPanel.setMinimumSize(new java.awt.Dimension(200, 90));
      cmPanel.setPreferredSize(new java.awt.Dimension(200, 90));
      cmSettingComboBox.setMinimumSize(new java.awt.Dimension(120, 20));
      cmSettingComboBox.setPreferredSize(new java.awt.Dimension(120, 20));
      java.awt.GridBagConstraints gridBagConstraints54;
      gridBagConstraints54 = new java.awt.GridBagConstraints();
      gridBagConstraints54.gridy = 1;
      gridBagConstraints54.gridwidth = 2;
      gridBagConstraints54.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints54.anchor = java.awt.GridBagConstraints.WEST;
      cmPanel.add(cmSettingComboBox, gridBagConstraints54);

      java.awt.GridBagConstraints gridBagConstraints55;
      gridBagConstraints55 = new java.awt.GridBagConstraints();
      gridBagConstraints55.gridx = 1;
      gridBagConstraints55.gridy = 0;
      boolPanel.add(cmPanel, gridBagConstraints55);

      patchesPanel.setLayout(new java.awt.GridBagLayout());

      patchesPanel.setBorder(new javax.swing.border.TitledBorder("Patch Update Frequency"));
      patchesPanel.setMinimumSize(new java.awt.Dimension(112, 90));
      patchesPanel.setPreferredSize(new java.awt.Dimension(200, 90));
      patchUpdateComboBox.setPreferredSize(new java.awt.Dimension(120, 20));
      java.awt.GridBagConstraints gridBagConstraints56;
      gridBagConstraints56 = new java.awt.GridBagConstraints();
      gridBagConstraints56.gridx = 8;
      gridBagConstraints56.gridy = 1;
      patchesPanel.add(patchUpdateComboBox, gridBagConstraints56);

      java.awt.GridBagConstraints gridBagConstraints57;
      gridBagConstraints57 = new java.awt.GridBagConstraints();
      gridBagConstraints57.gridx = 1;
      gridBagConstraints57.gridy = 1;
      boolPanel.add(patchesPanel, gridBagConstraints57);

      browserPanel.setLayout(new java.awt.GridBagLayout());

      browserPanel.setBorder(new javax.swing.border.TitledBorder("Browser Settings"));
      browserPanel.setPreferredSize(new java.awt.Dimension(200, 90));
      browserSettingComboBox.setPreferredSize(new java.awt.Dimension(120, 20));
      java.awt.GridBagConstraints gridBagConstraints58;
      gridBagConstraints58 = new java.awt.GridBagConstraints();
      gridBagConstraints58.gridx = 1;
      gridBagConstraints58.gridy = 1;
      gridBagConstraints58.gridwidth = 3;
      browserPanel.add(browserSettingComboBox, gridBagConstraints58);

      java.awt.GridBagConstraints gridBagConstraints59;
      gridBagConstraints59 = new java.awt.GridBagConstraints();
      gridBagConstraints59.gridx = 1;
      gridBagConstraints59.gridy = 3;
      boolPanel.add(browserPanel, gridBagConstraints59);

      emailPanel.setLayout(new java.awt.GridBagLayout());

      emailPanel.setBorder(new javax.swing.border.TitledBorder("Email Settings"));
      emailPanel.setPreferredSize(new java.awt.Dimension(200, 90));
      emailSettingComboBox.setPreferredSize(new java.awt.Dimension(120, 20));
      java.awt.GridBagConstraints gridBagConstraints60;
      gridBagConstraints60 = new java.awt.GridBagConstraints();
      gridBagConstraints60.gridx = 1;
      gridBagConstraints60.gridy = 1;
      emailPanel.add(emailSettingComboBox, gridBagConstraints60);

      java.awt.GridBagConstraints gridBagConstraints61;
      gridBagConstraints61 = new java.awt.GridBagConstraints();
      gridBagConstraints61.gridx = 1;
      gridBagConstraints61.gridy = 4;
      boolPanel.add(emailPanel, gridBagConstraints61);

      checkboxPanel.setLayout(new java.awt.GridBagLayout());

      checkboxPanel.setMinimumSize(new java.awt.Dimension(297, 500));
      checkboxPanel.setPreferredSize(new java.awt.Dimension(297, 500));
      // Check-box rows do not follow creation order. The two backup boxes use rows 0 and 1, so
      // gridy alone sets the visual order.
      assetProtectionCheckBox.setText("Access controls fully and correctly confgured at startup");
      java.awt.GridBagConstraints gridBagConstraints62;
      gridBagConstraints62 = new java.awt.GridBagConstraints();
      gridBagConstraints62.gridx = 0;
      gridBagConstraints62.gridy = 2;
      gridBagConstraints62.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(assetProtectionCheckBox, gridBagConstraints62);

      remoteAccessCheckBox.setText("Remote access requires authentication");
      java.awt.GridBagConstraints gridBagConstraints63;
      gridBagConstraints63 = new java.awt.GridBagConstraints();
      gridBagConstraints63.gridx = 0;
      gridBagConstraints63.gridy = 4;
      gridBagConstraints63.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(remoteAccessCheckBox, gridBagConstraints63);

      pKICertsCheckBox.setText("Accept PKI Certs");
      java.awt.GridBagConstraints gridBagConstraints64;
      gridBagConstraints64 = new java.awt.GridBagConstraints();
      gridBagConstraints64.gridx = 0;
      gridBagConstraints64.gridy = 5;
      gridBagConstraints64.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(pKICertsCheckBox, gridBagConstraints64);

      oneTimePassCheckBox.setText("Use one time password token");
      java.awt.GridBagConstraints gridBagConstraints65;
      gridBagConstraints65 = new java.awt.GridBagConstraints();
      gridBagConstraints65.gridx = 0;
      gridBagConstraints65.gridy = 6;
      gridBagConstraints65.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(oneTimePassCheckBox, gridBagConstraints65);

      biometricsCheckBox.setText("Use biometrics");
      java.awt.GridBagConstraints gridBagConstraints66;
      gridBagConstraints66 = new java.awt.GridBagConstraints();
      gridBagConstraints66.gridx = 0;
      gridBagConstraints66.gridy = 7;
      gridBagConstraints66.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(biometricsCheckBox, gridBagConstraints66);

      tokenPKICheckBox.setText("Use token PKI certs");
      java.awt.GridBagConstraints gridBagConstraints67;
      gridBagConstraints67 = new java.awt.GridBagConstraints();
      gridBagConstraints67.gridx = 0;
      gridBagConstraints67.gridy = 8;
      gridBagConstraints67.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(tokenPKICheckBox, gridBagConstraints67);

      clientPKICheckBox.setText("Use client PKI certs");
      java.awt.GridBagConstraints gridBagConstraints68;
      gridBagConstraints68 = new java.awt.GridBagConstraints();
      gridBagConstraints68.gridx = 0;
      gridBagConstraints68.gridy = 9;
      gridBagConstraints68.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(clientPKICheckBox, gridBagConstraints68);

      vPNClientCheckBox.setText("VPN client");
      java.awt.GridBagConstraints gridBagConstraints69;
      gridBagConstraints69 = new java.awt.GridBagConstraints();
      gridBagConstraints69.gridx = 0;
      gridBagConstraints69.gridy = 10;
      gridBagConstraints69.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(vPNClientCheckBox, gridBagConstraints69);

      scanEmailCheckBox.setText("Scan email attachements");
      java.awt.GridBagConstraints gridBagConstraints70;
      gridBagConstraints70 = new java.awt.GridBagConstraints();
      gridBagConstraints70.gridx = 0;
      gridBagConstraints70.gridy = 11;
      gridBagConstraints70.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(scanEmailCheckBox, gridBagConstraints70);

      stripEmailCheckBox.setText("Strip email attachments");
      java.awt.GridBagConstraints gridBagConstraints71;
      gridBagConstraints71 = new java.awt.GridBagConstraints();
      gridBagConstraints71.gridx = 0;
      gridBagConstraints71.gridy = 12;
      gridBagConstraints71.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(stripEmailCheckBox, gridBagConstraints71);

      autoLogoutCheckBox.setText("Automatic lock/logout");
      java.awt.GridBagConstraints gridBagConstraints72;
      gridBagConstraints72 = new java.awt.GridBagConstraints();
      gridBagConstraints72.gridx = 0;
      gridBagConstraints72.gridy = 13;
      gridBagConstraints72.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(autoLogoutCheckBox, gridBagConstraints72);

      userAdminNoMACCheckBox.setText("User can administrate non-MAC security attributres");
      java.awt.GridBagConstraints gridBagConstraints73;
      gridBagConstraints73 = new java.awt.GridBagConstraints();
      gridBagConstraints73.gridx = 0;
      gridBagConstraints73.gridy = 14;
      gridBagConstraints73.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(userAdminNoMACCheckBox, gridBagConstraints73);

      userAdminMACCheckBox.setText("User can administrate MAC security attributres");
      java.awt.GridBagConstraints gridBagConstraints74;
      gridBagConstraints74 = new java.awt.GridBagConstraints();
      gridBagConstraints74.gridx = 0;
      gridBagConstraints74.gridy = 15;
      gridBagConstraints74.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(userAdminMACCheckBox, gridBagConstraints74);

      userRunsPrivilegedCheckBox.setText("User runs privileged");
      java.awt.GridBagConstraints gridBagConstraints75;
      gridBagConstraints75 = new java.awt.GridBagConstraints();
      gridBagConstraints75.gridx = 0;
      gridBagConstraints75.gridy = 16;
      gridBagConstraints75.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(userRunsPrivilegedCheckBox, gridBagConstraints75);

      blockMediaCheckBox.setText("Block use of removable media and ports");
      java.awt.GridBagConstraints gridBagConstraints76;
      gridBagConstraints76 = new java.awt.GridBagConstraints();
      gridBagConstraints76.gridx = 0;
      gridBagConstraints76.gridy = 17;
      gridBagConstraints76.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(blockMediaCheckBox, gridBagConstraints76);

      blockWriteCheckBox.setText("Block write access to local storage");
      java.awt.GridBagConstraints gridBagConstraints77;
      gridBagConstraints77 = new java.awt.GridBagConstraints();
      gridBagConstraints77.gridx = 0;
      gridBagConstraints77.gridy = 18;
      gridBagConstraints77.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(blockWriteCheckBox, gridBagConstraints77);

      uPSCheckBox.setText("Component is connected to a UPS");
      java.awt.GridBagConstraints gridBagConstraints78;
      gridBagConstraints78 = new java.awt.GridBagConstraints();
      gridBagConstraints78.gridx = 0;
      gridBagConstraints78.gridy = 19;
      gridBagConstraints78.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(uPSCheckBox, gridBagConstraints78);

      regularBackupCheckBox.setText("Administrators routinely backup this component");
      java.awt.GridBagConstraints gridBagConstraints79;
      gridBagConstraints79 = new java.awt.GridBagConstraints();
      gridBagConstraints79.gridx = 0;
      gridBagConstraints79.gridy = 1;
      gridBagConstraints79.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(regularBackupCheckBox, gridBagConstraints79);

      offSiteBackupsCheckBox.setText("Backups are stored offsite");
      java.awt.GridBagConstraints gridBagConstraints80;
      gridBagConstraints80 = new java.awt.GridBagConstraints();
      gridBagConstraints80.gridx = 0;
      gridBagConstraints80.gridy = 0;
      gridBagConstraints80.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(offSiteBackupsCheckBox, gridBagConstraints80);

      enforcePasswordCheckBox.setText("Enforce Password Policies");
      java.awt.GridBagConstraints gridBagConstraints81;
      gridBagConstraints81 = new java.awt.GridBagConstraints();
      gridBagConstraints81.gridx = 0;
      gridBagConstraints81.gridy = 20;
      gridBagConstraints81.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(enforcePasswordCheckBox, gridBagConstraints81);

      managedAVCheckBox.setText("Managed Antivirus");
      java.awt.GridBagConstraints gridBagConstraints82;
      gridBagConstraints82 = new java.awt.GridBagConstraints();
      gridBagConstraints82.gridx = 0;
      gridBagConstraints82.gridy = 21;
      gridBagConstraints82.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(managedAVCheckBox, gridBagConstraints82);

      // Starts checked, so a component requires local authentication unless Load reads
      // "LocalAuthentication: false".
      localAuthenticationCheckbox.setSelected(true);
      localAuthenticationCheckbox.setText("Local access requires authentication");
      java.awt.GridBagConstraints gridBagConstraints83;
      gridBagConstraints83 = new java.awt.GridBagConstraints();
      gridBagConstraints83.gridx = 0;
      gridBagConstraints83.gridy = 3;
      gridBagConstraints83.anchor = java.awt.GridBagConstraints.WEST;
      checkboxPanel.add(localAuthenticationCheckbox, gridBagConstraints83);

      java.awt.GridBagConstraints gridBagConstraints84;
      gridBagConstraints84 = new java.awt.GridBagConstraints();
      gridBagConstraints84.gridx = 0;
      gridBagConstraints84.gridy = 0;
      // gridheight REMAINDER makes the check-box panel span every row of boolPanel beside the
      // stacked setting panels.
      gridBagConstraints84.gridheight = java.awt.GridBagConstraints.REMAINDER;
      boolPanel.add(checkboxPanel, gridBagConstraints84);

      physcompPanel.add(boolPanel, new java.awt.GridBagConstraints());

      LEPanel.setLayout(new java.awt.GridBagLayout());

      LEPanel.setBorder(new javax.swing.border.TitledBorder("Link Encryptor Values"));
      // The link-encryptor boxes are editable so network names outside the lists can be entered.
      // Their values are written only while linkEncryptor is checked.
      ClearNetwork.setEditable(true);
      ClearNetwork.setBorder(new javax.swing.border.TitledBorder("Clear Text Network"));
      ClearNetwork.setMinimumSize(new java.awt.Dimension(150, 40));
      ClearNetwork.setPreferredSize(new java.awt.Dimension(150, 40));
      java.awt.GridBagConstraints gridBagConstraints85;
      gridBagConstraints85 = new java.awt.GridBagConstraints();
      gridBagConstraints85.gridx = 1;
      gridBagConstraints85.gridy = 0;
      LEPanel.add(ClearNetwork, gridBagConstraints85);

      EncryptedNetwork.setEditable(true);
      EncryptedNetwork.setBorder(new javax.swing.border.TitledBorder("Encrypted Network"));
      EncryptedNetwork.setMinimumSize(new java.awt.Dimension(150, 40));
      EncryptedNetwork.setPreferredSize(new java.awt.Dimension(150, 40));
      java.awt.GridBagConstraints gridBagConstraints86;
      gridBagConstraints86 = new java.awt.GridBagConstraints();
      gridBagConstraints86.gridx = 2;
      gridBagConstraints86.gridy = 0;
      LEPanel.add(EncryptedNetwork, gridBagConstraints86);

      Key.setEditable(true);
      Key.setBorder(new javax.swing.border.TitledBorder("Key"));
      Key.setMinimumSize(new java.awt.Dimension(150, 40));
      Key.setPreferredSize(new java.awt.Dimension(150, 40));
      java.awt.GridBagConstraints gridBagConstraints87;
      gridBagConstraints87 = new java.awt.GridBagConstraints();
      gridBagConstraints87.gridx = 3;
      gridBagConstraints87.gridy = 0;
      LEPanel.add(Key, gridBagConstraints87);

      linkEncryptor.setText("Link Encryptor");
      // Default constraints place the check box in the next free column of the link-encryptor
      // panel.
      LEPanel.add(linkEncryptor, new java.awt.GridBagConstraints());

      java.awt.GridBagConstraints gridBagConstraints88;
      gridBagConstraints88 = new java.awt.GridBagConstraints();
      gridBagConstraints88.gridx = 0;
      gridBagConstraints88.gridy = 3;
      physcompPanel.add(LEPanel, gridBagConstraints88);

      physcompScrollPane.setViewportView(physcompPanel);

      add(physcompScrollPane);

   }//GEN-END:initComponents

  
   
   /**
    * Listener targets for the grid position, procedural settings and user boxes. They do nothing
    * on selection; the values are read when the component is written out.
    */
   private void posIndexFinalComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
   
   }
   
   
   private void procSettingsComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
   
   }
   
   
   private void userSourceComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
   
   }
   
   
   /**
    * Removes the selected row from mLocalUserVector and from the list model at the same index,
    * which keeps row i of the final list equal to element i of the vector. The DefaultListModel
    * cast holds because a final list can only have a selected row after the move handler or
    * reInitLists has rebuilt it around a DefaultListModel. The list is then wrapped in a new
    * single-selection JList and set into the scroll pane, which drops the old selection.
    */
   private void localUserRemoveButtonActionPerformed(java.awt.event.ActionEvent evt) {
      if(localUserFinalList.getSelectedIndex() >= 0) {
         mLocalUserVector.remove(localUserFinalList.getSelectedIndex());
         DefaultListModel finalListModel = new DefaultListModel();
         finalListModel = (DefaultListModel)localUserFinalList.getModel();
         finalListModel.remove(localUserFinalList.getSelectedIndex());
         localUserFinalList = new JList(finalListModel);
         localUserFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
         localUserFinalScrollPane.setViewportView(localUserFinalList);
      }
   }
   
   
   /**
    * Appends the selected entry, as text, to the vector, then rebuilds a model from the whole
    * vector, so the final list mirrors the vector in insertion order. Nothing checks for
    * duplicates: moving "*.Ops" twice leaves two rows. For example, vector [user1] plus a selected
    * "*.Ops" shows rows user1 and *.Ops. Clearing the source selection means the next click needs
    * a fresh choice.
    */
   private void localUserMoveButtonActionPerformed(java.awt.event.ActionEvent evt) {
      if(localUserSourceList.getSelectedValue() !=  null){
         mLocalUserVector.addElement(localUserSourceList.getSelectedValue().toString());
                  
         DefaultListModel tempListModel = new DefaultListModel();
         for (int i=0; i < mLocalUserVector.size(); i++) {
            tempListModel.addElement(mLocalUserVector.get(i));
         }
      
         localUserFinalList = null;
         localUserFinalList = new JList(tempListModel);
         localUserFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
         localUserFinalScrollPane.setViewportView(localUserFinalList);
         localUserSourceList.clearSelection();
      }
   }
   
   
   /**
    * Same index-aligned removal as the local-user list. Entries loaded from files show their raw
    * "file%name" text. Removing a name does not touch the connection objects in connections.
    */
   private void networkRemoveButtonActionPerformed(java.awt.event.ActionEvent evt) {
      if(networkFinalList.getSelectedIndex() >= 0) {
         networkConnectionFinalElementListVec.remove(networkFinalList.getSelectedIndex());
         DefaultListModel finalListModel = new DefaultListModel();
         finalListModel = (DefaultListModel)networkFinalList.getModel();
         finalListModel.remove(networkFinalList.getSelectedIndex());
         networkFinalList = new JList(finalListModel);
         networkFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
         networkFinalScrollPane.setViewportView(networkFinalList);
      }
   }
   
   
   /**
    * Adds a plain name such as "Internet" or a network name. toString2 writes such an entry as a
    * Network block holding only its name, and getConnections skips it.
    */
   private void networkMoveButtonActionPerformed(java.awt.event.ActionEvent evt) {
      if(networkSourceList.getSelectedValue() !=  null){
         networkConnectionFinalElementListVec.addElement(networkSourceList.getSelectedValue().toString());
                  
         DefaultListModel tempListModel = new DefaultListModel();
         for (int i=0; i < networkConnectionFinalElementListVec.size(); i++) {
            tempListModel.addElement(networkConnectionFinalElementListVec.get(i));
         }
      
         networkFinalList = null;
         networkFinalList = new JList(tempListModel);
         networkFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
         networkFinalScrollPane.setViewportView(networkFinalList);
         networkSourceList.clearSelection();
      }
   }
   
   
   /**
    * Same index-aligned removal for the authentication-server vector, which
    * authServerList_toString writes as a nested block.
    */
   private void authRemoveButtonActionPerformed(java.awt.event.ActionEvent evt) {
      if(authFinalList.getSelectedIndex() >= 0) {
         mAuthenticationVector.remove(authFinalList.getSelectedIndex());
         DefaultListModel finalListModel = new DefaultListModel();
         finalListModel = (DefaultListModel)authFinalList.getModel();
         finalListModel.remove(authFinalList.getSelectedIndex());
         authFinalList = new JList(finalListModel);
         authFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
         authFinalScrollPane.setViewportView(authFinalList);
      }
   }
   
   
   /**
    * Appends the chosen physical component name and rebuilds the final list from the vector, in
    * the same way as the local-user move.
    */
   private void authMoveButtonActionPerformed(java.awt.event.ActionEvent evt) {
      if(authSourceList.getSelectedValue() !=  null){
         mAuthenticationVector.addElement(authSourceList.getSelectedValue().toString());
                  
         DefaultListModel tempListModel = new DefaultListModel();
         for (int i=0; i < mAuthenticationVector.size(); i++) {
            tempListModel.addElement(mAuthenticationVector.get(i));
         }
      
         authFinalList = null;
         authFinalList = new JList(tempListModel);
         authFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
         authFinalScrollPane.setViewportView(authFinalList);
         authSourceList.clearSelection();
      }  
   }
   
   
   /**
    * Software has no backing vector; the two list models are the state. Remove returns the name to
    * the end of the source list, so the source order can differ from populateSW's order until the
    * next refill.
    */
   private void softwareRemoveButtonActionPerformed(java.awt.event.ActionEvent evt) {
      if(softwareFinalList.getSelectedIndex() >= 0) {
         ((DefaultListModel)softwareSourceList.getModel()).addElement(softwareFinalList.getSelectedValue());
         ((DefaultListModel)softwareFinalList.getModel()).remove(softwareFinalList.getSelectedIndex());
      }
   }
   
   
   /**
    * Moves rather than copies: the name is appended to the final model and its first equal entry
    * is removed from the source model. The selected value is read twice, and addElement changes
    * only the final model, so both reads return the same name.
    */
   private void softwareMoveButtonActionPerformed(java.awt.event.ActionEvent evt) {
      System.out.println("software move actuated");
      if(softwareSourceList.getSelectedValue() != null){
         ((DefaultListModel)softwareFinalList.getModel()).addElement(softwareSourceList.getSelectedValue());
         ((DefaultListModel)softwareSourceList.getModel()).removeElement(softwareSourceList.getSelectedValue());
      }
   }


   /**
    * Same index-aligned removal for mAssetVector, which checkAssets compares across components.
    */
   private void assetsRemoveButtonActionPerformed(java.awt.event.ActionEvent evt) {
      if(assetsFinalList.getSelectedIndex() >= 0) {
         mAssetVector.remove(assetsFinalList.getSelectedIndex());
         DefaultListModel finalListModel = new DefaultListModel();
         finalListModel = (DefaultListModel)assetsFinalList.getModel();
         finalListModel.remove(assetsFinalList.getSelectedIndex());
         assetsFinalList = new JList(finalListModel);
         assetsFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
         assetsFinalScrollPane.setViewportView(assetsFinalList);
      }
   }
   
   
   /**
    * Appends the chosen asset name and rebuilds the final asset list from the whole vector.
    */
   private void assetsMoveButtonActionPerformed(java.awt.event.ActionEvent evt) {
      if(assetsSourceList.getSelectedValue() !=  null){
         mAssetVector.addElement(assetsSourceList.getSelectedValue().toString());
                  
         DefaultListModel tempListModel = new DefaultListModel();
         for (int i=0; i < mAssetVector.size(); i++) {
            tempListModel.addElement(mAssetVector.get(i));
         }
      
         assetsFinalList = null;
         assetsFinalList = new JList(tempListModel);
         assetsFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
         assetsFinalScrollPane.setViewportView(assetsFinalList);
         assetsSourceList.clearSelection();
      }
   
   } 

   
   /**
    * Adding items to a JComboBox or emptying it can fire action events. populate is true while
    * populateStaticSourceLists and populateDynamicSourceLists rebuild boxes, so those events do
    * not start populateOS halfway through. Only selections made while populate is false, such as a
    * user choice or Load's HW: entry, refill the OS list.
    */
   private void hardwareSourceComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

      if(!populate)
         populateOS();
   }
   
   /**
    * populate_sw starts false and is set true at the end of the first populateOS; populateOS
    * clears it again while it rebuilds the OS box. OS changes made before that first call, or by
    * populateOS itself, therefore do not rebuild the software lists, so populateDynamicSourceLists
    * calls populateSW explicitly.
    */
   private void opSysSourceComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

      if(populate_sw)
         populateSW();
   }
  
  /**
   * Each row of InitManager.fileContents_hwos is read as a Vector whose element 0 is a hardware
   * name and whose other elements are the operating systems offered for it. The first row matching
   * the selected hardware replaces the OS items, and the previous OS stays selected if that row
   * offers it. The combo index is the row index minus one: for row [HW1, OSa, OSb] with previous
   * OS "OSb" at element 2, index 1 is selected.
   */
  public void populateOS()
  {
      int again=1;
      Vector v;
      String old_os;
      int second_chance=-1;

      // Keeps populateSW from running while removeAllItems, addItem and the final selection fire
      // OS events.
      populate_sw = false;

      // Read before the box is emptied, because removeAllItems discards the selection.
      old_os = (String)opSysSourceComboBox.getSelectedItem();
      
      // populate the opsys box
      v = InitManager.fileContents_hwos;
      for(int pos=0;pos<v.size() && again != 0;pos++)
      {
         Vector v2;
         v2 = (Vector)v.elementAt(pos);
         if(v2.size()>0)
         {
            // A null hardware selection matches no row, since equals(null) is false.
            if(((String)v2.elementAt(0)).equals((String)hardwareSourceComboBox.getSelectedItem()))
            {
               opSysSourceComboBox.removeAllItems();
               for(int i=1;i<v2.size();i++){
                  opSysSourceComboBox.addItem((String)v2.get(i));
                  // If an OS appears twice in a row, the later position wins, because the loop
                  // does not stop at the first match.
                  if ((old_os != null) && (old_os.equals((String)v2.get(i))))
                     second_chance = i-1;
	       }
               again=0;
            }
         }
      }
      // again is still non-zero when no hardware row matched, and second_chance stays -1 when the
      // new row lacks the previous OS. In both cases the editable box is set to empty text. When
      // no row matched, the previous items remain in the box.
      if((again !=0) || (second_chance < 0))
      {
         opSysSourceComboBox.setSelectedItem("");
      }
      else
         opSysSourceComboBox.setSelectedIndex(second_chance);
      populate_sw = true;
  }
  
  
  /**
   * Rebuilds the software source list for the selected OS and prunes the final list. The table
   * comes from the scenario when it holds at least one Application element, otherwise from
   * InitManager.fileContents_software. Each row's element 0 is a software name and its other
   * elements name operating systems. Example: final [X, Y] where only X's row lists the new OS: Y
   * is removed, X stays, and any other matching Z appears in the source list.
   */
  public void populateSW()
  {
  
      Vector softwareOS=null;
      String old_os;
      // Collects chosen software that the new OS still supports. After the scan, the final list is
      // walked from its last index down, and each entry not collected here is removed; going
      // backwards keeps removals from shifting entries not yet checked.
      Vector still_useable_sw = new Vector();

      old_os = (String)opSysSourceComboBox.getSelectedItem();
      
      // choose where the software list comes from
      if((mScenario != null) && (mScenario.getNamesVector("Application").size() > 0))
      {
         softwareOS = mScenario.getSoftwareOS();
      }
      else 
      {
         softwareOS = InitManager.fileContents_software;
      }

      DefaultListModel source_list = (DefaultListModel)softwareSourceList.getModel();
      // The source list is rebuilt from scratch, which discards entries returned by the software
      // Remove button and recomputes them.
      source_list.removeAllElements();
      DefaultListModel final_list = (DefaultListModel)softwareFinalList.getModel();
      for(int pos=0;pos<softwareOS.size();pos++)
      {
         Vector v2;
         v2 = (Vector)softwareOS.elementAt(pos);
         if(v2.size()>0)
         {
	    String sw = (String)v2.elementAt(0);
            // A row qualifies if any of its elements equals the selected OS text. If no row lists
            // it, the final list ends up empty.
            if(v2.contains(old_os))
            {
                // Inserting at index 0 reverses the table order: matching rows A, B, C appear as
                // C, B, A.
                if(!final_list.contains(sw))
                   source_list.add(0,sw);
		else
                   still_useable_sw.add(sw);
	    }
         }
      }
      // now remove names from final that aren't still useable
      for(int i=final_list.size()-1;i>=0;i--) 
         if(!still_useable_sw.contains(final_list.elementAt(i)))
            final_list.removeElementAt(i);
           
      
  }

   /**
    * Fills the boxes whose items do not depend on the scenario. Hardware items come directly from
    * InitManager.fileContents_basecomp, with populate set so the add events do not run populateOS.
    * The settings boxes are not editable, so JComboBox.setSelectedItem ignores any value outside
    * their lists; Load's selections on them take effect only if this method has already run.
    */
   public void populateStaticSourceLists(){
     Vector fileContents_basecomp;
     Vector fileContents_hwos;
     Vector fileContents_software;

     fileContents_basecomp = InitManager.fileContents_basecomp;
     fileContents_hwos = InitManager.fileContents_hwos;
     fileContents_software = InitManager.fileContents_software;

      // populate the hardware box
      populate = true;
      hardwareSourceComboBox.removeAllItems();
      for(int pos=0;pos<fileContents_basecomp.size();pos++)
         hardwareSourceComboBox.addItem(fileContents_basecomp.get(pos));
      populate = false;
      
      // set the security settings
      cmSettingComboBox.removeAllItems();
      // These exact strings are the values toString1 writes and Load normalizes to. For
      // configuration management, toString1 leaves "None" out.
      cmSettingComboBox.addItem("None");
      cmSettingComboBox.addItem("Weak");
      cmSettingComboBox.addItem("Moderate");
      cmSettingComboBox.addItem("Strong");
      
      browserSettingComboBox.removeAllItems();
      browserSettingComboBox.addItem("Loose");
      browserSettingComboBox.addItem("Normal");
      browserSettingComboBox.addItem("Strict");
      
      patchUpdateComboBox.removeAllItems();
      patchUpdateComboBox.addItem("None");
      patchUpdateComboBox.addItem("AsReleased");
      patchUpdateComboBox.addItem("Regular");
      patchUpdateComboBox.addItem("Automatic");
      
      emailSettingComboBox.removeAllItems();
      emailSettingComboBox.addItem("Loose");
      emailSettingComboBox.addItem("Normal");
      emailSettingComboBox.addItem("Strict");   
   }
     

   
   /**
    * Returns the editable box's current text, which may be any string or null.
    */
   public String getPosIndex(){
      return (String)posIndexFinalComboBox.getSelectedItem();
   }

   /**
    * Fills the scenario-dependent source lists and the procedural settings index, then refreshes
    * the OS and software lists. populate stays true throughout, so box changes made here,
    * including any from loadComboBoxes, do not start populateOS early. populateOS and populateSW
    * then run once, in that order, because populateSW reads the OS that populateOS leaves
    * selected. loadComboBoxes receives InitManager.datapath, while the procedural settings files
    * are read under the datapath argument.
    */
   public void populateDynamicSourceLists(String datapath, Scenario scenario){
      // this method takes the given root path to the files and populates the 
      // lists with the appropriate files/names.
      Object proc_settings_file;
      int index;
      SetType proc_settings_type;
      Vector element_list;

      populate=true;

      loadComboBoxes(scenario, InitManager.datapath);
      // Set after loadComboBoxes and before populateSW, which chooses its software table from this
      // scenario.
      mScenario = scenario;

      // create new vector instances

      assetListVec = new Vector();
      authServerListVec = new Vector();
      userListVec = new Vector();

      proceduralSettingsFileListVec = new Vector();
      proceduralSettingsElementListVec = new Vector();

      networkConnectionSourceElementListVec = new Vector();
      
      assetsSourceList.removeAll();
      authSourceList.removeAll();
      networkSourceList.removeAll();

      // setListData gives each source list a new model. The move handlers only read the selected
      // value of source lists, so these lists do not need a DefaultListModel.
      assetsSourceList.setListData(scenario.getNamesVector("Asset"));
      authSourceList.setListData(scenario.getNamesVector("Physical Component"));
      // Local-user choices are DAC group names prefixed with "*.", followed by plain user names:
      // group "Ops" and user "user1" give "*.Ops" and "user1".
      Vector dacNames = scenario.getNamesVector("DAC Group");
      Vector namesAndDACGroups=new Vector();
      for(int i=0;i<dacNames.size();i++) {
         String name1=(String)dacNames.get(i);
         namesAndDACGroups.add("*."+name1);
      }
      namesAndDACGroups.addAll(scenario.getNamesVector("User"));
      localUserSourceList.setListData(namesAndDACGroups);
      // Network choices are component network connection names, then network names, then the fixed
      // entry "Internet".
      Vector netNames = scenario.getNamesVector("Component Network Connection",true);
      netNames.addAll(scenario.getNamesVector("Network"));
      netNames.add("Internet");
      networkSourceList.setListData(netNames);
      
      // populate procedural files information
      proc_settings_type = SetType.getSetType("Procedural Settings");
      // scenarioManager holds one Vector per set type, indexed by SetType.index; the procedural
      // settings entries are file names.
      element_list = (Vector)scenario.scenarioManager.get(proc_settings_type.index);
      // iterate through list of procedural files
      for(index=0; index<element_list.size(); ++index)
      {
         proc_settings_file = element_list.get(index);
         // One pair is added per element in the file, so the two vectors grow in step. A file
         // "ps1" holding elements A and B adds "ps1", "ps1" to the file vector and A, B to the
         // element vector. saveToString reads the file vector at the procedural box's selected
         // index, so the vectors are treated as parallel to that box's item order.
         Vector name_list = ScenarioElementSet.getNameVector(new File(datapath+"Reusable Sets Library/Other/Procedural Settings/"+(String)proc_settings_file));
         // populate element list of Procedural Settings
         for(int i=0; i<name_list.size(); ++i)
         {
            proceduralSettingsFileListVec.addElement((String)proc_settings_file);
            proceduralSettingsElementListVec.addElement(name_list.get(i));
         }
      }

      populate = false;
      populateOS();
      populateSW();
   }
   
   /**
    * Parses one component section from the tokenizer into the form. The loop dispatches on the
    * current keyword token; each branch consumes its value with an SU reader, and the
    * readUntilColon at the bottom moves to the next keyword. The loop stops at end of file or at a
    * ":end" word, then reads to end of line so the next object starts cleanly. List entries are
    * appended without clearing, so they accumulate across calls unless clearAll runs first, and
    * reInitLists makes the vectors visible in the final lists.
    */
   public void Load(StreamTokenizer tokenizer) {
      String data;
   
      try
      {    
         // Moves to the first keyword of the section before dispatching starts.
         SU.readUntilColon(tokenizer);
      
         while(true)
         {
            if(tokenizer.ttype == StreamTokenizer.TT_EOF)
               break;
         
            // Only the exact text ":end" closes the section, while the keywords below are matched
            // with equalsIgnoreCase.
            if(tokenizer.ttype == StreamTokenizer.TT_WORD && tokenizer.sval.equals(":end"))
               break;

            else if(tokenizer.ttype == StreamTokenizer.TT_EOL)
               SU.readUntilColon(tokenizer);
         
            else if(tokenizer.sval.equalsIgnoreCase("Name:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               nameTextField.setText(data);
            }
            else if(tokenizer.sval.equalsIgnoreCase("Description:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               descriptionTextArea.setText(data);
            }
            else if(tokenizer.sval.equalsIgnoreCase("AssetProtection:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               assetProtectionCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("HW:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               // Selecting hardware fires the hardware listener, which rebuilds the OS list when
               // populate is false. The order of HW: and OS: lines therefore matters: an OS read
               // before HW: is cleared if the new hardware does not offer it.
               hardwareSourceComboBox.setSelectedItem(data);
            }
            else if(tokenizer.sval.equalsIgnoreCase("Cost:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               costTextField.setText(data);
            }
            else if(tokenizer.sval.equalsIgnoreCase("Resale:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               resaleTextField.setText(data);
            }
            else if(tokenizer.sval.equalsIgnoreCase("hwName:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               hwName.setText(data);
            }
            else if(tokenizer.sval.equalsIgnoreCase("Maintenance:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               maintenanceTextField.setText(data);
            }
            else if(tokenizer.sval.equalsIgnoreCase("Availability:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               availabilityTextField.setText(data);
            }
            else if(tokenizer.sval.equalsIgnoreCase("Static:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               staticCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("IsTemplate:"))
            {
               // The value is consumed to keep the tokenizer aligned but is not stored, so
               // IsTemplate keeps the false set by the constructor.
               SU.readToEndOneBoolean(tokenizer);
            }	    	  
            else if(tokenizer.sval.equalsIgnoreCase("OS:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               // The box is editable, so the saved OS text shows even if the current hardware does
               // not list it. The change runs populateSW once populate_sw is true.
               opSysSourceComboBox.setSelectedItem(data);
            }

            else if(tokenizer.sval.equalsIgnoreCase("Software:"))
            {
               // Added directly to the final software model without checking the source list. A
               // later populateSW removes it if no row lists it for the selected OS.
               data = SU.readToEndOneStr(tokenizer);
               ((DefaultListModel)softwareFinalList.getModel()).addElement(data);
            }

            else if(tokenizer.sval.equalsIgnoreCase("LocalAuthentication:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               localAuthenticationCheckbox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("RemoteAuthentication:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               remoteAccessCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("AcceptPKICerts:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               pKICertsCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("UseOneTimePasswordToken:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               oneTimePassCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("UseBiometrics:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               biometricsCheckBox.setSelected(val);
            }        
            else if(tokenizer.sval.equalsIgnoreCase("UseTokenPKICerts:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               tokenPKICheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("UseClientPKICerts:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               clientPKICheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("VPNClient:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               vPNClientCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("ScanEmailAttachments:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               scanEmailCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("StripEmailAttachments:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               stripEmailCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("AutomaticLockLogout:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               autoLogoutCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("SelfAdminister:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               userAdminNoMACCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("SelfAdministerMAC:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               userAdminMACCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("AdministerSoftwareControl:"))
            {
               // Read and discarded to keep the tokenizer aligned; no widget holds this setting.
               SU.readToEndOneBoolean(tokenizer);
            }
            else if(tokenizer.sval.equalsIgnoreCase("UserRunsPrivileged:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               userRunsPrivilegedCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("BlockRemovableMedia:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               blockMediaCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("EnforcePasswordPolicy:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               enforcePasswordCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("BlockLocalStorage:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               blockWriteCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("BrowserSettings:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               // The browser box is not editable, so setSelectedItem only matches an exact item;
               // these checks turn "strict" or "STRICT" into "Strict". Any other value leaves the
               // previous selection.
               if ((data.equalsIgnoreCase("Loose")))
                  data = "Loose";
               if ((data.equalsIgnoreCase("Normal")))
                  data = "Normal";
               if ((data.equalsIgnoreCase("Strict")))
                  data = "Strict";
               browserSettingComboBox.setSelectedItem(data);
            }
            else if(tokenizer.sval.equalsIgnoreCase("EmailSettings:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               if ((data.equalsIgnoreCase("Loose")))
                  data = "Loose";
               if ((data.equalsIgnoreCase("Normal")))
                  data = "Normal";
               if ((data.equalsIgnoreCase("Strict")))
                  data = "Strict";
               emailSettingComboBox.setSelectedItem(data);
            }
            else if(tokenizer.sval.equalsIgnoreCase("UpdatePatches:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               // The same case normalization for the four patch-update values, which must match
               // populateStaticSourceLists exactly.
               if (data.equalsIgnoreCase("None"))
                  data = "None";
               if (data.equalsIgnoreCase("AsReleased"))
                  data = "AsReleased";
               if (data.equalsIgnoreCase("Regular"))
                  data = "Regular";
               if (data.equalsIgnoreCase("Automatic"))
                  data = "Automatic";
               patchUpdateComboBox.setSelectedItem(data);
            }
            else if(tokenizer.sval.equalsIgnoreCase("ManagedAntivirus:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               managedAVCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("UpdateAntivirus:"))
            {
               // Consumed and discarded, like the remote access entries below.
               data = SU.readToEndOneStr(tokenizer);
            }
            else if(tokenizer.sval.equalsIgnoreCase("User:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               userSourceComboBox.setSelectedItem(data);

            }

            else if(tokenizer.sval.equalsIgnoreCase("PosIndex:"))
            {
               data = SU.readToEndOneStr(tokenizer);

               posIndexFinalComboBox.setSelectedItem(data);

            }
            else if(tokenizer.sval.equalsIgnoreCase("Assets:"))
            {
               data = SU.readToEndOneStr(tokenizer);

               // Assets, local access entries and server names are only appended to vectors here;
               // they appear in the final JLists after reInitLists.
               mAssetVector.add(data);
            }
            else if(tokenizer.sval.equalsIgnoreCase("AccessListLocal:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               mLocalUserVector.add(data);
            }
            else if(tokenizer.sval.equalsIgnoreCase("AccessListRemote:"))
            {
               data = SU.readToEndOneStr(tokenizer);
            }
           else if(tokenizer.sval.equalsIgnoreCase("AuthServerList:"))
            {
               // Reads the nested block written by authServerList_toString. After the header, each
               // "Name:" entry adds one server. The first token that is not exactly "Name:" ends
               // the inner loop; in text written by authServerList_toString, that token is the
               // block's closing ":end".
               SU.readUntilColon(tokenizer);

               while(tokenizer.sval.equals("Name:"))
               {  
                  data = SU.readToEndOneStr(tokenizer);
                  mAuthenticationVector.add(data);

                  SU.readUntilColon(tokenizer);
               
               }
            }

            else if(tokenizer.sval.equalsIgnoreCase("UninterruptiblePower:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               uPSCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("AdminBackup:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               regularBackupCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("OffsiteBackup:"))
            {
               boolean val = SU.readToEndOneBoolean(tokenizer);
               offSiteBackupsCheckBox.setSelected(val);
            }
            else if(tokenizer.sval.equalsIgnoreCase("CM:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               // Only weak, moderate and strong map to items. "None" or any other value leaves cm
               // empty, which the non-editable box ignores, so the previous selection stays.
               String cm = "";
	       if (data.equalsIgnoreCase("weak"))
                  cm = "Weak";
               else if (data.equalsIgnoreCase("Moderate"))
                  cm = "Moderate";
               else if (data.equalsIgnoreCase("Strong"))
                  cm = "Strong";

               cmSettingComboBox.setSelectedItem(cm);
            }
	    
	    else if(tokenizer.sval.equalsIgnoreCase("Network:"))
	    {
               // An inline connection block: the class named by the SetType is created by
               // reflection, its lists are filled, and it loads itself from the same tokenizer
               // after nextToken steps past this keyword. A named, non-degenerate connection is
               // kept in connections and recorded as "tempNCFileName%name". A degenerate one is
               // recorded by its plain name, and an unnamed one is dropped. Reflection failures
               // are printed, and nothing is recorded.
               SetType ncType = SetType.getSetType("Component Network Connection");
               try{
                  //create the object
                  String className = ncType.classname;
                  Class networkConnectionClass = Class.forName(className);
                 tokenizer.nextToken();
                  NetworkConnection nc = (NetworkConnection) networkConnectionClass.newInstance();
                  nc.populateStaticSourceLists();
                  nc.Load(tokenizer);
		  if(nc.getNameTextField() != null && !nc.getNameTextField().equals(""))
		  {
		     if(!nc.degenerate())
		     {
			connections.add(nc);
			networkConnectionFinalElementListVec.add("tempNCFileName%"+nc.getNameTextField());
		     }
		     else
			networkConnectionFinalElementListVec.add(nc.getNameTextField());
		  }
	       }
	       catch(java.lang.ClassNotFoundException e) { System.out.println(e); }
	       catch(java.lang.InstantiationException  e) { System.out.println(e); } 
	       catch(java.lang.IllegalAccessException  e) { System.out.println(e); } 
	    }
	    
            else if(tokenizer.sval.equalsIgnoreCase("ComponentProceduralSettings:"))
	    {
		SetType.getSetTypeFromSDF(tokenizer.sval);

                int start_lineno;
                int end_lineno;
                // The same ProceduralSettings instance, reUseProcSetting, is used on every load of
                // this component. It is cleared and refilled first, so values from an earlier
                // section do not carry over.
                proceduralSettings = reUseProcSetting;
		proceduralSettings.clearAll();
		proceduralSettings.populateStaticSourceLists();

		start_lineno = tokenizer.lineno();
		proceduralSettings.Load(tokenizer);
		end_lineno = tokenizer.lineno();
                if( (end_lineno - start_lineno) > 3)
                   proceduralSettings.setNameTextField("temp");
		else 
                {
                   proceduralSettings = null;
                   System.out.println("PhysicalComp "+getNameTextField()+" has no proc settings "+start_lineno+" "+end_lineno);
                }
	    }
	    
            else if(tokenizer.sval.equalsIgnoreCase("ProceduralSecurity:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               // Expected in the "file%element" form; the editable box shows it as written.
               procSettingsComboBox.setSelectedItem(data);
            }
    
            else if(tokenizer.sval.equalsIgnoreCase("ProceduralSecurityFile:"))
            {
               data = SU.readToEndOneStr(tokenizer);
         
               if(data.length() > 0 && !data.equals(" ") && !data.equals("null")){
               }
               // Stored as read, including "null" or an empty string.
               mProceduralSettingFileName = data;
            }
    
            else if(tokenizer.sval.equalsIgnoreCase("NetworkConnectionFile:"))
            {
               // Builds "file%name" from this line and the NetworkConnection: line that follows,
               // e.g. "nets%LAN1" from file "nets" and name "LAN1".
               data = SU.readToEndOneStr(tokenizer);
         
               SU.readUntilColon(tokenizer);
            
               // make sure we have the object header; without it the entry is skipped
               if(!tokenizer.sval.equalsIgnoreCase("NetworkConnection:"))
               {
                  System.out.println("BAD NETWORK CONNECTION FILE in"+getNameTextField());
                  // continue skips the bottom readUntilColon. The readUntilColon above has already
                  // placed the tokenizer on the next keyword, so the loop dispatches that token
                  // directly.
                  continue;
               }
            
               data += "%";
               String value = SU.readToEndOneStr(tokenizer);
               data += value;
               networkConnectionFinalElementListVec.add(data);
            }
    
            else if(tokenizer.sval.equalsIgnoreCase("ComponentNetworkConnection:"))
            {
               // Stored verbatim, so plain names and the "file%name" strings written by
               // saveToString both come back unchanged.
               data = SU.readToEndOneStr(tokenizer);
               networkConnectionFinalElementListVec.add(data);
            }
    
            else if(tokenizer.sval.equalsIgnoreCase("LEUnencryptedNetwork:"))
            {
               data = SU.readToEndOneStr(tokenizer);
	       ClearNetwork.setSelectedItem(data);
	       // Only this key checks linkEncryptor. toString1 writes all three link-encryptor keys
	       // whenever the box is checked, so they round-trip as a set.
	       linkEncryptor.setSelected(true);
            }
    
            else if(tokenizer.sval.equalsIgnoreCase("LEEncryptedNetwork:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               EncryptedNetwork.setSelectedItem(data);
            }
    
            else if(tokenizer.sval.equalsIgnoreCase("LEKey:"))
            {
               data = SU.readToEndOneStr(tokenizer);
               Key.setSelectedItem(data);
            }
              
            else
            {
               // Unknown keys are printed, and the rest of their line is discarded.
               System.out.println("unknown token: " + tokenizer.sval);
               SU.readToEOL(tokenizer);
               // there is trash in here, but what can we do?
            }
         
            // scan to trash or end of object delim
            SU.readUntilColon(tokenizer);
         }
         // scan to end-of-line so we are all ready for the next object.
         SU.readToEOL(tokenizer);
      }
      catch(IOException ex)
      {
         // An I/O error ends parsing and leaves the fields set so far in place.
         System.out.println("io erro reading catalog component");
      }
   } 
   
   public void Save() {
   }
   
   /**
    * Refreshes the source lists from the scenario, then rebuilds the final lists for servers,
    * network connections, assets and local users from their vectors. Each list gets a new
    * DefaultListModel, which the remove handlers cast to. This is how the vectors Load fills reach
    * the screen. The software list is not rebuilt, because Load writes to its model directly.
    */
   public void reInitLists(Scenario scenario){
      this.populateDynamicSourceLists(InitManager.datapath, scenario);
      DefaultListModel tempFinalListModel = new DefaultListModel();
      DefaultListModel tempServListModel = new DefaultListModel();
   
      for (int i=0; i < mAuthenticationVector.size(); i++) {
         tempServListModel.addElement(mAuthenticationVector.get(i));
      }
      
      authFinalList = new JList(tempServListModel);
      authFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      authFinalScrollPane.setViewportView(authFinalList);
         
      tempFinalListModel = new DefaultListModel();
      for (int i=0; i < networkConnectionFinalElementListVec.size(); i++) {
         tempFinalListModel.addElement(networkConnectionFinalElementListVec.get(i));
         
      }
      
      networkFinalList = new JList(tempFinalListModel);
      networkFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      networkFinalScrollPane.setViewportView(networkFinalList);
         
      tempFinalListModel = new DefaultListModel();
      for (int i=0; i < mAssetVector.size(); i++) {
      
         tempFinalListModel.addElement(mAssetVector.get(i));
      }
      
      assetsFinalList = new JList(tempFinalListModel);
      assetsFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      assetsFinalScrollPane.setViewportView(assetsFinalList);
         
      tempFinalListModel = new DefaultListModel();
      for (int i=0; i < mLocalUserVector.size(); i++) {
      
         tempFinalListModel.addElement(mLocalUserVector.get(i));
      }
      
      localUserFinalList = new JList(tempFinalListModel);
      localUserFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      localUserFinalScrollPane.setViewportView(localUserFinalList);
   
   }
   
   /**
    * Wires each move and remove button to the handler initComponents pairs it with.
    */
   public void reInitButtons(){
      softwareMoveButton.addActionListener(new java.awt.event.ActionListener(){
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            softwareMoveButtonActionPerformed(evt);
         }
      });
      softwareRemoveButton.addActionListener( new java.awt.event.ActionListener(){
         public void actionPerformed(java.awt.event.ActionEvent evt){
            softwareRemoveButtonActionPerformed(evt);
         }
      });  
      authMoveButton.addActionListener(new java.awt.event.ActionListener(){
         public void actionPerformed(java.awt.event.ActionEvent evt){
            authMoveButtonActionPerformed(evt);
         }
      });      
      authRemoveButton.addActionListener(new java.awt.event.ActionListener(){
         public void actionPerformed(java.awt.event.ActionEvent evt){
            authRemoveButtonActionPerformed(evt);
         }
      });
      networkMoveButton.addActionListener(new java.awt.event.ActionListener(){
         public void actionPerformed(java.awt.event.ActionEvent evt){
            networkMoveButtonActionPerformed(evt);
         }
      });
      networkRemoveButton.addActionListener(new java.awt.event.ActionListener(){
         public void actionPerformed (java.awt.event.ActionEvent evt){
            networkRemoveButtonActionPerformed(evt);
         } 
      }); 
      assetsMoveButton.addActionListener(new java.awt.event.ActionListener(){
         public void actionPerformed(java.awt.event.ActionEvent evt){
            assetsMoveButtonActionPerformed(evt);
         }
      });
      assetsRemoveButton.addActionListener(new java.awt.event.ActionListener(){
         public void actionPerformed (java.awt.event.ActionEvent evt){
            assetsRemoveButtonActionPerformed(evt);
         } 
      }); 
      localUserMoveButton.addActionListener(new java.awt.event.ActionListener(){
         public void actionPerformed(java.awt.event.ActionEvent evt){
            localUserMoveButtonActionPerformed(evt);
         }
      });
      localUserRemoveButton.addActionListener(new java.awt.event.ActionListener(){
         public void actionPerformed (java.awt.event.ActionEvent evt){
            localUserRemoveButtonActionPerformed(evt);
         } 
      });     
      
   }
   
   /**
    * Wires the procedural settings, user and grid-position boxes to their listener targets,
    * matching the pairs initComponents sets up.
    */
   public void reInitListeners(){
      procSettingsComboBox.addActionListener(new java.awt.event.ActionListener(){
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            procSettingsComboBoxActionPerformed(evt);
         }
      });
      userSourceComboBox.addActionListener(new java.awt.event.ActionListener(){
         public void actionPerformed(java.awt.event.ActionEvent evt){
            userSourceComboBoxActionPerformed(evt);
         }
      });
      posIndexFinalComboBox.addActionListener(new java.awt.event.ActionListener(){
   	public void actionPerformed(java.awt.event.ActionEvent evt){
   	   posIndexFinalComboBoxActionPerformed(evt);
	}	   
      });
   }
   
   /**
    * Writes one tab-indented "Software: name :end" line per final-list entry, in display order,
    * for Load's Software: branch. Entries Editor and Viewer give "Software: Editor :end" followed
    * by "Software: Viewer :end".
    */
   private String softwareList_toString() {
      String s = new String();
      DefaultListModel tmList = (DefaultListModel)softwareFinalList.getModel();
      for (int i = 0; i < tmList.size(); i++)
         s += ("\tSoftware: " + tmList.get(i) + " :end\n");
      return s;
   }
   
   /**
    * Writes one "Assets:" line per vector entry, in the order Load's Assets: branch appends them
    * back.
    */
   private String assetList_toString() {
   
      String s = new String();
      for (int i = 0; i < mAssetVector.size(); i++) {
         s += ("\tAssets: " + mAssetVector.get(i).toString() + " :end\n");
       
      }
      return s;
   }
   
   /**
    * Writes one "AccessListLocal:" line per entry. Group entries keep their "*." prefix, so Load
    * restores them unchanged.
    */
   private String localUserList_toString() {
   
      String s = new String();
      for (int i = 0; i < mLocalUserVector.size(); i++) {
         s += ("\tAccessListLocal: " + mLocalUserVector.get(i) + " :end\n");
       
      }
      return s;
   }
   
   /**
    * Writes nothing for an empty list, so Load then sees no AuthServerList: key. Otherwise it
    * writes a header, one indented Name: line per server, and a closing ":end" that ends Load's
    * inner Name: loop.
    */
   private String authServerList_toString() {
   
      String s = new String();
      if (mAuthenticationVector.size() > 0) {
         s += "\tAuthServerList:\n";
         for (int i = 0; i < mAuthenticationVector.size(); i++) {
        	
            s += ("\t\tName: " + 	mAuthenticationVector.get(i) + " :end\n");
         }
         s += "\t:end //AuthServerList\n";
         
      }
      return s;
   }
   
   // build the text written out when the component is saved
   public String saveToString() 
  {
     String s = new String();

     // Writes the scenario-file form: toString1's fields, the procedural security text, and one
     // ComponentNetworkConnection line per network entry, naming connections by name or
     // "file%name" instead of embedding them as toString does. First the procedural file is looked
     // up in proceduralSettingsFileListVec at the procedural box's selected index, and the text
     // "null" becomes "". Typed text with index -1 leaves the previous file name.
     if(procSettingsComboBox.getSelectedIndex()>=0)
     {
        mProceduralSettingFileName = (String)proceduralSettingsFileListVec.elementAt(procSettingsComboBox.getSelectedIndex());
        if(mProceduralSettingFileName.equals("null"))
           mProceduralSettingFileName = "";
     }

      s+= toString1();
      s+="\tProceduralSecurity: "+SU.comboStringValue(procSettingsComboBox)+" :end\n";
      for (int i=0; i<networkConnectionFinalElementListVec.size(); i++)
      {
        java.lang.String tmp = (java.lang.String)networkConnectionFinalElementListVec.get(i);
        s+="\tComponentNetworkConnection: " +tmp+" :end\n";
      }
      // Closes the component section; Load's loop stops at this word.
      s+=":end\n";
      return s;
  }
   
  /**
   * Produces the full form: toString1's fields, then the network connections and procedural
   * settings that toString2 resolves from the library files, then the closing marker.
   */
  public java.lang.String toString() {
    java.lang.StringBuffer s = new java.lang.StringBuffer();
    s.append(toString1());
    s.append(toString2());
    s.append(":end //of physical component Section\n\n");
    return s.toString();
  }
  
  /**
   * Writes the fields shared by both output forms, in the keyword format Load reads. HW gets an
   * empty value when nothing is selected, and OS is written only when the box text is not empty.
   * IsTemplate is written from the field, which this class only ever sets to false.
   */
  public java.lang.String toString1() 
  {        
    java.lang.StringBuffer s = new java.lang.StringBuffer();

    s.append("Component: //start of the physical component section."
         +"\n\tName: "+nameTextField.getText()+" :end\n"
         +"\tIsTemplate: "+IsTemplate+" :end\n"
         +"\tDescription: "+descriptionTextArea.getText()
               +" :end\n"+"\tAssetProtection: "+assetProtectionCheckBox.isSelected()+" :end\n");
      
      s.append("\tHW: ");
      if (hardwareSourceComboBox.getSelectedItem() != null)
         s.append(hardwareSourceComboBox.getSelectedItem().toString()); 

      s.append(" :end\n"
         +(SU.textBlank("\thwName: ",hwName.getText()))
         +"\tCost: " + SU.text0(costTextField)+" :end\n"
	   +"\tResale: " + SU.text0(resaleTextField)+" :end\n"
  	   +"\tMaintenance: " + SU.text0(maintenanceTextField)+" :end\n"
	   +"\tAvailability: " + SU.text99(availabilityTextField)+" :end\n"

	   +"\tStatic: "+String.valueOf(staticCheckBox.isSelected())+" :end\n");
	     
     // make sure the user has set OS information
     if(!SU.comboStringValue(opSysSourceComboBox).isEmpty())
        s.append("\tOS: "+opSysSourceComboBox.getSelectedItem().toString()+" :end\n");
     
      s.append(softwareList_toString());
    
      s.append("\tLocalAuthentication: "+localAuthenticationCheckbox.isSelected()+" :end\n"
      +"\tRemoteAuthentication: "+remoteAccessCheckBox.isSelected()+" :end\n"
      +"\tAcceptPKICerts: "+pKICertsCheckBox.isSelected()+" :end\n"
      +"\tUseOneTimePasswordToken: "+oneTimePassCheckBox.isSelected()+" :end\n"
      +"\tUseBiometrics: "+biometricsCheckBox.isSelected()+" :end\n"
      +"\tUseTokenPKICerts: "+tokenPKICheckBox.isSelected()+" :end\n"
      +"\tUseClientPKICerts: "+clientPKICheckBox.isSelected()+" :end\n"
      +"\tVPNClient: "+vPNClientCheckBox.isSelected()+" :end\n"
      +"\tScanEmailAttachments: "+scanEmailCheckBox.isSelected()+" :end\n"
      +"\tStripEmailAttachments: "+stripEmailCheckBox.isSelected()+" :end\n"
      +"\tAutomaticLockLogout: "+autoLogoutCheckBox.isSelected()+" :end\n"
      +"\tSelfAdminister: "+userAdminNoMACCheckBox.isSelected()+" :end\n"
      +"\tSelfAdministerMAC: "+userAdminMACCheckBox.isSelected()+" :end\n"
      +"\tUserRunsPrivileged: "+userRunsPrivilegedCheckBox.isSelected()+" :end\n"
      +"\tBlockRemovableMedia: "+blockMediaCheckBox.isSelected()+" :end\n"
      +"\tEnforcePasswordPolicy: "+enforcePasswordCheckBox.isSelected()+" :end\n"
      +"\tBlockLocalStorage: "+blockWriteCheckBox.isSelected()+" :end\n"
      +"\tBrowserSettings: "+browserSettingComboBox.getSelectedItem()+" :end\n"
      +"\tEmailSettings: "+emailSettingComboBox.getSelectedItem()+" :end\n"
      +"\tUpdatePatches: "+patchUpdateComboBox.getSelectedItem()+" :end\n"
      +"\tManagedAntivirus: "+managedAVCheckBox.isSelected()+" :end\n"
      +"\tUser: "+userSourceComboBox.getSelectedItem()+" :end\n"
      +SU.textBlank("\tPosIndex: ", (String)posIndexFinalComboBox.getSelectedItem())
      + assetList_toString()
            + localUserList_toString() + authServerList_toString() 
      +"\tUninterruptiblePower: " +uPSCheckBox.isSelected()+" :end\n"
      +"\tAdminBackup: "+regularBackupCheckBox.isSelected()+" :end\n"
      +"\tOffsiteBackup: "+offSiteBackupsCheckBox.isSelected()+" :end\n"); 

     // A "none" selection, in any case, is left out, and Load then keeps the box's current
     // selection.
     if(!SU.comboStringValue(cmSettingComboBox).equalsIgnoreCase("none"))
        s.append("\tCM: "+cmSettingComboBox.getSelectedItem()+" :end\n");

      // Load accepts these three keys in any order but checks linkEncryptor only on
      // LEUnencryptedNetwork.
      if(linkEncryptor.isSelected())
      {
         s.append("\tLEKey: " +Key.getSelectedItem()+ " :end\n");
         s.append( "\tLEEncryptedNetwork: " +EncryptedNetwork.getSelectedItem()+ " :end\n");
         s.append( "\tLEUnencryptedNetwork: " +ClearNetwork.getSelectedItem()+ " :end\n");
      }
      return s.toString();
  }
  
  
  /**
   * For each network entry, a plain name becomes a Network block holding only its name. A
   * "file%name" entry is looked up in the connection library file named before '%', and the first
   * connection whose name matches the part after it, ignoring case, is embedded through its own
   * toString; an entry with no match adds nothing. If the procedural box text has the
   * "file%element" form, that element is read from the procedural settings library and embedded in
   * a ComponentProceduralSettings block for Load's matching branch. As a side effect,
   * mProceduralSettingFileName takes the file part of that text.
   */
  private java.lang.String toString2()
  {
     // in this method nothing is stored in the final vector the values are extracted from the files.
     java.lang.StringBuffer s = new java.lang.StringBuffer();
     String s1;
     ProceduralSettings procElement;
     int found;

     s.append("\t//NetworkConnections:\n");

     for (int i = 0; i<networkConnectionFinalElementListVec.size();i++)
     {
	s1 = (String) networkConnectionFinalElementListVec.get(i);
	// A null from SU.getBefore is taken to mean the entry has no '%' and is a bare name.
	if(SU.getBefore(s1,"%") == null)
        {
	  s.append("\tNetwork: \n\t\tName: "+s1+" :end\n\t:end");
        }
	else
	{
	   String temp = SU.getBefore(s1,"%");
	   System.out.println("physcom look for "+temp);
	   ScenarioElementSet ncset  = new ScenarioElementSet(new File(InitManager.datapath+"Reusable Sets Library/Other/Component Network Connection/"+temp));
	   String nameNetConn = SU.getAfter(s1,"%");
	   NetworkConnection nc = null;
	   found=0;
	   for(int j=0; (found==0 && j<ncset.elementContainer.size()); ++j) 
  	   {
	      nc = (NetworkConnection)ncset.elementContainer.get(j);
	      System.out.println("now look for "+nameNetConn);
	      if(nc.getNameTextField().equalsIgnoreCase(nameNetConn))
	      {           
	         s.append(nc.toString());
		 found = 1;
	      }
	   }
	}
     s.append("\t//end of NetworkConnections:\n");
    }

    s1 = (String)procSettingsComboBox.getSelectedItem();

    if(SU.getBefore(s1,"%") != null)
    {
        String procStr;

        mProceduralSettingFileName = SU.getBefore(s1,"%");

        procStr = SU.getAfter(s1,"%");
        procElement = (ProceduralSettings)ScenarioElementSet.getScenarioElement(new File(InitManager.datapath+"Reusable Sets Library/Other/Procedural Settings/"+mProceduralSettingFileName),procStr);

        // If the element is not found in the file, no procedural block is written.
        if(procElement!=null)
        {
           s.append("\tComponentProceduralSettings:\n");
           s.append(procElement.toString());
           s.append("\t:end //of ComponentProceduralSettings\n");
        }
    }

     return s.toString();
  } 
  
  public java.lang.String getNameTextField() {    
                return nameTextField.getText();
  }

  /**
   * The only way besides Load to change the read-only name field.
   */
  public void setNameTextField(java.lang.String name) {
          nameTextField.setText(name);
  }
  /**
   * Returns the connection objects for this component. Connections parsed inline by Load take
   * precedence: if connections has any, they are returned and the name vector is not read.
   * Otherwise each "file%name" entry is resolved by reading that file under the connection set
   * type's save path; non-degenerate matches are returned, while bare names such as "Internet" and
   * unmatched entries are left out. The result is null when both vectors are empty.
   */
  public NetworkConnection[] getConnections() {

     NetworkConnection[] conns = null;

     if(connections.size() > 0)
     {
	NetworkConnection[] temp = new NetworkConnection[connections.size()];
	conns = (NetworkConnection[])connections.toArray(temp);
     }
     else if(networkConnectionFinalElementListVec.size() > 0)
     {
	Vector names = new Vector();

	for(int j=0;j<networkConnectionFinalElementListVec.size();j++)
	{
	   int found=0;

           ScenarioElementSet set = null;
           NetworkConnection nc=null;
           SetType ncType;

	   ncType = SetType.getSetType("Component Network Connection");
	   String finalNetFileNameKey = (String)networkConnectionFinalElementListVec.elementAt(j);

	   if(SU.getBefore(finalNetFileNameKey,"%") != null) 
	   {
	      set = new ScenarioElementSet(new File(InitManager.datapath+ncType.savePath+SU.getBefore(finalNetFileNameKey,"%")));

              for(int k=0; (found==0 && k<set.elementContainer.size()); ++k) 
  	      {
         	nc = (NetworkConnection)set.elementContainer.elementAt(k);
		// Matching here is case-sensitive, unlike the case-insensitive match in toString2.
		if(nc.getNameTextField().equals(SU.getAfter(finalNetFileNameKey,"%")))
		    found=1;
	      }
	      // After the loop, nc is the matched element only when found is set; otherwise it is the
	      // last element tried. So found decides, not nc.
	      if(found != 0)
	      {
		if(!nc.degenerate())
		{
		   names.add(nc);
	        }
	      }
	      else
		System.out.println((String)networkConnectionFinalElementListVec.elementAt(j)+"not found*********<<<<<<<<<");
	   }
	}
	conns = (NetworkConnection[])names.toArray(new NetworkConnection[names.size()]);
     }

     return conns;
  }

  /**
   * Gives inline-loaded connections their file. Each entry whose file part is "tempNCFileName"
   * becomes "file%name" at the same index: with file "c1", "tempNCFileName%LAN" becomes "c1%LAN".
   * Entries naming other files, and bare names, are kept. Removing and then inserting at i keeps
   * the size fixed, so the bound read before the loop stays valid.
   */
  public void setNetworkConnectionFile(java.lang.String file)
  {
     String s;
     int size;

     size = networkConnectionFinalElementListVec.size();

     for(int i=0;i<size;i++)
     {
	s = (String)networkConnectionFinalElementListVec.get(i);

	if(SU.getBefore(s,"%") != null && SU.getBefore(s,"%").equals("tempNCFileName"))
	{
	     networkConnectionFinalElementListVec.remove(i);
             networkConnectionFinalElementListVec.insertElementAt(new String(file+"%"+SU.getAfter(s,"%")),i);
	}
     }
  }

  /**
   * The reverse of setNetworkConnectionFile. Each entry whose '%' comes after the first character
   * gets its file part replaced by the placeholder, so "c1%LAN" becomes "tempNCFileName%LAN",
   * ready to be given another file.
   */
  public void clearFileNetworkConnections()
  {
     String s;
     for(int i=networkConnectionFinalElementListVec.size()-1;i>=0;i--)
     {
        s = (String)networkConnectionFinalElementListVec.get(i);
	if(s.indexOf("%") > 0)
	{
	   networkConnectionFinalElementListVec.remove(i);
           networkConnectionFinalElementListVec.insertElementAt(new String("tempNCFileName%"+SU.getAfter(s,"%")),i);
	}
     }
  }

  /**
   * Empties only the name vector. The objects in connections remain, and getConnections still
   * returns them.
   */
  public void clearNetworkConnections()
  { 
    networkConnectionFinalElementListVec.removeAllElements();
  }
 
  /**
   * Selects procedural settings in the "file%element" text the rest of the class parses: element
   * "P1" in file "ps1" selects "ps1%P1". An empty element clears the box text. The file name is
   * recorded in both cases.
   */
  public void setProceduralSettings( java.lang.String procElement, java.lang.String file)
  {
     if(procElement.length() > 0)
     {
        procSettingsComboBox.setSelectedItem(file+"%"+procElement);
	mProceduralSettingFileName = file;
     }
     else
        procSettingsComboBox.setSelectedItem("");

     mProceduralSettingFileName = file;
  }
  
  /**
   * A block parsed inline by Load takes precedence; it is the shared reUseProcSetting instance, so
   * a later load of this component changes the object already returned. Otherwise the box text is
   * split at '%', the file is read from the procedural settings library, and the element whose
   * name matches the part after '%', ignoring case, is returned; if several match, the last wins.
   * Null comes back when the text has no '%' or nothing matches.
   */
  public ProceduralSettings getProceduralSettings()
  {

     ProceduralSettings ret = null;


     if(proceduralSettings == null) {

        String s1 = (String)procSettingsComboBox.getSelectedItem();
    
    if(SU.getBefore(s1,"%") != null)
    {
        mProceduralSettingFileName = SU.getBefore(s1,"%");

        String procStr = SU.getAfter(s1,"%");

           ScenarioElementSet procElements = new ScenarioElementSet(new File(InitManager.datapath+"Reusable Sets Library/Other/Procedural Settings/"+mProceduralSettingFileName));

           for(int n=0; n<procElements.elementContainer.size(); ++n)
           {
              ProceduralSettings procElement = (ProceduralSettings)procElements.elementContainer.get(n);
             
              if(procElement.getNameTextField().equalsIgnoreCase(procStr))
              {
        	ret = procElement;
              }
           }
    }
    else
    {
        System.out.println(getNameTextField()+" has no proc settings ");
    }
 }
  else
  {

     ret = proceduralSettings;
  }
  
  return ret;

    }

   /**
    * Detects a user assigned to more than one component, with usedUsers shared across the calls
    * for all components. The first component naming a user adds it; a later one naming the same
    * user gets a message, and nothing is added. Null or empty user text is skipped. Example:
    * usedUsers [u1], and this component names u1, gives "u1 already assigned to a component." plus
    * a newline.
    */
   public String checkUsers(Vector usedUsers)
   {
      String users;
      String ret=null;

      users = (String)userSourceComboBox.getSelectedItem();

      if(users != null && users.length() > 0)
      {
         if(usedUsers.contains(users))
         {
            ret = new String(users+" already assigned to a component.\n ");
	 }
         else
	    usedUsers.add(users);
      }

      return ret;
   }

   /**
    * Applies the same shared rule to each asset. An asset not yet used is added; for a duplicate,
    * the message is overwritten, so only the last duplicate's name is returned. A name listed
    * twice on this component is also reported, because its first occurrence is added before the
    * second is checked: usedAssets [] with assets [A, B, A] returns the message for A.
    */
   public String checkAssets(Vector usedAssets)
   {
      String asset;
      String ret=null;

      for(int j=0;j<mAssetVector.size();j++)
      {
         asset = (String)mAssetVector.get(j);
         if(usedAssets.contains(asset))
         {
            ret = new String(asset+" already on a component.\n");
         }
         else
            usedAssets.add(asset);
      }
   
      return ret;
   }

   /**
    * Checks that the grid position parses as a decimal int. Integer.parseInt throws
    * NumberFormatException on null and on empty text, so a missing position fails as well. "3"
    * returns null; "3a" returns " has a bad position index." plus a newline.
    */
   public String validateMsc(ValidNames validNames[])
   {
      String ret=null;

      try 
      {  
         Integer.parseInt(getPosIndex());
      }
      catch (NumberFormatException e2) 
      {  
         ret=" has a bad position index.\n";
      } 

      return ret;
   }
   
   /**
    * Link-encryptor values, written and read as LEUnencryptedNetwork, LEEncryptedNetwork and
    * LEKey.
    */
   private javax.swing.JComboBox ClearNetwork;
   private javax.swing.JComboBox EncryptedNetwork;
   private javax.swing.JComboBox Key;
   private javax.swing.JPanel LEPanel;
   private javax.swing.JCheckBox assetProtectionCheckBox;
   /**
    * The final JList fields are replaced with new JList objects by the move handlers, the remove
    * handlers and reInitLists. Code must read them through the field each time rather than keep an
    * older reference.
    */
   private javax.swing.JList assetsFinalList;
   private javax.swing.JScrollPane assetsFinalScrollPane;
   private javax.swing.JLabel assetsLabel;
   private javax.swing.JButton assetsMoveButton;
   private javax.swing.JButton assetsRemoveButton;
   private javax.swing.JList assetsSourceList;
   private javax.swing.JScrollPane assetsSourceScrollPane;
   private javax.swing.JList authFinalList;
   private javax.swing.JScrollPane authFinalScrollPane;
   private javax.swing.JButton authMoveButton;
   private javax.swing.JButton authRemoveButton;
   private javax.swing.JLabel authServListLabel;
   private javax.swing.JList authSourceList;
   private javax.swing.JScrollPane authSourceScrollPane;
   private javax.swing.JCheckBox autoLogoutCheckBox;
   private javax.swing.JTextField availabilityTextField;
   private javax.swing.JLabel availabilityLabel;
   private javax.swing.JCheckBox biometricsCheckBox;
   private javax.swing.JCheckBox blockMediaCheckBox;
   private javax.swing.JCheckBox blockWriteCheckBox;
   private javax.swing.JPanel boolPanel;
   private javax.swing.JPanel browserPanel;
   private javax.swing.JComboBox browserSettingComboBox;
   private javax.swing.ButtonGroup buttonGroup1;
   private javax.swing.JPanel checkboxPanel;
   private javax.swing.JCheckBox clientPKICheckBox;
   private javax.swing.JPanel cmPanel;
   private javax.swing.JComboBox cmSettingComboBox;
   private javax.swing.JPanel comboBoxandTextPanel;
   private javax.swing.JLabel costLabel;
   private javax.swing.JTextField costTextField;
   private javax.swing.JLabel descriptionLabel;
   private javax.swing.JScrollPane descriptionScrollPane;
   private javax.swing.JTextArea descriptionTextArea;
   private javax.swing.JPanel emailPanel;
   private javax.swing.JComboBox emailSettingComboBox;
   private javax.swing.JCheckBox enforcePasswordCheckBox;
   private javax.swing.JLabel hardwareNameLabel;
   private javax.swing.JComboBox hardwareSourceComboBox;
   private javax.swing.JTextField hwName;
   private javax.swing.JLabel hwNameLabel;
   /**
    * Decides whether toString1 writes the three link-encryptor keys.
    */
   private javax.swing.JCheckBox linkEncryptor;
   private javax.swing.JPanel listsPanel;
   private javax.swing.JCheckBox localAuthenticationCheckbox;
   private javax.swing.JList localUserFinalList;
   private javax.swing.JScrollPane localUserFinalScrollPane;
   private javax.swing.JLabel localUserLabel;
   private javax.swing.JButton localUserMoveButton;
   private javax.swing.JButton localUserRemoveButton;
   private javax.swing.JList localUserSourceList;
   private javax.swing.JScrollPane localUserSourceScrollPane;
   private javax.swing.JLabel maintenanceLabel;
   private javax.swing.JTextField maintenanceTextField;
   private javax.swing.JCheckBox managedAVCheckBox;
   private javax.swing.JPanel manyToOnePanel;
   private javax.swing.JLabel nameLabel;
   private javax.swing.JTextField nameTextField;
   private javax.swing.JList networkFinalList;
   private javax.swing.JScrollPane networkFinalScrollPane;
   private javax.swing.JLabel networkLabel;
   private javax.swing.JButton networkMoveButton;
   private javax.swing.JButton networkRemoveButton;
   private javax.swing.JList networkSourceList;
   private javax.swing.JScrollPane networkSourceScrollPane;
   private javax.swing.JCheckBox offSiteBackupsCheckBox;
   private javax.swing.JCheckBox oneTimePassCheckBox;
   private javax.swing.JLabel opSysLabel;
   private javax.swing.JComboBox opSysSourceComboBox;
   private javax.swing.JCheckBox pKICertsCheckBox;
   private javax.swing.JComboBox patchUpdateComboBox;
   private javax.swing.JPanel patchesPanel;
   private javax.swing.JPanel physcompPanel;
   private javax.swing.JScrollPane physcompScrollPane;
   private javax.swing.JComboBox posIndexFinalComboBox;
   private javax.swing.JLabel posIndexLabel;
   /**
    * Holds the procedural settings selection as "file%element" text.
    */
   private javax.swing.JComboBox procSettingsComboBox;
   private javax.swing.JLabel procSettingsLabel;
   private javax.swing.JCheckBox regularBackupCheckBox;
   private javax.swing.JCheckBox remoteAccessCheckBox;
   private javax.swing.JLabel resaleLabel;
   private javax.swing.JTextField resaleTextField;
   private javax.swing.JCheckBox scanEmailCheckBox;
   private javax.swing.JList softwareFinalList;
   private javax.swing.JScrollPane softwareFinalScrollPane;
   private javax.swing.JLabel softwareLabel;
   private javax.swing.JButton softwareMoveButton;
   private javax.swing.JButton softwareRemoveButton;
   private javax.swing.JList softwareSourceList;
   private javax.swing.JScrollPane softwareSourceScrollPane;
   private javax.swing.JCheckBox staticCheckBox;
   private javax.swing.JCheckBox stripEmailCheckBox;
   private javax.swing.JCheckBox tokenPKICheckBox;
   private javax.swing.JCheckBox uPSCheckBox;
   private javax.swing.JCheckBox userAdminMACCheckBox;
   private javax.swing.JCheckBox userAdminNoMACCheckBox;
   private javax.swing.JLabel userLabel;
   private javax.swing.JCheckBox userRunsPrivilegedCheckBox;
   private javax.swing.JComboBox userSourceComboBox;
   private javax.swing.JCheckBox vPNClientCheckBox;
   // End of variables declaration//GEN-END:variables
   private transient ObjectInputStream input;
   /**
    * Written out by toString1. Load consumes the saved value without storing it, so this stays
    * false.
    */
   private boolean IsTemplate;
   /**
    * Entries are user names or "*." followed by a DAC group name, in the order they were added.
    */
   private Vector mLocalUserVector;
   /**
    * Physical component names chosen as authentication servers.
    */
   private Vector mAuthenticationVector;
   /**
    * Asset names on this component, checked across components by checkAssets.
    */
   private Vector mAssetVector;
   /**
    * Each entry is a bare name, "file%name", or "tempNCFileName%name" for a connection parsed
    * inline that has no file yet.
    */
   private Vector networkConnectionFinalElementListVec;
   private Vector networkConnectionSourceElementListVec;
   /**
    * Procedural settings file name, set by Load, setProceduralSettings, saveToString, toString2
    * and getProceduralSettings.
    */
   private String mProceduralSettingFileName;
   
   /**
    * Parallel vectors filled by populateDynamicSourceLists, one pair per procedural settings
    * element: index i gives a file and an element name in that file.
    */
   private Vector proceduralSettingsFileListVec;
   private Vector proceduralSettingsElementListVec;

   private Vector assetListVec;
   private Vector authServerListVec;
   private Vector userListVec;
   private Vector zoneListVec;
   /**
    * Scenario passed to the last populateDynamicSourceLists call; populateSW uses it to choose its
    * software table.
    */
   private Scenario mScenario;
   /**
    * True while hardware items are being rebuilt, which stops the hardware listener from running
    * populateOS.
    */
   private boolean populate=false;
   /**
    * True only outside populateOS, and only after its first call; gates the OS listener's call to
    * populateSW.
    */
   private boolean populate_sw=false;

   /**
    * NetworkConnection objects parsed inline by Load; getConnections returns them in preference to
    * the name vector.
    */
   private Vector connections = new Vector();
   /**
    * Inline procedural settings from the last Load, or null, in which case getProceduralSettings
    * resolves the box text.
    */
   private ProceduralSettings proceduralSettings;
   /**
    * Reused for every inline procedural settings block this component loads, so proceduralSettings
    * and any previously returned value refer to this one object.
    */
   private ProceduralSettings reUseProcSetting = new ProceduralSettings();
}
