/*
 * Builds and shows a fixed-size search window: a bordered heading label on top, a text area in a
 * scroll pane in the centre, and below it a toolbar holding a panel with a "Search:" label, a combo
 * box and a Search button. The constructor does all the wiring through initComponents. The combo box and the button
 * pass their action events on to private handler methods, and closing the window ends the whole
 * process.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import RENVEVAN.FileSearch;
import RENVEVAN.InitManager;

public class Search extends JFrame 
{
    /** Creates new form Search */
    public Search() 
    {
        initComponents();
    }

    /**
     * Creates every component before configuring any of them, so no field is still null while
     * listeners and layouts are attached; it runs once, from the constructor.
     */
    private void initComponents()
    {
        searchLabel = new JLabel();
        searchToolBar1 = new JToolBar();
        searchPanel1 = new JPanel();
        searchLabel2 = new JLabel();
        searchComboBox1 = new JComboBox();
        searchButton1 = new JButton();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();

        getContentPane().setLayout(new BorderLayout(2, 2));

        setTitle("Search Function");
        // Because the frame cannot be resized, the size that pack computes at the end is the size
        // the user sees.
        setResizable(false);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                exitForm(evt);
            }
        });

        searchLabel.setText("Search CyberCIEGE");
        searchLabel.setBorder(new EtchedBorder());
        getContentPane().add(searchLabel, "North");

        searchToolBar1.setMaximumSize(new Dimension(2500, 1800));
        searchToolBar1.setMinimumSize(new Dimension(300, 75));
        searchToolBar1.setPreferredSize(new Dimension(400, 50));
        // Components flow left to right from the left edge, with 3-pixel horizontal and 2-pixel
        // vertical gaps.
        searchPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 2));

        searchPanel1.setMaximumSize(new Dimension(400, 35));
        searchPanel1.setMinimumSize(new Dimension(170, 15));
        searchPanel1.setPreferredSize(new Dimension(195, 20));
        searchLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        searchLabel2.setText("Search:");
        searchPanel1.add(searchLabel2);

        // Minimum, maximum and preferred sizes are all 200 by 25, so layouts that honour these
        // hints keep the combo box at that size.
        searchComboBox1.setMaximumSize(new Dimension(200, 25));
        searchComboBox1.setMinimumSize(new Dimension(200, 25));
        searchComboBox1.setPreferredSize(new Dimension(200, 25));
        searchComboBox1.setEditable(true);
        searchComboBox1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                searchComboBox1ActionPerformed(evt);
            }
        });
        searchPanel1.add(searchComboBox1);

        searchButton1.setText("Search");
        searchButton1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                searchButton1ActionPerformed(evt);
            }
        });
        searchPanel1.add(searchButton1);

        searchToolBar1.add(searchPanel1);
        // Below the hits, as the heading holds the north region.
        getContentPane().add(searchToolBar1, "South");

        // The scroll pane asks for only 3 pixels of width and 100 of height; the centre region is
        // stretched to the frame's width, so only the height really counts here.
        jScrollPane1.setPreferredSize(new Dimension(3, 100));
        jScrollPane1.setRequestFocusEnabled(false);
        jTextArea1.setMinimumSize(new Dimension(208, 18));
        jScrollPane1.setViewportView(jTextArea1);

        getContentPane().add(jScrollPane1, "Center");

        // Sizes the frame from its components' preferred sizes, so it must come after every
        // component has been added.
        pack();
    }
    
    /**
     * The Search button is pressed
     */
    private void searchButton1ActionPerformed(ActionEvent evt) 
    {
        FileSearch.setRoot(InitManager.datapath + "Reusable Sets Library");
        FileSearch.setTextArea(jTextArea1);
        FileSearch.search((String) searchComboBox1.getEditor().getItem(), false);
    }
    
    /**
     * Search Combo Box 1
     */
    private void searchComboBox1ActionPerformed(ActionEvent evt) 
    {
        
    }
    
    /**
     * Exit the Application
     */
    private void exitForm(WindowEvent evt) 
    {
        // Terminates the whole JVM with status 0, not just this window.
        System.exit (0);
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        // Constructs the frame, which lays itself out in its constructor, and makes it visible.
        InitManager.init();
        new Search ().show ();
    }
    
    private JLabel searchLabel;
    private JToolBar searchToolBar1;
    private JPanel searchPanel1;
    private JLabel searchLabel2;
    private JComboBox searchComboBox1;
    private JButton searchButton1;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    
}
