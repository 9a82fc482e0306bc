/*
 * Shows a borderless, always-on-top multiple-choice dialog with a question and three answers, A, B
 * and C, and records which button was pressed. The owner shows it and then polls answered() and
 * answer(). Each button handler sets both fields and hides the window, so the chosen letter can
 * still be read after the dialog disappears. Nothing resets the fields, so one instance records a
 * single choice and each new question needs a new instance.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

public class ABC extends javax.swing.JDialog
{

    private JPanel answerPanel;
    private JButton buttonA;
    private JButton buttonB;
    private JButton buttonC;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JTextArea jTextArea1;
    private JTextArea jTextArea2;
    private JTextArea jTextArea3;
    private JPanel questionPanel;
    private JTextArea questionTextArea;
    /**
     * Lower-case letter of the chosen answer. It keeps the char default '\0' until a button is
     * pressed, which callers can treat as no answer yet.
     */
    private char answer;
    /**
     * Becomes true on the first button press and is never cleared.
     */
    private boolean answered;

    /**
     * concept must hold at least four strings, with the question first; a shorter array throws
     * ArrayIndexOutOfBoundsException. The texts are set after initComponents because the text
     * areas do not exist before it runs.
     */
    public ABC(java.awt.Frame parent, boolean modal, String concept[])
    {
        super(parent, modal);
        initComponents();

        // concept[0] is the question, concept[1..3] the answers A, B and C
        jTextArea1.setText(concept[1]);
        jTextArea2.setText(concept[2]);
        jTextArea3.setText(concept[3]);
        questionTextArea.setText(concept[0]);
        setAlwaysOnTop(true);
    }

    // Initialize components
    private void initComponents()
    {
        // Builds a bordered outer panel with the question panel on top and the answer panel below,
        // then packs it. The size comes from the fixed preferred sizes of the text areas (300x60
        // for the question, 200x100 for each answer). Packing before the constructor inserts any
        // text therefore already gives the final size, and long text wraps inside those boxes
        // instead of enlarging the dialog.
        jPanel1 = new JPanel();
        questionPanel = new JPanel();
        jLabel1 = new JLabel();
        jSeparator3 = new JSeparator();
        questionTextArea = new JTextArea();
        GridBagConstraints gridBagConstraints;

        answerPanel = new JPanel();
        buttonA = new JButton();
        jTextArea1 = new JTextArea();
        buttonB = new JButton();
        jSeparator1 = new JSeparator();
        jTextArea2 = new JTextArea();
        buttonC = new JButton();
        jTextArea3 = new JTextArea();
        jSeparator2 = new JSeparator();

        getContentPane().setLayout(new GridBagLayout());

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Without decorations there is no title bar or close box, so pressing A, B or C is the
        // normal way to dismiss the dialog.
        setUndecorated(true);

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new LineBorder(new java.awt.Color(51, 51, 255), 7));
        questionPanel.setLayout(new GridBagLayout());

        jLabel1.setText("Multiple Choice Question:");
        questionPanel.add(jLabel1, new GridBagConstraints());

        // In column 0 of the question panel, the label takes default constraints, the question
        // text sits in row 1 and this separator stretches across row 2 beneath it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        questionPanel.add(jSeparator3, gridBagConstraints);

        questionTextArea.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 14));
        questionTextArea.setLineWrap(true);
        questionTextArea.setWrapStyleWord(true);
        questionTextArea.setMargin(new java.awt.Insets(10, 10, 10, 10));
        questionTextArea.setMinimumSize(new java.awt.Dimension(300, 60));
        questionTextArea.setPreferredSize(new java.awt.Dimension(300, 60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        questionPanel.add(questionTextArea, gridBagConstraints);

        // Default constraints put the question panel in the first cell of the outer panel, and
        // fill BOTH lets it stretch to fill that cell.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanel1.add(questionPanel, gridBagConstraints1);

        answerPanel.setLayout(new GridBagLayout());

        buttonA.setText("A");
        buttonA.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                buttonAActionPerformed(evt);
            }
        });

        // A and its text take default relative constraints and form the first row. B and C are
        // placed explicitly in rows 2 and 4 of column 0, with their texts beside them in column 1,
        // and the two separators fill rows 1 and 3 of column 1 between the answers.
        answerPanel.add(buttonA, new GridBagConstraints());

        jTextArea1.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 14));
        jTextArea1.setLineWrap(true);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setMargin(new java.awt.Insets(10, 10, 10, 10));
        jTextArea1.setMinimumSize(new java.awt.Dimension(200, 100));
        jTextArea1.setPreferredSize(new java.awt.Dimension(200, 100));
        answerPanel.add(jTextArea1, new GridBagConstraints());

        buttonB.setText("B");
        buttonB.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                buttonBActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        answerPanel.add(buttonB, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        answerPanel.add(jSeparator1, gridBagConstraints);

        jTextArea2.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 14));
        jTextArea2.setLineWrap(true);
        jTextArea2.setWrapStyleWord(true);
        jTextArea2.setMargin(new java.awt.Insets(10, 10, 10, 10));
        jTextArea2.setMinimumSize(new java.awt.Dimension(200, 100));
        jTextArea2.setPreferredSize(new java.awt.Dimension(200, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        answerPanel.add(jTextArea2, gridBagConstraints);

        buttonC.setText("C");
        buttonC.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                buttonCActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        answerPanel.add(buttonC, gridBagConstraints);

        jTextArea3.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 14));
        jTextArea3.setLineWrap(true);
        jTextArea3.setWrapStyleWord(true);
        jTextArea3.setMargin(new java.awt.Insets(10, 10, 10, 10));
        jTextArea3.setMinimumSize(new java.awt.Dimension(200, 100));
        jTextArea3.setPreferredSize(new java.awt.Dimension(200, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        answerPanel.add(jTextArea3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        answerPanel.add(jSeparator2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The answer panel goes in row 1 of the outer panel, below the question panel.
        jPanel1.add(answerPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // The outer panel is the only child of the content pane, so its cell coordinates do not
        // change the layout.
        getContentPane().add(jPanel1, gridBagConstraints);

        pack();
    }

    /**
     * Records 'c' and hides the dialog rather than disposing it, so the instance and its fields
     * remain for the owner to poll.
     */
    private void buttonCActionPerformed(ActionEvent evt)
    {
        // action executed when C is pressed
        answered = true;
        answer = 'c';
        super.hide();
    }

    /**
     * Same pattern as the C handler, with 'b'.
     */
    private void buttonBActionPerformed(ActionEvent evt)
    {
        // action executed when B is pressed
        answered = true;
        answer = 'b';
        super.hide();
    }

    /**
     * Same pattern with 'a'; answered is set before hiding, so a poll made after the window
     * vanishes already sees the choice.
     */
    private void buttonAActionPerformed(ActionEvent evt)
    {
        // action executed when A is pressed
        answered = true;
        answer = 'a';
        super.hide();
    }

    public boolean answered()
    {
        return answered;
    }

    /**
     * Meaningful only once answered() is true; before that it returns '\0'.
     */
    public char answer()
    {
        return answer;
    }
}
