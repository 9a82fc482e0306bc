/*
 * Gives scenario editor panels a shared way to fill registered combo boxes with names read from
 * the scenario's source files, and to check combo, table and list values against per-type sets of
 * valid names. Subclasses fill comboItems, tableItems and listItems with the widgets they want
 * handled. loadComboBoxes reads each listed file through ScenarioElementSet.getNameVector and
 * refills each box, keeping the prior selection where it can. The validate methods return null
 * when all values match, or newline-ended messages otherwise. checkColon and validateNonBlank
 * inspect the panel's text fields, and most other members are empty defaults for subclasses to
 * override.
 */
package RENVEVAN;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * A Scenario element that holds combo boxes, tables and lists whose
 * values are validated against the scenario's valid names.
 * ScenarioElements that want to have combo boxes should extend this.
 */
public class ScenarioElementBase extends ScenarioElement  {
    private boolean altered;
    // JComboItems
    protected ComboItem[] comboItems;
    // JTableItems
    protected TableItem[] tableItems;
    // JListItems
    protected ListItem[] listItems;
    // the maximum number of combo you want to load
    protected int comboLength = 10;
    // JTextField to make sure arent blank
    protected Vector nonBlank = new Vector();
    // labels for nonBlank fields
    protected Vector nonBlankLabel = new Vector();

    /**
     * Returns null by default, and saveToString delegates here, so a subclass's saved text is
     * exactly what its own toString produces.
     */
    public String toString() {
        return null;
    }
    /**
     * ScenarioElementSet.toString and toStringNoHead concatenate this for every element without
     * adding separators, so any line break between elements must come from the returned text
     * itself.
     */
    public String saveToString() {
        return toString();
    }
    public void Save() { return; }
    /**
     * ScenarioElementSet calls Load once per element after SU.readUntilColon and loops until the
     * tokenizer reaches end of file, so the tokens an override consumes decide where the next
     * element's block begins.
     */
    public void Load(StreamTokenizer st) { return; }
    public void reInitListeners() {
    }

    /**
     * Repopulate the scenario source files (JComboBoxes).<br>
     */
    public void reInitLists(Scenario _scenario)
    {
        // Reinitialising the lists goes through the dynamic path, which reloads every registered
        // combo from InitManager.datapath.
        this.populateDynamicSourceLists(_scenario);
    }

    /**
     * Reset the Buttons ActionListeners
     */
    public void reInitButtons()
    {
    }

    /**
     * Populate the JComboBoxes at run time.
     */
    public void populateDynamicSourceLists(Scenario _scenario)
    {
        // Always uses the application-wide data path; a caller needing another root must call
        // loadComboBoxes directly.
        loadComboBoxes(_scenario, InitManager.datapath);
    }

    /**
     * Populate the JComboBoxes that only need to be populated when
     * the Scenario is loaded.
     */
    public void populateStaticSourceLists()
    {

    }

    public void setNameTextField(String n) {
    }

    /**
     * ScenarioElementSet keeps a loaded element only when this returns a non-null, non-empty
     * string, so with this default an element is dropped after loading.
     */
    public String getNameTextField() {
        return null;
    }

    public String validateMsc(ValidNames[] vnArray)
    {
        // Null is the value every validator here uses to mean no errors.
        return null;
    }

//listeners
    public void mouseClicked(MouseEvent e)
    {
        // Only prints to standard output; none of the mouse handlers change any state of this
        // element.
        System.out.println("pressed");
    }
    public void mouseEntered(MouseEvent e)
    {
        System.out.println("released");
    }
    public void mouseExited(MouseEvent e)
    {
    }
    public void mousePressed(MouseEvent e)
    {

    }
    public void mouseReleased(MouseEvent e)
    {

    }
    //end listeners



    /**
     * Populates the combo boxes of this object according
     * to scenario
     */
    public void loadComboBoxes(Scenario _scenario, String _datapath)
    {
        // comboItems may be null when a subclass registers no combos. Otherwise only the first
        // min(length, comboLength) entries load, e.g. twelve items with the default comboLength of
        // 10 loads indices 0 to 9 and leaves the last two untouched.
        if (comboItems != null)
            for(int i = 0; i < Math.min(comboItems.length, this.comboLength); i++)
                loadCombo(_scenario,  _datapath, comboItems[i].name, comboItems[i].jcb, comboItems[i].finalVal);
    }

