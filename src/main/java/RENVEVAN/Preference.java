/*
 * Presents a dialog for editing four settings held as static fields of InitManager: the project
 * data directory, the game directory, the viewing program and the runtime parameters. The
 * constructor builds the layout and then fills each field from InitManager. The three "..."
 * buttons open file choosers, and a choice changes only the matching text field. OK copies every
 * field back into InitManager and goes through exitForm, which writes the settings with savePrefs
 * and disposes the dialog; closing the window also reaches exitForm, but it saves whatever
 * InitManager already holds without copying the edited fields.
 */
package RENVEVAN;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Preference extends JDialog {
    private JButton dataButton;
    private JLabel dataLabel;
    private JTextField dataTextField;
    private JButton gameButton;
    private JLabel gameLabel;
    private JTextField gameTextField;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JButton okButton;
    private JPanel preferencePanel;
    /**
     * Free text that RunGame appends, after a space, to the command it runs.
     */
    private JTextField runTimeParams;
    private JButton viewButton;
    private JLabel viewLabel;
    private JTextField viewTextField;
    
    /** Creates new form Preference */
    public Preference(JFrame parent, boolean modal) {
        // With modal set to true, input to the parent is blocked until dispose() is called in
        // exitForm.
        super(parent, modal);
        // Must run before the setText calls below, because every component field is null until
        // initComponents creates it; the "jTextField1" placeholder text it sets is overwritten
        // straight away.
        initComponents();
        viewTextField.setText(InitManager.userEditor);
        gameTextField.setText(InitManager.gamepath);
        dataTextField.setText(InitManager.datapath);
        runTimeParams.setText(InitManager.runTimeParams);
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jScrollPane1 = new JScrollPane();
        preferencePanel = new JPanel();
        dataLabel = new JLabel();
        dataTextField = new JTextField();
        dataButton = new JButton();
        gameLabel = new JLabel();
        gameTextField = new JTextField();
        gameButton = new JButton();
        viewLabel = new JLabel();
        viewTextField = new JTextField();
        viewButton = new JButton();
        okButton = new JButton();
        jLabel1 = new JLabel();
        runTimeParams = new JTextField();

        // Because of this listener, closing the window with its close box also saves the
        // preferences and disposes the dialog.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        preferencePanel.setLayout(new GridBagLayout());

        // The panel sits inside a scroll pane, so when the window is smaller than 400 by 300 it
        // scrolls instead of squeezing the fields.
        preferencePanel.setPreferredSize(new Dimension(400, 300));
        dataLabel.setText("Scenario Definition Tool Project Directory");
        // Column 0 holds the labels and text fields on rows 0 to 8, and column 1 holds each "..."
        // button beside its field; this constraint takes the default cell at column 0, row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        preferencePanel.add(dataLabel, gridBagConstraints);

        dataTextField.setText("jTextField1");
        dataTextField.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        preferencePanel.add(dataTextField, gridBagConstraints);

        dataButton.setText("...");
        dataButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dataButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        preferencePanel.add(dataButton, gridBagConstraints);

        gameLabel.setText("Game Directory");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        preferencePanel.add(gameLabel, gridBagConstraints);

        gameTextField.setText("jTextField1");
        gameTextField.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        preferencePanel.add(gameTextField, gridBagConstraints);

        gameButton.setText("...");
        gameButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gameButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        preferencePanel.add(gameButton, gridBagConstraints);

        viewLabel.setText("Viewing Program");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        preferencePanel.add(viewLabel, gridBagConstraints);

        viewTextField.setText("jTextField1");
        viewTextField.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        preferencePanel.add(viewTextField, gridBagConstraints);

        viewButton.setText("...");
        viewButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        preferencePanel.add(viewButton, gridBagConstraints);

        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 8 puts OK below the runtime parameters label (row 6) and field (row 7), even though
        // those are added after it.
        gridBagConstraints.gridy = 8;
        preferencePanel.add(okButton, gridBagConstraints);

        jLabel1.setText("Runtime parameters");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        preferencePanel.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // The runtime field has no preferred size of its own, so HORIZONTAL fill stretches it to
        // the column width set by the 300-pixel fields above.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        preferencePanel.add(runTimeParams, gridBagConstraints);

        jScrollPane1.setViewportView(preferencePanel);

        getContentPane().add(jScrollPane1, "Center");

        pack();
    }
// </editor-fold>//GEN-END:initComponents
    
    private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        // The chained assignment gives datapath and newDatapath the same text.
        InitManager.datapath = InitManager.newDatapath = dataTextField.getText();
        InitManager.userEditor = viewTextField.getText();
        InitManager.gamepath = gameTextField.getText();
        InitManager.runTimeParams = runTimeParams.getText();
        System.out.println("runtime is "+runTimeParams.getText());
        // exitForm never reads its argument, so passing null is harmless; it saves the values just
        // copied and closes the dialog.
        exitForm(null);
        
    }//GEN-LAST:event_okButtonActionPerformed
    
    private void viewButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_viewButtonActionPerformed
        JFileChooser fc = new JFileChooser();
        // Starts browsing at the path "C:" and accepts only files. Approving puts the chosen
        // program's absolute path in the field.
        fc.setCurrentDirectory(new File("C:"));
        fc.setFileSelectionMode(fc.FILES_ONLY);
        
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == fc.APPROVE_OPTION) {
            viewTextField.setText(fc.getSelectedFile().getAbsolutePath());
        }
        
        
    }//GEN-LAST:event_viewButtonActionPerformed
    
    private void gameButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_gameButtonActionPerformed
        JFileChooser fc = new JFileChooser();
        // Starts at the stored game path from InitManager, not at text the user has typed into the
        // field but not yet confirmed.
        fc.setCurrentDirectory(new File(InitManager.gamepath));
        fc.setFileSelectionMode(fc.DIRECTORIES_ONLY);
        
        
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == fc.APPROVE_OPTION) {
            // The appended "/" makes the stored path end in a separator, so other code can add
            // names straight onto it.
            gameTextField.setText(fc.getSelectedFile().getAbsolutePath()+"/");
        }
        
        
    }//GEN-LAST:event_gameButtonActionPerformed
    
    private void dataButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dataButtonActionPerformed
        JFileChooser fc = new JFileChooser();
        // RunGame builds paths as datapath + "Reusable Sets Library/...", so the "/" added on
        // approval is what keeps the directory name and the sub-path apart.
        fc.setCurrentDirectory(new File(InitManager.datapath));
        fc.setFileSelectionMode(fc.DIRECTORIES_ONLY);
        // Preselects the starting directory, so approving without clicking anything returns that
        // same directory.
        fc.setSelectedFile(fc.getCurrentDirectory());
        
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == fc.APPROVE_OPTION) {
            dataTextField.setText(fc.getSelectedFile().getAbsolutePath()+"/");
        }
        
        
    }//GEN-LAST:event_dataButtonActionPerformed
    
    /** Saves the preferences and closes the dialog */
    private void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
        // The save happens before dispose, so the values are on disk once the dialog is gone.
        savePrefs();
        dispose();
    }//GEN-LAST:event_exitForm
    
    /**
     * Static, so the settings can be written from anywhere without a dialog instance; it writes
     * the current InitManager values to the file returned by SU.getDataPathIni(false).
     */
    public static void savePrefs(){
        
        File prefsFile = SU.getDataPathIni(false);
        try{
            FileWriter out = new FileWriter(prefsFile);
            // The order of the lines is the file format: data path, game path, viewing program,
            // then runtime parameters.
            out.write(InitManager.datapath+"\n");
            out.write(InitManager.gamepath+"\n");
            out.write(InitManager.userEditor+"\n");
            
            // With null parameters the file has only three lines; otherwise the fourth line is
            // written with no trailing newline.
            if(InitManager.runTimeParams!=null)
                out.write(InitManager.runTimeParams);
            out.close();
            
            
        }
        catch(IOException e){
            // On a write failure the user sees the file name and the error; the values stay in
            // InitManager.
            JOptionPane.showMessageDialog(null,"Error writing "+prefsFile+": "+e.getMessage(),"Exception",JOptionPane.ERROR_MESSAGE);
        }
        
    }
    
}
