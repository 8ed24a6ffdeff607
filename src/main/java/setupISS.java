import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

//
// The response files of the silent uninstalls.
//
class setupISS
{
    setupISS(setupClass lc)
    {
    }

    //
    // copyISSFile(String source, String target, String keys)
    // Copies the response file, appending the keys if there are any.
    //
    void copyISSFile(String source, String target, String keys)
    {
	try {
	    FileOutputStream out = new FileOutputStream(target);
	    out.write(Files.readAllBytes(Paths.get(source)));
	    out.write(keys.getBytes());
	    out.close();
	}
	catch (IOException e) {
	    System.out.println("setupISS: cannot copy " + source + " to " + target + ": " + e);
	}
    }
}