    /**
     * Populates the JComboBox box with the appropiate Files from the _scenario
     * according to what type of filesets _name represents.
     */
    public void loadCombo(Scenario _scenario, String _datapath, String _name, JComboBox box, boolean before)
    {
        boolean isProc = false;
        // For "Procedural Settings" the flag is passed as getNameVector's _append argument, so
        // each entry is prefixed with its file name and a percent sign, e.g. file a.txt and name
        // Foo give "a.txt%Foo".
        if (_name.equals("Procedural Settings"))
            isProc = true;
        // The set type's index picks the Vector of file names the scenario manager holds for this
        // kind of set. Its savePath is the string joined between the data path and each file name
        // to build the path that is read.
        SetType st = SetType.getSetType(_name);
        Vector path_set = (Vector)_scenario.scenarioManager.get(st.index);
        // The selection is captured before the box is emptied so it can be restored after the new
        // names are added.
        Object obj = box.getSelectedItem();
        box.removeAllItems();
        // v mirrors every name added from files, so the DAC Group check below can test membership
        // without scanning the box.
        Vector v = new Vector();
        for(int i = 0; i < path_set.size(); i++)
        {
            String filename = (String)path_set.get(i);
            Vector name_vec = ScenarioElementSet.
                getNameVector(new File(_datapath + st.savePath + filename), isProc);
            for(int j = 0; j < name_vec.size(); j++)
            {
                box.addItem((String)name_vec.get(j));
                v.add(name_vec.get(j));
            }
        }
        // A Network box always gets one extra entry after the file names: the scenario's internet
        // name, or "Internet" when that name is empty or a single space.
        if (_name.equals("Network")) {
            String name = _scenario.getInternetName();
            if (name.length() > 0 && !name.equals(" ")) {
                box.addItem(name);
            } else {
                box.addItem("Internet");
            }
        }
        // DAC Group boxes gain "PUBLIC" at index 0 unless a file already supplied it in upper,
        // lower or capitalised form; other casings such as "PuBlic" do not prevent the insert.
        if (_name.equals("DAC Group") && !v.contains("PUBLIC") &&
            !v.contains("public") && !v.contains("Public") ) {
            box.insertItemAt("PUBLIC", 0);
        }
        // && binds tighter than ||, so the old selection is restored when it was a non-empty
        // string, when the box is empty, or when before (the item's finalVal) is set, with a null
        // selection replaced by "". setSelectedIndex(0) is therefore reached only when the box
        // holds items, e.g. a refreshed box whose previous selection was "" and whose finalVal is
        // false shows its first name.
        if (obj != null && ((String)obj).length() != 0 || box.getItemCount() <= 0 || before) {
            if(obj == null){
                box.setSelectedItem("");
            }
            else{
                box.setSelectedItem(obj);
            }
        } else {
            box.setSelectedIndex(0);
        }
    }


    /**
     * Returns a message for each combo box that does not match a
     * valid name, or null.  The valid names are found in vnArray.
     */
    public String validateCombo(ValidNames[] vnArray)
    {

        boolean allPassed = true;
        String statement = null;
        String main = this.getClass().getName();
        String cls = main.substring(main.indexOf(".")+1);
        // comboItems[0] is tested so an array that exists but is still unfilled is skipped. Only
        // entries with finalVal set are validated, and the same comboLength cap as loading
        // applies.
        if (comboItems != null && comboItems[0] != null)
            for(int j = 0; j < Math.min(comboItems.length, this.comboLength); j++)
            {
                if (comboItems[j].finalVal) {
                    int k = 0;
                    boolean found = false;
                    // Linear search for the ValidNames whose type equals the combo's name. Null
                    // slots are stepped over, and k stays on the match because it advances only
                    // while nothing has been found.
                    while(k < vnArray.length  && found == false)
                    {
                        if (vnArray[k] == null) {

                        } else {

                            if (vnArray[k].getType().equals(comboItems[j].name))
                                found = true;
                        }

                        if (!found)
                            k++;
                    }
                    if (found)
                    {
                        // A selection passes if the valid names contain it as typed or in upper
                        // case, or, for an item registered with a ".wild" suffix, if it is exactly
                        // "*". E.g. "web" passes when the valid set holds "WEB".
                        boolean pass = vnArray[k].contains((String)comboItems[j].jcb.getSelectedItem());
                        if (!pass)
                            pass = vnArray[k].contains(((String)comboItems[j].jcb.
                                    getSelectedItem()).toUpperCase());
                        if (comboItems[j].wild) {
                            if (((String)comboItems[j].jcb.getSelectedItem()).equals("*"))
                                pass = true;
                        }
                        // Each failure appends one newline-ended line, so two bad combos yield two
                        // lines. statement stays null when all pass, and also when no ValidNames
                        // type matches a combo's name.
                        if (!pass)
                        {
                            allPassed = false;
                            if (statement == null)
                            {
                                statement = "";
                            }
                            statement += "Combo Descriptor: " + " --- " +
                                comboItems[j].jcb.getSelectedItem() +
                                " not a valid " + comboItems[j].name + "\n";
                        }
                    }
                }
            }
        return statement;
    }

