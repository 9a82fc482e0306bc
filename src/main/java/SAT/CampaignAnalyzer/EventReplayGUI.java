/*
 * Shows a non-modal dialog that lists a player's logged events and steps through them with
 * breakpoints, with filters on date/time, event type and log files. The events come from a
 * PlayerStatus. loadEvents rebuilds the event table from them after each filter change, replay
 * step or breakpoint toggle, and records in indexList which log position each table row shows.
 * checkNextReplay takes each event position from its caller and reads _stepCount, _runFree and the
 * breakpoints, which the F10 and F5 actions and double-clicks set, to decide whether to return
 * false at that position. Selecting a row fills the property table, and a save event enables a
 * button that starts a configured program on a background thread.
 */
package SAT.CampaignAnalyzer;

import SAT.Utility.CampaignResource;
import SAT.Utility.CustomDateTime;
import SAT.Utility.Helper;
import SAT.Utility.StdTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Keeps the replay state in fields shared by the key actions, the mouse listeners and
 * checkNextReplay; the handlers that change it run loadEvents so the marker column reflects the
 * new _last and breakpoints.
 */
public class EventReplayGUI extends JDialog
{
    /**
     * Value column of the property row last selected; a double-click on the property table shows
     * it in a message box.
     */
    private String _currentPropertyValue = null;
    private JTextField _fromrealdtimetext = null;
    private JTextField _torealdtimetext = null;
    private JTextField _fromgamedtimetext = null;
    private JTextField _togamedtimetext = null;
    private DefaultListModel _availablemodel = null;
    private JList _availablelist = null;
    private DefaultListModel _selectedmodel = null;
    private JList _selectedlist = null;
    private JTable _eventtable = null;
    private ReplayTableModel _eventmodel = null;
    private ListSelectionModel _eventselectionmodel = null;
    private JTable _propertytable = null;
    private PropertyTableModel _propertymodel = null;
    private ListSelectionModel _propertyselectionmodel = null;
    private JButton _loadbutton = null;
    private JButton _clearbutton = null;
    private JButton _applybutton = null;
    private JButton _closebutton = null;
    private JButton _addallbutton = null;
    private JButton _addonebutton = null;
    private JButton _droponebutton = null;
    private JButton _dropallbutton = null;
    private JCheckBox _loadingCheckBox = null;
    private JCheckBox _attacksCheckBox = null;
    private PlayerStatus _playerstat = null;
    /**
     * Filter bounds in the form returned by CustomDateTime.convertFromDisplay, set only by
     * onButtonApply; loadEvents treats an empty string as no bound on that side.
     */
    private String _filterfromrealdtime = "";
    private String _filtertorealdtime = "";
    private String _filterfromgamedtime = "";
    private String _filtertogamedtime = "";
    /**
     * Maps each event table row to the position of its event in the player's log list, rebuilt by
     * every loadEvents call; row r of the table is element r here.
     */
    private Vector indexList = new Vector();
    /**
     * Number of the newest log file, taken from PlayerStatus; together with the log-count field it
     * decides which files' events pass the filter.
     */
    private int _lastLogFile;
    private JTextField _logCount = null;
    /**
     * Log positions, as Integer, that carry a breakpoint; Vector.contains and removeElement
     * compare with equals, so a fresh Integer of the same value finds the stored one.
     */
    private Vector breakpoints = new Vector();
    /**
     * Log position of the selected table row, set by the selection listener; the double-click
     * handler toggles the breakpoint at this position.
     */
    private int _currentIndex = 0;
    /**
     * Position at which checkNextReplay returns false; F5 sets it to -1 so that only breakpoints
     * cause a false return.
     */
    private int _stepCount=-1;
    /**
     * Set by F5 and cleared again by the next checkNextReplay call, which then returns true.
     */
    private boolean _runFree = false;
    /**
     * Position most recently passed to checkNextReplay; loadEvents marks events at or before it as
     * passed and the one right after it as next. It is -1 before the first call.
     */
    private int _last = -1;
    /**
     * True until the first checkNextReplay call, which then sets up the step target and the table.
     */
    private boolean firstTime = true;
    /**
     * Table row of the next event in the last loadEvents run; checkNextReplay scrolls to it.
     */
    private int _selectThis = -1;

    /**
     * _lastLogFile must be set before init, because init runs loadEvents, whose log-count check
     * reads it. The false flag makes the dialog non-modal, so the caller keeps running while it is
     * open.
     */
    public EventReplayGUI( JFrame parent, PlayerStatus ps, String playerName )
    {
        super( parent, "Replay " + playerName + "   Dbl-click: breakpoint    F5: run    F10 single step", false );
        _playerstat = ps;
        _lastLogFile = ps.getLastIndex();
        System.out.println( "call to init" );
        init();
    }

