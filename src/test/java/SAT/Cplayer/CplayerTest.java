/*
 * Drives the Campaign Player end to end. Each test writes campaign folders under ../game, player
 * logs, a per-user properties file and campaignList.ini, starts the player through Cplayer.main,
 * and reads the frame and dialogs through SwingFind. List reads and selections run on the event
 * thread through invokeAndWait, so the test sees settled Swing state. Buttons are pressed later
 * because they may open modal dialogs, and message() then waits for the option pane and dismisses
 * it. Every test starts without the user's properties file, and all windows are disposed after it.
 */
package SAT.Cplayer;

import SAT.EngineDialog;
import SAT.SwingFind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Campaign Player's jobs, started as main starts it, on campaigns, logs and campaignList.ini made here. */
class CplayerTest {

    /**
     * Campaign folders and the per-user properties file live here, relative to the working
     * directory.
     */
    static final File GAME = new File("../game");
    /**
     * The player's saves and logs sit under a folder with this name and its settings in
     * "<name>.properties", so the tests act as the current OS user.
     */
    static final String USER = System.getProperty("user.name");

    /** A released campaign: campaign.xml and N_sN.sdf per scenario; "Name:k" has prerequisite k. */
    static File campaign(String name, String... scenarios) throws Exception {
        // Example: campaign("Locks", "L1", "L2:1") writes L1 with sdf 1_s1.sdf and L2 with prereq
        // 1 and sdf 2_s2.sdf. Scenario numbers are 1-based, matching the prerequisite numbers.
        File dir = new File(GAME, name);
        dir.mkdirs();
        String xml = "<campaignrelease><campaign><name>" + name + "</name><description>d</description>";
        for (int i = 1; i <= scenarios.length; i++) {
            String[] s = scenarios[i - 1].split(":");
            xml += "<scenario><name>" + s[0] + "</name>" + (s.length > 1 ? "<prereq>" + s[1] + "</prereq>" : "")
                    + "<sdf>" + i + "_s" + i + ".sdf</sdf></scenario>";
            // Each sdf holds only an Organization block whose Title is the scenario name, which is
            // the value the engine reads as the title.
            Files.writeString(new File(dir, i + "_s" + i + ".sdf").toPath(), "Organization:\n\tTitle: " + s[0] + " :end\n:end\n");
        }
        Files.writeString(new File(dir, "campaign.xml").toPath(), xml + "</campaign></campaignrelease>\n");
        return dir;
    }

    /** Log number n of the player for the campaign's scenario i, ending with that status. */
    static void log(File campaign, String player, int i, int n, String status) throws Exception {
        File logs = new File(campaign, player + "/logs");
        logs.mkdirs();
        // Example: i=1 and n=2 name 1_s1-002.log, the name the engine gives a second play of
        // 1_s1.sdf. The status on the end event is what the tests vary between win and lose.
        Files.writeString(new File(logs, i + "_s" + i + "-00" + n + ".log").toPath(), "<eventlog>"
                + "<event type='gameEvent' subtype='start' name='" + player + "' dateTimeReal='20030101180000'/>"
                + "<event type='gameEvent' subtype='end' status='" + status + "' dateTimeReal='20030101183000'/></eventlog>");
    }

    static void ini(String text) throws Exception {
        // Each line written here gives a quoted campaign name, a number and a quoted scenario
        // name, as in "\"Locks\" 0 \"L3\"".
        Files.writeString(new File("SAT/bin/campaignList.ini").toPath(), text);
    }

    @BeforeEach
    void noSettings() {
        // Without this, a properties file left by an earlier test would reopen its recent
        // campaign.
        new File(GAME, USER + ".properties").delete();
    }

    @AfterEach
    void closeWindows() throws Exception {
        SwingFind.closeAll();
    }


    /** Restarts the player as main starts it. */
    static Cplayer start() throws Exception {
        // Disposing first makes the waitFor below find the new frame, not one from the previous
        // start.
        SwingFind.closeAll();
        Cplayer.main(new String[0]);
        Cplayer frame = SwingFind.waitFor(Cplayer.class, f -> true);
        // An empty task queued after main's startup work returns only once that work has run on
        // the event thread, so the lists are filled before they are read.
        SwingUtilities.invokeAndWait(() -> { });
        return frame;
    }

