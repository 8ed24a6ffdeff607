/*
 * Sets up the managed-node installer item and detects an existing install. The constructor fills
 * the display text, inf section, label, Linux install command, run time and sil label, then calls
 * getAppInfoOnCD, getAppInfoOnSystem and getInfoFromSilFile. On Windows, a registry probe returns
 * 0, 1 or 2 and sets NodeUpgrade. On Linux, an rpm query either locks the item out with a
 * dependency message or selects it by default.
 */
import java.io.InputStream;

import tools.install.engines.Inimodifier;

class setup_Drac_Node extends setup_Drac
                   {           
                   public boolean NodeUpgrade = false;


                    setup_Drac_Node(setupClass lc, Inimodifier ini)
		       {
                       m_sTreeDisplay = lc.getString("rbs_treemndrac");

                        infPath = "[Drac Agent]";
			dependWarning = 2;
                        label = "[Drac]";
			appRunLinux = "sh /mnt/cdrom/drac232/server/linux/redhat/DRAC-install.sh";

                         runTime = 80;
                         
                         m_strLabelInSil = "drac2";

                         getAppInfoOnCD(lc, ini);
                        getAppInfoOnSystem(lc);

		         getInfoFromSilFile(lc);
		      }


                    // returns 0 if not installed, 1 if an older version is installed, 2 if the current version is installed
                    public int checkForPreviousVersion_Windows()
		      {
                     AuRegistry serverAgentsKey = new AuRegistry(4, "SOFTWARE\\American Megatrends Inc.\\DRAC Server Agents");


                     if(serverAgentsKey.keyExists())
                        {
                        // NodeUpgrade is only ever raised here and is never set back to false.
                        NodeUpgrade = true;
                       System.out.println("DRAC2 Managed Node piece is already installed.");
                        }

                   if (NodeUpgrade)
		     {
		     // This subkey is checked only once the parent key exists. If it is present the result
		     // is current (2); if it is absent the result is older (1).
		     AuRegistry currentVersionKey = new AuRegistry(4, "SOFTWARE\\American Megatrends Inc.\\DRAC Server Agents\\2.5.0.0");

		     if(currentVersionKey.keyExists())
			{
			System.out.println("Current Version of DRAC2 Managed Node piece is already installed.");
			return 2;
			}
		        System.out.println("Version of DRAC2 Managed Node installed is an older version.");
			return 1;
		    }

                     return 0;
		}

		// Check whether the current version of DRAC2 is already installed
		public void checkForCurrentVersion_Linux(setupClass lc)
		{
		    // Run the command rpm -q DRAC-Common-2.5.0-1 on the machine.
		    boolean bupgrade = false;
		   try{
			Process proc = Runtime.getRuntime().exec("rpm -q DRAC-Common-2.5.0-1");
			// The code waits for rpm to exit before calling available(). An empty stream simply
			// leaves bupgrade false.
			proc.waitFor();
			byte[] arr = new byte[1024];
			InputStream stream = proc.getInputStream();
			String str;

			if (stream.available() > 0) {
				stream.read(arr, 0, 1023);
				str = new String(arr);
				// Buffer bytes past what was read stay zero. trim() strips them along with the
				// trailing newline, because it removes every char up to and including space.
				str = str.trim();
			    System.out.println("checkForPreviousVersion_Linux(): rpm -q DRAC-Common-2.5.0-1 returned " + str);
				// The package name is 19 characters long. A reply that is just the name passes,
				// while one that starts with the name but runs to 25 or more characters does not.
				if(str.startsWith("DRAC-Common-2.5.0-1") && str.length() < 25) {
					bupgrade = true;
				}
			}
			stream.close();
			proc.getErrorStream().close();
			proc.getOutputStream().close();
		}catch (Exception e) {
		    // Any failure leaves bupgrade false, so the item ends up selected with dependWarning
		    // 0.
		    System.out.println("Exception while checking for previous version of DRAC2.");
	           }

    		    if (bupgrade) {
			System.out.println("Current version of DRAC2 is already installed on the system.");
			dependWarning = 3;
			dependencyError = lc.getString("rbs_brcm801");
			setCurrentSelection(false);
			setDefaultSelection(false);
			return;
		    }
		    dependWarning = 0;
  		    setCurrentSelection(true);
  		    setDefaultSelection(true);

		}

}