    /**
     * Returns false on the first call, when index equals the step target, or when a breakpoint
     * sits at index + 1; otherwise it returns true, including for every index below the step
     * target. Example: with _stepCount 5 and a breakpoint at 8, calls with 3 and 4 return true, 5
     * returns false, 6 returns true and 7 returns false because 8 holds a breakpoint. The call
     * right after F5 clears _runFree and returns true. When index differs from _last, the table is
     * rebuilt and scrolled to the new next row.
     */
    public boolean checkNextReplay( int index )
    {
        boolean exit = true;
        int next = index + 1;

        // On the first call the position becomes both _last and the step target, so the call
        // returns false, and the table is built with its markers. The later index check then sees
        // no change and does not reload again.
        if( firstTime )
        {
            firstTime = false;
            _last = index;
            exit = false;
            _stepCount = index;
            loadEvents();
        }
        else if( _runFree )
        {
            _runFree = false;
        }
        else if( _stepCount <= index )
        {
            // Breakpoints are checked one position ahead, so a false return at index 7 leaves
            // event 8, the one with the breakpoint, as the row marked =O> in the redrawn table.
            if( _stepCount == index )
                exit = false;
            else if( breakpoints.contains( new Integer( next ) ) )
                exit = false;
        }
        // The table is redrawn only when the position moved, so repeated calls with the same index
        // do not rebuild it. The scroll target is two rows past the next row, which keeps a couple
        // of following rows in view.
        if( index != _last )
        {
            _last = index;
            loadEvents();
            _eventtable.scrollRectToVisible( _eventtable.getCellRect( _selectThis+2, 0, true ) );
            repaint();
        }

        return exit;
    }

    /**
     * Builds the three panels, shows the dialog, binds the keys, then sets the default type
     * filter. loadEvents runs first so the available list holds the types found in the log. Each
     * setSelectedValue then picks one type by name, and onButtonAddOne copies it to the selected
     * list. If a name is not in the list, setSelectedValue leaves the previous selection in place,
     * and the contains check in onButtonAddOne keeps it from being added twice. The final
     * loadEvents applies the selected types to the table.
     */
    private void init()
    {
        JPanel eventpanel = makeEventPanel();
        JPanel filterpanel = makeFilterPanel();
        JPanel buttontoppanel = makeButtonPanel();
        JSplitPane splitter = new JSplitPane( JSplitPane.VERTICAL_SPLIT, eventpanel, filterpanel );
        splitter.setDividerLocation( 0.5 );

        Container thiscontent = getContentPane();
        thiscontent.setLayout( new BorderLayout() );
        thiscontent.add( splitter, BorderLayout.CENTER );
        thiscontent.add( buttontoppanel, BorderLayout.SOUTH );

        setDefaultCloseOperation( DISPOSE_ON_CLOSE );

        pack();
        show();
        toFront();

        // short-cut keys
        InputMap inputMap = eventpanel.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW );

        // WHEN_IN_FOCUSED_WINDOW makes F5 and F10 work whichever component in the dialog has the
        // focus, not only the event panel.
        KeyStroke key = KeyStroke.getKeyStroke( "F5" );
        inputMap.put( key, "runFree" );
        ActionMap actionMap = eventpanel.getActionMap();
        actionMap.put( "runFree", doF5 );

        key = KeyStroke.getKeyStroke( "F10" );
        inputMap.put( key, "Step" );
        actionMap = eventpanel.getActionMap();
        actionMap.put( "Step", doF10 );

        loadEvents();
        //set defaults
        _availablelist.setSelectedValue( "zoneEvent", false );
        onButtonAddOne();
        _availablelist.setSelectedValue( "componentEvent", false );
        onButtonAddOne();
        _availablelist.setSelectedValue( "userEvent", false );
        onButtonAddOne();
        _availablelist.setSelectedValue( "gameEvent", false );
        onButtonAddOne();
        _availablelist.setSelectedValue( "uiEvent", false );
        onButtonAddOne();
        loadEvents();

