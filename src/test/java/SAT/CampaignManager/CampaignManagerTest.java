/*
 * Tests the Campaign Manager against scenarios written into the scenarios folder before each test,
 * plus a small tag taxonomy. The catalog file is removed first so each test starts from its own
 * state. Helpers press buttons and then flush the event queue, answer option panes, pick scenarios
 * from their combo boxes, and reread the saved catalog through CampaignCatalogBuilder. Tests cover
 * scenario loading at any folder depth, editing a campaign's sequence and prerequisites, saving,
 * deleting and leaving with unsaved changes, tag filtering, switching scenario folders, writing a
 * release and the order of release checks.
 */
package SAT.CampaignManager;

import SAT.SwingFind;
import SAT.Utility.StringVector;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Campaign Manager's jobs, run in target/ccse with the scenarios folder of its settings. */
class CampaignManagerTest {

    /**
     * The tests add SDFs here and expect the manager to offer them, so this must be the folder its
     * settings name.
     */
    static final File SCENARIOS = new File("../project/SDF");
    /**
     * The catalog the manager loads and saves; tests delete it, write it, or replace it with a
     * folder.
     */
    static final File CATALOG = new File("SAT/bin/CampaignCatalog.xml");

    static void sdf(File dir, String file, String title, String ws, String tag) throws Exception {
        dir.mkdirs();
        // A minimal SDF with title, briefing, workspace file name and one tag; the workspace file
        // is written beside it.
        Files.writeString(new File(dir, file).toPath(), "//FILE:x.CSM\nSDFid: x.CSM :end\nOrganization:\n\tTitle: " + title
                + " :end\n:end\nBriefing: About " + title + " :end\nWorkSpaceFile: " + ws + " :end\nTags:\n\tTag: " + tag + " :end\n:end\n");
        Files.writeString(new File(dir, ws).toPath(), "WORKSPACELIST\nend\n");
    }

    @BeforeEach
    void scenariosAndTaxonomy() throws Exception {
        CATALOG.delete();
        // Three scenarios: one at top level, one in a subfolder and one with an upper-case .SDF
        // ending, all of which must be found.
        sdf(SCENARIOS, "bank.sdf", "Bank Heist", "Bank1.txt", "Firewall");
        sdf(new File(SCENARIOS, "office"), "office.sdf", "Small Office", "Office1.txt", "Network");
        sdf(SCENARIOS, "shop.SDF", "Web Shop", "Shop1.txt", "Web Server");
        // Network with child Firewall; Web Shop's Web Server tag is not in the taxonomy.
        Files.writeString(new File("SAT/bin/Taxonomy.xml").toPath(), "<?xml version=\"1.0\"?>\n<simsecuritytaxonomy>"
                + "<tnode><tname>Network</tname><tnode><tname>Firewall</tname></tnode></tnode></simsecuritytaxonomy>\n");
    }

    @AfterEach
    void closeWindows() throws Exception {
        SwingFind.closeAll();
    }


    /** Presses the button later, as it may open a modal dialog, and waits until that shows. */
    static void press(Component in, String text) throws Exception {
        SwingFind.press(in, text);
        // A modal dialog runs its own event loop, so this empty runnable still runs once the press
        // is handled and any dialog is up.
        SwingUtilities.invokeAndWait(() -> {});
    }

    static JOptionPane pane() throws Exception {
        return SwingFind.waitFor(JOptionPane.class, p -> true);
    }

    static CampaignGUI openNew(CampaignManagerCtl ctl, String name) throws Exception {
        // Opened later because the dialog may block the calling thread; the first text field takes
        // the campaign name.
        SwingUtilities.invokeLater(ctl::showAddCampaign);
        CampaignGUI gui = SwingFind.waitFor(CampaignGUI.class, g -> true);
        JTextField field = SwingFind.find(gui, JTextField.class, f -> true);
        SwingUtilities.invokeAndWait(() -> field.setText(name));
        return gui;
    }

