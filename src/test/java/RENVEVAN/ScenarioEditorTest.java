/*
 * Drives the scenario editor's main window on a per-test copy of BuildTest's project, mostly
 * through its menus and the Swing event thread. Each test gets a fresh visible editor at the
 * screen's top-left, and every window is disposed afterwards. Menu items that may open modal
 * dialogs are clicked later on the event thread, so the test thread can find and answer those
 * dialogs with SwingFind. Work that runs in the background reports into the editor's feedback
 * area, which the tests poll for a marker text before they assert. Helpers print trees as
 * bracketed strings and locate library nodes by type and file name.
 */
package RENVEVAN;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.InputEvent;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import SAT.EngineDialog;
import SAT.SwingFind;

/** The scenario editor's jobs through its main window, on a copy of BuildTest's project. */
class ScenarioEditorTest {

    ScenarioEditor editor;
    Path p;

    @BeforeEach
    void start() throws Exception {
        BuildTest.init();
        // The folder name passed here keeps this class's copy apart from the copies other test
        // classes make.
        p = BuildTest.copyProject("edit");
        // The editor is built and shown on the event thread; invokeAndWait makes sure the field is
        // set before any test reads it.
        SwingUtilities.invokeAndWait(() -> {
            editor = new ScenarioEditor();
            // The drag test turns tree-relative points into screen points, so a fixed window
            // position keeps the Robot's moves on the visible trees.
            editor.setLocation(0, 0);
            editor.setVisible(true);
        });
    }

