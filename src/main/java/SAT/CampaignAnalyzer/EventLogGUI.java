/*
 * Modal Swing dialog that lists one player's logged events in a table, filters them, shows the
 * properties of the selected event, and can start an external program to reopen a saved game. The
 * constructor builds the panels, then calls loadEvents. loadEvents walks the PlayerStatus event
 * iterator and applies the hide checkboxes, the log-file window, the date bounds and the selected
 * event types, then hands the remaining rows to the event table model. indexList links each event
 * table row back to that event's position in the iterator, and both event-row handlers use it to
 * fetch the LogEvent. Changes to filter text, type lists and checkboxes take effect only when
 * Apply runs loadEvents again.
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
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Holds the widgets, the active filter bounds and the row-to-event map; all later work happens in
 * Swing listener callbacks registered while the panels are built.
 */
public class EventLogGUI extends JDialog
{

//*****************************************************************************
// Data
//*****************************************************************************

  private String      _currentPropertyValue = null        ;

	/**
	 * Raw text of the four date/time inputs; they are read, validated and converted only when
	 * Apply is pressed.
	 */
	private JTextField  _fromrealdtimetext    = null             ;
	private JTextField  _torealdtimetext      = null             ;
	private JTextField  _fromgamedtimetext    = null             ;
	private JTextField  _togamedtimetext      = null             ;

	/**
	 * The available list is rebuilt by every loadEvents with each event type seen, while the
	 * selected list holds the user's chosen types and survives reloads; an empty selected list
	 * means no type filtering.
	 */
	private DefaultListModel _availablemodel      = null             ;
	private JList            _availablelist       = null             ;
	private DefaultListModel _selectedmodel       = null             ;
	private JList            _selectedlist        = null             ;

	/**
	 * Upper table of filtered events, one row per kept event, whose row numbers index indexList.
	 */
	private JTable           _eventtable          = null             ;
	private EventTableModel  _eventmodel          = null             ;
	/**
	 * Selection model of the event table; onButtonLoad reads its minimum selected row, which
	 * single-selection mode makes the only one.
	 */
	private ListSelectionModel _eventselectionmodel = null           ;

	/**
	 * Lower table showing the name/value pairs of the event last selected above.
	 */
	private JTable             _propertytable       = null           ;
	private PropertyTableModel _propertymodel       = null           ;
	private ListSelectionModel _propertyselectionmodel = null        ;

	private JButton     _loadbutton           = null             ;
	private JButton     _clearbutton          = null             ;
	private JButton     _applybutton          = null             ;
	private JButton     _closebutton          = null             ;
	private JButton     _addallbutton         = null             ;
	private JButton     _addonebutton         = null             ;
	private JButton     _droponebutton        = null             ;
	private JButton     _dropallbutton        = null             ;
	/**
	 * Both hide checkboxes start checked, so loader and attack events are left out of the first
	 * load.
	 */
	private JCheckBox   _loadingCheckBox      = null             ;
	private JCheckBox   _attacksCheckBox      = null             ;

	private JFrame      _frame                = null             ;
	private CampaignAnalyzerCtl _control      = null             ;
	/**
	 * Source of all events and of the directories and names used to build the saved-game command
	 * line.
	 */
	private PlayerStatus _playerstat          = null             ;

	/**
	 * Active date bounds in the form returned by CustomDateTime.convertFromDisplay; an empty
	 * string disables that bound, and they change only through a successful Apply.
	 */
	private String       _filterfromrealdtime = ""               ;
	private String       _filtertorealdtime   = ""               ;
	private String       _filterfromgamedtime = ""               ;
	private String       _filtertogamedtime   = ""               ;

  /**
   * Entry r holds the iterator position of the event shown in table row r; loadEvents rebuilds it
   * together with the table data so the two stay in step.
   */
  private Vector       indexList            = new Vector()     ;
  /**
   * Highest log index taken from PlayerStatus at construction; loadEvents counts the log-file
   * window back from it, and nothing here refreshes it afterwards.
   */
  private int          _lastLogFile                            ;
  private JTextField   _logCount = null;

//*****************************************************************************
// Construction & Initialisation
//*****************************************************************************

	public EventLogGUI(JFrame frame,CampaignAnalyzerCtl ctl,PlayerStatus ps)
  {

		// The final true makes the dialog modal, so showDialog blocks its caller until the dialog
		// is closed.
		super(frame,"Event Log Analyzer ["+
								ps.getName()+
								"]",true);

    _frame  = frame;
    _control = ctl;
    _playerstat = ps;
    _lastLogFile = ps.getLastIndex() ;
		
    init();

    // Events load only after init because loadEvents reads the list models, checkboxes, log count
    // field and tables built there; the first load runs with no date bounds and no type selection.
    loadEvents();

  }

//*****************************************************************************