    /** Presses the button that asks for a scenario, returns the offered titles and picks one (or cancels). */
    static List<Object> choose(CampaignGUI gui, String button, String pick) throws Exception {
        press(gui, button);
        JOptionPane p = pane();
        JComboBox combo = SwingFind.find(p, JComboBox.class, c -> true);
        List<Object> offered = new ArrayList<>();
        for (int i = 0; i < combo.getItemCount(); i++)
            offered.add(combo.getItemAt(i));
        offered.sort(null);                                 // scenarios come in folder listing order
        SwingUtilities.invokeAndWait(() -> combo.setSelectedItem(pick));
        // A null pick cancels, which lets callers just read what is offered.
        press(p, pick == null ? "Cancel" : "OK");
        return offered;
    }

    static List<Object> items(ListModel m) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < m.getSize(); i++)
            l.add(m.getElementAt(i).toString());
        return l;
    }

    static void select(CampaignGUI gui, int row) throws Exception {
        JList list = SwingFind.find(gui, JList.class, l -> true);
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(row));
    }

    static Campaign loadCatalog(int index) {
        // Rereads the saved catalog from disk with its DTD, so assertions see what was written
        // rather than the in-memory state.
        CampaignCatalogBuilder b = new CampaignCatalogBuilder(CATALOG.getPath(), "SAT/bin/CampaignCatalog.dtd");
        b.load();
        return (Campaign) b.getCampaigns().elementAt(index);
    }

    @Test
    void startLoadsScenariosAtAnyDepthListsTheCatalogAndShowsTheFirst() throws Exception {
        // Zeta is written before Alpha, and Alpha's description ends in a newline and spaces.
        Files.writeString(CATALOG.toPath(), "<?xml version=\"1.0\"?>\n<!DOCTYPE campaigncatalog SYSTEM \"CampaignCatalog.dtd\">\n"
                + "<campaigncatalog><campaign><name>Zeta</name><description>Last</description></campaign>"
                + "<campaign><name>Alpha</name><description>First one\n    </description><scenario>Bank Heist</scenario></campaign>"
                + "</campaigncatalog>");
        CampaignManagerCtl ctl = new CampaignManagerCtl();
        ctl.showGUI();
        JList list = SwingFind.waitFor(JList.class, l -> true);
        // The list is sorted by name, and the first campaign's description is shown trimmed.
        assertEquals(List.of("Alpha", "Zeta"), items(list.getModel()));
        assertEquals(0, list.getSelectedIndex());
        assertEquals("First one", SwingFind.find(JTextArea.class, t -> true).getText());
        // True for the subfolder and upper-case scenarios too; Vault exists nowhere.
        assertTrue(ctl.scenarioIntegrity("Bank Heist") && ctl.scenarioIntegrity("Small Office") && ctl.scenarioIntegrity("Web Shop"));
        assertFalse(ctl.scenarioIntegrity("Vault"));
    }

    @Test
    void campaignDialogEditsTheSequenceAndSaveDeleteRestartKeepIt() throws Exception {
        CampaignManagerCtl ctl = new CampaignManagerCtl();
        CampaignGUI gui = openNew(ctl, "Basics");
        choose(gui, "Add", "Small Office");
        // With Small Office already in the campaign, only the other two titles are offered.
        assertEquals(List.of("Bank Heist", "Web Shop"), choose(gui, "Add", "Web Shop"));
        select(gui, 0);
        choose(gui, "Add", "Bank Heist");                   // inserted after the selected row
        JList list = SwingFind.find(gui, JList.class, l -> true);
        assertEquals(List.of("Small Office", "Bank Heist", "Web Shop"), items(list.getModel()));
        // Move Down acts on Bank Heist, so the row just added is left selected; Move Up then
        // restores Small Office, Bank Heist, Web Shop.
        press(gui, "Move Down");
        assertEquals(List.of("Small Office", "Web Shop", "Bank Heist"), items(list.getModel()));
        press(gui, "Move Up");
        select(gui, 2);
        // Dropping row 2 removes Web Shop, which the next Add puts back at the end.
        press(gui, "Drop");
        choose(gui, "Add", "Web Shop");
        select(gui, 1);
        choose(gui, "Prereq", "Small Office");
        select(gui, 1);
        choose(gui, "Prereq", "Web Shop");                  // a second prerequisite replaces the first
        // Bank Heist:3 names Web Shop, third in the list, as its only prerequisite.
        assertEquals(List.of("Small Office", "Bank Heist:3", "Web Shop"), items(list.getModel()));
        assertEquals(List.of(), choose(gui, "Add", null));  // no title twice, prerequisite or not
        press(gui, "OK");
        assertTrue(ctl.modified());
        // Save writes the catalog file that is reread below.
        ctl.onSave();

        Campaign c = loadCatalog(0);
        assertEquals("Basics", c.getName());
        // The new campaign was given no description, so it is empty.
        assertTrue(c.equals("Basics", "", fromList("Small Office", "Bank Heist:3", "Web Shop")));

        // A new controller reads the saved catalog back, so Basics is listed and can be deleted.
        CampaignManagerCtl restarted = new CampaignManagerCtl();
        restarted.showGUI();
        JFrame frame = SwingFind.waitFor(JFrame.class, f -> f.getTitle().equals("Campaign Manager"));
        press(frame, "Delete");
        press(pane(), "OK");
        assertEquals(List.of(), items(SwingFind.find(frame, JList.class, l -> true).getModel()));
        press(frame, "Cancel");                             // modified: asks before leaving
        press(pane(), "Cancel");
        assertTrue(frame.isShowing());
        SwingFind.closeWindow(frame);                       // so does the window's close control,
        SwingFind.closeWindow(pane());                      // and closing the question stays too
        // Flushes the event queue so both closes have been handled before the check.
        SwingUtilities.invokeAndWait(() -> {});
        assertTrue(frame.isShowing());
        assertTrue(CATALOG.delete() && CATALOG.mkdir());    // Yes, but the catalog cannot be written:
        press(frame, "Cancel");
        // Yes saves before leaving, and the save fails because the catalog path is now a folder.
        press(pane(), "Yes");
        press(pane(), "OK");                                // the error, and the window stays
        assertTrue(frame.isShowing());
        // Removes the folder so later tests can write the catalog again.
        CATALOG.delete();
    }

    static StringVector fromList(String... s) {
        StringVector v = new StringVector();
        for (String x : s)
            v.addElement(x);
        return v;
    }

    @Test
    void filterOffersScenariosTaggedWithASelectedTermOrItsDescendants() throws Exception {
        CampaignManagerCtl ctl = new CampaignManagerCtl();
        CampaignGUI gui = openNew(ctl, "Filtered");
        press(gui, "Filter");
        JDialog filter = SwingFind.waitFor(JDialog.class, d -> d.getTitle().equals("Scenario Selection Filter"));
        JTree tree = SwingFind.find(filter, JTree.class, t -> true);
        SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(1));   // Network, parent of Firewall
        press(filter, ">");
        press(filter, "OK");
        // Network brings in Small Office directly and Bank Heist through its child Firewall; Web
        // Shop is left out.
        assertEquals(List.of("Bank Heist", "Small Office"), choose(gui, "Add", null));

        press(gui, "Filter");
        filter = SwingFind.waitFor(JDialog.class, d -> d.getTitle().equals("Scenario Selection Filter"));
        JTree again = SwingFind.find(filter, JTree.class, t -> true);
        SwingUtilities.invokeAndWait(() -> again.setSelectionRow(1));   // the kept term, read anew
        press(filter, ">");
        // Moving the same term again still leaves one entry, so terms are not duplicated.
        assertEquals(1, SwingFind.find(filter, JList.class, l -> true).getModel().getSize());
        press(filter, "Clear");
        press(filter, "OK");
        // After Clear, the filter offers every scenario again.
        assertEquals(List.of("Bank Heist", "Small Office", "Web Shop"), choose(gui, "Add", null));
    }

    @Test
    void setScenariosFolderOffersThatFoldersScenarios(@TempDir File other) throws Exception {
        sdf(other, "vault.sdf", "Vault", "Vault1.txt", "Firewall");
        CampaignManagerCtl ctl = new CampaignManagerCtl();
        // Loading another folder replaces the scenario set rather than adding to it.
        ctl.loadScenarios(other.getPath());
        assertTrue(ctl.scenarioIntegrity("Vault"));
        assertFalse(ctl.scenarioIntegrity("Bank Heist"));
    }

    static String release(File folder) throws Exception {
        // Line breaks and the whitespace around them are dropped, so the comparison ignores
        // layout.
        return Files.readString(new File(folder, "campaign.xml").toPath()).replaceAll("\\s*\n\\s*", "");
    }

    /** Whether this process holds the file open, as Linux lists its files in /proc/self/fd. */
    static boolean isOpen(File f) throws Exception {
        // Each entry links to a file the process has open; the canonical file resolves the link
        // for comparison.
        for (File fd : new File("/proc/self/fd").listFiles())
            if (fd.getCanonicalFile().equals(f.getCanonicalFile()))
                return true;
        return false;
    }

    @Test
    void releaseWritesCampaignXmlDtdsSdfsAndWorkspaces() throws Exception {
        CampaignManagerCtl ctl = new CampaignManagerCtl();
        File basics = new File("../game/Basics");
        basics.mkdirs();
        byte[] latin1 = { 'W', 'S', ' ', (byte) 0xE9, '\n' };   // a workspace file in another charset
        Files.write(new File(SCENARIOS, "Bank1.txt").toPath(), latin1);
        // Each released SDF is renamed by position: office.sdf from the subfolder becomes
        // 1_office.sdf and bank.sdf becomes 2_bank.sdf. The ":1" suffix becomes a prereq element
        // naming row 1.
        ctl.onNewAndRelease("Basics", "Intro", fromList("Small Office", "Bank Heist:1"), basics);
        assertEquals(List.of("1_office.sdf", "2_bank.sdf", "Bank1.txt", "CampaignRelease.dtd", "EventLog.dtd", "Office1.txt", "campaign.xml"),
                List.of(basics.list()).stream().sorted().toList());
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE campaignrelease SYSTEM \"CampaignRelease.dtd\">"
                + "<campaignrelease><campaign><name>Basics</name><description>Intro</description>"
                + "<scenario><name>Small Office</name><sdf>1_office.sdf</sdf></scenario>"
                + "<scenario><name>Bank Heist</name><prereq>1</prereq><sdf>2_bank.sdf</sdf></scenario></campaign></campaignrelease>",
                release(basics));
        // The workspace file's bytes must come out unchanged, so it has to be copied rather than
        // decoded and rewritten.
        assertArrayEquals(latin1, Files.readAllBytes(new File(basics, "Bank1.txt").toPath()));
        // The release must have closed campaign.xml once it was written.
        assertFalse(isOpen(new File(basics, "campaign.xml")));

        // the next release has no prerequisite for the same scenario
        File solo = new File("../game/Solo");
        solo.mkdirs();
        ctl.onNewAndRelease("Solo", "One", fromList("Bank Heist"), solo);
        // Bank Heist is now first, so its file is 1_bank.sdf and no prereq appears.
        assertTrue(release(solo).contains("<scenario><name>Bank Heist</name><sdf>1_bank.sdf</sdf></scenario>"));
    }

    @Test
    void releaseChecksNameScenariosFilesAndDescriptionInOrder() throws Exception {
        CampaignManagerCtl ctl = new CampaignManagerCtl();
        CampaignGUI gui = openNew(ctl, "");
        // The checks run in this order, and each pass removes the previous cause so the next
        // message shows.
        String[] expected = { "Campaign Name is blank", "No scenarios", "\"Bank Heist\" does not appear to exist", "No description" };
        File bank = new File(SCENARIOS, "bank.sdf");
        for (String message : expected) {
            if (message.startsWith("No sc"))
                SwingUtilities.invokeAndWait(() -> SwingFind.find(gui, JTextField.class, f -> true).setText("Basics"));
            if (message.startsWith("\"Bank")) {
                choose(gui, "Add", "Bank Heist");
                // Hiding bank.sdf after adding it leaves the scenario's file missing at release
                // time.
                bank.renameTo(new File(SCENARIOS, "gone"));
            }
            if (message.startsWith("No d"))
                new File(SCENARIOS, "gone").renameTo(bank);
            press(gui, "Release");
            JOptionPane p = pane();
            assertTrue(p.getMessage().toString().contains(message), p.getMessage().toString());
            // The description question is answered No; the other messages are answered OK.
            press(p, message.startsWith("No d") ? "No" : "OK");
        }
        assertTrue(gui.isShowing());
        // No file chooser opened, so no release went ahead.
        assertEquals(null, SwingFind.find(JFileChooser.class, c -> true));
    }
}
