import static org.junit.jupiter.api.Assertions.assertEquals;

import SAT.SwingFind;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The engine's dialogs, called statically as the game engine calls them. */
class CCformsTest {

    @Test
    void dialogsReportTheButtonPressed() throws Exception {
        CCforms.main(new String[] { "Help.html" });
        // the engine runs two folders below the root, as the tests do in target/ccse
        File helpLog = new File("../../ccse/SAT/bin/help.log");
        helpLog.delete();

        CCforms.showYesNo(new String[] { "Patch now?", "Sure", "Later" });
        assertEquals(2, CCforms.getYNResponse());
        // the help key, pressed while the question is shown, runs the help program on the link
        Robot robot = new Robot();
        robot.waitForIdle();
        robot.keyPress(KeyEvent.VK_F1);
        robot.keyRelease(KeyEvent.VK_F1);
        assertEquals("Help.html\n", waitForHelp(helpLog));
        SwingFind.click("Later");
        assertEquals(0, CCforms.getYNResponse());

        CCforms.showABC(new String[] { "Pick one", "alpha", "beta", "gamma" });
        assertEquals('\0', CCforms.getABCresponse());
        SwingFind.click("B");
        assertEquals('b', CCforms.getABCresponse());

        CCforms.showMessage("Server down");
        assertEquals(0, CCforms.getMessageOK());
        SwingFind.click("OK");
        assertEquals(1, CCforms.getMessageOK());

        // F1 in the message text runs the help program on the link and acknowledges the message
        helpLog.delete();
        CCforms.showMessage("Read the help");
        JTextArea text = SwingFind.find(JTextArea.class, t -> t.getText().equals("Read the help"));
        SwingUtilities.invokeAndWait(() -> text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED)));
        assertEquals(1, CCforms.getMessageOK());
        assertEquals("Help.html\n", waitForHelp(helpLog));
        helpLog.delete();
        CCforms.hideMessage();
    }

    static String waitForHelp(File helpLog) throws Exception {
        for (int i = 0; i < 50 && !helpLog.exists(); i++)
            Thread.sleep(100);
        return helpLog.exists() ? Files.readString(helpLog.toPath()) : "no help";
    }
}
