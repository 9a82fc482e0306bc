/*
 * Shows a small find dialog that collects a search string and a match-case flag. Pressing Find, or
 * Enter in the text field, passes both to the static FileSearch.search and then hides the dialog.
 * Close only hides it, while closing the window disposes it. The checkbox and text-field handlers
 * do nothing, so the case flag is read only when the search runs.
 */
package RENVEVAN;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class getSearch extends JDialog {
	private JButton cancelButton;
	private JCheckBox caseCheckBox;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JSeparator jSeparator1;
	private JButton okButton;
	private JTextField searchString;

	/**
	 * The modal flag is passed to JDialog. With true, showing the dialog blocks the caller until
	 * it is hidden.
	 */
	public getSearch (Frame parent, boolean modal) {
		super (parent, modal);
		initComponents();
		// Replaces the single space set in initComponents, so the field opens empty.
		searchString.setText ("");
	}

	private void initComponents()//GEN-BEGIN:initComponents
	{
        jLabel1 = new JLabel();
        searchString = new JTextField();
        okButton = new JButton();
        cancelButton = new JButton();
        caseCheckBox = new JCheckBox();
        jLabel2 = new JLabel();
        jSeparator1 = new JSeparator();

        getContentPane().setLayout (new GridBagLayout());

        // Closing from the title bar disposes the dialog, whereas Find and Close call hide, which
        // keeps it for reuse.
        setDefaultCloseOperation (JDialog.DISPOSE_ON_CLOSE);
        jLabel1.setText ("Find what:");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // Rows are: 0 title label, 1 separator spanning all 3 columns, 2 label with field and
        // Find, 3 checkbox and Close.
        gridBagConstraints1.gridy = 2;
        getContentPane().add (jLabel1, gridBagConstraints1);

        searchString.setText(" ");
        searchString.setMinimumSize (new Dimension (150, 20));
        searchString.setPreferredSize (new Dimension (150, 20));
        searchString.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                searchStringActionPerformed (evt);
            }
        });

        // Listens for key presses so that Enter in the field runs the search just like clicking
        // Find.
        searchString.addKeyListener (new java.awt.event.KeyAdapter() {
            public void keyPressed (java.awt.event.KeyEvent evt) {
                findKeyPressed (evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        getContentPane().add (searchString, gridBagConstraints2);

        okButton.setText ("Find");
        okButton.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                okButtonActionPerformed (evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 2;
        getContentPane().add (okButton, gridBagConstraints3);

        cancelButton.setText ("Close");
        cancelButton.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed (evt);
            }
        });

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 3;
        getContentPane().add (cancelButton, gridBagConstraints4);

        caseCheckBox.setText ("Match case");
        caseCheckBox.addActionListener (new java.awt.event.ActionListener() {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                caseCheckBoxActionPerformed (evt);
            }
        });

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 3;
        getContentPane().add (caseCheckBox, gridBagConstraints5);

        jLabel2.setText ("Find in Scenario Element Sets");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 0;
        getContentPane().add (jLabel2, gridBagConstraints6);

        jSeparator1.setMinimumSize (new Dimension (300, 5));
        jSeparator1.setPreferredSize (new Dimension (300, 5));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.gridwidth = 3;
        getContentPane().add (jSeparator1, gridBagConstraints7);

        pack();
	}//GEN-END:initComponents

	private void findKeyPressed (KeyEvent evt)//GEN-FIRST:event_findKeyPressed
	{//GEN-HEADEREND:event_findKeyPressed
		// VK_ENTER is a static KeyEvent constant reached through the instance. A null event is
		// passed because okButtonActionPerformed never reads it.
		if (evt.getKeyCode() == evt.VK_ENTER)
			okButtonActionPerformed (null);
		}//GEN-LAST:event_findKeyPressed

	private void caseCheckBoxActionPerformed (ActionEvent evt)//GEN-FIRST:event_caseCheckBoxActionPerformed
	{//GEN-HEADEREND:event_caseCheckBoxActionPerformed
	}//GEN-LAST:event_caseCheckBoxActionPerformed

	private void cancelButtonActionPerformed (ActionEvent evt)//GEN-FIRST:event_cancelButtonActionPerformed
	{//GEN-HEADEREND:event_cancelButtonActionPerformed
		hide();
	}//GEN-LAST:event_cancelButtonActionPerformed

	private void okButtonActionPerformed (ActionEvent evt)//GEN-FIRST:event_okButtonActionPerformed
	{//GEN-HEADEREND:event_okButtonActionPerformed
		// The text goes to the search exactly as typed, including any leading or trailing spaces.
		FileSearch.search (searchString.getText(), caseCheckBox.isSelected());
		hide();
	}//GEN-LAST:event_okButtonActionPerformed

	private void searchStringActionPerformed (ActionEvent evt)//GEN-FIRST:event_searchStringActionPerformed
	{//GEN-HEADEREND:event_searchStringActionPerformed
	}//GEN-LAST:event_searchStringActionPerformed

	/**
	 * Opens the dialog on its own with a new hidden JFrame as parent. Because it is modal, show
	 * returns only after Find or Close hides it; the hits in the project's set files are then
	 * printed.
	 */
	public static void main (String args[]) {
		InitManager.init();
		FileSearch.setRoot(InitManager.datapath + "Reusable Sets Library");
		javax.swing.JTextArea results = new javax.swing.JTextArea();
		FileSearch.setTextArea(results);
		new getSearch (new javax.swing.JFrame(), true).show();
		System.out.print(results.getText());
		System.exit(0);
	}

}
