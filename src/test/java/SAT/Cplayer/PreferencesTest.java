/*
 * Checks the preferences dialog's state after a modal show(). A helper thread waits until the
 * dialog is showing, ticks the unlock box and presses OK, while invokeAndWait blocks on show()
 * until the dialog closes. The getters must then report a change, the new unlock value and the
 * movie setting left as it was.
 */
package SAT.Cplayer;

import SAT.SwingFind;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The player's preferences dialog: its check boxes and OK, as Cplayer reads them after show(). */
class PreferencesTest {

    @Test
    void checkBoxesAndOkAreReported() throws Exception {
        Preferences prefs = new Preferences(new JFrame(), true);
        prefs.setShowMovie(true);
        prefs.setUnlockAll(false);
        new Thread(() -> {
            try {
                while (!prefs.isShowing())
                    Thread.sleep(20);
                SwingFind.click("Unlock all scenarios and campaigns");
                SwingFind.click("OK");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
        SwingUtilities.invokeAndWait(prefs::show);
        assertTrue(prefs.changed());
        assertTrue(prefs.unlockAll());
        assertTrue(prefs.showMovie());
        assertFalse(prefs.isShowing());
    }
}
