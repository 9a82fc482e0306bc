package SAT;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Test helper: answers the yes/no dialog (CCforms) of the game engine stand-in, which its own
 * process shows at (250,70) with a blue border, by clicking the button on the screen.
 */
public class EngineDialog {

    public static void answer(String button) throws Exception {
        // where the button sits in that dialog, measured on one made here
        JDialog twin = (JDialog) Class.forName("YesNo").getConstructor(Frame.class, boolean.class, String.class,
                String.class, String.class).newInstance(null, false, "", "Win", "Lose");
        Component b = button(twin, button);
        Point p = SwingUtilities.convertPoint(b, b.getWidth() / 2, b.getHeight() / 2, twin);

        Robot robot = new Robot();
        for (int i = 0; i < 300 && !robot.getPixelColor(253, 150).equals(new Color(51, 102, 255)); i++)
            Thread.sleep(100);
        robot.mouseMove(250 + p.x, 70 + p.y);
        robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
    }

    static Component button(Component c, String text) {
        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
            return c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                Component found = button(child, text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