	private void init()
  {

    // Without an owner frame the dialog keeps its default location.
    if(_frame != null)
    {
      Dimension framesize = _frame.getSize();
      Point     framepos  = _frame.getLocation();

      // Offsets the dialog by a quarter of the frame's size: a frame at (100,50) sized 800x600
      // places the dialog at (300,200).
      int       px        = framepos.x + framesize.width  / 4;
      int       py        = framepos.y + framesize.height / 4;

      setLocation(px,py);
    }

    JPanel top     = makeEventPanel();
    JPanel middle  = makeFilterPanel();
    JPanel bottom  = makeButtonPanel();

		// Event and property tables fill the top half of the split and the filter controls the
		// bottom, with the Close button placed below the split.
		JSplitPane s = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
																	top,
																	middle);
		
		s.setDividerLocation(0.5);
		
    Container contentpane = getContentPane();

    contentpane.setLayout(new BorderLayout());

		contentpane.add(s,"Center");
    contentpane.add(bottom,"South");

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    // pack sizes the dialog from the preferred sizes of its content, including the viewport sizes
    // set on both tables.
    pack();
  }

//*****************************************************************************

	private JPanel makeEventPanel()
  {

    _loadbutton = new JButton("Load Saved Game");
    
    _loadbutton.addActionListener(new ActionListener()
    {
			public void actionPerformed(ActionEvent evt)
      {
        onButtonLoad();
      }
    });

		// Load stays disabled until onEventTableValueChanged finds that the selected event is a
		// save point.
		_loadbutton.setEnabled(false);
		
		_eventmodel              = new EventTableModel();
		_eventtable              = new JTable(_eventmodel);

		_eventtable.setPreferredScrollableViewportSize(new Dimension(900,150));
	  // Single selection lets the handlers treat the minimum selection index as the one selected
	  // row.
	  _eventtable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Runs after the JTable is built from the model, because initColumnSizes looks each column
		// up in the table's column model.
		initColumnSizes(_eventtable,_eventmodel);

		JScrollPane eventscroll  = new JScrollPane(_eventtable);

		eventscroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		_eventselectionmodel     = _eventtable.getSelectionModel();

		// Each settled selection change reloads the property table and re-decides whether Load is
		// enabled.
		_eventselectionmodel.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent evt)
      {
        onEventTableValueChanged(evt);
      }

		});

    // double click shows the selected property value
    MouseAdapter mouseListener = new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
						// Shows _currentPropertyValue, which comes from the property table, not
						// from the clicked event row.
						if (e.getClickCount() == 2)
								{
										infoMsg(_currentPropertyValue);
										System.out.println(" double click" + _currentPropertyValue);
								}
				}
		};
		_eventtable.addMouseListener( mouseListener );
    
		_propertymodel              = new PropertyTableModel();
		_propertytable              = new JTable(_propertymodel);

		_propertytable.setPreferredScrollableViewportSize(new Dimension(500,80));
	  _propertytable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    
		initColumnSizes(_propertytable,_propertymodel);

		JScrollPane propertyscroll  = new JScrollPane(_propertytable);

		
		_propertyselectionmodel     = _propertytable.getSelectionModel();

		// Property selection only records the chosen value; nothing else in the dialog changes.
		_propertyselectionmodel.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent evt)
      {
        onPropertyTableValueChanged(evt);
      }

		});

    MouseAdapter propertyListener = new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
						// JTable changes the selection on mouse press, so by the time the double
						// click is reported the listener above has already stored the clicked
						// row's value.
						if (e.getClickCount() == 2)
								{
										infoMsg(_currentPropertyValue);
										System.out.println(" double click" + _currentPropertyValue);
								}
				}
		};
		_propertytable.addMouseListener( propertyListener );
    
		// Inner split stacks the event table over the property table, each half in its own scroll
		// pane.
		JSplitPane p = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
																	eventscroll,
																	propertyscroll);

    p.setDividerLocation(0.5);
    
    JPanel buttonpanel       = new JPanel();
    buttonpanel.setLayout(new FlowLayout());
    buttonpanel.add(_loadbutton);

    JPanel loadpanel         = new JPanel();
    loadpanel.setLayout(new BorderLayout());
    loadpanel.add(buttonpanel,"West");
 
		JPanel outerpanel         = new JPanel();

		outerpanel.setLayout(new BorderLayout());
    
    outerpanel.add(p,"Center");
    outerpanel.add(loadpanel,"South");
    
		outerpanel.setBorder(BorderFactory.createCompoundBorder
												 (BorderFactory.createTitledBorder("Events"), 
												  BorderFactory.createEmptyBorder(0,0,0,0)));
		
		return outerpanel;
  }


