package SAT.CampaignPlayer;

import SAT.CampaignAnalyzer.EventLogGUI;
import SAT.CampaignAnalyzer.PlayerStatus;
import SAT.Cplayer.Cplayer;
import SAT.Utility.CampaignResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Controller of the Campaign Player (Cplayer) for the OS user (user.name). The user's settings,
 * recent campaign and scenario, show movie and unlock all, are kept in ../game/<user>.properties.
 * The user's progress is read from the user's event logs in the campaign folders: the most
 * advanced scenario is the last one of the campaign that the user won, the most advanced campaign
 * the last one of campaignList.ini whose final scenario the user won.
 */
public class CampaignPlayerCtl
{
    private static final String GAME = "../game";

    private Cplayer _frame = null;
    private CampaignPlay _campaign = null;
    private String _user = System.getProperty("user.name");
    private File _settingsfile = new File(GAME, _user + ".properties");
    private Properties _settings = new Properties();

    public CampaignPlayerCtl()
    {
        try
        {
            FileInputStream in = new FileInputStream(_settingsfile);
            _settings.load(in);
            in.close();
        }
        catch (IOException e)
        {
            // first start: no settings yet
        }
    }

    /** The player's window, which shows the campaigns that this controller loads. */
    public void setFrame(Cplayer frame)
    {
        _frame = frame;
    }

    //------ settings

    public String getRecentCampaign()
    {
        return _settings.getProperty("recentCampaign");
    }

    public void setRecentCampaign(String name)
    {
        set("recentCampaign", name);
    }

    public String getRecentScenario()
    {
        return _settings.getProperty("recentScenario");
    }

    public void setRecentScenario(String name)
    {
        set("recentScenario", name);
    }

    public boolean showMovie()
    {
        return Boolean.parseBoolean(_settings.getProperty("showMovie"));
    }

    public void setShowMovie(boolean show)
    {
        set("showMovie", "" + show);
    }

    public boolean unlockAll()
    {
        return Boolean.parseBoolean(_settings.getProperty("unlockAll"));
    }

    public void setUnlockAll(boolean unlock)
    {
        set("unlockAll", "" + unlock);
    }

    private void set(String key, String value)
    {
        _settings.setProperty(key, value);
        try
        {
            FileOutputStream out = new FileOutputStream(_settingsfile);
            _settings.store(out, "Campaign Player settings of " + _user);
            out.close();
        }
        catch (IOException e)
        {
            System.err.println("Cannot write " + _settingsfile + ": " + e.getMessage());
        }
    }

    //------ progress

    /** The name of the last scenario of the campaign that the user won, or null. */
    public String getUserMostAdvancedScenario()
    {
        String ret = null;
        Iterator it = _campaign.scenarioIterator();
        while (it.hasNext())
        {
            ScenarioPlay scen = (ScenarioPlay) it.next();
            if (won(_campaign, scen))
                ret = scen.getName();
        }
        return ret;
    }

    /** The last campaign of campaignList.ini whose final scenario the user won, or null. */
    public String getUserMostAdvancedCampaign()
    {
        String ret = null;
        int best = 0;
        File[] dirs = new File(GAME).listFiles();
        for (int i = 0; dirs != null && i < dirs.length; i++)
        {
            String name = dirs[i].getName();
            String last = _frame.getFinalScenario(name);
            File xml = new File(dirs[i], "campaign.xml");
            if (last != null && xml.exists() && _frame.getCampaignItemNumber(name) > best
                    && finished(build(xml), last))
            {
                ret = name;
                best = _frame.getCampaignItemNumber(name);
            }
        }
        return ret;
    }

    /** Whether the user won the campaign's scenario of that name. */
    private boolean finished(CampaignPlay campaign, String last)
    {
        Iterator it = campaign.scenarioIterator();
        while (it.hasNext())
        {
            ScenarioPlay scen = (ScenarioPlay) it.next();
            if (scen.getName().equals(last) && won(campaign, scen))
                return true;
        }
        return false;
    }

    private boolean won(CampaignPlay campaign, ScenarioPlay scen)
    {
        return status(campaign, _user, sdfBase(scen)).getStatus().equals("Won");
    }

    private PlayerStatus status(CampaignPlay campaign, String login, String sdfbase)
    {
        File folder = campaign.getCampaignFile().getParentFile();
        return new PlayerStatus(new CampaignPlayer(login, campaign.getName(), folder,
                new File(folder, login + "/logs")), sdfbase);
    }

    private static String sdfBase(ScenarioPlay scen)
    {
        return scen.getFile().getName().replaceFirst("\\.[^.]*$", "");
    }

    //------ campaigns

    private CampaignPlay build(File xmlfile)
    {
        CampaignPlayBuilder builder = new CampaignPlayBuilder(
                CampaignResource.instance().getCampaignReleaseDTD(), false);
        builder.load(xmlfile.getPath());
        return builder.getCampaign();
    }

    public void loadCampaign(File xmlfile)
    {
        _campaign = build(xmlfile);
        _frame.setCampaign(_campaign);
    }

    public void reloadCampaign()
    {
        if (_campaign != null)
            loadCampaign(_campaign.getCampaignFile());
    }

    /** The user's saved games of the scenario: <sdfbase>*.sdf in the user's folder. */
    public String[] getSavedFiles(String login, final String sdfbase)
    {
        String[] ret = new File(_campaign.getCampaignFile().getParentFile(), login).list(new FilenameFilter() {
            public boolean accept(File dir, String name)
            {
                return name.startsWith(sdfbase) && name.toLowerCase().endsWith(".sdf");
            }
        });
        if (ret == null)
            return new String[0];
        Arrays.sort(ret);
        return ret;
    }

    //------ play

    /** Plays the scenario as a new game and waits for the game to end. */
    public void playScenario(ScenarioPlay scen)
    {
        run(_campaign.getPlayCommand(scen, _user), new String[0]);
    }

    /** Plays on from the user's saved game of the scenario and waits for the game to end. */
    public void playSavedGame(String login, ScenarioPlay scen, String savedgame)
    {
        File userdir = new File(_campaign.getCampaignFile().getParentFile(), login).getAbsoluteFile();
        run(CampaignResource.instance().getSavedGameProg(), new String[] { _campaign.getName(),
                new File(userdir, "logs/" + sdfBase(scen)).getPath(), userdir.getPath(),
                new File(userdir, savedgame).getPath() });
    }

    /** Runs the command line (split at blanks) with the arguments, and waits for it to end. */
    private void run(String command, String[] args)
    {
        Vector cmd = new Vector();
        StringTokenizer st = new StringTokenizer(command);
        while (st.hasMoreTokens())
            cmd.add(st.nextToken());
        cmd.addAll(Arrays.asList(args));
        System.out.println(cmd);
        try
        {
            new ProcessBuilder(cmd).inheritIO().start().waitFor();
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(_frame, "Error encountered executing:\n\n" + cmd,
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /** The Event Log Analyzer on the user's logs of the scenario (sdf name without .sdf). */
    public void viewEventLog(String login, String sdfbase)
    {
        new EventLogGUI(_frame, null, status(_campaign, login, sdfbase)).showDialog();
    }
}
