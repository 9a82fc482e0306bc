package RENVEVAN;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Class to specify one DACGroup in a scenario
 */
public class DACGroup extends ScenarioElementBase {
    /**
     * DACGroup Constructor
     */
    public DACGroup() {
	initComponents();
	populateStaticSourceLists();
    }
    
    /**
     * populate the initial background check list from the Initialization file contents
     */
    public void populateStaticSourceLists() {
	// these lists of choices from the Initialization file.
	// thus dependent on previous Initialization file being processed first
	initialBackgroundCheckComboBox.removeAllItems();
	Vector fileContents_backgroundcheck = InitManager.fileContents_backgroundcheck;
	for (int i=0; i<fileContents_backgroundcheck.size(); i++)
	    initialBackgroundCheckComboBox.addItem(fileContents_backgroundcheck.get(i));
    }

    /**
     * Gets the name of the DACgroup in the textfield
     * @return an String containing the DACGroup Name
     */
    public String getNameTextField() { return nameTextField.getText(); }

    /**
     * Sets the name of the DACGroup in the textfield
     * @param newProcName is String to set as the DACGroup name
     */
    public void setNameTextField(String newProcName) { nameTextField.setText(newProcName); }

    /**
     * nothing to be populated here
     * @param OSVersion a String containing the OS Version Just Selected
     */
    public void populateDynamicSourceLists(String OSVersion, Scenario whichScenario) {  }

    /**
     * saving of the DAC Group needs to take place in the overall scenario - since this isn't a list of DAC Group
     * This size of DAC Group will always be 1.
     */
    public void Save() {
	//nothing to be done here
    }
    
    /**
     * Loads a DAC Group from a Scenario file
     * @param st StreamTokenizer that is reading file
     */
    public void Load(StreamTokenizer st) {
	try {  //ending token must be :end
	    SU.readUntilColon(st);
	
	    while (st.ttype != StreamTokenizer.TT_EOF && !st.sval.equals(":end")) {
		if (st.ttype==StreamTokenizer.TT_EOL) {
		    st.nextToken();
		} else if (st.sval.equalsIgnoreCase("Group:")) {
		    String StrTemp = SU.readToEndOneStr(st);
		    nameTextField.setText(StrTemp);
		} else if (st.sval.equalsIgnoreCase("InitialBackgroundCheck:")) {
		    String InitialBackGroundCheck = SU.readToEndOneStr(st);
		    initialBackgroundCheckComboBox.setSelectedItem(InitialBackGroundCheck);
		} else {
		    System.out.println("unknown token: " + st.sval);
		} 
		SU.readUntilColon(st);
	    }
	    SU.readToEOL(st);
	} catch (IOException ioe) { System.out.println("io erro reading dac group"); }
    }

    /**
     * Loads a single DACGroup - returns boolean if more to be read
     */
    public boolean SDFLoad(StreamTokenizer st) {
	boolean moreKeysLeft = true;
	SU.readUntilColon(st);
	if (st.sval.equalsIgnoreCase(":end")) {
	    moreKeysLeft = false;
	} else {
	    if (st.sval.equalsIgnoreCase("Group:")) {
		String StrTemp = SU.readToEndOneStr(st);
		nameTextField.setText(StrTemp);
		SU.readUntilColon(st);
	    } else {
		System.out.println("DACGROUP unknown token: " + st.sval);
	    }
	    if (st.sval.equalsIgnoreCase("InitialBackgroundCheck:")) {
		String InitialBackGroundCheck = SU.readToEndOneStr(st);
		initialBackgroundCheckComboBox.setSelectedItem(InitialBackGroundCheck);
	    } else {
		System.out.println("DACGROUP unknown token: " + st.sval);   
	    }
	}
	return moreKeysLeft;
    }

    public String saveToString() {
	String sdfString = "DACGroup:\n" + toString() + ":end\n";
	return sdfString;
    }
    
    public String toString() { 
	String sdfString = "";
	if (nameTextField.getText() != null && !nameTextField.getText().equals("")) {  //otherwise not valid yet
	    sdfString += "\tGroup: " + nameTextField.getText() + " :end\n";
	    sdfString += "\tInitialBackGroundCheck: " + initialBackgroundCheckComboBox.getSelectedItem().toString() + " :end\n";
	}
	return sdfString;
    }
    
    public String validateMsc(ValidNames[] allScenarioElementNames) {
        String errorMessage = null;
        //  Scenario names should not contain blanks
        if (getNameTextField().indexOf(' ')>=0) {
            errorMessage = "Name cannot include a blank.\n";
        }
        return(errorMessage);
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        dacGroupScrollPane = new JScrollPane();
        dacGroupPanel = new JPanel();
        nameLabel = new JLabel();
        nameTextField = new JTextField();
        initialBackgroundCheckLabel = new JLabel();
        initialBackgroundCheckComboBox = new JComboBox();

        setLayout(new GridLayout(1, 0));

        dacGroupPanel.setLayout(new GridBagLayout());

        nameLabel.setLabelFor(nameTextField);
        nameLabel.setText("DAC Group Name:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        dacGroupPanel.add(nameLabel, gridBagConstraints);

        nameTextField.setEditable(false);
        nameTextField.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        dacGroupPanel.add(nameTextField, gridBagConstraints);

        initialBackgroundCheckLabel.setLabelFor(initialBackgroundCheckComboBox);
        initialBackgroundCheckLabel.setText("Initial Background Check:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        dacGroupPanel.add(initialBackgroundCheckLabel, gridBagConstraints);

        initialBackgroundCheckComboBox.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        dacGroupPanel.add(initialBackgroundCheckComboBox, gridBagConstraints);

        dacGroupScrollPane.setViewportView(dacGroupPanel);

        add(dacGroupScrollPane);
    }

  
    private JPanel dacGroupPanel;
    private JScrollPane dacGroupScrollPane;
    private JComboBox initialBackgroundCheckComboBox;
    private JLabel initialBackgroundCheckLabel;
    private JLabel nameLabel;
    private JTextField nameTextField;
}
