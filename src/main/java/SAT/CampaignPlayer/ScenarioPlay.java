package SAT.CampaignPlayer;

import SAT.CampaignManager.Scenario;

/**
 * A scenario of a released campaign: its name, its released SDF (N_x.sdf in the campaign folder),
 * its prerequisite (1-based position in the campaign, or null) and its description.
 */
public class ScenarioPlay extends Scenario {

  public ScenarioPlay(String name, String filename) {
    super(name, filename);
  }
}
