/*
 * Swing panel that edits one filter element of a scenario: its name, blocking direction, component
 * device, network and a list of filtered applications. Choice lists come from InitManager's file
 * contents through populateStaticSourceLists, and reInitLists refreshes them for a given Scenario.
 * Load reads a block of "Key: value :end" entries from a StreamTokenizer into the widgets, and
 * saveToString writes the same keys back in that form. mApplicationVector holds the chosen
 * applications, and each change to it replaces the right-hand JList with a new one built from its
 * contents.
 */
package RENVEVAN;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

/*====== Filter:
   Filter Name:
   Filter Direction
   Physical Component:
   Application List
======*/
public class Filter extends ScenarioElementBase
{
    public Filter()
    {
        super();
        // initComponents has to run before the ComboItem entries are built, because they take the
        // network and component combo boxes, which stay null until it creates them.
        initComponents();
        mApplicationVector=new Vector();
        mComponentVector = new Vector();
        mNetworkVector= new Vector();
        // Registers the two editable combo boxes, network and physical component, in the inherited
        // comboItems array.
        comboItems = new ScenarioElementBase.ComboItem[2];
        comboItems[0] = new ComboItem("Network", this.networkComboBox, true);
        comboItems[1] = new ComboItem("Physical Component", this.componentDeviceComboBox, true);
    
    }
    /**
     * Resets only the name and the chosen applications, and the direction, device and network
     * selections keep their values. The JList is not rebuilt here, so it shows the old entries
     * until reInitLists runs.
     */
    public void clearAll()
    {
        nameTextField.setText("");
        mApplicationVector.removeAllElements();
    }

    /**
     * Fills the direction choices from InitManager.fileContents_filterblocking and the application
     * source list from fileContents_filterapps.
     */
    public void populateStaticSourceLists()
    {
        Vector fcb = InitManager.fileContents_filterblocking;
        Vector fc = InitManager.fileContents_filterapps;
        applicationSourceList.setListData(fc);
        // Emptying the combo box first lets this run more than once without piling up duplicate
        // directions.
        directionComboBox.removeAllItems();
        for (int i = 0; i < fcb.size(); i++)
        {
            directionComboBox.addItem(fcb.get(i));
        }
    }

    /**
     * Passes the scenario to populateDynamicSourceLists, reloads the application choices and then
     * rebuilds the chosen-applications list from mApplicationVector, so the display matches
     * whatever Load or clearAll left in the vector.
     */
    public void reInitLists(Scenario s)
    {
        populateDynamicSourceLists(s);
        javax.swing.DefaultListModel model = new javax.swing.DefaultListModel();
        applicationSourceList.setListData(InitManager.fileContents_filterapps);
        for(int i=0; i<mApplicationVector.size(); i++)
            model.addElement(mApplicationVector.get(i));
        // A new JList replaces the old one and becomes the scroll pane's view, so any selection in
        // the old list is lost.
        applicationFinalList = null;
        applicationFinalList = new javax.swing.JList(model);
        applicationFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        applicationFinalScrollPane.setViewportView(applicationFinalList);
    }
    
    public void reInitButtons()
    {

    }

