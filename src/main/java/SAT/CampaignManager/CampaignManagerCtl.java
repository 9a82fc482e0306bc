/*
 * Runs the campaign manager window. The constructor builds a JFrame around CampaignManagerGUI,
 * loads scenarios from the configured catalog folder, loads campaigns from the catalog XML, puts
 * them in the GUI list and selects the first one. GUI buttons call back into the public on*
 * methods, which change the shared CampaignVector and set _modified; onSave asks the same catalog
 * builder to save and clears the flag only when no exception occurs. The *AndRelease methods also
 * write a campaign.xml and DTDs into a chosen folder, then copy each matched scenario file and its
 * workspace file there.
 */
package SAT.CampaignManager;

import RENVEVAN.SU;

import SAT.TaxonomyManager.Taxonomy;
import SAT.TaxonomyManager.TaxonomyBuilder;
import SAT.TaxonomyManager.TaxonomyCtl;
import SAT.TaxonomyManager.TaxonomyVector;
import SAT.Utility.CampaignResource;
import SAT.Utility.StringVector;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.JFrame;

public class CampaignManagerCtl
{
    private JFrame _frame = null;
    private CampaignManagerGUI _gui = null;
    private CampaignGUI _campaigngui = null;
    private ScenarioFilterGUI _filtergui = null;
    /**
     * Filter handed to each new ScenarioFilterGUI and replaced through setScenarioFilter; it
     * starts as an empty vector rather than null.
     */
    private TaxonomyVector _scenariofilter = new TaxonomyVector();
    /**
     * Set by every add, edit or delete and cleared only after a save that throws nothing;
     * CampaignManagerGUI.onButtonCancel reads it to decide whether to ask about saving.
     */
    private boolean _modified = false;

    private CampaignCatalogBuilder _builder = null;
    /**
     * Campaigns obtained from _builder; the GUI list is filled with these same Campaign objects,
     * so edits made in place show in both.
     */
    private CampaignVector _campaigns = null;

    private ScenarioCatalogBuilder _scenariobuilder = null;
    /**
     * Scenarios from the current folder, replaced as a whole by each loadScenarios call; dialogs
     * opened later are given the new set.
     */
    private ScenarioVector _scenarios = null;

    private TaxonomyCtl _taxonomyctl = null;
    private Taxonomy _taxonomyroot = null;

    private String _scenariosfolder = null;

    /**
     * The order matters: the frame is packed by buildGUI before the list is filled, and
     * selectDefaults runs last so the first campaign's description is shown. Nothing is visible
     * until showGUI is called.
     */
    public CampaignManagerCtl()
    {
        _frame = new JFrame("Campaign Manager");
        _gui = new CampaignManagerGUI(_frame, this);

        buildGUI();

        //default the scenarios to what's in the scenario catalog folder
        loadScenarios(CampaignResource.instance().getScenarioCatalogDir());

        // Must run before updateCampaignsToGUI, which iterates _campaigns and would fail while it
        // is still null.
        loadCampaigns();
        updateCampaignsToGUI();

        _gui.selectDefaults();
    }

    /**
     * Re-reads the taxonomy XML on every call, so each new filter dialog gets a tree built fresh
     * from the files.
     */
    private void
    buildTaxonomy()
    {
        TaxonomyBuilder tb = new TaxonomyBuilder(CampaignResource.instance().getTaxonomyXML(), CampaignResource.instance().getTaxonomyDTD());
        _taxonomyroot = tb.getTaxonomyRoot();
    }

    public void
    setTaxonomyControl(TaxonomyCtl ctl)
    {
        _taxonomyctl = ctl;
    }

    public void
    showGUI()
    {
        _gui.showForm();
    }

    /**
     * The window close box is routed to the same handler as the Cancel button, so closing runs the
     * unsaved-changes prompt.
     */
    private void
    buildGUI()
    {
        Container pane = _frame.getContentPane();

        pane.setLayout(new GridLayout(1, 1));
        pane.add(_gui);

        // With any other close operation, Swing would hide or dispose of the frame itself. The
        // Cancel reply in the save prompt could then no longer keep the window open.
        _frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        _frame.addWindowListener(new WindowAdapter()
        {
            public void
            windowClosing(WindowEvent e)
            {
                _gui.onButtonCancel();
            }
        });

        _frame.pack();
    }

    public void
    loadScenarios(String folder)
    {
        // Remembered so the folder chooser in CampaignManagerGUI starts here. A campaign dialog
        // that is already open keeps the ScenarioVector it was given earlier.
        _scenariosfolder = folder;

        //load the scenarios (for the campaign dialogs)
        _scenariobuilder = new ScenarioCatalogBuilder();
        _scenariobuilder.load(folder);

        _scenarios = _scenariobuilder.getScenarios();
    }

