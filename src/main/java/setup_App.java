import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import tools.install.engines.Inimodifier;
import tools.install.engines.OMARegistry;

//
// The base of every installable item: what the media, the registry and the sil file say of it,
// its selection, and its uninstall.
//
class setup_App
{
    String m_sTreeDisplay = "";
    String infPath = "";
    String label = "";
    String MsgTable = "";
    String m_strLabelInSil = "";
    String appRunNT = "";
    String appRunLinux = "";
    String Path = "";
    String dependencyError = "";
    String m_strUninstallString = "";
    String sVersionOnCD = "";
    int dependWarning;
    int runTime;
    int uninstallTime;
    int size;
    // 0 when the item is included in the install, 1 when it is not; setSelected() commits it
    int isIncluded = 1;
    // 0 when the last uninstall succeeded
    int uninstallResult;
    // the program, kept by getAppInfoOnCD for the uninstall
    setupClass Autry;

    private boolean bCurrentSelection = true;
    private boolean bDefaultSelection = true;
    private boolean bUninstallSelection = false;


    setup_App()
    {
    }

    //
    // setup_App(...)
    // An item with no class of its own; it runs the same lookups as BroadComAgent.
    //
    setup_App(setupClass lc, Inimodifier ini, String section, String appLabel, String silLabel, String treeKey)
    {
	m_sTreeDisplay = lc.getString(treeKey);
	infPath = section;
	label = appLabel;
	m_strLabelInSil = silLabel;
	getAppInfoOnCD(lc, ini);
	getAppInfoOnSystem(lc);
	getInfoFromSilFile(lc);
    }


    public void setCurrentSelection(boolean bSelected) { bCurrentSelection = bSelected; }
    public void setDefaultSelection(boolean bSelected) { bDefaultSelection = bSelected; }
    public boolean isSelected(setupClass lc) { return bCurrentSelection; }
    public boolean isUninstallSelected() { return bUninstallSelection; }
    public void setUninstallSelected(boolean bSelected) { bUninstallSelection = bSelected; }
    public boolean isAppIncluded() { return isIncluded == 0; }
    public String getSilFileLabel() { return m_strLabelInSil; }

    //
    // setSelected()
    // Commits the current selection to isIncluded.
    //
    public void setSelected()
    {
	isIncluded = bCurrentSelection ? 0 : 1;
    }


    //
    // checkForSliceInstall(setupClass lc, Inimodifier ini)
    // The media holds only some items: one without a section in setup.ini is not selected.
    //
    public void checkForSliceInstall(setupClass lc, Inimodifier ini)
    {
	if (!ini.sectionExists(infPath)) {
	    setCurrentSelection(false);
	    setDefaultSelection(false);
	}
    }

    public void getAppInfoOnCD(setupClass lc, Inimodifier ini)
    {
	Autry = lc;
	String value = ini.getValue(infPath, "AppRunNT");
	if (value != null) {
	    appRunNT = value;
	}
	value = ini.getValue(infPath, "Version");
	if (value != null) {
	    sVersionOnCD = value;
	}
	value = ini.getValue(infPath, "Path");
	if (value != null) {
	    Path = value;
	}
    }

    public void getAppInfoOnSystem(setupClass lc)
    {
	OMARegistry uninstallKey = new OMARegistry(4, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\" + label, null);
	try {
	    m_strUninstallString = uninstallKey.getStringValue("UninstallString");
	}
	catch (Exception e) {
	    m_strUninstallString = "";
	}
    }

    //
    // getInfoFromSilFile(setupClass lc)
    // In a silent run "<label> = 1" selects the item and "<label> = 0" deselects it.
    //
    public void getInfoFromSilFile(setupClass lc)
    {
	String value = lc.silProperties == null ? null : lc.silProperties.getProperty(m_strLabelInSil);
	if (value != null && value.trim().equals("1")) {
	    setCurrentSelection(true);
	}
	else if (value != null && value.trim().equals("0")) {
	    setCurrentSelection(false);
	}
    }


    public void unInstall()
    {
	uninstallWinApp(m_strUninstallString);
    }

    //
    // uninstallWinApp(String command)
    // Runs the uninstall command and waits for it.
    //
    public void uninstallWinApp(String command)
    {
	try {
	    Process proc = Runtime.getRuntime().exec(command);
	    uninstallResult = proc.waitFor();
	    proc.getInputStream().close();
	    proc.getErrorStream().close();
	    proc.getOutputStream().close();
	}
	catch (Exception e) {
	    System.out.println("Cannot run the uninstall command \"" + command + "\": " + e);
	    uninstallResult = -1;
	}
    }

    //
    // uninstallJavaApp()
    // Loads the component class from the item's media jar, as its install does, and calls its
    // uninstall with the uninstall path that the install passed.
    //
    public void uninstallJavaApp()
    {
	StringTokenizer tokenString = new StringTokenizer(appRunNT, "|");
	String jarName = "";
	String className = "";
	try {
	    jarName = tokenString.nextToken();
	    className = tokenString.nextToken();
	}
	catch (NoSuchElementException e) {
	}
	JavaInstaller javaApp = new JavaInstaller("file:///" + Autry.AutryCD + Path + "/" + jarName, className);
	uninstallResult = javaApp.uninstall(Autry.AutryDrive + Autry.AutryPath + "/uninstall") ? 0 : -1;
    }
}
