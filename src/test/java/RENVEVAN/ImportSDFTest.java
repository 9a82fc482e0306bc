/*
 * Builds SDFs with BuildTest's helpers and feeds them to ImportSDF, reading the feedback it
 * writes. The tests check three things. A repeated import reuses matching set files and writes a
 * renamed copy of a set that has changed. An import into a project with no files writes one set
 * file per type and rewrites the references to the new names. Sections that are malformed or
 * unknown are reported and skipped while the rest is imported.
 */
package RENVEVAN;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Scenario.LoadImport through ImportSDF, on SDFs that BuildTest's project builds. */
class ImportSDFTest {

    @BeforeAll
    static void init() throws Exception {
        // Shares BuildTest's setup, so InitManager is initialised and the project source path is
        // set.
        BuildTest.init();
    }

    /** Imports the SDF into the project, as the editor's Import SDF does; returns the feedback. */
    static String importSdf(Path project, Path sdf, Scenario s) throws Exception {
        // Set on every call, because any copyProject call moves datapath to the folder it copies.
        InitManager.datapath = project + "/";
        JTextArea feedback = new JTextArea();
        try (FileReader in = new FileReader(sdf.toFile())) {
            ImportSDF thread = new ImportSDF(s, new CTokenizer(in), null, null, feedback);
            // Started on its own thread as the editor does; join makes the feedback complete
            // before it is read.
            thread.start();
            thread.join();
        }
        return feedback.getText();
    }

    static List<String> files(Path dir) throws Exception {
        try (Stream<Path> files = Files.walk(dir)) {
            // Relative and sorted, so two listings compare equal whatever order the walk yields.
            return files.filter(Files::isRegularFile).map(f -> dir.relativize(f).toString()).sorted().collect(Collectors.toList());
        }
    }

    @Test
    void aSecondImportReusesTheSetsAndAChangedSetGetsANewName() throws Exception {
        Path p = BuildTest.copyProject("reimport");
        Path library = p.resolve("Reusable Sets Library");
        // Appends a second component, Lab, and a second zone, Vault, so the built SDF holds more
        // entries than the original sets.
        Files.writeString(library.resolve("Physical Component/pc.txt"), "Component:\n\tName: Lab :end\n\tAvailability: 99 :end\n\tPosIndex: 2 :end\n\tComponentNetworkConnection: WAN :end\n:end\n",
            StandardOpenOption.APPEND);
        Files.writeString(library.resolve("Zone/zones.txt"), "Zone:\n\tName: Vault :end\n:end\n", StandardOpenOption.APPEND);
        BuildTest.build(p);
        Path sdf = p.resolve("SDF/Office.SDF");
        // The first import may write files. The library is listed only afterwards, so the second
        // import is compared with that state.
        assertTrue(importSdf(p, sdf, new Scenario(false)).endsWith("Import Complete\n"));
        List<String> before = files(library);
        Scenario s = new Scenario(false);
        String report = importSdf(p, sdf, s);
        // No "written" line and an unchanged file list show that every set was matched to an
        // existing file.
        assertFalse(report.contains("written"), report);
        assertTrue(report.contains("Physical Component PC1.txt reused\n"));
        assertEquals(before, files(library));
        // The components come back as one set file per component, PC1.txt and Lab.txt, both of
        // type 8.
        assertTrue(s.saveToString().contains("\tSet: 8 PC1.txt :end\n\tSet: 8 Lab.txt :end\n\tSet: 9 Office.txt :end\n"));

        // Editing the imported network set makes it differ from the SDF. The next import then
        // writes Office-1.txt beside it rather than overwriting it, and only this one set is saved
        // under the new name.
        Path network = library.resolve("Network/Office.txt");
        Files.write(network, BuildTest.read(network).replace("LAN1", "LAN2").getBytes());
        report = importSdf(p, sdf, s = new Scenario(false));
        assertTrue(report.contains("Network Office-1.txt written\nDepartment Office.txt reused\n"), report);
        assertTrue(s.saveToString().contains("\tSet: 7 Office-1.txt :end\n"));
        // The new file holds the network as the SDF has it, which is nets.txt with its own file
        // name in place of "nets.txt".
        assertEquals(BuildTest.read(library.resolve("Network/nets.txt")).replace("nets.txt", "Office-1.txt"),
            BuildTest.read(library.resolve("Network/Office-1.txt")));
    }