    public String
    getScenariosFolder()
    {
        return _scenariosfolder;
    }

    /**************************************************************************
        Campaigns
    **************************************************************************/

    private void
    loadCampaigns()
    {
        _builder = new CampaignCatalogBuilder(CampaignResource.instance().getCampaignCatalogXML(), CampaignResource.instance().getCampaignCatalogDTD());

        _builder.load();
        _campaigns = _builder.getCampaigns();
    }

    private void
    updateCampaignsToGUI()
    {
        Iterator it = _campaigns.iterator();
        Campaign campaign = null;

        while (it.hasNext())
        {
            campaign = (Campaign) it.next();
            _gui.addCampaign(campaign);
        }
    }

    /****************************************************************************
      The following pairs of functions manage the add/edit campaign dialog
    ****************************************************************************/
    public void
    showAddCampaign()
    {
        // Only one campaign dialog at a time: while one is visible the request is ignored. A new
        // CampaignGUI is made each time, so it receives whatever _scenarios holds now.
        if ((_campaigngui == null) || (!_campaigngui.isVisible()))
        {
            _campaigngui = new CampaignGUI(_frame, this);
            _campaigngui.setScenarios(_scenarios);
            _campaigngui.newCampaignModal();
        }
    }

    public void
    showEditCampaign(Campaign c)
    {
        // Same single-dialog guard as showAddCampaign; the dialog edits the given Campaign object
        // itself.
        if ((_campaigngui == null) || (!_campaigngui.isVisible()))
        {
            _campaigngui = new CampaignGUI(_frame, this);

            _campaigngui.setScenarios(_scenarios);
            _campaigngui.editCampaignModal(c);
        }
    }

    //both onNew & onEdit assume that none of the parameters are null
    public void
    onNew(String name, String description, StringVector scenarios)
    {
        // Adds the campaign to this controller's vector, then GUI.newCampaign appends it to the
        // list model and selects it, which shows its description.
        Campaign c = new Campaign(name);

        c.setDescription(description);
        c.setScenarios(scenarios);

        _campaigns.addElement(c);
        _modified = true;

        _gui.newCampaign(c);
    }

    public void
    onEdit(Campaign c, String name, String description, StringVector scenarios)
    {
        // The Campaign is changed in place. The list already holds this object, so editCampaign
        // only has to reselect it to refresh the description.
        c.rename(name);
        c.setDescription(description);
        c.setScenarios(scenarios);

        _modified = true;

        _gui.editCampaign(c);
    }

    //both onNewAndRelease & onEditAndRelease assume that none of the
    //parameters are null

    public void
    onNewAndRelease(String name, String description, StringVector scenarios, File folder)
    {
        // The release is written before the campaign is added to the catalog. Release errors are
        // shown as dialogs only, so the campaign is still added and marked modified.
        Campaign c = new Campaign(name);

        c.setDescription(description);
        c.setScenarios(scenarios);

        doRelease(c, folder);

        _campaigns.addElement(c);
        _modified = true;

        _gui.newCampaign(c);
    }

    public void
    onEditAndRelease(Campaign c, String name, String description, StringVector scenarios, File folder)
    {
        c.rename(name);
        c.setDescription(description);
        c.setScenarios(scenarios);

        doRelease(c, folder);

        _modified = true;
        _gui.editCampaign(c);
    }

    public void
    onFilter()
    {
        if ((_filtergui == null) || (!_filtergui.isVisible()))
        {
            // A fresh taxonomy is built only when a new filter dialog is about to be created.
            buildTaxonomy();

            _filtergui = new ScenarioFilterGUI(_frame, this, _taxonomyroot);
            _filtergui.setFilter(_scenariofilter);
            _filtergui.show();
        }
    }

    public void
    onDelete(Campaign campaign)
    {
        // Removes the first element equal to the argument; the GUI removes its own list entry
        // separately.
        _campaigns.removeElement(campaign);
        _modified = true;
    }

    public void
    onSave()
    {
        try
        {
            // If save throws, _modified stays true. CampaignManagerGUI.onButtonCancel uses this to
            // notice a failed save and keep the window open.
            _builder.save();

            _modified = false;
        }
        catch (Exception e)
        {
            _gui.errorMsg("Error encountered while saving!\n\n"+e.getMessage());
        }
    }

    public boolean
    modified()
    {
        return _modified;
    }

    //////////////////////////////////////////////////////////////////

    public void
    setScenarioFilter(TaxonomyVector filter)
    {
        _scenariofilter = filter;
    }

