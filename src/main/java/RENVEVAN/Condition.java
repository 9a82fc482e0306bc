/*
 * Builds and edits a Condition scenario element as a Swing panel with a read-only name, a class
 * picker and a parameter area whose rows are rebuilt for the chosen class. The class list and each
 * class's field layout come from InitManager.fileContents_condition, where each entry is a vector
 * holding the class name followed by triples of field kind, label and value source. Choosing a
 * class, or loading one with Load, builds an inner ConditionType. It creates the widgets,
 * registers free-form combo boxes in comboItems, and lays them out in paramPanel through setPanel.
 * toString writes the element back in the colon-and-:end token format that Load reads, leaving the
 * class-specific lines to the current ConditionType.
 */
package RENVEVAN;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

//The class 'Condition.java' contains the code for populating a
//Condition scenario element. The available condition classes and
//their fields come from InitManager.fileContents_condition.
public class Condition extends ScenarioElementBase
{
    /**
     * Starts with no ConditionType. comboItems holds up to 10 entries and comboLength counts those
     * in use; every ConditionType built later writes into both.
     */
    public Condition()
    {
        initComponents();
	conditionINIVec = new Vector();
	comboItems = new ComboItem [10];
	comboLength = 0;
    }

    /**
     * Drops the current class so the next populateStaticSourceLists call selects the first class
     * again. The name field and other widgets keep their text.
     */
    public void clearAll()
    {
	comboLength = 0;
	conditionType = null;
    }

