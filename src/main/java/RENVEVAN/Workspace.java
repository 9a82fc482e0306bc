/*
 * Edits a workspace list as a Swing table of numbered positions with X, Y, direction and furniture
 * codes, plus User, Computer and Device columns. Rows come from the Add button, from a plain text
 * file through importWorkspace, or from a scenario token stream through Load. saveToString writes
 * the scenario form that Load reads back. toString writes the rows to a text file that
 * importWorkspace can read. The text field above the table holds the next index, which Add,
 * Remove, Load and import all update. Refresh fills the User and Computer columns from the
 * Scenario given to populateDynamicSourceLists.
 */
package RENVEVAN;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Panel for one workspace; the table is the saved state, since saveToString and toString read rows
 * back from wsTable rather than from wsTableData.
 */
public class Workspace extends ScenarioElementBase {
    private JComboBox DirComboBox;
    private JLabel DirLabel;
    private JLabel FURNLabel;
    private JComboBox FurnComboBox;
    private JLabel IndexLabel;
    private JTextField IndexPosTextField;
    private JPanel WorkspacePanel;
    private JLabel XLabel;
    private JTextField XTextField;
    private JLabel YLabel;
    private JTextField YTextField;
    private JButton addButton;
    private JButton importButton;
    private JScrollPane jScrollPane1;
    private JTextField nameTextField;
    private JButton refreshButton;
    private JButton removeButton;
    private JPanel tableEntryPanel;
    private JPanel tablePanel;
    /**
     * Table whose columns 0 to 4 hold index, X, Y, Dir and Furn; columns 5 and 6 are written only
     * by refresh.
     */
    private MakeTable wsTable;
    /**
     * Row arrays kept alongside the table as they are added; nothing in this class reads them
     * back.
     */
    private Vector wsTableData;
    /**
     * Static, so every Workspace instance shares it, and each constructor call resets it to 0.
     */
    private static int autoIndex ;
    /**
     * Scenario that refresh reads positions from; it stays null until populateDynamicSourceLists
     * is called.
     */
    private Scenario saveScenario;

	/** Creates new form Workspace */
    public Workspace() {
        initComponents();
        wsTableData = new Vector();
        // Column order matters: refresh writes to columns 5 and 6, setAllInactive writes to column
        // 4, and the savers read columns 0 to 4.
        wsTable = new MakeTable(tablePanel,600,250,new String[]{"Index","X","Y","Dir","Furn","User","Computer","Device"});
        // Drops row 0 of the newly built table before any entry is added.
        wsTable.removeRow(0);

        // Direction codes offered for the Dir column.
        DirComboBox.addItem("E");
        DirComboBox.addItem("W");
        DirComboBox.addItem("S");
        DirComboBox.addItem("N");
        FurnComboBox.addItem("A");
        FurnComboBox.addItem("I");
        FurnComboBox.addItem("S");
        FurnComboBox.addItem("C");
        // Index numbering starts at 0 for a new panel.
        autoIndex = 0;
        IndexPosTextField.setText(Integer.toString(autoIndex));
    }

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new JScrollPane();
        WorkspacePanel = new JPanel();
        tableEntryPanel = new JPanel();
        IndexLabel = new JLabel();
        XLabel = new JLabel();
        YLabel = new JLabel();
        DirLabel = new JLabel();
        FURNLabel = new JLabel();
        XTextField = new JTextField();
        YTextField = new JTextField();
        DirComboBox = new JComboBox();
        FurnComboBox = new JComboBox();
        IndexPosTextField = new JTextField();
        importButton = new JButton();
        addButton = new JButton();
        removeButton = new JButton();
        tablePanel = new JPanel();
        refreshButton = new JButton();
        nameTextField = new JTextField();

        // One-cell grid, so the scroll pane added at the end fills the whole panel.
        setLayout(new GridLayout());

        setMinimumSize(new Dimension(503, 403));
        WorkspacePanel.setLayout(new GridBagLayout());

