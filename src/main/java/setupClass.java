/*
 * Entry point of the setup. The constructor parses the command line, loads the sil file when
 * -silent is given, and builds every item from the media's setup.ini. main then either runs
 * silentInstall, whose return value becomes the exit code, or opens the window at page 9000. Page
 * replaces the content of one shared frame on each call, and the pages call back into it to move
 * between pages.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JFrame;

import tools.install.engines.Inimodifier;

//
// The setup program: it reads the arguments, creates every item and either runs the silent
// install or shows the main window.
// setupClass <mediaDir> <installDir> [-uninstall] [-silent <silFile>] [-serverid <id>]
//
public class setupClass
{
    static JFrame autryFrame;
    static String sStartTime = new Date().toString();

    String AutryCD;
    String AutryDrive = "";
    String AutryPath;
    String AutryServerIDStr = "0";
    String Autrylang = Locale.getDefault().getLanguage();
    boolean uninstallingFromAddRemove = false;
    String fileSeparator = File.separator;
    String OMDBFilePath;
    String OMDBFileName = "omdb.properties";
    AuErrLog instErrLog = new AuErrLog();
    // the sil file's "<label> = 1|0" lines; null when the run is not silent
    Properties silProperties;

    ResourceBundle resources = ResourceBundle.getBundle("setupStrings");

    setup_OMA_Node nodeOMA_Instance;
    setup_App nodeDisney_Instance;
    setup_App nodeUninstall_Instance;
    setup_Marble_Station stationMarble_Instance;
    setup_Marble_Node nodeMarble_Instance;
    setup_App stationOld_Instance;
    setup_LocalUpdate nodeLocalUpdate_Instance;
    setup_App nodeIntelOMA_Instance;
    BroadComAgent nodeBroadcomOMA_Instance;
    setup_Drac_Node nodeDrac_Instance;
    setup_Drac_Station stationDrac_Instance;
    setup_Drac3_Node nodeDrac3_Instance;
    setup_App stationDrac3_Instance;
    setup_App auNetstartNode;
    setup_App auNetstartStation;
    setup_IHV Ihv_Instance;


    //
    // setupClass(String[] args)
    // Reads the arguments and the sil file, then creates the items.
    //
    setupClass(String[] args) throws IOException
    {
	// The media path is made absolute so that paths built from AutryCD, such as setup.ini and the
	// jar URLs, do not depend on the working directory.
	AutryCD = new File(args[0]).getAbsolutePath();
	String installDir = args[1];
	// A colon as the second character marks a drive letter. For "C:\Prog\X", AutryDrive is "C:"
	// and AutryPath is "\Prog\X", while "/opt/x" leaves AutryDrive empty and AutryPath whole.
	if (installDir.length() > 1 && installDir.charAt(1) == ':') {
	    AutryDrive = installDir.substring(0, 2);
	}
	AutryPath = installDir.substring(AutryDrive.length());
	// Options start at the third argument, and unknown ones are skipped. -silent and -serverid
	// consume the next argument, so either one given last throws ArrayIndexOutOfBoundsException.
	for (int i = 2; i < args.length; i++) {
	    if (args[i].equals("-uninstall")) {
		uninstallingFromAddRemove = true;
	    }
	    else if (args[i].equals("-silent")) {
		// The sil file must be loaded before any item is made, because each setup_App constructor
		// reads its own line from silProperties. A non-null value also sends main down the silent
		// path.
		silProperties = new Properties();
		FileInputStream silFile = new FileInputStream(args[++i]);
		silProperties.load(silFile);
		silFile.close();
	    }
	    else if (args[i].equals("-serverid")) {
		AutryServerIDStr = args[++i];
	    }
	}
	// OMDBFilePath is the install directory with its drive put back, for example "C:\Prog\X".
	OMDBFilePath = AutryDrive + AutryPath;

	// One Inimodifier over the media's setup.ini is shared by every item constructor below.
	Inimodifier ini = new Inimodifier(AutryCD + fileSeparator + "setup.ini");
	nodeOMA_Instance = new setup_OMA_Node(this, ini);
	nodeDisney_Instance = new setup_App(this, ini, "[SA]", "SA", "sa", "rbs_treemnode");
	nodeUninstall_Instance = new setup_App(this, ini, "[Uninstall]", "Uninstall", "sa", "rbs_treeuninstall");
	// The station is built first because the node's constructor takes the station's
	// m_bIsInstalled.
	stationMarble_Instance = new setup_Marble_Station(this, ini);
	nodeMarble_Instance = new setup_Marble_Node(this, stationMarble_Instance.m_bIsInstalled, ini);
	stationOld_Instance = new setup_App(this, ini, "[Diagnostics]", "Diagnostics", "diag", "rbs_treemgmtold");
	nodeLocalUpdate_Instance = new setup_LocalUpdate(this, ini);
	nodeIntelOMA_Instance = new setup_App(this, ini, "[NIC Agent]", "NICAgent", "nic", "rbs_treeinteloma");
	nodeBroadcomOMA_Instance = new BroadComAgent(this, ini);
	nodeDrac_Instance = new setup_Drac_Node(this, ini);
	stationDrac_Instance = new setup_Drac_Station(this, ini);
	nodeDrac3_Instance = new setup_Drac3_Node(this, ini);
	stationDrac3_Instance = new setup_App(this, ini, "[Remote Access Console]", "RemoteAccessConsole", "racconsole", "rbs_treemgmtdrac3");
	auNetstartNode = new setup_App(this, ini, "[Network Start Node]", "NetStartNode", "netnode", "rbs_treemnodenet");
	auNetstartStation = new setup_App(this, ini, "[Network Start Console]", "NetStartConsole", "netconsole", "rbs_treemgmtnet");
	Ihv_Instance = new setup_IHV(this, ini);
    }


    public static void main(String[] args) throws IOException
    {
	setupClass Autry = new setupClass(args);
	// A non-null silProperties means -silent was given; the program then exits with
	// silentInstall's code and never shows a window.
	if (Autry.silProperties != null) {
	    System.exit(Autry.silentInstall());
	}
	Autry.Page(9000);
    }


    //
    // silentInstall()
    // Installs the included groups without a window and writes the status log; returns its code.
    //
    int silentInstall()
    {
	// The DRAC checks run before the selections are committed. On Linux the node checks the
	// current version; elsewhere both the node and the station look for a previous version.
	if (isLinux()) {
	    nodeDrac_Instance.checkForCurrentVersion_Linux(this);
	}
	else {
	    nodeDrac_Instance.checkForPreviousVersion_Windows();
	    stationDrac_Instance.checkForPreviousVersion_Windows();
	}
	setup_App[] items = { nodeOMA_Instance, nodeOMA_Instance.JRE_Node, nodeOMA_Instance.IWS_Node,
	    nodeOMA_Instance.OMAM_Node, nodeOMA_Instance.OMHIP_Node, nodeDisney_Instance,
	    nodeUninstall_Instance, stationMarble_Instance, nodeMarble_Instance, stationOld_Instance,
	    nodeLocalUpdate_Instance, nodeIntelOMA_Instance, nodeBroadcomOMA_Instance, nodeDrac_Instance,
	    stationDrac_Instance, nodeDrac3_Instance, nodeDrac3_Instance.OMDRSC_Node, stationDrac3_Instance,
	    auNetstartNode, auNetstartStation, Ihv_Instance.lsiLogicCIM, Ihv_Instance.intelAgent,
	    Ihv_Instance.brcmAgent, Ihv_Instance.lsiCI };
	// setSelected turns each item's current selection, already adjusted by the sil file and the
	// checks above, into the isIncluded value that isAppIncluded reads below.
	for (int i = 0; i < items.length; i++) {
	    items[i].setSelected();
	}
	// Only two groups are installed here: the one built from the [SA] section and local update.
	// For each, the setupStatus flag is set and the dependency checks run before the installs, and
	// OMAM is skipped on Linux.
	if (nodeDisney_Instance.isAppIncluded()) {
	    setupStatus.disneyInLeftColumn = true;
	    nodeOMA_Instance.JRE_Node.checkDependencies(this, "");
	    nodeOMA_Instance.IWS_Node.checkDependencies(this, "");
	    nodeOMA_Instance.JRE_Node.installJRE(this);
	    nodeOMA_Instance.IWS_Node.installIWS(this);
	    if (!isLinux()) {
		nodeOMA_Instance.OMAM_Node.installOMAM(this);
	    }
	}
	if (nodeLocalUpdate_Instance.isAppIncluded()) {
	    setupStatus.luInLeftColumn = true;
	    nodeLocalUpdate_Instance.checkDependencies(this, "");
	    nodeLocalUpdate_Instance.install(this);
	}
	// The return value is the status log's code. The collected error messages are printed after
	// that log is written.
	int ret = OmstatusLog.writeStatus(this);
	System.out.print(instErrLog.messages);
	return ret;
    }


    //
    // uninstallItems()
    // The items of the uninstall summary tree, in its order.
    //
    setup_App[] uninstallItems()
    {
	// Each call builds a new array but holds the same item objects, so a selection made on one
	// page is seen by the other pages.
	return new setup_App[] { nodeOMA_Instance, nodeMarble_Instance, stationOld_Instance,
	    nodeLocalUpdate_Instance, nodeIntelOMA_Instance, nodeBroadcomOMA_Instance, nodeDrac3_Instance,
	    auNetstartNode, auNetstartStation, stationDrac3_Instance };
    }


    //
    // Page(int page)
    // Makes the page anew and shows it in the main window.
    //
    void Page(int page)
    {
	// The frame is static and created once. Later calls only swap its content pane, and closing it
	// ends the program.
	if (autryFrame == null) {
	    autryFrame = new JFrame(getString("rbs_title"));
	    autryFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    autryFrame.setSize(640, 480);
	}
	// 11000 and 12000 name their own pages. Any other number, such as the 9000 used by main and by
	// the Setup button, shows the selection page.
	if (page == 11000) {
	    autryFrame.setContentPane(new AuUninstallSumPage(this));
	}
	else if (page == 12000) {
	    autryFrame.setContentPane(new AuUninstallRunPage(this));
	}
	else {
	    autryFrame.setContentPane(new AuUninstallSelPage(this));
	}
	// validate lays out the new content pane, and setVisible shows the frame on the first call.
	autryFrame.validate();
	autryFrame.setVisible(true);
    }


    /**
     * ResourceBundle.getString throws MissingResourceException when setupStrings lacks the key.
     */
    String getString(String key)
    {
	return resources.getString(key);
    }

    boolean isLinux()
    {
	// The comparison ignores case, so both "Linux" and "linux" match.
	return System.getProperty("os.name").equalsIgnoreCase("linux");
    }

    boolean isWindows9x()
    {
	String os = System.getProperty("os.name");
	// Only these three exact os.name values count as 9x.
	return os.equals("Windows 95") || os.equals("Windows 98") || os.equals("Windows Me");
    }

    boolean isWindowsNTOnly()
    {
	return System.getProperty("os.name").equals("Windows NT");
    }

    boolean isWindowsNET()
    {
	String os = System.getProperty("os.name");
	// Matches "Windows 2003" exactly, or any os.name starting with "Windows .NET".
	return os.equals("Windows 2003") || os.startsWith("Windows .NET");
    }
}
