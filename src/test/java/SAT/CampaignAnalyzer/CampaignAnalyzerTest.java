/*
 * Tests the Campaign Analyzer on campaign folders that helpers write under ../game. campaign
 * builds campaign.xml and one numbered SDF per scenario, and log writes a player's event log. Each
 * test opens the analyzer, drives its Swing widgets through SwingFind on the event thread, and
 * reads table models back as joined strings. The tests cover choosing a campaign folder, the
 * per-player summary of a scenario, playing through the engine dialog, the log viewer's filters
 * and property table, and parsing logs with ScenarioEventLog. Windows are closed after each test.
 */
package SAT.CampaignAnalyzer;

import SAT.EngineDialog;
import SAT.SwingFind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The Campaign Analyzer's jobs, on campaign folders and logs made here under ../game (target/game). */
class CampaignAnalyzerTest {

    /**
     * Relative to the working directory, so the campaigns land in a game folder beside it.
     */
    static final File GAME = new File("../game");
    /**
     * Play runs under the current user, so that name becomes the new player folder and table row.
     */
    static final String USER = System.getProperty("user.name");

    /** A released campaign: campaign.xml and the SDF of each scenario, N_sN.sdf. */
    static File campaign(String name, String... scenarios) throws Exception {
        File dir = new File(GAME, name);
        dir.mkdirs();
        String xml = "<?xml version=\"1.0\"?>\n<!DOCTYPE campaignrelease SYSTEM \"CampaignRelease.dtd\">\n<campaignrelease><campaign><name>"
                + name + "</name><description>About " + name + "</description>";
        for (int i = 1; i <= scenarios.length; i++) {
            // Scenario i gets i_si.sdf; for example, the second scenario, Bank, gets 2_s2.sdf, the
            // file that Play and Details use.
            xml += "<scenario><name>" + scenarios[i - 1] + "</name><sdf>" + i + "_s" + i + ".sdf</sdf></scenario>";
            Files.writeString(new File(dir, i + "_s" + i + ".sdf").toPath(), "Organization:\n\tTitle: " + scenarios[i - 1]
                    + " :end\n:end\nBriefing: Brief " + scenarios[i - 1] + " :end\n");
        }
        Files.writeString(new File(dir, "campaign.xml").toPath(), xml + "</campaign></campaignrelease>\n");
        return dir;
    }

    /** Writes <player>/logs/<log> in the campaign folder, one event element per attribute list. */
    static void log(File campaign, String player, String log, String... events) throws Exception {
        File logs = new File(campaign, player + "/logs");
        logs.mkdirs();
        // The DTD path climbs from <player>/logs up to the campaign folder.
        String xml = "<?xml version=\"1.0\"?>\n<!DOCTYPE eventlog SYSTEM \"../../EventLog.dtd\">\n<eventlog>\n";
        // Each string goes in verbatim as the element's attributes, so a value like "wrong" yields
        // a log that is not well-formed XML.
        for (String e : events)
            xml += "<event " + e + "/>\n";
        Files.writeString(new File(logs, log).toPath(), xml + "</eventlog>\n");
    }

    @AfterEach
    void closeWindows() throws Exception {
        SwingFind.closeAll();
    }


