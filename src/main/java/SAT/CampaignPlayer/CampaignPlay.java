package SAT.CampaignPlayer;

import SAT.CampaignManager.CampaignRelease;
import SAT.Utility.CampaignResource;

import java.io.File;

/**
 * A released campaign read back from its folder: name, description and scenarios (ScenarioPlay),
 * and the command lines that play a scenario or open it in the scenario editor. The programs
 * are named in the settings (CampaignResource).
 */
public class CampaignPlay extends CampaignRelease
{
    public
    CampaignPlay(String name, String description, File folder)
    {
        super(name, description, folder);
    }

    /**
     * The game engine playing the scenario for the user, whose folder in the campaign folder
     * receives the saved games and, in its logs folder, the event log.
     */
    public String
    getPlayCommand(ScenarioPlay scenario, String user)
    {
        return CampaignResource.instance().getPlayProg() + " " +
               scenario.getFile().getAbsolutePath() + " " +
               new File(_folder, user).getAbsolutePath();
    }

    public String
    getScenarioEditorCommand(ScenarioPlay scenario)
    {
        return CampaignResource.instance().getScenarioEditorProg() + " " +
               scenario.getFile().getAbsolutePath();
    }

    /** The saved-game program given a "campaign/eventlog" argument. */
    public String
    getPlayLoadSavedGame(String eventlog)
    {
        return CampaignResource.instance().getSavedGameProg() + " " + eventlog;
    }
}
