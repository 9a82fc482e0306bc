/*
 * Modal Swing dialog for creating or editing a campaign: a name, a description and an ordered list
 * of scenario names, where an entry may carry a ':N' prerequisite suffix. The caller supplies the
 * pool of scenarios through setScenarios, then opens the dialog with newCampaignModal or
 * editCampaignModal, which record the mode and block until the dialog is closed. The button
 * handlers edit the list model directly, and Add offers only scenarios not yet listed that pass
 * the taxonomy filter held by the controller. OK, Release and Cancel check the fields and,
 * depending on the mode, call back into CampaignManagerCtl before disposing the dialog.
 */
package SAT.CampaignManager;

import RENVEVAN.SU;

import SAT.TaxonomyManager.Taxonomy;
import SAT.TaxonomyManager.TaxonomyVector;
import SAT.Utility.StringVector;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * Keeps its widgets and edit state in fields; the list model is the one place the scenario
 * sequence lives, and most handlers read or rewrite it.
 */
public class CampaignGUI extends JDialog
{
  /**
   * Width of the name field in columns, passed to the JTextField constructor.
   */
  private static final int SIZEOFNAME = 64;
  public static final int INVALID = -1;
  public static final int NEWCAMPAIGN = 1;
  public static final int EDITCAMPAIGN = 2;
  private JFrame _frame = null;
  private CampaignManagerCtl _control = null;
  /**
   * Set by newCampaignModal or editCampaignModal and otherwise left INVALID; OK and Release switch
   * on it, so in INVALID mode they call no controller method but still close the dialog.
   */
  private int _opmode = INVALID;
  /**
   * Campaign being edited; set only in EDITCAMPAIGN mode and handed back to onEdit or
   * onEditAndRelease, and used by Cancel's change check.
   */
  private Campaign _campaign = null;
  /**
   * Pool of scenarios offered by Add; it must be set through setScenarios before Add is pressed,
   * because onButtonAddScenario iterates it with no null check.
   */
  private ScenarioVector _scenarios = null;
  private JTextField _namefield = null;
  private JTextArea _descriptionarea = null;
  /**
   * Ordered scenario entries as strings, either a plain name or a name followed by ':' and a
   * prerequisite position.
   */
  private DefaultListModel _scenariolistmodel = null;
  private JList _scenariolist = null;

  public CampaignGUI(JFrame frame, CampaignManagerCtl control)
  {
    // The true flag makes the dialog modal, so setVisible(true) in the open methods blocks the
    // caller until the dialog is hidden or disposed.
    super(frame, "Campaign", true);

    /* initalise member data */
    _frame = frame;
    _control = control;

    /* create gui */
    init();
  }

  private void init()
  {
    /***************
      Center Window 
    ***************/
    if (_frame != null) 
    {
      Dimension frame_size = _frame.getSize();
      Point frame_loc = _frame.getLocation();
      // Offsets the dialog's top-left corner by a quarter of the frame's width and height; e.g. an
      // 800x600 frame at (100,100) places it at (300,250).
      this.setLocation(frame_loc.x+frame_size.width/4,
                       frame_loc.y+frame_size.height/4);
    }

    /***********
      Top Panel 
    ***********/
    JPanel top_panel = makeTopPanel();
    
    /**********
      Scenario
    **********/
    JPanel scenario_panel = makeScenarioList();
  
    /********
      Button  
    ********/
    JPanel button_panel = makeButtons();

    /************************
      Put Everything together 
    ************************/
    Container container_main = this.getContentPane();
    container_main.setLayout(new BorderLayout());
    container_main.add(top_panel,           BorderLayout.NORTH);
    // BorderLayout gives CENTER the spare space on resize, so the scenario list grows while the
    // name and description block and the buttons keep their preferred height.
    container_main.add(scenario_panel,      BorderLayout.CENTER);
    container_main.add(button_panel,        BorderLayout.SOUTH);

    /**********
      Finalise 
    **********/
    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    // pack sizes the dialog from the preferred sizes set on the scroll panes and the column width
    // of the name field.
    this.pack();
  }

