/*
 * Builds the uninstall selection page, with one check box per uninstallable item, each starting
 * from the item's uninstall selection. Every click writes the box's state back to the item, which
 * the run page reads later. Next moves on to page 11000.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

//
// The setup pane: one check box per item that can be uninstalled.
//
class AuUninstallSelPage extends setupPage1
{
    AuUninstallSelPage(setupClass s)
    {
	super(s);
	CenterTop_Welcome.setText(getString("rbs_uninstallselect"));
	BottomCenter_Back.setEnabled(false);

	JPanel boxes = new JPanel(new GridLayout(0, 1));
	final setup_App[] items = s.uninstallItems();
	for (int i = 0; i < items.length; i++) {
	    // Copying the item and box into final locals lets each listener update only its own item.
	    final setup_App item = items[i];
	    final JCheckBox box = new JCheckBox(item.m_sTreeDisplay, item.isUninstallSelected());
	    box.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		item.setUninstallSelected(box.isSelected());
		}
	    });
	    boxes.add(box);
	}
	Center.add(boxes);

	BottomCenter_Next.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent e) {
	    Autry.Page(11000);
	    }
	});
    }
}
