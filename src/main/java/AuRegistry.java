/*
 * Wraps an OMARegistry opened on one hive and key so that callers can only ask whether that key
 * exists.
 */
import tools.install.engines.OMARegistry;

//
// A registry key: AuRegistry(hive, key).keyExists().
//
class AuRegistry
{
    private OMARegistry registryKey;

    AuRegistry(int hive, String key)
    {
	registryKey = new OMARegistry(hive, key, null);
    }

    boolean keyExists()
    {
	return registryKey.keyExists();
    }
}
