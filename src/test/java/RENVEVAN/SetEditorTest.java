/*
 * Tests the set editor panel of each element type: it selects a library set file and one of its
 * elements, works the panel's widgets on the event thread, presses Save Set, and compares the file
 * with the untouched source file after the expected replacements. Each save is also checked to
 * round-trip: the file, parsed into a ScenarioElementSet and printed again, must come back
 * unchanged. Small helpers search the component tree depth-first for the first widget of a class
 * that matches a predicate, and locate neighbours by their position in the parent panel.
 * Dialog-opening clicks go through invokeLater so the test thread can answer them, and background
 * work is awaited by polling the feedback text.
 */
package RENVEVAN;

import SAT.SwingFind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The set editor of the scenario editor's main window, on a copy of BuildTest's project with its
 * scenario Office.CSM open: each element type's panel edited with its own widgets, saved and read
 * back; New Set File, New Element, Delete Element and Save Set; the slips mended on these paths.
 */
class SetEditorTest {

    ScenarioEditor editor;
    Path p;

    @BeforeEach
    void start() throws Exception {
        BuildTest.init();
        // Each test class copies the project under its own name, so the edits here never touch the
        // source project or other classes' copies.
        p = BuildTest.copyProject("sets");
        edt(() -> {
            editor = new ScenarioEditor();
            editor.setVisible(true);
            // Office.CSM is opened so that panels offering names from the scenario, such as PC1 or
            // alice, have entries to list.
            editor.openScenario(p.resolve("Scenarios/Office.CSM").toFile());
        });
    }