        WorkspacePanel.setMinimumSize(new Dimension(670, 700));
        WorkspacePanel.setPreferredSize(new Dimension(670, 700));
        tableEntryPanel.setLayout(new GridBagLayout());

        tableEntryPanel.setMinimumSize(new Dimension(630, 600));
        tableEntryPanel.setPreferredSize(new Dimension(630, 600));
        IndexLabel.setText("Index");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(3, 0, 3, 0);
        tableEntryPanel.add(IndexLabel, gridBagConstraints1);

        XLabel.setText("X");
        XLabel.setPreferredSize(new Dimension(60, 16));
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        tableEntryPanel.add(XLabel, gridBagConstraints3);

        YLabel.setText("Y");
        YLabel.setPreferredSize(new Dimension(60, 16));
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 0;
        tableEntryPanel.add(YLabel, gridBagConstraints4);

        DirLabel.setText("Dir");
        DirLabel.setPreferredSize(new Dimension(60, 16));
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 3;
        gridBagConstraints5.gridy = 0;
        tableEntryPanel.add(DirLabel, gridBagConstraints5);

        FURNLabel.setText("Furn");
        FURNLabel.setPreferredSize(new Dimension(60, 16));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 4;
        gridBagConstraints6.gridy = 0;
        tableEntryPanel.add(FURNLabel, gridBagConstraints6);

        XTextField.setMinimumSize(new Dimension(100, 20));
        XTextField.setPreferredSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.insets = new Insets(4, 0, 4, 0);
        tableEntryPanel.add(XTextField, gridBagConstraints7);

        YTextField.setMinimumSize(new Dimension(100, 20));
        YTextField.setPreferredSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.insets = new Insets(4, 0, 4, 0);
        tableEntryPanel.add(YTextField, gridBagConstraints8);

        DirComboBox.setMinimumSize(new Dimension(100, 20));
        DirComboBox.setPreferredSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 3;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.insets = new Insets(4, 0, 4, 0);
        tableEntryPanel.add(DirComboBox, gridBagConstraints9);

        FurnComboBox.setMinimumSize(new Dimension(100, 20));
        FurnComboBox.setPreferredSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 4;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.insets = new Insets(4, 0, 4, 0);
        tableEntryPanel.add(FurnComboBox, gridBagConstraints10);

        // Read-only to the user; only Add, Remove, Load and import change the next index shown
        // here.
        IndexPosTextField.setEditable(false);
        IndexPosTextField.setMinimumSize(new Dimension(100, 20));
        IndexPosTextField.setPreferredSize(new Dimension(100, 20));
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.insets = new Insets(4, 0, 4, 0);
        tableEntryPanel.add(IndexPosTextField, gridBagConstraints11);

        importButton.setText("Import");
        importButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                importButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 3;
        gridBagConstraints12.gridy = 8;
        tableEntryPanel.add(importButton, gridBagConstraints12);

        addButton.setText("Add");
        addButton.setPreferredSize(new Dimension(80, 25));
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 2;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.insets = new Insets(12, 0, 0, 0);
        tableEntryPanel.add(addButton, gridBagConstraints15);

        removeButton.setText("Remove");
        removeButton.setPreferredSize(new Dimension(80, 25));
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 8;
        tableEntryPanel.add(removeButton, gridBagConstraints16);

        tablePanel.setMinimumSize(new Dimension(630, 500));
        tablePanel.setPreferredSize(new Dimension(630, 500));
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 3;
        gridBagConstraints17.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.anchor = GridBagConstraints.NORTH;
        tableEntryPanel.add(tablePanel, gridBagConstraints17);

        refreshButton.setText("Refresh");
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                refreshActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 8;
        tableEntryPanel.add(refreshButton, gridBagConstraints19);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(27, 0, 10, 0);
        WorkspacePanel.add(tableEntryPanel, gridBagConstraints2);

        nameTextField.setText("");
        nameTextField.setBorder(new TitledBorder("Workspace Name"));
        nameTextField.setMinimumSize(new Dimension(150, 50));
        nameTextField.setPreferredSize(new Dimension(150, 50));
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 0;
        WorkspacePanel.add(nameTextField, gridBagConstraints18);

