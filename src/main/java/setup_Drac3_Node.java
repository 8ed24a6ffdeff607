import tools.install.engines.Inimodifier;

//
// The remote access node; its install results are recorded under label1, label2 and its core part.
//
class setup_Drac3_Node extends setup_App
{
    setup_App OMDRSC_Node;
    String label1 = "RemoteAccessFirmware";
    String label2 = "RemoteAccessService";

    setup_Drac3_Node(setupClass lc, Inimodifier ini)
    {
	super(lc, ini, "[Remote Access Node]", "RemoteAccessNode", "rac", "rbs_treemgmtRemote");
	OMDRSC_Node = new setup_App(lc, ini, "[Remote Access Core]", "RemoteAccessCore", "rac", "rbs_treemgmtRemote");
    }
}
