/*
 * Checks how ScenarioDefinitionFile reads an SDF written to a temporary folder: a keyed value
 * inside a named block, a top-level value that runs over several lines, the list of tags, and keys
 * that must come back null. One instance built from the file path answers every lookup, and a
 * second one is built from a path that does not exist.
 */
package SAT.CampaignPlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Reading the scenario part of an SDF: values in a block, top-level values, tags, absent keys. */
class ScenarioDefinitionFileTest {

    @Test
    void readsTitleBriefingAndTagsAndNothingElse(@TempDir File dir) throws Exception {
        File f = new File(dir, "Alpha.SDF");
        // The text mixes "//" header lines, a nested Zones block with a Title of its own, and a
        // colon inside the briefing, so the assertions below test which Title is found and whether
        // a colon before ":end" stays part of the value.
        Files.writeString(f.toPath(), "//FILE:Alpha.CSM\n//DESIGNER: Jane: the designer\nSDFid: Alpha.CSM Mon Dec 18 :end\n"
                + "Organization:\n\tTitle: Alpha  Bank :end\n\tDepartment: IT :end\n:end\n"
                + "Briefing: Keep the LAN up.\nMind the budget: 1000 :end\n"
                + "Tags:\n\tTag: Firewall :end\n\tTag: Web Server :end\n:end\n"
                + "Zones:\n\tZone:\n\t\tTitle: Not the scenario :end\n\t:end\n:end // of Zones\nWorkSpaceFile: Office1.txt :end\n");
        ScenarioDefinitionFile sdf = new ScenarioDefinitionFile(f.getPath());
        // The double space inside "Alpha  Bank" becomes one, and the blank before ":end" is
        // dropped.
        assertEquals("Alpha Bank", sdf.getValue("Organization", "Title"));
        assertEquals("Keep the LAN up.\nMind the budget: 1000", sdf.getValue("Briefing"));
        assertEquals("Office1.txt", sdf.getValue("WorkSpaceFile"));
        List<Object> tags = new ArrayList<>();
        for (Iterator i = sdf.tagsIterator(); i.hasNext();)
            tags.add(i.next());
        assertEquals(List.of("Firewall", "Web Server"), tags);
        // A one-key lookup finds only top-level entries, so a Title nested in Organization or
        // Zones gives null, as does a name seen only on a "//" line.
        assertNull(sdf.getValue("Title"));
        assertNull(sdf.getValue("Zones", "Title"));
        assertNull(sdf.getValue("DESIGNER"));
        // Building from a path that does not exist must not throw, and every lookup then gives
        // null.
        assertNull(new ScenarioDefinitionFile(new File(dir, "missing.sdf").getPath()).getValue("Briefing"));
    }
}
