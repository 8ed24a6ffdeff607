/*
 * Gives each test a fresh temporary folder holding its registry file and install root, and resets
 * shared static state around it. Before each test, clearStatus sets the static setupStatus column
 * flags back to false, because they outlive a test. After each test, restoreOs puts back the
 * os.name the JVM started with. programOn writes the registry text, points registry.file at it and
 * builds setupClass from the media path, the install root and any options.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// Starts the program as its main does, on a registry file and an install root of the test's own.
abstract class SetupTest
{
    /**
     * Captured when the class loads, before any test overrides the property.
     */
    static final String OS = System.getProperty("os.name");
    static final String UNINSTALL = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\";

    // The JDK reads os.name once, when the first process starts: start one before a test names another OS.
    static
    {
        try {
            new ProcessBuilder("true").start().waitFor();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @TempDir
    Path tmp;

    @BeforeEach
    void clearStatus()
    {
        setupStatus.disneyInLeftColumn = false;
        setupStatus.installingNodePieceOfDrac3 = false;
        setupStatus.oldInLeftColumn = false;
        setupStatus.luInLeftColumn = false;
        setupStatus.intelOMAInLeftColumn = false;
        setupStatus.brcmOMAInLeftColumn = false;
        setupStatus.installingNodePieceOfMarble = false;
        setupStatus.dracInLeftColumn = false;
        setupStatus.nodeIhvInLeftColumn = false;
    }

    @AfterEach
    void restoreOs()
    {
        System.setProperty("os.name", OS);
    }

    setupClass program(String registry, String... options) throws IOException
    {
        return programOn("target/media", registry, options);
    }

    setupClass programOn(String media, String registry, String... options) throws IOException
    {
        // OMARegistry reads registry.file when it is constructed, so the property has to be set
        // before setupClass is built.
        System.setProperty("registry.file", write("registry.ini", registry));
        // Media comes first and the install root second, then the options, e.g. target/media,
        // <tmp>/root, -silent, target/media/sample.sil.
        List<String> args = new ArrayList<String>(Arrays.asList(media, tmp.resolve("root").toString()));
        args.addAll(Arrays.asList(options));
        return new setupClass(args.toArray(new String[0]));
    }

    String write(String name, String text) throws IOException
    {
        Path file = tmp.resolve(name);
        // Missing parent folders are created, so a name like root/omdb.properties works in a fresh
        // folder.
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes());
        return file.toString();
    }
}
