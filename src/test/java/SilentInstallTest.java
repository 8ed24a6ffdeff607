/*
 * Runs a silent install from the sample answer file and checks both the installed files and the
 * status log. One test uses the media as built. The other copies the media without the IWS
 * component jar and expects that group to fail. The failure must be reported in the status log, in
 * instErrLog and in the shared install log. statusLines is also used by OmstatusLogTest to strip
 * the log's header and trailer.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class SilentInstallTest extends SetupTest
{
    static List<String> statusLines(Path log) throws Exception
    {
        // For a log of HOST, START, sa, ups, drac2 and END lines, the sublist from 2 to size minus
        // 1 keeps just the three group lines.
        List<String> lines = Arrays.asList(new String(Files.readAllBytes(log)).split("\r?\n"));
        return lines.subList(2, lines.size() - 1);
    }

    @Test
    void silentRunInstallsTheSelectedComponentsAndWritesTheStatusLog() throws Exception
    {
        Path log = tmp.resolve("log/omstatus.log");
        OmstatusLog.setFileName(log.toString());
        setupClass s = program("", "-silent", "target/media/sample.sil");

        assertEquals(0, s.silentInstall());

        Path root = tmp.resolve("root");
        assertTrue(Files.isRegularFile(root.resolve("jre/runtime.txt")));
        assertTrue(Files.isRegularFile(root.resolve("iws/webserver.txt")));
        assertTrue(Files.isRegularFile(root.resolve("update.txt")));
        // the management part is not installed on Linux
        assertFalse(Files.exists(root.resolve("console.txt")));
        Properties db = new Properties();
        db.load(new FileInputStream(root.resolve("omdb.properties").toFile()));
        // JavaInstall records one name.installationresult line for each name in a component
        // folder's components file, and every one must pass.
        for (String name : new String[] { "Java", "IWS", "OMA", "OMHIP", "SA", "Uninstall", "LU" }) {
            assertEquals("pass", db.getProperty(name + ".installationresult"), name);
        }
        assertEquals(Arrays.asList("sa = 0", "ups = 0", "drac2 = 1"), statusLines(log));
    }

    @Test
    void aMissingComponentJarFailsItsGroup() throws Exception
    {
        Path media = tmp.resolve("media");
        // Files.walk lists a folder before its contents, so each directory is created before its
        // files are copied; the walk root relativizes to the empty path and maps to media itself.
        for (File from : Files.walk(Paths.get("target/media")).map(Path::toFile).toArray(File[]::new)) {
            Path to = media.resolve(Paths.get("target/media").relativize(from.toPath()));
            if (from.isDirectory()) {
                Files.createDirectories(to);
            }
            else if (!to.endsWith("iws/javainst.jar")) {
                Files.copy(from.toPath(), to);
            }
        }
        // This log sits in the system temp folder and outlives the test, so its length is taken
        // first and only text added after that offset is checked.
        File installLog = new File(System.getProperty("java.io.tmpdir"), "ominstal.log");
        long logged = installLog.length();
        Path log = tmp.resolve("omstatus.log");
        OmstatusLog.setFileName(log.toString());
        setupClass s = programOn(media.toString(), "", "-silent", "target/media/sample.sil");

        // The answer file is still read from target/media; only the component media comes from the
        // copy without the IWS jar.
        assertEquals(99, s.silentInstall());

        assertEquals(Arrays.asList("sa = -1", "ups = 0", "drac2 = 1"), statusLines(log));
        String message = "Error occurred while installing Server Administrator. Some components not installed properly.";
        assertEquals(message + "\n", s.instErrLog.messages.toString());
        String added = new String(Files.readAllBytes(installLog.toPath())).substring((int) logged);
        assertTrue(added.contains("JavaInstaller: cannot load tools.install.JavaInstall"), added);
        assertTrue(added.contains(message), added);
    }
}