//*****************************************************************************

	private JPanel makeFilterPanel()
  {
    _clearbutton = new JButton("Clear");
    
    _clearbutton.addActionListener(new ActionListener()
    {
			public void actionPerformed(ActionEvent evt)
      {
        onButtonClear();
      }
    });
    
    _applybutton = new JButton("Apply");
    
    _applybutton.addActionListener(new ActionListener()
    {
			public void actionPerformed(ActionEvent evt)
      {
        onButtonApply();
      }
    });

    // The four transfer buttons only move type names between the available and selected lists; the
    // table reflects the change on the next Apply.
    _addallbutton = new JButton(">>");
    
    _addallbutton.addActionListener(new ActionListener()
    {
			public void actionPerformed(ActionEvent evt)
      {
        onButtonAddAll();
      }
    });   
    
    _addonebutton = new JButton(" >");
    
    _addonebutton.addActionListener(new ActionListener()
    {
			public void actionPerformed(ActionEvent evt)
      {
        onButtonAddOne();
      }
    });   
    
    _droponebutton = new JButton(" <");
    
    _droponebutton.addActionListener(new ActionListener()
    {
			public void actionPerformed(ActionEvent evt)
      {
        onButtonDropOne();
      }
    });   
    
    _dropallbutton = new JButton("<<");
    
    _dropallbutton.addActionListener(new ActionListener()
    {
			public void actionPerformed(ActionEvent evt)
      {
        onButtonDropAll();
      }
    });   
    
		JLabel rdtlabel     = new JLabel(" Real Date/Time ", JLabel.LEFT);
		JLabel gdtlabel     = new JLabel(" Game Date/Time ", JLabel.LEFT);
		JLabel elabel       = new JLabel(" Event Types ", JLabel.LEFT);

		JLabel fromrdtlabel = new JLabel(" From ", JLabel.LEFT);
		JLabel tordtlabel   = new JLabel(" To ", JLabel.LEFT);
		JLabel fromgdtlabel = new JLabel(" From ", JLabel.LEFT);
		JLabel togdtlabel   = new JLabel(" To ", JLabel.LEFT);

		JLabel alabel       = new JLabel(" Available ", JLabel.LEFT);
		JLabel slabel       = new JLabel(" Selected ", JLabel.LEFT);
		
		_fromrealdtimetext      = new JTextField(20);
		_torealdtimetext        = new JTextField(20);
		_fromgamedtimetext      = new JTextField(20);
		_togamedtimetext        = new JTextField(20);

		// The hinted format is the one isValidOrBlankDTimeString checks and the Apply warning
		// repeats.
		_torealdtimetext.setToolTipText("DD MMM YYYY hh:mm:ss (e.g. 01 Jan 2003 18:00:00)");
		_fromrealdtimetext.setToolTipText("DD MMM YYYY hh:mm:ss (e.g. 01 Jan 2003 18:00:00)");
		_fromgamedtimetext.setToolTipText("DD MMM YYYY hh:mm:ss (e.g. 01 Jan 2003 18:00:00)");
		_togamedtimetext.setToolTipText("DD MMM YYYY hh:mm:ss (e.g. 01 Jan 2003 18:00:00)");
		
		_availablemodel      = new DefaultListModel();
		_availablelist       = new JList(_availablemodel);

		JScrollPane availablescroll  = new JScrollPane(_availablelist);
		// Always-visible scrollbars and equal fixed sizes keep both lists the same size whether
		// empty or full.
		availablescroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		availablescroll.setMinimumSize(new Dimension(200,100));
		availablescroll.setPreferredSize(new Dimension(200,120));

		_selectedmodel       = new DefaultListModel();
		_selectedlist        = new JList(_selectedmodel);

		JScrollPane selectedscroll  = new JScrollPane(_selectedlist);
		selectedscroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		selectedscroll.setMinimumSize(new Dimension(200,100));
		selectedscroll.setPreferredSize(new Dimension(200,120));

		JPanel apanel = new JPanel();
		apanel.setLayout(new BorderLayout());
		apanel.add(availablescroll,"Center");
	
		JPanel spanel = new JPanel();
		spanel.setLayout(new BorderLayout());
		spanel.add(selectedscroll,"Center");

		JPanel gridpanel = new JPanel();
		GridBagLayout g     = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		
		gridpanel.setLayout(g);

		// The one constraints object is reused, so anchor, gridwidth and gridheight carry over to
		// every later component until set again; column 0 holds row labels, columns 1-2 the From
		// side, column 3 the transfer buttons and columns 4-5 the To side.
		c.insets = new Insets(3,3,3,3);

		c.gridx=0; c.gridy=0;
		c.anchor=GridBagConstraints.WEST;
		g.setConstraints(rdtlabel,c);
		gridpanel.add(rdtlabel);
		
		c.gridx=1; c.gridy=0;
		g.setConstraints(fromrdtlabel,c);
		gridpanel.add(fromrdtlabel);
		
		c.gridx=2; c.gridy=0;
		g.setConstraints(_fromrealdtimetext,c);
		gridpanel.add(_fromrealdtimetext);

		c.gridx=4; c.gridy=0;
		g.setConstraints(tordtlabel,c);
		gridpanel.add(tordtlabel);
		
		c.gridx=5; c.gridy=0;
		g.setConstraints(_torealdtimetext,c);
		gridpanel.add(_torealdtimetext);

		c.gridx=0; c.gridy=1;
		g.setConstraints(gdtlabel,c);
		gridpanel.add(gdtlabel);
		
		c.gridx=1; c.gridy=1;
		g.setConstraints(fromgdtlabel,c);
		gridpanel.add(fromgdtlabel);
		
		c.gridx=2; c.gridy=1;
		g.setConstraints(_fromgamedtimetext,c);
		gridpanel.add(_fromgamedtimetext);

		c.gridx=4; c.gridy=1;
		g.setConstraints(togdtlabel,c);
		gridpanel.add(togdtlabel);
		
		c.gridx=5; c.gridy=1;
		g.setConstraints(_togamedtimetext,c);
		gridpanel.add(_togamedtimetext);
		
		c.gridx=1; c.gridy=2; 
		c.gridwidth=2; c.gridheight=1;
		g.setConstraints(alabel,c);
		gridpanel.add(alabel);
		
		// Inherits gridwidth 2 from the available label, so the Selected heading spans columns 4
		// and 5.
		c.gridx=4; c.gridy=2;
		g.setConstraints(slabel,c);
		gridpanel.add(slabel);
		
		// Width is reset to one cell for the row label; then each list spans two columns and four
		// rows (rows 3 to 6), level with the four transfer buttons stacked in column 3.
		c.gridx=0; c.gridy=3; 
		c.gridwidth=1; c.gridheight=1;
		g.setConstraints(elabel,c);
		gridpanel.add(elabel);
		
		c.gridx=1; c.gridy=3;
		c.gridwidth=2; c.gridheight=4;
		g.setConstraints(apanel,c);
		gridpanel.add(apanel);

		c.gridx=4; c.gridy=3;
		g.setConstraints(spanel,c);
		gridpanel.add(spanel);

		c.gridx=3; c.gridy=3; 
		c.gridwidth=1; c.gridheight=1;
		g.setConstraints(_addallbutton,c);
		gridpanel.add(_addallbutton);

		c.gridx=3; c.gridy=4; 
		g.setConstraints(_addonebutton,c);
		gridpanel.add(_addonebutton);

		c.gridx=3; c.gridy=5; 
		g.setConstraints(_droponebutton,c);
		gridpanel.add(_droponebutton);

		c.gridx=3; c.gridy=6; 
		g.setConstraints(_dropallbutton,c);
		gridpanel.add(_dropallbutton);

		JPanel clearpanel = new JPanel();
		clearpanel.setLayout(new FlowLayout());
		clearpanel.add(_clearbutton);
		clearpanel.add(_applybutton);

    JPanel bottompanel = new JPanel();
    bottompanel.setLayout(new BorderLayout());
    bottompanel.add(clearpanel,"West");
    
    JPanel checkpanel = new JPanel();
    checkpanel.setLayout(new FlowLayout());
    _loadingCheckBox = new JCheckBox("Hide Load Events");
    // Checkbox states and the log count are read only inside loadEvents, so changing them alone
    // does not alter the table.
    _loadingCheckBox.setSelected(true);
    checkpanel.add(_loadingCheckBox);
    _attacksCheckBox = new JCheckBox("Hide AttackTriggers");
    _attacksCheckBox.setSelected(true);
    checkpanel.add(_attacksCheckBox);
    checkpanel.add(new JLabel(" Display last "));
    // Number of most recent log files to show; "001" parses as 1, which keeps only events whose
    // index is above _lastLogFile minus one.
    _logCount = new JTextField("001");
    checkpanel.add(_logCount);
    checkpanel.add(new JLabel(" log files. "));

    JPanel westpanel = new JPanel();
    westpanel.setLayout(new BorderLayout());
    westpanel.add(gridpanel,"North");
    westpanel.add(checkpanel,"Center");
    westpanel.add(bottompanel,"South");
    
		JPanel outerpanel = new JPanel();
		outerpanel.setLayout(new BorderLayout());
		outerpanel.add(westpanel,"West");
		outerpanel.setBorder(BorderFactory.createCompoundBorder
												 (BorderFactory.createTitledBorder("Filter"),
												  BorderFactory.createEmptyBorder(0,0,0,0)));
		
		return outerpanel;
  }

