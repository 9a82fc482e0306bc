/*
 * Swing window for choosing a campaign, a scenario within it and either a new game or a saved
 * game, then handing play to a CampaignPlayerCtl. main creates the controller and this frame,
 * registers the frame with the controller and calls setInitialCampaign to load the remembered
 * campaign file. setCampaign stores a CampaignPlay, and resetCampaign refills the scenario list
 * and computes _maxScenario, the index from which scenarios are locked; both the cell renderer and
 * onButtonPlay read that index. Selecting a scenario refills the saved-game list, and playing
 * reloads the campaign and rebuilds both lists. The inner CampaignList reads campaignList.ini into
 * parallel arrays of campaign name, prerequisite number and final scenario, which the
 * campaign-change dialog uses.
 */
package SAT.Cplayer;

import RENVEVAN.CTokenizer;
import RENVEVAN.SU;

import SAT.CampaignManager.CampaignCatalogBuilder;
import SAT.CampaignManager.CampaignVector;
import SAT.CampaignPlayer.CampaignPlay;
import SAT.CampaignPlayer.CampaignPlayerCtl;
import SAT.CampaignPlayer.ScenarioPlay;
import SAT.Utility.CampaignResource;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.layout.GroupLayout;

/**
 * Every handler registered here is a Swing listener, so it runs on the event thread that main
 * starts the frame on.
 */
