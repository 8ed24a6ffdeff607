import tools.install.engines.Inimodifier;

/**
 * This class is an App data holder for Broadcom OMA application
 */
class BroadComAgent extends setup_App 
{

   /**
    * Setup Broadcom OMA Command and install details
    * @param master reference object
    */
   BroadComAgent(setupClass master, Inimodifier secondarySilent) {

      m_sTreeDisplay = master.getString("rbs_ihvmnodechk_brcm");

      // inf path to be used by master
      infPath = "[BRCM Agent]";

      dependWarning = 2;
      label = "[BRCM Agent]";
      MsgTable = "rbs_brcm";
      runTime = 80;
	  m_strLabelInSil = "brcm";

      // All fields above are assigned before these three lookups run, so the lookups see these
      // values.
      getAppInfoOnCD(master, secondarySilent);
      getAppInfoOnSystem(master);
      getInfoFromSilFile(master);
 
   }
}
