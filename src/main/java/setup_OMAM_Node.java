import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import tools.install.engines.Inimodifier;

class setup_OMAM_Node extends setup_App
 {

      /**
       * The "sa" sil label is shared with the IWS and JRE items.
       */
      public setup_OMAM_Node(setupClass lc, Inimodifier ini)
        {
        infPath = "[OMAM]";
        checkForSliceInstall(lc, ini);
        label = "OMAM";
        runTime = 200;
        MsgTable = "rbs_omam";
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

        /**
         * appRunNT is read as "jar|class". A missing part becomes "" instead of throwing, and
         * tokens after the second are ignored.
         */
        public void installOMAM(setupClass lc)
        {
        // parse appRunNT to get jar file and classname values
        StringTokenizer tokenString = new StringTokenizer(appRunNT, "|");

        String omJarName;

        try
         {
         omJarName  = tokenString.nextToken();
         }
         catch (NoSuchElementException e)
        {
        omJarName  = "";
        }       


        String omClassName;

        try
         {
         omClassName  = tokenString.nextToken();
         }
         catch (NoSuchElementException e)
        {
        omClassName  = "";
        }       


        // get the jar file full path name
        String eominstJarFile = lc.AutryCD + Path + "/" + omJarName;

        // create a new JavaInstaller for this application
        // and pass it the jar file and classname
        JavaInstaller eoApp =  new JavaInstaller("file:///" + eominstJarFile, omClassName);

        // call the install command passing the path on cdrom, the destination path, the uninstall path and the server id
         eoApp.install(lc.AutryCD + Path, lc.AutryDrive + lc.AutryPath, lc.AutryDrive + lc.AutryPath + "/uninstall", lc.AutryServerIDStr);

        System.out.println("In install OMAM");
      }


       public void unInstall()
      {
       uninstallJavaApp();
      }


}
