import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import tools.install.engines.Inimodifier;

class setup_IWS_Node extends setup_App
                   {
                   public String IWSPath;
                   public boolean WebServerUponReboot = true;


                    /**
                     * The "sa" sil label is shared with the JRE and OMAM items.
                     */
                    public setup_IWS_Node(setupClass lc, Inimodifier ini)
                       {
                       infPath = "[IWS]";
                       checkForSliceInstall(lc, ini);
                       label = "IWS";
                       IWSPath = "iws";
                       runTime = 40;
                       MsgTable = "rbs_iws";
                       dependWarning = 0;

                       WebServerUponReboot = true;

                       m_strLabelInSil = "sa";
    getAppInfoOnCD(lc, ini);
       getAppInfoOnSystem(lc);
                        
                        getInfoFromSilFile(lc);
                       }

		       /**
		        * The result is always 0, whatever the caller wants.
		        */
		       public void setSelected() 
		       {
     			  isIncluded = 0;		// check or uncheck the item but this installer
                                          // requires it to be checked
		       }








                    /**
                     * appRunNT is read as "jar|class". A missing part becomes "" instead of
                     * throwing, so a malformed entry reaches JavaInstaller with an empty jar or
                     * class name. Extra tokens after the second are ignored.
                     */
                    public void installIWS(setupClass lc)
		       {
		       // parse appRunNT to get jar file and classname values
		       StringTokenizer tokenString = new StringTokenizer(appRunNT, "|");

                        String iwsJarName;

			try
		         {
		         iwsJarName  = tokenString.nextToken();
     		         }
     		         catch (NoSuchElementException e)
		         {
		         iwsJarName  = "";
		         }       


                        String iwsClassName;

			try
		         {
		         iwsClassName  = tokenString.nextToken();
     		         }
     		         catch (NoSuchElementException e)
		         {
		         iwsClassName  = "";
		         }       


		       // get the jar file full path name
		       String iwsjarFile = lc.AutryCD + Path + "/" + iwsJarName;

		       // create a new JavaInstaller for this application
		       // and pass it the jar file and classname
		       JavaInstaller javaApp = new JavaInstaller("file:///" + iwsjarFile, iwsClassName);


		        // configure(1) is called only when WebServerUponReboot is false. The default true
		        // skips configure entirely.
		        if (!WebServerUponReboot) 
			  { javaApp.configure(1); }

		       // call the install command passing the path on cdrom, the destination path, the uninstall path and the server id
		       javaApp.install(lc.AutryCD + Path, lc.AutryDrive + lc.AutryPath + "/" + IWSPath, lc.AutryDrive + lc.AutryPath + "/uninstall", lc.AutryServerIDStr);

		       System.out.println("===========================================");
                       System.out.println("finished installing installIWS");
		       System.out.println("===========================================");
                      }


                    public void unInstall()
		      {
                       uninstallJavaApp();
		      }

                    /**
                     * This parses appRunNT exactly as installIWS does, so both rely on the same
                     * "jar|class" layout. The dependency check gets the CD directory, not the
                     * destination.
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

		       // create a new JavaInstaller(JarFileName, ClassName)
		       JavaInstaller tstobj = new JavaInstaller("file:///" + jarFile, className );

		      tstobj.checkDependencies(options, lc.AutryCD + Path);
                    }



                   }
