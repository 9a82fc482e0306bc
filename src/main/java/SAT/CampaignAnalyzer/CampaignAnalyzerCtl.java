package SAT.CampaignAnalyzer;

import SAT.CampaignPlayer.CampaignPlay;
import SAT.CampaignPlayer.CampaignPlayBuilder;
import SAT.CampaignPlayer.CampaignPlayer;
import SAT.CampaignPlayer.CampaignPlayerVector;
import SAT.CampaignPlayer.ScenarioPlay;
import SAT.Utility.CampaignResource;

import java.awt.Container;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 Controller/broker for the CampaignAnalyzer application.
 */
public class CampaignAnalyzerCtl
{
    //-------------------------------------------------------------------
    // Properties
    //-------------------------------------------------------------------
    /** Parent frame of the Campaign Analyzer */
    private JFrame _frame = null;

    /** Main GUI component of the Campaign Analyzer */
    private CampaignAnalyzerGUI _gui = null;

    /** Campaign being analyzed. */
    private CampaignPlay _campaign = null;

    /** Players of the loaded campaign. */
    private CampaignPlayerVector _players = null;

    //-------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------

    /**
     Controller constructor.
     @param campaignfile A "campaign.xml" file to use in load.
     */
    public CampaignAnalyzerCtl( File campaignfile )
    {
        _frame = new JFrame( "Campaign Analyzer" ); // create frame
        _gui = new CampaignAnalyzerGUI( _frame, this ); // create GUI
        buildGUI(); // add GUI to frame

        if ( campaignfile != null )
        {
            loadCampaign( campaignfile );
        }
    }

    //-------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------

    /**
     Runs the Campaign Analyzer GUI.
     */
    public void showGUI()
    {
        _gui.showForm();
    }

    /**
     Adds Campaign Analyzer GUI to the JFrame.
     */
    private void buildGUI()
    {
        Container contents = _frame.getContentPane();
        contents.setLayout( new GridLayout( 1, 1 ) );
        contents.add( _gui );
        _frame.setDefaultCloseOperation( WindowConstants.EXIT_ON_CLOSE );
        _frame.pack();
    }

    // changes the GUI based on values in this Campaign object

    /**
     Processes loading of SAT campaign info into Campaign Analyzer.

     @param xmlfile campaign.xml file with the campaign info.
     */
    public void loadCampaign( File xmlfile )
    {
        CampaignPlayBuilder builder = new CampaignPlayBuilder(
                CampaignResource.instance().getCampaignReleaseDTD(), true );
        builder.load( xmlfile.getPath() );

        _campaign = builder.getCampaign();
        _players = builder.getPlayers();

        _gui.setCampaign( _campaign, _players );
    }

    /**
     Displays the player's event log for the given scenario.
     @param loginid ID of the student.
     @param scenarioname Name of the scenario with the event log.
     */
    public void viewEventLog( String loginid, String scenarioname )
    {
        // locate player with given loginid
        CampaignPlayer player = null;
        Iterator it = _players.iterator();
        while ( it.hasNext() )
        {
            CampaignPlayer next = ( CampaignPlayer ) it.next();
            if ( next.getName().equals( loginid ) )
            {
                player = next;
                break;
            }
        }

        // show the player's status for the given scenario
        if ( player != null )
        {
            PlayerStatus status = new PlayerStatus( player, scenarioname );
            new EventLogGUI( _frame, this, status ).showDialog();
        }
    }

    public void loadScenario( ScenarioPlay play )
    {
        execute( _campaign.getScenarioEditorCommand( play ) );
    }

    public void playScenario( ScenarioPlay play )
    {
        String cmd = _campaign.getPlayCommand( play,
                System.getProperty( "user.name" ) );

        System.out.println( cmd );
        runCommand( cmd );
        loadCampaign( _campaign.getCampaignFile() ); // show the new log, or the new player
    }

    public void loadSavedState( String campaignname, String eventlogname )
    {
        String cmd = _campaign.getPlayLoadSavedGame( campaignname + "/" +
                eventlogname );
        System.out.println( "loadSavedState: " + cmd );
        runCommand( cmd );
    }

    private void runCommand( String command )
    {
        Process p = null;
        BufferedReader stdInput = null; // to read in standard output
        BufferedReader stdError = null; // to read in standard error
        String newLine = null; // a line of text stored here
        try
        {
            p = new ProcessBuilder( command.trim().split( "\\s+" ) )
                    .redirectErrorStream( true ).start(); // run command in new
            // process, its standard error merged into its standard output
            stdInput = new BufferedReader( new InputStreamReader(
                    p.getInputStream() ) ); // create BufferedReader to read in
            // standard ouput of command

            stdError = new BufferedReader( new InputStreamReader(
                    p.getErrorStream() ) ); // create BufferedReader to read in
            // standard error of command
            System.out.println( "Here is the standard output of the command:\n" );
            while ( ( newLine = stdInput.readLine() ) != null )
            { // read output until no more output is available
                System.out.println( newLine );
            }
            System.out.println( "Here is the standard error of the command (if any):\n" );
            while ( ( newLine = stdError.readLine() ) != null )
            { // read error until no more error is available
                System.out.println( newLine );
            }
        }
        catch ( IOException ex )
        {
            _gui.errorMsg( "Error encountered executing:\n\n" + command );
        }
        finally
        {
            try
            {
                if ( stdInput != null )
                    stdInput.close();
                if ( stdError != null )
                    stdError.close();
            }
            catch ( IOException ex )
            {
            }
        }
    }

    private void execute( String cmd )
    {
        System.out.println( cmd );
        try
        {
            new ProcessBuilder( cmd.trim().split( "\\s+" ) ).inheritIO().start();
        }
        catch ( IOException e )
        {
            _gui.errorMsg( "Error encountered executing:\n\n" + cmd );
        }
    }

    public PlayerStatus playerStatus( CampaignPlayer player, String datafileid )
    {
        return new PlayerStatus( player, datafileid );
    }
}
