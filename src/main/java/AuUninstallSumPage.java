/*
 * Shows the uninstall summary page, built on setupPage1, which lists in a tree each component
 * whose uninstall flag is set on the shared Autry objects. The constructor adjusts the inherited
 * panels and the welcome label, then calls TreeBuild to fill a root node before wrapping it in a
 * JTree. It then wires the Back and Next buttons to their handlers. Back switches to page 9000,
 * and Next switches to page 12000 only after the user confirms in a Yes/No dialog.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

//
// Define the uninstall summary page
//
public class AuUninstallSumPage extends setupPage1
{

    //
    // AuUninstallSumPage()
    // This is the class constructor.
    //
    public AuUninstallSumPage(setupClass s)
    {
        super(s);

	//
	// If we are uninstalling from Add/Remove then disable all of
	// the top panel buttons.
	//
	if (s.uninstallingFromAddRemove) {
	    TopCenter_Qig.setEnabled( false );
	    TopCenter_Setup.setEnabled( false );
	    TopCenter_Info.setEnabled( false );
	}

	// hide the left panel
	Left.setVisible(false);

	// hide the cancel button
	BottomCenter_Cancel.setVisible(false);

	// Setup the welcome string
        if (!(s.isLinux())) {
            // On Linux, or when the language code is zh or ja in any letter case, the welcome
            // label keeps its existing font and only its text changes.
            if (!(s.Autrylang.equalsIgnoreCase("zh")) &&
                !(s.Autrylang.equalsIgnoreCase("ja"))) {
                CenterTop_Welcome.setFont(new Font("Arial", Font.BOLD, 16) );
            }
        }
	CenterTop_Welcome.setText(getString("rbs_uninstalltreesummary"));

	//
	// Setup the tree information and register the nodes.
	//
	DefaultMutableTreeNode top = new DefaultMutableTreeNode( getString("rbs_treeuninstall") );
	// The nodes are filled in before the JTree is built, so the tree's model sees every child
	// without any change notifications.
	TreeBuild(top);
	JTree tree = new JTree(top);
	// Row indexes count visible rows, with the root at row 0. With both groups present, row 1 is
	// the first group and row 2 is the second. Expanding row 2 first keeps it at index 2.
	// Expanding row 1 first would push the second group down, so row 2 would become a child of the
	// first group.
	tree.expandRow(2);
	tree.expandRow(1);
	// A node toggles only after 100 clicks, so ordinary double-clicks leave the expanded view as
	// it is.
	tree.setToggleClickCount(100);
	JScrollPane scrollPane = new JScrollPane(tree);
	Center.add(scrollPane, BorderLayout.CENTER);

	//////////////////////////////////////////////////////////////////
	// Add all action lister for all our button objects
	//////////////////////////////////////////////////////////////////
	BottomCenter_Back.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent e) {
	    BottomCenter_Back_actionPerformed(e);
	    }
	});
	BottomCenter_Next.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent e) {
	    BottomCenter_Next_actionPerformed(e);
	    }
	});

    } // AuUninstallSumPage()



    //
    // TreeBuild(DefaultMutableTreeNode top)
    // Build the tree
    //
    void TreeBuild(DefaultMutableTreeNode top)
    {
        // Selected items under the first ten flags go into omas, and the last two go into
        // setup_stationPcat. A group node is attached to top only if at least one of its items is
        // selected.
        DefaultMutableTreeNode omas = new DefaultMutableTreeNode( getString("rbs_treemnode") );
	DefaultMutableTreeNode nodeOMA_Instance = new DefaultMutableTreeNode( getString("rbs_treemnoma") );
	DefaultMutableTreeNode nodeMarble_Instance = new DefaultMutableTreeNode( getString("rbs_treemnmarble") );
	DefaultMutableTreeNode stationOld_Instance = new DefaultMutableTreeNode( getString("rbs_treemgmtold") );
	DefaultMutableTreeNode nodeLocalUpdate_Instance = new DefaultMutableTreeNode( getString("rbs_treemgmtLocal") );
	DefaultMutableTreeNode nodeIntelOMA_Instance = new DefaultMutableTreeNode( getString("rbs_treeinteloma") );
	DefaultMutableTreeNode nodeBroadcomOMA_Instance = new DefaultMutableTreeNode( getString("rbs_treebroadcomoma") );
	DefaultMutableTreeNode nodeDrac3_Instance = new DefaultMutableTreeNode( getString("rbs_treemgmtRemote") );
	DefaultMutableTreeNode auNetstartNode = new DefaultMutableTreeNode(
	    getString("rbs_treemnodenet"));
        DefaultMutableTreeNode setup_stationPcat = new DefaultMutableTreeNode( getString("rbs_treemgmt") );
	DefaultMutableTreeNode setup_stationDrac3 = new DefaultMutableTreeNode( getString("rbs_treemgmtdrac3") );
	DefaultMutableTreeNode auNetstartStation = new DefaultMutableTreeNode(
	    getString("rbs_treemgmtnet"));

	// Re-adding omas to top on every match is harmless, because DefaultMutableTreeNode.add on a
	// node that already has this parent moves it to the end rather than duplicating it. omas
	// therefore stays a single child that comes before setup_stationPcat. If no flag is set, the
	// root has no children.
	if (Autry.nodeOMA_Instance.isUninstallSelected()) {
	    omas.add(nodeOMA_Instance);
	    top.add(omas);
	}
	if (Autry.nodeMarble_Instance.isUninstallSelected()) {
	    omas.add(nodeMarble_Instance);
	    top.add(omas);
	}
	if (Autry.stationOld_Instance.isUninstallSelected()) {
	    omas.add(stationOld_Instance);
	    top.add(omas);
	}
	if (Autry.nodeLocalUpdate_Instance.isUninstallSelected()) {
	    omas.add(nodeLocalUpdate_Instance);
	    top.add(omas);
	}
	if (Autry.nodeIntelOMA_Instance.isUninstallSelected()) {
	    omas.add(nodeIntelOMA_Instance);
	    top.add(omas);
	}
	if (Autry.nodeBroadcomOMA_Instance.isUninstallSelected()) {
	    omas.add(nodeBroadcomOMA_Instance);
	    top.add(omas);
	}
	if (Autry.nodeDrac3_Instance.isUninstallSelected()) {
	    omas.add(nodeDrac3_Instance);
	    top.add(omas);
	}
	if (Autry.auNetstartNode.isUninstallSelected()) {
	    omas.add(auNetstartNode);
	    top.add(omas);
	}
	if (Autry.auNetstartStation.isUninstallSelected()) {
	    setup_stationPcat.add(auNetstartStation);
	    top.add(setup_stationPcat);
	}
	if (Autry.stationDrac3_Instance.isUninstallSelected()) {
	    setup_stationPcat.add(setup_stationDrac3);
	    top.add(setup_stationPcat);
        }
        // Repaint everything
        this.repaint();
    }


    //
    // BottomCenter_Back_actionPerformed(ActionEvent e)
    // Process the Back button action
    //
    void BottomCenter_Back_actionPerformed(ActionEvent e)
    {
        // Go back to the setup pane
        Autry.Page(9000);
    }
 

    //
    // BottomCenter_Next_actionPerformed(ActionEvent e)
    // Process the Next button action
    //
    void BottomCenter_Next_actionPerformed(ActionEvent e)
    {
	 // ask user if he wants to continue
	 Object[] options = {getString("Yes"),getString("No")};
	 // showOptionDialog returns the index of the chosen option, so 0 means Yes. A No click returns
	 // 1 and closing the dialog returns -1, and both leave the user on this page.
	 if (JOptionPane.showOptionDialog(setupClass.autryFrame,
		getString("rbs_uninstalltreeend"),
		getString("rbs_conuninst"),
		JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,    	// no custom icon
                options,   	// the titles of buttons
                options[0]) == 0) {	// default button title

        	Autry.Page(12000);
	 
	 }
    }

}