//*****************************************************************************

	private JPanel makeButtonPanel()
  {

    // Close hides and disposes this dialog through onButtonClose.
    _closebutton = new JButton("Close");
    
    _closebutton.addActionListener(new ActionListener()
    {
			public void actionPerformed(ActionEvent evt)
      {
        onButtonClose();
      }
    });

    JPanel westpanel = new JPanel();
    westpanel.setLayout(new FlowLayout());
    
		westpanel.add(_closebutton);

    JPanel bottompanel = new JPanel();

    bottompanel.setLayout(new BorderLayout());
    bottompanel.add(westpanel,"East");
    
    return bottompanel;
  }

//*****************************************************************************

  private void selectDefaults()
  {

		// Selecting row 0 fires the event table listener, so the first shown event's properties
		// load at once; with no rows the property table keeps whatever it showed before.
		if(_eventmodel.getRowCount() > 0)
    {
      _eventtable.setRowSelectionInterval(0,0);
    }

  }

//*****************************************************************************

  private void initColumnSizes(JTable table,StdTableModel model)
  {

    // Sets each column's minimum width to the wider of its header and a sample long value from
    // model.longValues, both measured with the renderers the table would use; columns beyond the
    // length of longValues are left alone.
    Component   comp   = null;
    TableCellRenderer headerrenderer = null;
    int maxwidth       = 0;
    int headerwidth    = 0;    
    int cellwidth      = 0;  

		Object[] longvalues = model.longValues();
		headerrenderer = table.getTableHeader().getDefaultRenderer();

    TableColumn column = null;

		for(int i=0; i < longvalues.length; i++)
    {

      column = table.getColumnModel().getColumn(i);

      // The header renderer is called with a null table because the component is only measured,
      // never shown.
      comp = headerrenderer.getTableCellRendererComponent(
																													null,
																													column.getHeaderValue(),
																													false,
																													false,
																													0,
																													0); 
      headerwidth = comp.getPreferredSize().width;

      // Uses the default renderer for the column's class, so the sample is measured the way values
      // of that type are drawn.
      comp = table.getDefaultRenderer(model.getColumnClass(i)).
				         getTableCellRendererComponent(  
																							 table,
																							 longvalues[i],
																							 false,
																							 false,
																							 0,
																							 i);

      cellwidth = comp.getPreferredSize().width;
      maxwidth  = Math.max(headerwidth,cellwidth);

      // As a minimum, this width stops the user from dragging the column narrower, while the
      // column may still grow.
      column.setMinWidth(maxwidth); 

    }

  }

