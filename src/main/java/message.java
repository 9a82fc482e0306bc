/*
 * Shows a borderless, always-on-top message with an OK button and records when it is acknowledged.
 * Pressing OK, or pressing F1 or E while the dialog or its text has focus, hides the window and
 * sets answered, which the owner polls. The key path first runs the help script with the stored
 * link. Nothing resets answered, so one instance is acknowledged only once.
 */
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

public class message extends JDialog
{

    /**
     * Creates new form message
     */
    public message(Frame frame, boolean modal, String message, String helpLink)
    {
        super(frame, modal);
        initComponents();
        // The text is set after initComponents creates the text area. Its fixed 300x200 preferred
        // size means longer text wraps inside that box instead of enlarging the dialog.
        jTextArea1.setText(message);
        answered = false;
        this.helpLink = helpLink;
        setAlwaysOnTop(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {

        jPanel1 = new javax.swing.JPanel();
        jTextArea1 = new javax.swing.JTextArea();
        jButton1 = new javax.swing.JButton();

        getContentPane().setLayout(new java.awt.FlowLayout());

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new java.awt.Color(102, 102, 255));
        setUndecorated(true);
        addKeyListener(new java.awt.event.KeyAdapter()
        {

            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                formKeyPressed(evt);
            }
        });

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(new LineBorder(new java.awt.Color(51, 51, 255), 7, true));
        jPanel1.setOpaque(false);

        // Read-only but still focusable, so key presses made while it has focus reach the help
        // handler through its own listener.
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 14));

        jTextArea1.setLineWrap(true);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setBorder(null);
        jTextArea1.setMargin(new java.awt.Insets(20, 20, 10, 10));
        jTextArea1.setMinimumSize(new java.awt.Dimension(300, 200));
        jTextArea1.setPreferredSize(new java.awt.Dimension(300, 200));
        // Both the dialog and the text area listen for keys, because a key event goes only to the
        // focused component.
        jTextArea1.addKeyListener(new java.awt.event.KeyAdapter()
        {

            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                jTextArea1KeyPressed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel1.add(jTextArea1, gridBagConstraints);

        jButton1.setText("OK");
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton1ActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        jPanel1.add(jButton1, gridBagConstraints1);

        getContentPane().add(jPanel1);

        pack();
    }

    private void jTextArea1KeyPressed(KeyEvent event)
    {
        findKeyPressed(event);
    }

    private void formKeyPressed(KeyEvent event)
    {
        findKeyPressed(event);
    }

    /**
     * evt is unused, which lets findKeyPressed call this with null. Hiding rather than disposing
     * keeps the instance available for the owner's poll.
     */
    private void jButton1ActionPerformed(ActionEvent evt)
    {
        super.hide();
        answered = true;
    }

    private JButton jButton1;
    private JPanel jPanel1;
    private JTextArea jTextArea1;
    private boolean answered;
    private String helpLink;

    public boolean answered()
    {
        return answered;
    }

    private void findKeyPressed(KeyEvent evt)
    {
        // F1 or E launches the help and then closes the message
        int keyCode = evt.getKeyCode();

        if (keyCode == KeyEvent.VK_F1 || keyCode == KeyEvent.VK_E)
        {
            // String.valueOf turns a null link into "null". The script path is relative, so it
            // resolves against the process working directory.
            String[] encyloxCommand = { "../../ccse/SAT/bin/Encylox.bat", String.valueOf(helpLink) };
            try
            {
                Runtime.getRuntime().exec(encyloxCommand);
            }
            catch (IOException e)
            {
                System.out.println("error running " + e);
            }
            // The dialog closes even if the script fails to start, so a help key always
            // acknowledges the message.
            jButton1ActionPerformed(null);
        }
    }
}
