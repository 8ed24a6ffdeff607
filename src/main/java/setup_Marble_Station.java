/*
 * Builds the console installer item and detects whether its console is already installed. After
 * setting the display text, message table, label and run time, the constructor calls
 * checkForSliceInstall, loads CD and system info and calls setMarbleCheckPath. It then sets
 * m_bIsInstalled from the registry on every platform except Linux and Windows 9x.
 */
import tools.install.engines.Inimodifier;
import tools.install.engines.OMARegistry;

class setup_Marble_Station extends AuMarble
 {

 

        /**
        * Constructor. Sets up the system for Marble console installation.
        */
        
        public  setup_Marble_Station(setupClass lc, Inimodifier ini)     
        {
                m_sTreeDisplay = lc.getString("rbs_checkboxArray");
                
                MsgTable = "rbs_1001";

                dependWarning = 0;
                runTime = 60;
                label = "[Array Manager]";
                infPath = "[ArrayManagerStation]";
                checkForSliceInstall(lc, ini);
                getAppInfoOnCD(lc, ini);
               getAppInfoOnSystem(lc);        
        setMarbleCheckPath();
                // On Linux and Windows 9x, m_bIsInstalled keeps whatever value it already had.
                if (!lc.isLinux() && !lc.isWindows9x() )  
                {
                        // get information from the registry
                        //
			             OMARegistry mRegistry = new OMARegistry(4, "SOFTWARE\\Dell\\Array Manager", null);

                        try
			            {
                            // Only whether reading CurrentVersionConsole throws matters. The value
                            // is discarded, and any exception counts as not installed.
                            mRegistry.getStringValue("CurrentVersionConsole");

                            m_bIsInstalled = true;
                            System.out.println("ArrayManager Console is installed.");


                        }
			            catch (Exception e)
			            {
			                System.out.println("ArrayManager Console is NOT installed.");
			                m_bIsInstalled = false;
			            }
                    
                } // End  ! lc.isLinux() && ! lc.isWindows9x()               


                

        }

       
  }
