/*
 * A Swing dialog offers two preference checkboxes, one for the intro movie and one to unlock all
 * scenarios and campaigns, plus an OK button that hides it. The caller sets the starting state
 * with setShowMovie and setUnlockAll, calls show(), and afterwards reads showMovie(), unlockAll()
 * and changed(). The _changed flag is shared by both checkbox listeners and by show(). show()
 * clears the flag, and any user click on either box sets it, so changed() reports only clicks made
 * during the latest showing.
 */
package SAT.Cplayer;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class Preferences extends JDialog {
    /**
     * initComponents must run before the listeners are attached, because the checkbox and button
     * fields are null until it creates them.
     */
    public Preferences(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Any click sets the flag, so two clicks that restore the original state still count as a
        // change.
        unlockCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _changed = true;
            }
        });    
        movieCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                System.out.println("movie changed!");
                _changed = true;
            }
        });
        // OK only hides the dialog. The instance and its checkbox states stay alive, so the same
        // dialog can be shown again and queried afterwards.
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt){
                close();
            }
        });
    }
    private boolean _changed = false;
    public boolean changed(){return _changed;}
    /**
     * The flag is cleared before super.show(). For a modal dialog, super.show() returns only once
     * the dialog is hidden or closed, so changed() can be read right after this call.
     */
    public void show(){_changed = false; super.show();}
    private void close(){this.hide();}
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new javax.swing.JLabel();
        movieCheckBox = new javax.swing.JCheckBox();
        unlockCheckBox = new javax.swing.JCheckBox();
        okButton = new javax.swing.JButton();
        // Closing with the title bar disposes the window rather than hiding it. Checkbox clicks
        // made before that stay in effect and stay counted in _changed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jLabel1.setText("Preferences");

        movieCheckBox.setText("Play Intro Movie");
        movieCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        movieCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        unlockCheckBox.setText("Unlock all scenarios and campaigns");
        unlockCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        unlockCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        okButton.setText("OK");
        // Positions are fixed pixel gaps: the title label sits 169 px in, both checkboxes share a
        // 149 px indent, and OK has a stretchable left gap with a fixed 174 px right gap.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(169, 169, 169)
                        .add(jLabel1))
                    .add(layout.createSequentialGroup()
                        .add(149, 149, 149)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(unlockCheckBox)
                            .add(movieCheckBox))))
                .addContainerGap(68, Short.MAX_VALUE))
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(179, Short.MAX_VALUE)
                .add(okButton)
                .add(174, 174, 174))
        );
        // From the top: the label, a 60 px gap, the movie box, a 26 px gap, the unlock box, a gap
        // of 84 px preferred that can grow, OK, and a 52 px bottom margin.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .add(60, 60, 60)
                .add(movieCheckBox)
                .add(26, 26, 26)
                .add(unlockCheckBox)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 84, Short.MAX_VALUE)
                .add(okButton)
                .add(52, 52, 52))
        );
        pack();
    }//GEN-END:initComponents
    public boolean showMovie(){
        return movieCheckBox.isSelected();
    }
    public boolean unlockAll(){
        return unlockCheckBox.isSelected();
    }
    /**
     * setSelected does not fire ActionEvents, so setting the state from code never marks the
     * dialog as changed.
     */
    public void setUnlockAll(boolean unlockall){
        unlockCheckBox.setSelected(unlockall);
    }
    public void setShowMovie(boolean showmovie){
        movieCheckBox.setSelected(showmovie);
    }
    /**
     * Standalone preview: a modal dialog with a throwaway JFrame parent, created on the Swing
     * event thread.
     */
    public static void main(String[] args){
        java.awt.EventQueue.invokeLater(new Runnable(){
            public void run(){
                new Preferences(new JFrame(), true).setVisible(true);
            }
        });
    }
    private javax.swing.JLabel jLabel1;
    private javax.swing.JCheckBox movieCheckBox;
    private javax.swing.JButton okButton;
    private javax.swing.JCheckBox unlockCheckBox;
    // End of variables declaration//GEN-END:variables
    
}