    /**
     * Returns a message for each table value that does not match a
     * valid name, or null.  The valid names are found in vnArray.
     */
    public String validateTable(ValidNames[] vnArray)
    {
        String main = this.getClass().getName();
        String cls = main.substring(main.indexOf(".")+1);
        boolean allPassed = true;
        String statement = null;
        // Unlike validateCombo, every table item is checked regardless of comboLength, and there
        // is no finalVal flag to skip one.
        if (tableItems != null && tableItems[0] != null)
            for(int j = 0; j < tableItems.length; j++)
            {
                int k = 0;
                boolean found = false;
                while(k < vnArray.length  && found == false)
                {
                    if (vnArray[k] == null) {

                    } else {
                        if (vnArray[k].getType().equals(tableItems[j].name))
                            found = true;
                    }

                    if (!found)
                        k++;
                }
                if (found)
                {
                    // The value in the item's configured column is checked in every row. "*" is
                    // accepted for any table, and unlike combos there is no upper-case retry.
                    for(int m = 0; m < tableItems[j].mt.getRowCount(); m++)
                    {

                        int q = tableItems[j].column;

                        boolean pass = vnArray[k].contains((String)tableItems[j].mt.
                                                                getValueAt(m,q));

                        if (!pass) {

                            if ( ((String)tableItems[j].mt.getValueAt(m,q)).equals("*"))
                                pass = true;
                        }
                        if (!pass)
                        {
                            allPassed = false;
                            if (statement == null) {
                                statement =  "";
                            }
                            statement += "Table Descriptor: " + " --- " +
                                (String)tableItems[j].mt.getValueAt(m,q) +
                                " not a valid " + tableItems[j].name + "\n";
                        }
                    }
                }
            }

        return statement;
    }

    /**
     * Returns a message for each list entry that does not match a
     * valid name, or null.  The valid names are found in vnArray.
     */
    public String validateList(ValidNames[] vnArray)
    {
        String main = this.getClass().getName();
        String cls = main.substring(main.indexOf(".")+1);
        boolean allPassed = true;
        String statement = null;
        if (listItems != null && listItems[0] != null)
            for(int j = 0; j < listItems.length; j++)
            {
                int k = 0;
                boolean found = false;
                while(k < vnArray.length  && found == false)
                {
                    if (vnArray[k] == null) {

                    } else {

                        if (vnArray[k].getType().equals(listItems[j].name))
                            found = true;
                    }
                    if (!found)
                        k++;
                }
                if (found)
                {
                    for(int m = 0; m < listItems[j].v.size(); m++)
                    {

                        String temp = (String)listItems[j].v.get(m);

                        // strip a "prefix." qualifier before checking the name
                        int q = temp.indexOf(".");
                        // A dot counts as a qualifier only if it is not the first character and is
                        // followed by a non-space. Only the first dot is used, so "dir.host"
                        // becomes "host", "a.b.c" becomes "b.c", and ".host", "dir. host" or
                        // "host." stay as they are.
                        if (q > 0 && q+1 < temp.length()) {
                            if  (temp.charAt(q+1) != ' ') {
                                temp = temp.substring(q+1);
                            }
                        }

                        // Matching here is case-sensitive, and "*" is the only wildcard accepted.
                        boolean pass = vnArray[k].contains(temp);
                        if (!pass) {
                            if ( temp.equals("*"))
                                pass = true;
                        }

                        if (!pass)
                        {
                            allPassed = false;
                            if (statement == null) {
                                statement =  "";
                            }
                            statement += "List Descriptor: " + " --- " +
                                temp +
                                " not a valid " + listItems[j].name + "\n";
                        }
                    }
                }
            }

        return statement;
    }