    @AfterEach
    void close() throws Exception {
        // Disposing every open window, including dialogs the test left behind, keeps them from
        // catching the next test's searches and clicks.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    /** Chooses the menu item later, as it may open a modal dialog. */
    void menu(String text) {
        // Searches each menu of the bar in order and stops at the first item whose text matches
        // exactly.
        for (int i = 0; i < editor.getJMenuBar().getMenuCount(); i++) {
            JMenu m = editor.getJMenuBar().getMenu(i);
            for (int j = 0; j < m.getItemCount(); j++)
                if (m.getItem(j).getText().equals(text)) {
                    JMenuItem item = m.getItem(j);
                    // Clicking directly on the test thread would block inside a modal dialog;
                    // invokeLater returns at once so the test can go on to answer it.
                    SwingUtilities.invokeLater(item::doClick);
                    return;
                }
        }
        // Failing here makes a mistyped or renamed item fail the test at once rather than time out
        // later.
        throw new AssertionError("no menu item " + text);
    }


    /**
     * Polls the feedback text every 50 ms, up to 600 times (about 30 s), until it contains the
     * marker. The text is returned either way, so callers assert on it themselves.
     */
    String feedback(String until) throws Exception {
        for (int i = 0; i < 600 && !editor.feedback.getText().contains(until); i++)
            Thread.sleep(50);
        return editor.feedback.getText();
    }

    /** The tree as "node[child,child]". */
    static String tree(TreeModel m, Object node) {
        String s = node.toString();
        // For a node A with children B and C: i = 0 adds "[B", i = 1 adds ",C]", giving "A[B,C]".
        // A leaf adds nothing and gives just its own name.
        for (int i = 0; i < m.getChildCount(node); i++)
            s += (i == 0 ? "[" : ",") + tree(m, m.getChild(node, i)) + (i == m.getChildCount(node) - 1 ? "]" : "");
        return s;
    }

    static String tree(JTree t) {
        return tree(t.getModel(), t.getModel().getRoot());
    }

    /** The library tree's path to that set file, shown. */
    TreePath library(String type, String file) throws Exception {
        // Only two levels are searched: a child of the root named as the type, then that folder's
        // child named as the file.
        TreeModel m = editor.libraryTree.getModel();
        Object dir = null, f = null;
        for (int i = 0; i < m.getChildCount(m.getRoot()); i++)
            if (m.getChild(m.getRoot(), i).toString().equals(type))
                dir = m.getChild(m.getRoot(), i);
        for (int i = 0; i < m.getChildCount(dir); i++)
            if (m.getChild(dir, i).toString().equals(file))
                f = m.getChild(dir, i);
        TreePath path = new TreePath(new Object[] {m.getRoot(), dir, f});
        // Scrolling the path into view gives it on-screen bounds, which the mouse drag test needs
        // before it can aim at the node.
        SwingUtilities.invokeAndWait(() -> editor.libraryTree.scrollPathToVisible(path));
        return path;
    }

    @Test
    void newOpenAndSaveAScenarioOfTheProject() throws Exception {
        Path csm = p.resolve("Scenarios/Office.CSM");
        String text = BuildTest.read(csm);
        // The scenario is opened directly on the event thread, without the open-file dialog.
        SwingUtilities.invokeAndWait(() -> editor.openScenario(csm.toFile()));
        String shown = tree(editor.scenarioTree);
        assertTrue(shown.startsWith("Current Scenario: Office.CSM[Asset[assets.txt],"), shown);
        assertTrue(shown.contains(",DAC Group[empty.txt,dac.txt,empty2.txt],Department[dep.txt],"));
        assertTrue(shown.contains(",Other[Procedural Settings[ps.txt],Component Network Connection[nc.txt]],"));
        // Deleting the file first means the later equality check can only pass if Save writes the
        // whole file again.
        Files.delete(csm);
        menu("Save Scenario");
        feedback("Saved Office.CSM");
        assertEquals(text, BuildTest.read(csm));

        menu("New Scenario...");
        // The name field is told apart from the main window's other text fields by its JOptionPane
        // ancestor.
        JTextField name = SwingFind.waitFor(JTextField.class, f -> SwingUtilities.getAncestorOfClass(JOptionPane.class, f) != null);
        SwingUtilities.invokeAndWait(() -> name.setText("Beta"));
        SwingFind.click("OK");
        menu("Save Scenario");
        feedback("Saved Beta.CSM");
        assertTrue(tree(editor.scenarioTree).startsWith("Current Scenario: Beta.CSM[Asset,Asset Goal,"));
        // A new scenario with no sets must be saved exactly as a fresh Scenario(false) serialises
        // itself.
        assertEquals(new Scenario(false).saveToString(), BuildTest.read(p.resolve("Scenarios/Beta.CSM")));
    }

    @Test
    void aSetFileDraggedWithTheMouseFromTheLibraryJoinsTheScenarioUnderItsType() throws Exception {
        TreePath dep = library("Department", "dep.txt");
        Rectangle r = editor.libraryTree.getPathBounds(dep);
        // The drag starts at the centre of the dep.txt row and ends 60,60 pixels inside the
        // scenario tree.
        Point from = new Point((int) r.getCenterX(), (int) r.getCenterY());
        Point to = new Point(60, 60);
        SwingUtilities.convertPointToScreen(from, editor.libraryTree);
        SwingUtilities.convertPointToScreen(to, editor.scenarioTree);
        Robot robot = new Robot();
        robot.mouseMove(from.x, from.y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Moving in 20 steps of 50 ms, rather than one jump, lets Swing's drag gesture recognizer
        // see a real drag.
        for (int i = 1; i <= 20; i++) {
            robot.mouseMove(from.x + (to.x - from.x) * i / 20, from.y + (to.y - from.y) * i / 20);
            Thread.sleep(50);
        }
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // The drop is handled on the event thread, so the test waits up to about 5 s for the tree
        // to show it.
        for (int i = 0; i < 100 && !tree(editor.scenarioTree).contains("Department[dep.txt]"); i++)
            Thread.sleep(50);
        // The test expects a Department set to land in list 5 of the scenario manager.
        assertEquals(List.of("dep.txt"), editor.current.scenarioManager.get(5));
        assertTrue(tree(editor.scenarioTree).contains(",Department[dep.txt],"));
    }

    @Test
    void theDropAddsTheDraggedSetUnderItsType() throws Exception {
        Scenario s = new Scenario(false);
        JTree scenarioTree = new JTree();
        // The listener is tested alone, on a fresh scenario and a bare JTree, with no editor
        // window.
        ScenarioElementSetDropTargetListener listener = new ScenarioElementSetDropTargetListener(s, scenarioTree);
        DropTarget target = new DropTarget(scenarioTree, listener);
        String[] types = {"Procedural Settings", "Application", "Filter", "Component Network Connection"};
        for (int i = 0; i < types.length; i++) {
            ScenarioElementSet set = new ScenarioElementSet(types[i], "s" + i + ".txt");
            // writeObject throws NotSerializableException if the set cannot be serialised, so the
            // test fails here before any drop.
            new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(set); // as Swing does for a drag
            Transferable t = new ScenarioElementSetTransferable(set);
            // This subclass hands the set to the listener directly, and its empty acceptDrop and
            // dropComplete let drop run without a live drag session.
            listener.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
                public Transferable getTransferable() { return t; }
                public void acceptDrop(int action) {}
                public void dropComplete(boolean done) {}
            });
            // The test expects the four types in slots 14, 15, 16 and 17, in the order of the
            // types array.
            assertEquals(List.of("s" + i + ".txt"), s.scenarioManager.get(14 + i));
        }
        // Application and Filter appear at the top level, while Procedural Settings and Component
        // Network Connection sit under Other, in the order they were dropped.
        assertTrue(tree(scenarioTree).endsWith(",Application[s1.txt],Filter[s2.txt],Other[Procedural Settings[s0.txt],Component Network Connection[s3.txt]],Objective,Phase,Engagement]"));
    }

