/*
 * Checks what OmstatusLog.writeStatus returns and which group lines it writes, for a program whose
 * Disney and LocalUpdate nodes are selected with their left-column flags set. Each test lays down
 * root/omdb.properties with per-component installation results, or leaves it out, and reads the
 * group lines back through SilentInstallTest.statusLines. Both failing cases return 99 and write
 * "sa = -1", while a run with no failure returns 0.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OmstatusLogTest extends SetupTest
{
    /**
     * Passing results for the six components behind the Server Administrator line; tests append
     * the LU result and may turn one result to fail.
     */
    static final String SA = "Java.installationresult=pass\nIWS.installationresult=pass\nOMA.installationresult=pass\n"
        + "OMHIP.installationresult=pass\nSA.installationresult=pass\nUninstall.installationresult=pass\n";

    Path log;
    setupClass s;

    @BeforeEach
    void program() throws Exception
    {
        log = tmp.resolve("status/omstatus.log");
        OmstatusLog.setFileName(log.toString());
        // JUnit calls SetupTest.clearStatus first, as the superclass BeforeEach, so the flags set
        // below are not cleared again before the test.
        s = program("");
        s.nodeDisney_Instance.setSelected();
        s.nodeLocalUpdate_Instance.setSelected();
        setupStatus.disneyInLeftColumn = true;
        setupStatus.luInLeftColumn = true;
    }

    List<String> statusLines() throws Exception
    {
        return SilentInstallTest.statusLines(log);
    }

    @Test
    void withoutTheDatabaseEveryIncludedGroupWritesOne() throws Exception
    {
        setupStatus.oldInLeftColumn = true;
        s.stationOld_Instance.setCurrentSelection(false);
        s.stationOld_Instance.setSelected();

        // No omdb.properties is written here, so writeStatus sees no installation results at all.
        assertEquals(0, OmstatusLog.writeStatus(s));
        assertEquals(Arrays.asList("sa = 1", "ups = 1"), statusLines());
    }

    @Test
    void aFailedResultGivesMinusOneAndNinetyNine() throws Exception
    {
        write("root/omdb.properties", SA.replace("IWS.installationresult=pass", "IWS.installationresult=fail")
              + "LU.installationresult=pass\n");

        assertEquals(99, OmstatusLog.writeStatus(s));
        assertEquals(Arrays.asList("sa = -1", "ups = 0"), statusLines());
        assertTrue(s.instErrLog.messages.toString().startsWith("Error occurred while installing Server Administrator."));
    }

    @Test
    void theManagementPartIsCheckedOnlyOffLinux() throws Exception
    {
        write("root/omdb.properties", SA + "LU.installationresult=pass\n");
        // writeStatus must read os.name on each call for this switch to work within one test,
        // which SetupTest allows by starting a process before any test changes the property.
        System.setProperty("os.name", "Linux");
        assertEquals(0, OmstatusLog.writeStatus(s));
        assertEquals(Arrays.asList("sa = 0", "ups = 0"), statusLines());

        System.setProperty("os.name", "Windows 2000");
        // Same database on another OS flips the result to 99 and "sa = -1", so the Server
        // Administrator outcome depends on os.name.
        assertEquals(99, OmstatusLog.writeStatus(s));
        assertEquals(Arrays.asList("sa = -1", "ups = 0"), statusLines());
    }

    @Test
    void theLogGoesToTheSetFileNameBetweenHostStartAndEnd() throws Exception
    {
        OmstatusLog.writeStatus(s);

        // The log is read whole here because statusLines drops exactly the HOST, START and END
        // lines checked below.
        List<String> lines = Arrays.asList(new String(Files.readAllBytes(log)).split("\r?\n"));
        assertTrue(lines.get(0).startsWith("HOST = "));
        assertEquals("START = " + setupClass.sStartTime, lines.get(1));
        assertTrue(lines.get(lines.size() - 1).startsWith("END = "));
    }
}
