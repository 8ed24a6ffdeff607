/*
 * Checks that item constructors read their setup.ini section, their uninstall registry key and
 * their sil line. The Broadcom agent takes its command, version and path from the media, takes its
 * uninstall string from the registry, and is deselected by brcm = 0. Local update reads its
 * section but has no uninstall string and stays selected.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ItemInfoTest extends SetupTest
{
    @Test
    void itemsReadTheirSectionOfSetupIniTheRegistryAndTheirSilLine() throws Exception
    {
        write("media/setup.ini", "[BRCM Agent]\nAppRunNT=brcm/setup.exe\nVersion=8.0\nPath=/brcm\n"
              + "[LOCALUPDATE]\nAppRunNT=lu.jar|Update\nVersion=2.1\n");
        // The uninstall key is named by the agent's label, here the bracketed section name.
        setupClass s = programOn(tmp.resolve("media").toString(),
                                 "[" + UNINSTALL + "[BRCM Agent]]\nUninstallString=remove brcm\n",
                                 "-silent", write("test.sil", "brcm = 0\nups = 1\n"));

        BroadComAgent brcm = s.nodeBroadcomOMA_Instance;
        assertEquals("brcm/setup.exe", brcm.appRunNT);
        assertEquals("8.0", brcm.sVersionOnCD);
        assertEquals("/brcm", brcm.Path);
        assertEquals("remove brcm", brcm.m_strUninstallString);
        assertFalse(brcm.isSelected(s));

        setup_LocalUpdate update = s.nodeLocalUpdate_Instance;
        assertEquals("lu.jar|Update", update.appRunNT);
        assertEquals("2.1", update.sVersionOnCD);
        // setup.ini gives no Path for this section, yet Path is "/localupdate", so the value is
        // not read from the ini.
        assertEquals("/localupdate", update.Path);
        assertEquals("", update.m_strUninstallString);
        assertTrue(update.isSelected(s));

        // not on this media
        assertFalse(s.nodeOMA_Instance.IWS_Node.isSelected(s));
    }
}
