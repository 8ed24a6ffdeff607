import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import tools.install.engines.Inimodifier;

/**
 * Installs the Java runtime under drive + path + "/jre" through JavaInstaller.
 */
class setup_JRE_Node extends setup_App
                   {
                   public String JrePath;

                   public setup_JRE_Node(setupClass lc, Inimodifier ini)
		   {
                   infPath = "[JAVA]";
                   checkForSliceInstall(lc, ini);
                   label = "Java";
                   JrePath = "jre";
                   runTime = 40;
                   MsgTable = "rbs_jre";
                   dependWarning = 0;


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







                   public void installJRE(setupClass lc)
		      {	
		   // appRunNT is overwritten with a fixed value before parsing, so whatever was read for
		   // this item is ignored. Any later checkDependencies call on this object sees the fixed
		   // value too.
		   appRunNT = "javainst.jar|tools.install.JavaInstall";
		      // parse appRunNT to get jar file and classname values
		   StringTokenizer tokenString = new StringTokenizer(appRunNT, "|");

                        System.out.println("setup_App inside installJRE appRunNT-->" + appRunNT);
                                               
                        String jreJarName;

			try
		         {
		         jreJarName  = tokenString.nextToken();
     		         }
     		         catch (NoSuchElementException e)
		         {
		         jreJarName  = "";
		         }       


                        String jreClassName;

			try
		         {
		         jreClassName  = tokenString.nextToken();
     		         }
     		         catch (NoSuchElementException e)
		         {
		         jreClassName  = "";
		         }       


		     // get the jar file full path name
		       String jreinstJarFile = lc.AutryCD + Path + "/" + jreJarName;

		      System.out.println ("Jarfile: " + jreinstJarFile);
		      System.out.println ("Classname: " + jreClassName);

		     // create a new JavaInstaller for this application
		     // and pass it the jar file and classname
		      JavaInstaller jreApp = new JavaInstaller("file:///" + jreinstJarFile, jreClassName);

		      System.out.println ("Autry.Drive: "  + lc.AutryDrive);
		      System.out.println ("Dest Path: "  + lc.AutryDrive + lc.AutryPath + "/" + JrePath);

		     // call the install command passing the path on cdrom, the destination path, the uninstall path and the server id
		      jreApp.install(lc.AutryCD + Path, lc.AutryDrive + lc.AutryPath + "/" + JrePath, lc.AutryDrive + lc.AutryPath + "/uninstall", lc.AutryServerIDStr);

		      System.out.println("===========================================");
                      System.out.println("Finished installJRE");
		      System.out.println("===========================================");

		      }


                    public void unInstall()
		    {
                       uninstallJavaApp();

		    }

		    /**
		     * This parses whatever appRunNT holds at call time: the value read for this item
		     * before installJRE, the fixed value after it. A missing part becomes "".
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