    @Test
    void anSdfOfAnotherProjectWritesNewSetFilesUnderTheirTypes() throws Exception {
        Path other = BuildTest.copyProject("another");
        BuildTest.build(other);
        // copyProject places each copy beside the others, so the sibling named "empty" is the
        // folder copyProject("empty") creates. Its files are then deleted while its folders are
        // kept.
        Path p = other.resolveSibling("empty");
        BuildTest.copyProject("empty");
        try (Stream<Path> old = Files.walk(p)) {
            old.filter(Files::isRegularFile).forEach(f -> f.toFile().delete());
        }
        // The workspace file is put beside the SDF, where the import picks it up and copies it
        // into the library as Workspace/Office1.txt.
        Files.copy(other.resolve("SDF/Office1.txt"), p.resolve("SDF/Office1.txt"));
        Scenario s = new Scenario(false);
        String report = importSdf(p, other.resolve("SDF/Office.SDF"), s);
        assertTrue(report.endsWith("Workspace Office1.txt written\nImport Complete\n"), report);
        // Most sets are named after the scenario file, Office. The component, filter and
        // connection sets are named after the component, PC1, and the workspace keeps its own file
        // name.
        assertEquals("[Application/Office.txt, Asset Goal/Office.txt, Asset/Office.txt, Catalog Component/Office.txt, "
            + "Condition/Office.txt, DAC Group/Office.txt, Department/Office.txt, Filter/PC1.txt, Integrity/Office.txt, "
            + "Network/Office.txt, Objective/Office.txt, Other/Component Network Connection/PC1.txt, "
            + "Other/Procedural Settings/Office.txt, Phase/Office.txt, Physical Component/PC1.txt, Secrecy/Office.txt, "
            + "Trigger/Office.txt, User/Office.txt, Workspace/Office1.txt, Zone/Office.txt]", files(p.resolve("Reusable Sets Library")).toString());
        String zone = BuildTest.read(p.resolve("Reusable Sets Library/Zone/Office.txt"));
        // References to other sets are rewritten to "new file%entry name". The connection WAN has
        // no set of its own and is kept as written.
        assertTrue(zone.contains("\tProceduralSecurity: Office.txt%Office :end\n\tAccess: badge :end\n"), zone);
        assertTrue(BuildTest.read(p.resolve("Reusable Sets Library/Physical Component/PC1.txt"))
            .contains("\tProceduralSecurity: Office.txt%Office :end\n\tComponentNetworkConnection: PC1.txt%LAN1 :end\n\tComponentNetworkConnection: WAN :end\n"));
        assertTrue(BuildTest.read(p.resolve("Reusable Sets Library/Workspace/Office1.txt")).contains("\t\t0 10 20 E A\n\t\t1 30 20 W S\n"));
        // The scenario name comes from the //FILE: header, and the scenario is saved marked not
        // yet valid.
        assertEquals("Office.CSM", s.getScenarioFileName());
        assertTrue(s.saveToString().startsWith("Scenario:\n\tTitle: Office attack :end\n\tBriefing: Keep the payroll\nserver up. :end\n"
            + "\tDesigner: Jane :end\n\tInternetName:  :end\n\tValid: false :end\n\tTag: Network :end\n\tTag: Firewall :end\n\tSet: 0 Office.txt :end\n"));
    }

    @Test
    void malformedSectionsAreReportedAndTheRestIsImported() throws Exception {
        Path p = BuildTest.copyProject("malformed");
        Path sdf = p.resolve("SDF/Bad.SDF");
        // One SDF with three faults: Gizmo is not a known section, Engagements names an element
        // class that does not exist, and DACGroups runs to the end of the file without its :end.
        Files.write(sdf, ("//FILE:Bad.CSM\n//DESIGNER:Al\nGizmo:\n\tName: x :end\n:end\nNetwork:\n\tName: N1 :end\n:end\n"
            + "Engagements:\nEngagement:\n\tName: E :end\n:end\n:end\nDACGroups:\n\tGroup: G :end\n").getBytes());
        Scenario s = new Scenario(false);
        // Each fault is reported with the line where its section starts. The Network section
        // between the faults is still written, named Bad.txt after the //FILE: name.
        assertEquals("Importing SDF...\nUnknown section Gizmo: at line 3 skipped\n"
            + "Section Engagements: at line 10 not read: java.lang.ClassNotFoundException: RENVEVAN.Engagement\n"
            + "Section DACGroups: at line 16 not read: the file ends before its :end\n"
            + "Network Bad.txt written\nImport Complete\n", importSdf(p, sdf, s));
        assertTrue(s.saveToString().endsWith("\tSet: 7 Bad.txt :end\n:end\n"));

        // Without the //FILE: header nothing is read, but the import still ends with "Import
        // Complete".
        Files.write(sdf, "Network:\n:end\n".getBytes());
        assertEquals("Importing SDF...\nNot an SDF: it does not start with //FILE:\nImport Complete\n", importSdf(p, sdf, new Scenario(false)));
    }
}