    @AfterEach
    void close() throws Exception {
        // Disposing every window, dialogs included, keeps leftover frames from being found by the
        // next test's searches.
        edt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    static void edt(Runnable r) throws Exception {
        // Every Swing change in this class goes through here and waits for the event thread to
        // finish it before the test reads the widgets.
        SwingUtilities.invokeAndWait(r);
    }

    /** Selects the set file in the library tree, as a click does, then its element i; the panel shown. */
    Component open(String folder, String file, int i) throws Exception {
        edt(() -> {
            TreeModel m = editor.libraryTree.getModel();
            TreePath path = new TreePath(m.getRoot());
            // The path is walked one name at a time, so "Other/Procedural Settings" plus a file
            // gives a three-level path below the root. A name that is not found leaves the path
            // where it was.
            for (String name : (folder + "/" + file).split("/")) {
                Object node = path.getLastPathComponent();
                for (int j = 0; j < m.getChildCount(node); j++)
                    if (m.getChild(node, j).toString().equals(name))
                        path = path.pathByAddingChild(m.getChild(node, j));
            }
            // Selecting the path in the tree loads the file's elements into the elements list, and
            // choosing index i there puts that element's panel into elementPanel.
            editor.libraryTree.setSelectionPath(path);
            editor.elements.setSelectedIndex(i);
        });
        return shown();
    }

    Component shown() {
        // The panel of the selected element is elementPanel's first child.
        return editor.elementPanel.getComponent(0);
    }

    /** Presses Save Set; returns the file, checking that a fresh read of it writes it back unchanged. */
    String save(String folder, String file) throws Exception {
        click(editor, "Save Set");
        Path f = p.resolve("Reusable Sets Library/" + folder + "/" + file);
        // Parsing the saved file and printing it again must give back the same text, so each save
        // must be readable as it was written.
        assertEquals(BuildTest.read(f), new ScenarioElementSet(f.toFile()).toString());
        return BuildTest.read(f);
    }

    static String original(String folder, String file) throws Exception {
        // Reads from BuildTest.source, not from the copy, so expected texts start from the set as
        // it was before any edit.
        return BuildTest.read(BuildTest.source.resolve("Reusable Sets Library/" + folder + "/" + file));
    }

    static <T extends Component> List<T> all(Component c, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The component itself comes first, then its children depth-first in panel order, so
        // "first" in one means first in that order.
        if (type.isInstance(c))
            found.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                found.addAll(all(child, type));
        return found;
    }

    static <T extends Component> T one(Component c, Class<T> type, Predicate<T> which) {
        // If no component matches, the error names the class that was looked for, so a missing
        // widget shows up clearly.
        return all(c, type).stream().filter(which).findFirst().orElseThrow(() -> new AssertionError("no " + type.getSimpleName()));
    }

    static void click(Component c, String text) throws Exception {
        // The button is found by its exact text, and the first one in depth-first order is
        // pressed.
        AbstractButton b = one(c, AbstractButton.class, x -> text.equals(x.getText()));
        edt(b::doClick);
    }

    static boolean has(JList list, String item) {
        for (int i = 0; i < list.getModel().getSize(); i++)
            if (item.equals(list.getModel().getElementAt(i)))
                return true;
        return false;
    }

    /** The first list holding the item (and not the other one), with the item selected. */
    static JList list(Component c, String item, String not) throws Exception {
        // Panels that pair a source list with a chosen list can share items; naming an item only
        // the wanted list holds picks the right one.
        JList l = one(c, JList.class, x -> has(x, item) && !has(x, not));
        // The false argument asks the list not to scroll to the item; only the selection matters
        // here.
        edt(() -> l.setSelectedValue(item, false));
        return l;
    }

    static boolean holds(JComboBox box, Object item) {
        for (int i = 0; i < box.getItemCount(); i++)
            if (item.equals(box.getItemAt(i)))
                return true;
        return false;
    }

    static void choose(Component c, Predicate<JComboBox> which, Object item) throws Exception {
        JComboBox box = one(c, JComboBox.class, which);
        edt(() -> box.setSelectedItem(item));
    }

    static void type(JTextComponent field, String text) throws Exception {
        edt(() -> field.setText(text));
    }

    /** The component k places after this one in its panel (a list's ">>>>>" is 1 after its scroll pane, Remove 3). */
    static Component beside(Component c, int k) {
        // A list sits inside a JScrollPane, and the scroll pane is what belongs to the panel, so
        // the offset is counted from the scroll pane.
        if (c instanceof JList)
            c = SwingUtilities.getAncestorOfClass(JScrollPane.class, c);
        List<Component> siblings = Arrays.asList(c.getParent().getComponents());
        // k is counted in the parent's component order, and an offset past either end throws
        // IndexOutOfBoundsException.
        return siblings.get(siblings.indexOf(c) + k);
    }

    static void press(Component button) throws Exception {
        edt(((AbstractButton) button)::doClick);
    }

    /** Chooses a menu item later, as it may open a modal dialog. */
    void menu(String text) {
        // Clicks every item across all menus whose text matches; if none matches, nothing happens
        // and the caller's wait decides the result.
        for (int i = 0; i < editor.getJMenuBar().getMenuCount(); i++) {
            JMenu m = editor.getJMenuBar().getMenu(i);
            for (int j = 0; j < m.getItemCount(); j++)
                if (m.getItem(j).getText().equals(text))
                    SwingUtilities.invokeLater(m.getItem(j)::doClick);
        }
    }

    String feedback(String until) throws Exception {
        // Polls every 50 ms, up to 600 times (about 30 s), and returns the text whether the marker
        // turned up or not.
        for (int i = 0; i < 600 && !editor.feedback.getText().contains(until); i++)
            Thread.sleep(50);
        return editor.feedback.getText();
    }

    @Test
    void dacGroupBackgroundCheck() throws Exception {
        // Element 1 of dac.txt is used; its check combo is the one offering "Basic", set here to
        // "None".
        choose(open("DAC Group", "dac.txt", 1), b -> holds(b, "Basic"), "None");
        assertEquals(original("DAC Group", "dac.txt").replace("Full", "None"), save("DAC Group", "dac.txt"));
    }

    @Test
    void filterDirectionNetworkAndFilteredApplications() throws Exception {
        Component filter = open("Filter", "flt.txt", 0);
        // WebBrowser is chosen in the list that does not hold "-" and moved across with >>>>>.
        list(filter, "WebBrowser", "-");
        click(filter, ">>>>>");
        // Email is selected in the list that does not offer FileTransfer, and its Remove button is
        // pressed.
        press(beside(list(filter, "Email", "FileTransfer"), 1)); // the final list's Remove
        choose(filter, b -> holds(b, "Outbound"), "Both");
        choose(filter, b -> holds(b, "WAN"), "WAN");
        assertEquals(original("Filter", "flt.txt").replace("Inbound", "Both").replace("Type: Email", "Type: WebBrowser")
            .replace("To: LAN1", "To: WAN"), save("Filter", "flt.txt"));
    }

    @Test
    void objectivePhasesAndCompletion() throws Exception {
        Component objective = open("Objective", "obj.txt", 0);
        List<JComboBox> phases = all(objective, JComboBox.class);
        edt(() -> phases.get(0).setSelectedItem("2"));
        // Selecting the empty entry in the second phase combo removes the LastPhase line from the
        // saved element.
        edt(() -> phases.get(1).setSelectedItem("")); // no last phase: no line
        click(objective, "ObjectiveComplete");
        // Clicking the ObjectiveComplete box turns the saved "false" into "true".
        assertEquals(original("Objective", "obj.txt").replace("\tLastPhase: 1 :end\n", "").replace("Phase: 1", "Phase: 2")
            .replace("false", "true"), save("Objective", "obj.txt"));
    }

    @Test
    void phaseTexts() throws Exception {
        // The text area is found by its current text, then its text is replaced.
        type(one(open("Phase", "ph.txt", 0), JTextArea.class, a -> a.getText().equals("Recon done")), "Recon done early");
        assertEquals(original("Phase", "ph.txt").replace("Recon done", "Recon done early"), save("Phase", "ph.txt"));
    }

    @Test
    void applicationTypeCryptoAndOperatingSystems() throws Exception {
        Component app = open("Application", "app.txt", 0);
        // Win2000 moves across with ">", Linux moves back with "<", so the saved OS line changes
        // from Linux to Win2000.
        list(app, "Win2000", "-");
        click(app, ">");
        list(app, "Linux", "-");
        click(app, "<");
        choose(app, b -> holds(b, "Server"), "Server");
        click(app, "Crypto");
        assertEquals(original("Application", "app.txt").replace("Browser", "Server").replace("true", "false")
            .replace("Linux", "Win2000"), save("Application", "app.txt"));
    }

    @Test
    void conditionClassRebuildsItsParametersFilledFromTheScenario() throws Exception {
        Component condition = open("Condition", "cond.txt", 0);
        // Choosing a new condition class rebuilds the parameter widgets, and the combos chosen
        // next exist only after that.
        choose(condition, b -> holds(b, "ComponentPolicyViolated"), "ComponentPolicyViolated");
        choose(condition, b -> holds(b, "PC1"), "PC1"); // the scenario's components
        choose(condition, b -> holds(b, "EnforcePasswordPolicy"), "EnforcePasswordPolicy");
        // After the class change, the numeric parameter line is replaced by a SecondConditionText
        // line.
        assertEquals(original("Condition", "cond.txt").replace("Compromised", "PolicyViolated")
            .replace("\t\tParameter: 2 :end\n", "\t\tSecondConditionText: EnforcePasswordPolicy :end\n"), save("Condition", "cond.txt"));
    }

    @Test
    void triggerClassRebuildsItsParametersAndRefreshListsTheConditions() throws Exception {
        Component trigger = open("Trigger", "trg.txt", 0);
        // A second condition is appended to the library's condition file after the trigger panel
        // opened, so only Refresh can show it.
        Files.write(p.resolve("Reusable Sets Library/Condition/cond.txt"), ("\tCondition:\n\t\tTagname: C2 :end\n"
            + "\t\tConditionClass: ObjectiveCompleted :end\n:end\n").getBytes(), StandardOpenOption.APPEND);
        click(trigger, "Refresh");
        // The table must show both the old and the appended condition.
        assertEquals(2, one(trigger, JTable.class, t -> true).getRowCount());
        choose(trigger, b -> holds(b, "DisplayMessage"), "DisplayMessage");
        type(one(trigger, JTextArea.class, a -> true), "Hello");
        // The Delay field is the component right after its "Delay: " label.
        type((JTextField) beside(one(trigger, JLabel.class, l -> l.getText().equals("Delay: ")), 1), "10");
        assertEquals(original("Trigger", "trg.txt").replace("SetObjectiveStatus", "DisplayMessage").replace("Obj1", "Hello")
            .replace("Parameter: 1 ", "Parameter: 10 "), save("Trigger", "trg.txt"));
    }

    @Test
    void proceduralSettingsAccessRowsAndIntegrityLabels() throws Exception {
        Component ps = open("Other/Procedural Settings", "ps.txt", 0);
        // Choosing Admins and clicking Add adds a row. Removing row 0 then drops the existing
        // Staff row, so only the Admins row is saved.
        choose(ps, b -> holds(b, "Admins"), "Admins");
        click(ps, "Add");
        JTable acl = one(ps, JTable.class, t -> true);
        edt(() -> acl.setRowSelectionInterval(0, 0));
        click(ps, "Remove");
        // Every combo that offers "Low" is set to it.
        for (JComboBox box : all(ps, JComboBox.class))
            if (holds(box, "Low")) // Max and Min Integrity, from the scenario's Integrity sets
                edt(() -> box.setSelectedItem("Low"));
        // The two integrity label lines are written before the access list, and the new Admins row
        // carries mode YYYY.
        assertEquals(original("Other/Procedural Settings", "ps.txt").replace("\t\tAccessList: *.Staff :end   AccessMode: YNNX",
            "\t\tMaxIntegrityLabel: Low :end\n\t\tMinIntegrityLabel: Low :end\n\t\tAccessList: *.Admins :end   AccessMode: YYYY"),
            save("Other/Procedural Settings", "ps.txt"));
    }

    @Test
    void physicalComponentListsPositionAndBackups() throws Exception {
        Component pc = open("Physical Component", "pc.txt", 0);
        // PC1 is selected in the list that does not hold "-", and the button after its scroll pane
        // adds it, giving a new AuthServerList block.
        press(beside(list(pc, "PC1", "-"), 1)); // the auth servers' >>>>>
        press(beside(list(pc, "WAN", "Internet"), 1)); // the network connections' Remove
        // The position combo is the one whose current selection is "1".
        choose(pc, b -> "1".equals(b.getSelectedItem()), "2");
        // Both backup boxes are clicked, and the saved "Backup: false" becomes "Backup: true".
        click(pc, "Administrators routinely backup this component");
        click(pc, "Backups are stored offsite");
        assertEquals(original("Physical Component", "pc.txt").replace("PosIndex: 1", "PosIndex: 2")
            .replace("\tUninterruptiblePower: false :end\n", "\tAuthServerList:\n\t\tName: PC1 :end\n\t:end //AuthServerList\n"
                + "\tUninterruptiblePower: false :end\n").replace("Backup: false", "Backup: true")
            .replace("\tComponentNetworkConnection: WAN :end\n", ""), save("Physical Component", "pc.txt"));
    }

    @Test
    void workspaceRowsAddRemoveRefreshAndImport() throws Exception {
        Component ws = open("Workspace", "ws.txt", 0);
        JTable rows = one(ws, JTable.class, t -> true);
        click(ws, "Refresh"); // the scenario's user and component at row 1
        // Column 5 holds the user and column 6 the component of row 1.
        assertEquals("alice PC1", rows.getValueAt(1, 5) + " " + rows.getValueAt(1, 6));
        List<JTextField> fields = all(ws, JTextField.class); // X, Y, index, name
        // The new row is placed at X 50, Y 60.
        type(fields.get(0), "50");
        type(fields.get(1), "60");
        click(ws, "Add");
        edt(() -> rows.setRowSelectionInterval(0, 0));
        click(ws, "Remove"); // the selected row; the rows after it are numbered again
        // Row 0 is removed, the old row 1 moves up to index 0, and the added row takes index 1.
        assertEquals(original("Workspace", "ws.txt").replace("\t\t0 10 20 E A\n\t\t1 30 20 W S\n", "\t\t0 30 20 W S\n\t\t1 50 60 E A\n"),
            save("Workspace", "ws.txt"));

        File office = p.resolve("SDF/Office1.txt").toFile();
        // The import file holds three rows between WORKSPACELIST and end.
        Files.write(office.toPath(), "WORKSPACELIST\n10 20 E A\n30 20 W A\n50 60 N C\nend".getBytes());
        // Import opens a modal file chooser, so it is clicked later and the test answers the
        // chooser itself.
        SwingUtilities.invokeLater(((AbstractButton) one(ws, AbstractButton.class, b -> b.getText().equals("Import")))::doClick);
        JFileChooser chooser = SwingFind.waitFor(JFileChooser.class, c -> true);
        edt(() -> {
            chooser.setSelectedFile(office);
            chooser.approveSelection();
        });
        // The import runs on the event thread after the chooser closes, so the test waits up to
        // about 5 s for three rows.
        for (int i = 0; i < 100 && rows.getRowCount() != 3; i++)
            Thread.sleep(50);
        assertEquals("3", fields.get(2).getText()); // the next index
    }

    @Test
    void blockElementLines() throws Exception {
        JTextArea lines = one(open("User", "users.txt", 0), JTextArea.class, a -> true);
        // Block element types are edited as raw lines in a single text area.
        type(lines, lines.getText().replace("PosIndex: 1", "PosIndex: 0"));
        assertEquals(original("User", "users.txt").replace("PosIndex: 1", "PosIndex: 0"), save("User", "users.txt"));
    }

    @Test
    void newSetFileOfATypeNewDeleteAndSaveAndAScenarioBuildsIt() throws Exception {
        Path dir = p.resolve("Reusable Sets Library/Department");
        // Removing the Department folder makes New Set File create both the folder and the file.
        Files.delete(dir.resolve("dep.txt"));
        Files.delete(dir);
        // An empty scenario named Fresh.CSM replaces Office.CSM before the set file is made.
        edt(() -> editor.showScenario(new Scenario(false), "Fresh.CSM"));
        // New Set File opens modal dialogs, one to pick the type and then one for the file name,
        // so it is clicked later and the test answers both.
        SwingUtilities.invokeLater(((AbstractButton) one(editor, AbstractButton.class, b -> b.getText().equals("New Set File...")))::doClick);
        JList types = SwingFind.waitFor(JList.class, l -> SwingUtilities.getAncestorOfClass(JOptionPane.class, l) != null);
        edt(() -> types.setSelectedValue("Department", false));
        SAT.SwingFind.click("OK");
        JTextField name = SwingFind.waitFor(JTextField.class, f -> SwingUtilities.getAncestorOfClass(JOptionPane.class, f) != null);
        edt(() -> name.setText("deps"));
        SAT.SwingFind.click("OK");
        edt(() -> {}); // the dialogs' caller has finished
        // A new set file holds only its header line, with an element count of 0.
        assertEquals("RENVEVAN.Department \"Department\" \"deps.txt\" 0\n", BuildTest.read(dir.resolve("deps.txt")));

        // Two new elements are added, then the first one is deleted, leaving only Department2 with
        // a count of 1.
        click(editor, "New Element");
        click(editor, "New Element");
        edt(() -> editor.elements.setSelectedIndex(0));
        click(editor, "Delete Element");
        assertEquals("RENVEVAN.Department \"Department\" \"deps.txt\" 2\nDepartment:\n\tName: Department2 :end\n:end //of Department\n\n",
            save("Department", "deps.txt"));

        ScenarioElementSet dragged = new ScenarioElementSet("Department", "deps.txt"); // as the library tree's drag makes it
        // The drop goes through the scenario tree's own DropTarget, so the editor's listener adds
        // the set to Fresh.CSM before the build.
        DropTarget target = editor.scenarioTree.getDropTarget();
        edt(() -> target.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            public Transferable getTransferable() { return new ScenarioElementSetTransferable(dragged); }
            public void acceptDrop(int action) {}
            public void dropComplete(boolean done) {}
        }));
        menu("Build");
        feedback("Build Done");
        // The built SDF must carry the element saved in the new set file.
        assertTrue(BuildTest.read(p.resolve("SDF/Fresh.SDF")).contains("\nDepartment:\n\tName: Department2 :end\n"));
    }

    @Test
    void refusedValuesAndNewElementsAreReportedByValidateAndBuildWithTheElementsName() throws Exception {
        // The second combo of the objective panel is set to "x", a value that is not a phase.
        JComboBox until = all(open("Objective", "obj.txt", 0), JComboBox.class).get(1);
        edt(() -> until.setSelectedItem("x"));
        save("Objective", "obj.txt");
        // "PC9" is typed into the combo that offers PC1; no component has that name.
        choose(open("Filter", "flt.txt", 0), b -> holds(b, "PC1"), "PC9");
        save("Filter", "flt.txt");
        open("Physical Component", "pc.txt", 0);
        click(editor, "New Element");
        // A new element must not be saved with a "null" position index.
        assertFalse(save("Physical Component", "pc.txt").contains("PosIndex: null"));
        // The Grid Position combo of the new component is the editable one with no selection yet.
        choose(shown(), b -> b.isEditable() && b.getSelectedItem() == null, "abc"); // Grid Position
        save("Physical Component", "pc.txt");
        open("Objective", "obj.txt", 0);
        click(editor, "New Element");
        // A new objective must not be saved with a "null" phase.
        assertFalse(save("Objective", "obj.txt").contains("Phase: null"));

        // Each report line names the type, the file without ".txt", the element's name in brackets
        // and the error.
        String[] errors = {"[Objective]obj[Obj1]Build Error:  bad phase value.\n", "[Objective]obj[Objective1]Build Error:  bad phase value.\n",
            "[Filter]flt[FW1]Build Error: Combo Descriptor:  --- PC9 not a valid Physical Component\n",
            "[Physical Component]pc[Component1]Build Error:  has a bad position index.\n"};
        menu("Validate");
        String report = feedback("donex validating");
        for (String e : errors)
            assertTrue(report.contains(e), e + report);
        // Clearing the feedback makes sure the Build report below is not mixed with the Validate
        // report.
        edt(() -> editor.feedback.setText(""));
        menu("Build");
        report = feedback(errors[1]); // the last one
        for (String e : errors)
            assertTrue(report.contains(e), e);
        // With these errors the build leaves no Office.SDF behind.
        assertFalse(Files.exists(p.resolve("SDF/Office.SDF")));
    }

    @Test
    void aNewTriggerShowsTheFieldsOfTheClassItsComboShows() throws Exception {
        open("Trigger", "trg.txt", 0);
        click(editor, "New Element");
        Trigger t = (Trigger) shown();
        // The combo of a new trigger starts on DisplayMessage, and the Delay label of that class's
        // fields is shown.
        assertEquals("DisplayMessage", one(t, JComboBox.class, b -> holds(b, "DisplayMessage")).getSelectedItem());
        one(t, JLabel.class, l -> l.getText().equals("Delay: "));
        // The test expects null from validateMsc, both for the default class and for an unknown
        // class typed into the editable combo.
        assertNull(t.validateMsc(new ValidNames[0]));
        assertTrue(t.toString().contains("\t\tTriggerClass: DisplayMessage :end\n"));
        choose(t, b -> holds(b, "DisplayMessage"), "NoSuchClass"); // typed into the editable combo
        assertNull(t.validateMsc(new ValidNames[0]));
    }

    @Test
    void aWorkspaceWithNoRowsIsWrittenSoThatItsSetAndItsWorkspaceFileReadBack() throws Exception {
        Workspace w = new Workspace();
        w.setNameTextField("Empty");
        File sets = p.resolve("Reusable Sets Library/Workspace/ws.txt").toFile();
        ScenarioElementSet set = new ScenarioElementSet(sets);
        // The empty workspace is put in front of the elements read from ws.txt, and the set is
        // written back.
        set.elementContainer.add(0, w);
        Files.write(sets.toPath(), set.toString().getBytes());
        // The set must read back with two elements even though one of them has no rows.
        assertEquals(2, new ScenarioElementSet(sets).getSize());
        // The test expects toString to write the workspace's own file, SDF/Empty.txt, with just
        // the list header and its end line.
        w.toString();
        File f = p.resolve("SDF/Empty.txt").toFile();
        assertEquals("WORKSPACELIST\nend", BuildTest.read(f.toPath()));
        assertTrue(w.importWorkspace(f));
        // An import file with no end line must still be read, giving one row.
        Files.write(f.toPath(), "WORKSPACELIST\n10 20 E A\n".getBytes()); // no end line
        assertTrue(w.importWorkspace(f));
        assertEquals(1, one(w, JTable.class, t -> true).getRowCount());
    }

    @Test
    void aNewWorkspaceListAndANewSetTakeTheirFirstEntry() {
        assertEquals(0, new WorkspaceOld().getListModel().getSize());
        // Updating a set built with the no-argument constructor must run without throwing.
        new ScenarioElementSet().updateContents("ws.txt");
    }

    @Test
    void staticListsAreFilledOnceWhenOneElementReadsEveryBlock() throws Exception {
        Path apps = p.resolve("Reusable Sets Library/Application/app.txt");
        // An IE application with OS WinXP is appended, so the file has more than one Application
        // block.
        Files.write(apps, "Application:\n\tName: IE :end\n\tSoftwareType: Browser :end\n\tOS: WinXP :end\n:end\n".getBytes(), StandardOpenOption.APPEND);
        // getScenarioElement reads the file and returns only the element named IE.
        Software ie = (Software) ScenarioElementSet.getScenarioElement(apps.toFile(), "IE");
        assertEquals(List.of("IE", "WinXP"), ie.getOSVector());
        // The source list keeps only Win2000 and Linux.
        assertEquals(List.of("Win2000", "Linux"), Collections.list(ie.sourceListModel.elements()));
        // The software type combo must list each entry of InitManager's software type contents
        // exactly once.
        assertEquals(InitManager.fileContents_softwaretype.size(), one(ie, JComboBox.class, b -> true).getItemCount());

        PhysicalComponent pc = new PhysicalComponent();
        // The base component combo, the one offering Router, must be as long as InitManager's base
        // component list.
        pc.populateStaticSourceLists();
        assertEquals(InitManager.fileContents_basecomp.size(), one(pc, JComboBox.class, b -> holds(b, "Router")).getItemCount());
    }

    @Test
    void softwareMainOpensThePanelInAFrame() throws Exception {
        // Software.main runs on the event thread, and the test waits for the frame titled
        // "Application" that it opens.
        edt(() -> Software.main(new String[0]));
        JFrame frame = SwingFind.waitFor(JFrame.class, f -> "Application".equals(f.getTitle()));
        assertEquals(InitManager.fileContents_os.size(), ((Software) one(frame, Software.class, s -> true)).sourceListModel.size());
    }
}
