/*
 * A Swing panel for editing one application record: its name, type, assurance text, crypto flag
 * and description, plus a set of compatible operating systems. The operating systems are picked by
 * moving entries between a "possible" list and a "compatible" list with four arrow buttons.
 * populateStaticSourceLists fills the possible list and the type choices from InitManager data.
 * Load then reads a tokenized record into the widgets, and toString writes the widgets back in the
 * same "Key: value :end" line format. Calling populateStaticSourceLists before Load lets each
 * loaded OS entry be taken out of the possible list, so no entry shows in both lists.
 */
package RENVEVAN;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class Software extends ScenarioElementBase {
    private JLabel appLabel;
    private JTextField assuranceTextField;
    private JLabel assuranceLabel;
    private JPanel checkPanel;
    private JCheckBox cryptoCheckBox;
    private JTextArea descriptionTextArea;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JPanel listPanel;
    private JPanel namePanel;
    private JTextField nameTextField;
    private JList osList;
    private JScrollPane osListScrollPane;
    private JList osSourceList;
    private JScrollPane osSourceScrollPane;
    private JButton removeAllButton;
    private JButton removeButton;
    private JButton selectAllButton;
    private JButton selectButton;
    private JPanel selectButtonPanel;
    private JPanel textPanel;
    private JComboBox typeComboBox;
    private JLabel typeLabel;
    /**
     * Backs osList, the compatible list; its entries are what osList(), toString and getOSVector
     * emit.
     */
    DefaultListModel listModel;
    /**
     * Backs osSourceList, the possible list; entries move between this model and listModel without
     * being copied or duplicated by the buttons.
     */
    DefaultListModel sourceListModel;

    /**
     * The models can only be attached after initComponents has created both JLists; both lists
     * start empty until populateStaticSourceLists or Load fills them.
     */
    public Software() {
        initComponents();
        listModel = new DefaultListModel();
        sourceListModel = new DefaultListModel();
        osList.setModel(listModel);
        osSourceList.setModel(sourceListModel);
    }

    /**
     * Builds one GridBag column inside a scroll pane whose vertical bar is always shown: row 0 is
     * the name/type/assurance panel, row 1 the two lists with the arrow buttons between them, row
     * 2 the description and row 3 the crypto checkbox, so the description sits above the checkbox.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        jPanel1 = new JPanel();
        namePanel = new JPanel();
        typeLabel = new JLabel();
        typeComboBox = new JComboBox();
        nameTextField = new JTextField();
        appLabel = new JLabel();
        assuranceLabel = new JLabel();
        assuranceTextField = new JTextField();
        listPanel = new JPanel();
        osSourceScrollPane = new JScrollPane();
        osSourceList = new JList();
        osListScrollPane = new JScrollPane();
        osList = new JList();
        selectButtonPanel = new JPanel();
        selectAllButton = new JButton();
        selectButton = new JButton();
        jSeparator1 = new JSeparator();
        removeButton = new JButton();
        removeAllButton = new JButton();
        checkPanel = new JPanel();
        cryptoCheckBox = new JCheckBox();
        textPanel = new JPanel();
        descriptionTextArea = new JTextArea();
        setLayout(new GridLayout(1, 0));
        setPreferredSize(new Dimension(600, 900));
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setMinimumSize(new Dimension(600, 900));
        jScrollPane1.setPreferredSize(new Dimension(600, 900));
        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setMinimumSize(new Dimension(600, 900));
        jPanel1.setPreferredSize(new Dimension(600, 900));
        namePanel.setLayout(new GridBagLayout());
        typeLabel.setText("Application Type:");
        // Inside namePanel, labels go in column 0 and inputs in column 1, with row 0 for name, row
        // 1 for type and row 2 for assurance.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        namePanel.add(typeLabel, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        namePanel.add(typeComboBox, gridBagConstraints);
        nameTextField.setMinimumSize(new Dimension(100, 19));
        nameTextField.setPreferredSize(new Dimension(100, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        namePanel.add(nameTextField, gridBagConstraints);
        appLabel.setText("Application Name:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        namePanel.add(appLabel, gridBagConstraints);
        assuranceLabel.setText("Assurance:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        namePanel.add(assuranceLabel, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        namePanel.add(assuranceTextField, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanel1.add(namePanel, gridBagConstraints);
        listPanel.setLayout(new GridBagLayout());
        osSourceScrollPane.setBorder(new TitledBorder("Possible O/S's"));
        osSourceScrollPane.setMinimumSize(new Dimension(150, 150));
        osSourceScrollPane.setPreferredSize(new Dimension(150, 150));
        osSourceScrollPane.setViewportView(osSourceList);
        // Default constraints place the possible list in the first cell, the button panel is put
        // at gridx 1 and the compatible list at gridx 2, giving possible, buttons, compatible from
        // left to right.
        listPanel.add(osSourceScrollPane, new GridBagConstraints());
        osListScrollPane.setBorder(new TitledBorder("Compatible O/S's"));
        osListScrollPane.setMinimumSize(new Dimension(150, 150));
        osListScrollPane.setPreferredSize(new Dimension(150, 150));
        osListScrollPane.setViewportView(osList);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        listPanel.add(osListScrollPane, gridBagConstraints);
        selectButtonPanel.setLayout(new GridBagLayout());
        selectAllButton.setText(">>>");
        selectAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectAllButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        selectButtonPanel.add(selectAllButton, gridBagConstraints);
        selectButton.setText(">");
        selectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectButtonActionPerformed(evt);
            }
        });
        selectButtonPanel.add(selectButton, new GridBagConstraints());
        jSeparator1.setBorder(new LineBorder(new Color(0, 0, 0)));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        selectButtonPanel.add(jSeparator1, gridBagConstraints);
        removeButton.setText("<");
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        selectButtonPanel.add(removeButton, gridBagConstraints);
        removeAllButton.setText("<<<");
        removeAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeAllButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        selectButtonPanel.add(removeAllButton, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        listPanel.add(selectButtonPanel, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel1.add(listPanel, gridBagConstraints);
        cryptoCheckBox.setText("Crypto");
        checkPanel.add(cryptoCheckBox);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        jPanel1.add(checkPanel, gridBagConstraints);
        textPanel.setLayout(new GridBagLayout());
        descriptionTextArea.setLineWrap(true);
        descriptionTextArea.setWrapStyleWord(true);
        descriptionTextArea.setBorder(new TitledBorder("Description"));
        descriptionTextArea.setMinimumSize(new Dimension(350, 400));
        descriptionTextArea.setPreferredSize(new Dimension(350, 400));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        textPanel.add(descriptionTextArea, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(textPanel, gridBagConstraints);
        jScrollPane1.setViewportView(jPanel1);
        add(jScrollPane1);
    }

    /**
     * Takes from index 0 on each pass, so the entries are appended to the possible list in their
     * existing order; for example, compatible [A, B] adds A and then B. The loop stops because
     * every pass shrinks listModel by one.
     */
    private void removeAllButtonActionPerformed(ActionEvent evt) {
        while (listModel.getSize() > 0) {
            sourceListModel.addElement(listModel.elementAt(0));
            listModel.remove(0);
        }
    }

    private void removeButtonActionPerformed(ActionEvent evt) {
        // Does nothing when no row is selected. With several rows selected, only the lowest-index
        // one moves, since getSelectedValue and getSelectedIndex both refer to it.
        if (osList.getSelectedValue() != null) {
            sourceListModel.addElement(osList.getSelectedValue());
            // The index is read before the removal, because removing the row changes the
            // selection.
            int index = osList.getSelectedIndex();
            listModel.remove(index);
        }
    }

    /**
     * Mirror of removeAll: each possible entry moves to the end of the compatible list, keeping
     * its order.
     */
    private void selectAllButtonActionPerformed(ActionEvent evt) {
        while (sourceListModel.getSize() > 0) {
            listModel.addElement(sourceListModel.elementAt(0));
            sourceListModel.remove(0);
        }
    }

    /**
     * Same single-selection rule as the remove button, but moving from the possible list to the
     * compatible list.
     */
    private void selectButtonActionPerformed(ActionEvent evt) {
        if (osSourceList.getSelectedValue() != null) {
            listModel.addElement(osSourceList.getSelectedValue());
            int index = osSourceList.getSelectedIndex();
            sourceListModel.remove(index);
        }
    }

    private void exitForm(WindowEvent evt) {
        System.exit(0);
    }

    /**
     * Empties only the compatible list; the removed entries are not returned to the possible list,
     * and the text fields, checkbox and type stay as they are.
     */
    public void clearAll() {
        listModel.removeAllElements();
    }

    /**
     * Clears both targets first, so calling it again does not duplicate entries. It does not look
     * at listModel, so if it runs after Load, OS entries already marked compatible also reappear
     * in the possible list.
     */
    public void populateStaticSourceLists() {
        int i;

        sourceListModel.removeAllElements();
        typeComboBox.removeAllItems();
        for (i = 0; i < InitManager.fileContents_os.size(); i++) {
            sourceListModel.addElement(InitManager.fileContents_os.elementAt(i));
        }

        Vector stvec = InitManager.fileContents_softwaretype;
        for (i = 0; i < stvec.size(); i++) {
            typeComboBox.addItem(stvec.get(i));
        }

    }

    /**
     * Reads key/value pairs until end of stream or a ":end" word token, matching keys without
     * regard to case. Each branch reads its value with an SU helper, and SU.readUntilColon then
     * advances to the next key. listModel is not cleared first, so loading twice appends the OS
     * entries again. An IOException is only printed and leaves any fields set so far in place.
     */
    public void Load(StreamTokenizer st) {
        String str;
        boolean bool;
        try {
            SU.readUntilColon(st);
            while (st.ttype != StreamTokenizer.TT_EOF &&
                !((st.ttype == StreamTokenizer.TT_WORD) && st.sval.equals(":end"))) {
                // End-of-line tokens only reach this point when the tokenizer reports them; they
                // are skipped one at a time.
                if (st.ttype == StreamTokenizer.TT_EOL) {
                    st.nextToken();
                }
                else if (st.sval.equalsIgnoreCase("Name:")) {
                    str = SU.readToEndOneStr(st);
                    nameTextField.setText(str);
                }
                else if (st.sval.equalsIgnoreCase("Description:")) {
                    str = SU.readToEndOneStr(st);
                    descriptionTextArea.setText(str);
                }
                else if (st.sval.equalsIgnoreCase("SoftwareType:")) {
                    str = SU.readToEndOneStr(st);
                    typeComboBox.setSelectedItem(str);
                }
                else if (st.sval.equalsIgnoreCase("Assurance:")) {
                    str = SU.readToEndOneStr(st);
                    assuranceTextField.setText(str);
                }
                else if (st.sval.equalsIgnoreCase("Crypto:")) {
                    bool = SU.readToEndOneBoolean(st);
                    cryptoCheckBox.setSelected(bool);
                }
                else if (st.sval.equalsIgnoreCase("OS:")) {
                    str = SU.readToEndOneStr(st);
                    listModel.addElement(str);

                    // remove item from osSourceList
                    sourceListModel.removeElement(str);
                }
                else {
                    // Unknown keys are reported and skipped; the loop still moves on to the next
                    // colon.
                    System.out.println("unknown token: " + st.sval);
                }

                SU.readUntilColon(st);
            }

            // Consumes the rest of the line holding the closing ":end", leaving the tokenizer at
            // the next line for the caller.
            SU.readToEOL(st);
        }
        catch (java.io.IOException e) {
            System.out.println("io erro reading assetgoal");
        }
    }

    public String saveToString() {
        return toString();
    }

    /**
     * The name comes first, then each compatible OS in list order; for example, name "Mail" with
     * [Linux, BSD] gives [Mail, Linux, BSD].
     */
    public Vector getOSVector() {
        Vector list = new Vector();

        list.add(getNameTextField());
        for (int i = 0; i < listModel.getSize(); i++) {
            list.add(listModel.elementAt(i));
        }
        return list;
    }

    /**
     * Produces one "\tOS: x :end\n" line per compatible entry, in list order, and an empty string
     * when the list is empty; these are the lines Load's "OS:" branch reads back.
     */
    public String osList() {
        StringBuffer sbuf;

        sbuf = new StringBuffer();

        for (int i = 0; i < listModel.getSize(); i++) {
            sbuf.append("\tOS: " + listModel.elementAt(i) + " :end\n");
        }
        return (sbuf.toString());
    }

    /**
     * Writes the fields in a fixed order: Name, SoftwareType, Description, Crypto, Assurance, the
     * OS lines, then a closing ":end //of Software" and a blank line. Crypto is written as "true"
     * or "false" via String.valueOf, and a null combo selection becomes the text "null" through
     * string concatenation.
     */
    public String toString() {
        StringBuffer sbuf;

        sbuf = new StringBuffer();

        sbuf.append(
            "Application:\n" +
            "\tName: " + nameTextField.getText() + " :end\n" +

            "\tSoftwareType: " + typeComboBox.getSelectedItem() + " :end\n" +
            "\tDescription: " + descriptionTextArea.getText() + " :end\n" +
            "\tCrypto: " + String.valueOf(cryptoCheckBox.isSelected()) + " :end\n" +
            "\tAssurance: " + SU.text0(assuranceTextField) + " :end\n" +
            osList() +
            ":end //of Software\n\n"
        );

        return (sbuf.toString());
    }

    /**
     * Returns the field's current text, not the component itself.
     */
    public String getNameTextField() {
        return nameTextField.getText();
    }

    public void setNameTextField(String newName) {
        nameTextField.setText(newName);
    }

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // InitManager.init has to run first because populateStaticSourceLists reads
        // InitManager.fileContents_os and fileContents_softwaretype.
        InitManager.init();
        Software softwareFrame = new Software();
        softwareFrame.populateStaticSourceLists();
        javax.swing.JFrame frame = new javax.swing.JFrame("Application");
        frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(softwareFrame);
        frame.pack();
        frame.show();
    }
}
