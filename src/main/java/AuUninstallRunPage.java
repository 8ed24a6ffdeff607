/*
 * Runs the uninstalls while the page is being built. For each item marked on the selection page,
 * it calls that item's uninstall and adds a label with the item's name and a success or failure
 * text chosen by uninstallResult. Next then ends the program.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

//
// Uninstalls every item chosen for it and shows one result line per item.
//
class AuUninstallRunPage extends setupPage1
{
    AuUninstallRunPage(setupClass s)
    {
	super(s);
	CenterTop_Welcome.setText(getString("rbs_uninstallresults"));
	// The uninstalls have already run by the time the page shows, so there is nothing to go back
	// to.
	BottomCenter_Back.setEnabled(false);
	BottomCenter_Cancel.setVisible(false);

	JPanel results = new JPanel(new GridLayout(0, 1));
	setup_App[] items = s.uninstallItems();
	for (int i = 0; i < items.length; i++) {
	    if (!items[i].isUninstallSelected()) {
		continue;
	    }
	    // The storage node takes a different unInstall overload that needs the program, its volume
	    // selection as "1" or "0", and a response file path under the install directory.
	    if (items[i] == s.nodeMarble_Instance) {
		s.nodeMarble_Instance.unInstall(s, s.nodeMarble_Instance.getMarbleVMSelection() ? "1" : "0",
						s.AutryDrive + s.AutryPath + s.fileSeparator + "uninst.iss");
	    }
	    else {
		items[i].unInstall();
	    }
	    // Only an uninstallResult of 0 counts as success. Any other value, such as the -1 set when
	    // the command cannot run, shows the failure text.
	    results.add(new JLabel(items[i].m_sTreeDisplay + ": "
			+ getString(items[i].uninstallResult == 0 ? "rbs_uninstallok" : "rbs_uninstallfailed")));
	}
	Center.add(results, BorderLayout.NORTH);

	BottomCenter_Next.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent e) {
	    System.exit(0);
	    }
	});
    }
}