        // Everything is placed inside WorkspacePanel, which scrolls because its preferred size of
        // 670 by 700 is larger than the panel's 503 by 403 minimum.
        jScrollPane1.setViewportView(WorkspacePanel);

        add(jScrollPane1);

    }//GEN-END:initComponents

    private void refreshActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refreshActionPerformed
        // Each PositionIndex names a row by its index; a negative index leaves the table
        // unchanged, so unplaced users are skipped.
        PositionIndex[] userIndexes = saveScenario.getUserPositions();
        for (int i=0;i<userIndexes.length;i++){
            System.out.println("setting "+userIndexes[i].name + " at "+userIndexes[i].index);
            // A user at index 2 puts its name in row 2, column 5 (User).
            if (userIndexes[i].index>=0) wsTable.setValueAt(userIndexes[i].name,userIndexes[i].index,5);
        }
        PositionIndex[] computerIndexes = saveScenario.getComputerPositions();
        for (int i=0;i<computerIndexes.length;i++){
            System.out.println("setting "+computerIndexes[i].name + " at "+computerIndexes[i].index);
            // Computers go to column 6 (Computer) in the same way.
            if (computerIndexes[i].index>=0) wsTable.setValueAt(computerIndexes[i].name,computerIndexes[i].index,6);
        }
    }//GEN-LAST:event_refreshActionPerformed

    /**
     * Replaces the table with the rows of a text file: the first line is skipped, and each line up
     * to one reading END in any case, or to the file's end, becomes a row. Returns false if reading
     * fails. Rows are numbered again from 0, so indexes in the file are not kept.
     */
    public boolean importWorkspace(File path){
        //delete all existing rows before we import new items
        for (int i=wsTable.getRowCount()-1;i>-1;i--)
            wsTable.removeRow(i);
        boolean good = true;
        try (BufferedReader br = new BufferedReader(new FileReader(path))) {
            // Skips the header line, such as the WORKSPACELIST line that toString writes.
            br.readLine();
            String line = br.readLine();
            // Numbering restarts for the new rows.
            autoIndex =0;
            // The END test is case-insensitive, so the lowercase end written by toString also
            // stops the loop.
            while (line != null && !line.equalsIgnoreCase("END")){
                Object[] data = new Object[4];
                Object[] tableData = new Object[5];
                String temp[] = line.trim().split(" +");
                // The line "10 20 E A" read at autoIndex 0 becomes the row {"0", "10", "20", "E",
                // "A"}.
                tableData[0] = Integer.toString(autoIndex);
                // Fields separated by spaces fill columns 1 to 4 in order: X, Y, Dir, Furn; any
                // more are not read.
                for (int i=0;i<temp.length && i<4;i++) tableData[i+1]=temp[i];
                wsTable.setupRow(tableData);
                wsTableData.addElement(tableData);
                line = br.readLine();
                autoIndex++;
           }
        IndexPosTextField.setText(Integer.toString(autoIndex)); // the next index, as after Load
        } catch (IOException io){
            System.out.println("ERROR reading workspace file "+ io);
            good = false;            
        }
        System.out.println("WS Tablesize: " + wsTable.getRowCount());
        return good;
    }

    /** Empties the name and the table, before a Load into this panel. */
    public void clearAll(){
        nameTextField.setText("");
        for (int i=wsTable.getRowCount()-1;i>-1;i--)
            wsTable.removeRow(i);
    }

    public void setAllInactive (){
        for (int i=0;i<wsTable.getRowCount();i++)
            wsTable.setValueAt("I", i, 4);
    }

    private void importButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_importButtonActionPerformed
        JFileChooser fc = new JFileChooser();
        // Opens the chooser in the SDF folder under InitManager.datapath, the same folder toString
        // writes to.
        fc.setCurrentDirectory(new File(InitManager.datapath + "SDF"));
        int fcReturn = fc.showOpenDialog(this);
        if (fcReturn == JFileChooser.APPROVE_OPTION){
           // A cancelled dialog leaves the table as it is; the boolean result is not used here.
           importWorkspace(fc.getSelectedFile());
        }
    }//GEN-LAST:event_importButtonActionPerformed

    private void removeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed
        // Removes the selected row (none selected, nothing). The rows after it move up and are
        // numbered again, so rows run 0 to n-1 and the field shows n, the next index.
        int index = wsTable.getSelectedIndex();
        if (index < 0) return;
        wsTable.removeRow(index);
        for (int i = index; i < wsTable.getRowCount(); i++) wsTable.setValueAt(Integer.toString(i), i, 0);
        IndexPosTextField.setText(Integer.toString(wsTable.getRowCount()));
    }//GEN-LAST:event_removeButtonActionPerformed

    private void addButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        // The shown index becomes the new row's index, so numbering carries on from wherever Load,
        // import or Remove left the field.
        autoIndex = Integer.parseInt(IndexPosTextField.getText());
        Object[] data = new Object[6];
        data[0] = IndexPosTextField.getText();
        data[1] = XTextField.getText();
        data[2] = YTextField.getText();
        data[3] = DirComboBox.getSelectedItem();
        data[4] = FurnComboBox.getSelectedItem();
        // The array has six slots, but only the first five are filled; the sixth stays null.
        wsTable.setupRow(data);
        wsTableData.addElement(data);
        // Advances the field, so three Adds from 0 give rows 0, 1 and 2 and leave the field at 3.
        IndexPosTextField.setText(Integer.toString(autoIndex+1));
    }//GEN-LAST:event_addButtonActionPerformed

    /**
     * Reads one Workspace block in the form saveToString writes: a "Name:" entry and a
     * "WorkSpaceList:" entry with one row of five tokens per line, each closed by ":end". Unknown
     * keys are printed and skipped.
     */
    public void Load(StreamTokenizer st){
        try{
            // read until we see ':' but don't treat eol as token
            SU.readUntilColon(st);
            while (st.ttype != StreamTokenizer.TT_EOF) {
                // The block's closing :end ends the loop, and the trailing end of line is consumed
                // after it.
                if (st.sval.equals(":end")){
                   break;
                }else if (st.ttype == StreamTokenizer.TT_EOL){
                    st.nextToken();
                } else if (st.sval.equals("Name:")){
                    String name = SU.readToEndOneStr(st);
                    nameTextField.setText(name);
                } else if (st.sval.equals("WorkSpaceList:")){
                    // The list's rows start on the line after the WorkSpaceList: key.
                    SU.readToEOL(st);
                    st.nextToken();
                    // Replaces the row list but not the table, so rows loaded here are added after
                    // any rows already shown.
                    wsTableData = new Vector();
                    Object[] data = new Object[5];
                    int index = 0;
                    // The list's own :end, written by saveToString after the last row, stops the
                    // row loop.
                    while (!st.sval.equals(":end")){
                        // Each row is exactly five tokens in column order: index, X, Y, Dir, Furn.
                        for (int i=0;i<5;i++){
                            data[i] = st.sval;
                            st.nextToken();
                        }
                        wsTable.setupRow(data);
                        wsTableData.addElement(data);
                        SU.readToEOL(st);
                        st.nextToken();    // read the next row or :end
                        index++;
                    }
                    // The number of rows read becomes the next index, so Add carries on after a
                    // list of rows numbered 0 to n-1.
                    Integer sizeInt = new Integer(index);
                    IndexPosTextField.setText(sizeInt.toString());
                }else{
                    System.out.println("unknown token: " + st.sval);
                }

            // Moves on to the next key that ends in a colon before the loop test runs again.
            SU.readUntilColon(st);
           }
           SU.readToEOL(st);    //clean up EOL after :end
        }catch (IOException e) {
           System.out.println("io erro reading assetgoal");
        }
    }

    /**
     * Builds the scenario text that Load parses. Two rows give a Name line, a WorkSpaceList: line,
     * two tab-indented rows of five fields, then the list's :end and the block's :end.
     */
    public String saveToString(){
        String returnString = new String();
        returnString = returnString + "Workspace:\n\tName: ";
        returnString = returnString + nameTextField.getText() + " :end\n";
        returnString = returnString + "\tWorkSpaceList: \n";
        // The list's own :end is written also with no rows: Load reads the list up to it, and
        // without it would take the block's :end and read on into the next element.
        if (wsTable.getRowCount()>0){
            for (int i=0; i<wsTable.getRowCount();i++) {
                Object[] data = new Object[5];
                int k = 0;
                for (int j=0; j<5; j++) data[k++] = wsTable.getValueAt(i,j);
                // Only columns 0 to 4 are saved; the User, Computer and Device columns are not
                // part of this text.
                returnString = returnString + "\t\t" + data[0] + " " + data[1] + " " + data[2] + " " + data[3] +" " + data[4] + "\n";
            }
        }
        returnString = returnString + "\t:end\n";
        returnString = returnString + ":end\n\n";
      return returnString;
    }

    /**
     * Writes type at row indW and column indT without checking either index.
     */
    public void setWSType (int indW, int indT, String type){
        wsTable.setValueAt(type,indW,indT);
    }

