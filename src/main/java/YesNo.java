/*
 * Shows a borderless, always-on-top question dialog with two buttons whose captions the caller
 * chooses, and records which one was pressed. The owner shows it and then polls answered() and
 * answer(). Each button sets both flags and hides the window, so the reply can still be read after
 * the window disappears. The flags are never reset, so one instance captures a single reply.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

public class YesNo extends javax.swing.JDialog

{

    private JLabel jLabel1;
    private JPanel jPanel1;
    private JButton noButton;
    private JPanel outerPanel;
    private JTextArea questionText;
    private JButton yesButton;
    /**
     * True for the first button and false for the second; meaningful only once answered is true.
     */
    private boolean answer;
    private boolean answered;

    // constructor
    public YesNo(java.awt.Frame parent, boolean modal, String question, String yesText, String noText)
    {
        super(parent, modal);
        initComponents();
        // Set explicitly after initComponents, so every new dialog starts unanswered with answer
        // false.
        answered = false;
        answer = false;
        questionText.setText(question);
        // These replace the default Yes and No captions set in initComponents.
        yesButton.setText(yesText);
        noButton.setText(noText);
        setAlwaysOnTop(true);
    }

    public boolean answered()
    {
        return answered;
    }

    public boolean answer()
    {
        return answer;
    }

    private void initComponents()
    {
        outerPanel = new javax.swing.JPanel();
        questionText = new javax.swing.JTextArea();
        jPanel1 = new javax.swing.JPanel();
        yesButton = new javax.swing.JButton();
        noButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        setTitle("QUESTION");
        setUndecorated(true);
        outerPanel.setLayout(new GridBagLayout());

        outerPanel.setBorder(new LineBorder(new java.awt.Color(51, 102, 255), 7, true));
        questionText.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 14));
        questionText.setLineWrap(true);
        questionText.setWrapStyleWord(true);
        questionText.setMargin(new java.awt.Insets(5, 5, 5, 5));
        questionText.setMinimumSize(new java.awt.Dimension(300, 200));
        questionText.setPreferredSize(new java.awt.Dimension(300, 200));
        // Places the question text in row 1 and the button row in row 2 of column 0; the label is
        // added last with default constraints.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        outerPanel.add(questionText, gridBagConstraints);

        yesButton.setText("Yes");
        yesButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                yesButtonActionPerformed(evt);
            }
        });

        // jPanel1 keeps JPanel's default FlowLayout, so the two buttons sit side by side in the
        // order they are added.
        jPanel1.add(yesButton);

        noButton.setText("No");
        noButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                noButtonActionPerformed(evt);
            }
        });

        jPanel1.add(noButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        outerPanel.add(jPanel1, gridBagConstraints);

        jLabel1.setText("Question:");
        outerPanel.add(jLabel1, new GridBagConstraints());

        // NORTH keeps the panel at its preferred height at the top of the content pane.
        getContentPane().add(outerPanel, BorderLayout.NORTH);

        pack();
    }

    /**
     * Hides rather than disposes, so the owner can still read the flags once the window is gone;
     * both flags are set before hiding.
     */
    private void noButtonActionPerformed(ActionEvent evt)
    {
        answered = true;
        answer = false;
        super.hide();
    }

    private void yesButtonActionPerformed(ActionEvent evt)
    {
        answered = true;
        answer = true;
        super.hide();
    }
}
