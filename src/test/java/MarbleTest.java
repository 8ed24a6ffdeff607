/*
 * Tests the storage items against registry text under the Array Manager key. It covers whether the
 * station sees its console, how the node includes and locks console and volume from installed
 * versions and build number, how Windows NT locks the volume off, and how unInstall builds its
 * command and response file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MarbleTest extends SetupTest
{
    static final String AM = "[SOFTWARE\\Dell\\Array Manager]\n";
    /**
     * NODE marks the node as installed at 3.4.0, and the tests append console, volume and build
     * lines to it.
     */
    static final String NODE = AM + "CurrentVersionNode=3.4.0\nCurrentVersion=3.4.0\n";

    // the registry is read only on Windows other than 9x
    @BeforeEach
    void onWindows()
    {
        // Setting os.name before each test sends the program down its Windows path on any host;
        // the NT test sets it again.
        System.setProperty("os.name", "Windows 2000");
    }

    @Test
    void stationFindsTheConsoleInTheRegistry() throws Exception
    {
        assertTrue(program(AM + "CurrentVersionConsole=3.4.0\n").stationMarble_Instance.m_bIsInstalled);
        assertFalse(program(AM).stationMarble_Instance.m_bIsInstalled);
    }

    @Test
    void nodeIncludesAndLocksConsoleAndVolumeByWhatIsInstalled() throws Exception
    {
        // With an empty registry nothing is installed, so console and volume are both selected and
        // can be changed.
        setup_Marble_Node node = program("").nodeMarble_Instance;
        assertFalse(node.isNodeInstalled());
        assertTrue(node.getMarbleConsoleSelection() && node.isConsoleEnabled());
        assertTrue(node.getMarbleVMSelection() && node.isVMEnabled());
        node.setMarbleVMSelection(false);
        assertFalse(node.getMarbleVMSelection());

        // At build 518 with the console installed, both parts stay selected but locked, each with
        // its reason string, and the setters below cannot clear them.
        setupClass s = program(NODE + "CurrentVersionConsole=3.4.0\nBuildNumber=518.0\n");
        node = s.nodeMarble_Instance;
        assertTrue(node.isNodeInstalled());
        assertEquals("3.4.0", node.getInstalledVersion());
        assertTrue(node.getMarbleConsoleSelection());
        assertFalse(node.isConsoleEnabled());
        assertEquals(s.getString("rbs_amconsoleinstalled"), node.sConsoleDisabledInfo);
        assertTrue(node.getMarbleVMSelection());
        assertFalse(node.isVMEnabled());
        assertEquals(s.getString("rbs_amvolumeinstalled"), node.sVolumeDisabledInfo);
        node.setMarbleConsoleSelection(false);
        node.setMarbleVMSelection(false);
        assertTrue(node.getMarbleConsoleSelection() && node.getMarbleVMSelection());

        // At build 600 with the volume installed, the console is unselected but editable, while
        // the volume is selected and locked.
        node = program(NODE + "BuildNumber=600.0\nCurrentVersionVolume=3.4.0\n").nodeMarble_Instance;
        assertFalse(node.getMarbleConsoleSelection());
        assertTrue(node.isConsoleEnabled());
        assertTrue(node.getMarbleVMSelection());
        assertFalse(node.isVMEnabled());

        // At build 600 with no volume version, the volume is unselected and editable.
        node = program(NODE + "BuildNumber=600.0\n").nodeMarble_Instance;
        assertFalse(node.getMarbleVMSelection());
        assertTrue(node.isVMEnabled());

        // builds are numbers: 1000 is newer than 518, 99 older
        assertTrue(program(NODE + "BuildNumber=1000.0\n").nodeMarble_Instance.isVMEnabled());
        assertFalse(program(NODE + "BuildNumber=99.0\n").nodeMarble_Instance.isVMEnabled());
    }

    @Test
    void volumeIsLockedOffOnWindowsNT() throws Exception
    {
        // On NT the volume is unselected and locked, its reason is rbs_amvolumenotsupported, and
        // it cannot be selected.
        System.setProperty("os.name", "Windows NT");
        setupClass s = program(NODE + "BuildNumber=518.0\n");
        setup_Marble_Node node = s.nodeMarble_Instance;
        assertFalse(node.getMarbleVMSelection());
        assertFalse(node.isVMEnabled());
        assertEquals(s.getString("rbs_amvolumenotsupported"), node.sVolumeDisabledInfo);
        node.setMarbleVMSelection(true);
        assertFalse(node.getMarbleVMSelection());
    }

    @Test
    void unInstallRunsTheCommandWithTheNewResponseFileAndVolumeSelection() throws Exception
    {
        Path old = tmp.resolve("old.iss");
        // The command is the Unix true, which exits with 0, and its /f1 names old.iss, which does
        // not exist yet.
        String registry = "[" + UNINSTALL + "ArrayManager]\nUninstallString=true /f1\"" + old + "\"\n";
        String iss = tmp.resolve("uninst.iss").toString();

        setupClass s = program(registry);
        // With no old.iss, unInstall writes a new 16-line response file at iss. It then rewrites
        // the command so that /f1 points at that file and /f2 carries the volume selection "1".
        s.nodeMarble_Instance.unInstall(s, "1", iss);
        assertEquals("true /f1\"" + iss + "\" /f2\"1\"", s.nodeMarble_Instance.m_strUninstallString);
        assertEquals(0, s.nodeMarble_Instance.uninstallResult);
        List<String> lines = Files.readAllLines(tmp.resolve("uninst.iss"));
        assertEquals(16, lines.size());
        assertEquals("[InstallShield Silent] ", lines.get(0));
        assertEquals("BootOption=0 ", lines.get(15));

        // an existing response file is copied instead
        write("old.iss", "[Old]\n");
        // Now that old.iss exists, its content is copied to iss unchanged, and /f2 carries "0".
        s = program(registry);
        s.nodeMarble_Instance.unInstall(s, "0", iss);
        assertEquals("true /f1\"" + iss + "\" /f2\"0\"", s.nodeMarble_Instance.m_strUninstallString);
        assertEquals("[Old]\n", new String(Files.readAllBytes(tmp.resolve("uninst.iss"))));
    }
}
