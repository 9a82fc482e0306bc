/*
 * Describes a campaign being released to a folder: its name, description, target folder and an
 * ordered list of Scenario objects. Each scenario's 1-based position in that list prefixes its
 * released file name, so getReleasePath and getReleaseFilename give the intended names only after
 * the scenarios have been added. addElementNode writes the campaign as a DOM element listing each
 * scenario's name, its optional prereq and its numbered sdf file name. Instances compare by name.
 */
package SAT.CampaignManager;

import java.io.File;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CampaignRelease implements Comparable
{
    //XML related
    private static final String TCAMPAIGN = "campaign";
    private static final String TNAME = "name";
    private static final String TDESCRIPTION = "description";
    private static final String TFOLDER = "folder";

    private static final String TSCENARIO = "scenario";
    private static final String TSDF = "sdf";
    private static final String TPREREQ = "prereq";

    protected String _name = null;
    protected String _description = null;
    protected File _campaignfile = null;
    protected File _folder = null;

    protected ScenarioVector _scenarios = new ScenarioVector();

    public
    CampaignRelease(String name, String description, File folder)
    {
        _name = name;
        _description = description;
        _folder = folder;

        // The campaign file is always campaign.xml in the folder; a null folder throws
        // NullPointerException here.
        _campaignfile = new File(folder.getPath()+"/"+"campaign.xml");
    }

    public String
    toString()
    {
        return _name;
    }

    public String
    getName()
    {
        return _name;
    }

    public String
    getDescription()
    {
        return _description;
    }

    public String
    getSourcePath(Scenario scenario)
    {
        return scenario.getFilename();
    }

    public String
    getReleasePath(Scenario scenario)
    {
        // indexOf uses equals, so a scenario added twice takes its first position, and one never
        // added gives 0. For example, the second scenario, b.sdf, in folder /rel gives
        // /rel/2_b.sdf.
        int ind = _scenarios.indexOf(scenario) + 1;

        return _folder.getPath() + "/" + ind + "_" + scenario.getFile().getName();
    }

    public String
    getReleaseFilename(Scenario scenario)
    {
        int ind = _scenarios.indexOf(scenario) + 1;

        return ind + "_" + scenario.getFile().getName();
    }

    public File
    getCampaignFile()
    {
        return _campaignfile;
    }

    /********************************************************
        Comparable interface
    ********************************************************/

    public int
    compareTo(Object o)
    {
        // Throws ClassCastException when given anything other than a CampaignRelease; ordering is
        // String order of the names.
        String otherstring = ((CampaignRelease) o).getName();

        return _name.compareTo(otherstring);
    }

    /********************************************************
        Scenario methods
    ********************************************************/

    public void
    addScenario(Scenario scenario)
    {
        _scenarios.addElement(scenario);
    }

    public Iterator
    scenarioIterator()
    {
        return _scenarios.iterator();
    }
    /********************************************************
        XML related
    ********************************************************/

    public Element
    addElementNode(Document doc)
    {
        Element el = doc.createElement(TCAMPAIGN);
        Element nel = doc.createElement(TNAME);

        nel.appendChild(doc.createTextNode(_name));
        el.appendChild(nel);

        nel = doc.createElement(TDESCRIPTION);
        nel.appendChild(doc.createTextNode(getDescription()));
        el.appendChild(nel);

        Scenario scenario = null;
        Element ssel = null;
        Element ssnel = null;

        //add scenarios
        Iterator it = _scenarios.iterator();

        while (it.hasNext())
        {
            scenario = (Scenario) it.next();

            ssel = doc.createElement(TSCENARIO);

            ssnel = doc.createElement(TNAME);
            ssnel.appendChild(doc.createTextNode(scenario.getName()));
            ssel.appendChild(ssnel);

            System.out.println("for "+scenario.getName()+" preq is "+scenario.getPrereq());
            // A prereq element is written only for a non-null prereq; the child order is name,
            // then prereq, then sdf.
            if ((scenario.getPrereq() != null))
            {
                ssnel = doc.createElement(TPREREQ);
                ssnel.appendChild(doc.createTextNode(scenario.getPrereq()));
                ssel.appendChild(ssnel);
            }

            ssnel = doc.createElement(TSDF);
            // The sdf text is the numbered release file name, matching the path doRelease copies
            // the scenario to.
            ssnel.appendChild(doc.createTextNode(getReleaseFilename(scenario)));
            ssel.appendChild(ssnel);

            el.appendChild(ssel);
        }

        return el;
    }
}
