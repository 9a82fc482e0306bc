package SAT;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;

/** Test helper: finds a component in the open windows, and presses buttons by their text. */
public class SwingFind {

    public static <T extends Component> T find(Class<T> type, Predicate<T> which) {
        for (Window w : Window.getWindows()) {
            T found = find(w, type, which);
            if (found != null)
                return found;
        }
        return null;
    }

    public static <T extends Component> T find(Component c, Class<T> type, Predicate<T> which) {
        if (type.isInstance(c) && c.isShowing() && which.test(type.cast(c)))
            return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type, which);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Waits up to 15 s for the component to show. */
    public static <T extends Component> T waitFor(Class<T> type, Predicate<T> which) throws Exception {
        for (int i = 0; i < 300; i++) {
            T found = find(type, which);
            if (found != null)
                return found;
            Thread.sleep(50);
        }
        throw new AssertionError("not shown: " + type.getSimpleName());
    }

    /** Presses the button later, as it may open a modal dialog or wait for a game. */
    public static void press(Component in, String text) {
        AbstractButton b = find(in, AbstractButton.class, x -> text.equals(x.getText()));
        javax.swing.SwingUtilities.invokeLater(b::doClick);
    }

    /** Closes the component's window with its close control, later, as it may ask first. */
    public static void closeWindow(Component in) {
        Window w = (Window) javax.swing.SwingUtilities.getRoot(in);
        javax.swing.SwingUtilities.invokeLater(() -> w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING)));
    }

    public static void closeAll() throws Exception {
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    public static void click(String text) throws Exception {
        AbstractButton b = find(AbstractButton.class, x -> text.equals(x.getText()));
        if (b == null)
            throw new AssertionError("no button " + text);
        javax.swing.SwingUtilities.invokeAndWait(b::doClick);
    }
}
