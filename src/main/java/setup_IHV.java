/*
 * Groups four vendor agent items, each built from its own setup.ini section, sil label and tree
 * string. The Broadcom agent has its own class, and silentInstall lists all four so that their
 * selections get committed.
 */
import tools.install.engines.Inimodifier;

//
// The hardware vendors' agents.
//
class setup_IHV
{
    setup_App lsiLogicCIM;
    setup_App intelAgent;
    BroadComAgent brcmAgent;
    setup_App lsiCI;

    setup_IHV(setupClass lc, Inimodifier ini)
    {
	lsiLogicCIM = new setup_App(lc, ini, "[Storage CIM Provider]", "StorageCIM", "cim", "rbs_ihvmnodechk_cim");
	intelAgent = new setup_App(lc, ini, "[Network Agent]", "NetworkAgent", "nicagent", "rbs_ihvmnodechk_nic");
	brcmAgent = new BroadComAgent(lc, ini);
	lsiCI = new setup_App(lc, ini, "[Storage Controller Interface]", "StorageCI", "ci", "rbs_ihvmnodechk_ci");
    }
}
