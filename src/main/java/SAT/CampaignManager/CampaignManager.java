/*
 * Starts the application through the controller's GUI and exits with status 1 on startup failure.
 */
package SAT.CampaignManager;

public class CampaignManager
{
  public CampaignManager()
  {
  }

  public static void main(String args[])
  {
    try
    {
      new CampaignManagerCtl().showGUI();
    }
    catch(Exception e)
    {
      e.printStackTrace();
      System.exit(1);
    }
  }
}