//*****************************************************************************

	private void loadEvents()
  {
		// Rebuilds the event table from the start; the available list is cleared and refilled from
		// every event, while the selected list is kept and read as the type filter.
		_availablemodel.clear();
		
		Object[] types = _selectedmodel.toArray();

		// Rows are gathered into an array sized for all events and later copied into one trimmed
		// to the ei rows kept.
		Object[][] v = new Object[_playerstat.logEventsSize()][7];

		int ri=0, ei=0;

		Iterator iter = _playerstat.logEventsIterator();

    indexList.removeAllElements();
    
                        // The window defaults to one log file; on non-integer text a warning
                        // appears and the load goes on with 1.
                        int logFileCount = 1;
                        try {
                            logFileCount = Integer.parseInt(_logCount.getText());
                        }
                        catch (NumberFormatException nfe) {
                            warningMsg("Log count must be an integer.");
                        }

    // eindex counts every event the iterator returns, skipped or not, starting at -1 because it is
    // incremented first; indexList thus stores each kept event's position in the full sequence,
    // the value the handlers pass to getLogEventAt.
    int eindex = -1;
		while(iter.hasNext())
    {
      eindex++;
      
			LogEvent le = (LogEvent) iter.next();
			
			String rdt     = CustomDateTime.convertToDisplay(le.getDTimeReal());
			String gdt     = CustomDateTime.convertToDisplay(le.getDTimeGame());

			String type    = le.getEventType();
			String name    = le.getEventName ();
			String subtype = "";
			// With a subtype value the column reads "subtype : value", e.g. subtype S with value V
			// gives "S : V"; otherwise it shows the subtype alone.
			if(le.getSubTypeValue() != null)
				subtype = le.getEventSubType() + " : " + le.getSubTypeValue();
			else
				subtype = le.getEventSubType();

			String scash   = le.getEventCash ();
			int    index   = le.getIndex();
			
			// Types are collected before the hide and filter checks, so the available list also
			// offers types whose events are all hidden at the moment.
			if(!_availablemodel.contains(type))
				_availablemodel.addElement(type);
			
			if ((_loadingCheckBox.isSelected() && le.isLoader()) || 
				(_attacksCheckBox.isSelected() && le.isAttack())) continue;
      
			// An event is dropped when its index is at or below _lastLogFile minus the count: with
			// _lastLogFile 10 and count 3, indices 8 to 10 stay and 7 goes. Date bounds compare
			// strings with compareTo after converting the event time back from display form, and a
			// bound equal to the event's time keeps it, so both ends are inclusive.
			if(le.getIndex() 
                        <= _lastLogFile -  logFileCount    ||
				(!_filterfromrealdtime.equals("") && 
				 _filterfromrealdtime.compareTo(CustomDateTime.convertFromDisplay(rdt)) > 0)          ||
				(!_filtertorealdtime.equals("") &&
				 _filtertorealdtime.compareTo(CustomDateTime.convertFromDisplay(rdt)) < 0)            ||
				(!_filterfromgamedtime.equals("") &&
				 _filterfromgamedtime.compareTo(CustomDateTime.convertFromDisplay(gdt)) > 0)          ||
				(!_filtertogamedtime.equals("") &&
				 _filtertogamedtime.compareTo(CustomDateTime.convertFromDisplay(gdt)) < 0)                   )
			{
				continue;
			}
			
			boolean found = false;

			// With no type selected every type passes; otherwise the event's type must equal one
			// of the selected entries exactly.
			if(types.length > 0)
			{
				for(int i=0; i < types.length; i++)
				{
					if(type.equals(types[i]))
					{
						found = true;

						break;
					}
				}

				if(!found) continue;
			}

			// Columns are 0 real time, 1 game time, 2 type, 3 name, 4 subtype, 5 cash and 6 the
			// event index as text.
			v[ei][0]=rdt;
			v[ei][1]=gdt;
			v[ei][2]=type;
			v[ei][3]=name;
			v[ei][5]=scash;
			v[ei][4]=subtype;
			v[ei][6]= new Integer(index).toString();

			ei++;

      // Appended in the same pass as its row, so indexList.get(r) always belongs to table row r.
      indexList.add(new Integer(eindex));
		}
		
		// Copies the kept rows into an array of exactly ei rows, so the model never sees the
		// unused null rows.
		Object[][] f = new Object[ei][7] ;

		for(int i=0; i < ei; i++)
		{
			for(int j=0; j < 7; j++)
			{
				f[i][j] = v[i][j];
			}
		}
		// Replaces all rows at once; selectDefaults then picks the first row, which refreshes the
		// property table.
		_eventmodel.setData(f);
		_eventtable.invalidate();
		
		selectDefaults();
  }

