package SAT.CampaignAnalyzer;

import SAT.Utility.CampaignResource;

import java.io.File;

/**
 *  Manages task of displaying campaign information to an instructor.
 */
public class CampaignAnalyzer
{

    //-------------------------------------------------------------------
    // Class methods
    //-------------------------------------------------------------------

    /**
     *  Starts the Campaign Analyzer with the default campaign.
     */
    public static void main( String args[] )
    {
        try
        {
            File candidate =
                    new File( "../game/" +
                            CampaignResource.instance().getDefaultCampaign() +
                            "/campaign.xml" );

            CampaignAnalyzerCtl ctl = new CampaignAnalyzerCtl( candidate );
            ctl.showGUI();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.exit( 1 );
        }

    }

}
