//
// What the install did, group by group, for the status log.
//
class setupStatus
{
    static boolean disneyInLeftColumn = false;
    static boolean installingNodePieceOfDrac3 = false;
    static boolean oldInLeftColumn = false;
    static boolean luInLeftColumn = false;
    static boolean intelOMAInLeftColumn = false;
    static boolean brcmOMAInLeftColumn = false;
    static boolean installingNodePieceOfMarble = false;
    static boolean dracInLeftColumn = false;
    static boolean nodeIhvInLeftColumn = false;
}
