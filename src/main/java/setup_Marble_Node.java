/*
 * Builds the node installer item and works out, from the platform and registry values, what an
 * install or upgrade will include. The constructor fills the include flags, the enable flags and
 * the disabled-reason strings. The selection setters afterwards change an include flag only while
 * its enable flag is true. unInstall rewrites the stored uninstall command to point at a response
 * file and the volume selection, copying the existing response file or writing a default one, and
 * then runs it. compareVersions orders dotted version strings for the registry checks.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tools.install.engines.Inimodifier;
import tools.install.engines.OMARegistry;

class setup_Marble_Node extends AuMarble
        {
                   
        
        /**
         * These are the include flags: whether the console and VM pieces go into this install or
         * upgrade. The constructor sets them, and the setters may change them only while the
         * matching enable flag is true.
         */
        private boolean bInstallConsole;
        private boolean bInstallVM; 
        private boolean bNodeIsInstalled;
        /**
         * These are the enable flags. False locks the matching include flag so it cannot be
         * changed, and the reason text goes into sConsoleDisabledInfo or sVolumeDisabledInfo.
         */
        private boolean bEnableConsole;
        private boolean bEnableVM;
        private boolean bConsoleIsInstalled;
        /**
         * True only when the node's CurrentVersionNode value compares lower than sVersionOnCD.
         */
        private boolean bInstalledVersionIsOlder;
        /**
         * Read from the CurrentVersion registry value in the constructor. It stays empty when the
         * node is absent, when the platform skips the registry, or when the read fails.
         */
        private String  sInstallVersion = "";

        /**
         * Reason strings for a locked console or VM option. Each is set exactly where its enable
         * flag is set to false, so it stays empty while that option is enabled.
         */
        public String   sConsoleDisabledInfo = "";
        public String   sVolumeDisabledInfo  ="";

        /**
        * Constructor.
        * @summary Sets up the system for Marble node installation.
        * @param setupClass lc
        * @param boolean bConsoleIsInstalled: true - The Console of AM is installed.
         
        */
        
       public  setup_Marble_Node(setupClass lc, boolean bConsoleIsInstalled, Inimodifier ini)      
        	{		
            // Every registry lookup in the constructor reads values under this one key.
            String sNodeKey = "SOFTWARE\\Dell\\Array Manager";

                m_sTreeDisplay = lc.getString("rbs_checkboxArray");
            
                MsgTable = "rbs_1001";
		        infPath = "[ArrayManagerNode]";
                        checkForSliceInstall(lc, ini);
		        label = "ArrayManager";
		        size = 35000;
			    dependWarning = 0;
                runTime = 170;
                uninstallTime =120;
                m_strLabelInSil = "am";
                // The caller reports whether the console is installed, and that decides below
                // whether the console is locked into the install.
                this.bConsoleIsInstalled = bConsoleIsInstalled;
                bInstallConsole = true; // the Console is including in this item
                bEnableConsole = true; 

                bInstalledVersionIsOlder = false;

                // Disable VM installation on Windows .NET and Windows NT
               
                if (lc.isWindowsNET() || lc.isWindowsNTOnly())
                {
                    System.out.println("Running on windows.NET or windows NT. Turning off option to install VM.");
                    // The VM is locked off here, and it stays off because the upgrade logic below
                    // branches on bEnableVM.
                    bInstallVM = false; // the VM is not including in this item - VM is not supported on these systems
                    bEnableVM = false; 
                    
                    sVolumeDisabledInfo   = lc.getString("rbs_amvolumenotsupported");
                }
                else 
                {
                    bInstallVM = true; // the VM is including in this item
                    bEnableVM = true; 
                }
                    
                getAppInfoOnCD(lc, ini);
               getAppInfoOnSystem(lc);
        setMarbleCheckPath();
               // On Linux and Windows 9x the registry work is skipped. bNodeIsInstalled then stays
               // false, sInstallVersion stays empty, and the include and enable flags keep the
               // values set above.
               if (lc.isLinux() || lc.isWindows9x())	
                        {}
                else
                        {
                        getInfoFromSilFile(lc);

                                // get information from the registry
                                //
			            OMARegistry mRegistry = new OMARegistry(4, sNodeKey, null);

                        try
			            {
                            // Reading CurrentVersionNode doubles as the presence test. Any
                            // exception in this block, including one from the comparison, lands in
                            // the catch and marks the node not installed.
                            String sNodeVersion =  mRegistry.getStringValue("CurrentVersionNode");

                            bNodeIsInstalled = true;
                            System.out.println("ArrayManager Node is already installed.");

                              
                            // The versions are compared part by part, as numbers.
                            if (compareVersions( sNodeVersion, sVersionOnCD ) < 0)
                            {
                                System.out.println("Array Manager installed version is older than current version");
                                bInstalledVersionIsOlder = true;

                            }
                        }
		
			            catch (Exception e)
			            {
			                    	bNodeIsInstalled = false;
			            }
	
                // The node is installed, so the console and VM choices follow what the existing
                // install already has.
                if (bNodeIsInstalled)
                { // the node is installed.
                    
                     // If the Console is installed it is always included in the upgrade
                    if (bConsoleIsInstalled)
                    {
                        System.out.println("ArrayManager console will be included in upgrade. User cannot unselect console.");

                        // An installed console is kept: it is forced into the upgrade and its
                        // option is locked with the rbs_amconsoleinstalled reason.
                        bInstallConsole = true; // the Console is including in upgrade
                        bEnableConsole = false; // the node should always have the console installed. so no selection.

                        sConsoleDisabledInfo = lc.getString("rbs_amconsoleinstalled");

                    }
                    else
                    {
                        System.out.println("ArrayManager console will not be included in upgrade. User can select or unselect console.");
                        // With no console installed, the upgrade leaves the console out by default
                        // but lets the user add it.
                        bInstallConsole = false; // the Console is not including in upgrade. 
                        bEnableConsole = true; // user has a choice to select or unselect
                    }

                    
                            // A separate read of CurrentVersion and BuildNumber drives the VM
                            // decision. bHaveVersionInfo is true only if both reads succeed.
                            String sInstallBn = "";
                            boolean bHaveVersionInfo = false;
                            // get version 
                        
                            OMARegistry mRegistry1 = new OMARegistry(4, sNodeKey, null);

                            try 
                            {
                                sInstallVersion = mRegistry1.getStringValue("CurrentVersion");
                                sInstallBn = mRegistry1.getStringValue("BuildNumber");

                            
                                System.out.println("Successfully got the install version "+ sInstallVersion+ " and the build number "+sInstallBn);
                                bHaveVersionInfo = true;
                                }
                            catch (Exception getVersionError)
                            {
                                System.out.println("Failed to read the install version and build number.");
                                bHaveVersionInfo = false; // we couldn't get the registry info
                                // Clearing the string ensures a CurrentVersion value read before a
                                // failing BuildNumber read is not kept.
                                sInstallVersion = "";

                            }
                            
                            

                                
                             // A VM already locked off by the platform check stays off, and none
                             // of the version logic below runs.
                             if (!bEnableVM)
                             {
                                 System.out.println("Installing on Windows NT or Windows.nt. The VM option is invalid.");
                             }
                             else
                             {
                                if (bHaveVersionInfo == true)
                                {
                                    String sBuildToCompare = "3.4.0.518.0";
                                        // Version and build are joined and compared part by part,
                                        // as numbers. "3.4.0" + "518.0" gives "3.4.0.518.0", which
                                        // equals the threshold and so includes and locks the VM.
                                        if (compareVersions(sInstallVersion+"."+sInstallBn, sBuildToCompare) <= 0)
                                           {
                                            System.out.println("ArrayManager Node installed version is older than or equal to "+sBuildToCompare);                                                
                                            // At or below the threshold, the VM is forced into the
                                            // upgrade and locked with the rbs_amvolumeinstalled
                                            // reason.
                                            bInstallVM = true; // the VM is including in upgrade
                                            bEnableVM =  false;
                                            sVolumeDisabledInfo   = lc.getString("rbs_amvolumeinstalled");  
                                           }
                                         else
                                         {
                                            System.out.println("ArrayManager Node installed version is newer than "+sBuildToCompare);                                                
                                                // Above the threshold, the presence of
                                                // CurrentVersionVolume decides the VM choice.
                                                boolean bInstalledWithVolume = false;
                                                 OMARegistry mRegistry2 = new OMARegistry(4, sNodeKey, null);
                                                try
                                                {
                                                    		         // The returned value is discarded; only whether the
                                                    		         // read throws matters.
                                                    		         mRegistry2.getStringValue("CurrentVersionVolume" );
                                                    System.out.println("Installed version of ArrayManager Node installed with Volume.");
                                                    bInstalledWithVolume =true;
                                                }
                                                catch (Exception e)
                                                {
                                                    System.out.println("Installed version of ArrayManager Node installed without Volume.");

                                                }

                                                // If the value exists, the VM is forced in and
                                                // locked. If it does not, the VM is left out but
                                                // stays selectable.
                                                if (bInstalledWithVolume)
                                                {
                                                    bInstallVM = true; // the VM is including in upgrade since installed version was installed with VM
                                                    bEnableVM = false;
                                                    sVolumeDisabledInfo   = lc.getString("rbs_amvolumeinstalled");
                                                }
                                                else
                                                {
                                                    bInstallVM = false; // the VM is not including in upgrade.
                                                    bEnableVM = true; // user has a choice to select or unselect
                                                }
                                          }
                                      }
                                    else
                                    if (bEnableVM == true)
                                    {


                                    // When the version or build number could not be read, the VM
                                    // is left out and stays selectable.
                                    bInstallVM = false; // the VM is not including in upgrade. 
                                    bEnableVM = true; // user has a choice to select or unselect
                                    }
        
                            
                               
                        }    
                } 
                else  
		        {// node  is not installed 
                    
                    // The node is absent, so the console is always included. It is locked only
                    // when the caller reports it already installed.
                    if (bConsoleIsInstalled)
                    {// console is installed
                         System.out.println("ArrayManager Node is not installed but console is installed.");
                        bInstallConsole = true;
                        bEnableConsole = false ; // the node should always have the console installed. so no selection. 

                        sConsoleDisabledInfo = lc.getString("rbs_amconsoleinstalled");
                    }
                    else
                    {// console is not installed
                        System.out.println("ArrayManager Node and Console are not installed.");
                        
                        bInstallConsole = true;
                        bEnableConsole = true; // user can select or unselect the console. 
                    
                    }
                    
                }
                   
                


    }//Endif !lc.isLinux && !lc.isWindows9x		
    }//E: Constructor
    
   
        /**
         * Returns the CurrentVersion string captured by the constructor, or empty in the cases
         * listed for sInstallVersion.
         */
        public String getInstalledVersion() { return sInstallVersion; }

        /**
         * Rewrites m_strUninstallString so the uninstaller reads a response file at
         * sInstallLocationForBatchFile and receives sVolumeSelection through /f2, then runs it
         * with uninstallWinApp. The field is changed in place, so a second call starts from the
         * already rewritten command.
         */
        public void unInstall(setupClass lc, String sVolumeSelection, String sInstallLocationForBatchFile  )
		{
            String sUninstall1 = "";
            String sTargetLocationForExistingBatchFile, sTargetLocationForNewISSFile;
    

            
                    // The command is expected to hold /f1 followed by a quoted path that ends at
                    // the last character. For cmd /f1"a.iss", nIndex is 4 and sUninstall1 becomes
                    // cmd /f1" (ending just past the quote). The old path is a.iss, with the final
                    // character dropped as the closing quote.
                    int nIndex = m_strUninstallString.indexOf("/f1\"");

                    // No match, or a match at index 0, counts as not well formed and takes the
                    // else branch.
                    if (nIndex > 0)
                        {
                    
                        sUninstall1 = m_strUninstallString.substring(0,nIndex+4);

                        sTargetLocationForExistingBatchFile = m_strUninstallString.substring(nIndex+4, (m_strUninstallString.length()-1) );

                      

                        File fIssFile = new File(sTargetLocationForExistingBatchFile);
                        // If the existing response file is present it is copied to the new
                        // location; otherwise a default file is written there. Either way the new
                        // path names a file unless the copy or write fails.
                        if (fIssFile.exists())
                        {
                        setupISS mISSCopy = new setupISS(lc);	 
                        sTargetLocationForNewISSFile = sInstallLocationForBatchFile;
                        
                        mISSCopy.copyISSFile(sTargetLocationForExistingBatchFile, sTargetLocationForNewISSFile, ""); // copy and append the specified keys to the .ISS file specified
                        }
                        else{
                            // the batch file does not exist in the location expected. 
                            createUninstallISSFile(sInstallLocationForBatchFile);
                        }

                        System.out.println("AuMarble:unInstall(): source string = "+ sTargetLocationForExistingBatchFile);
                        System.out.println("AuMarble:unInstall(): uninstall string pre = "+ sUninstall1);
                       
                        // For the example above, the result is cmd /f1"<new path>"
                        // /f2"<selection>", with both values quoted.
                        m_strUninstallString = sUninstall1+sInstallLocationForBatchFile+ "\" /f2\"" + sVolumeSelection +"\"";  

                       
                        System.out.println("AuMarble:unInstall(): uninstall string final = "+ m_strUninstallString);
                      

                        }
                    else
                        {
                        System.out.println("AuMarble:unInstall(): uninstall string is not well formed.");
                        // In this branch the selection is appended without quotes, and no response
                        // file is prepared.
                        m_strUninstallString = m_strUninstallString + " /f2" + sVolumeSelection;
                        }
	                	 
	             // Both branches end by running the command now stored in the field.
	             uninstallWinApp(m_strUninstallString);
		}
    
   	
           
    /**
     * These report whether the matching selection setter will accept a change.
     */
    boolean isConsoleEnabled() { return bEnableConsole; }
    boolean isVMEnabled() { return bEnableVM; }

           
           
    boolean getMarbleConsoleSelection()       { 
        
        return bInstallConsole;
    }
    /**
     * Takes effect only while bEnableConsole is true. Otherwise the request is logged and ignored,
     * so the value locked by the constructor stands.
     */
    void setMarbleConsoleSelection(boolean bTemp) { 
        
         if(bEnableConsole)
        {
            bInstallConsole = bTemp;
        }
        else // bEnableConsole == false
        {
            System.out.println("setMarbleConsoleSelection(boolean): bEnableConsole = false. Cannot set bInstallConsole");
        }
         
        return;
    }
 
    boolean getMarbleVMSelection() { return bInstallVM; }
    /**
     * Follows the same rule as the console setter, keyed on bEnableVM.
     */
    void setMarbleVMSelection(boolean bTemp) { 
        
        if(bEnableVM)
        {
            bInstallVM = bTemp;
        }
        else // bEnableVM == false
        {
            System.out.println("setMarbleVMSelection(boolean): bEnableVM = false. Cannot set bInstallVM");
        }
        
        return;

    }

    /**
     * Both stay false on Linux and Windows 9x, where the constructor skips the registry.
     */
    boolean installedVersionIsOlder() { return bInstalledVersionIsOlder; }
    boolean isNodeInstalled() { return bNodeIsInstalled; }

    // Compares dotted versions part by part, as numbers where both parts are numbers.
    static int compareVersions(String a, String b)
    {
        // Splits on literal dots. A string with no dots gives one part, and an empty string gives
        // one empty part.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < x.length && i < y.length; i++)
        {
            int c;
            // Parts are compared as numbers when both parse, so 518 ranks below 1000 even though
            // it sorts higher as text. If either part is not a number, including an empty one, the
            // two parts are compared as text.
            try { c = Long.compare(Long.parseLong(x[i]), Long.parseLong(y[i])); }
            catch (NumberFormatException e) { c = x[i].compareTo(y[i]); }
            // The first differing part decides, and callers test only the sign of the result.
            if (c != 0) return c;
        }
        // When all shared parts match, the string with more parts ranks higher: 3.4 against 3.4.0
        // gives -1.
        return x.length - y.length;
    }
    

 

    
   /**
    * Writes a default response file for the uninstaller at sFileName, for use when the file named
    * in the stored command is missing. Lines end in CRLF, and writeBytes keeps only the low byte
    * of each char, which is enough for this ASCII text.
    */
   public void createUninstallISSFile(String sFileName)
	{
                System.out.println("Generationg setup.iss for Marble Uninstall") ; 
                        try
                        {
                                RandomAccessFile rfile;
                                File f1 = new File(sFileName);

                                // The old file is deleted first because rw mode does not truncate,
                                // so a longer old file would otherwise leave trailing bytes after
                                // the new text.
                                if (f1.exists()) { f1.delete(); } 
                                rfile = new RandomAccessFile( f1, "rw");

                                rfile.writeBytes("[InstallShield Silent] \r\n");
                                rfile.writeBytes("Version=v6.00.000 \r\n");
                                rfile.writeBytes("File=Response File \r\n");
                                rfile.writeBytes("[File Transfer] \r\n");
                                rfile.writeBytes("OverwrittenReadOnly=NoToAll \r\n");
                                rfile.writeBytes("[Application] \r\n");
                                   rfile.writeBytes("Name=Dell OpenManage Array Manager \r\n");
                                   rfile.writeBytes("Version=3.4.0 \r\n");
                                   rfile.writeBytes("Company=VERITAS \r\n");
                                   rfile.writeBytes("Lang=0009 \r\n");
                                   rfile.writeBytes("[{4536C827-30C2-11D4-A22F-00A0C9EA31FB}-DlgOrder] \r\n");
                                   rfile.writeBytes("Dlg0={4536C827-30C2-11D4-A22F-00A0C9EA31FB}-SdFinishReboot-0 \r\n");
                                   rfile.writeBytes("Count=1 \r\n");
                                   rfile.writeBytes("[{4536C827-30C2-11D4-A22F-00A0C9EA31FB}-SdFinishReboot-0] \r\n");
                                   rfile.writeBytes("Result=1 \r\n");
                                   rfile.writeBytes("BootOption=0 \r\n");
                                rfile.close();	
                        }//E: try   
                        catch (IOException exWriteiss) 
                        {
                                // An IOException is only printed. unInstall still runs the command
                                // afterwards, even if the file is missing or incomplete.
                                System.err.println(exWriteiss);
                        }//E: catch (IOException exWriteiss)
	
     

	}//E:createUninstallISSFile


}//E: class setup_Marble_Node
