/*
 * Reads a released campaign's XML into a CampaignPlay and its ScenarioPlay list, and with players
 * turned on, into CampaignPlayers. load(xmlpath) records the path and the XML's folder. The
 * inherited load then calls doBuildNodes, which resolves each SDF and player folder against that
 * folder. Lookups go through child and text, which look only at direct children.
 */
package SAT.CampaignPlayer;

import SAT.Utility.XMLBuilder;

import java.io.File;
import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a released campaign (the campaign.xml that SAT.CampaignManager.CampaignBuilder writes)
 * into a CampaignPlay; each scenario's description is the Briefing of its SDF. With players,
 * also reads one CampaignPlayer per sub-folder (login name) of the campaign folder.
 */
public class CampaignPlayBuilder extends XMLBuilder
{
    private static final String TROOT = "campaignrelease";
    private static final String TNAME = "name";
    private static final String TDESCRIPTION = "description";
    private static final String TSCENARIO = "scenario";
    private static final String TSDF = "sdf";
    private static final String TPREREQ = "prereq";

    private boolean _withplayers = false;
    private File _folder = null;
    private CampaignPlay _campaign = null;
    private CampaignPlayerVector _players = new CampaignPlayerVector();

    public CampaignPlayBuilder(String dtdpath, boolean withplayers)
    {
        super(null, dtdpath, TROOT);
        _withplayers = withplayers;
    }

    /**
     * _folder must be set before load() runs, since doBuildNodes resolves every relative path
     * against it.
     */
    public void load(String xmlpath)
    {
        _xmlpath = xmlpath;
        _folder = new File(xmlpath).getParentFile();
        load();
    }

    public CampaignPlay getCampaign()
    {
        return _campaign;
    }

    public CampaignPlayerVector getPlayers()
    {
        return _players;
    }

    protected void doBuildNodes(Node root)
    {
        Node campaign = child(root, "campaign");
        _campaign = new CampaignPlay(text(campaign, TNAME), text(campaign, TDESCRIPTION), _folder);

        NodeList nl = campaign.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++)
        {
            // Skips whitespace text nodes and any element other than scenario.
            if (!TSCENARIO.equals(nl.item(i).getNodeName()))
                continue;
            // The sdf text is relative to the campaign folder, so "1_bank.sdf" becomes
            // <folder>/1_bank.sdf.
            File sdf = new File(_folder, text(nl.item(i), TSDF));
            ScenarioPlay scenario = new ScenarioPlay(text(nl.item(i), TNAME), sdf.getPath());
            scenario.setPrereq(text(nl.item(i), TPREREQ));
            // Each scenario's SDF is read in full. If it can't be read or has no top-level
            // Briefing, the description is "".
            String briefing = new ScenarioDefinitionFile(sdf.getPath()).getValue("Briefing");
            scenario.setDescription(briefing == null ? "" : briefing);
            _campaign.addScenario(scenario);
        }

        // Without players the array is empty, so the loop adds nothing. With players, sorting puts
        // them in login-name order.
        File[] users = _withplayers ? _folder.listFiles() : new File[0];
        Arrays.sort(users);
        for (int i = 0; i < users.length; i++)
        {
            // Only sub-folders become players, each with its event logs in <login>/logs.
            if (users[i].isDirectory())
                _players.addElement(new CampaignPlayer(users[i].getName(), _campaign.getName(),
                        _folder, new File(users[i], "logs")));
        }
    }

    /** The text of the named child element, or null when there is none. */
    private String text(Node parent, String tag)
    {
        // Passes a missing tag through as null, for example an absent prereq.
        Node n = child(parent, tag);
        return n == null ? null : getValue(n);
    }

    /**
     * Returns the first direct child with that node name, ignoring deeper descendants.
     */
    private Node child(Node parent, String tag)
    {
        NodeList nl = parent.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++)
        {
            if (tag.equals(nl.item(i).getNodeName()))
                return nl.item(i);
        }
        return null;
    }

    /** A release is written by SAT.CampaignManager.CampaignBuilder, never from here. */
    protected Document doCreateDocument(Document doc)
    {
        // The document is returned unchanged because this builder only reads.
        return doc;
    }
}
