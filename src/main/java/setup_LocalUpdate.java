import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import tools.install.engines.Inimodifier;

/**
 * Local update item. It installs straight into the install root, not a subdirectory.
 */
class setup_LocalUpdate extends setup_App
                   {
                  
		       public setup_LocalUpdate(setupClass lc, Inimodifier ini)
		       {
                       infPath = "[LOCALUPDATE]";
                       checkForSliceInstall(lc, ini);
                       label = "LU";
                       // Path is assigned before the CD and system lookups run.
                       Path = "/localupdate";
                       dependWarning = 0;

                       runTime = 100;
                       MsgTable = "rbs_omlu";

                        m_strLabelInSil = "ups";


                       m_sTreeDisplay = lc.getString("rbs_treemgmtLocal");
   getAppInfoOnCD(lc, ini);
       getAppInfoOnSystem(lc);
                        

		       getInfoFromSilFile(lc);
                       }

		       /**
		        * appRunNT is read as "jar|class". A missing part becomes "" instead of throwing,
		        * and tokens after the second are ignored.
		        */
		       public void install(setupClass lc)
		       {                            
		       // parse appRunNT to get jar file and classname values
		      StringTokenizer tokenString = new StringTokenizer(appRunNT, "|");

                        String luJarName;

			try
		         {
		         luJarName  = tokenString.nextToken();
     		         }
     		         catch (NoSuchElementException e)
		         {
		         luJarName  = "";
		         }       


                        String luClassName;

			try
		         {
		         luClassName  = tokenString.nextToken();
     		         }
     		         catch (NoSuchElementException e)
		         {
		         luClassName  = "";
		         }       


		       // get the jar file full path name
		       String luinstJarFile = lc.AutryCD + Path + "/" + luJarName;

		       // create a new JavaInstaller for this application
		       // and pass it the jar file and classname
		       JavaInstaller luApp = new JavaInstaller("file:///" + luinstJarFile, luClassName);
		     
		       // call the install command passing the path on cdrom, the destination path, the uninstall path and the server id
		      luApp.install(lc.AutryCD + Path, lc.AutryDrive + lc.AutryPath, lc.AutryDrive + lc.AutryPath + "/uninstall", lc.AutryServerIDStr);
		      
		      System.out.println("Installed Local Update");                
                      }


                    public void unInstall()
		     {
		      uninstallJavaApp();
		     }


                    /**
                     * This parses appRunNT the same way as install, so both rely on the
                     * "jar|class" layout. The check is run against the CD directory.
                     */
                    public void checkDependencies(setupClass lc, String options)
		      {
		    // parse appRunNT to get jar file and classname values
		       StringTokenizer tokenString = new StringTokenizer(appRunNT, "|");

                        String jarName;

			try
		         {
		         jarName  = tokenString.nextToken();
     		         }
     		         catch (NoSuchElementException e)
		         {
		         jarName  = "";
		         }       


                        String className;

			try
		         {
		         className  = tokenString.nextToken();
     		         }
     		         catch (NoSuchElementException e)
		         {
		         className  = "";
		         }       


		       // get the jar file full path name
		       String jarFile = lc.AutryCD + Path + "/" + jarName;
		        
			 JavaInstaller tstobj = new JavaInstaller("file:///" + jarFile, className );                         
                        
			tstobj.checkDependencies(options, lc.AutryCD + Path);
		 
 		      }

                    }