    static JList list(Component in, boolean scenarios) {
        // The scenario list is the one with a titled border. The other JList, holding saved games
        // in the frame and campaign names in the change dialog, has none.
        return SwingFind.find(in, JList.class, l -> (l.getBorder() instanceof TitledBorder) == scenarios);
    }

    static String field(Cplayer frame) {
        // The frame's first showing text field holds the current campaign name.
        return SwingFind.find(frame, JTextField.class, t -> true).getText();
    }

    static void select(JList list, int i) throws Exception {
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(i));
    }

    static List<String> items(JList list) throws Exception {
        List<String> l = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < list.getModel().getSize(); i++)
                l.add(list.getModel().getElementAt(i).toString());
        });
        return l;
    }

    /** Whether each row is drawn enabled (open) or disabled (locked). */
    static List<Boolean> open(JList list) throws Exception {
        List<Boolean> l = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < list.getModel().getSize(); i++)
                l.add(list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(i), i, false, false).isEnabled());
        });
        return l;
    }

    static String message() throws Exception {
        // Waits for any showing option pane, takes its text and presses OK so the player can go
        // on.
        JOptionPane p = SwingFind.waitFor(JOptionPane.class, x -> true);
        String m = p.getMessage().toString();
        SwingFind.press(p, "OK");
        return m;
    }

    static JDialog change(Cplayer frame) throws Exception {
        SwingFind.press(frame, "Change");
        // Change is pressed later, so this waits for the campaign dialog to appear.
        return SwingFind.waitFor(CampListDialog.class, d -> true);
    }

    @Test
    void startOpensTheRecentCampaignWithTheRecentScenarioSelected() throws Exception {
        campaign("Start", "S1", "S2:1");
        Cplayer frame = start();
        // With no properties file, no campaign is open and the scenario list is empty.
        assertEquals("", field(frame));
        assertEquals(List.of(), items(list(frame, true)));

        Files.writeString(new File(GAME, USER + ".properties").toPath(), "recentCampaign=Start\nrecentScenario=S2\n");
        frame = start();
        assertEquals("Start", field(frame));
        assertEquals(List.of("S1", "S2"), items(list(frame, true)));
        // Index 1 is S2, the recentScenario named in the properties.
        assertEquals(1, list(frame, true).getSelectedIndex());
    }

    @Test
    void scenariosAfterAnUnwonPrerequisiteStayLockedUntilUnlockAllWhichIsKept() throws Exception {
        File c = campaign("Locks", "L1", "L2:1", "L3:2", "L4");
        // Locks is listed first, with scenario L3, and another campaign follows it.
        ini("\"Locks\" 0 \"L3\"\n\"Later\" 1 \"X\"\n");
        log(c, USER, 1, 1, "lose");
        log(c, "other", 1, 1, "win");
        Files.writeString(new File(GAME, USER + ".properties").toPath(), "recentCampaign=Locks\n");
        Cplayer frame = start();
        JList list = list(frame, true);
        // The user's only log of L1 is a loss, and another player's win does not count, so only L1
        // is open. L2 needs scenario 1, and L3 needs L2.
        assertEquals(List.of(true, false, false, false), open(list));
        select(list, 2);
        SwingFind.press(frame, "PLAY");
        assertEquals("You must first complete scenario L2", message());
        select(list, 3);                                     // no prerequisite of its own
        SwingFind.press(frame, "PLAY");
        // So a scenario with no prerequisite is still locked, and the message for it names L1.
        assertEquals("You must first complete scenario L1", message());

        // A second log of L1 ending in a win opens L2, while L3 still waits on L2.
        log(c, USER, 1, 2, "win");
        frame = start();
        assertEquals(List.of(true, true, false, false), open(list(frame, true)));

        // Menu 1, item 0 opens the modal Preferences dialog, so it is clicked later and the test
        // waits for the dialog.
        SwingUtilities.invokeLater(((JMenu) frame.getJMenuBar().getMenu(1)).getItem(0)::doClick);
        SwingFind.waitFor(Preferences.class, d -> true);
        SwingFind.click("Unlock all scenarios and campaigns");
        SwingFind.click("OK");
        // After OK the same frame shows every scenario open, without a restart.
        assertEquals(List.of(true, true, true, true), open(list(frame, true)));
        frame = start();
        // A fresh start still shows all scenarios open, so the unlock choice survives a restart,
        // and the change dialog shows both listed campaigns open too.
        assertEquals(List.of(true, true, true, true), open(list(frame, true)));
        assertEquals(List.of(true, true), open(list(change(frame), false)));
    }

    @Test
    void aScenarioListsNewGameAndTheUsersOwnSavedGamesOfIt() throws Exception {
        File c = campaign("Saves", "V1", "V2");
        // Saves are sdf files in the player's folder named after the scenario sdf's base, and the
        // other player's save of 1_s1 must not be listed.
        for (String f : new String[] { USER + "/1_s1-002.sdf", USER + "/1_s1-001.sdf", USER + "/2_s2-001.sdf", "other/1_s1-003.sdf" }) {
            new File(c, f).getParentFile().mkdirs();
            Files.writeString(new File(c, f).toPath(), "");
        }
        Files.writeString(new File(GAME, USER + ".properties").toPath(), "recentCampaign=Saves\n");
        Cplayer frame = start();
        // For the first scenario the list starts with New Game, then the user's two saves of 1_s1
        // in name order, though they were written in the other order.
        assertEquals(List.of("New Game", "1_s1-001.sdf", "1_s1-002.sdf"), items(list(frame, false)));
        select(list(frame, true), 1);
        assertEquals(List.of("New Game", "2_s2-001.sdf"), items(list(frame, false)));
    }

    @Test
    void playRunsTheEngineAndAWinUnlocksTheNextScenarioThenASavedGamePlaysOn() throws Exception {
        File c = campaign("Play", "P1", "P2:1");
        Files.writeString(new File(GAME, USER + ".properties").toPath(), "recentCampaign=Play\n");
        Cplayer frame = start();
        JList list = list(frame, true);
        assertEquals(List.of(true, false), open(list));
        SwingFind.press(frame, "PLAY");
        // The engine's yes/no dialog is shown by its own process, so answer clicks Win on the
        // screen. The loop then polls for up to about 15 s until the engine's log exists.
        EngineDialog.answer("Win");
        for (int i = 0; i < 300 && !new File(c, USER + "/logs/1_s1-001.log").exists(); i++)
            Thread.sleep(50);
        // Once the winning log exists, the same list shows P2 open, with no restart.
        assertEquals(List.of(true, true), open(list));
        JList saved = list(frame, false);
        assertEquals(List.of("New Game", "1_s1-001.sdf"), items(saved));

        // Choosing the saved game makes PLAY continue it, and the new log must name that save as
        // loadFile.
        select(saved, 1);
        SwingFind.press(frame, "PLAY");
        EngineDialog.answer("Lose");
        File next = new File(c, USER + "/logs/1_s1-002.log");
        for (int i = 0; i < 300 && !next.exists(); i++)
            Thread.sleep(50);
        String log = Files.readString(next.toPath());
        // The whole log is the failure message, so a failure shows what was written.
        assertTrue(log.contains("loadFile=\"1_s1-001.sdf\"") && log.contains("status=\"lose\""), log);
        assertEquals(List.of("New Game", "1_s1-001.sdf", "1_s1-002.sdf"), items(saved));
        // The later loss leaves P2 open, since the earlier win of P1 still counts.
        assertEquals(List.of(true, true), open(list));
    }

    @Test
    void viewLogShowsTheUsersOwnLogOfTheScenario() throws Exception {
        File c = campaign("View", "W1");
        log(c, USER, 1, 1, "win");
        log(c, "other", 1, 1, "win");
        Files.writeString(new File(GAME, USER + ".properties").toPath(), "recentCampaign=View\n");
        Cplayer frame = start();
        SwingFind.press(frame, "VIEW LOG");
        // The log viewer opens as a dialog titled with the user's name, and its seven-column table
        // holds the events.
        JDialog d = SwingFind.waitFor(JDialog.class, x -> x.getTitle().equals("Event Log Analyzer [" + USER + "]"));
        JTable events = SwingFind.find(d, JTable.class, t -> t.getColumnCount() == 7);
        assertEquals(USER, events.getModel().getValueAt(0, 3));
        // Two rows match the start and end events of the user's one log, so the other player's log
        // is not loaded.
        assertEquals(2, events.getModel().getRowCount());
    }

    @Test
    void changeCampaignLocksLaterCampaignsRefusesAFolderWithoutCampaignXmlAndRemembersTheChoice() throws Exception {
        File first = campaign("First", "F1");
        File second = campaign("Second", "G1");
        new File(GAME, "Third").mkdirs();
        // Third is listed but its folder has no campaign.xml, which is what the refusal at the end
        // tests.
        ini("\"First\" 0 \"F1\"\n\"Second\" 1 \"G1\"\n\"Third\" 2 \"X\"\n");
        // The catalog gives descriptions for the change dialog. It is deleted right after start,
        // yet First's description still shows below, so it has been read by then.
        File catalog = new File("SAT/bin/CampaignCatalog.xml");
        Files.writeString(catalog.toPath(), "<campaigncatalog><campaign><name>First</name><description>Start here</description>"
                + "<scenario>F1</scenario></campaign></campaigncatalog>");
        Cplayer frame = start();
        catalog.delete();
        JDialog d = change(frame);
        JList names = list(d, false);
        assertEquals(List.of("First", "Second", "Third"), items(names));
        // Only First is open, because each later campaign stays locked until the user wins the one
        // before it.
        assertEquals(List.of(true, false, false), open(names));
        SwingUtilities.invokeAndWait(() -> assertEquals("First - Start here", ((JLabel) names.getCellRenderer()
                .getListCellRendererComponent(names, "First", 0, false, false)).getText()));
        select(names, 1);
        SwingFind.press(d, "OK");
        // OK on a locked campaign shows this message, and Cancel then closes the dialog without a
        // change.
        assertEquals("You must first complete campaign First", message());
        SwingFind.click("Cancel");

        log(first, USER, 1, 1, "win");
        d = change(frame);
        // A win in First opens Second but not Third.
        assertEquals(List.of(true, true, false), open(list(d, false)));
        select(list(d, false), 1);
        SwingFind.press(d, "OK");
        // OK acts later, so the test waits for the frame's field to show Second before reading its
        // scenarios.
        SwingFind.waitFor(JTextField.class, t -> t.getText().equals("Second"));
        assertEquals(List.of("G1"), items(list(frame, true)));

        log(second, USER, 1, 1, "win");
        d = change(frame);
        assertEquals(List.of(true, true, true), open(list(d, false)));
        select(list(d, false), 2);
        SwingFind.press(d, "OK");
        // Third is open after a win in Second, but without campaign.xml it is refused and the
        // frame keeps Second.
        assertEquals("Third not a campaign directory", message());
        assertEquals("Second", field(frame));
        // A restart reopens Second, so the last accepted choice survives a restart.
        assertEquals("Second", field(start()));
    }

    @Test
    void helpMenuRunsTheHelpViewerWithEachPage() throws Exception {
        // Each page the help viewer is run with ends up as a line in this file, and deleting it
        // first leaves only this test's pages.
        File help = new File("SAT/bin/help.log");
        help.delete();
        Cplayer frame = start();
        JMenu menu = frame.getJMenuBar().getMenu(0);
        for (int i = 0; i < menu.getItemCount(); i++)
            SwingUtilities.invokeAndWait(menu.getItem(i)::doClick);
        // Waits for up to about 5 s for three lines, and sorting makes the check independent of
        // the order in which the pages were written.
        for (int i = 0; i < 100 && (!help.exists() || Files.readAllLines(help.toPath()).size() < 3); i++)
            Thread.sleep(50);
        List<String> pages = new ArrayList<>(Files.readAllLines(help.toPath()));
        pages.sort(null);
        assertEquals(List.of("::About.html", "::Player.html", "::gettingstarted.html"), pages);
    }
}