    /**
     * Reads every row on the event thread and joins the chosen model columns with "|"; for
     * example, columns 0 and 1 give "ann|Won".
     */
    static List<String> rows(JTable table, int... cols) throws Exception {
        List<String> l = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            TableModel m = table.getModel();
            for (int r = 0; r < m.getRowCount(); r++) {
                String row = "";
                for (int c : cols)
                    row += (c == cols[0] ? "" : "|") + m.getValueAt(r, c);
                l.add(row);
            }
        });
        return l;
    }

    static JFrame analyzer(File campaign) throws Exception {
        // The controller is built from the campaign.xml path, and the frame is found by its title
        // once it shows.
        new CampaignAnalyzerCtl(new File(campaign, "campaign.xml")).showGUI();
        return SwingFind.waitFor(JFrame.class, f -> f.getTitle().equals("Campaign Analyzer"));
    }

    static void choose(JFrame frame, String folder) throws Exception {
        SwingFind.press(frame, "Select");
        JFileChooser fc = SwingFind.waitFor(JFileChooser.class, c -> true);
        // The chooser is set to the absolute folder and approved on the event thread, as a user's
        // pick would be.
        SwingUtilities.invokeAndWait(() -> {
            fc.setSelectedFile(new File(GAME, folder).getAbsoluteFile());
            fc.approveSelection();
        });
    }

    @Test
    void startOpensTheDefaultCampaignAndSelectOpensOnlyCampaignFolders() throws Exception {
        campaign("Basics", "Small Office", "Bank Heist");
        campaign("Solo", "Vault");
        // A folder without campaign.xml, which the analyzer must reject.
        new File(GAME, "Empty").mkdirs();
        // With no argument the analyzer is expected to open Basics, listing its scenarios in
        // campaign.xml order with the first selected.
        CampaignAnalyzer.main(new String[0]);
        JFrame frame = SwingFind.waitFor(JFrame.class, f -> f.getTitle().equals("Campaign Analyzer"));
        JList list = SwingFind.find(frame, JList.class, l -> true);
        assertEquals(List.of("Small Office", "Bank Heist"), List.of(list.getModel().getElementAt(0).toString(),
                list.getModel().getElementAt(1).toString()));
        assertEquals(0, list.getSelectedIndex());
        assertTrue(SwingFind.find(frame, JTextField.class, t -> t.getText().equals("Basics")) != null);

        choose(frame, "Empty");
        JOptionPane p = SwingFind.waitFor(JOptionPane.class, x -> true);
        assertTrue(p.getMessage().toString().endsWith("Empty not a campaign directory"));
        SwingFind.press(p, "OK");
        // After the rejection, a real campaign folder replaces the list; Solo has the single
        // scenario Vault.
        choose(frame, "Solo");
        SwingFind.waitFor(JTextField.class, t -> t.getText().equals("Vault"));
        assertEquals(1, list.getModel().getSize());
    }

    @Test
    void choosingAScenarioShowsEachPlayersStatusCashAndTimesFromAllTheirLogs() throws Exception {
        File c = campaign("Rows", "Office", "Bank");
        // ann lost once, then won in a later log (numbers may have gaps); cash is the last one seen
        log(c, "ann", "1_s1-001.log", "type='gameEvent' subtype='start' dateTimeReal='20030115180000' cash='1000'",
                "type='gameEvent' subtype='end' status='lose' dateTimeReal='20030115183000'");
        log(c, "ann", "1_s1-003.log", "type='gameEvent' subtype='start' dateTimeReal='20030201100000' cash='900'",
                "type='userEvent' subtype='login' dateTimeReal='20030201110000' cash='1200'",
                "type='gameEvent' subtype='end' status='win' dateTimeReal='20030201103000'");
        log(c, "bob", "1_s1-001.log", "type='gameEvent' subtype='start' dateTimeReal='20030110090000'",
                "type='trigger' subtype='SET_PHASE' name='Phase 2' dateTimeReal='20030110091000' cash='700'",
                "type='gameEvent' subtype='end' status='lose' dateTimeReal='20030110093000'");
        log(c, "cat", "1_s1-001.log", "type='gameEvent' subtype='start' dateTimeReal='20030110090000'",
                "type='trigger' subtype='SET_PHASE' name='Phase 2' dateTimeReal='20030110091000'");
        log(c, "cat", "1_s1-002.log", "type='gameEvent' subtype='start' dateTimeReal='20030111090000'");
        new File(c, "dan").mkdirs();
        log(c, "eve", "1_s1-001.log", "wrong");          // a broken log counts as no events
        JFrame frame = analyzer(c);
        JTable table = SwingFind.find(frame, JTable.class, t -> true);
        // Column 5 is the highest log number, not the count: ann has logs 001 and 003 and shows 3,
        // dan has none and shows 0, and eve's broken log still gives 1. Start time comes from the
        // first log and end time from the last log's end event, so ann's later login time is not
        // used; a missing cash shows 0.0.
        assertEquals(List.of("ann|Won|1200.0|15 Jan 2003 18:00:00|01 Feb 2003 10:30:00|3",
                "bob|Lost:Phase 2--1|700.0|10 Jan 2003 09:00:00|10 Jan 2003 09:30:00|1",
                "cat|Quit:Phase 2--1|0.0|10 Jan 2003 09:00:00||2",          // started, never ended
                "dan|Not started|0.0|||0", "eve|Not started|0.0|||1"), rows(table, 0, 1, 2, 3, 4, 5));

        JList list = SwingFind.find(frame, JList.class, l -> true);
        // Selecting the second scenario refreshes the table; ann has only 1_ logs, so her row for
        // Bank is Not started.
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
        SwingFind.waitFor(JTextField.class, t -> t.getText().equals("Bank"));
        assertEquals("ann|Not started", rows(table, 0, 1).get(0));
    }

    @Test
    void playRunsTheEngineForTheScenarioAndShowsItsLogDetailsRunsTheEditor() throws Exception {
        File c = campaign("Played", "Office", "Bank");
        JFrame frame = analyzer(c);
        JList list = SwingFind.find(frame, JList.class, l -> true);
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
        SwingFind.press(frame, "  Play  ");
        // The engine run is answered Win, which the new row should then show.
        EngineDialog.answer("Win");
        JTable table = SwingFind.find(frame, JTable.class, t -> true);
        // Polls up to 15 seconds for the row that the finished run adds.
        for (int i = 0; i < 300 && rows(table, 0).isEmpty(); i++)
            Thread.sleep(50);
        assertEquals(List.of(USER + "|Won|1"), rows(table, 0, 1, 5));
        assertEquals(1, list.getSelectedIndex());
        // The run copies the scenario SDF into the player's folder, numbered like its log.
        assertTrue(new File(c, USER + "/2_s2-001.sdf").exists());

        PrintStream out = System.out;
        // Details prints the editor command to System.out, captured here; restoring in finally
        // keeps a failure from leaving output redirected.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            SwingFind.click("Details");
        } finally {
            System.setOut(out);
        }
        ProcessHandle.current().children().forEach(ProcessHandle::destroy); // the editor it started
        // The command names the campaign's own SDF, 2_s2.sdf, by absolute path, not the player's
        // copy.
        assertEquals("java -cp ../target/classes:../target/lib/* RENVEVAN.ScenarioEditor " + new File(c, "2_s2.sdf").getAbsolutePath(), printed.toString().trim());
    }

    @Test
    void viewLogFiltersTheEventsShowsTheirPropertiesAndLoadsASavedGame() throws Exception {
        File c = campaign("Viewed", "Office");
        log(c, "eve", "1_s1-001.log", "type='gameEvent' subtype='start' dateTimeReal='20030115180000' dateTimeGame='20030101080000'",
                "type='trigger' subtype='ATTACK' attack='true' dateTimeReal='20030115181000'",
                "type='gameEvent' subtype='end' status='lose' dateTimeReal='20030115183000'");
        // The second log starts with a loader event naming the saved game, which the viewer hides
        // by default.
        log(c, "eve", "1_s1-002.log", "type='gameEvent' subtype='loadFile' loadFile='1_s1-001.sdf' loader='true' dateTimeReal='20030201100000'",
                "type='gameEvent' subtype='start' dateTimeReal='20030201100000' dateTimeGame='20030101080000'",
                "type='controlevent' subtype='savetrigger' saveFile='1_s1-001.sdf' dateTimeReal='20030201102000'",
                "type='gameEvent' subtype='end' status='win' dateTimeReal='20030201103000'");
        // The saved game that Load Saved Game will reload, placed in eve's folder.
        Files.copy(new File(c, "1_s1.sdf").toPath(), new File(c, "eve/1_s1-001.sdf").toPath());
        JFrame frame = analyzer(c);
        JTable students = SwingFind.find(frame, JTable.class, t -> true);
        SwingUtilities.invokeAndWait(() -> students.setRowSelectionInterval(0, 0));
        SwingFind.press(frame, "View Log");
        JDialog d = SwingFind.waitFor(JDialog.class, x -> x.getTitle().equals("Event Log Analyzer [eve]"));
        // The events table has 7 columns: column 4 is the subtype and column 6 the log number.
        JTable events = SwingFind.find(d, JTable.class, t -> t.getColumnCount() == 7);
        // the last log, without its loader event
        assertEquals(List.of("start|2", "savetrigger|2", "end|2"), rows(events, 4, 6));

        // The log count 001 becomes 2, and the loop clears checked boxes until none remains
        // selected.
        SwingUtilities.invokeAndWait(() -> {
            SwingFind.find(d, JTextField.class, t -> t.getText().equals("001")).setText("2");
            for (JCheckBox box = SwingFind.find(d, JCheckBox.class, JCheckBox::isSelected); box != null;
                    box = SwingFind.find(d, JCheckBox.class, JCheckBox::isSelected))
                box.setSelected(false);
        });
        SwingFind.click("Apply");
        // Seven rows: the three events of log 1 and all four of log 2, loader included.
        assertEquals(7, rows(events, 0).size());
        // dates are compared as dates, across months
        SwingUtilities.invokeAndWait(() -> SwingFind.find(d, JTextField.class, t -> t.getText().isEmpty()).setText("20 Jan 2003 00:00:00"));
        SwingFind.click("Apply");
        // The loader row shows its subtype together with the loaded file.
        assertEquals(List.of("loadFile : 1_s1-001.sdf", "start", "savetrigger", "end"), rows(events, 4));
        JList available = SwingFind.find(d, JList.class, l -> l.getModel().getSize() > 0);
        // Moving controlevent into the chosen types and applying leaves only the savetrigger
        // event; column 2 is the type.
        SwingUtilities.invokeAndWait(() -> available.setSelectedValue("controlevent", false));
        SwingFind.click(" >");
        SwingFind.click("Apply");
        assertEquals(List.of("controlevent"), rows(events, 2));

        SwingUtilities.invokeAndWait(() -> events.setRowSelectionInterval(0, 0));
        // The two-column properties table lists only saveFile for this event, the attribute beyond
        // the fixed fields.
        JTable properties = SwingFind.find(d, JTable.class, t -> t.getColumnCount() == 2);
        assertEquals(List.of("saveFile|1_s1-001.sdf"), rows(properties, 0, 1));
        // Loading replays the saved game, and the Lose answer should land in eve's next log, 003.
        SwingFind.press(d, "Load Saved Game");
        EngineDialog.answer("Lose");
        File next = new File(c, "eve/logs/1_s1-003.log");
        for (int i = 0; i < 300 && !next.exists(); i++)
            Thread.sleep(50);
        // The new log begins with the loader event for the loaded file and ends with the lose
        // status.
        LogEventVector played = new ScenarioEventLog(next.getPath(), 3).getLogEvents();
        assertEquals("1_s1-001.sdf", played.elementAt(0).getSubTypeValue());
        assertTrue(played.elementAt(0).isLoader());
        assertEquals("lose", played.lastElement().getData("status"));
    }

    @Test
    void aLogsEventsCarryEveryFieldAndAMissingOrBrokenLogHasNone() throws Exception {
        File c = campaign("Parsed", "Office");
        log(c, "fay", "1_s1-001.log", "type='gameEvent' subtype='saveFile' name='n' cash='12.5' dateTimeReal='20030101180000'"
                + " dateTimeGame='20030102080000' saveFile='s.sdf' extra='x' loader='true' attack='false'");
        // The second constructor argument sets the event's index, here 4 even though the file is
        // 001; the extra attribute stays readable by its name.
        LogEvent e = new ScenarioEventLog(new File(c, "fay/logs/1_s1-001.log").getPath(), 4).getLogEvents().firstElement();
        assertEquals("gameEvent saveFile n 12.5 20030101180000 20030102080000 s.sdf 4 true false 2 x",
                String.join(" ", e.getEventType(), e.getEventSubType(), e.getEventName(), e.getEventCash(), e.getDTimeReal(),
                        e.getDTimeGame(), e.getSubTypeValue(), "" + e.getIndex(), "" + e.isLoader(), "" + e.isAttack(), "" + e.size(),
                        e.getData("extra")));
        // An unclosed root element makes parsing fail and yields no events, just as the missing
        // file below does.
        Files.writeString(new File(c, "fay/logs/1_s1-002.log").toPath(), "<eventlog><event type='a' subtype='b'/>");
        assertEquals(0, new ScenarioEventLog(new File(c, "fay/logs/1_s1-002.log").getPath(), 2).getLogEvents().size());
        assertEquals(0, new ScenarioEventLog(new File(c, "fay/logs/none.log").getPath(), 3).getLogEvents().size());
        // events sort by their real date/time
        log(c, "fay", "1_s1-003.log", "type='a' subtype='late' dateTimeReal='20030201100000'",
                "type='a' subtype='early' dateTimeReal='20030115180000'");
        LogEventVector events = new ScenarioEventLog(new File(c, "fay/logs/1_s1-003.log").getPath(), 3).getLogEvents();
        // The later event was written first, so after sort the 15 Jan event leads.
        events.sort();
        assertEquals("early", events.firstElement().getEventSubType());
    }
}