    public TaxonomyVector
    getScenarioFilter()
    {
        return _scenariofilter;
    }

    public boolean
    scenarioIntegrity(String scenario)
    {
        Scenario s = null;
        // Linear search for an exact name match, and the first match wins. The result is false
        // when no scenario has that name or its file is absent on disk. A null argument throws
        // NullPointerException at the equals call.
        Iterator it = _scenarios.iterator();
        String filename = null;

        while (it.hasNext())
        {
            s = (Scenario) it.next();

            if (scenario.equals(s.getName()))
            {
                filename = s.getFilename();

                break;
            }
        }

        // This covers both "no match" and a match whose getFilename returned null.
        if (filename == null)
            return false;
        return (new File(filename)).exists();
    }

    //
    //copy files from the specified sources to the folder
    //
    private void
    doRelease(Campaign campaign, File folder)
    {
        //build campaign object for writing
        CampaignRelease cr = new CampaignRelease(campaign.getName(), campaign.getDescription(), folder);

        //add all the scenarios
        Iterator it = campaign.scenarioIterator();
        String sname = null;
        String sdetail = null;
        String prereq = null;
        Scenario candidatescenario = null;
        Iterator it2 = null;

        // Each campaign entry is a String. When sdetail is non-null it replaces the entry as the
        // name to look up, and prereq is stored on the matched scenario even when null, which
        // clears an earlier value. Entries that match no loaded scenario by exact name are skipped
        // without a message.
        while (it.hasNext())
        {
            sname = (String) it.next();
            sdetail = SU.getBefore(sname, ":");
            prereq = SU.getAfter(sname, ":");

            if (sdetail != null)
                sname = sdetail;

            it2 = _scenarios.iterator();
            while (it2.hasNext())
            {
                candidatescenario = (Scenario) it2.next();
                if (sname.equals(candidatescenario.getName()))
                {
                    System.out.println("setting post for "+candidatescenario.getName()+" to "+prereq);
                    // This changes the Scenario object held in _scenarios, so the value stays on
                    // that shared object until a later release overwrites it.
                    candidatescenario.setPrereq(prereq);

                    // The order of addScenario calls fixes each scenario's 1-based number in the
                    // release file names.
                    cr.addScenario(candidatescenario);
                    break;
                }
            }
        }

        //use builder to write the campaign release
        String filename = CampaignResource.instance().getCampaignReleaseDTD();
        CampaignBuilder builder = new CampaignBuilder(filename);

        // A failed write is reported, but the DTD and scenario copies below still go ahead.
        if (builder.save(cr) == false)
            _gui.errorMsg("Error encountered writing the campaign release file!\n\n\t"+cr.getCampaignFile().getPath());

        //copy dtds over
        File f = new File(filename);
        // The release DTD keeps its source file name; the event log DTD is always written as
        // EventLog.dtd.
        copyFile(filename, folder.getPath()+"/"+f.getName());
        copyFile(CampaignResource.instance().getEventLogDTD(), folder.getPath()+"/"+"EventLog.dtd");

        //copy scenarios and reference workspace files over
        String src = null;
        String target = null;

        // The second pass walks only the scenarios that were matched, in release order. For
        // example, the third one, with source /src/x.sdf, is copied to folder/3_x.sdf.
        it = cr.scenarioIterator();
        while (it.hasNext())
        {
            candidatescenario = (Scenario) it.next();

            src = cr.getSourcePath(candidatescenario);
            target = cr.getReleasePath(candidatescenario);

            copyFile(src, target);
            // The workspace file keeps its own name, with no number prefix. It is appended to the
            // SU.stripFIDFromDir result for both the source and the target path.
            copyFile(SU.stripFIDFromDir(src) + candidatescenario.getWorkspace(), SU.stripFIDFromDir(target) + candidatescenario.getWorkspace());

        }
    }

    /**
     * Copies one byte at a time through buffered streams and overwrites any existing target.
     * Try-with-resources closes both streams. Failures become error dialogs and are not thrown, so
     * doRelease goes on with the next file.
     */
    private void
    copyFile(String src, String target)
    {
        File sf = new File(src);
        File tf = new File(target);

        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(sf));
             BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(tf)))
        {
            int c;

            while ((c = in.read()) != -1)
              out.write(c);
        }
        catch (FileNotFoundException fnfe)
        {
            _gui.errorMsg("The source scenario definition file or workspace file...\n\n" + src + "\n\n...appears to be missing!");
        }
        catch (IOException ioe)
        {
            _gui.errorMsg("Error encountered releasing the scenario definition file.\nIt (or the workspace file) has probably not been copied over to the release folder!\n\n\tSource: "+src+"\n\tTarget: "+target);
        }
    }
}