//*****************************************************************************

  private void onEventTableValueChanged(ListSelectionEvent evt)
  {
		ListSelectionModel s = (ListSelectionModel ) evt.getSource();

		// Skips intermediate events while a selection is still adjusting, so properties load once
		// per settled selection.
		if(!evt.getValueIsAdjusting())
    {
      boolean loadenabled = false;
      
      // An empty selection leaves the property table and the Load button as they were.
      if(!s.isSelectionEmpty())
      {
        int row   = s.getMinSelectionIndex();

        // Maps the table row to the event's iterator position through indexList before fetching
        // the event.
        int index = ((Integer) indexList.get(row)).intValue();

        loadProperties(index);

        LogEvent le = _playerstat.getLogEventAt(index);

        // Load is enabled only for type controlevent with subtype savetrigger or type gameEvent
        // with subtype saveFile; any other selected event disables it.
        if(le.getEventType().equals("controlevent"))
        {
          loadenabled = le.getEventSubType().equals("savetrigger");
        } 
        else if(le.getEventType().equals("gameEvent"))
        {
          loadenabled = le.getEventSubType().equals("saveFile");
        } 

        _loadbutton.setEnabled(loadenabled);

      }
      
    }

	}

//*****************************************************************************

  private void onPropertyTableValueChanged(ListSelectionEvent evt)
  {
		// Reads the selection model field rather than evt; row is -1 when nothing is selected, and
		// the previous value is then kept.
		int row=_propertyselectionmodel.getMinSelectionIndex();
		
		if(row >= 0)
      _currentPropertyValue =(String) _propertymodel.getValueAt(row,1);
	}
	
