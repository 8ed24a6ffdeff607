//
// The common base of the storage items.
//
class AuMarble extends setup_App
{
    boolean m_bIsInstalled = false;

    //
    // setMarbleCheckPath()
    // Points Path at the folder part of appRunNT, where the media holds the storage setup.
    //
    void setMarbleCheckPath()
    {
	int index = Math.max(appRunNT.lastIndexOf('/'), appRunNT.lastIndexOf('\\'));
	Path = appRunNT.substring(0, Math.max(index, 0));
    }
}