    /**
     * Recursively gathers one line for each JTextField whose text contains a colon. It descends
     * into nested panels and into panels shown inside scroll panes.
     */
    private StringBuffer checkPanel(JPanel j) {
        StringBuffer sb = new StringBuffer();
        int length = j.getComponentCount();

        for(int i = 0; i < length; i++) {
            Component c = j.getComponent(i);
            if (c instanceof JPanel) {
                sb.append(checkPanel((JPanel)c));
            } else if (c instanceof JTextField) {
                JTextField jtf = (JTextField)c;
                if (jtf.getText().indexOf(":") >= 0)
                    sb.append("colon (:) found in " + jtf.getText() + "\n");
            } else if (c instanceof JTextArea) {
                JTextArea jta = (JTextArea)c;
                if (jta.getText().indexOf(":") >= 0) {}
            } else if (c instanceof JScrollPane) {
                c = ((JScrollPane)c).getViewport().getView();
                if( c instanceof JPanel)
                {
                    j = (JPanel)c;
                    sb.append(checkPanel(j));
                } else if (c instanceof JTextArea) {
                    JTextArea jta = (JTextArea)c;
                    if (jta.getText().indexOf(":") >= 0) {}
                }
            }
        }
        return sb;
    }

    /** checkColon checks is this panel has any
    * occurances of : in any of it children.  If it does this return
    * a string designed to be appended to a String.  If not its returns
    * null.
    */
    public String checkColon() {
        String s = null;
        // Only this component's first child is examined: either a scroll pane whose view is cast
        // to JPanel, or a JPanel itself. Any other kind of first child leaves sb null.
        Component c = this.getComponent(0);
        StringBuffer sb = null;
        if (c instanceof JScrollPane) {
            sb = (checkPanel((JPanel)((JScrollPane)this.getComponent(0)).getViewport().getView()));
        } else if (c instanceof JPanel){
            sb = (checkPanel((JPanel)c));
        }

        // An empty buffer becomes null, so callers test for problems the same way as with the
        // validate methods.
        if (sb != null && sb.length() > 0) {
            s = sb.toString();
        }

        return s;
    }
    
    /**
     *Checks to make sure that JComponents stored in nonBlank vector are not
     *blank or a non-integer.  Returns a String that says if it is blank or returns
     *null if it is ok.
     */
    public String validateNonBlank() {
        String s = null;
        boolean failed = false;
        // The loop stops at the first failing field, so at most one message is returned, and
        // nonBlankLabel must hold a label at every index used in nonBlank. E.g. fields "12" then
        // "" give the second label followed by " cannot be blank.".
        for(int i = 0; !failed && i < nonBlank.size(); i++) {
            JTextField jtf = (JTextField)nonBlank.elementAt(i);
            if (jtf.getText() == null || jtf.getText().length() == 0) {
                s = nonBlankLabel.elementAt(i) + " cannot be blank.";
                failed = true;
            } else {
                try {
                    // The parsed value is discarded, since parseInt serves only as a check. Text
                    // such as "3.5", or a number outside int range such as 3000000000, is
                    // therefore reported as not an integer.
                    int ii = Integer.parseInt(jtf.getText());
                } catch (Exception e) {
                    s = nonBlankLabel.elementAt(i) + " must be an integer.";
                    failed = true;
                }
            }
        }
        return s;
    }

    public String getPosIndex() {
        return null;
    }


    /**
     * clears all the fields of this object
     */
    public void clearAll() {

    }

    /**
     * used to store a JComboBox and a String name.
     */
    protected class ComboItem {
        /**
         * Used both as the key given to SetType.getSetType when loading and as the type matched
         * against ValidNames when validating.
         */
        protected String name;
        protected JComboBox jcb;
        /**
         * Passed to loadCombo as its before flag, and also decides whether validateCombo checks
         * this box at all.
         */
        protected boolean finalVal;
        protected boolean wild = false;

        public ComboItem (String n, JComboBox j, boolean b) {
            // A ".wild" suffix is stripped from the name and sets wild, so "Host.wild" registers
            // the name "Host" and also lets "*" pass validation.
            if (n.endsWith(".wild")) {
                name = n.substring(0, n.indexOf(".wild"));
                wild = true;
            } else
                name = n;
            j.setSelectedItem("");
            jcb = j;
            finalVal = b;
        }
    }

    /**
     * used to store a table and a String name.
     */
    protected class TableItem {
        protected String name;
        protected MakeTable mt;
        /**
         * Index of the table column whose cells validateTable checks in every row.
         */
        protected int column;

        public TableItem (String n, MakeTable m, int column) {
            name = n;
            mt = m;
            this.column = column;
        }
    }

    /**
     * used to store a list and a String name.
     */
    protected class ListItem {
        protected String name;
        /**
         * Entries are cast to String by validateList, which may strip a "prefix." qualifier before
         * checking each one.
         */
        protected Vector v;

        public ListItem (String n, Vector j) {
            name = n;
            v = j;
        }
    }
}
