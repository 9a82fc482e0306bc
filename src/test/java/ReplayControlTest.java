/*
 * Replays a written event log through ReplayControl and checks how the replay holds and releases
 * events. The test writes a log of start, four triggers, login, saveFile and end events, plus the
 * saved game in the player's folder. It then asks checkNextReplay, index by index, whether the
 * replay has been let past each event. F10, F5 and a breakpoint double click change those answers.
 * It ends with a bad log count and a saved-game load that writes the next log.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import SAT.EngineDialog;
import SAT.SwingFind;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Replay of a log, driven through ReplayControl as the game engine drives it. */
class ReplayControlTest {

    /**
     * Closes the test's windows so none stay open into the next test.
     */
    @AfterEach
    void closeWindows() throws Exception {
        SwingFind.closeAll();
    }

    /**
     * Dispatches a KEY_PRESSED on the event thread and waits, so the table's key handling has run
     * before the test goes on.
     */
    static void key(JTable table, int code) throws Exception {
        SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED)));
    }

    /**
     * Reads column 6, the marker column, on the event thread; the one-slot array carries the value
     * out of the lambda.
     */
    static String marker(JTable table, int row) throws Exception {
        String[] m = new String[1];
        SwingUtilities.invokeAndWait(() -> m[0] = (String) table.getModel().getValueAt(row, 6));
        return m[0];
    }

    @Test
    void replayHoldsEachEventUntilF10StepsOrF5RunsToABreakpoint() throws Exception {
        File logs = new File("../game/Replayed/amy/logs");
        logs.mkdirs();
        // Relative to the logs folder this is amy/1_s1-001.sdf, the player's folder that the later
        // load looks in.
        Files.writeString(new File(logs, "../1_s1-001.sdf").toPath(), "Organization:\n\tTitle: Vault :end\n:end\n");
        // events 1-4 are triggers, not among the types the replay shows
        String log = "<eventlog>\n<event type='gameEvent' subtype='start' dateTimeReal='20030101180000' cash='1000'/>\n";
        for (int i = 1; i <= 4; i++)
            log += "<event type='trigger' subtype='SET_PHASE' name='Phase " + i + "' dateTimeReal='20030101180100'/>\n";
        // Event indices follow file order: start 0, triggers 1 to 4, login 5, saveFile 6, end 7;
        // with the triggers hidden, the table rows are start, login, saveFile and end.
        log += "<event type='userEvent' subtype='login' dateTimeReal='20030101180200'/>\n"
                + "<event type='gameEvent' subtype='saveFile' saveFile='1_s1-001.sdf' dateTimeReal='20030101180300'/>\n"
                + "<event type='gameEvent' subtype='end' status='win' dateTimeReal='20030101180400' cash='1200'/>\n</eventlog>\n";
        Files.writeString(new File(logs, "1_s1-001.log").toPath(), log);

        // The log path uses backslashes, and the player's folder must still be found from it.
        ReplayControl.main(new String[] { "..\\game\\Replayed\\amy\\logs\\1_s1-001.log" });
        ReplayControl.showReplayGUI();
        JTable table = SwingFind.find(JTable.class, t -> t.getColumnCount() == 7);
        // Held after event 0; asking twice shows that a query alone does not release it.
        assertFalse(ReplayControl.checkNextReplay(0));
        assertFalse(ReplayControl.checkNextReplay(0));
        assertEquals("1000", table.getModel().getValueAt(0, 5));

        key(table, KeyEvent.VK_F10);                        // steps over the hidden events to the next row
        // One F10 lets indices 0 to 4 through, the hidden triggers included, and holds at 5, the
        // login row.
        for (int i = 0; i <= 4; i++)
            assertTrue(ReplayControl.checkNextReplay(i));
        assertFalse(ReplayControl.checkNextReplay(5));

        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(3, 3));
        // Click count 2 at y = rowHeight*3+2 lands inside row 3, the end event, and sets its
        // breakpoint marker.
        SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, table.getRowHeight() * 3 + 2, 2, false)));
        assertEquals("O", marker(table, 3));
        key(table, KeyEvent.VK_F5);                         // runs to the event before the breakpoint
        // With the breakpoint on index 7, F5 releases 5 and holds at 6, the saveFile event just
        // before it; the marker gains the position arrows.
        assertTrue(ReplayControl.checkNextReplay(5));
        assertFalse(ReplayControl.checkNextReplay(6));
        assertFalse(ReplayControl.checkNextReplay(6));
        assertEquals("=O>", marker(table, 3));
        key(table, KeyEvent.VK_F10);
        assertTrue(ReplayControl.checkNextReplay(6));
        assertFalse(ReplayControl.checkNextReplay(7));
        key(table, KeyEvent.VK_F10);
        assertTrue(ReplayControl.checkNextReplay(7));

        // a log count that is no number is told once
        SwingUtilities.invokeAndWait(() -> SwingFind.find(table.getRootPane(), JTextField.class, t -> t.getText().equals("001")).setText("x"));
        SwingFind.press(table.getRootPane(), "Apply");
        SwingFind.press(SwingFind.waitFor(JOptionPane.class, p -> true), "OK");
        // An empty runnable queued after the message is closed gives any further message a chance
        // to show before the check.
        SwingUtilities.invokeAndWait(() -> { });
        assertNull(SwingFind.find(JOptionPane.class, p -> true));

        // the save event's game loads from the player's folder, found from the log's path, while the window goes on
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(2, 2));
        // Clicked later rather than waited for, so the test thread can check that the event thread
        // comes free while the game runs.
        SwingUtilities.invokeLater(SwingFind.find(table.getRootPane(), javax.swing.JButton.class,
                b -> b.getText().equals("Load Saved Game"))::doClick);
        // This task runs only after the event thread has handled the click; the ten-second limit
        // fails the test if loading blocks the window.
        FutureTask<Object> free = new FutureTask<>(() -> null);
        SwingUtilities.invokeLater(free);
        try {
            free.get(10, TimeUnit.SECONDS);
        } finally {
            // Answered in finally so the engine run ends even when the wait fails.
            EngineDialog.answer("Win");
        }
        File next = new File(logs, "1_s1-002.log");
        // Polls up to 300 × 50 ms, 15 seconds, for the run's log, numbered 002 after the replayed
        // 001.
        for (int i = 0; i < 300 && !next.exists(); i++)
            Thread.sleep(50);
        assertTrue(Files.readString(next.toPath()).contains("loadFile=\"1_s1-001.sdf\" campaign=\"Replayed\" loader=\"true\""));
    }
}