public class Cplayer extends javax.swing.JFrame 
//---------------------------------------------
{
	/**
	 * Controller passed in by main; the frame reads user progress and settings from it and sends
	 * play, load and log requests to it.
	 */
	private CampaignPlayerCtl _control;
	private CampaignPlay _campaign = null;
	private DefaultListModel _scenariolistmodel = null;
	private DefaultListModel _savedgamelistmodel = null;
	private CampaignList campaignList = null;
	/**
	 * Index of the first locked scenario in the list, where -1 means every scenario is open;
	 * resetCampaign recomputes it on each call.
	 */
	private int _maxScenario = -1;
	/**
	 * Created by initPreferences during construction; resetCampaign and onCatalogChange call
	 * unlockAll on it, so it has to exist before either runs.
	 */
	private Preferences _preferences = null;

	private CampaignCatalogBuilder _builder = null;
	/**
	 * Catalog read by loadCampaigns; this class only passes it on to the campaign dialog.
	 */
	private CampaignVector _campaigns = null;

	public Cplayer (CampaignPlayerCtl control)
	{
		_control = control;
		// The real list models exist before the widgets are built; initComponents installs
		// placeholder models that are swapped out further down.
		_scenariolistmodel = new DefaultListModel<>();
		_savedgamelistmodel = new DefaultListModel<>();
		initComponents();

		campaignList = new CampaignList(); // list of campaigns and their prerequisites
		//  listener
		scenarioList.addListSelectionListener(
		        new ListSelectionListener() {
		            public void valueChanged(ListSelectionEvent e) {	        		
		            	onScenarioListChanged(e);
		            }
		        }
		        );				
		//  listener
		playButton.addActionListener(
		        new ActionListener() {
		            public void actionPerformed(ActionEvent e) {
		            	onButtonPlay();
		            	}
		        }
		        );
		//  listener
		closeButton.addActionListener(
		        new ActionListener() {
		            public void actionPerformed(ActionEvent e) {
		            	onButtonClose();
		            	}
		        }
		        );
		//  listener
		campaignChangeButton.addActionListener(
		        new ActionListener() {
		            public void actionPerformed(ActionEvent e) {
		            	onCatalogChange();
		            	}
		        }
		        );
		//  listener
		logButton.addActionListener(
		        new ActionListener() {
		            public void actionPerformed(ActionEvent e) {
		            	onButtonViewLog();
		            	}
		        }
		        );
		// These replace the placeholder "Item n" models from initComponents, so later addElement
		// calls appear in the lists.
		scenarioList.setModel(_scenariolistmodel);
		savedGameList.setModel(_savedgamelistmodel);

		// scenarios at or beyond _maxScenario are shown disabled (locked)
		scenarioList.setCellRenderer(new DefaultListCellRenderer()
        {
              @Override
              public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    Component listCellRendererComponent = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    // When _maxScenario is -1 nothing is greyed out; when it is 2, rows 0 and 1
                    // render normally and rows 2 onward are disabled.
                    if (_maxScenario >= 0)
                    {
                        if (index >= _maxScenario) {
                            // Rendering again with isSelected false keeps a locked row from
                            // showing the selection highlight. The row can still be selected, and
                            // onButtonPlay then names its prerequisite.
                            listCellRendererComponent = super.getListCellRendererComponent(list, value, index, false, cellHasFocus);
                            listCellRendererComponent.setEnabled(false);
                        }
                    }
                    return listCellRendererComponent;
              }
        });
		// Menu setup follows initComponents because it adds items to the menus created there;
		// initPreferences has to run before any resetCampaign call reads _preferences.
		doHelpMenu();
		initPreferences();
		doAdvancedMenu();

		// _campaigns is needed by the CampListDialog, _campaign is the current one
		loadCampaigns();
	}
	   
	private void loadCampaigns()
	{
		// The catalog XML and DTD paths come from CampaignResource; load is called before
		// getCampaigns reads the result.
		_builder = new CampaignCatalogBuilder(CampaignResource.instance().getCampaignCatalogXML(),
											  CampaignResource.instance().getCampaignCatalogDTD());
		_builder.load();
		_campaigns = _builder.getCampaigns();		
	}
	
	private void initComponents() 
	{
        
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        campaignTextField = new javax.swing.JTextField();
        campaignChangeButton = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        scenarioList = new JList<>();
        jScrollPane2 = new javax.swing.JScrollPane();
        savedGameList = new JList<>();
        jPanel5 = new javax.swing.JPanel();
        playButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        logButton = new javax.swing.JButton();
        jMenuBar1 = new javax.swing.JMenuBar();
        helpMenu = new javax.swing.JMenu();
        advancedMenu = new javax.swing.JMenu();

        // Closing the window ends the JVM, just as the CLOSE button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jPanel1.setBackground(new java.awt.Color(102, 153, 255));
        jPanel1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

        // The image path is resolved against the working directory.
        jLabel1.setIcon(new javax.swing.ImageIcon("./SAT/Cplayer/flash.jpg")); // NOI18N

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 18));
        jLabel2.setText("Campaign:");

        campaignTextField.setFont(new java.awt.Font("Tahoma", 1, 18));
        campaignTextField.setText("");

        campaignChangeButton.setText("Change");
        campaignChangeButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

        scenarioList.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Scenarios", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 3, 24))); // NOI18N
        scenarioList.setFont(new java.awt.Font("Tahoma", 1, 14));
        // Placeholder model; the constructor replaces it with _scenariolistmodel.
        scenarioList.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });;
        jScrollPane1.setViewportView(scenarioList);

        jScrollPane2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Saved Games", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14)));
        savedGameList.setFont(new java.awt.Font("Tahoma", 0, 14));
        savedGameList.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });;
        jScrollPane2.setViewportView(savedGameList);

        playButton.setFont(new java.awt.Font("Tahoma", 1, 24));
        playButton.setText("PLAY");
        playButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

        closeButton.setText("CLOSE");
        closeButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .add(82, 82, 82)
                .add(playButton, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                .add(42, 42, 42)
                .add(closeButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(45, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel5Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(playButton, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .add(closeButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
                )
        );

        logButton.setFont(new java.awt.Font("Tahoma", 0, 14));
        logButton.setText("VIEW LOG");
        logButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 251, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                            .add(logButton, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)))
                    .add(GroupLayout.TRAILING, jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(logButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                    .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(42, Short.MAX_VALUE))
        );

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel4Layout.createSequentialGroup()
                        .add(jLabel2)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(campaignTextField, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(campaignChangeButton, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
            )
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .add(campaignTextField, GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(campaignChangeButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(51, 51, 51))
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(11, 11, 11))
            .add(jPanel1Layout.createSequentialGroup()
                .add(43, 43, 43)
                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 357, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(63, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1, GroupLayout.DEFAULT_SIZE, 308, Short.MAX_VALUE)
                .add(16, 16, 16)
                .add(jPanel4, GroupLayout.PREFERRED_SIZE, 335, GroupLayout.PREFERRED_SIZE))
        );

        helpMenu.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        helpMenu.setText("Help");
        helpMenu.setFont(new java.awt.Font("Tahoma", 1, 18));
        jMenuBar1.add(helpMenu);

        advancedMenu.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        advancedMenu.setText("Advanced");
        advancedMenu.setFont(new java.awt.Font("Tahoma", 1, 18));
        jMenuBar1.add(advancedMenu);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }

	
	/**
	 * Called with a newly loaded campaign; resetCampaign then rebuilds the scenario list and the
	 * lock index.
	 */
	public void setCampaign (CampaignPlay camp)
	{
		_campaign = camp;
		resetCampaign();
	}
	
	public void resetCampaign()
	{
		if (_campaign == null)
			return; // no campaign loaded yet
		// Name of the furthest scenario the user has reached; the loop compares it with each
		// scenario's name.
		String maxScenario = _control.getUserMostAdvancedScenario();
    	campaignTextField.setText(_campaign.getName());
		_scenariolistmodel.clear();
		Iterator it1 = _campaign.scenarioIterator();
		
		// Worked example: scenarios A, B, C and D have prerequisites none, "1", "2" and "3", and
		// the user has reached A. At i=0, A matches, so maxScenarioNum=1 and _maxScenario=2. No
		// later prerequisite is below 1, so A and B stay open and C and D are locked. If no name
		// matches, B at i=1 is the first scenario with a prerequisite while maxScenarioNum is
		// still 0, so _maxScenario=1 and only A is open.
		_maxScenario = -1;
		int i = 0;
		int maxScenarioNum = 0;
		
		while (it1.hasNext())
		{
			ScenarioPlay scen = (ScenarioPlay)it1.next();
			_scenariolistmodel.addElement(scen);
			// The prerequisite check runs before the name check, so a row's prerequisite is
			// compared only with progress found in earlier rows. Prerequisites must be decimal
			// integers, or parseInt throws.
			if (!_preferences.unlockAll())
			{
			    if (scen.getPrereq() != null)
			    {
			        // Until a reached scenario has been seen, only the first scenario with a
			        // prerequisite sets the lock; later ones leave it unchanged.
			        if (maxScenarioNum == 0)
			        {
			            if (_maxScenario == -1)
			                _maxScenario = i;
			        }
			        else if (Integer.parseInt(scen.getPrereq()) < maxScenarioNum)
			        {
			            // A prerequisite below the reached scenario's 1-based number opens this
			            // row as well, so the lock moves to just after it.
			            _maxScenario = i + 1;
		            }
			    }
			}
			if (!_preferences.unlockAll())
			{
				if (scen.getName().equals(maxScenario))
				{
					// maxScenarioNum holds the 1-based position of the reached scenario. The lock
					// moves two past its index so that the following scenario is playable:
					// reaching index 0 gives 2.
					maxScenarioNum = i+1;
					_maxScenario = i + 2;
				}
			}
			i++;
		}
		// Selection is restored after the list is rebuilt; selecting a row fires
		// onScenarioListChanged, which refreshes the saved games.
		selectDefaults();
	}
	
	/**
	 * Selects the row whose toString equals the controller's recent scenario, or row 0 when there
	 * is no recent scenario. A recent name that matches no row makes this method select nothing.
	 */
	public void selectDefaults()
	{
		if (_scenariolistmodel.getSize() > 0)
		{
		    String recentScen = _control.getRecentScenario();
		    System.out.println("in select defaults, recent scen is " + recentScen);
		    if ((recentScen != null) && (recentScen.length() > 0))
		    {
		        int i = 0;
		        boolean found = false;
		        // The loop stops at the first match, so when names repeat, the earliest row is
		        // selected.
		        while ((i < _scenariolistmodel.size()) && (!found))
		        {
		            ScenarioPlay play = (ScenarioPlay)_scenariolistmodel.elementAt(i);
		            if (play.toString().equals(recentScen))
		            {
		                scenarioList.setSelectedIndex(i);
		                found = true;
		            }
		            i++;
		        } // end loop through ScenarioPlays
		    } // end if there's a recent scenario
		    else
		        scenarioList.setSelectedIndex(0);
		} // end if there are Scenarios
	}
	
	/**
	 * Rebuilds the saved-game list for the selected scenario. Entry 0 is always "New Game", and
	 * onButtonPlay relies on this when it treats indices of 1 or more as saved files.
	 */
	public void setSavedGames()
	{
		_savedgamelistmodel.removeAllElements();
		_savedgamelistmodel.addElement("New Game");
		int i = scenarioList.getSelectedIndex();
		if (i >= 0)
		{			
			ScenarioPlay scen = (ScenarioPlay)_scenariolistmodel.elementAt(i);
			File scenParFile = scen.getFile();
			// The base derived from the scenario file name and the OS user name are what the
			// controller uses to look up saved files.
			String sdfBase = SU.getBefore (scenParFile.getName(), ".");
			String dirName = System.getProperty("user.name");
			String[] pastGames = _control.getSavedFiles (dirName, sdfBase);
			for (int j=0; j < pastGames.length; j++)
			{
				System.out.println("saved game maybe " + pastGames[j]);
				// contains skips names already in the list, including any that equals "New Game".
				if (!_savedgamelistmodel.contains(pastGames[j]))
					_savedgamelistmodel.addElement (pastGames[j]);
			}
		}
		System.out.println("done setting saved games");
	}
		
