//
// Collects the error messages of an install.
//
class AuErrLog
{
    StringBuffer messages = new StringBuffer();

    void addErrorMessage(String message)
    {
	messages.append(message);
    }
}
