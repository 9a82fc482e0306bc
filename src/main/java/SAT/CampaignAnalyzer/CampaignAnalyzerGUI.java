/*
 * Shows one campaign to the instructor: its name and description, its scenarios, and a table with
 * one row per player giving that player's progress in the chosen scenario. The controller passes
 * in a loaded campaign through setCampaign, which refills the scenario list and selects the first
 * entry. That selection event rebuilds the student table by asking the controller for each
 * player's status. The buttons only read the current list and table selections and pass the chosen
 * scenario or player back to the controller, which launches editors, games and log dialogs. The
 * fields _players and the two list and table models are shared between the setup code and these
 * handlers.
 */
package SAT.CampaignAnalyzer;

import SAT.CampaignPlayer.CampaignPlay;
import SAT.CampaignPlayer.CampaignPlayer;
import SAT.CampaignPlayer.CampaignPlayerVector;
import SAT.CampaignPlayer.ScenarioPlay;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 Main GUI component for the Campaign Analyzer application.
 */

public class CampaignAnalyzerGUI extends JPanel
{
    //-------------------------------------------------------------------
    // Member constants
    //-------------------------------------------------------------------
    private static final int SIZEOFNAME = 32;

    //-------------------------------------------------------------------
    // Properties
    //-------------------------------------------------------------------

    /** Parent frame containing the Campaign Analyzer GUI */
    private JFrame _frame = null;

    /** Controller of the Campaign Analyzer */
    private CampaignAnalyzerCtl _control = null;

    /** Current campaign being analyzed */
    private CampaignPlay _campaign = null;

    /** Players working on the current campaign */
    private CampaignPlayerVector _players = null;

    /** Displays the name of the campaign being analyzed */
    private JTextField _campaignnamefield = null;

    /** Displays the description of the campaign being analyzed */
    private JTextArea _campaigndesctextarea = null;

    /** Contains list of scenarios in the current campaign */
    private DefaultListModel _scenariolistmodel = null;

    /** Displays chosen scenario name in the scenario list */
    private JList _scenariolist = null;

    /** Contains chosen scenario's name */
    private JTextField _scenarionamefield = null;

    /** Displays the current scenario's description */
    private JTextArea _scenariodesctextarea = null;

    /** Shows starting state of the chosen scenario */
    private JTextArea _startstatetextarea = null;

    /**
     * Table with one row per player and six columns: login id, status, cash, start time, end time
     * and last index. Its rows are rebuilt each time the scenario selection changes.
     */
    private JTable _studenttable = null;

    /**
     * Holds the rows of _studenttable. Column 0 is read back as the login id and column 1 as the
     * status text.
     */
    private StudentTableModel _studentmodel = null;

    /**
     * Kept so that onButtonViewLog can read the selected student row without going back through
     * the table.
     */
    private ListSelectionModel _studentselectionmodel = null;

    /** Selects a campaign directory to load */
    private JButton _selectbutton = null;

    /** Brings up the scenario editor for the chosen scenario. */
    private JButton _detailsbutton = null;

    /** Plays the chosen scenario. */
    private JButton _playbutton = null;

    /**
     * Opens the event log of the selected player for the selected scenario. It is enabled only
     * while a row is selected whose status is not "Not started".
     */
    private JButton _viewlogbutton = null;

    /** Exits the campaign analyzer. */
    private JButton _closebutton = null;

    //-------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------

    /**
     CampaignAnalyzerGUI constructor.

     @param frame Parent frame of CampaignAnalyzerGUI.
     @param ctl Controller for CampaignAnalyzerGUI.
     */
    public CampaignAnalyzerGUI( JFrame frame, CampaignAnalyzerCtl ctl )
    {
        _frame = frame;
        _control = ctl;
        // The listeners created in init call back through _control, so the controller reference is
        // stored before the components are built.
        init();
    }

    //-------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------