        System.out.println( " sel val is " + _availablelist.getSelectedValue() );
    }

    /**
     * Clears the step target so that checkNextReplay returns false only ahead of breakpoints, and
     * sets _runFree so that its next call returns true.
     */
    Action doF5 = new AbstractAction()
    {
        public void actionPerformed(ActionEvent e)
        {
            _runFree = true;
            _stepCount = -1;
        }
    };
    /**
     * Moves the step target one position past _last, or one past the current target if that is
     * already ahead. It then skips positions that have no row in indexList because the filters
     * hide them, stopping at the end of the log. Example: with _last 4 and target 4 the target
     * becomes 5; if indexList holds 3, 4 and 6, position 5 is skipped and the target becomes 6.
     */
    Action doF10 = new AbstractAction()
    {
        public void actionPerformed(ActionEvent e)
        {
            if( _stepCount > _last )
                _stepCount++;
            else
                _stepCount = _last + 1;
            // if the index is not in the filtered area, keep stepping:
            while( !( indexList.contains( new Integer( _stepCount ) ) ) && _stepCount < _playerstat.logEventsSize() )
                _stepCount++;
        }
    };

    /**
     * Builds the event table above the property table, with the load button underneath. The load
     * button starts disabled; only the selection listener enables it, when a save event is
     * selected.
     */
    private JPanel makeEventPanel()
    {
        _loadbutton = new JButton( "Load Saved Game" );
        _loadbutton.addActionListener( new ActionListener()
                                   {
                                       public void actionPerformed( ActionEvent ae )
                                       {
                                           onButtonLoad();
                                       }
                                   } );
        _loadbutton.setEnabled( false );

        _eventmodel = new ReplayTableModel();
        _eventtable = new JTable( _eventmodel );
        _eventtable.setPreferredScrollableViewportSize( new Dimension( 900, 150 ) );
        _eventtable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        initColumnSizes( _eventtable, _eventmodel );
        JScrollPane scrollevents = new JScrollPane( _eventtable );
        scrollevents.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );

        _eventselectionmodel = _eventtable.getSelectionModel();
        _eventselectionmodel.addListSelectionListener( new ListSelectionListener()
                                                  {
                                                      public void valueChanged( ListSelectionEvent e )
                                                      {
                                                          onEventTableValueChanged( e );
                                                      }
                                                  } );

        // add listener for user mouse-click events
        _eventtable.addMouseListener( new MouseAdapter()
                                      {
                                          public void mouseClicked( MouseEvent e )
                                          {
                                              // The first click of a double-click has already
                                              // selected the row, so _currentIndex names the
                                              // clicked event. Its breakpoint is toggled, and
                                              // loadEvents redraws the O markers.
                                              if( e.getClickCount() == 2 )
                                              {
                                                  if( breakpoints.contains( new Integer( _currentIndex ) ) )
                                                      breakpoints.removeElement( new Integer( _currentIndex ) );
                                                  else
                                                      breakpoints.add( new Integer( _currentIndex ) );
                                                  loadEvents();
                                              }
                                          }
                                      } );

        _propertymodel = new PropertyTableModel();
        _propertytable = new JTable( _propertymodel );
        _propertytable.setPreferredScrollableViewportSize( new Dimension( 500, 80 ) );
        _propertytable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        initColumnSizes( _propertytable, _propertymodel );
        JScrollPane scrollproperties = new JScrollPane( _propertytable );
        _propertyselectionmodel = _propertytable.getSelectionModel();
        _propertyselectionmodel.addListSelectionListener( new ListSelectionListener()
                                                      {
                                                          public void valueChanged( ListSelectionEvent e )
                                                          {
                                                              onPropertyTableValueChanged( e );
                                                          }
                                                      } );
        // add listener for user mouse-click events
        _propertytable.addMouseListener( new MouseAdapter()
                                         {
                                             public void mouseClicked( MouseEvent e )
                                             {
                                                 if( e.getClickCount() == 2 )
                                                 {
                                                     // Shows the full value of the selected property in a
                                                     // message box.
                                                     infoMsg( _currentPropertyValue );
                                                     System.out.println( " double click" + _currentPropertyValue );
                                                 }
                                             }
                                         } );

        JSplitPane splitter = new JSplitPane( JSplitPane.VERTICAL_SPLIT, scrollevents, scrollproperties );
        splitter.setDividerLocation( 0.5 );

        JPanel lowerleftpanel = new JPanel();
        lowerleftpanel.setLayout( new FlowLayout() );
        lowerleftpanel.add( _loadbutton );
        JPanel lowerpanel = new JPanel();
        lowerpanel.setLayout( new BorderLayout() );
        lowerpanel.add( lowerleftpanel, BorderLayout.WEST );

        JPanel mainpanel = new JPanel();
        mainpanel.setLayout( new BorderLayout() );
        mainpanel.add( splitter, BorderLayout.CENTER );
        mainpanel.add( lowerpanel, BorderLayout.SOUTH );
        mainpanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder( "Events" ),
                             BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) ) );

        return mainpanel;
    }

    /**
     * Lays out the date/time fields and the type lists on a grid. Columns 1 and 2 hold the
     * available list, column 3 the four move buttons stacked in rows 3 to 6, and columns 4 and 5
     * the selected list. Both lists span four rows beside the buttons. Text typed in the fields
     * has no effect until Apply.
     */
    private JPanel makeFilterPanel()
    {
        _clearbutton = new JButton( "Clear" );
        _clearbutton.addActionListener( new ActionListener()
                                        {
                                            public void actionPerformed( ActionEvent ae )
                                            {
                                                onButtonClear();
                                            }
                                        } );
        _applybutton = new JButton( "Apply" );
        _applybutton.addActionListener( new ActionListener()
                                        {
                                            public void actionPerformed( ActionEvent ae )
                                            {
                                                onButtonApply();
                                            }
                                        } );
        _addallbutton = new JButton( ">>" );
        _addallbutton.addActionListener( new ActionListener()
                                         {
                                             public void actionPerformed( ActionEvent ae )
                                             {
                                                 onButtonAddAll();
                                             }
                                         } );
        _addonebutton = new JButton( " >" );
        _addonebutton.addActionListener( new ActionListener()
                                         {
                                             public void actionPerformed( ActionEvent ae )
                                             {
                                                 onButtonAddOne();
                                             }
                                         } );
        _droponebutton = new JButton( " <" );
        _droponebutton.addActionListener( new ActionListener()
                                          {
                                              public void actionPerformed( ActionEvent ae )
                                              {
                                                  onButtonDropOne();
                                              }
                                          } );
        _dropallbutton = new JButton( "<<" );
        _dropallbutton.addActionListener( new ActionListener()
                                          {
                                              public void actionPerformed( ActionEvent ae )
                                              {
                                                  onButtonDropAll();
                                              }
                                          } );

        JLabel labelrealdtime = new JLabel( " Real Date/Time ", SwingConstants.LEFT );
        JLabel labelgamedtime = new JLabel( " Game Date/Time ", SwingConstants.LEFT );
        JLabel labelevents = new JLabel( " Event Types ", SwingConstants.LEFT );
        JLabel labelrealfrom = new JLabel( " From ", SwingConstants.LEFT );
        JLabel labelrealto = new JLabel( " To ", SwingConstants.LEFT );
        JLabel labelgamefrom = new JLabel( " From ", SwingConstants.LEFT );
        JLabel labelgameto = new JLabel( " To ", SwingConstants.LEFT );
        JLabel labelavailable = new JLabel( " Available ", SwingConstants.LEFT );
        JLabel labelselected = new JLabel( " Selected ", SwingConstants.LEFT );
        _fromrealdtimetext = new JTextField( 20 );
        _torealdtimetext = new JTextField( 20 );
        _fromgamedtimetext = new JTextField( 20 );
        _togamedtimetext = new JTextField( 20 );
        _torealdtimetext.setToolTipText( "DD MMM YYYY hh:mm:ss (e.g. 01 Jan 2003 18:00:00)" );
        _fromrealdtimetext.setToolTipText( "DD MMM YYYY hh:mm:ss (e.g. 01 Jan 2003 18:00:00)" );
        _fromgamedtimetext.setToolTipText( "DD MMM YYYY hh:mm:ss (e.g. 01 Jan 2003 18:00:00)" );
        _togamedtimetext.setToolTipText( "DD MMM YYYY hh:mm:ss (e.g. 01 Jan 2003 18:00:00)" );

        _availablemodel = new DefaultListModel();
        _availablelist = new JList( _availablemodel );
        JScrollPane scrollavailablelist = new JScrollPane( _availablelist );
        scrollavailablelist.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
        scrollavailablelist.setMinimumSize( new Dimension( 200, 100 ) );
        scrollavailablelist.setPreferredSize( new Dimension( 200, 120 ) );
        _selectedmodel = new DefaultListModel();
        _selectedlist = new JList( _selectedmodel );
        JScrollPane scrollselectedlist = new JScrollPane( _selectedlist );
        scrollselectedlist.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
        scrollselectedlist.setMinimumSize( new Dimension( 200, 100 ) );
        scrollselectedlist.setPreferredSize( new Dimension( 200, 120 ) );

        JPanel panelavailable = new JPanel();
        panelavailable.setLayout( new BorderLayout() );
        panelavailable.add( scrollavailablelist, BorderLayout.CENTER );
        JPanel panelselected = new JPanel();
        panelselected.setLayout( new BorderLayout() );
        panelselected.add( scrollselectedlist, BorderLayout.CENTER );

        JPanel panelmiddle = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        panelmiddle.setLayout( gridbag );

        c.insets = new Insets( 3, 3, 3, 3 );
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        gridbag.setConstraints( labelrealdtime, c );
        panelmiddle.add( labelrealdtime );

        c.gridx = 1;
        c.gridy = 0;
        gridbag.setConstraints( labelrealfrom, c );
        panelmiddle.add( labelrealfrom );

        c.gridx = 2;
        c.gridy = 0;
        gridbag.setConstraints( _fromrealdtimetext, c );
        panelmiddle.add( _fromrealdtimetext );

        c.gridx = 4;
        c.gridy = 0;
        gridbag.setConstraints( labelrealto, c );
        panelmiddle.add( labelrealto );

        c.gridx = 5;
        c.gridy = 0;
        gridbag.setConstraints( _torealdtimetext, c );
        panelmiddle.add( _torealdtimetext );

        //  GameDTime
        c.gridx = 0;
        c.gridy = 1;
        gridbag.setConstraints( labelgamedtime, c );
        panelmiddle.add( labelgamedtime );

        c.gridx = 1;
        c.gridy = 1;
        gridbag.setConstraints( labelgamefrom, c );
        panelmiddle.add( labelgamefrom );

        c.gridx = 2;
        c.gridy = 1;
        gridbag.setConstraints( _fromgamedtimetext, c );
        panelmiddle.add( _fromgamedtimetext );

        c.gridx = 4;
        c.gridy = 1;
        gridbag.setConstraints( labelgameto, c );
        panelmiddle.add( labelgameto );

        c.gridx = 5;
        c.gridy = 1;
        gridbag.setConstraints( _togamedtimetext, c );
        panelmiddle.add( _togamedtimetext );

        //  labels
        c.gridx = 1;
        c.gridy = 2;
        // gridwidth and gridheight stay set in the shared constraints object, so each change
        // carries over to the following components until it is set again.
        c.gridwidth = 2;
        c.gridheight = 1;
        gridbag.setConstraints( labelavailable, c );
        panelmiddle.add( labelavailable );

        c.gridx = 4;
        c.gridy = 2;
        gridbag.setConstraints( labelselected, c );
        panelmiddle.add( labelselected );

        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = 1;
        c.gridheight = 1;
        gridbag.setConstraints( labelevents, c );
        panelmiddle.add( labelevents );

        c.gridx = 1;
        c.gridy = 3;
        c.gridwidth = 2;
        c.gridheight = 4;
        gridbag.setConstraints( panelavailable, c );
        panelmiddle.add( panelavailable );

        c.gridx = 4;
        c.gridy = 3;
        gridbag.setConstraints( panelselected, c );
        panelmiddle.add( panelselected );

        c.gridx = 3;
        c.gridy = 3;
        c.gridwidth = 1;
        c.gridheight = 1;
        gridbag.setConstraints( _addallbutton, c );
        panelmiddle.add( _addallbutton );

        c.gridx = 3;
        c.gridy = 4;
        gridbag.setConstraints( _addonebutton, c );
        panelmiddle.add( _addonebutton );

        c.gridx = 3;
        c.gridy = 5;
        gridbag.setConstraints( _droponebutton, c );
        panelmiddle.add( _droponebutton );

        c.gridx = 3;
        c.gridy = 6;
        gridbag.setConstraints( _dropallbutton, c );
        panelmiddle.add( _dropallbutton );

        // add clear and apply buttons
        JPanel southPanel = new JPanel();
        southPanel.setLayout( new FlowLayout() );
        southPanel.add( _clearbutton );
        southPanel.add( _applybutton );
        JPanel midlowerpanel = new JPanel();
        midlowerpanel.setLayout( new BorderLayout() );
        midlowerpanel.add( southPanel, BorderLayout.WEST );

        // checkboxes, log count
        JPanel checkPanel = new JPanel();
        checkPanel.setLayout( new FlowLayout() );
        _loadingCheckBox = new JCheckBox( "Hide Load Events" );
        // Both checkboxes start selected, so loader and attack events are hidden. loadEvents reads
        // them on each run, so a change shows only after the next reload.
        _loadingCheckBox.setSelected( true );
        checkPanel.add( _loadingCheckBox );
        _attacksCheckBox = new JCheckBox( "Hide AttackTriggers" );
        _attacksCheckBox.setSelected( true );
        checkPanel.add( _attacksCheckBox );
        checkPanel.add( new JLabel( " Display last " ) );
        // loadEvents parses this text as an integer; "001" gives 1, so only the newest log file is
        // shown at first.
        _logCount = new JTextField( "001" );
        checkPanel.add( _logCount );
        checkPanel.add( new JLabel( " log files. " ) );

        JPanel panelcenter = new JPanel();
        panelcenter.setLayout( new BorderLayout() );
        panelcenter.add( panelmiddle, BorderLayout.NORTH );
        panelcenter.add( checkPanel, BorderLayout.CENTER );
        panelcenter.add( midlowerpanel, BorderLayout.SOUTH );

        JPanel mainpanel = new JPanel();
        mainpanel.setLayout( new BorderLayout() );
        mainpanel.add( panelcenter, BorderLayout.WEST );
        mainpanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder( "Filter" ),
                             BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) ) );

        return mainpanel;
    }

    private JPanel makeButtonPanel()
    {
        // Close button, at bottom of GUI
        _closebutton = new JButton( "Close" );
        _closebutton.addActionListener( new ActionListener()
                                        {
                                            public void actionPerformed( ActionEvent ae )
                                            {
                                                onButtonClose();
                                            }
                                        } );

        JPanel bottommainpanel1 = new JPanel();
        bottommainpanel1.setLayout( new FlowLayout() );
        bottommainpanel1.add( _closebutton );
        JPanel bottommainpanel2 = new JPanel();
        bottommainpanel2.setLayout( new BorderLayout() );
        bottommainpanel2.add( bottommainpanel1, BorderLayout.EAST );
        return bottommainpanel2;
    }

    /**
     * Selecting row 0 fires the selection listener, which fills the property table and sets
     * _currentIndex. On an empty table nothing is selected and both stay as they were.
     */
    private void selectDefaults()
    {
        if( _eventmodel.getRowCount() > 0 )
            _eventtable.setRowSelectionInterval( 0, 0 );
    }

    /**
     * Sets each column's minimum width to the wider of its header and the model's sample long
     * value, each measured with the renderer the table would use. Only as many columns as
     * longValues has entries are sized.
     */
    private void initColumnSizes( JTable table, StdTableModel model )
    {
        // minimum column width is the wider of the header and the longest sample value
        Object[] longValues = model.longValues();
        Component comp = null;
        TableColumn column = null;
        TableCellRenderer headerrenderer = table.getTableHeader().getDefaultRenderer();
        for( int i = 0; i < longValues.length; i++ )
        {
            column = table.getColumnModel().getColumn( i );
            comp = headerrenderer.getTableCellRendererComponent(
                       null, column.getHeaderValue(), false, false, 0, 0 );
            int headerWidth = comp.getPreferredSize().width;

            comp = table.getDefaultRenderer( model.getColumnClass( i ) ).
                   getTableCellRendererComponent(
                       table, longValues[i], false, false, 0, i );
            int cellWidth = comp.getPreferredSize().width;

            column.setMinWidth( Math.max( headerWidth, cellWidth ) );
        }
    }

    /**
     * Rebuilds the available-type list and the event table from every log event in order. index
     * counts all events, shown or not, so it is the event's position in the log list; indexList
     * keeps it for each shown row. An event is shown when it passes both hide checkboxes, the
     * log-count and date/time ranges, and the selected types. Column 6 marks the next event with
     * => (=O> if it also has a breakpoint), other breakpoints with O, passed events with a dot and
     * later events with a blank.
     */
    private void loadEvents()
    {
        String eventrealdtime = "";
        String eventgamedtime = "";
        String eventtype = "";
        String eventname = "";
        String eventsubtype = "";
        int index = -1;
        // The list is cleared so it holds only the types found in this pass; any highlighted entry
        // in it is lost.
        _availablemodel.clear();

        // get events from selected items only
        Object[] selectedarray = _selectedmodel.toArray();

        // Sized for every event because the number shown is not known until the loop ends; it is
        // trimmed to cnt rows afterwards.
        Object[][] rowData = new Object[_playerstat.logEventsSize()][7];
        int cnt = 0;
        Iterator iter = _playerstat.logEventsIterator();
        indexList.removeAllElements();
        int logFileCount = 1;
        try
        {
            // If the field is not an integer, the count stays 1 and the warning appears on every
            // reload until the field is corrected. The log-count check keeps events whose log file
            // number is greater than _lastLogFile minus this count: with _lastLogFile 7 and count
            // 3, files 5, 6 and 7 pass.
            logFileCount = Integer.parseInt( _logCount.getText() );
        }
        catch( NumberFormatException fail )
        {
            warningMsg( "Log count must be an integer." );
        }

        while( iter.hasNext() )
        {
            index++;
            LogEvent le = ( LogEvent )( iter.next() );
            // The display strings are turned back into stored form with convertFromDisplay for the
            // range checks. Those checks compare strings as text, and both bounds are inclusive.
            eventrealdtime = CustomDateTime.convertToDisplay( le.getDTimeReal() );
            eventgamedtime = CustomDateTime.convertToDisplay( le.getDTimeGame() );
            eventtype = le.getEventType();
            eventname = le.getEventName();
            if( le.getSubTypeValue() != null )
                eventsubtype = le.getEventSubType() + " : " + le.getSubTypeValue();
            else
                eventsubtype = le.getEventSubType();
            // populate available list regardless of attacks option/filter
            if( !_availablemodel.contains( eventtype ) )
                _availablemodel.addElement( eventtype );

            // check options and filter for data:
            if( ( !( _loadingCheckBox.isSelected() && le.isLoader() ) )
                    && ( !( _attacksCheckBox.isSelected() && le.isAttack() ) ) )
            {
                // check log count and date/time ranges:
                if( ( le.getIndex() > _lastLogFile - logFileCount ) &&
                        ( ( _filterfromrealdtime.equals( "" ) )
                          || ( _filterfromrealdtime.compareTo( CustomDateTime.convertFromDisplay( eventrealdtime ) ) <= 0 ) )
                        && ( ( _filtertorealdtime.equals( "" ) ) || ( _filtertorealdtime.compareTo( CustomDateTime.convertFromDisplay( eventrealdtime ) ) >= 0 ) )
                        && ( ( _filterfromgamedtime.equals( "" ) ) || ( _filterfromgamedtime.compareTo( CustomDateTime.convertFromDisplay( eventgamedtime ) ) <= 0 ) )
                        && ( ( _filtertogamedtime.equals( "" ) ) || ( _filtertogamedtime.compareTo( CustomDateTime.convertFromDisplay( eventgamedtime ) ) >= 0 ) ) )
                {
                    // lastly check agains selection filter, if any:
                    boolean record = true;
                    // An empty selected list lets every type through; otherwise the type must
                    // equal one of the entries exactly.
                    if( selectedarray.length > 0 )
                    {
                        record = false;
                        for( int i = 0; i < selectedarray.length; i++ )
                        {
                            if( eventtype.equals( selectedarray[i] ) )
                            {
                                record = true;
                                break;
                            }
                        }
                    }
                    if( record )
                    {
                        rowData[cnt][0] = eventrealdtime;
                        rowData[cnt][1] = eventgamedtime;
                        rowData[cnt][2] = eventtype;
                        rowData[cnt][3] = eventname;
                        rowData[cnt][5] = le.getEventCash();
                        rowData[cnt][4] = eventsubtype;

                        // index == _last + 1 is the next event. _selectThis records its row for
                        // scrolling; if that event is filtered out, no row gets the arrow and
                        // _selectThis keeps its earlier value.
                        if( index == _last + 1 ) // start
                        {
                            if( breakpoints.contains( new Integer( index ) ) )
                                rowData[cnt][6] = "=O>";
                            else
                                rowData[cnt][6] = "=>";
                            _selectThis = cnt;
                        }
                        else if( breakpoints.contains( new Integer( index ) ) )
                            rowData[cnt][6] = "O";
                        else if( index <= _last )
                            rowData[cnt][6] = ".";
                        else
                            rowData[cnt][6] = " ";
                        // cnt and indexList grow together, so row cnt of the table maps to the
                        // index added next.
                        cnt++;

                        indexList.add( new Integer( index ) );
                    }
                }
            }
        }
        // Copies only the filled rows, so the model's row count equals the number of shown events.
        Object[][] finalRowData = new Object[cnt][7];
        for( int i = 0; i < cnt; i++ )
        {
            for( int j = 0; j < 7; j++ )
            {
                finalRowData[i][j] = rowData[i][j];
            }
        }

        _eventmodel.setData( finalRowData );

        _eventtable.invalidate();

        // After each rebuild the selection returns to the first row, which also resets the
        // property table and _currentIndex.
        selectDefaults();
    }

    /**
     * Ignores intermediate events while the selection is still adjusting. It maps the selected row
     * to its log position through indexList, records that for breakpoint toggling and shows its
     * properties. Load is enabled only for a controlevent with subtype savetrigger or a gameEvent
     * with subtype saveFile. When the selection is empty, the button keeps its previous state.
     */
    private void onEventTableValueChanged( ListSelectionEvent e )
    {
        ListSelectionModel selectionmodel = ( ListSelectionModel )( e.getSource() );
        if( !( e.getValueIsAdjusting() ) )
        {
            boolean loadable = false;
            if( !( selectionmodel.isSelectionEmpty() ) )
            {
                int selectedrow = selectionmodel.getMinSelectionIndex();
                int index = ( ( Integer )indexList.get( selectedrow ) ).intValue();
                _currentIndex = index;
                loadProperties( index );
                LogEvent le = _playerstat.getLogEventAt( index );
                if( le.getEventType().equals( "controlevent" ) )
                    loadable = le.getEventSubType().equals( "savetrigger" );
                else if( le.getEventType().equals( "gameEvent" ) )
                    loadable = le.getEventSubType().equals( "saveFile" );
                _loadbutton.setEnabled( loadable );
            }
        }
    }

    /**
     * Keeps the value column of the selected property for the double-click message; with no
     * selection the previous value is left in place.
     */
    private void onPropertyTableValueChanged( ListSelectionEvent e )
    {
        int selectedrow = _propertyselectionmodel.getMinSelectionIndex();
        if( selectedrow >= 0 )
            _currentPropertyValue = ( ( String )_propertymodel.getValueAt( selectedrow, 1 ) );
    }

    /**
     * Fills one row per property name from the event's iterator, with the value looked up by
     * getData. For a null event the property table keeps its previous rows.
     */
    private void loadProperties( int index )
    {
        String name = "";
        String data = "";
        LogEvent le = _playerstat.getLogEventAt( index );
        if( le != null )
        {
            Object[][] rowData = new Object[le.size()][2];
            int i = 0;
            Iterator iter = le.propertyIterator();
            while( iter.hasNext() )
            {
                name = ( String )( iter.next() );
                data = le.getData( name );
                rowData[i][0] = name;
                rowData[i][1] = data;
                i++;
            }
            _propertymodel.setData( rowData );
            _propertytable.invalidate();
        }
    }

    public void showDialog()
    {
        setVisible( true );
    }

    /**
     * Starts the configured saved-game program for the selected save event with four arguments:
     * the campaign name, the absolute path of the file named by getSDFName in the log directory,
     * the absolute user directory, and the absolute save file path. The event's saveFile property
     * gives that path relative to the user directory. passthrough is the quoted command line and
     * is only printed.
     */
    private void onButtonLoad()
    {
        if( !( _eventselectionmodel.isSelectionEmpty() ) )
        {
            int selectedrow = _eventselectionmodel.getMinSelectionIndex();
            int index = ( ( Integer )indexList.get( selectedrow ) ).intValue();
            String savedGamePath = _playerstat.getLogEventAt( index ).getData( "saveFile" );

            // command line for the saved-game program
            String savedGameProg = CampaignResource.instance().getSavedGameProg();
            String sdfPath = _playerstat.getLogDirectory() + "/" + _playerstat.getSDFName();
            String sdfName = new File( sdfPath ).getAbsolutePath();
            String userSavedGamePath = _playerstat.getUserDirectory() + "/" + savedGamePath;
            userSavedGamePath = new File( userSavedGamePath ).getAbsolutePath();
            String userDir = new File( _playerstat.getUserDirectory() ).getAbsolutePath();

            String passthrough = savedGameProg + " " + Helper.wrapQuotes( _playerstat.getCampaignName() ) + " "
                                 + Helper.wrapQuotes( sdfName ) + " "
                                 + Helper.wrapQuotes( userDir ) + " "
                                 + Helper.wrapQuotes( userSavedGamePath );

            System.out.println( "CMD: " + passthrough );
            // The program setting is split on whitespace, so a setting with extra words becomes
            // separate arguments, while each of the four added values stays one argument even if
            // it contains spaces. The process runs on a new thread so that reading its output does
            // not block the dialog.
            Vector argv = new Vector( java.util.Arrays.asList( savedGameProg.trim().split( "\\s+" ) ) );
            argv.add( _playerstat.getCampaignName() );
            argv.add( sdfName );
            argv.add( userDir );
            argv.add( userSavedGamePath );
            new Thread( () -> runCommand( ( String[] )argv.toArray( new String[0] ) ) ).start();
        }
    }

    /**
     * Adds every available type that is not yet selected, in the available list's order. The table
     * is not reloaded until Apply or another call to loadEvents.
     */
    private void onButtonAddAll()
    {
        Object[] orig = _availablemodel.toArray();
        for( int i = 0; i < orig.length; i++ )
        {
            if( !( _selectedmodel.contains( orig[i] ) ) )
                _selectedmodel.addElement( orig[i] );
        }
    }

    /**
     * Copies each highlighted available type to the selected list, skipping types that are already
     * there.
     */
    private void onButtonAddOne()
    {
        int selectedrow[] = _availablelist.getSelectedIndices();
        for( int i = 0; i < selectedrow.length; i++ )
        {
            if( !( _selectedmodel.contains( _availablemodel.elementAt( selectedrow[i] ) ) ) )
                _selectedmodel.addElement( _availablemodel.elementAt( selectedrow[i] ) );
        }
    }

    /**
     * Indices are removed from the highest down, because removing a lower one first shifts the
     * later ones. With rows 1 and 3 selected, removing 1 first would make the original row 4 sit
     * at index 3.
     */
    private void onButtonDropOne()
    {
        int selectedrow[] = _selectedlist.getSelectedIndices();
        // make sure to work from last to first
        for( int i = selectedrow.length - 1; i >= 0; i-- )
        {
            _selectedmodel.removeElementAt( selectedrow[i] );
        }
    }

    private void onButtonDropAll()
    {
        _selectedmodel.clear();
    }

    /**
     * Empties the four fields and the selected types. The stored filter strings and the table stay
     * as they are until Apply runs.
     */
    private void onButtonClear()
    {
        _fromrealdtimetext.setText( "" );
        _torealdtimetext.setText( "" );
        _fromgamedtimetext.setText( "" );
        _togamedtimetext.setText( "" );
        _selectedmodel.clear();
    }

    /**
     * All four fields are checked before any filter is stored, so an invalid entry leaves every
     * earlier filter in effect. A valid set replaces all four bounds and reloads the table.
     */
    private void onButtonApply()
    {
        if( ( isValidOrBlankDTimeString( _fromrealdtimetext.getText() ) )
                && ( isValidOrBlankDTimeString( _torealdtimetext.getText() ) )
                && ( isValidOrBlankDTimeString( _fromgamedtimetext.getText() ) )
                && ( isValidOrBlankDTimeString( _togamedtimetext.getText() ) ) )
        {
            _filterfromrealdtime = CustomDateTime.convertFromDisplay( _fromrealdtimetext.getText() );
            _filtertorealdtime = CustomDateTime.convertFromDisplay( _torealdtimetext.getText() );
            _filterfromgamedtime = CustomDateTime.convertFromDisplay( _fromgamedtimetext.getText() );
            _filtertogamedtime = CustomDateTime.convertFromDisplay( _togamedtimetext.getText() );
            loadEvents();
        }
        else
            warningMsg( "Invalid date/time specified. Please amend.\nThe correct format is:\n    DD MMM YYYY hh:mm:ss\ne.g.\n    01 Jan 2003 18:00:00" );
    }

    /**
     * Closing hides and disposes the dialog, which matches what DISPOSE_ON_CLOSE does for the
     * window's own close control.
     */
    private void onButtonClose()
    {
        setVisible( false );
        dispose();
    }

    /**
     * Accepts a blank field as well as a string that CustomDateTime reports as a valid date/time.
     */
    private boolean isValidOrBlankDTimeString( String datetimestring )
    {
        return ( CustomDateTime.isValidDTimeString( datetimestring ) || ( datetimestring.equals( "" ) ) );
    }

    /**
     * The message helpers show modal boxes positioned over this dialog.
     */
    public void errorMsg( String msg )
    {
        JOptionPane.showMessageDialog( this, msg, "Error",
                                       JOptionPane.ERROR_MESSAGE );
    }

    public void warningMsg( String msg )
    {
        JOptionPane.showMessageDialog( this, msg, "Warning",
                                       JOptionPane.WARNING_MESSAGE );
    }

    public void infoMsg( String msg )
    {
        JOptionPane.showMessageDialog( this, msg, "Information",
                                       JOptionPane.INFORMATION_MESSAGE );
    }

    /**
     * Surrounds the text with double quotes; quotes inside the text are not escaped.
     */
    private static String wrapQuotes( String strg )
    {
        return "\"" + strg + "\"";
    }

    /**
     * Starts the process with its error stream merged into standard output and prints each line
     * until the process closes its output, so the thread lasts as long as the child keeps that
     * stream open. An IOException, such as a program that cannot be started, shows an error box
     * with the command joined by spaces. Both readers are closed in finally, and an error while
     * closing is ignored.
     */
    private void runCommand( String[] cmd )
    {
        BufferedReader stdInput = null;
        BufferedReader stdError = null;
        try
        {
            Process child = new ProcessBuilder( cmd ).redirectErrorStream( true ).start();
            stdInput = new BufferedReader(
                new InputStreamReader( child.getInputStream() ) );
            stdError = new BufferedReader(
                new InputStreamReader( child.getErrorStream() ) );

            // read the output from the command, its errors merged in, so that neither pipe fills
            System.out.println( "Here is the standard output of the command:\n" );
            String s = null;
            while( ( s = stdInput.readLine() ) != null )
            {
                System.out.println( s );
            }

            // read any errors from the attempted command
            System.out.println( "Here is the standard error of the command (if any):\n" );
            while( ( s = stdError.readLine() ) != null )
            {
                System.out.println( s );
            }
        }
        catch( IOException ioe )
        {
            errorMsg( "Error encountered executing:\n\n" + String.join( " ", cmd ) );
        }
        finally
        {
            try
            {
                if( stdInput != null )
                    stdInput.close();
                if( stdError != null )
                    stdError.close();
            }
            catch( IOException ioe )
            {
            }
        }
    }
}
