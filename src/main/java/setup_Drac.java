//
// The common base of the DRAC items.
//
class setup_Drac extends setup_App
{
}
