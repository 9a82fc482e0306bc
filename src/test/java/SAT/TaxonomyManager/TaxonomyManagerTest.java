/*
 * Tests the taxonomy editor against SAT/bin/Taxonomy.xml. Edits made through TaxonomyCtl are saved
 * and read back by a new controller, the Swing tree resizes a renamed row, and closing with
 * unsaved changes asks first and keeps the window when the save fails. It also covers how
 * TaxonomyBuilder handles whitespace in term names. dump turns a tree into one string, so a whole
 * tree is compared in one assertion.
 */
package SAT.TaxonomyManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import SAT.SwingFind;

class TaxonomyManagerTest {

    /**
     * Writes each node's name, then each child in parentheses; a root with child Network holding
     * Firewall gives "Taxonomy(Network(Firewall))".
     */
    static String dump(Taxonomy t) {
        StringBuilder sb = new StringBuilder(t.getName());
        for (Iterator i = t.iterator(); i.hasNext();)
            sb.append("(" + dump((Taxonomy) i.next()) + ")");
        return sb.toString();
    }

    /**
     * Returns the child at 0-based position n by stepping the iterator n times.
     */
    static Taxonomy child(Taxonomy t, int n) {
        Iterator i = t.iterator();
        for (int k = 0; k < n; k++)
            i.next();
        return (Taxonomy) i.next();
    }

    @Test
    void addEditDeleteSaveAndRestartShowTheSameTree() {
        TaxonomyCtl ctl = new TaxonomyCtl();
        Taxonomy root = ctl._taxonomyroot;
        // Starts from the tree read from the stored taxonomy file.
        assertEquals("Taxonomy(Network(Firewall))", dump(root));
        Taxonomy network = child(root, 0);
        Taxonomy ids = ctl.onAdd(network, "IDS");
        ctl.onAdd(ids, "Signatures");
        ctl.onEdit(child(network, 0), "Packet Filter");
        // onAdd returns the new node, so a term can be added and deleted in one line, and it must
        // not appear after the save.
        ctl.onDelete(ctl.onAdd(root, "Obsolete"));
        ctl.onSave();
        // Saving clears the modified flag.
        assertFalse(ctl.modified());

        // A new controller reads the saved file: the rename is kept, new children come after
        // existing ones, and the deleted term is gone.
        assertEquals("Taxonomy(Network(Packet Filter)(IDS(Signatures)))", dump(new TaxonomyCtl()._taxonomyroot));
    }

    @Test
    void aRenamedTermShowsItsWholeName() throws Exception {
        new TaxonomyCtl().showGUI();
        JTree tree = SwingFind.waitFor(JTree.class, t -> t.getModel().getRoot().toString().equals("Taxonomy"));
        // Row 0 is the root and row 1 is Network, so expanding row 1 makes Firewall row 2.
        SwingUtilities.invokeAndWait(() -> { tree.expandRow(1); tree.setSelectionRow(2); });   // Firewall, under Network
        SwingFind.press(tree.getTopLevelAncestor(), "Edit");
        JTextField name = SwingFind.waitFor(JTextField.class, f -> f.getText().equals("Firewall"));
        String renamed = "Stateful Packet Inspection Firewall";
        SwingUtilities.invokeAndWait(() -> name.setText(renamed));
        SwingFind.click("OK");
        SwingUtilities.invokeAndWait(() -> {});
        // The row must be wider than the new text, so the tree has to size the row again after the
        // rename.
        assertTrue(tree.getRowBounds(2).width > tree.getFontMetrics(tree.getFont()).stringWidth(renamed));
        SwingFind.closeAll();
    }

    @Test
    void closingTheWindowAsksAndKeepsTheChangesUnlessSaved() throws Exception {
        TaxonomyCtl ctl = new TaxonomyCtl();
        ctl.showGUI();
        ctl.onAdd(ctl._taxonomyroot, "IDS");
        SwingFind.closeWindow(ctl._frame);
        // Closing the question without an answer leaves the editor open.
        SwingFind.closeWindow(SwingFind.waitFor(JOptionPane.class, p -> true));   // closing the question stays
        SwingUtilities.invokeAndWait(() -> {});
        assertTrue(ctl._frame.isShowing());

        File xml = new File("SAT/bin/Taxonomy.xml"), kept = new File("SAT/bin/Taxonomy.kept");
        xml.renameTo(kept);
        // A folder in place of Taxonomy.xml makes the save fail.
        xml.mkdir();                                        // Yes, but the file cannot be written:
        try {
            SwingFind.closeWindow(ctl._frame);
            SwingFind.press(SwingFind.waitFor(JOptionPane.class, p -> true), "Yes");
            SwingFind.press(SwingFind.waitFor(JOptionPane.class, p -> p.getMessageType() == JOptionPane.ERROR_MESSAGE), "OK");
            SwingUtilities.invokeAndWait(() -> {});
            assertTrue(ctl._frame.isShowing() && ctl.modified());   // the error, and the window stays
        } finally {
            // The finally block puts the real file back even when an assertion fails.
            xml.delete();
            kept.renameTo(xml);
            SwingFind.closeAll();
        }
    }

    @Test
    void loadStripsTrailingBlanksAndLineEnds() throws Exception {
        File xml = File.createTempFile("tax", ".xml");
        Files.writeString(xml.toPath(), "<?xml version=\"1.0\"?>\n<!DOCTYPE simsecuritytaxonomy SYSTEM \"Taxonomy.dtd\">\n"
                + "<simsecuritytaxonomy><tnode><tname>Web Server  \r\n    </tname><tnode><tname>\n Patch\n</tname></tnode></tnode>"
                + "</simsecuritytaxonomy>");
        // The trailing spaces and the line end after "Web Server" are removed, but the leading
        // newline and space of Patch remain.
        assertEquals("Taxonomy(Web Server(\n Patch))",
                dump(new TaxonomyBuilder(xml.getPath(), "SAT/bin/Taxonomy.dtd").getTaxonomyRoot()));
        // A missing file gives just the bare root.
        assertEquals("Taxonomy", dump(new TaxonomyBuilder(xml.getPath() + ".missing", "SAT/bin/Taxonomy.dtd").getTaxonomyRoot()));
    }
}
