/*
 * Appends one line to ominstal.log in the system temp directory, opening and closing the file on
 * each call.
 */
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

//
// The install log: ominstal.log in the temp directory.
//
class OminstalLog
{
    static void write(String line)
    {
	try {
	    // The true argument opens the file for appending, so lines from earlier calls stay.
	    FileWriter out = new FileWriter(new File(System.getProperty("java.io.tmpdir"), "ominstal.log"), true);
	    out.write(line + System.getProperty("line.separator"));
	    out.close();
	}
	catch (IOException e) {
	    System.out.println("OminstalLog: " + e);
	}
    }
}
