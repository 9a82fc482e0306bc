/*
 * Provides a Swing panel for editing a named list of text entries. The entries live in listVector,
 * which Load fills, saveToString writes out and the add and remove handlers change. The visible
 * JList is only a view: it is either rebuilt from the vector or kept in step with it by index.
 * Each add or reInitLists call builds a new DefaultListModel and a new JList from the vector and
 * installs that list as the viewport view of listScrollPane. saveToString writes the same Name
 * line and Entry block, each closed by :end, that Load reads back.
 */
package RENVEVAN;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class WorkspaceOld extends ScenarioElementBase {
    private JButton listEntryAddButton;

    private JLabel listEntryLabel;
    private JList listEntryList;
    private JButton listEntryRemoveButton;
    private JTextField listEntryTextField;
    private JScrollPane listScrollPane;

    private JLabel nameLabel;
    private JTextField nameTextField;
    private JPanel workspacePanel;
    private JScrollPane workspaceScrollPane;
    /**
     * Holds the entry strings in display order, so index i here is row i of the JList. The JList
     * models are copied from it, and saveToString reads it rather than the list.
     */
    private Vector listVector;
   
    /** Creates a new instance of Workspace */
    public WorkspaceOld() {
        // Must run first, because nameTextField and the other components are only created inside
        // initComponents.
        initComponents();

        listVector = new Vector();

        // A null text clears the document, so the name field starts empty.
        nameTextField.setText(null);
    }

    private void initComponents() {

        // Initialize Components
        workspaceScrollPane = new JScrollPane();

        workspacePanel = new JPanel();
        nameLabel = new JLabel();
        nameTextField = new JTextField();
        listScrollPane = new JScrollPane();
        listEntryList = new JList(new DefaultListModel());
        listEntryLabel = new JLabel();
        listEntryTextField = new JTextField();
        listEntryAddButton = new JButton();
        listEntryRemoveButton = new JButton();

        // Set this Panel's Layout
        this.setLayout(new GridLayout(1,0));

	// Workspace Panel 
        workspacePanel.setLayout(new GridBagLayout());
        workspacePanel.setPreferredSize(new java.awt.Dimension(500, 420));
       
         // Name Label
        nameLabel.setText("Workspace List Name:");
        // Grid rows are: 0 name label and field, 1 entry label and field, 2 Add button, 3 list, 4
        // Remove button. Rows are placed by gridy, not by the order of the add calls.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        workspacePanel.add(nameLabel, gridBagConstraints1);

         // Name Text Box
        nameTextField.setEditable(false);
        nameTextField.setPreferredSize(new java.awt.Dimension(300, 20));
        
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 9;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        workspacePanel.add(nameTextField, gridBagConstraints2);

        
        // Set the size of the scroll pane
        listScrollPane.setPreferredSize(new Dimension( 250, 300));       
        
        // Set the selection mode to single selection
        listEntryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Add the list to the scroll pane
        listScrollPane.setViewportView(listEntryList);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        // REMAINDER makes the list span the rest of row 3, so it is not squeezed into column 0.
        gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
        workspacePanel.add(listScrollPane, gridBagConstraints3);
        
        listEntryLabel.setText("List Entry:");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.anchor = GridBagConstraints.EAST;
        workspacePanel.add(listEntryLabel, gridBagConstraints5);
        
        listEntryTextField.setPreferredSize(new java.awt.Dimension(150, 20));
        
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        workspacePanel.add(listEntryTextField, gridBagConstraints6);
       
        
        listEntryAddButton.setText("Add List Entry");
        listEntryAddButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                listEntryAddButtonActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.gridwidth = GridBagConstraints.REMAINDER;
        workspacePanel.add(listEntryAddButton, gridBagConstraints7);
       
        listEntryRemoveButton.setText("Remove List Entry");
        listEntryRemoveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                listEntryRemoveButtonActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 4;
        gridBagConstraints8.gridwidth = GridBagConstraints.REMAINDER;
        workspacePanel.add(listEntryRemoveButton, gridBagConstraints8);

	// The panel's 500x420 preferred size scrolls inside workspaceScrollPane when this panel is
	// given less room.
	workspaceScrollPane.setViewportView(workspacePanel);

        // Add the main workspace panel to this panel
        this.add(workspaceScrollPane);

    }


 /**
  * Removes the selected row from both listVector and the list model at the same index, then wraps
  * the model in a fresh JList. With entries [a, b, c] and row 1 selected, "b" leaves both, giving
  * [a, c]. Nothing happens when no row is selected (index -1).
  */
 private void listEntryRemoveButtonActionPerformed(ActionEvent evt) {
        // check to see if there is anything selected

        if (listEntryList.getSelectedIndex() >= 0) {
            // Remove the selected entry from the vector
            listVector.remove(listEntryList.getSelectedIndex());

            // Create a new list model
            DefaultListModel listModel = new DefaultListModel();
            // The cast needs the list's model to be a DefaultListModel, which holds for every list
            // this panel builds.
            listModel = (DefaultListModel) listEntryList.getModel();

            // remove the selected item from the list
            listModel.remove(listEntryList.getSelectedIndex());
            listEntryList = null;
            // The replacement list shares the edited model but has no selection. It must be set as
            // the viewport view again, because the scroll pane still shows the old list.
            listEntryList = new JList(listModel);

            // Set the selection mode to single selection
            listEntryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            // Add the list to the scroll pane
            listScrollPane.setViewportView(listEntryList);
        }
    }


    /**
     * Appends the entry field's text to listVector, then copies the whole vector into a new model
     * and JList. Empty text and duplicates are added as they are. With [a, b] and "c" typed, the
     * list shows [a, b, c]. The field is not cleared afterwards.
     */
    private void listEntryAddButtonActionPerformed(ActionEvent evt) {

        listVector.addElement(listEntryTextField.getText());

        DefaultListModel listModel = new DefaultListModel();

        for (int isItem = 0; isItem < listVector.size(); isItem++)
            listModel.addElement(listVector.get(isItem));

        listEntryList = null;
        listEntryList = new JList(listModel);

        // Set the selection mode to single selection
        listEntryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Add the list to the scroll pane  
        listScrollPane.setViewportView(listEntryList);


    }
    
   
   /**
    * Reads a workspace block from the tokenizer until a ":end" word token or end of file. A Name:
    * keyword fills the name field. An Entry: keyword appends each following entry to listVector.
    * Load does not clear the vector, so loading twice appends both sets. It also does not refresh
    * the JList; reInitLists copies the loaded vector into the display.
    */
   public void Load (StreamTokenizer input) {
       
       System.out.println ("Entering WS Load: " + input.sval);
       
        try {

            // Get the name colon
            SU.readUntilColon (input);
            
            // Loop while the end token is not reached
            while ((input.ttype != StreamTokenizer.TT_EOF) && 
                    (!input.sval.equals (":end"))) {

                // interogate the file tokens 
                if (input.ttype == '\n') {
                    // Get the next token
                    input.nextToken();
                    
                }
                else if (input.sval.equalsIgnoreCase("Name:")) {
                    // The string returned by SU.readToEndOneStr becomes the displayed name.
                    String temp = SU.readToEndOneStr(input);
                    System.out.println("Next: " + temp);
                    this.nameTextField.setText(temp);

                }
                
                else if (input.sval.equalsIgnoreCase("Entry:")) {
                    // next token is EOL
                    String name;
                    
                    // Get the EOL token
                    SU.readToEOL (input);
                    
                    // Get the first entry
                    name = SU.readToEndOneNumber (input);
                    
                    // Populate the entry list until no more entries
                    while (name.length() > 0) {
                        listVector.addElement (name);
                        name = SU.readToEndOneNumber (input);   
                    }
                    
                }
                
                else
                    System.out.println("unknown token: " + input.sval);
                
                // Get the tokens to the next colon
                SU.readUntilColon (input);
                System.out.println("Next: " + input.sval);
            }
            // Consumes the rest of the closing ":end" line, leaving the tokenizer at the start of
            // the following line.
            SU.readToEOL (input);
            
        }
        catch (IOException e) {
            // A read error is only printed. Any name or entries read before it stay in place.
            System.out.println ("io erro reading assetgoal");
        }
   }
            
   public void Save() {  
            
   }

    
    /**
     * Returns the live model of the list currently shown, not a copy, so changes to it show in the
     * panel. Its cast has the same DefaultListModel requirement as the remove handler.
     */
    public DefaultListModel getListModel() {
        return (DefaultListModel) this.listEntryList.getModel();

    }

 
    /**
     * Builds text from listVector in the layout Load reads. For name W1 and entries a, b the
     * result is "Workspace:\n\tName: W1 :end\n\tEntry: \n\t\ta\n\t\tb\n\t:end\n:end", with no
     * newline after the last :end. Each element is cast to String, which holds for entries added
     * by the handler or by Load.
     */
    public String saveToString() {
        
        String tempReturn;
        String tempRow = "";
        
        tempReturn = "Workspace:\n" + "\tName: " + this.nameTextField.getText() + " :end\n" + "\tEntry: \n";
       
        for (int isRow = 0; isRow < listVector.size(); isRow++) {
            tempRow = (String) listVector.get(isRow);
            tempReturn = tempReturn + "\t\t" + tempRow + "\n";
        }
        tempReturn = tempReturn + "\t:end\n";
        tempReturn = tempReturn + ":end";
        
        // return the contents of the string
        return tempReturn;
    }
 
    public String toString() {
        return null;
    }
    
    public String getNameTextField() {
        return this.nameTextField.getText();
        
    }
    
    public void setNameTextField (String nameTextField) {
        this.nameTextField.setText(nameTextField); 
    }
    
    public void  populateStaticSourceLists() {
        //Do nothing - this function does not work with static lists
    }
    
    public void populateDynamicSourceLists (String caller, Scenario scenario) { 
        // this function is not needed
    }
    
    public void reInitButtons() {
        // there are no buttons to re initialize 
        // extends super class but does nothing
    }
    
    /**
     * Ignores its scenario argument. It rebuilds the model and a new JList from listVector, which
     * is how entries filled in by Load become visible.
     */
    public void reInitLists(Scenario scenario) {
        // Create a new list model
        DefaultListModel listModel = new DefaultListModel();

        for (int i = 0; i < listVector.size(); i++) {
            listModel.addElement(listVector.get(i));
        }

        listEntryList = null;
        listEntryList = new JList(listModel);
        listEntryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Add the list to the scroll pane
        listScrollPane.setViewportView(listEntryList);
    }
    
    /**
     * Registers one more listener on each button, forwarding to the same handlers that
     * initComponents already attached. Listeners already on the buttons are not removed.
     */
    public void reInitListeners() {
        // reinit the action listeners
        listEntryAddButton.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                listEntryAddButtonActionPerformed (evt);
            }
        });

        listEntryRemoveButton.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                listEntryRemoveButtonActionPerformed (evt);
            }
        });
    }
    
   
}
