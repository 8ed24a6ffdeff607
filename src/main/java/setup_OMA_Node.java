import tools.install.engines.Inimodifier;

//
// The managed node group: the Java runtime, the web server and the management parts.
//
class setup_OMA_Node extends setup_App
{
    setup_JRE_Node JRE_Node;
    setup_IWS_Node IWS_Node;
    setup_OMAM_Node OMAM_Node;
    setup_App OMHIP_Node;

    setup_OMA_Node(setupClass lc, Inimodifier ini)
    {
	super(lc, ini, "[OMA]", "OMA", "sa", "rbs_treemnoma");
	JRE_Node = new setup_JRE_Node(lc, ini);
	IWS_Node = new setup_IWS_Node(lc, ini);
	OMAM_Node = new setup_OMAM_Node(lc, ini);
	OMHIP_Node = new setup_App(lc, ini, "[OMHIP]", "OMHIP", "sa", "rbs_treemnoma");
    }

    //
    // unInstall()
    // Removes the management part, the web server and the Java runtime, in that order.
    //
    public void unInstall()
    {
	OMAM_Node.unInstall();
	IWS_Node.unInstall();
	JRE_Node.unInstall();
	uninstallResult = OMAM_Node.uninstallResult + IWS_Node.uninstallResult + JRE_Node.uninstallResult == 0 ? 0 : -1;
    }
}