    @Test
    void validateAndBuildReportIntoTheFeedbackAndBuildWritesTheSdf() throws Exception {
        SwingUtilities.invokeAndWait(() -> editor.openScenario(p.resolve("Scenarios/Office.CSM").toFile()));
        menu("Validate");
        // The validate run must finish with no "Error" anywhere in the feedback.
        assertFalse(feedback("donex validating Office.CSM").contains("Error"));
        menu("Build");
        assertTrue(feedback("Build Done").contains("Build Office..."));
        assertTrue(Files.exists(p.resolve("SDF/Office.SDF")));
    }

    @Test
    void importSdfMakesANewScenarioOfItsSetsThatBuildsTheSameSdf() throws Exception {
        // A built Office.SDF must exist before it can be imported.
        BuildTest.build(p);
        SwingUtilities.invokeAndWait(() -> editor.importSDF(p.resolve("SDF/Office.SDF").toFile()));
        assertTrue(feedback("Import Complete").contains("Network Office.txt written\n"));
        // The import reports into the feedback before the new scenario shows in the tree, so the
        // test waits up to about 5 s more for the tree.
        for (int i = 0; i < 100 && !tree(editor.scenarioTree).contains("Office-1.CSM"); i++)
            Thread.sleep(50);
        String shown = tree(editor.scenarioTree);
        assertTrue(shown.startsWith("Current Scenario: Office-1.CSM[Asset[Office.txt],"), shown);
        assertTrue(shown.contains(",Other[Procedural Settings[ps.txt],Component Network Connection[PC1.txt]],"), shown);
        // The import also wrote a new Network set file, which the library tree now lists next to
        // the existing one.
        assertTrue(tree(editor.libraryTree).contains("Network[Office.txt,nets.txt]"));
        menu("Build");
        feedback("Build Done");
        // The SDFid value is blanked on both sides, so only the rest of each SDF is compared.
        String sdf = BuildTest.read(p.resolve("SDF/Office.SDF")).replaceFirst("SDFid: .*", "");
        // The two SDFs may differ only in the scenario name they carry.
        assertEquals(sdf.replace("Office.CSM", "Office-1.CSM"), BuildTest.read(p.resolve("SDF/Office-1.SDF")).replaceFirst("SDFid: .*", ""));
    }

