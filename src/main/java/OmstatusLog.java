/*
 * Writes an installation status log. InitOutFile settles the log path, creates its parent
 * directory, opens the file and writes HOST and START lines. writeStatus then reads a properties
 * database of per-component results and writes one "label = code" line for each included
 * application. CloseFile appends an END timestamp and closes the stream. All state is static and
 * shared between these calls: the stream fout, the path m_fileName, the line ending and the
 * m_fileCreated flag. setFileName must run before InitOutFile to override the default path, and
 * writeLine and CloseFile rely on InitOutFile having opened fout.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;
import java.util.Properties;

public class OmstatusLog {

	/**
	 * Null until setFileName or CreateFile assigns it, so a name set beforehand takes precedence
	 * over the platform default.
	 */
	public static String m_fileName = null;
	/**
	 * Opened by InitOutFile and closed by CloseFile; writeLine and CloseFile assume it is
	 * non-null.
	 */
	static FileOutputStream fout;

	public static void setFileName(String fileName){
		// String(String) throws NullPointerException on a null argument, so a null name fails here
		// rather than falling back to the default.
		m_fileName = new String(fileName);
	}

	/**
	 * Defaults to CRLF and is switched to a bare newline by CreateFile on Linux, so its final
	 * value is known only once CreateFile has run.
	 */
	static String endOfLine = "\r\n";
	/**
	 * Starts true and is set false only when opening the file fails; nothing here sets it back, so
	 * after one failure later writeStatus calls also return 99.
	 */
	static boolean m_fileCreated = true;
	/**
	 * Fills in a default path when none was set and creates any missing parent directories, so
	 * that the FileOutputStream in InitOutFile can open the file.
	 */
	private static void CreateFile() {
		int index;
		// Only an exact, case-insensitive match on linux takes this branch; every other OS name is
		// handled Windows-style.
		if (System.getProperty("os.name").equalsIgnoreCase("linux")) {
			endOfLine = "\n";
			if (m_fileName == null) {
				m_fileName = "/tmp/omstatus.log";
			}
			// Scans back to the last '/', e.g. /tmp/omstatus.log stops at index 4, giving
			// directory /tmp; a name with no slash, or whose only slash is at index 0, ends at 0
			// and no directory is created.
			index = m_fileName.length() - 1;
			while ((index > 0) && (m_fileName.charAt(index) != '/')) {
				index --;
			}
			if (index > 0) {
				String dirName = m_fileName.substring(0, index);
				File fp = new File (dirName);
				if (!fp.exists()) {
					fp.mkdirs();
				}
			}
		}
		else {
			String rootStr = System.getProperty("user.home");
			// Takes the first two characters of the home path as the drive, e.g. C: from
			// C:\Users\x, giving the default C:\temp\omstatus.log; a home path shorter than two
			// characters makes substring throw.
			String rootDrive = rootStr.substring(0, 2);
			if (m_fileName == null) {
				m_fileName = rootDrive + "\\temp\\omstatus.log";
			}
			index = m_fileName.length() - 1;
			// Stops at either separator, because a name supplied through setFileName may use
			// forward slashes.
			while ((index > 0) && (m_fileName.charAt(index) != '/') && (m_fileName.charAt(index) != '\\')) {
				index --;
			}
			if (index > 0) {
				String dirName = m_fileName.substring(0, index);
				File fp = new File (dirName);
				// The result of mkdirs is not checked; if it fails, the open in InitOutFile fails
				// and is reported there.
				if (!fp.exists()) {
					fp.mkdirs();
				}
			}
		}
	}

	/**
	 * Creates the log and writes its header; on an IOException it prints a message and clears
	 * m_fileCreated instead of throwing.
	 */
	public static void InitOutFile() {
		String sTime=null,host="";

		CreateFile();
		try {
			File file = new File(m_fileName);
			// Opened without append mode, so any existing file at this path is truncated.
			fout = new FileOutputStream(file);
		    sTime = "";
			// A hostname lookup failure is caught on its own, so the header is still written, with
			// an empty host.
			try {
				InetAddress localMachine = InetAddress.getLocalHost();
				host = localMachine.getHostName();
			} catch (Exception ex) {
				System.out.println("OmstatusLog: Get Hostname threw an exception");
			}
			sTime = sTime+"HOST = "+host+endOfLine;
			sTime = sTime+"START = "+setupClass.sStartTime+endOfLine;
			fout.write(sTime.getBytes());
		}
		catch(IOException eee) {
			System.out.println("OmstatusLog: failed to create file " + m_fileName);
			m_fileCreated = false;
		}
	}

	/**
	 * Returns true only when the property "<compName>.installationresult" equals pass ignoring
	 * case; a missing key counts as failure, and every failure is printed to standard output.
	 */
	private static boolean checkComponentInstallResult(Properties prop,
													   String compName) {
		boolean ret=true;
		String attribute=compName+".installationresult";
		String attributeValue=prop.getProperty(attribute);
		if(attributeValue!=null) {
			if(! attributeValue.equalsIgnoreCase("pass")) ret=false;
		}
		else ret=false;

		if(ret==false)
			System.out.println(compName + " installation failed.");

		return ret;
	}

	/**
	 * Write errors are discarded, so a failing stream loses status lines silently while
	 * writeStatus carries on.
	 */
	private static void writeLine(String str) {
		try {
			fout.write(str.getBytes());
		}
		catch (IOException e) { }
	}

	/**
	 * Returns 0 when every checked group passed, and 99 when the log could not be created or any
	 * group failed. Each line's code is 0 for passed, -1 for failed checks, and 1 when the
	 * database is unavailable or the group was not chosen.
	 */
	public static int writeStatus(setupClass mainClass) {
		int ret=0;
		int secondRet=0;

		String atemp=null;
		Properties prop = null;
		// Path of the properties database holding the per-component installation results.
		String fileName = mainClass.OMDBFilePath+mainClass.fileSeparator+mainClass.OMDBFileName;

		boolean exists=true;
		try {
			File fp = new File(fileName);
			if(fp.exists()) {
				System.out.println("OmstatusLog.writeStatus(): db file exists");
				prop = new Properties();
				FileInputStream in = new FileInputStream(fp);
				try { prop.load(in); } finally { in.close(); }
			}
			else {
				exists=false;
			}
		}
		catch (Exception ex) {
			// Any exception while opening or loading, not only a missing file, ends here with
			// exists false, so every database-backed group below reports 1.
			System.out.println("OmstatusLog.writeStatus(): file " + fileName + " does not exist.");
			exists = false;
		}

		// The log is opened after the database is read; if it cannot be created the method returns
		// 99 before any status line or END line is written.
		InitOutFile();
		if (m_fileCreated == false) {
			return 99;
		}
		atemp="";
		// Every status line has the form "<label> = <code>" followed by endOfLine.
		atemp = mainClass.nodeDisney_Instance.getSilFileLabel() + " = ";
		if(( exists==true) && (setupStatus.disneyInLeftColumn == true)){
			boolean allComponentsSuccess=true;
			// every component is checked so that each failure gets reported
			if(allComponentsSuccess==true) {
				// The first call assigns and the rest combine with &=; for example pass, fail,
				// pass yields false while all three checks still run.
				allComponentsSuccess = checkComponentInstallResult(prop,
								mainClass.nodeOMA_Instance.JRE_Node.label);
				allComponentsSuccess &= checkComponentInstallResult(prop,
								mainClass.nodeOMA_Instance.IWS_Node.label);
				allComponentsSuccess &= checkComponentInstallResult(prop,
								mainClass.nodeOMA_Instance.label);
				allComponentsSuccess &= checkComponentInstallResult(prop,
								mainClass.nodeOMA_Instance.OMHIP_Node.label);
				allComponentsSuccess &= checkComponentInstallResult(prop,
								mainClass.nodeDisney_Instance.label);
				// check if uninstall succeeded
				allComponentsSuccess &= checkComponentInstallResult(prop,
						 mainClass.nodeUninstall_Instance.label);

				// This component is checked only on non-Linux platforms.
				if (mainClass.isLinux() == false) {
					allComponentsSuccess &= checkComponentInstallResult(prop,
								mainClass.nodeOMA_Instance.OMAM_Node.label);
				}
			}
			if(allComponentsSuccess == true) {
				atemp = atemp + "0";
			}
			else {
				String errorMsg = "Error occurred while installing Server Administrator. Some components not installed properly.";
				// A failure is reported three ways: to the error log, to OminstalLog, and as -1 in
				// the status line; secondRet makes the method return 99 after all lines are
				// written.
				mainClass.instErrLog.addErrorMessage(errorMsg + "\n");
				OminstalLog.write(errorMsg);
				atemp = atemp + "-1";
				secondRet=1;
			}
		}
		else {
			atemp = atemp + "1";
		}

		atemp = atemp + endOfLine;
		// The code is always computed, but the line reaches the log only when the application is
		// included.
		if( mainClass.nodeDisney_Instance.isAppIncluded() ){
			writeLine(atemp);
		}


		atemp = mainClass.nodeDrac3_Instance.getSilFileLabel() + " = ";
		if(( exists==true) && (setupStatus.installingNodePieceOfDrac3 == true)){
			boolean allComponentsSuccess=true;
			if(allComponentsSuccess==true) {
				allComponentsSuccess = checkComponentInstallResult(prop,
								mainClass.nodeDrac3_Instance.OMDRSC_Node.label);
				// Linux checks label1 only; other platforms check both label1 and label2.
				if(mainClass.isLinux() == true){
				   allComponentsSuccess &= checkComponentInstallResult(prop,
						           mainClass.nodeDrac3_Instance.label1);
				}
				else{
					allComponentsSuccess &= checkComponentInstallResult(prop,
								mainClass.nodeDrac3_Instance.label1);
	                allComponentsSuccess &= checkComponentInstallResult(prop,
									mainClass.nodeDrac3_Instance.label2);
				}
			}
			if(allComponentsSuccess == true){
				atemp = atemp + "0";
			}
			else {
				String errorMsg = "Error occurred while installing Remote Access. Some components not installed properly.";
				mainClass.instErrLog.addErrorMessage(errorMsg + "\n");
				OminstalLog.write(errorMsg);
				atemp = atemp + "-1";
				secondRet=1;
			}
		}
		else {
			atemp = atemp + "1";
		}

		atemp = atemp + endOfLine;
		if( mainClass.nodeDrac3_Instance.isAppIncluded() ){
			writeLine(atemp);
		}

		atemp = mainClass.stationOld_Instance.getSilFileLabel() + " = ";
		if(( exists==true) && (setupStatus.oldInLeftColumn == true)){
			boolean allComponentsSuccess=true;
			if(allComponentsSuccess == true){
				allComponentsSuccess = checkComponentInstallResult(prop,
										mainClass.stationOld_Instance.label);
			}
			if(allComponentsSuccess == true) {
				atemp = atemp + "0";
			}
			else {
				String errorMsg = "Error occurred while installing Diagnostic Service. Some components not installed properly.";
				mainClass.instErrLog.addErrorMessage(errorMsg + "\n");
				OminstalLog.write(errorMsg);
				atemp = atemp + "-1";
				secondRet=1;
			}
		}
		else {
			atemp = atemp + "1";
		}

		atemp = atemp + endOfLine;
		if( mainClass.stationOld_Instance.isAppIncluded() ){
			writeLine(atemp);
		}

		atemp = mainClass.nodeLocalUpdate_Instance.getSilFileLabel() + " = ";
		if(( exists==true) && (setupStatus.luInLeftColumn == true)){
			boolean allComponentsSuccess=true;
			if(allComponentsSuccess == true){
				allComponentsSuccess = checkComponentInstallResult(prop,
										mainClass.nodeLocalUpdate_Instance.label);
			}
			if(allComponentsSuccess == true){
				atemp = atemp + "0";
			}
			else {
				String errorMsg = "Error occurred while installing Update Service. Some components not installed properly.";
				mainClass.instErrLog.addErrorMessage(errorMsg + "\n");
				OminstalLog.write(errorMsg);
				atemp = atemp + "-1";
				secondRet=1;
			}
		}
		else {
			atemp = atemp + "1";
		}

		atemp = atemp + endOfLine;
		if(mainClass.nodeLocalUpdate_Instance.isAppIncluded() ){
			writeLine(atemp);
		}

		atemp = mainClass.nodeIntelOMA_Instance.getSilFileLabel() + " = ";
		if(( exists==true) && (setupStatus.intelOMAInLeftColumn == true)){
			boolean allComponentsSuccess=true;
			if(allComponentsSuccess == true){
				allComponentsSuccess = checkComponentInstallResult(prop,
										mainClass.nodeIntelOMA_Instance.label);
			}
			if(allComponentsSuccess == true){
				atemp = atemp + "0";
			}
			else {
				// This message takes its group name from a resource lookup instead of a fixed
				// string.
				String errorMsg = mainClass.getString("rbs_treeinteloma");
				errorMsg = "Error occurred while installing " + errorMsg;
				errorMsg += ". Some components not installed properly.";
				mainClass.instErrLog.addErrorMessage(errorMsg + "\n");
				OminstalLog.write(errorMsg);
				atemp = atemp + "-1";
				secondRet=1;
			}
		}
		else {
			atemp = atemp + "1";
		}

		atemp = atemp + endOfLine;
		if( mainClass.nodeIntelOMA_Instance.isAppIncluded() ){
			writeLine(atemp);
		}

        atemp = mainClass.nodeBroadcomOMA_Instance.getSilFileLabel() + " = ";
        if ((exists == true) && (setupStatus.brcmOMAInLeftColumn == true)) {
            boolean allComponentsSuccess = true;
            if (allComponentsSuccess == true) {
                allComponentsSuccess = checkComponentInstallResult(prop,
                    mainClass.nodeBroadcomOMA_Instance.label);
            }
            if (allComponentsSuccess == true) {
                atemp = atemp + "0";
            } else {
                String errorMsg = mainClass.getString("rbs_treebroadcomoma");
                errorMsg = "Error occurred while installing " +
                    errorMsg;
                errorMsg += ". Some components not installed properly.";
                mainClass.instErrLog.addErrorMessage(errorMsg + "\n");
                OminstalLog.write(errorMsg);
                atemp = atemp + "-1";
                secondRet = 1;
            }
        } else {
            atemp = atemp + "1";
        }

        atemp = atemp + endOfLine;
        if (mainClass.nodeBroadcomOMA_Instance.isAppIncluded()) {
            writeLine(atemp);
        }

		atemp = mainClass.nodeMarble_Instance.getSilFileLabel() + " = ";
		if(( exists==true) && (setupStatus.installingNodePieceOfMarble == true)){
			boolean allComponentsSuccess=true;
			if(allComponentsSuccess == true){
				allComponentsSuccess = checkComponentInstallResult(prop,
										mainClass.nodeMarble_Instance.label);
			}
			if(allComponentsSuccess == true){
				atemp = atemp + "0";
			}
			else {
				String errorMsg = "Error occurred while installing Storage Management. Some components not installed properly.";
				mainClass.instErrLog.addErrorMessage(errorMsg + "\n");
				OminstalLog.write(errorMsg);
				atemp = atemp + "-1";
				secondRet=1;
			}
		}
		else {
			atemp = atemp+"1";
		}

		atemp = atemp + endOfLine;
		if( mainClass.nodeMarble_Instance.isAppIncluded()) {
			writeLine(atemp);
		}

		atemp = mainClass.nodeDrac_Instance.getSilFileLabel() + " = ";
		// These groups read no database result: 0 only means the column flag is set and the node
		// is selected, otherwise 1, and they never set secondRet.
		if((setupStatus.dracInLeftColumn == true) &&
				(mainClass.nodeDrac_Instance.isSelected(mainClass) == true)) {
			atemp = atemp + "0";
		}
		else {
			atemp = atemp + "1";
		}

		atemp = atemp + endOfLine;
		if( mainClass.nodeDrac_Instance.isAppIncluded()) {
			writeLine(atemp);
		}

        atemp = mainClass.Ihv_Instance.lsiLogicCIM.getSilFileLabel() + " = ";
        // Negated form of the same test: the code is 1 unless the column flag is set and this item
        // is selected.
        if (!((setupStatus.nodeIhvInLeftColumn == true) &&
                  (mainClass.Ihv_Instance.lsiLogicCIM.isSelected(mainClass) ==
                   true))) {
            atemp = atemp + "1";
        } else {
            atemp = atemp + "0";
        }

        atemp = atemp + endOfLine;
        if (mainClass.Ihv_Instance.lsiLogicCIM.isAppIncluded()) {
            writeLine(atemp);
        }

        atemp = mainClass.Ihv_Instance.intelAgent.getSilFileLabel() + " = ";
        if (!((setupStatus.nodeIhvInLeftColumn == true) &&
                  (mainClass.Ihv_Instance.intelAgent.isSelected(mainClass) ==
                   true))) {
            atemp = atemp + "1";
        } else {
            atemp = atemp + "0";
        }

        atemp = atemp + endOfLine;
        if (mainClass.Ihv_Instance.intelAgent.isAppIncluded()) {
            writeLine(atemp);
        }

        atemp = mainClass.Ihv_Instance.brcmAgent.getSilFileLabel() + " = ";
        if (!((setupStatus.nodeIhvInLeftColumn == true) &&
                  (mainClass.Ihv_Instance.brcmAgent.isSelected(mainClass) ==
                   true))) {
            atemp = atemp + "1";
        } else {
            atemp = atemp + "0";
        }

        atemp = atemp + endOfLine;
        if (mainClass.Ihv_Instance.brcmAgent.isAppIncluded()) {
            writeLine(atemp);
        }

        atemp = mainClass.Ihv_Instance.lsiCI.getSilFileLabel() + " = ";
        if (!((setupStatus.nodeIhvInLeftColumn == true) &&
                  (mainClass.Ihv_Instance.lsiCI.isSelected(mainClass) ==
                   true))) {
            atemp = atemp + "1";
        } else {
            atemp = atemp + "0";
        }

        atemp = atemp + endOfLine;
        if (mainClass.Ihv_Instance.lsiCI.isAppIncluded()) {
            writeLine(atemp);
        }

		// Closed before the return code is chosen, so the END line is written even when a group
		// failed.
		CloseFile();
		if(secondRet == 1){
			return 99;
		}
		else
			return 0;
	}

	/**
	 * Appends END with the current time in Date.toString format and closes the stream, discarding
	 * I/O errors; fout is not reopened, so all writes must come before this call.
	 */
	public static void CloseFile() {
		String sTime="END = ";
		sTime = sTime+(new Date().toString());
		sTime = sTime+endOfLine;
		try {
			fout.write(sTime.getBytes());
			fout.close();
		}
		catch (IOException eee) { }
		return;
	}


}
