/*
 * Stand-in for the install engine library's INI reader (tools.install.engines.Inimodifier), which
 * is not available. It reads "[section]" lines and the "key=value" lines below them; a missing file
 * reads as empty.
 */
package tools.install.engines;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Inimodifier
{
    private Map<String, Map<String, String>> sections = new HashMap<String, Map<String, String>>();

    public Inimodifier(String fileName)
    {
        Map<String, String> section = null;
        try {
            BufferedReader in = new BufferedReader(new FileReader(fileName));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                line = line.trim();
                int equals = line.indexOf('=');
                if (line.startsWith("[")) {
                    section = new HashMap<String, String>();
                    sections.put(line, section);
                }
                else if (section != null && equals > 0) {
                    section.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
            }
            in.close();
        }
        catch (FileNotFoundException e) {
            // a missing file reads as empty
        }
        catch (IOException e) {
            System.out.println("Inimodifier: cannot read " + fileName);
        }
    }

    /** section is given with its brackets, e.g. "[JAVA]". */
    public boolean sectionExists(String section)
    {
        return sections.containsKey(section);
    }

    /** Returns null when the section or the key is absent. */
    public String getValue(String section, String key)
    {
        Map<String, String> values = sections.get(section);
        return values == null ? null : values.get(key);
    }
}
