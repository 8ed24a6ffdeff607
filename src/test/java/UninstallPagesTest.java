/*
 * Drives the uninstall pages through Swing as a user would: clicking items, going Next and Back,
 * and answering the summary page's question dialog. Each page is the content pane of
 * setupClass.autryFrame, and buttons are found by their text anywhere inside it. One test checks
 * how the summary tree groups the chosen items. The other checks that nothing is removed when the
 * question is answered No. It also checks that Yes removes an installed file and runs the
 * registry's uninstall command.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

// Runs under a display (Xvfb in .ci/run).
class UninstallPagesTest extends SetupTest
{
    /**
     * The search is depth-first over the whole component tree; a match is still searched inside,
     * so nested components of the same type are all found.
     */
    static <T extends Component> List<T> all(Container in, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        for (Component c : in.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    static void click(Container in, String text) throws Exception
    {
        for (final AbstractButton b : all(in, AbstractButton.class)) {
            // Only a showing button counts, so a button with the same text that is not on screen
            // is skipped.
            if (b.getText().equals(text) && b.isShowing()) {
                // doClick runs on the event thread and invokeAndWait waits for it, so the page
                // change the click causes is done when click returns.
                SwingUtilities.invokeAndWait(new Runnable() { public void run() { b.doClick(); } });
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static Container page()
    {
        return setupClass.autryFrame.getContentPane();
    }

    // clicks Next on the summary page and answers its question
    static void nextAnswering(final String answer) throws Exception
    {
        // Polls up to 200 times at 50 ms, about 10 seconds, for a showing dialog and clicks the
        // answer in it; if none appears the thread just ends, and an exception here stays in this
        // thread rather than failing the test.
        Thread answering = new Thread() {
            public void run() {
                try {
                    for (int i = 0; i < 200; i++) {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing()) {
                                click((JDialog) w, answer);
                                return;
                            }
                        }
                        Thread.sleep(50);
                    }
                }
                catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        // The thread is started before the click so the dialog gets answered even while the click
        // is still waiting on it; join then waits for the answer.
        answering.start();
        click(page(), "Next >");
        answering.join();
    }

    @Test
    void summaryTreeGroupsTheChosenItems() throws Exception
    {
        setupClass s = program("", "-uninstall");
        s.Page(9000);
        // Items are chosen in an order other than the tree's, so the rows checked below show that
        // the summary regroups them.
        for (String item : new String[] { "Network Start Console", "Update Service", "Server Administrator", "Remote Access Console" }) {
            click(page(), item);
        }
        click(page(), "Next >");

        AuUninstallSumPage summary = (AuUninstallSumPage) page();
        assertFalse(summary.TopCenter_Setup.isEnabled());
        JTree tree = all(summary, JTree.class).get(0);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < tree.getRowCount(); i++) {
            rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
        }
        // Every row is compared, so the tree must be shown fully expanded with one group node
        // before its items.
        assertEquals(Arrays.asList("Components to uninstall", "Managed System", "Server Administrator", "Update Service",
                                   "Management Station", "Network Start Console", "Remote Access Console"), rows);
    }

    @Test
    void chosenItemsAreUninstalledAfterTheSummaryIsConfirmed() throws Exception
    {
        Path ran = tmp.resolve("ran");
        // The Diagnostics uninstall command touches the file ran, so its existence afterwards
        // proves the command was run.
        setupClass s = program("[" + UNINSTALL + "Diagnostics]\nUninstallString=touch " + ran + "\n");
        // The JRE is installed first so the uninstall has a real file to remove.
        s.nodeOMA_Instance.JRE_Node.installJRE(s);
        Path installed = tmp.resolve("root/jre/runtime.txt");
        assertTrue(Files.exists(installed));

        s.Page(9000);
        click(page(), "Server Administrator");
        click(page(), "Diagnostic Service");
        click(page(), "Next >");
        // Going back and forward again must keep the selection, since both chosen items are
        // reported removed at the end.
        click(page(), "< Back");
        assertTrue(page() instanceof AuUninstallSelPage);
        click(page(), "Next >");
        // Answering No must leave the summary page showing and the installed file in place.
        nextAnswering("No");
        assertTrue(page() instanceof AuUninstallSumPage);
        assertTrue(Files.exists(installed));

        nextAnswering("Yes");
        assertTrue(page() instanceof AuUninstallRunPage);
        assertFalse(Files.exists(installed));
        assertTrue(Files.exists(ran));
        List<String> results = new ArrayList<String>();
        for (JLabel line : all(page(), JLabel.class)) {
            results.add(line.getText());
        }
        assertTrue(results.containsAll(Arrays.asList("Server Administrator: removed", "Diagnostic Service: removed")), results.toString());
        // Besides the two result lines, the run page holds exactly one more label.
        assertEquals(3, results.size());
    }
}