    private void init()
    {
        JPanel campaignpanel = makeCampaignPanel();
        JPanel scenariopanel = makeScenarioPanel();
        JPanel buttonpanel = makeButtonPanel();

        // The campaign panel goes above the scenario panel, and the user can drag the divider.
        JSplitPane splitpane = new JSplitPane(
                JSplitPane.VERTICAL_SPLIT, campaignpanel, scenariopanel );
        // The value 0.5 is a proportion of the split pane's size, not a pixel count.
        splitpane.setDividerLocation( 0.5 );

        setLayout( new BorderLayout() );
        add( splitpane, BorderLayout.CENTER );
        add( buttonpanel, BorderLayout.SOUTH );
    }

    /**
     <pre><code>
     contains
     horizontal split
     BorderLayout
     NORTH BorderLayout
     _campaignnamefield : JTextField
     EAST _selectbutton : JButton
     _campaigndesctextarea : JTextArea
     _scenariolist : JList
     </code></pre>
     */
    private JPanel makeCampaignPanel()
    {
        // Lets the user pick another campaign directory. A good choice reloads the whole display
        // through the controller.
        _selectbutton = new JButton( "Select" );
        _selectbutton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent ae )
            {
                onButtonSelect();
            }
        } );

        // Sized for 32 columns of text. It only displays the name, so the user cannot edit it.
        _campaignnamefield = new JTextField( SIZEOFNAME );
        _campaignnamefield.setEditable( false );

        JPanel campaignnamepanel = new JPanel();
        campaignnamepanel.setLayout( new BorderLayout() );
        campaignnamepanel.add( _campaignnamefield, BorderLayout.CENTER );
        campaignnamepanel.add( _selectbutton, BorderLayout.EAST );
        // A title over an empty border shows the "Name" caption without drawing a line around the
        // field. The zero inset adds no padding.
        Border b11 = BorderFactory.createTitledBorder( BorderFactory.
                createEmptyBorder(), "Name" );
        Border b12 = BorderFactory.createEmptyBorder( 0, 0, 0, 0 );
        campaignnamepanel.setBorder( BorderFactory.createCompoundBorder( b11,
                b12 ) );

        _campaigndesctextarea = new JTextArea();
        _campaigndesctextarea.setEditable( false );
        _campaigndesctextarea.setLineWrap( true );
        _campaigndesctextarea.setWrapStyleWord( true );

        JScrollPane campaigndescscrollpane = new JScrollPane(
                _campaigndesctextarea );
        campaigndescscrollpane.setVerticalScrollBarPolicy(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        campaigndescscrollpane.setMinimumSize( new Dimension( 50, 50 ) );
        campaigndescscrollpane.setPreferredSize( new Dimension( 100, 100 ) );
        Border b21 = BorderFactory.
                createTitledBorder( BorderFactory.createEmptyBorder(),
                        "Description" );
        Border b22 = BorderFactory.createEmptyBorder( 0, 0, 0, 0 );
        // The title is wrapped around the scroll pane's existing border, so the scroll pane keeps
        // its normal outline inside the caption.
        campaigndescscrollpane.setBorder( BorderFactory.createCompoundBorder(
                BorderFactory.createCompoundBorder( b21, b22 ),
                campaigndescscrollpane.getBorder() ) );


        // create scenario list scroll pane
        _scenariolistmodel = new DefaultListModel();
        // The model holds the ScenarioPlay objects themselves, so the handlers cast elementAt(idx)
        // back to ScenarioPlay. The default renderer shows each one by its toString.
        _scenariolist = new JList( _scenariolistmodel );
        // With single selection, getSelectedIndex names the one scenario that the details, play
        // and view-log actions work on.
        _scenariolist.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION );
        _scenariolist.addListSelectionListener( new ListSelectionListener()
        {
            public void valueChanged( ListSelectionEvent lse )
            {
                onScenarioListChanged( lse );
            }
        } );

        JScrollPane scenarioscrollpane = new JScrollPane( _scenariolist );
        scenarioscrollpane.setVerticalScrollBarPolicy(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        scenarioscrollpane.setMinimumSize( new Dimension( 50, 50 ) );
        scenarioscrollpane.setPreferredSize( new Dimension( 100, 100 ) );
        Border b31 = BorderFactory.createTitledBorder( BorderFactory.createEmptyBorder(),
                "Scenario List" );
        Border b32 = BorderFactory.createEmptyBorder( 0, 0, 0, 0 );
        scenarioscrollpane.setBorder( BorderFactory.createCompoundBorder(
                BorderFactory.createCompoundBorder( b31, b32 ),
                scenarioscrollpane.getBorder() ) );

        JPanel campaignpanel1 = new JPanel();
        campaignpanel1.setLayout( new BorderLayout() );
        campaignpanel1.add( campaignnamepanel, BorderLayout.NORTH );
        campaignpanel1.add( campaigndescscrollpane, BorderLayout.CENTER );

        JPanel campaignpanel2 = new JPanel();
        campaignpanel2.setLayout( new BorderLayout() );
        campaignpanel2.add( scenarioscrollpane, BorderLayout.CENTER );

        // Name and description go on the left, and the scenario list goes on the right.
        JSplitPane campaignsplitpane = new JSplitPane(
                JSplitPane.HORIZONTAL_SPLIT, campaignpanel1, campaignpanel2 );
        campaignsplitpane.setDividerLocation( 0.5 );

        JPanel campaignpanel = new JPanel();
        campaignpanel.setLayout( new BorderLayout() );
        campaignpanel.add( campaignsplitpane, BorderLayout.CENTER );
        Border c1 = BorderFactory.createTitledBorder( "Campaign" );
        Border c2 = BorderFactory.createEmptyBorder( 0, 0, 0, 0 );
        campaignpanel.setBorder( BorderFactory.createCompoundBorder( c1, c2 ) );

        return campaignpanel;
    }

    /**
     <pre><code>
     contains
     vertical split
     horizontal BorderLayout
     _scenarionamefield : JTextField
     _scenariodesctextarea : JTextArea
     EAST GridLayout
     _detailsbutton : JButton
     _playbutton : JButton
     BorderLayout
     _studenttable : JTable
     SOUTH _viewlogbutton : JButton
     </code></pre>
     */
    private JPanel makeScenarioPanel()
    {
        _detailsbutton = new JButton( "Details" );
        _detailsbutton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent ae )
            {
                onButtonDetails();
            }
        } );
        // Details and Play start disabled. onScenarioListChanged turns them on only when a
        // scenario is selected.
        _detailsbutton.setEnabled( false );

        _playbutton = new JButton( "  Play  " );
        _playbutton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent ae )
            {
                onButtonPlay();
            }
        } );
        _playbutton.setEnabled( false );

        _viewlogbutton = new JButton( "View Log" );
        _viewlogbutton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent ae )
            {
                onButtonViewLog();
            }
        } );
        // View Log stays disabled until onStudentTableValueChanged sees a selected row with a
        // started status.
        _viewlogbutton.setEnabled( false );

        _scenarionamefield = new JTextField( SIZEOFNAME );
        _scenarionamefield.setEditable( false );

        JPanel scenarionamepanel = new JPanel();
        scenarionamepanel.setLayout( new BorderLayout() );
        scenarionamepanel.add( _scenarionamefield, BorderLayout.CENTER );
        Border b11 = BorderFactory.createTitledBorder( BorderFactory.createEmptyBorder(),
                "Name" );
        Border b12 = BorderFactory.createEmptyBorder( 0, 0, 0, 0 );
        scenarionamepanel.setBorder( BorderFactory.createCompoundBorder( b11,
                b12 ) );

        _scenariodesctextarea = new JTextArea();
        _scenariodesctextarea.setEditable( false );
        _scenariodesctextarea.setLineWrap( true );
        _scenariodesctextarea.setWrapStyleWord( true );

        JScrollPane scenariodescscrollpane = new JScrollPane(
                _scenariodesctextarea );
        scenariodescscrollpane.setVerticalScrollBarPolicy(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        scenariodescscrollpane.setMinimumSize( new Dimension( 50, 50 ) );
        scenariodescscrollpane.setPreferredSize( new Dimension( 100, 100 ) );
        Border b21 = BorderFactory.createTitledBorder( BorderFactory.createEmptyBorder(),
                "Description" );
        Border b22 = BorderFactory.createEmptyBorder( 0, 0, 0, 0 );
        scenariodescscrollpane.setBorder( BorderFactory.createCompoundBorder(
                BorderFactory.createCompoundBorder( b21, b22 ),
                scenariodescscrollpane.getBorder() ) );

        JPanel detailspanel = new JPanel();
        detailspanel.setLayout( new FlowLayout() );
        detailspanel.add( _detailsbutton );

        JPanel playpanel = new JPanel();
        playpanel.setLayout( new FlowLayout() );
        playpanel.add( _playbutton );

        JPanel loglevelpanel = new JPanel();
        loglevelpanel.setLayout( new FlowLayout() );
        loglevelpanel.add( _viewlogbutton );

        JPanel scenariobutpanel = new JPanel();
        scenariobutpanel.setLayout( new BorderLayout() );
        // Placed WEST so that View Log sits at the lower left, under the student table.
        scenariobutpanel.add( loglevelpanel, BorderLayout.WEST );

        _studentmodel = new StudentTableModel();
        _studenttable = new JTable( _studentmodel );
        _studenttable.setPreferredScrollableViewportSize(
                new Dimension( 500, 80 ) );
        _studenttable.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION );
        // This must run after the table exists, because it sizes the columns through the table's
        // column model and renderers.
        initColumnSizes( _studenttable, _studentmodel );

        JScrollPane studentscrollpane = new JScrollPane( _studenttable );
        // The listener goes on the table's selection model, so its events report row selection
        // changes.
        _studentselectionmodel = _studenttable.getSelectionModel();
        _studentselectionmodel.addListSelectionListener( new ListSelectionListener()
        {
            public void valueChanged( ListSelectionEvent lse )
            {
                onStudentTableValueChanged( lse );
            }
        } );


        JPanel scenariopanel1 = new JPanel();
        scenariopanel1.setLayout( new BorderLayout() );
        scenariopanel1.add( scenarionamepanel, BorderLayout.NORTH );
        scenariopanel1.add( scenariodescscrollpane, BorderLayout.CENTER );

        JPanel scenariopanel2 = new JPanel();
        // Zero rows means any number of rows in a single column, with 5-pixel gaps. Details is
        // stacked above Play.
        scenariopanel2.setLayout( new GridLayout( 0, 1, 5, 5 ) );
        scenariopanel2.add( detailspanel );
        scenariopanel2.add( playpanel );

        JPanel scenariopanel3 = new JPanel();
        scenariopanel3.setLayout( new BorderLayout() );
        // Adding the stack at SOUTH pins the two buttons to the bottom of the right-hand column.
        scenariopanel3.add( scenariopanel2, BorderLayout.SOUTH );

        JPanel scenariopanelhoriz = new JPanel();
        scenariopanelhoriz.setLayout( new BorderLayout() );
        scenariopanelhoriz.add( scenariopanel1, BorderLayout.CENTER );
        scenariopanelhoriz.add( scenariopanel3, BorderLayout.EAST );

        JPanel scenariopanelvert = new JPanel();
        scenariopanelvert.setLayout( new BorderLayout() );
        scenariopanelvert.add( studentscrollpane, BorderLayout.CENTER );
        scenariopanelvert.add( scenariobutpanel, BorderLayout.SOUTH );

        // The scenario name and description sit above the student table and its View Log button.
        JSplitPane scenariosplitpane = new JSplitPane(
                JSplitPane.VERTICAL_SPLIT, scenariopanelhoriz, scenariopanelvert );
        scenariosplitpane.setDividerLocation( 0.5 );

        JPanel scenariopanel = new JPanel();
        scenariopanel.setLayout( new BorderLayout() );
        scenariopanel.add( scenariosplitpane, BorderLayout.CENTER );

        Border d1 = BorderFactory.createTitledBorder( "Scenario" );
        Border d2 = BorderFactory.createEmptyBorder( 0, 0, 0, 0 );
        scenariopanel.setBorder( BorderFactory.createCompoundBorder( d1, d2 ) );

        return scenariopanel;
    }

    /**
     <pre><code>
     contains
     BorderLayout
     EAST FlowLayout
     _closebutton : JButton
     </code></pre>
     */
    private JPanel makeButtonPanel()
    {
        _closebutton = new JButton( "Close" );
        _closebutton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent ae )
            {
                onButtonClose();
            }
        } );

        JPanel closepanel = new JPanel();
        closepanel.setLayout( new FlowLayout() );
        closepanel.add( _closebutton );

        JPanel buttonpanel = new JPanel();
        buttonpanel.setLayout( new BorderLayout() );
        buttonpanel.add( closepanel, BorderLayout.EAST );

        return buttonpanel;
    }

    /**
     * For each column that has a sample long value, sets the minimum width to the larger of the
     * rendered header width and the rendered sample width. For example, a header 60 pixels wide
     * and a sample 90 pixels wide give a minimum of 90. The loop goes by the number of long
     * values, so the model must not give more samples than the table has columns.
     */
    private void initColumnSizes( JTable table, StudentTableModel model )
    {
        TableColumn column = null;
        Component comp = null;
        TableCellRenderer renderer = null;
        int headerwidth = 0;
        int cellwidth = 0;
        Object[] longvalues = model.longValues();

        // A single header renderer measures every column title. It is called with a null table
        // because only the preferred size of the returned component is used.
        renderer = table.getTableHeader().getDefaultRenderer();

        for ( int i = 0; i < longvalues.length; i++ )
        {
            column = table.getColumnModel().getColumn( i );
            comp = renderer.getTableCellRendererComponent(
                    null, column.getHeaderValue(),
                    false, false, 0, 0 );
            headerwidth = comp.getPreferredSize().width;

            // The sample is rendered with the default renderer for the column's class, the same
            // renderer real cells of that class would use, so the measured width matches them.
            comp = table.getDefaultRenderer( model.getColumnClass( i ) ).
                    getTableCellRendererComponent( table,
                            longvalues[i],
                            false, false,
                            0, i );

            cellwidth = comp.getPreferredSize().width;

            column.setMinWidth( Math.max( headerwidth, cellwidth ) );
        }
    }

    private void onScenarioListChanged( ListSelectionEvent lse )
    {
        // Events sent while the selection is still adjusting are skipped, so the table is rebuilt
        // only once per change.
        if ( !lse.getValueIsAdjusting() )
        {
            int idx = _scenariolist.getSelectedIndex();
            // The index is -1 when nothing is selected, for example after setCampaign clears the
            // list model. That case goes to the else branch below.
            if ( idx >= 0 )
            {
                _detailsbutton.setEnabled( true );
                _playbutton.setEnabled( true );

                ScenarioPlay play = ( ScenarioPlay ) _scenariolistmodel.
                        elementAt( idx );
                _scenarionamefield.setText( play.getName() );
                _scenariodesctextarea.setText( play.getDescription() );
                // Moves the caret to the start so that a long description shows from its first
                // line, not its end.
                _scenariodesctextarea.select( 0, 0 ); // jump to start of text

                String filename = play.getFile().getName();
                // Drops the last four characters of the scenario file name to make the id passed
                // to playerStatus. For example "intro.xml" becomes "intro". A name shorter than
                // four characters would make substring throw.
                String datafileid = filename.substring( 0, filename.
                        length() - 4 );

                // One row per player, with six columns matching the order below. _players must
                // already be set, which setCampaign ensures before it fills the list.
                Object[][] data = new Object[_players.size()][6];
                int row = 0;
                Iterator it = _players.iterator();
                while ( it.hasNext() )
                {
                    CampaignPlayer player = ( CampaignPlayer ) it.next();
                    PlayerStatus status =
                            _control.playerStatus( player, datafileid );
                    data[row][0] = player.getName();
                    data[row][1] = status.getStatus();
                    data[row][2] = status.getStatusCash();
                    data[row][3] = status.getRealTimeStarted();
                    data[row][4] = status.getRealTimeEnded();
                    // The last index is boxed so that it can be stored in the Object row array.
                    data[row][5] = new Integer( status.getLastIndex() );
                    row++;
                }

                _studentmodel.setData( data );
                _studenttable.invalidate();

            }
            else
            {
                _detailsbutton.setEnabled( false );
                _playbutton.setEnabled( false );

                _scenarionamefield.setText( "" );
                _scenariodesctextarea.setText( "" );
                // An empty 0-by-6 array keeps the column count while removing every row.
                _studentmodel.setData( new Object[0][6] ); // and no student's row
                _studenttable.invalidate();
            }
        }
    }

    private void onStudentTableValueChanged( ListSelectionEvent lse )
    {
        // The source is the table's selection model, because the listener was added to that model.
        ListSelectionModel lsm = ( ListSelectionModel ) lse.getSource();

        if ( !lse.getValueIsAdjusting() )
        {
            if ( lsm.isSelectionEmpty() )
            {
                _viewlogbutton.setEnabled( false );
            }
            else
            {
                // The table allows only single selection, so the lowest selected index is the one
                // selected row.
                int idx = lsm.getMinSelectionIndex();
                Object statustext = _studentmodel.getValueAt( idx,
                        1 );

                // Column 1 holds the status text. A player whose status reads "Not started" gets
                // no log, so View Log stays disabled.
                if ( statustext.equals( "Not started" ) )
                    _viewlogbutton.setEnabled( false );
                else
                    _viewlogbutton.setEnabled( true );
            }
        }
    }


    public void showForm()
    {
        // The frame shown here is the one the controller placed this panel into, so showing it
        // shows the whole application.
        _frame.setVisible( true );
    }

    /**
     Hides the GUI from view.
     */
    public void hideForm()
    {
        _frame.setVisible( false );
    }

    // Allow user to pick a campaign from the file system
    private void onButtonSelect()
    {
        // A new chooser is built on each press, so it does not remember the last directory. It
        // always starts in ../game relative to the working directory, the same place main looks
        // for the default campaign.
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory( new File( "../game" ) );
        // The user picks a campaign directory, and the code then expects a campaign.xml file
        // directly inside it.
        chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
        int returnVal = chooser.showDialog( this, "Select Campaign" );
        File campaignfile = null;

        if ( returnVal == JFileChooser.APPROVE_OPTION )
        {
            campaignfile = chooser.getSelectedFile();
            File campaignxml = new File( campaignfile, "campaign.xml" );
            if ( campaignxml.exists() )
            {
                _control.loadCampaign( campaignxml );
            }
            else
            {
                // A directory without campaign.xml is rejected with a message, and the loaded
                // campaign is left unchanged. Cancelling the chooser does nothing.
                JOptionPane.showMessageDialog( _frame, campaignfile.toString() +
                        " not a campaign directory",
                        "Error",
                        JOptionPane.ERROR_MESSAGE );
            }
        }
    }

    private void onButtonDetails()
    {
        int idx = _scenariolist.getSelectedIndex();
        if ( idx >= 0 )
        {
            ScenarioPlay play = ( ScenarioPlay ) _scenariolistmodel.
                    elementAt( idx );
            // The controller turns the scenario into an editor command and starts it without
            // waiting for it to finish.
            _control.loadScenario( play );
        }
    }

    private void onButtonPlay()
    {
        int idx = _scenariolist.getSelectedIndex();
        if ( idx >= 0 )
        {
            ScenarioPlay play = ( ScenarioPlay ) _scenariolistmodel.
                    elementAt( idx );
            // playScenario blocks while it reads the game's output, then reloads the campaign.
            // Through setCampaign, that reload clears the list and selects index 0.
            _control.playScenario( play );
            // Selects the scenario that was just played again, so that the table shows its
            // refreshed player statuses instead of those of the first scenario.
            _scenariolist.setSelectedIndex( idx );
        }
    }

    private void onButtonViewLog()
    {
        // This is -1 when no student row is selected.
        int idx = _studentselectionmodel.getMinSelectionIndex();
        if ( idx >= 0 )
        {
            // This assumes a scenario is selected. The table only has rows when one is, and View
            // Log needs a selected row.
            int scenarioidx = _scenariolist.getSelectedIndex();
            ScenarioPlay play = ( ScenarioPlay )
                    _scenariolistmodel.elementAt( scenarioidx );
            String filename = play.getFile().getName();
            // This builds the same id that onScenarioListChanged passed to playerStatus, so the
            // log dialog refers to the scenario whose row was selected.
            String datafileid = filename.substring( 0, filename.length() - 4 );

            // Column 0 holds the player's name. viewEventLog matches it against each player's
            // getName, and does nothing if no player matches.
            String loginid = ( String ) _studentmodel.getValueAt( idx, 0 );
            _control.viewEventLog( loginid, datafileid );
        }
    }

    private void onButtonClose()
    {
        // Ends the JVM with status 0, the same as closing the window, since the frame is set to
        // EXIT_ON_CLOSE.
        System.exit( 0 );
    }

    /**
     Sets the campaign and its players and updates the display.

     @param campaign Campaign to display.
     @param players Players of the campaign.
     */
    public void setCampaign( CampaignPlay campaign,
                             CampaignPlayerVector players )
    {
        _campaign = campaign;
        // The players are stored before the list is refilled. The list's selection events, fired
        // by clear and selectDefaults, rebuild the table from _players.
        _players = players;

        _campaignnamefield.setText( campaign.getName() );
        _campaigndesctextarea.setText( campaign.getDescription() );

        // Clearing the model first drops any old scenarios. If a scenario was selected, this fires
        // a selection change that empties the details and the table.
        _scenariolistmodel.clear();
        Iterator it = campaign.scenarioIterator();
        while ( it.hasNext() )
        {
            ScenarioPlay play = ( ScenarioPlay ) it.next();
            _scenariolistmodel.addElement( play );
        }

        // Selecting the first scenario fires the list listener, which fills in the scenario
        // details and the student table.
        selectDefaults();
    }

    private void selectDefaults()
    {
        // A campaign with no scenarios leaves the list unselected and the Details and Play buttons
        // disabled.
        if ( _scenariolistmodel.getSize() > 0 )
        {
            _scenariolist.setSelectedIndex( 0 );
        }
    }

    /**
     * Shows a modal error dialog centred on the frame. The controller calls it when an external
     * command cannot be started.
     */
    public void errorMsg( String msg )
    {
        JOptionPane.showMessageDialog( _frame, msg, "Error",
                JOptionPane.ERROR_MESSAGE );
    }

    /**
     * Shows a modal warning dialog centred on the application frame.
     */
    public void warningMsg( String msg )
    {
        JOptionPane.showMessageDialog( _frame, msg, "Warning",
                JOptionPane.WARNING_MESSAGE );
    }

    /**
     * Shows a modal information dialog centred on the application frame.
     */
    public void infoMsg( String msg )
    {
        JOptionPane.showMessageDialog( _frame, msg, "Information",
                JOptionPane.INFORMATION_MESSAGE );
    }

}// CampaignAnalyzerGUI