  private JPanel makeTopPanel()
  {
    /********
      * Name *
    ********/
    /* name field */
    _namefield = new JTextField(SIZEOFNAME);
    
    /* border */
    JPanel name_panel = new JPanel();
    name_panel.setLayout(new BorderLayout());
    // WEST keeps the field at its preferred column width instead of stretching it across the
    // panel.
    name_panel.add(_namefield,BorderLayout.WEST);
    // Wraps a titled border and a zero-inset empty border around whatever border the panel already
    // had.
    name_panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(
           BorderFactory.createTitledBorder("Campaign Name"),BorderFactory.createEmptyBorder(0,0,0,0)),name_panel.getBorder())); 

    /**************
      * Description *
    **************/
    /* text area */
    _descriptionarea = new JTextArea("");
    _descriptionarea.setLineWrap(true);
    _descriptionarea.setWrapStyleWord(true);

    /* scroll pane */
    JScrollPane scroll_area = new JScrollPane(_descriptionarea);
    // Showing the scrollbar at all times stops the text area's width from shifting once the text
    // outgrows the visible height.
    scroll_area.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scroll_area.setMinimumSize(new Dimension(10,10));
    scroll_area.setPreferredSize(new Dimension(250,150));

    /* border */
    scroll_area.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(
           BorderFactory.createTitledBorder("Campaign Description"),BorderFactory.createEmptyBorder(0,0,0,0)),scroll_area.getBorder())); 

    /***************************
      Put Description Together 
    ***************************/
    JPanel description_panel = new JPanel();
    description_panel.setLayout(new BorderLayout());
    description_panel.add(name_panel,BorderLayout.NORTH);
    description_panel.add(scroll_area,BorderLayout.CENTER);

    return description_panel;
  }

  private JPanel makeScenarioList()
  {
    /********
      * List *
    ********/
    /* scenario list model */
    _scenariolistmodel = new DefaultListModel();
    _scenariolist = new JList(_scenariolistmodel);
    // The Drop, Move and Prereq handlers each act on the one index from getSelectedIndex, so only
    // a single entry may be selected.
    _scenariolist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    /* scroll pane */
    JScrollPane scroll_pane = new JScrollPane(_scenariolist);
    scroll_pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scroll_pane.setMinimumSize(new Dimension(10,10));
    scroll_pane.setPreferredSize(new Dimension(250,200));

    /*******
    * Left *
    *******/

    /* add button */
    JButton button_add = new JButton("Add");
    // Each listener only forwards to a private handler, so the button logic stays in the on...
    // methods below.
    button_add.addActionListener(new ActionListener() { 
      public void actionPerformed(ActionEvent e) { onButtonAddScenario(); } });
      
    /* drop button */
    JButton button_drop = new JButton("Drop");
    button_drop.addActionListener(new ActionListener() { 
      public void actionPerformed(ActionEvent e) { onButtonDropScenario();} });

    /* up button */
    JButton button_up = new JButton("Move Up");
    button_up.addActionListener(new ActionListener() { 
      public void actionPerformed(ActionEvent e) { onButtonUpScenario(); } });
      
    /* down button */
    JButton button_down = new JButton("Move Down");
    button_down.addActionListener(new ActionListener() { 
      public void actionPerformed(ActionEvent e) { onButtonDownScenario(); } });

    /* filter button */
    JButton button_filter = new JButton("Filter");
    button_filter.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { onButtonFilter(); } });

    /* prereq button */
    JButton button_prereq = new JButton("Prereq");
    button_prereq.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { onButtonPrereq(); } }); 

    /* place buttons into panel */
    JPanel left_buttons = new JPanel();
    left_buttons.setLayout(new FlowLayout());
    left_buttons.add(button_add);
    left_buttons.add(button_drop);
    left_buttons.add(button_up);
    left_buttons.add(button_down);
    // Filter is placed on its own in the right-hand panel; only these five buttons sit on the
    // left.
    left_buttons.add(button_prereq);

    /*************
    * EVerything *
    *************/
    /* right panel */
    JPanel right_buttons = new JPanel();
    right_buttons.setLayout(new FlowLayout());
    right_buttons.add(button_filter);

    /* buttons */
    JPanel buttons_panel = new JPanel();
    buttons_panel.setLayout(new BorderLayout());
    buttons_panel.add(left_buttons,BorderLayout.WEST);
    buttons_panel.add(right_buttons,BorderLayout.EAST);

    /* scenario panel */
    JPanel scenario_panel = new JPanel();
    scenario_panel.setLayout(new BorderLayout());
    scenario_panel.add(scroll_pane, BorderLayout.CENTER);
    scenario_panel.add(buttons_panel, BorderLayout.SOUTH);
    scenario_panel.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder("Scenario Sequence"),
        BorderFactory.createEmptyBorder(0,0,0,0)));

    return scenario_panel;
  }

  private JPanel makeButtons()
  {
    /***********
      * Release *
    ***********/
    /* button panels */
    JButton button_release = new JButton("Release");
    button_release.addActionListener(new ActionListener() { 
      public void actionPerformed(ActionEvent e) { onButtonRelease(); } });

    /*********************
      * Ok and Cancel Panel *
    *********************/
    /* ok button */
    JButton button_ok = new JButton("OK");
    button_ok.addActionListener(new ActionListener() { 
      public void actionPerformed(ActionEvent e) { onButtonOK(); } });

    /* cancel button */
    JButton button_cancel = new JButton("Cancel");
    button_cancel.addActionListener(new ActionListener() { 
      public void actionPerformed(ActionEvent e) { onButtonCancel(); } });

    /* ok/cancel panel */
    JPanel okcancel_panel = new JPanel();
    okcancel_panel.setLayout(new FlowLayout());
    okcancel_panel.add(button_release);
    okcancel_panel.add(button_ok);
    okcancel_panel.add(button_cancel);
 
    /***********************
      Put everything together 
    ***********************/
    JPanel button_panel = new JPanel();
    button_panel.setLayout(new BorderLayout());
    button_panel.add(okcancel_panel, BorderLayout.EAST);

    return button_panel;
  }

  /**
   * Stores the reference as given; Add reads it when clicked, so changes made to the vector later
   * show up in later Add prompts.
   */
  public void setScenarios(ScenarioVector scenarios)
    { _scenarios = scenarios; }

  /**
   * Only sets the mode before showing; the fields and the list start empty from init, and the call
   * returns once the dialog is closed.
   */
  public void newCampaignModal()
  {
    /* create a new campaign */
    _opmode = NEWCAMPAIGN;
    this.setVisible(true);
  }

  public void editCampaignModal(Campaign campaign)
  {
    /* edit an existing Campaign */
    _opmode = EDITCAMPAIGN;
    // Kept so that OK, Release and Cancel can pass it back or compare against it.
    _campaign = campaign;

    /* set name and description */
    _namefield.setText(campaign.getName());
    _descriptionarea.setText(campaign.getDescription());

    /* scenario list */
    Iterator scenarios = campaign.scenarioIterator();
    // Each string is added as-is, in iteration order, after whatever the model already holds.
    while (scenarios.hasNext())
    {
      String scenario = (String) scenarios.next();
      _scenariolistmodel.addElement(scenario);
    }

    // pop-up modal dialog 
    this.setVisible(true);
  }

  /**
   * Closes without any check or controller callback, unlike onButtonCancel, which may prompt
   * first.
   */
  public void cancel()
  {
    this.setVisible(false);
    this.dispose();
  }

  private void onButtonAddScenario()
  {
    /**********************
      * Remove already Added *
    **********************/
    StringVector already = new StringVector();
    // The appended ':' ensures a separator exists even in entries with no prerequisite suffix, so
    // both kinds of entry go through SU.getBefore the same way.
    for (Enumeration e = _scenariolistmodel.elements(); e.hasMoreElements(); )
      already.addElement(SU.getBefore(e.nextElement()+":",":")); /* title without its :N */

    /**************************
      * Remove those not satisfying *
      *    filtered criteria        *
    **************************/
    StringVector new_scenarios = new StringVector();
    Iterator scenarios = _scenarios.iterator();
    while (scenarios.hasNext())
    {
      Scenario scenario = (Scenario) scenarios.next();
      // A scenario is offered only if its name is not yet listed and it passes satisfyFilter, so
      // Add cannot put the same scenario in the sequence twice.
      if ( (already.indexOf(scenario.getName()) < 0) &&
           (satisfyFilter(scenario) == true) )
        new_scenarios.addElement(scenario.getName());
    }

    /*************************
      * Prompt for new scenario *
    *************************/
    Object new_scenario = (String) 
      JOptionPane.showInputDialog(this,
      "Select Scenario:","Select Scenario",
      JOptionPane.PLAIN_MESSAGE,null,
      new_scenarios.toArray(),null);
    // Null means the user closed or cancelled the selection prompt; the list is left untouched.
    if (new_scenario == null) /* cancelled */
      return;

    /**************
      * Add Scenario *
    **************/
    /* add scenario at the end or after selected */
    int selected_index = _scenariolist.getSelectedIndex();
    int total_length = _scenariolistmodel.getSize();
    // Appends when nothing is selected or the last entry is selected, otherwise inserts just after
    // the selection; e.g. with 3 entries and index 0 selected, the new entry goes to index 1.
    if ((selected_index < 0) || (selected_index+1 == total_length))
    {
      _scenariolistmodel.addElement(new_scenario);
      // total_length is the size before adding, which is the index of the entry just appended.
      _scenariolist.setSelectedIndex(total_length);
    }
    else
    {
      _scenariolistmodel.insertElementAt(new_scenario,selected_index+1);
      _scenariolist.setSelectedIndex(selected_index+1);
    }
  }

  private void onButtonDropScenario()
  {
    /* placeholder */
    Object scenario_string = null;

    /* get selected scenario */
    int selected_index = _scenariolist.getSelectedIndex();
    if (selected_index < 0)
      return;

    /* drop it */
    scenario_string = _scenariolistmodel.elementAt(selected_index);
    _scenariolistmodel.remove(selected_index);

    /* make sure there is still a selected scenario */
    if (selected_index == _scenariolistmodel.getSize())
      selected_index --;
    // If the last entry was removed, the index equals the new size and steps back one to select
    // the new last entry; e.g. dropping index 2 of 3 selects index 1.
    _scenariolist.setSelectedIndex(selected_index);
  }

  private void onButtonUpScenario()
  {
    /* placeholder */
    Object scenario_string = null;

    /* get selected scenario */
    int selected_index = _scenariolist.getSelectedIndex();
    // An index below 1 covers both no selection (-1) and the first entry, which cannot move
    // higher.
    if (selected_index < 1)
      return;
    scenario_string = _scenariolistmodel.elementAt(selected_index);

    /* remove and add higher up */ 
    _scenariolistmodel.remove(selected_index);
    _scenariolistmodel.insertElementAt(scenario_string,selected_index-1);

    /* select the same item but higher up */
    selected_index = selected_index-1;
    _scenariolist.setSelectedIndex(selected_index);
  }

  private void onButtonDownScenario()
  {
    /* placeholder */
    Object scenario_string = null;

    /* get selected scenario */
    int selected_index = _scenariolist.getSelectedIndex();
    int length = _scenariolistmodel.getSize();
    // Stops when nothing is selected or the last entry is selected, since that entry cannot move
    // lower.
    if ((selected_index < 0) || (selected_index == length-1))
      return;
    scenario_string = _scenariolistmodel.elementAt(selected_index);

    /* remove and add lower down */ 
    _scenariolistmodel.remove(selected_index);
    _scenariolistmodel.insertElementAt(scenario_string,selected_index+1);

    /* select the same item but lower down */
    selected_index = selected_index+1;
    _scenariolist.setSelectedIndex(selected_index);
  }

  /**
   * Lets the user attach or clear a prerequisite for the selected entry by picking another list
   * entry or 'None'; with nothing selected it does nothing.
   */
  private void onButtonPrereq()
  {
    /* selected */
    int selected_index = _scenariolist.getSelectedIndex();
    if (selected_index >= 0) {
      String selected_value = (String) _scenariolist.getSelectedValue();

      /* scenario lists */
      Object scenarios[] = new Object[_scenariolistmodel.size()+1];
      scenarios[0] = "None";
      for (int i=0; i<_scenariolistmodel.size(); i++) {
        scenarios[i+1] = _scenariolistmodel.elementAt(i);
      }

      /* user input */
      String specified_prereq = (String) 
        JOptionPane.showInputDialog(
                this,
                "Select Scenario:",
                "Select Prerequisit for "+selected_value,
                JOptionPane.PLAIN_MESSAGE,null,
                scenarios,null);

      /* has input */
      if (specified_prereq != null) {
        /* reset */
        if (specified_prereq.equals("None")) {
          // Only an entry containing ':' has a suffix to strip; the replacement goes back at the
          // same index, so the selection position is kept.
          if (selected_value.indexOf(':') >= 0) {
            String stripped_value = SU.getBefore(selected_value,":");
            _scenariolistmodel.remove(selected_index);
            _scenariolistmodel.add(selected_index,stripped_value);
          }
        }
        /* reset prereq */
        else {
          /* the prerequisite is stored as its 1-based position in the list */
          System.out.println("looking for "+specified_prereq);
          for (int i=0; i<_scenariolistmodel.getSize(); i++) {
            System.out.println("camparing to "+_scenariolistmodel.elementAt(i));
            // The choice is compared with the full entries, suffix included, so it matches the
            // exact string that was offered.
            if (specified_prereq.equals((String)_scenariolistmodel.elementAt(i))) {
              // Picking the selected entry itself leaves it unchanged, so an entry is never made
              // its own prerequisite.
              if (i == selected_index) {
                /* do nothing */
              }
              else {
                _scenariolistmodel.remove(selected_index);
                // Rebuilds the entry from the part SU.getBefore returns, then ':' and the 1-based
                // position of the chosen entry; e.g. choosing the entry at index 2 appends ':3'.
                _scenariolistmodel.add(selected_index,SU.getBefore(selected_value+":",":")+":"+(i+1));
              }
            }
          }
        }
      }
    }
  }

  private void onButtonFilter()
  {
    // The filter is kept by the controller; satisfyFilter reads it back through getScenarioFilter
    // on the next Add.
    _control.onFilter();
  }

  /**
   * Checks in order: the name, a non-empty list, that each listed scenario is still known to the
   * controller, and an optional confirmation for an empty description; the first failed check
   * shows a warning and leaves the dialog open.
   */
  private void onButtonRelease() 
  {
    /* get name */
    String name = _namefield.getText();

    /* name blank */
    if (name.length() < 1)
    {
      warningMsg("Campaign Name is blank. Please re-enter."); 
      return;
    }

    /* no scenarios specified */
    if (_scenariolistmodel.getSize() < 1)
    {
      warningMsg("No scenarios have been introduced into this campaign yet.\n"+
                 "Please include scenarios first.");
      return;
    }

    /* check if scenarios still exists */
    StringVector selected_scenarios = getSelectedScenarios();
    Iterator scenarios = selected_scenarios.iterator();
    while(scenarios.hasNext())
    {
      String scenario = (String) scenarios.next();

      /* strip number if its there (prereqs) */
      String stripped_scenario = SU.getBefore(scenario,":");
      // When SU.getBefore yields null, the whole entry is passed to scenarioIntegrity unchanged.
      if (stripped_scenario != null)
        scenario = stripped_scenario;

      System.out.println("going in with "+scenario);
      if (_control.scenarioIntegrity(scenario) == false)
      {
        warningMsg("The scenario \""+scenario+"\" does not appear to exist.\n"+
                   "It may have been removed. You might want to consider dropping it?");
        return;
      }
    }

    String description = _descriptionarea.getText();
    if (description.length() == 0)
    {
      Object[] options = {"Yes","No"};
      int answer = JOptionPane.showOptionDialog(this, /* parent component */
             "No description has been provided. It is a good idea to provide one.\n"+
             "Would you like to go ahead to RELEASE this campaign without any description?",
             "Campaign - Confirm Release?",
             JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,
             null, /* custom icon */
             options, /* array of objects that make choice possible */
             options[1]); /* object that has the default button */
      // The default button is 'No'; any answer other than Yes, including closing the prompt, stops
      // the release.
      if (answer != JOptionPane.YES_OPTION)
        return;
    }

    JFileChooser fc = new JFileChooser();
    // The path is relative, so it resolves against the process working directory; the chooser
    // accepts folders only.
    fc.setCurrentDirectory(new File("../game"));
    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    int choice = fc.showDialog(this,"Select Release Folder");
    File folder = null;
    // If the chooser is cancelled, nothing is released and the dialog stays open for further
    // edits.
    if (choice == JFileChooser.APPROVE_OPTION) 
    {
      folder = fc.getSelectedFile();   

      /* call back */
      switch(_opmode)
      {
        /* new */
        case NEWCAMPAIGN:
          _control.onNewAndRelease(name,description,selected_scenarios,folder);
          break;

        /* edit */
        case EDITCAMPAIGN:
          _control.onEditAndRelease(_campaign,name,description,selected_scenarios,folder);
          break;
      }

      /************************************************
        * Dispose this GUI *
      ************************************************/
      this.setVisible(false);
      this.dispose();
    }
  }

  /**
   * Unlike Release, only the name is required here: an empty list or description is saved without
   * prompting, and the blank-name message uses the error style rather than a warning.
   */
  private void onButtonOK() 
  {
    /* get name */
    String name = _namefield.getText();

    /* name blank */
    if (name.length() < 1)
    {
      errorMsg("Campaign Name is blank. Please re-enter."); 
      return;
    }

    String description = _descriptionarea.getText();

    switch(_opmode)
    {
      /* new */
      case NEWCAMPAIGN:
        // The scenarios go to the controller in their displayed order, with any ':N' suffixes
        // intact.
        _control.onNew(name,description,getSelectedScenarios());
        break;

      /* edit */
      case EDITCAMPAIGN:
        _control.onEdit(_campaign,name,description,getSelectedScenarios());
        break;
    }

    this.setVisible(false);
    this.dispose();
  }

  /**
   * Copies the model's strings into a new StringVector in list order; each call builds a fresh
   * vector, which the controller callbacks receive.
   */
  private StringVector getSelectedScenarios()
  {
    StringVector selected_scenarios = new StringVector();
    Enumeration e = _scenariolistmodel.elements();
    while (e.hasMoreElements())
    {
      String scenario = (String) e.nextElement();
      selected_scenarios.addElement(scenario);
    }
    return selected_scenarios;
  }

  private void onButtonCancel()
  {
    boolean prompt = false;
    String name = _namefield.getText();
    String description = _descriptionarea.getText();

    // For a new campaign only the name and description count as changes, so scenarios added
    // without any typed text are discarded without a prompt.
    if (_opmode == NEWCAMPAIGN)
    {
      if ( (name.length() > 0) || (description.length() > 0) )
        prompt = true;
    }
    else if (_opmode == EDITCAMPAIGN)
    {
      // In edit mode a prompt appears whenever Campaign.equals returns false for the current name,
      // description and list.
      if (_campaign.equals(name,description,getSelectedScenarios()) == false)
        prompt = true;
    }

    /* cause a prompt */
    if (prompt == true)
    {
      Object[] options = {"Yes","No"};
      int answer = JOptionPane.showOptionDialog(this, /* parent component */
             "You have made changes, are you sure you would like discard them?",
             "New/Edit Campaign - Confirm Cancel?",
             JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,
             null, /* custom icon */
             options, /* array of objects that make choice possible */
             options[1]); /* object that has the default button */
      if (answer != JOptionPane.YES_OPTION)
        return;
    }

    /* dispose */
    this.setVisible(false);
    this.dispose();
  }

  /**
   * A scenario passes when the controller's filter is empty, or when any filter taxonomy, or any
   * taxonomy beneath it, has the same name as one of the scenario's tags.
   */
  private boolean satisfyFilter(Scenario scenario)
  {
    /* get filter */
    TaxonomyVector filter = _control.getScenarioFilter();
    
    /* if no filter exists, then return true */
    if (filter.size() == 0)
      return true;

    /* go over all the taxonomies */
    Iterator taxonomies = filter.iterator();
    while (taxonomies.hasNext())
    {
      Taxonomy taxonomy = (Taxonomy) taxonomies.next();

      /* look for a given taxonomy */
      boolean found = foundTaxonomy(scenario,taxonomy);

      /* if found return true */
      if (found == true)
        return true;
    }
    return false;
  }

  /**
   * Depth-first search that checks the scenario's tags against this taxonomy's name, then recurses
   * into each child and returns at the first match; e.g. a filter on a parent matches a scenario
   * tagged only with a grandchild's name.
   */
  private boolean foundTaxonomy(Scenario scenario, Taxonomy required)
  {
    /* looks inside the tags */
    Iterator taxonomies = scenario.tagsIterator();
    while(taxonomies.hasNext())
    {
      String tag_taxonomy_name = (String) taxonomies.next();
      if (tag_taxonomy_name.equals(required.getName()))
        return true;
    }

    /* look in the children */
    Iterator children = required.iterator();
    while(children.hasNext())
    {
      Taxonomy child = (Taxonomy) children.next();
      if (foundTaxonomy(scenario,child) == true)
        return true;
    }
    return false;
  }

  private void errorMsg(String message)
    { JOptionPane.showMessageDialog(this,message,"Error",JOptionPane.ERROR_MESSAGE); }
  private void warningMsg(String message)
    { JOptionPane.showMessageDialog(this,message,"Warning",JOptionPane.WARNING_MESSAGE); }
  private void infoMsg(String message)
    { JOptionPane.showMessageDialog(this,message,"Information",JOptionPane.INFORMATION_MESSAGE); }
}