//*****************************************************************************

  private void loadProperties(int index)
  {
    // Fills the property table with name/value pairs in propertyIterator order; a null event
    // leaves the table unchanged.
    LogEvent le = _playerstat.getLogEventAt(index);

    if(le == null) return;

    // One row is allocated per le.size(), and the loop fills one row for each property name the
    // iterator returns.
    Object[][] v = new Object[le.size()][2];
		
    int i = 0;

		Iterator iter = le.propertyIterator();

		while(iter.hasNext())
    {
      String property = (String) iter.next();
			String value    = le.getData(property);

			v[i][0]=property;
			v[i][1]=value;

      i++;
		}

    _propertymodel.setData(v)  ;

    _propertytable.invalidate();

  }

//*****************************************************************************

	public void showDialog()
  {
		// Because the dialog is modal, this call returns only after the dialog is hidden or
		// disposed.
		setVisible(true);
  }

//*****************************************************************************

	private void onButtonLoad()
  {
		if(!_eventselectionmodel.isSelectionEmpty())
    {
			int row=_eventselectionmodel.getMinSelectionIndex();

      int index = ((Integer) indexList.get(row)).intValue();

			LogEvent le = _playerstat.getLogEventAt(index);
      // The saved-game file name comes from the event's saveFile property and is resolved against
      // the player's user directory.
      String filename = le.getData("saveFile");

      String savedgameprog = 
        CampaignResource.instance().getSavedGameProg();
      String sdffile       = _playerstat.getLogDirectory ()     + 
                             "/" +
                             _playerstat.getSDFName();
      // Paths are made absolute so the launched program receives full paths for the log-side SDF
      // file, the user directory and the saved game.
      sdffile = new File(sdffile).getAbsolutePath();

      String savedgame     = _playerstat.getUserDirectory()      +
                             "/" +
                             filename;
      savedgame = new File(savedgame).getAbsolutePath();

      String userdir       = new File(_playerstat.getUserDirectory())
                             .getAbsolutePath();
      
      // This quoted string is only printed; the process is started from cmdarray below.
      String cmd = savedgameprog  +  " "                   +
                   Helper.wrapQuotes(_playerstat.getCampaignName()) + " "       +
                   Helper.wrapQuotes(sdffile)               + " "               +
                   Helper.wrapQuotes(userdir)               + " "               +
                   Helper.wrapQuotes(savedgame);

      System.out.println("CMD: " + cmd);

      // The program setting is split on whitespace so it may carry its own leading arguments; the
      // array holds those tokens plus four more, e.g. "P -a" gives six slots: P, -a, campaign
      // name, SDF path, user directory, saved game. Each path is a single element, so spaces
      // inside it need no quoting.
      StringTokenizer progtokens = new StringTokenizer(savedgameprog);
      String[] cmdarray = new String[progtokens.countTokens() + 4];
      int n = 0;
      while (progtokens.hasMoreTokens())
        cmdarray[n++] = progtokens.nextToken();
      cmdarray[n++] = _playerstat.getCampaignName();
      cmdarray[n++] = sdffile;
      cmdarray[n++] = userdir;
      // After the token loop and three increments n equals tokens+3, the last slot.
      cmdarray[n]   = savedgame;

      runCommand(cmdarray);
      
    }

  }
	
//*****************************************************************************

	private void onButtonAddAll()
  {
	 
		// Appends every available type not already selected, so the selected list keeps its order
		// and gains no duplicates.
		Object[] o = _availablemodel.toArray();
		
		for(int i=0; i < o.length; i++)
    {
			if(!_selectedmodel.contains(o[i]))
				_selectedmodel.addElement(o[i]);
		}
    
	}

//*****************************************************************************

	private void onButtonAddOne()
  {

		// Copies only the highlighted available entries, with the same duplicate check as Add All.
		int[] selected = _availablelist.getSelectedIndices();

		for(int i=0; i < selected.length; i++)
    {
			if(!_selectedmodel.contains(_availablemodel.elementAt( selected[i])))
				_selectedmodel.addElement(_availablemodel.elementAt(selected[i]));
		}
    
	}

//*****************************************************************************

	private void onButtonDropOne()
  {
		
		int[] selected = _selectedlist.getSelectedIndices();

		// Removes from the highest index down so earlier removals do not shift indices still
		// pending: with {1,3} selected, removing 3 then 1 hits both intended entries, while
		// ascending order would remove 1 and then the old index 4.
		for(int i=selected.length-1; i >= 0; i--)
    {
			_selectedmodel.removeElementAt(selected[i]);
		}

	}
	
//****************************************************************************

	private void onButtonDropAll()
  {
		_selectedmodel.clear();
	}

//*****************************************************************************

	private void onButtonClear()
  {
		// Clear resets the inputs and the type selection but not the active filter bounds; the
		// table stays as is until Apply.
		_fromrealdtimetext.setText("");
		_torealdtimetext.setText("");

		_fromgamedtimetext.setText("");
		_togamedtimetext.setText("");

		_selectedmodel.clear();

	}

