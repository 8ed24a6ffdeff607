/*
 * Stand-in for the component installers that ship on the media (javainst.jar), which are not
 * available. The build puts it only into the jars of the sample media under target/media, never on
 * the program's class path, so that JavaInstaller loads it from the jar. A component is the folder
 * that holds its jar: install copies that folder's files (not jars and not the "components" list)
 * to the destination, lists them in <uninstallPath>/<folder>.list and records one result line
 * "<name>.installationresult=pass|fail" per name of the "components" list in the omdb.properties
 * beside uninstallPath; uninstall deletes what the list names.
 */
package tools.install;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class JavaInstall
{
    int mode;

    public void configure(int mode)
    {
        this.mode = mode;
    }

    public boolean install(String src, String dest, String uninstallPath, String serverId)
    {
        boolean ok = true;
        StringBuilder installed = new StringBuilder();
        File[] files = new File(src).listFiles();
        new File(dest).mkdirs();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName();
            if (files[i].isFile() && !name.endsWith(".jar") && !name.equals("components")) {
                File target = new File(dest, name);
                try {
                    Files.copy(files[i].toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    installed.append(target.getPath()).append("\n");
                }
                catch (IOException e) {
                    System.out.println("JavaInstall: cannot copy " + files[i] + ": " + e);
                    ok = false;
                }
            }
        }
        StringBuilder results = new StringBuilder();
        for (String component : readLines(new File(src, "components"))) {
            results.append(component).append(".installationresult=").append(ok ? "pass" : "fail").append("\n");
        }
        new File(uninstallPath).mkdirs();
        return write(listFile(uninstallPath), installed.toString(), false)
            && write(new File(new File(uninstallPath).getAbsoluteFile().getParentFile(), "omdb.properties"), results.toString(), true)
            && ok;
    }

    public boolean checkDependencies(String options, String src)
    {
        return new File(src, "components").isFile();
    }

    /** Nothing listed is nothing to remove. */
    public boolean uninstall(String uninstallPath)
    {
        File list = listFile(uninstallPath);
        boolean ok = true;
        for (String name : readLines(list)) {
            ok &= new File(name).delete();
        }
        list.delete();
        return ok;
    }

    private File listFile(String uninstallPath)
    {
        File jar = new File(getClass().getProtectionDomain().getCodeSource().getLocation().getPath());
        return new File(uninstallPath, jar.getParentFile().getName() + ".list");
    }

    private static List<String> readLines(File file)
    {
        try {
            return Files.readAllLines(file.toPath());
        }
        catch (IOException e) {
            return new ArrayList<String>();
        }
    }

    private static boolean write(File file, String text, boolean append)
    {
        try {
            FileWriter out = new FileWriter(file, append);
            out.write(text);
            out.close();
            return true;
        }
        catch (IOException e) {
            System.out.println("JavaInstall: cannot write " + file + ": " + e);
            return false;
        }
    }
}
