/*
 * Tests the DRAC checks against registry contents given as text. The Windows check on the node
 * returns 0 with no agents key, 1 with the key alone, and 2 with a versioned subkey. The station
 * flags an upgrade only for its web console key, and on Linux the check turns the node's selection
 * on with no dependency warning.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DracTest extends SetupTest
{
    /**
     * The agents' key on its own, with no version subkey below it.
     */
    static final String AGENTS = "[SOFTWARE\\American Megatrends Inc.\\DRAC Server Agents]\n";

    @Test
    void previousVersionOnWindowsComesFromTheRegistry() throws Exception
    {
        assertEquals(0, program("").nodeDrac_Instance.checkForPreviousVersion_Windows());
        assertEquals(1, program(AGENTS).nodeDrac_Instance.checkForPreviousVersion_Windows());
        // Adding a version subkey under the agents key raises the result from 1 to 2.
        assertEquals(2, program(AGENTS + "[SOFTWARE\\American Megatrends Inc.\\DRAC Server Agents\\2.5.0.0]\n")
                     .nodeDrac_Instance.checkForPreviousVersion_Windows());
    }

    @Test
    void stationUpgradesOnlyWhenItsKeyIsThere() throws Exception
    {
        setupClass s = program(AGENTS);
        s.stationDrac_Instance.checkForPreviousVersion_Windows();
        assertFalse(s.stationDrac_Instance.StationUpgrade);

        s = program("[SOFTWARE\\American Megatrends Inc.\\DRAC II Web Console]\n");
        s.stationDrac_Instance.checkForPreviousVersion_Windows();
        assertTrue(s.stationDrac_Instance.StationUpgrade);
    }

    @Test
    void linuxCheckSelectsTheNodeWhenRpmDoesNotHaveIt() throws Exception
    {
        // The sil line drac2 = 0 deselects the node first, so the test can see the Linux check
        // turning it back on.
        setupClass s = program("", "-silent", write("test.sil", "drac2 = 0\n"));
        assertFalse(s.nodeDrac_Instance.isSelected(s));

        s.nodeDrac_Instance.checkForCurrentVersion_Linux(s);
        assertTrue(s.nodeDrac_Instance.isSelected(s));
        assertEquals(0, s.nodeDrac_Instance.dependWarning);
    }
}