//------ event handlers
    
    private void onScenarioListChanged (ListSelectionEvent evt)
    //-----------------------------------------------------------------
    {
    	// Intermediate events fired while a selection is still changing are ignored, so the
    	// saved-game list is rebuilt once per change.
    	if (!evt.getValueIsAdjusting()) 
    	{
    		int i = scenarioList.getSelectedIndex();
    		if ( i >= 0 )
    	    {
    			playButton.setEnabled(true);
    			setSavedGames();
    	    } // end if campaign item is selected
    		else
    		{
    			// With no selection (index -1), PLAY is disabled.
    			playButton.setEnabled(false);
    		}
    	} // end if list selection is not adjusting
    }

    /**
     * Plays the selected scenario unless it is locked. It then always reloads the campaign and
     * rebuilds both lists, even when nothing was selected or the lock message was shown.
     */
    private void onButtonPlay() 
	//-----------------------------------------------------------------
    {
		int i = scenarioList.getSelectedIndex();
		if ( i >= 0 )
	    {
			ScenarioPlay scen = (ScenarioPlay)_scenariolistmodel.elementAt(i);
			System.out.println("play index is " + i + " max is " + _maxScenario);
			// Only a positive lock index blocks play; with _maxScenario 2, for example, any index
			// of 2 or more is refused.
			if ((_maxScenario > 0) && (i >= _maxScenario))
			{
				// a locked scenario without a prerequisite waits for the last open one
				int prereq = (scen.getPrereq() != null) ? Integer.parseInt(scen.getPrereq()) : _maxScenario;
				// Prerequisite numbers are 1-based, hence the -1: a prerequisite of "2" names the
				// row at index 1.
				ScenarioPlay prereqscen = (ScenarioPlay)_scenariolistmodel.elementAt(prereq-1);
				String prereqScenName = prereqscen.toString();
				JOptionPane.showMessageDialog (this,
						"You must first complete scenario " + prereqScenName,
						"Selected Scenario Locked",
						JOptionPane.INFORMATION_MESSAGE);
			}
			else
			{

				// Stored before play so that selectDefaults reselects this scenario after the
				// reload below.
				_control.setRecentScenario(scen.toString());				
				int j = savedGameList.getSelectedIndex();
				// Index 0 is "New Game", so only 1 or more picks a saved file; -1 (nothing
				// selected) also starts a new game.
				if (j >= 1)
					_control.playSavedGame (System.getProperty("user.name"), scen, (String)_savedgamelistmodel.elementAt(j));
				else
					_control.playScenario (scen);				
			}
		}
		// Reloading and then resetting lets resetCampaign recompute the lock index from the
		// controller's current progress.
		_control.reloadCampaign();
		resetCampaign();
		setSavedGames();
		System.out.println("DONE play and set saved games");
    }
    
    private void onButtonClose() 
	//-----------------------------------------------------------------
    {
    	System.exit(0);
    }
    
    private void onCatalogChange()
    {
    	// if there's no campaign this may be null,
    	// campaignList.getItemNum handles it
    	String recentCampaign = _control.getUserMostAdvancedCampaign();
    	// getItemNum returns 0 for a null campaign and the list length for a name it does not
    	// know. When everything is unlocked, 9999 is sent to the dialog instead.
    	int itemNum = campaignList.getItemNum(recentCampaign);
    	if (_preferences.unlockAll())
    		itemNum = 9999;
    	String curText = campaignTextField.getText();
    	// campaignList.getList() returns a String array of campaigns
    	CampListDialog dialog = new CampListDialog (this, campaignList.getList(),
    												_campaigns, curText, itemNum);
    										
    	dialog.show();
    	// Only a choice that differs from the campaign already shown leads to a load.
    	if ((dialog.itemSelected()) && (!curText.equals(dialog.getSelectedItem())))
    	{
	    	// Campaign folders are resolved as ../game/<name> relative to the working directory,
	    	// and each must hold a campaign.xml.
	    	File theDir = new File ("../game/" + dialog.getSelectedItem());
	    	File campFile = new File (theDir, "campaign.xml");
	    	if (campFile.exists())
	    	{		    		
		    	// Clearing the recent scenario makes selectDefaults select the first row of the
		    	// new campaign.
		    	_control.setRecentScenario("");
		    	_control.setRecentCampaign (dialog.getSelectedItem());
		    	campaignTextField.setText (dialog.getSelectedItem());
	    		_control.loadCampaign (campFile);
	    	}
	    	else
	    	{
	    		JOptionPane.showMessageDialog (this,
	    				dialog.getSelectedItem() + " not a campaign directory",
	    				"Error",
	    				JOptionPane.ERROR_MESSAGE);
	    	} // end else item selected is not a directory
    	} // end if item is selected
    } // end onCatalogChange
    
    
	private void initPreferences()
	{
		// Preferences start from the controller's stored settings, and showPreferences writes any
		// changes back.
		_preferences = new Preferences (this, true);
		_preferences.setShowMovie(_control.showMovie());
		_preferences.setUnlockAll(_control.unlockAll());
	}
	private void showPreferences()
	{
		_preferences.show();
		// Only a changed dialog is pushed to the controller; resetCampaign then recomputes the
		// locks for the new unlock setting.
		if (_preferences.changed())
		{
			System.out.println("pre changed");
			_control.setShowMovie(_preferences.showMovie());
			_control.setUnlockAll(_preferences.unlockAll());
			resetCampaign();
		}
	}
	
	private void doAdvancedMenu()
	{
		JMenuItem prefsItem = new JMenuItem();
		prefsItem.setText("Preferences");
		prefsItem.addActionListener(
	            new ActionListener() {
	                public void actionPerformed(ActionEvent e) {
	                    showPreferences();
	                    }
                }
	            );
		advancedMenu.add(prefsItem);
	}
	
	private void doHelpMenu()
	{
		JMenuItem helpAbout = new JMenuItem();
		JMenuItem helpGame = new JMenuItem();
		JMenuItem helpCampaign = new JMenuItem();
		helpGame.setText("Game Help & getting started");
	    helpGame.addActionListener(
	            new ActionListener() {
	                public void actionPerformed(ActionEvent e) {
	                	onButtonEncy();
	                    }
	                }
	            );

	    helpAbout.setText("About");
	    helpAbout.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                    	// Runtime.exec splits the command on whitespace, so the trailing newline
                    	// just ends the last argument. Failure to start the program is printed and
                    	// otherwise ignored.
                    	String cmd = CampaignResource.instance().getEncycloProg() + " ::About.html\n";
            			try  
            			{
            				Runtime.getRuntime().exec(cmd); 
            			} catch (IOException ioe) {
        				   System.out.println ("error running " + ioe);
        				}
                        }
                    }
                );
	    helpCampaign.setText("Campaign Player Help");
	    helpCampaign.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                    	// Same launch as About, with the player help page as the argument.
                    	String cmd = CampaignResource.instance().getEncycloProg() + " ::Player.html\n";
            			try  
            			{
            				Runtime.getRuntime().exec(cmd); 
            			} catch (IOException ioe) {
        				   System.out.println ("error running " + ioe);
        				}
                        }
                    }
                );
	    helpMenu.add(helpCampaign);
	    helpMenu.add(helpGame);
	    helpMenu.add(helpAbout);
	}
    
	private void onButtonEncy()
	{
		// Opens the getting-started page through the same help program that the About and
		// player-help items use.
		String cmd = CampaignResource.instance().getEncycloProg() + " ::gettingstarted.html\n";
		try  
		{
			Runtime.getRuntime().exec(cmd); 
		} catch (IOException ioe) {
		   System.out.println ("error running " + ioe);
		}
		
	}
	
	private void onButtonViewLog()
	{
		int i = scenarioList.getSelectedIndex();
		if ( i >= 0 )
	    {
			ScenarioPlay scen = (ScenarioPlay)_scenariolistmodel.elementAt(i);
			String fullName = scen.getFile().getName();
			// Drops the last four characters of the file name, so "mission.xml" becomes "mission";
			// the name needs at least four characters.
			String trimName = fullName.substring(0,fullName.length()-4);
			String userName = System.getProperty("user.name");
			_control.viewEventLog (userName, trimName);
		} // end if a scenario item is selected
    }

	/**
	 * Returns the 1-based position of a campaign in campaignList.ini, with the same 0 and
	 * list-length results for null and unknown names as getItemNum.
	 */
	public int getCampaignItemNumber (String campName)
	{
		return (campaignList.getItemNum(campName));
	}
	
	/**
	 * Loads the controller's remembered campaign at startup. The text field is set even when that
	 * campaign's campaign.xml is missing, in which case nothing is loaded.
	 */
	public void setInitialCampaign()
	{
    	String recentCampaign = _control.getRecentCampaign();

    	if ((recentCampaign != null) && (recentCampaign.length() > 0))
    	{
	    	campaignTextField.setText (recentCampaign);
	    	File theDir = new File ("../game/" + recentCampaign);
	    	File campFile = new File (theDir, "campaign.xml");
	    	if (campFile.exists())
	    	{		    		
	    		_control.loadCampaign (campFile);
	    	}
    	} // end if item is selected		
	}
	
	/**
	 * CampaignList returns null here for a null name.
	 */
	public String getFinalScenario (String campaignName)
	{
		return (campaignList.getFinalScenario(campaignName));
	}
	
	// Variables declaration - do not modify                     
    private javax.swing.JMenu advancedMenu;
    private javax.swing.JButton campaignChangeButton;
    private javax.swing.JTextField campaignTextField;
    private javax.swing.JButton closeButton;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JButton logButton;
    private javax.swing.JButton playButton;
    private javax.swing.JList savedGameList;
    private javax.swing.JList scenarioList;
    // End of variables declaration  
	   
    private class CampaignList
    {
    	String[] nameArray = new String[0]; // empty while campaignList.ini is not read
    	/**
    	 * Prerequisite numbers, matched to nameArray by index.
    	 */
    	Double[] prereqArray = new Double[0];
    	/**
    	 * Final scenario name for each campaign, at the same index as in nameArray.
    	 */
    	String[] finalScenarioArray = new String[0];
    	
    	public CampaignList()
    	{
    		Vector nameVector = new Vector();
    		Vector prereqVector = new Vector();
    		Vector finalScenVector = new Vector();
    		
    		// The path is relative to the working directory. try-with-resources closes the reader,
    		// and a failure while closing reaches the IOException handler at the end.
    		try (FileReader fr = new FileReader ("./SAT/bin/campaignList.ini"))
    		{
    			CTokenizer tokenizer = new CTokenizer (fr);
    			tokenizer.parseNumbers();
    			tokenizer.eolIsSignificant (false);
    			// each entry: campaign name, prerequisite number, final scenario
    			int token = 1;
    			// Each entry is read as three tokens in order: name from sval, prerequisite from
    			// nval, final scenario from sval. An entry such as "Intro 0 Final1" gives the name
    			// Intro, prerequisite 0.0 and final scenario Final1.
    			while (token != StreamTokenizer.TT_EOF)
    			{
    				try
    				{
    					token = tokenizer.nextToken();
    					if (token != StreamTokenizer.TT_EOF)
    					{
    						nameVector.add(tokenizer.sval);
    						token = tokenizer.nextToken();
    						prereqVector.add(new Double(tokenizer.nval));
    						token = tokenizer.nextToken();
    						finalScenVector.add(tokenizer.sval);
    					}
    				}
    				catch (IOException io)
    				{
   					   // A read error is printed and the loop carries on with the next token.
   					   System.out.println ("bad campaignList file " + tokenizer.toString());
    				}
    			}
				// The vectors are copied into typed arrays so the getters can return String and
				// Double arrays.
				nameArray = new String[nameVector.size()];
				nameArray = (String[])nameVector.toArray(nameArray);
System.out.println ("namearray size is " + nameArray.length);
				prereqArray = new Double[prereqVector.size()];
				prereqArray = (Double[])prereqVector.toArray(prereqArray);
				finalScenarioArray = new String[finalScenVector.size()];
				finalScenarioArray = (String[])finalScenVector.toArray(finalScenarioArray);

    		} catch (java.io.FileNotFoundException fe)
    		{ 
				// If the file is missing, the arrays stay empty, so getList returns no names and
				// getItemNum returns 0 for every name.
				JOptionPane.showMessageDialog(null,"File not found Exception - campaignList.ini","Exception",JOptionPane.ERROR_MESSAGE);
    		} catch (IOException io)
    		{
    			System.out.println ("error closing campaignList.ini " + io);
    		}
    			
    	}   	
    	
    	public String[] getList()
    	{
    		return (nameArray);
    	}
    	    	
    	/**
    	 * Returns the leading names whose prerequisite is at most the user's campaign number. It
    	 * stops at the first larger value, so prereqArray is read as ascending. With prerequisites
    	 * 0, 1 and 2 and user number 1, j ends at 2 and the first two names are returned.
    	 */
    	public String[] getSelectable (String userCampaign)
    	{
    		int i = getItemNum (userCampaign);
    		int j = 0;
    		while (prereqArray[j] <= i)
    			j++;
    		String[] retVal = new String[j];
    		for (int k = 0; k < j; k++)
    		{
    			retVal[k] = nameArray[k];
    		}
    		return (retVal);
    	}
    	
    	/**
    	 * Complement of getSelectable: the names from the first prerequisite above the user's
    	 * number to the end. With prerequisites 0, 1 and 2 and user number 1, only the third name
    	 * is returned.
    	 */
    	public String[] getLocked (String userCampaign)
    	{
    		int i = getItemNum (userCampaign);
    		int j = 0;
    		while (prereqArray[j] <= i)
    			j++;
System.out.println("in getlocked, i is " + j + " itemnum is " + i);
    		String[] retVal = new String[nameArray.length-j];
    		int k = 0;
    		for (int m = j; m < nameArray.length; m++)
    		{
System.out.println ("adding " + nameArray[m]);
    			retVal[k] = nameArray[m];
    			k++;
    		}
    		return (retVal);    		
    	}
    	
    	/**
    	 * Returns the 1-based position of the name. null gives 0 and a name not in the list gives
    	 * nameArray.length, so with three names the second gives 2 and an unknown name gives 3.
    	 */
    	public int getItemNum (String userCampaign)
    	{
    		int retVal = nameArray.length;
    		if (userCampaign == null)
    			retVal = 0;
    		int i = 0;
    		boolean found = false;
    		while ((i < nameArray.length) && (!found))
    		{
    			if (nameArray[i].equals(userCampaign))
    			{
    				found = true;
    				retVal = i + 1;
    			}
    			i++;
    		}
    		return (retVal);
    	}
    	
    	/**
    	 * Because unknown names map to the list length, they return the last campaign's final
    	 * scenario; null, or an empty list, returns null.
    	 */
    	public String getFinalScenario (String campName)
    	{
    		String retVal = null;
    		int i = getItemNum(campName);
    		if (i > 0)
    		{
    			retVal = finalScenarioArray[i-1];
    		}
    		return(retVal);    			
    	}
    } // end class campaignList
    
    public static void main (String [] args)
	{
		// The GUI is built on the Swing event thread, and the frame is registered with the
		// controller before setInitialCampaign asks the controller to load a campaign.
		java.awt.EventQueue.invokeLater(new Runnable() 
		{
            public void run()
            {
                CampaignPlayerCtl control = new CampaignPlayerCtl();
                Cplayer player = new Cplayer(control);
                control.setFrame(player);
                player.setInitialCampaign();
                player.setVisible(true);
            }
        });
	}

}// end class CPlayer
