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
import javax.swing.JTextField;

/**
 * Interactive form to specify a Department in a scenario
 */
public class Department extends ScenarioElementBase {
    /**
     * Department Constructor
     */
    public Department() {
	initComponents(); //This method is called from within the constructor to initialize the form.
    }

    private void initComponents() {
        departmentScrollPane = new JScrollPane();
        departmentPanel = new JPanel();
        nameLabel = new JLabel();
        nameTextField = new JTextField();

        setLayout(new GridLayout(1, 0));

        departmentPanel.setLayout(new GridBagLayout());

        departmentPanel.setPreferredSize(new Dimension(471, 119));
        nameLabel.setLabelFor(nameTextField);
        nameLabel.setText("Department Name:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        departmentPanel.add(nameLabel, gridBagConstraints);

        nameTextField.setEditable(false);
        nameTextField.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        departmentPanel.add(nameTextField, gridBagConstraints);

        departmentScrollPane.setViewportView(departmentPanel);

        add(departmentScrollPane);
    }

    public void Load (StreamTokenizer st) { 
	try {
	    SU.readUntilColon(st);
	
	    while (st.ttype != StreamTokenizer.TT_EOF && 
		   !st.sval.equals(":end")) {
		if (st.ttype==StreamTokenizer.TT_EOL) {
		    st.nextToken();
		} else 
		    if (st.sval.equalsIgnoreCase("Name:")) {
			String nameStr = SU.readToEndOneStr(st);
			nameTextField.setText(nameStr);
		    } else if (st.sval.equalsIgnoreCase("Description:")) {
			SU.readToEndOneStr(st);
		    } else {
			System.out.println("unknown token: " + st.sval);
		    } 
			
		SU.readUntilColon(st);
	    }  //process until ending token
	    SU.readToEOL(st);
	} catch (IOException ioe) { System.out.println("io erro reading integrity"); }

    }
    /**
     * populate "dynamic" lists, ie lists dependent on the selection of the user
     */
    public void populateDynamicSourceLists(String OSVersion, Scenario whichScenario) { }
    
    /**
     * saving of the Department needs to take place in the overall scenario - since this isn't a list of Departmentes
     * This size of Department will always be 1.
     */
    public void Save() {
	//nothing to be done here
    }
    
    /**
     * nothing to reinitialize for a department
     */
    public void reInitLists(Scenario whichScenario) {	}

    /**
     * nothing to reinitialize for a department
     */
    public void reInitButtons() { 	 }

    /**
     * a department has no listeners to re-establish
     */
    public void reInitListeners() {
    }

    public String saveToString() { return(toString());}

    public String toString() {
	String str = new String();
	str += "Department:\n";
	str += "\tName: " + nameTextField.getText() + " :end\n";
	str += ":end //of Department\n\n";
	return str;
    }

    /**
     * Gets the name of the Department in the textfield
     * @return an String containing the Department Name
     */
    public String getNameTextField() { return(nameTextField.getText()); }

    /**
     * Sets the name of the Department in the textfield
     * @param newProcName is String to set as the Department Name
     */
    public void setNameTextField(String newProcName) { nameTextField.setText(newProcName); }

    private JPanel departmentPanel;
    private JLabel nameLabel;
    private JTextField nameTextField;
    private JScrollPane departmentScrollPane;
}