    public void reInitListeners()
    {
        componentDeviceComboBox.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) {componentDeviceComboBoxActionPerformed(evt); }
        });
    }
    
    /**
     * Reads entries until end of input or the word ":end", which closes the filter block. Each
     * entry is a key ending in a colon, matched without regard to case, followed by the value
     * SU.readToEndOneStr returns; unknown keys are skipped and end-of-line tokens are stepped
     * over. Applications are appended, not replaced, so calling Load twice without clearAll keeps
     * the earlier ones.
     */
    public void Load(StreamTokenizer st)
    {
        try
        {
            // Moves to the first key before the loop tests the token type.
            SU.readUntilColon(st);
            while ((st.ttype != StreamTokenizer.TT_EOF) && !((st.ttype == StreamTokenizer.TT_WORD) && (st.sval.equals(":end"))))
            {
                if (st.ttype == StreamTokenizer.TT_EOL)
                {
                    st.nextToken();
                }
                else
                {
                    if (st.sval.equalsIgnoreCase("Name:"))
                    {
                        String name = SU.readToEndOneStr(st);
                        this.nameTextField.setText(name);
                    }
                    else if (st.sval.equalsIgnoreCase("ComponentDevice:"))
                    {
                        String tmp = SU.readToEndOneStr(st);
                        this.componentDeviceComboBox.setSelectedItem(tmp);
                        // A filter with no Name entry before this one takes the component device
                        // as its name: for "ComponentDevice: gw :end" with an empty name field the
                        // name becomes "gw". A later Name entry still overwrites it.
                        if (getNameTextField() == null || getNameTextField().length() == 0)
                            setNameTextField(tmp);
                    }
                    else if (st.sval.equalsIgnoreCase("NetworkAppliedTo:"))
                    {
                        String tmp = SU.readToEndOneStr(st);
                        this.networkComboBox.setSelectedItem(tmp);
                    }
                    else if (st.sval.equalsIgnoreCase("Direction:"))
                    {
                        String tmp = SU.readToEndOneStr(st);
                        // The direction box is not editable, so by JComboBox rules a value not
                        // among its items leaves the selection unchanged, while the editable
                        // device and network boxes accept any value.
                        this.directionComboBox.setSelectedItem(tmp);
                    }
                    else if (st.sval.equalsIgnoreCase("SoftwareType:"))
                    {
                        String tmp = SU.readToEndOneStr(st);
                        mApplicationVector.add(tmp);
                    }
                }
                // Advances past the rest of this entry to the next key, so the loop test sees
                // either the next key or the closing :end.
                SU.readUntilColon(st);
            }
            // Consumes the rest of the line holding the closing :end.
            SU.readToEOL(st);
        }
        catch (IOException e)
        {
            // An IOException ends the load, leaving whatever fields were set before it.
            System.out.println("io erro reading user");
        }
    }
    public void Save()
    {
    
    }
    
    /**
     * Builds one SoftwareType line per chosen application in vector order, and an empty vector
     * gives an empty string. For entries a and b the result is "\tSoftwareType: a
     * :end\n\tSoftwareType: b :end\n".
     */
    private String applicationList_toString()
    {
        String retStr = "";
        for(int j = 0; j < mApplicationVector.size(); j++)
            retStr += "\tSoftwareType: " + (String)mApplicationVector.get(j) + " :end\n";
        return retStr;
    }
    /**
     * Writes the filter as the block Load reads: a Filter: header, then Name, ComponentDevice,
     * Direction, the SoftwareType lines and NetworkAppliedTo, each ending in :end, then ":end
     * //Filter" and a blank line. Load matches keys in any order, so the order here only shapes
     * the text.
     */
    public String saveToString()
    {
        String retStr = new String();
        retStr += "Filter:\n";
        retStr += "\tName: " + getNameTextField() + " :end\n";
        retStr += "\tComponentDevice: " + this.componentDeviceComboBox.getSelectedItem() + " :end\n";
        // Direction calls toString on the selection, so a direction has to be selected when this
        // runs; the other boxes are concatenated directly.
        retStr += "\tDirection: " + this.directionComboBox.getSelectedItem().toString() + " :end\n";
        retStr += applicationList_toString();
        retStr += "\tNetworkAppliedTo: " + this.networkComboBox.getSelectedItem() + " :end\n";
        retStr += ":end //Filter\n\n";
        return retStr;
    }
    /**
     * Gives the same text as saveToString without the Name line.
     */
    public String toString()
    {
        String retStr = new String();
        retStr += "Filter:\n";
        retStr += "\tComponentDevice: " + this.componentDeviceComboBox.getSelectedItem() + " :end\n";
        retStr += "\tDirection: " + this.directionComboBox.getSelectedItem().toString() + " :end\n";
        retStr += applicationList_toString();
        retStr += "\tNetworkAppliedTo: " + this.networkComboBox.getSelectedItem() + " :end\n";
        retStr += ":end //Filter\n\n";
        return retStr;
    }
    /**
     * Acts only when an item is selected. The same index is removed from mApplicationVector and
     * from the list model, so both keep the same order.
     */
    private void applicationRemoveButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
    
        if (applicationFinalList.getSelectedIndex() >= 0)
        {
            mApplicationVector.remove(applicationFinalList.getSelectedIndex());
            javax.swing.DefaultListModel model = new javax.swing.DefaultListModel();
            model = (javax.swing.DefaultListModel) (applicationFinalList.getModel());
            model.remove(applicationFinalList.getSelectedIndex());
            // The trimmed model goes into a new JList that replaces the old view, as in
            // reInitLists.
            applicationFinalList = null;
            applicationFinalList = new javax.swing.JList(model);
            applicationFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            applicationFinalScrollPane.setViewportView(applicationFinalList);
        }
    
    }
    
    /**
     * Appends the selected source application as a string with no duplicate check, so adding the
     * same one twice lists it twice. The whole list model is then rebuilt from the vector: with
     * [a] and b selected, the list shows a, b.
     */
    private void applicationMoveButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
    
        if(applicationSourceList.getSelectedValue()!=null)
        {
            System.out.println("in apmvap");
            mApplicationVector.addElement(applicationSourceList.getSelectedValue().toString());
            
            javax.swing.DefaultListModel model = new javax.swing.DefaultListModel();
            for(int i=0; i<mApplicationVector.size(); i++)
                model.addElement(mApplicationVector.get(i));
            applicationFinalList = null;
            applicationFinalList = new javax.swing.JList(model);
            applicationFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            applicationFinalScrollPane.setViewportView(applicationFinalList);
        }
    }
    
    
    private void componentDeviceComboBoxActionPerformed(java.awt.event.ActionEvent evt)
    {
    }
    
    // Variables declaration - do not modify
    
    private javax.swing.JComboBox componentDeviceComboBox;
    private javax.swing.JComboBox directionComboBox;
    private javax.swing.JComboBox networkComboBox;
    
    private javax.swing.JLabel componentDeviceLabel;
    private javax.swing.JLabel directionLabel;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JLabel applicationLabel;
    private javax.swing.JLabel jLabel1;
    
    
    /**
     * Replaced by a new JList whenever mApplicationVector changes, so code holding the old
     * reference sees a list that is no longer shown.
     */
    private javax.swing.JList applicationFinalList;
    private javax.swing.JList applicationSourceList;
    
    private transient java.io.ObjectInputStream input;
    private javax.swing.JPanel filterPanel;
    private javax.swing.JPanel listsPanel;
    private javax.swing.JPanel textAndComboPanel;
    
    private javax.swing.JButton applicationMoveButton;
    private javax.swing.JButton applicationRemoveButton;
    
    private javax.swing.JScrollPane filterScrollPane;
    private javax.swing.JScrollPane applicationFinalScrollPane;
    private javax.swing.JScrollPane applicationSourceScrollPane;
    
    private javax.swing.JTextField nameTextField;
    
    private Vector physicalComponentListVec;
    private Vector networkListVec;
    /**
     * mApplicationVector holds the chosen applications in display order. Load and the move button
     * fill it, and saveToString writes it out as SoftwareType lines.
     */
    private Vector mApplicationVector, mNetworkVector, mComponentVector;
    private boolean populate = false;
    // End of variables declaration
    
    private void initComponents()
    {//GEN-BEGIN:initComponents
        // One scroll pane filling this panel holds filterPanel. Its top part stacks rows for name,
        // direction, component device and network, and its lower part puts the application label,
        // source list, move button and chosen list in one row, with the remove button under the
        // chosen list.
        filterScrollPane = new javax.swing.JScrollPane();
        filterPanel = new javax.swing.JPanel();
        textAndComboPanel = new javax.swing.JPanel();
        nameLabel = new javax.swing.JLabel();
        nameTextField = new javax.swing.JTextField();
        directionLabel = new javax.swing.JLabel();
        directionComboBox = new javax.swing.JComboBox();
        componentDeviceLabel = new javax.swing.JLabel();
        componentDeviceComboBox = new javax.swing.JComboBox();
        networkComboBox = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        listsPanel = new javax.swing.JPanel();
        applicationLabel = new javax.swing.JLabel();
        applicationSourceScrollPane = new javax.swing.JScrollPane();
        applicationSourceList = new javax.swing.JList();
        applicationMoveButton = new javax.swing.JButton();
        applicationFinalScrollPane = new javax.swing.JScrollPane();
        applicationFinalList = new javax.swing.JList();
        applicationRemoveButton = new javax.swing.JButton();
        
        setLayout(new java.awt.GridLayout(1, 0 ));
        
        filterPanel.setLayout(new java.awt.GridBagLayout());
        
        filterPanel.setPreferredSize(new java.awt.Dimension(692, 515));
        textAndComboPanel.setLayout(new java.awt.GridBagLayout());
        
        nameLabel.setLabelFor(nameTextField);
        nameLabel.setText("Filter Name:");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 35, 0, 0);
        textAndComboPanel.add(nameLabel, gridBagConstraints1);
        
        // The name field is read-only, so its text is set only through Load, clearAll or
        // setNameTextField.
        nameTextField.setEditable(false);
        nameTextField.setPreferredSize(new java.awt.Dimension(300, 20));
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        textAndComboPanel.add(nameTextField, gridBagConstraints2);
        
        directionLabel.setLabelFor(directionComboBox);
        directionLabel.setText("Filter Blocking Direction:");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.EAST;
        textAndComboPanel.add(directionLabel, gridBagConstraints3);
        
        directionComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        textAndComboPanel.add(directionComboBox, gridBagConstraints4);
        
        componentDeviceLabel.setText("Component Device:\n:");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.EAST;
        textAndComboPanel.add(componentDeviceLabel, gridBagConstraints8);
        
        // An editable box lets a loaded or typed device name stand even when it is not among the
        // items.
        componentDeviceComboBox.setEditable(true);
        componentDeviceComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
        componentDeviceComboBox.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                componentDeviceComboBoxActionPerformed(evt);
            }
        });
        
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
        textAndComboPanel.add(componentDeviceComboBox, gridBagConstraints10);
        
        networkComboBox.setEditable(true);
        networkComboBox.setPreferredSize(new java.awt.Dimension(150, 21));
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 3;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
        textAndComboPanel.add(networkComboBox, gridBagConstraints12);
        
        jLabel1.setText("Network:");
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 3;
        textAndComboPanel.add(jLabel1, gridBagConstraints11);
        
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        // REMAINDER ends the row, so listsPanel, placed at gridy 1, sits below the text and combo
        // rows.
        gridBagConstraints7.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        filterPanel.add(textAndComboPanel, gridBagConstraints7);
        
        listsPanel.setLayout(new java.awt.GridBagLayout());
        
        applicationLabel.setLabelFor(applicationSourceList);
        applicationLabel.setText("Applications Filtered:");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.EAST;
        listsPanel.add(applicationLabel, gridBagConstraints5);
        
        applicationSourceScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
        applicationSourceList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        applicationSourceScrollPane.setViewportView(applicationSourceList);
        
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 3;
        gridBagConstraints9.insets = new java.awt.Insets(10, 0, 0, 0);
        listsPanel.add(applicationSourceScrollPane, gridBagConstraints9);
        
        applicationMoveButton.setText(">>>>>");
        applicationMoveButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                applicationMoveButtonActionPerformed(evt);
            }
        });
        
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 2;
        gridBagConstraints13.gridy = 3;
        listsPanel.add(applicationMoveButton, gridBagConstraints13);
        
        applicationFinalScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
        applicationFinalList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        applicationFinalScrollPane.setViewportView(applicationFinalList);
        
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 3;
        gridBagConstraints15.gridy = 3;
        gridBagConstraints15.anchor = java.awt.GridBagConstraints.WEST;
        listsPanel.add(applicationFinalScrollPane, gridBagConstraints15);
        
        applicationRemoveButton.setText("Remove");
        applicationRemoveButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                applicationRemoveButtonActionPerformed(evt);
            }
        });
        
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 3;
        gridBagConstraints16.gridy = 4;
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints16.insets = new java.awt.Insets(0, 35, 0, 0);
        listsPanel.add(applicationRemoveButton, gridBagConstraints16);
        
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        filterPanel.add(listsPanel, gridBagConstraints14);
        
        filterScrollPane.setViewportView(filterPanel);
        
        add(filterScrollPane);
    }//GEN-END:initComponents
    
    
    /**
     * Returns the current name text, which saveToString writes and Load checks for emptiness
     * before falling back to the component device.
     */
    public String getNameTextField()
    {
        return nameTextField.getText();
    }
    
    public void setNameTextField(String txt)
    {
        nameTextField.setText(txt);
    }
}