// Write workspace to an SDF formatted text file.
    public String toString(){
        // Writes every row to an SDF text file as a side effect, and returns a Workspace block
        // only for rows whose Furn is S, A or C. The row "3 10 20 E S" returns a block with
        // PosIndex 3 and Type Server, and writes "10 20 E A" to the file.
        String returnString = new String();
        // First strip off the directory name from the file name
        String saveName = SU.stripDirFromFID(nameTextField.getText());

       // An existing file of the same name is overwritten.
       File saveFile = new File(InitManager.datapath + "SDF/" + saveName + ".txt");
       try (FileWriter fw = new FileWriter(saveFile)) {
         // Header line that importWorkspace skips on reading.
         fw.write("WORKSPACELIST\n");
         if (wsTable.getRowCount()>0){
            for (int i=0; i<wsTable.getRowCount();i++) {
                Object[] data = new Object[5];
                int k = 0;
                for (int j=0; j<5; j++) data[k++] = wsTable.getValueAt(i,j);
                // if connection point write out position
                if (data[4].equals("S")||data[4].equals("A")||data[4].equals("C")){
                    returnString = returnString + "Workspace:\n";
                    returnString = returnString + "\tPosIndex: "+data[0]+" :end\n";
                    if (data[4].equals("S"))
                        returnString = returnString + "\tType: Server :end\n";
                    else{
                        if (data[4].equals("C"))
                            returnString = returnString + "\tType: CheckPoint :end\n";
                    }
                    returnString = returnString + ":end\n\n";
                }
                // servers are written to the file as active
                if (data[4].equals("S")) data[4]="A";
			    // The index column is not written; importWorkspace numbers rows again from 0 when
			    // this file is read back.
			    fw.write(data[1] + " " + data[2] + " " + data[3] + " " + data[4] + "\n");
            }
         }
         // End marker that importWorkspace matches without regard to case, also after no rows.
         fw.write("end");
      }catch(IOException ioe){
         System.out.println("Error reading " + ioe);
      }
      // Empty when no row has Furn S, A or C, or when writing fails part way, since the text is
      // built row by row.
      return returnString;
    }
    /**
     * Returns the workspace name text, which toString also uses as the file name.
     */
    public String getNameTextField(){
        return nameTextField.getText();
    }
    /**
     * Sets the name that saveToString writes and toString uses as the file name.
     */
    public void setNameTextField(String newName){
        nameTextField.setText(newName);
    }
    /**
     * Must be called before the Refresh button is used, since refresh reads positions from this
     * Scenario.
     */
    public void populateDynamicSourceLists(Scenario scenario){
        saveScenario = scenario;
    }
}
