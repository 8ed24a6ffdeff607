/*
 * Lays out the frame shared by every page. It has a top bar of three buttons, a fixed-width left
 * panel, a centre with the welcome label above a Center panel, and Back, Next and Cancel at the
 * bottom. Subclasses set the label text, fill Center and attach Next's listener. This base already
 * wires Setup to page 9000 and Cancel to exit.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

//
// The base of every page: the top bar, the left panel, the centre with its welcome line, and the
// Back, Next and Cancel buttons.
//
class setupPage1 extends JPanel
{
    setupClass Autry;

    JButton TopCenter_Qig;
    JButton TopCenter_Setup;
    JButton TopCenter_Info;
    JPanel Left = new JPanel();
    JLabel CenterTop_Welcome = new JLabel();
    JPanel Center = new JPanel(new BorderLayout());
    JButton BottomCenter_Back;
    JButton BottomCenter_Next;
    JButton BottomCenter_Cancel;


    /**
     * Every field is ready when super returns, so a subclass constructor can use the buttons and
     * panels straight away.
     */
    setupPage1(setupClass s)
    {
	super(new BorderLayout());
	// Autry must be set before the buttons are made, because getString looks strings up through
	// it.
	Autry = s;

	TopCenter_Qig = new JButton(getString("rbs_qig"));
	TopCenter_Setup = new JButton(getString("rbs_setup"));
	TopCenter_Info = new JButton(getString("rbs_info"));
	// the quick install guide and the information have no page here
	TopCenter_Qig.setEnabled(false);
	TopCenter_Info.setEnabled(false);
	JPanel top = new JPanel(new FlowLayout(FlowLayout.CENTER));
	top.add(TopCenter_Qig);
	top.add(TopCenter_Setup);
	top.add(TopCenter_Info);
	add(top, BorderLayout.NORTH);

	// A height of 0 lets BorderLayout stretch the panel vertically while it keeps its 120-pixel
	// width.
	Left.setPreferredSize(new Dimension(120, 0));
	add(Left, BorderLayout.WEST);

	JPanel middle = new JPanel(new BorderLayout());
	middle.add(CenterTop_Welcome, BorderLayout.NORTH);
	middle.add(Center, BorderLayout.CENTER);
	add(middle, BorderLayout.CENTER);

	BottomCenter_Back = new JButton(getString("rbs_back"));
	BottomCenter_Next = new JButton(getString("rbs_next"));
	BottomCenter_Cancel = new JButton(getString("rbs_cancel"));
	JPanel bottom = new JPanel(new FlowLayout(FlowLayout.CENTER));
	bottom.add(BottomCenter_Back);
	bottom.add(BottomCenter_Next);
	bottom.add(BottomCenter_Cancel);
	add(bottom, BorderLayout.SOUTH);

	TopCenter_Setup.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent e) {
	    Autry.Page(9000);
	    }
	});
	BottomCenter_Cancel.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent e) {
	    System.exit(0);
	    }
	});
    }


    /**
     * The lookup goes through the program's setupStrings bundle, so every page shares one set of
     * strings.
     */
    String getString(String key)
    {
	return Autry.getString(key);
    }
}