    @Test
    void runPlaysTheBuiltSdfInTheEngineAndItsOutputReachesTheFeedback() throws Exception {
        new File("../game/bin").mkdirs(); // the game folder of the settings
        SwingUtilities.invokeAndWait(() -> editor.openScenario(p.resolve("Scenarios/Office.CSM").toFile()));
        menu("Build");
        feedback("Build Done");
        menu("Run");
        // EngineDialog.answer supplies the result the engine dialog is to report; "Win" must come
        // back as "attack: win" in the feedback.
        EngineDialog.answer("Win");
        assertTrue(feedback("played Office attack: win").contains("running Office"));
        // The run is expected to leave a numbered log under a results folder named after the
        // current OS user.
        assertTrue(new File("../game/results/" + System.getProperty("user.name") + "/logs/Office-001.log").exists());
    }

    @Test
    void runReadsALauncherThatWritesMuchToItsErrorStream() throws Exception {
        new File("../game/bin").mkdirs();
        // The real launcher is moved aside and brought back in the finally block, so later tests
        // still find it.
        Path bat = Paths.get("bats/sdtrun.bat"), kept = Paths.get("bats/kept");
        Files.move(bat, kept);
        try {
            Files.write(bat, "#!/bin/sh\nhead -c 100000 /dev/zero >&2\necho played\n".getBytes());
            bat.toFile().setExecutable(true);
            JTextArea feedback = new JTextArea();
            RunGame run = new RunGame(BuildTest.load(p), "Office.CSM", feedback, false);
            run.start();
            // The join waits at most 10 s, so a run that hangs fails the assertion instead of
            // stalling the suite.
            run.join(10000);
            // "played" must come last, after the whole error stream has been read.
            assertTrue(feedback.getText().endsWith("played\n"), feedback.getText());
        } finally {
            Files.move(kept, bat, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    void preferencesOkAppliesAndSavesThemAndTheLibraryFollowsTheProjectFolder() throws Exception {
        File ini = SU.getDataPathIni(false);
        // The settings file's bytes are kept and written back in the finally block, because OK
        // saves the preferences to it.
        byte[] saved = Files.readAllBytes(ini.toPath());
        String other = p.resolveSibling("other") + "/";
        // The other data folder holds only an empty Zone type, so the library tree it loads is
        // easy to recognise.
        new File(other + "Reusable Sets Library/Zone").mkdirs();
        String game = InitManager.gamepath;
        try {
            menu("Preferences...");
            // The data-path field is found by its current text, the project folder with a trailing
            // slash.
            JTextField data = SwingFind.waitFor(JTextField.class, f -> f.getText().equals(p + "/"));
            SwingUtilities.invokeAndWait(() -> data.setText(other));
            SwingFind.click("OK");
            for (int i = 0; i < 100 && !tree(editor.libraryTree).equals("Reusable Sets Library[Zone]"); i++)
                Thread.sleep(50);
            assertEquals("Reusable Sets Library[Zone]", tree(editor.libraryTree));
            // Clearing both static paths and running init again forces them to be re-read from the
            // settings file just saved.
            InitManager.datapath = InitManager.gamepath = null;
            InitManager.init();
            // The new data path must have been saved while the game path stays as it was before.
            assertEquals(other + "|" + game, InitManager.datapath + "|" + InitManager.gamepath);
        } finally {
            Files.write(ini.toPath(), saved);
        }
    }

    @Test
    void findListsTheHitsOfTheLibrarysSetFilesAndSoDoesTheSearchWindow() throws Exception {
        menu("Find...");
        // The search text field is the one inside the getSearch dialog.
        JTextField what = SwingFind.waitFor(JTextField.class, f -> SwingUtilities.getAncestorOfClass(getSearch.class, f) != null);
        SwingUtilities.invokeAndWait(() -> what.setText("ALICE"));
        SwingFind.click("Find");
        // The feedback is read without polling, so the hits must already be written when Find
        // returns.
        String hits = editor.feedback.getText();
        assertTrue(hits.startsWith("Searching for ALICE\n"));
        assertTrue(hits.contains("\n[User]users[alice]:\tName: alice :end\n"));
        assertTrue(hits.contains("\n[Physical Component]pc[PC1]:\tUser: alice :end\n"));

        // Search is a default-package class, so it is loaded by name and built with its
        // no-argument constructor.
        JFrame search = (JFrame) Class.forName("Search").getConstructor().newInstance();
        SwingUtilities.invokeAndWait(() -> search.setVisible(true));
        JComboBox box = SwingFind.find(search, JComboBox.class, b -> true);
        // The search text is set through the combo's editor, which is where a typed entry goes.
        SwingUtilities.invokeAndWait(() -> box.getEditor().setItem("alice"));
        SwingFind.click("Search");
        assertTrue(SwingFind.find(search, JTextArea.class, a -> true).getText().contains("\n[User]users[alice]:\tName: alice :end\n"));
    }

    @Test
    void grepNamesTheTypeTheSetAndTheElementOfEachHit() {
        JTextArea out = new JTextArea();
        new Grep1("it", false).process(new BufferedReader(new StringReader("RENVEVAN.Department \"Department\" \"dep.txt\" 2\n"
                + "Department:\n\tName: Sales :end\n\tDescription: it :end\n:end\nDepartment:\n\tName: IT :end\n:end\n")), "dep.txt", true, out);
        // Both "it" and "IT" matched. Each hit names its type, the file without ".txt", the
        // element's Name in brackets, and then the line that matched.
        assertEquals("[Department]dep[Sales]:\tDescription: it :end\n[Department]dep[IT]:\tName: IT :end\n", out.getText());
    }

    @Test
    void viewFileShowsTheSelectedSetFileAndSaveWritesIt() throws Exception {
        TreePath dep = library("Department", "dep.txt");
        SwingUtilities.invokeAndWait(() -> editor.libraryTree.setSelectionPath(dep));
        menu("View File");
        ViewFile view = SwingFind.waitFor(ViewFile.class, v -> true);
        SwingUtilities.invokeAndWait(() -> {}); // it reads the file after it shows
        JTextArea text = SwingFind.find(view, JTextArea.class, a -> true);
        assertTrue(text.getText().contains("\tName: Sales :end\n"));
        SwingUtilities.invokeAndWait(() -> text.setText(text.getText().replace("Sales", "Marketing")));
        SwingFind.click("Save");
        // Save must write the edited text back to the library file.
        assertTrue(BuildTest.read(p.resolve("Reusable Sets Library/Department/dep.txt")).contains("\tName: Marketing :end\n"));
        Files.delete(p.resolve("Reusable Sets Library/Department/dep.txt"));
        Files.createDirectory(p.resolve("Reusable Sets Library/Department/dep.txt")); // cannot be written
        // Pressing Save on the view window itself hits the directory now standing at the file's
        // path, and the error dialog is expected.
        SwingFind.press(view, "Save");
        SwingFind.waitFor(JOptionPane.class, o -> o.getMessage().toString().startsWith("Error writing"));
        SwingFind.click("OK");

        // the start given a file (the Campaign Analyzer's Details) only shows it
        ScenarioEditor.main(new String[] {p.resolve("Scenarios/Office.CSM").toString()});
        ViewFile csm = SwingFind.waitFor(ViewFile.class, v -> v.getTitle().endsWith("Office.CSM"));
        // The view shows the raw scenario file, which starts with its "Scenario:" header.
        assertTrue(SwingFind.find(csm, JTextArea.class, a -> true).getText().startsWith("Scenario:\n"));
    }
}
