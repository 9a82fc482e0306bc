/*
 * Starts the check class in a separate JVM, with this JVM's class path, on a temporary file
 * holding the given text. It asserts the exit code and returns the trimmed standard output. Text
 * containing "evaluation copy" exits with 1, other text prints "not a demo", and an empty file
 * prints "none read".
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** The demo check, run as the launcher runs it: java check file. */
class CheckTest {

    private String run(String text, int exit) throws Exception {
        File f = File.createTempFile("check", ".txt");
        Files.writeString(f.toPath(), text);
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "check", f.getPath()).start();
        // The output is read to its end before waitFor, so the child never blocks on a full output
        // pipe.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(exit, p.waitFor());
        return out;
    }

    @Test
    void evaluationCopiesExitWithOne() throws Exception {
        run("an evaluation copy", 1);
        assertEquals("not a demo", run("full copy", 0));
        assertEquals("none read", run("", 0));
    }
}
