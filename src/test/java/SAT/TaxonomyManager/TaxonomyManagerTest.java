package SAT.TaxonomyManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

class TaxonomyManagerTest {

    static String dump(Taxonomy t) {
        StringBuilder sb = new StringBuilder(t.getName());
        for (Iterator i = t.iterator(); i.hasNext();)
            sb.append("(" + dump((Taxonomy) i.next()) + ")");
        return sb.toString();
    }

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
        assertEquals("Taxonomy(Network(Firewall))", dump(root));
        Taxonomy network = child(root, 0);
        Taxonomy ids = ctl.onAdd(network, "IDS");
        ctl.onAdd(ids, "Signatures");
        ctl.onEdit(child(network, 0), "Packet Filter");
        ctl.onDelete(ctl.onAdd(root, "Obsolete"));
        ctl.onSave();
        assertFalse(ctl.modified());

        assertEquals("Taxonomy(Network(Packet Filter)(IDS(Signatures)))", dump(new TaxonomyCtl()._taxonomyroot));
    }

    @Test
    void loadStripsTrailingBlanksAndLineEnds() throws Exception {
        File xml = File.createTempFile("tax", ".xml");
        Files.writeString(xml.toPath(), "<?xml version=\"1.0\"?>\n<!DOCTYPE simsecuritytaxonomy SYSTEM \"Taxonomy.dtd\">\n"
                + "<simsecuritytaxonomy><tnode><tname>Web Server  \r\n    </tname><tnode><tname>\n Patch\n</tname></tnode></tnode>"
                + "</simsecuritytaxonomy>");
        assertEquals("Taxonomy(Web Server(\n Patch))",
                dump(new TaxonomyBuilder(xml.getPath(), "SAT/bin/Taxonomy.dtd").getTaxonomyRoot()));
        assertEquals("Taxonomy", dump(new TaxonomyBuilder(xml.getPath() + ".missing", "SAT/bin/Taxonomy.dtd").getTaxonomyRoot()));
    }
}