//*****************************************************************************

	private void onButtonApply()
  {
		
		// verify times - blank or dmy hms
		if(isValidOrBlankDTimeString(_fromrealdtimetext.getText()) && 
 			 isValidOrBlankDTimeString(_torealdtimetext.getText())   && 
 			 isValidOrBlankDTimeString(_fromgamedtimetext.getText()) && 
 			 isValidOrBlankDTimeString(_togamedtimetext.getText())      )
		{
			// valid filter times

			_filterfromrealdtime = CustomDateTime.convertFromDisplay(_fromrealdtimetext.getText());
			// Bounds are replaced only after all four fields pass validation, and loadEvents then
			// rereads every filter input.
			_filtertorealdtime   = CustomDateTime.convertFromDisplay(_torealdtimetext.getText());

			_filterfromgamedtime = CustomDateTime.convertFromDisplay(_fromgamedtimetext.getText());
			_filtertogamedtime   = CustomDateTime.convertFromDisplay(_togamedtimetext.getText());

      loadEvents();
		}
		else
    {
			warningMsg("Invalid date/time specified. Please amend.\n"                                  +
								 "The correct format is:\n"                                                 + 
								 "    DD MMM YYYY hh:mm:ss\n"                                               + 
								 "e.g.\n"                                                                   +
								 "    01 Jan 2003 18:00:00");
		}

	}

//*****************************************************************************

  private void onButtonClose()
  {

    // Hiding first and then disposing releases the dialog's native resources, ending the modal
    // showDialog call.
    setVisible(false) ;
    dispose();
  }

//*****************************************************************************

	private boolean isValidOrBlankDTimeString(String s )
  {
	  // A blank field is accepted and turned into an unbounded side of the range.
	  return (CustomDateTime.isValidDTimeString(s) || s.equals(""));
	}

//*****************************************************************************

  public void errorMsg(String msg)
  {

		// Message dialogs are owned by this dialog and modal, so the handler that raised one waits
		// until it is dismissed.
		JOptionPane.showMessageDialog(this,
                                  msg,
                                  "Error",
                                  JOptionPane.ERROR_MESSAGE);

  }

//*****************************************************************************

  public void warningMsg(String msg)
  {
    JOptionPane.showMessageDialog(this,
                                  msg,
                                  "Warning",
                                  JOptionPane.WARNING_MESSAGE);

  }

//*****************************************************************************

  public void infoMsg(String msg)
  {
    JOptionPane.showMessageDialog(this,
                                  msg,
                                  "Information",
                                  JOptionPane.INFORMATION_MESSAGE);

  }

//*****************************************************************************
    private static String wrapQuotes(String in)
    {
        // Returns the input between double quote characters, so ab becomes "ab".
        return "\"" + in + "\"";
    }
    
//*****************************************************************************
    private void runCommand(String command)
    {
        // Splits the command on whitespace into arguments and passes them to the array form.
        StringTokenizer st = new StringTokenizer(command);
        String[] cmdarray = new String[st.countTokens()];
        for (int i = 0; st.hasMoreTokens(); i++)
            cmdarray[i] = st.nextToken();
        runCommand(cmdarray);
    }

//*****************************************************************************
    private void runCommand(String[] command)
    {
        BufferedReader stdInput = null;
        BufferedReader stdError = null;
        try
        {
            // Starts the program with its standard error merged into standard output; reading goes
            // on until the program closes that output, and the calling handler waits until then.
            Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
            stdInput = new BufferedReader(new 
                 InputStreamReader(p.getInputStream()));
            stdError = new BufferedReader(new 
                 InputStreamReader(p.getErrorStream()));
            
          // read the output from the command, its errors merged in, so that neither pipe fills
            System.out.println("Here is the standard output of the command:\n");
            String s = null;
            while ((s = stdInput.readLine()) != null) {
                System.out.println(s);
            }
            
            // read any errors from the attempted command
            System.out.println("Here is the standard error of the command (if any):\n");
            while ((s = stdError.readLine()) != null) {
                System.out.println(s);
            }
            
        }
        catch(IOException ioe)
        {
            // On failure to start or read the process, the arguments are joined with spaces for
            // the error dialog.
            StringBuffer text = new StringBuffer();
            for (int i = 0; i < command.length; i++)
            {
                if (i > 0) text.append(' ');
                text.append(command[i]);
            }
            errorMsg("Error encountered executing:\n\n" + text);
        }
        finally
        {
            // Both readers are closed whatever happened; an error while closing is ignored.
            try
            {
                if (stdInput != null) stdInput.close();
                if (stdError != null) stdError.close();
            }
            catch (IOException ioe)
            {
            }
        }
    }


//*****************************************************************************
}
