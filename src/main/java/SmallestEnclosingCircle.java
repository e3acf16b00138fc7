/*
 * Hosts a MyPanel under a menu bar, either as an applet or, through main, inside a window. The
 * bar's text field sets how many random circles the panel shows; entering a number regenerates
 * them and repaints. The Exit item exists only outside an applet, so main clears isApplet before
 * calling init.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

public class SmallestEnclosingCircle extends JApplet implements ActionListener{

	private static final long serialVersionUID = 1L;
	/**
	 * Read by init to decide whether to add the Exit item.
	 */
	static boolean isApplet=true;
	
	private JMenuBar mb;
	JMenu m1;
	JMenuItem it1;
	JTextField tf;

	
	MyPanel panel;

	public void init() {
		mb = new JMenuBar();
		
		m1 = new JMenu("Smallest Enclosing Circles");
		
		if (!isApplet){
			it1 = new JMenuItem("Exit");
			it1.addActionListener(this);
			m1.add(it1);
		}
		
		mb.add(m1);
		mb.add(Box.createRigidArea(new Dimension(20,1)));
		
		tf=new JTextField();
		tf.setMaximumSize(new Dimension(20,20));
		tf.addActionListener(this);
		mb.add(Box.createRigidArea(new Dimension(20,1)));

        mb.add("East",new JLabel("N: "));
        mb.add("East",tf);

        
        
        add("North", mb);

        panel=new MyPanel();
		add(panel);

		// The panel starts with five circles, matching the field's initial text.
		panel.randomInstance(5);
		tf.setText("5");
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(tf)){
			int n=Integer.parseInt(tf.getText());
			// Counts below 3 become 3 because paint reads the first three circles; text that is
			// not an integer makes parseInt throw before the circles change.
			if (n<3) n=3;
			panel.randomInstance(n);
		}
		// In applet mode it1 is null, so this branch is not taken there.
		if (e.getSource().equals(it1)) {
			System.exit(0);
		}
        panel.repaint();
	}
	
	public static void main(String[] args) {
		JApplet applet;
		JFrame frame;

		isApplet=false;
		applet=new SmallestEnclosingCircle();
		applet.setPreferredSize(new Dimension(500,500));

		// Called directly here, since no applet container runs init.
		applet.init();

		frame=new JFrame("SmallestEnclosingCircle");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		frame.setLayout(new BorderLayout());
		frame.add(applet,"Center");
		frame.setPreferredSize(new Dimension(500,500));
		
		frame.pack();
		frame.setVisible(true);	
	}
}
