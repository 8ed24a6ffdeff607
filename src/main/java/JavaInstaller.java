import java.net.URL;
import java.net.URLClassLoader;

//
// Runs a component installer that ships in a jar on the media: the component class is loaded by a
// class loader of its own, and each call goes to the component's method of the same name. A failure
// is printed and written to OminstalLog, not thrown.
//
class JavaInstaller
{
    private Object component;
    private String className;

    JavaInstaller(String jarUrl, String className)
    {
	this.className = className;
	try {
	    URLClassLoader loader = new URLClassLoader(new URL[] { new URL(jarUrl) });
	    component = loader.loadClass(className).newInstance();
	}
	catch (Exception e) {
	    fail("cannot load " + className + " from " + jarUrl + ": " + e);
	}
    }

    void configure(int mode)
    {
	call("configure", new Class[] { int.class }, new Object[] { mode });
    }

    boolean install(String source, String dest, String uninstallPath, String serverId)
    {
	return call("install", new Class[] { String.class, String.class, String.class, String.class },
		    new Object[] { source, dest, uninstallPath, serverId });
    }

    boolean checkDependencies(String options, String source)
    {
	return call("checkDependencies", new Class[] { String.class, String.class }, new Object[] { options, source });
    }

    boolean uninstall(String uninstallPath)
    {
	return call("uninstall", new Class[] { String.class }, new Object[] { uninstallPath });
    }

    // true when the component's method ran and did not answer false
    private boolean call(String method, Class[] types, Object[] args)
    {
	if (component == null) {
	    return false;
	}
	try {
	    Object result = component.getClass().getMethod(method, types).invoke(component, args);
	    if (!Boolean.FALSE.equals(result)) {
		return true;
	    }
	    fail(className + "." + method + " failed");
	}
	catch (Exception e) {
	    fail(className + "." + method + ": " + e);
	}
	return false;
    }

    private void fail(String message)
    {
	System.out.println("JavaInstaller: " + message);
	OminstalLog.write("JavaInstaller: " + message);
    }
}