    /**
     * Builds the fixed frame: the name and class rows in conditionPanel, then paramPanel with six
     * placeholder label and field pairs. The placeholders only fill the area until a class is
     * chosen, because setPanel calls removeAll on paramPanel and then adds the class's own rows.
     */
    private void initComponents()
    {
        jPanel1 = new JPanel();
        conditionPanel = new JPanel();
        nameLabel = new JLabel();
        nameTextField = new JTextField();
        conditionClassLabel = new JLabel();
        conditionClassComboBox = new JComboBox();
        paramPanel = new JPanel();
        paramListLabel = new JLabel();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jLabel2 = new JLabel();
        jTextField2 = new JTextField();
        jLabel3 = new JLabel();
        jTextField3 = new JTextField();
        jLabel4 = new JLabel();
        jTextField4 = new JTextField();
        jLabel5 = new JLabel();
        jTextField5 = new JTextField();
        jLabel6 = new JLabel();
        jTextField6 = new JTextField();

    setPreferredSize(new Dimension(336, 210));
        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setPreferredSize(new Dimension(400, 340));
        conditionPanel.setLayout(new GridBagLayout());

        conditionPanel.setMinimumSize(new Dimension(400, 400));
        conditionPanel.setPreferredSize(new Dimension(400, 400));
        nameLabel.setLabelFor(nameTextField);
        nameLabel.setText("Condition Name:");
        GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = 0;
        gridBagConstraints0.anchor = GridBagConstraints.EAST;
        conditionPanel.add(nameLabel, gridBagConstraints0);

        // The name is not editable here; in this class it changes only through Load or
        // setNameTextField.
        nameTextField.setEditable(false);
        nameTextField.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridwidth = 2;
        gridBagConstraints0.anchor = GridBagConstraints.WEST;
        conditionPanel.add(nameTextField, gridBagConstraints0);

        conditionClassLabel.setText("Condition Class:");
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = 1;
        gridBagConstraints0.anchor = GridBagConstraints.EAST;
        conditionPanel.add(conditionClassLabel, gridBagConstraints0);

        conditionClassComboBox.setPreferredSize(new Dimension(300, 20));
        // Every selection change reaches conditionClassComboBoxActionPerformed unless maskEvents
        // is set, including the programmatic setSelectedItem and setSelectedIndex calls in Load
        // and populateStaticSourceLists.
        conditionClassComboBox.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    conditionClassComboBoxActionPerformed(evt);
                }
            });

        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 1;
        gridBagConstraints0.gridy = 1;
        gridBagConstraints0.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints0.anchor = GridBagConstraints.WEST;
        conditionPanel.add(conditionClassComboBox, gridBagConstraints0);

        paramPanel.setLayout(new GridBagLayout());

        paramPanel.setMinimumSize(new Dimension(400, 200));
        paramPanel.setPreferredSize(new Dimension(400, 200));
        paramListLabel.setText("Parameter List:");
        paramListLabel.setMaximumSize(new Dimension(92, 15));
        paramListLabel.setMinimumSize(new Dimension(92, 15));
        paramListLabel.setPreferredSize(new Dimension(92, 15));
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = 0;
        gridBagConstraints0.anchor = GridBagConstraints.WEST;
        paramPanel.add(paramListLabel, gridBagConstraints0);

        jLabel1.setText("jLabel1");
        jLabel1.setMaximumSize(new Dimension(92, 16));
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = 1;
        gridBagConstraints0.anchor = GridBagConstraints.EAST;
        paramPanel.add(jLabel1, gridBagConstraints0);

        jTextField1.setMinimumSize(new Dimension(300, 20));
        jTextField1.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 1;
        gridBagConstraints0.gridy = 1;
        gridBagConstraints0.anchor = GridBagConstraints.WEST;
        paramPanel.add(jTextField1, gridBagConstraints0);

        jLabel2.setText("jLabel2");
        jLabel2.setMaximumSize(new Dimension(92, 16));
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = 2;
        gridBagConstraints0.anchor = GridBagConstraints.EAST;
        paramPanel.add(jLabel2, gridBagConstraints0);

        jTextField2.setMinimumSize(new Dimension(300, 20));
        jTextField2.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 1;
        gridBagConstraints0.gridy = 2;
        gridBagConstraints0.anchor = GridBagConstraints.WEST;
        paramPanel.add(jTextField2, gridBagConstraints0);

        jLabel3.setText("jLabel3");
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = 3;
        gridBagConstraints0.anchor = GridBagConstraints.EAST;
        paramPanel.add(jLabel3, gridBagConstraints0);

        jTextField3.setMinimumSize(new Dimension(300, 20));
        jTextField3.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 1;
        gridBagConstraints0.gridy = 3;
        paramPanel.add(jTextField3, gridBagConstraints0);

        jLabel4.setText("jLabel4");
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = 4;
        gridBagConstraints0.anchor = GridBagConstraints.EAST;
        paramPanel.add(jLabel4, gridBagConstraints0);

        jTextField4.setMinimumSize(new Dimension(300, 20));
        jTextField4.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 1;
        gridBagConstraints0.gridy = 4;
        paramPanel.add(jTextField4, gridBagConstraints0);

        jLabel5.setText("jLabel5");
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = 5;
        gridBagConstraints0.anchor = GridBagConstraints.EAST;
        paramPanel.add(jLabel5, gridBagConstraints0);

        jTextField5.setMinimumSize(new Dimension(300, 20));
        jTextField5.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 1;
        gridBagConstraints0.gridy = 5;
        paramPanel.add(jTextField5, gridBagConstraints0);

        jLabel6.setText("jLabel6");
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = 6;
        gridBagConstraints0.anchor = GridBagConstraints.EAST;
        paramPanel.add(jLabel6, gridBagConstraints0);

        jTextField6.setMinimumSize(new Dimension(300, 20));
        jTextField6.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 1;
        gridBagConstraints0.gridy = 6;
        paramPanel.add(jTextField6, gridBagConstraints0);

        // paramPanel goes in row 3 of conditionPanel, leaving row 2 empty, and spans the rest of
        // that row.
        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = 3;
        gridBagConstraints0.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints0.anchor = GridBagConstraints.WEST;
        conditionPanel.add(paramPanel, gridBagConstraints0);

        gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = 0;
        gridBagConstraints0.anchor = GridBagConstraints.WEST;
        jPanel1.add(conditionPanel, gridBagConstraints0);

    add(jPanel1);
    }

    /**
     * Rebuilds the parameter area for the newly selected class. A new ConditionType is made on
     * each change, so values typed into the previous class's fields are discarded. loadComboBoxes
     * runs only after reInitLists has stored a scenario, and it runs after the constructor has
     * reset comboLength and registered the new class's free-form combos in comboItems.
     */
    private void conditionClassComboBoxActionPerformed(ActionEvent evt)
    {
	// populateStaticSourceLists sets this flag while it refills the combo, so adding items does
	// not build a ConditionType for each one.
	if (!maskEvents)
	{
	    if (conditionClassComboBox.getSelectedItem() != null)
	    {
		// The selected item's text is the class name that the constructor looks up in the
		// configuration.
		conditionType = new ConditionType(conditionClassComboBox.getSelectedItem().toString());
		if (saveScenario != null)
		    loadComboBoxes(saveScenario, InitManager.datapath);
		if (conditionType != null)
		    conditionType.setPanel(paramPanel);
		// validate lays out the rows that setPanel has just added.
		paramPanel.validate();
	    }
	}
    }

    /**
     * Refills the class picker from the first element of each non-empty entry in
     * InitManager.fileContents_condition. Empty entries are skipped, so combo indexes need not
     * match vector indexes. If no class is current, selecting index 0 after events are unmasked
     * fires the listener and builds a ConditionType for the first class. If a ConditionType
     * already exists, it is kept.
     */
    public void populateStaticSourceLists()
    {

	// This assigns a reference to the shared vector and makes no copy, so later changes to it
	// appear on the next refill.
	conditionINIVec = InitManager.fileContents_condition;

	Vector tmpVector;
	int i;

	maskEvents = true;
	conditionClassComboBox.removeAllItems();
	for (i = 0; i < conditionINIVec.size(); i++)
	{
	    // Element 0 of each entry is the class name; the remaining elements describe its fields.
	    tmpVector = (Vector)conditionINIVec.get(i);

	    if (!tmpVector.isEmpty())
		conditionClassComboBox.addItem(tmpVector.get(0));
	}
	maskEvents = false;
	if (conditionType == null)
	    conditionClassComboBox.setSelectedIndex(0);
    }

    /**
     * Reads one Condition block from the tokenizer until the word ":end" or end of file. Keys are
     * matched case-insensitively, so the "Tagname:" that toString writes is handled by the
     * "TagName:" branch. The class and tag go to the widgets at once. Condition texts and
     * parameters are held until the loop ends, because their widgets exist only after a
     * ConditionType is built for the class.
     */
    public void Load(StreamTokenizer stk)
    {
	// An empty string means the key was absent; the length checks after the loop skip those
	// values.
	String className = "";
	String conditionText = "";
	String secondConditionText = "";
	String thirdConditionText = "";
	Vector paramList = new Vector();

	try
	{
	    // Positions the tokenizer on the first key before the loop tests it.
	    SU.readUntilColon(stk);
	    while (stk.ttype != StreamTokenizer.TT_EOF && !(stk.ttype == StreamTokenizer.TT_WORD && stk.sval.equals(":end")))
	    {
		// Blank lines are stepped over without reading sval, which StreamTokenizer does not set
		// for end-of-line tokens.
		if (stk.ttype == StreamTokenizer.TT_EOL)
		    stk.nextToken();
		else if (stk.sval.equalsIgnoreCase("ConditionClass:"))
		{
		    String line = SU.readToEndOneStr(stk);
		    // Setting the item fires the class listener, which may build a ConditionType of its
		    // own; the one built after the loop replaces it.
		    conditionClassComboBox.setSelectedItem(line);
		    className = line;
		}

		else if (stk.sval.equalsIgnoreCase("TagName:"))
		{
		    String line = SU.readToEndOneStr(stk);
		    nameTextField.setText(line);
		}
		else if (stk.sval.equalsIgnoreCase("ConditionText:"))
		{
		    conditionText = SU.readToEndOneStr(stk);
		}
		else if (stk.sval.equalsIgnoreCase("SecondConditionText:"))
		{
		    secondConditionText = SU.readToEndOneStr(stk);
		}
		else if (stk.sval.equalsIgnoreCase("ThirdConditionText:"))
		{
		    thirdConditionText = SU.readToEndOneStr(stk);
		}
		else if (stk.sval.equalsIgnoreCase("Parameter:"))
		{
		    // Repeated Parameter keys are collected in file order, and that order decides which
		    // field each value fills.
		    paramList.add(SU.readToEndOneStr(stk));
		}
		else
		{
                        // An unknown key is reported and the rest of its line is skipped, so one
                        // bad key does not end the block.
                        System.out.println("unknown token: " + stk.sval);
                        SU.readToEOL(stk);
		}
		SU.readUntilColon(stk);	// read up to next colon
	    }
	    // Consumes the rest of the ":end" line so the caller resumes at the next line.
	    SU.readToEOL(stk);
			
	    // Without a ConditionClass key no new ConditionType is built, and the one left by the
	    // listener or an earlier call is kept.
	    if (className != null && className.length() > 0)
	    {
		// The class must be built before any text is applied, because the set methods write into
		// widgets the constructor creates.
		conditionType = new ConditionType(className);
		if (saveScenario != null)
		    loadComboBoxes(saveScenario, InitManager.datapath);
		if (conditionText.length() > 0)
		    conditionType.setConditionText(conditionText);
		if (secondConditionText.length() > 0)
		    conditionType.setSecondConditionText(secondConditionText);
		if (thirdConditionText.length() > 0)
		    conditionType.setThirdConditionText(thirdConditionText);
		// Parameters are handed over first to last. For example, values a then b fill the class's
		// first and second parameter fields.
		while (paramList.size() > 0)
		    conditionType.setParameter((String)paramList.remove(0));
	    }
	}
	catch (IOException e)
	{
	    // On a read error the values gathered so far may never be applied, but setPanel below
	    // still runs for any existing ConditionType.
	    System.out.println("io erro reading user");
	}

	// Lays out whichever ConditionType is current, whether it was built here or by the class
	// listener.
	if (conditionType != null)
	    conditionType.setPanel(paramPanel);

    }
 
    /**
     * Saving and display share the same text form.
     */
    public String saveToString()
    {
	return(toString());
    }

    /**
     * Writes the block Load reads: a Condition header, the tag and class lines, the class-specific
     * lines from conditionType, then the closing :end. It requires that a class selection or Load
     * has already built conditionType.
     */
    public String toString()
    {
	StringBuffer data = new StringBuffer();
	
	data.append( "\tCondition:\n" );
	
	data.append( "\t\tTagname: " + nameTextField.getText() + " :end\n" );
	// The selected item is joined by string concatenation, so when nothing is selected the text
	// written is the word null.
	data.append( "\t\tConditionClass: " + conditionClassComboBox.getSelectedItem() + " :end\n" );

	data.append(conditionType.toString());
	
	data.append(":end //of Condition\n\n");

	return (data.toString());
    }

    public String getNameTextField()
    {
	return (nameTextField.getText());
    }

    public void setNameTextField(String sval)
    {
	nameTextField.setText(sval);
    }
	
    // string0 = Name of trigger
    // string1 = Name of condition class
    public Object[] getTriggerString()
    {
	// The class entry is the combo's selected object, so it is null when nothing is selected.
	Object[] data = new Object[2];
	    
	data[0] = nameTextField.getText();
	data[1] = conditionClassComboBox.getSelectedItem();

	return (data);
    }

    /**
     * Holds the widgets for one condition class: up to three condition-text fields and up to 20
     * parameter fields, each built from the class's entry in InitManager.fileContents_condition. A
     * text field is used when a field's value source is NONE. Otherwise the field gets a combo
     * box, either preloaded from a static list or left empty, editable and registered in
     * comboItems.
     */
    private class ConditionType
    {
	/**
	 * The class name, set only when the constructor finds it in the configuration.
	 */
	private String ttype = null;

	private JTextComponent conditionText;
	private JTextComponent conditionText2;
	private JTextComponent conditionText3;
	/**
	 * Fixed capacity of 20 parameter slots; paramCount tells how many are in use.
	 */
	private JTextField [] paramValues = new JTextField [20];

	private JComboBox conditionCombo;
	private JComboBox conditionCombo2;
	private JComboBox conditionCombo3;
	private JComboBox [] paramCombos = new JComboBox [20];

	private JLabel conditionTextLabel;
	private JLabel conditionText2Label;
	private JLabel conditionText3Label;
	private JLabel [] paramLabel = new JLabel [20];

	/**
	 * The constructor fills paramCount, and paramLoadCount is the next slot setParameter writes.
	 */
	private int paramCount;
	private int paramLoadCount;

	/**
	 * Each flag is 1 when the class defines that condition text and 0 otherwise; toString checks
	 * them to decide which lines to write.
	 */
	private int textCount;
	private int text2Count;
	private int text3Count;

	/**
	 * Counts every row the class defines, condition texts and parameters together.
	 */
	private int rowCount;

	/**
	 * null means the class has no such field, NONE means a plain text field, and any other value
	 * names the combo's source.
	 */
	private String comboType = null;
	private String comboType2 = null;
	private String comboType3 = null;

	/**
	 * Searches the configuration for the entry whose first element equals type and builds one
	 * widget for each triple after it. Example: the entry [X, ConditionText, Target, NONE,
	 * Parameter, Count, NONE] visits j = 1 and j = 4. That gives a text field labelled "Target: "
	 * and one parameter field labelled "Count: ", with textCount 1, paramCount 1 and rowCount 2.
	 * The third element of a Parameter triple is never read.
	 */
	public ConditionType(String type)
	{
	    Vector fileContents = InitManager.fileContents_condition;
            paramCount = 0;
            paramLoadCount = 0;
            textCount = 0;
            text2Count = 0;
            text3Count = 0;
            rowCount = 0;
            // Resets the shared combo count, so combos registered by a previous ConditionType no
            // longer count.
            comboLength = 0;
	    
            Vector tmpVector;
            int i, j;
            String holderString;
            boolean foundFlag = false;
            
            // Each entry is: class name, then triples of (field kind, label, combo type)
            for(i = 0; i < fileContents.size() && !foundFlag; i++)
            {
                tmpVector = (Vector)fileContents.get(i);
                
                // Only the first matching entry is used, because foundFlag stops the outer loop.
                if (!tmpVector.isEmpty() && (((String)tmpVector.get(0))).equals(type))
                {
                    foundFlag = true;
                    ttype = type;
                    comboLength = 0;
                    // Stepping by 3 treats everything after the name as whole triples. A kind
                    // other than the four handled below is passed over.
                    for (j = 1; j < tmpVector.size(); j+=3)
                    {
                        holderString = (String)tmpVector.get(j);
                        if (holderString.equals("ConditionText"))
                        {
                            textCount = 1;
                            conditionTextLabel = new JLabel((String)tmpVector.get(j + 1) + ": ");
                            conditionTextLabel.setPreferredSize(new Dimension(92, 16));
                            comboType = (String)tmpVector.get(j + 2);
			    
                            // NONE means free text, so no list is attached.
                            if (comboType.equals("NONE"))
                            {
                                conditionText = new JTextField();
                                conditionText.setMinimumSize(new Dimension(260,20));
				conditionText.setPreferredSize(new Dimension(260,20));
                            }
                            else
                            {
                                // A value source listed in staticCombos gets a combo preloaded
                                // from the matching vector. Any other source gets an empty
                                // editable combo, registered in comboItems under the source name.
                                conditionCombo = getStaticCombo(comboType);
                                if (conditionCombo == null)
                                {
                                    conditionCombo = new JComboBox();
                                    conditionCombo.setEditable(true);
                                    conditionCombo.setSelectedItem("");
				    // Each registration takes the next comboItems slot, and the array has 10
				    // slots.
				    comboItems[comboLength] =
					new ComboItem(comboType, conditionCombo, true);
				    comboLength++;
                                }
                                conditionCombo.setMinimumSize(new Dimension(260,20));
				conditionCombo.setPreferredSize(new Dimension(260,20));

                            }
                            rowCount++;
                        }


                        else if (holderString.equals("SecondConditionText"))
                        {
                            // Built the same way as the first condition text, using its own label,
                            // widget and comboType2.
                            text2Count = 1;
                            comboType2 = (String)tmpVector.get(j + 2);
                            conditionText2Label = new JLabel((String)tmpVector.get(j + 1) + ": ");
                            
                            if (comboType2.equals("NONE"))
                            {
                                conditionText2 = new JTextField();
                                conditionText2.setPreferredSize(new Dimension (260,20));
				conditionText2.setMinimumSize(new Dimension(260,20));
                            }
                            else
                            {
                                conditionCombo2 = getStaticCombo(comboType2);
                                if (conditionCombo2 == null)
                                {
                                    conditionCombo2 = new JComboBox();
                                    conditionCombo2.setEditable(true);
                                    conditionCombo2.setSelectedItem("");
                                    comboItems[comboLength] =
					new ComboItem(comboType2, conditionCombo2, true);
                                    comboLength++;
                                }
                                conditionCombo2.setPreferredSize(new Dimension(260,20));
				conditionCombo2.setMinimumSize(new Dimension(260,20));
                            }
                            rowCount++;
                        }

                        else if (holderString.equals("ThirdConditionText"))
                        {
                            // Built the same way as the first condition text, using its own label,
                            // widget and comboType3.
                            text3Count = 1;
                            comboType3 = (String)tmpVector.get(j + 2);
                            conditionText3Label = new JLabel((String)tmpVector.get(j + 1) + ": ");
                            
                            if (comboType3.equals("NONE"))
                            {
                                conditionText3 = new JTextField();
                                conditionText3.setPreferredSize(new Dimension (260,20));
				conditionText3.setMinimumSize(new Dimension(260,20));
                            }
                            else
                            {
                                conditionCombo3 = getStaticCombo(comboType3);
                                if (conditionCombo3 == null)
                                {
                                    conditionCombo3 = new JComboBox();
                                    conditionCombo3.setEditable(true);
                                    conditionCombo3.setSelectedItem("");
				    comboItems[comboLength] =
					new ComboItem(comboType3, conditionCombo3, true);
				    comboLength++;
                                }
                                conditionCombo3.setPreferredSize(new Dimension(260,20));
				conditionCombo3.setMinimumSize(new Dimension(260,20));
                            }
                            rowCount++;
                        }
			
                        else if (holderString.equals("Parameter"))
                        {
                            // Parameters are always plain text fields. Each label and field go
                            // into the same slot of paramLabel and paramValues.
                            paramLabel[paramCount] = new JLabel((String)tmpVector.get(j + 1) + ": ");
                            paramValues[paramCount] = new JTextField();
			    paramValues[paramCount].setMinimumSize(new Dimension(260,20));
                            paramValues[paramCount].setPreferredSize(new Dimension(260,20));
                            paramCount++;
                            rowCount++;
                        }
                    }
                }
            }
            // An unknown class leaves every count at 0 and every combo type null, so setPanel
            // shows only the heading and toString writes nothing.
            if (!foundFlag)
            {
                System.out.println("UNKNOWN CONDITION: " + type);
            }
        }
        
        /**
         * Resets the counts, including the outer comboLength, but keeps the widgets. Afterwards
         * toString writes no lines, and setPanel still shows the condition texts but drops the
         * parameter rows.
         */
        public void clearAll()
        {
            paramCount = 0;
            paramLoadCount = 0;
            textCount = 0;
            text2Count = 0;
            text3Count = 0;
            rowCount = 0;
            comboLength = 0;
            
        }
        
        
        /**
         * Puts s into the widget the constructor made for the first text, chosen by the same NONE
         * test. The class must define this text, because comboType is null otherwise.
         */
        public void setConditionText(String s)
        {
            if (comboType.equals("NONE"))
                conditionText.setText(s);
            else
                conditionCombo.setSelectedItem(s);
        }
        
        public void setSecondConditionText(String s)
        {
            if (comboType2.equals("NONE"))
                conditionText2.setText(s);
            else
                conditionCombo2.setSelectedItem(s);
        }
        
        public void setThirdConditionText(String s)
        {
            if (comboType3.equals("NONE"))
                conditionText3.setText(s);
            else
                conditionCombo3.setSelectedItem(s);
        }
        
        /**
         * Fills parameter slots in call order. A slot without a field is skipped but still used
         * up, so the next value goes to the following slot.
         */
        public void setParameter(String s)
        {
            if (paramValues[paramLoadCount] != null)
            {
                paramValues[paramLoadCount].setText(s);
            }
            paramLoadCount++;
        }
        
        /**
         * Writes one "key: value :end" line for each field the class defines, in the key names
         * Load reads. Text fields are written only when non-empty. The first and third combos are
         * always written through SU.comboStringValue, and the second goes through SU.comboBlank
         * with its key prefix.
         */
        public String toString()
        {
            StringBuffer data = new StringBuffer();
            
            if (textCount == 1)
            {
                if (comboType.equals("NONE"))
                {
                    if (conditionText.getText().length() > 0 )
                    {
                        data.append( "\t\tConditionText: " + conditionText.getText() + " :end\n" );
                    }
                }
                else
                {
                    data.append( "\t\tConditionText: " + SU.comboStringValue(conditionCombo) + " :end\n" );
                }
            }

            if (text2Count == 1)
            {
                if (comboType2.equals("NONE"))
                {
                    if (conditionText2.getText().length() > 0)
                    {
                        data.append("\t\tSecondConditionText: " + conditionText2.getText() + " :end\n" );
                    }
                }
                else
                {
                    data.append(SU.comboBlank(conditionCombo2, "\t\tSecondConditionText: ") );
                }
            }

            if (text3Count == 1)
            {
                if (comboType3.equals("NONE"))
                {
                    if (conditionText3.getText().length() > 0)
                    {
                        data.append("\t\tThirdConditionText: " + conditionText3.getText() + " :end\n" );
                    }
                }
                else
                {
                    data.append( "\t\tThirdConditionText: " + SU.comboStringValue(conditionCombo3) + " :end\n" );
                }
            }
	    
            // Blank parameter fields are left out of the output.
            for (int i = 0; i < paramCount; i++)
            {
                if (paramValues[i].getText().length() > 0)
                {
                    data.append( "\t\tParameter: " + paramValues[i].getText() + " :end\n" );
                }
            }
            
            return (data.toString());
        }
	
        /**
         * Replaces everything in the given panel with this class's rows: the heading, then each
         * label and its widget. Each widget uses RELATIVE positions and a REMAINDER width, so
         * every label and widget pair forms its own row. The rows come in the order first, second
         * and third text, then parameters.
         */
        public void setPanel(JPanel panel)
        {
            int i = (rowCount+1) * 20;
	    
            JComboBox holderCombo = null;
	    
            // removeAll clears the placeholders or a previous class's rows, so rows never stack
            // up.
            panel.removeAll();
	    
            panel.setMinimumSize(new Dimension(370, 150));
            panel.setPreferredSize(new Dimension(370, 150));
	    
	    
            paramListLabel.setPreferredSize(new Dimension(370,20));
	    
            paramListLabel.setText("Parameter List:");
            GridBagConstraints cSave = new GridBagConstraints();
            // The heading takes row 1 across the full width, and the rows added after it follow
            // below.
            cSave.gridy = 1;
            cSave.gridwidth = GridBagConstraints.REMAINDER;
            cSave.fill = GridBagConstraints.HORIZONTAL;
            cSave.anchor = GridBagConstraints.CENTER;
            panel.add(paramListLabel,cSave);
	    
            // A null combo type means the class has no such text, so no row is added.
            if (comboType != null)
            {
                GridBagConstraints c1 = new GridBagConstraints();
                // Only the first condition-text label is anchored to the top of its cell.
                c1.anchor = GridBagConstraints.NORTH;
                c1.gridx = GridBagConstraints.RELATIVE;
                c1.gridy = GridBagConstraints.RELATIVE;
                panel.add(conditionTextLabel, c1);
                
                GridBagConstraints c = new GridBagConstraints();
                c.gridwidth = GridBagConstraints.REMAINDER;
                c.gridx = GridBagConstraints.RELATIVE;
                c.gridy = GridBagConstraints.RELATIVE;
                // The first text widget fills its cell in both directions, while the others
                // stretch horizontally only.
                c.fill = GridBagConstraints.BOTH;
                
		
                // The NONE test matches the one used when the widget was built, so the widget
                // added here is the one the constructor created.
                if (comboType.equals("NONE"))
                    panel.add(conditionText, c);
                else
                    panel.add(conditionCombo, c);
            }
	    
            if (comboType2 != null)
            {
                GridBagConstraints c1 = new GridBagConstraints();
                c1.gridx = GridBagConstraints.RELATIVE;
                c1.gridy = GridBagConstraints.RELATIVE;
                panel.add(conditionText2Label, c1);
                
                GridBagConstraints c = new GridBagConstraints();
                c.gridwidth = GridBagConstraints.REMAINDER;
                c.gridx = GridBagConstraints.RELATIVE;
                c.gridy = GridBagConstraints.RELATIVE;
                c.fill = GridBagConstraints.HORIZONTAL;
                
		
                if (comboType2.equals("NONE"))
                    panel.add(conditionText2, c);
                else
                    panel.add(conditionCombo2, c);
            }
	    
            if (comboType3 != null)
            {
                GridBagConstraints c1 = new GridBagConstraints();
                c1.gridx = GridBagConstraints.RELATIVE;
                c1.gridy = GridBagConstraints.RELATIVE;
                panel.add(conditionText3Label, c1);
                
                GridBagConstraints c = new GridBagConstraints();
                c.gridwidth = GridBagConstraints.REMAINDER;
                c.gridx = GridBagConstraints.RELATIVE;
                c.gridy = GridBagConstraints.RELATIVE;
                c.fill = GridBagConstraints.HORIZONTAL;
                
		
                if (comboType3.equals("NONE"))
                    panel.add(conditionText3, c);
                else
                    panel.add(conditionCombo3, c);
            }
            // Parameter labels are right-aligned against their fields, which stretch across the
            // rest of the row.
            for ( int j = 0; j < paramCount; j++)
            {
                GridBagConstraints c1 = new GridBagConstraints();
                c1.anchor = GridBagConstraints.EAST;
                c1.gridx = GridBagConstraints.RELATIVE;
                c1.gridy = GridBagConstraints.RELATIVE;
                panel.add(paramLabel[j], c1);
                
                GridBagConstraints c2 = new GridBagConstraints();
                c2.gridwidth = GridBagConstraints.REMAINDER;
                c2.anchor = GridBagConstraints.WEST;
                c2.gridx = GridBagConstraints.RELATIVE;
                c2.gridy = GridBagConstraints.RELATIVE;
                c2.fill = GridBagConstraints.HORIZONTAL;
                panel.add(paramValues[j], c2);
            }	   
        }
	
        /**
         * Looks up title in staticCombos and returns a new editable combo over the vector at the
         * same index in staticComboVectors, or null when title is not a static source. Every call
         * makes a new box, so two fields with the same source each get their own widget.
         */
        private JComboBox getStaticCombo(String title)
        {
            JComboBox combo = null;
            boolean found = false;
            
            for (int i = 0; i < staticCombos.length && !found; i++)
            {
                if (staticCombos[i].equals(title))
                {
                    found = true;
                    combo = new JComboBox(Condition.staticComboVectors[i]);
                    combo.setEditable(true);
                }
            }
            return (combo);
        }
        
    }
    /**
     * True only while populateStaticSourceLists is rebuilding the class list.
     */
    private boolean maskEvents = false;
    /**
     * Stored by reInitLists. Until then, selecting a class does not call loadComboBoxes.
     */
    private Scenario saveScenario = null;
    
    // Variables declaration - do not modify
    private JComboBox conditionClassComboBox;
    private JLabel conditionClassLabel;
    private JPanel conditionPanel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JTextField jTextField5;
    private JTextField jTextField6;
    private JLabel nameLabel;
    private JTextField nameTextField;
    private JLabel paramListLabel;
    private JPanel paramPanel;
    // End of variables declaration
    public void reInitButtons() {}
    /**
     * Keeps the scenario for later class changes and fills the current combos at once.
     */
    public void reInitLists(Scenario saveScenario) 
    {
	this.saveScenario = saveScenario;
	loadComboBoxes(saveScenario, InitManager.datapath);
    } 
    public void reInitListeners() {}

    /**
     * Names of the value sources that have fixed lists; each index pairs with the same index in
     * staticComboVectors.
     */
    private static String [] staticCombos = {"COMPONENT_POLICIES", "ZONE_POLICIES", "SOFTWARE"};
    /**
     * Filled in when the class is initialised, so these hold whatever the InitManager fields
     * referred to at that moment.
     */
    private static Vector [] staticComboVectors = {InitManager.fileContents_componentPolicies,
						   InitManager.fileContents_zonePolicies,
						   InitManager.fileContents_filterapps};
						   
    /**
     * Set from InitManager.fileContents_condition each time the class list is refilled.
     */
    private Vector conditionINIVec;
    private JTextField[] paramTextField;

    /**
     * The class currently shown. It is null until a class is selected or loaded, and again after
     * clearAll.
     */
    ConditionType conditionType; 
}
