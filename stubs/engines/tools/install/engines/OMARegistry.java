/*
 * Stand-in for the install engine library's registry access (tools.install.engines.OMARegistry),
 * which is not available. The registry is the INI-style file that -Dregistry.file names: a
 * "[key path]" line per key, then its "name=value" lines. No file means an empty registry. The
 * hive is not part of the file.
 */
package tools.install.engines;

public class OMARegistry
{
    private Inimodifier registry = new Inimodifier(System.getProperty("registry.file", ""));
    private String key;

    public OMARegistry(int hive, String key, Object access)
    {
        this.key = "[" + key + "]";
    }

    public boolean keyExists()
    {
        return registry.sectionExists(key);
    }

    /** Throws when the key or the value is absent. */
    public String getStringValue(String name) throws Exception
    {
        String value = registry.getValue(key, name);
        if (value == null) {
            throw new Exception("registry value not found: " + key + " " + name);
        }
        return value;
    }
}
