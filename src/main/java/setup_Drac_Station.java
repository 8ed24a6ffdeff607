/*
 * Sets up the management-station web console installer item. The constructor sets its display
 * text, inf section, label and run time, then loads CD and system info. The Windows check sets
 * StationUpgrade when the console's registry key exists.
 */
import tools.install.engines.Inimodifier;

class setup_Drac_Station extends setup_Drac
{

                   public boolean StationUpgrade = false;


                   setup_Drac_Station(setupClass lc, Inimodifier ini)
		    {
			m_sTreeDisplay = lc.getString("rbs_treemgmtdrac");
                        
			infPath = "[Drac II Web Console]";
			dependWarning = 2;
                        label = "[Drac]";
                        runTime = 80;
		        getAppInfoOnCD(lc, ini);
                        getAppInfoOnSystem(lc);
       		     }


                    public void checkForPreviousVersion_Windows()
		      {
                     AuRegistry webConsoleKey = new AuRegistry(4, "SOFTWARE\\American Megatrends Inc.\\DRAC II Web Console");

                     if(webConsoleKey.keyExists())
                        {
                        // The flag is only raised, never cleared, and nothing is returned, so
                        // callers read StationUpgrade.
                        StationUpgrade = true;
                       System.out.println("DRAC2 Management Station piece is already installed.");
                        }
		     }

}
