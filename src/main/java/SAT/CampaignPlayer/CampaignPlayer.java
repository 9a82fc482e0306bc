package SAT.CampaignPlayer;

import java.io.File;

/**
 * A player of a released campaign: the login name, whose folder in the campaign folder holds
 * the player's saved games and, in its logs folder, the event logs.
 */
public class CampaignPlayer {
  private String _name = null;
  private String _campaignname = null;
  private File _campaigndir = null;
  private File _logdir = null;

  public CampaignPlayer(String name, String campaignname, File campaigndir, File logdir) {
    _name = name;
    _campaignname = campaignname;
    _campaigndir = campaigndir;
    _logdir = logdir;
  }

  public String getName() {
    return _name;
  }

  public String getCampaignName() {
    return _campaignname;
  }

  public File getCampaignDir() {
    return _campaigndir;
  }

  public File getLogDir() {
    return _logdir;
  }

  public String toString() {
    return _name;
  }
}
