/*
 * Each test first copies the resource project to a fresh folder beside the working directory and
 * points InitManager.datapath at that copy. The command-line build writes its report to
 * System.err, so build captures that stream and returns it as text. The tests check the SDF text
 * and the order of its sections, the errors raised by broken set references, the missing-file
 * cases, the timestamp rule of needsBuild, and that every set file reads and writes back
 * unchanged. ImportSDFTest reuses init, copyProject, read and build, so their behaviour matters
 * beyond this class.
 */
package RENVEVAN;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import SAT.SwingFind;
import SAT.CampaignManager.ScenarioCatalogBuilder;

/**
 * The command-line build and the set files, on a copy (under target/) of the scenario project in
 * src/test/resources/RENVEVAN/project: Scenarios/Office.CSM and one set file of each type.
 */
class BuildTest {

    /**
     * Folder of the resource project; copyProject reads from it, so init must set it first.
     */
    static Path source;

    @BeforeAll
    static void init() throws Exception {
        InitManager.init();
        source = Paths.get(BuildTest.class.getResource("project").toURI());
    }

    static Path copyProject(String name) throws Exception {
        // For the name "build" this gives the absolute path ../build. Each test therefore works on
        // its own copy, and a rerun replaces that copy.
        Path to = Paths.get("..", name).toAbsolutePath().normalize();
        if (Files.exists(to))
            try (Stream<Path> old = Files.walk(to)) {
                // A parent path sorts before its children, so the reversed order deletes the files
                // before their folders. A folder cannot be deleted while it still holds files.
                old.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        // The walk yields the source root first and each folder before its contents. The root
        // relativizes to an empty path, which resolves to the target itself, and copying a folder
        // creates it empty. The target must not exist yet, or Files.copy throws; the deletion
        // above ensures that.
        try (Stream<Path> files = Files.walk(source)) {
            for (Path f : files.collect(Collectors.toList()))
                Files.copy(f, to.resolve(source.relativize(f).toString()));
        }
        // createDirectories does nothing when the folder already exists. The build writes
        // SDF/Office.SDF into it.
        Files.createDirectories(to.resolve("SDF"));
        // The trailing slash is kept because datapath is followed directly by relative names.
        InitManager.datapath = to + "/";
        return to;
    }

    static String read(Path f) throws Exception {
        return new String(Files.readAllBytes(f));
    }

    /** Runs the command-line build, as the README starts it; returns what it reports. */
    static String build(Path project) throws Exception {
        // Standard error is restored in finally, so a build that throws cannot leave the stream
        // redirected for later tests. The capturing PrintStream flushes on each println, so out
        // holds the whole report.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            // The arguments are the project folder with a trailing slash, then the scenario file
            // name under its Scenarios folder.
            Build.main(new String[] {project + "/", "Office.CSM"});
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }

    /**
     * Loads the scenario through CTokenizer as the editor does. The file name is set afterwards
     * because Load reads only from the tokenizer.
     */
    static Scenario load(Path project) throws Exception {
        Scenario s = new Scenario(false);
        try (FileReader in = new FileReader(project.resolve("Scenarios/Office.CSM").toFile())) {
            s.Load(new CTokenizer(in), null, null, new JTextArea());
        }
        s.setScenarioFileName("Office.CSM");
        return s;
    }

    @Test
    void buildWritesTheSdfInOrderThenIsUpToDate() throws Exception {
        Path p = copyProject("build");
        String csm = read(p.resolve("Scenarios/Office.CSM"));
        // The first build must report success. The second build, further down, must report it is
        // up to date and leave the SDF byte for byte the same.
        assertTrue(build(p).contains("Build Done"));
        String sdf = read(p.resolve("SDF/Office.SDF"));
        assertTrue(sdf.startsWith("//FILE:Office.CSM\n//DESIGNER:Jane\nSDFid: Office.CSM "));
        assertTrue(sdf.contains(" :end\nOrganization:\n\tTitle: Office attack :end\n:end\n"
            + "Briefing: Keep the payroll\nserver up. :end\nWorkSpaceFile: Office1.txt :end\n"
            + "Tags:\n\tTag: Network :end\n\tTag: Firewall :end\n:end\nNetwork:\n"));
        // Fragments that must appear in the SDF in this order; each is searched for from the start
        // of the one before it.
        String[] order = {"\nNetwork:", "\nDepartment:", "\nZone:",
            "\tZoneProceduralSettings:\n\t\tHoldsUserAsset", "\nSecrecy:", "\nIntegrity:",
            "\nDACGroups:\n\tGroup: Staff :end", "Full :end\n:end // of DAC Groups\nAsset:",
            "\nEngagements:\n:end\nAssetGoal:", "\nUser:", "\nApplication:", "\nWorkspace:",
            "\nComponent:", "\tNetwork: \n\t\tName: LAN1 :end\n\t\tAddress: 10.0.0.5 :end\n\t:end\n",
            "\tComponentProceduralSettings:", "\nCatalogComponent:", "\nConditions:\n\tCondition:",
            "\nTriggers:\n\tTrigger:", "\nFilter:\n\tComponentDevice:", "\nObjectives:\nObjective:",
            "\nPhases:\nPhase:", ":end\n//END:Office.CSM\n"};
        // indexOf returns -1 for a missing fragment, and -1 fails the test >= at. at moves to the
        // start of each match, not its end. For example, if "\nNetwork:" is found at 120,
        // "\nDepartment:" must then be found at 120 or later.
        for (int i = 0, at = 0; i < order.length; i++) {
            assertTrue(sdf.indexOf(order[i], at) >= at, order[i]);
            at = sdf.indexOf(order[i], at);
        }
        assertTrue(read(p.resolve("SDF/Office1.txt")).startsWith("WORKSPACELIST\n10 20 E A\n30 20 W A\n"));
        // the Campaign Manager's scenario catalog reads it
        ScenarioCatalogBuilder catalog = new ScenarioCatalogBuilder();
        catalog.load(p.resolve("SDF").toString());
        SAT.CampaignManager.Scenario offered = catalog.getScenarios().get(0);
        // Joining the fields with "|" lets a single assertEquals show every mismatched field at
        // once.
        assertEquals("Office attack|Keep the payroll\nserver up.|Office1.txt|true|true", offered.getName() + "|"
            + offered.getDescription() + "|" + offered.getWorkspace() + "|" + offered.hasTag("Network") + "|" + offered.hasTag("Firewall"));
        // the scenario, found valid, is saved with its flag and all else kept
        assertEquals(csm.replace("Valid: false", "Valid: true"), read(p.resolve("Scenarios/Office.CSM")));

        assertTrue(build(p).contains("Office up to date"));
        assertEquals(sdf, read(p.resolve("SDF/Office.SDF")));
    }

    @Test
    void namesMissingFromTheSetsAreBuildErrorsAndWriteNothing() throws Exception {
        Path p = copyProject("broken");
        // Three breaks: the user alice becomes bob, the asset Payroll becomes Gold, and the zone's
        // procedural settings reference PS1 becomes PS9, which no set defines.
        Path pc = p.resolve("Reusable Sets Library/Physical Component/pc.txt");
        Files.write(pc, read(pc).replace("User: alice", "User: bob").replace("Assets: Payroll", "Assets: Gold").getBytes());
        Path zone = p.resolve("Reusable Sets Library/Zone/zones.txt");
        Files.write(zone, read(zone).replace("ps.txt%PS1", "ps.txt%PS9").getBytes());

        String report = build(p);
        assertTrue(report.contains("[Physical Component]pc[PC1]Build Error: Combo Descriptor:  --- bob not a valid User\n"), report);
        assertTrue(report.contains("[Physical Component]pc[PC1]Build Error: List Descriptor:  --- Gold not a valid Asset\n"));
        assertTrue(report.contains("[Zone]zones[Office]Build Error: "));
        // Because of the errors, no SDF is written at all.
        assertFalse(Files.exists(p.resolve("SDF/Office.SDF")));

        ValidateErrors errors = new ValidateErrors();
        // run() is called directly, so validation finishes on this thread before the count is
        // read. It finds the same three errors that the build reported.
        new ValidateScenario(load(p), new JTextArea(), errors).run();
        assertEquals(3, errors.getCount());
    }

    @Test
    void entriesEndingInADotAreBuildErrorsAndAConnectionFileEntryWithoutItsHeaderIsSkipped() throws Exception {
        Path p = copyProject("entries");
        Path pc = p.resolve("Reusable Sets Library/Physical Component/pc.txt");
        // "Payroll." differs from "Payroll" only by its trailing dot. The inserted
        // NetworkConnectionFile entry sits in front of the component's first connection.
        Files.write(pc, read(pc).replace("Assets: Payroll", "Assets: Payroll.")
            .replace("\tComponentNetworkConnection: WAN", "\tNetworkConnectionFile: nc.txt :end\n\tComponentNetworkConnection: WAN").getBytes());
        Path ps = p.resolve("Reusable Sets Library/Other/Procedural Settings/ps.txt");
        Files.write(ps, read(ps).replace("AccessList: *.Staff", "AccessList: Staff.").getBytes());

        String report = build(p);
        assertTrue(report.contains("[Physical Component]pc[PC1]Build Error: List Descriptor:  --- Payroll. not a valid Asset\n"), report);
        assertTrue(report.contains("[Procedural Settings]ps[PS1]Build Error: "), report);
        // read(pc) returns the edited text. Removing only the inserted line shows that the set
        // drops that entry when read, and keeps "Payroll." as written.
        assertEquals(read(pc).replace("\tNetworkConnectionFile: nc.txt :end\n", ""), new ScenarioElementSet(pc.toFile()).toString());
    }

    @Test
    void aMissingScenarioOrSdfFolderIsABuildError() throws Exception {
        Path p = copyProject("nosdf");
        JTextArea ta = new JTextArea();
        // run() on this thread. The first case is a scenario file that does not exist.
        new BuildScenario(p + "/", "Nope.CSM", ta).run();
        assertTrue(ta.getText().startsWith("Build Error: "), ta.getText());

        // With the SDF folder gone, the build cannot create the SDF file. It shows a dialog, so
        // the build is started on its own thread while this thread waits for the OK button, clicks
        // it, and joins.
        Files.delete(p.resolve("SDF"));
        ta.setText("");
        BuildScenario bs = new BuildScenario(p + "/", "Office.CSM", ta);
        bs.start();
        SwingFind.waitFor(JButton.class, b -> "OK".equals(b.getText()));
        SwingFind.click("OK");
        bs.join();
        assertTrue(ta.getText().endsWith("Build Office...\nBuild Error: " + p + "/SDF/Office.SDF (No such file or directory)\n"), ta.getText());
    }

    @Test
    void needsBuildWhenTheSdfIsMissingOrOlderThanTheScenarioOrASet() throws Exception {
        // With no SDF yet, a build is needed.
        Path p = copyProject("needs");
        Scenario s = load(p);
        assertTrue(s.needsBuild());
        Files.write(p.resolve("SDF/Office.SDF"), new byte[0]);
        // Every file gets the same time, one minute in the past, so the SDF is exactly as old as
        // its inputs. Equal times count as up to date.
        long t = System.currentTimeMillis() - 60000;
        try (Stream<Path> files = Files.walk(p)) {
            files.forEach(f -> f.toFile().setLastModified(t));
        }
        assertFalse(s.needsBuild());
        // A set file two seconds newer than the SDF requires a build; so does a newer scenario
        // file once the set is reset.
        p.resolve("Reusable Sets Library/Department/dep.txt").toFile().setLastModified(t + 2000);
        assertTrue(s.needsBuild());
        p.resolve("Reusable Sets Library/Department/dep.txt").toFile().setLastModified(t);
        p.resolve("Scenarios/Office.CSM").toFile().setLastModified(t + 2000);
        assertTrue(s.needsBuild());
    }

    @Test
    void setFilesOfEachTypeLoadAndWriteBackTheSameText() throws Exception {
        Set<String> types = new HashSet<>();
        List<Path> files;
        try (Stream<Path> all = Files.walk(source.resolve("Reusable Sets Library"))) {
            files = all.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            ScenarioElementSet set = new ScenarioElementSet(f.toFile());
            if (set.getSize() > 0) // the DAC Group files "empty*.txt" hold no element
                assertEquals(read(f), set.toString(), f.toString());
            types.add(set.getelementType());
        }
        assertEquals(20, types.size()); // all but Engagement, which has no element class
    }
}
