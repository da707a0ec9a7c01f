/*
 * Stands in for the browser: shows part2.AnimatorApplet in a window, calls init and start as a page
 * does when it shows, and stop when the window is closed.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import part2.AnimatorApplet;

public class AnimatorAppletFrame {
	public static void main(String[] args) {
		final AnimatorApplet applet = new AnimatorApplet();
		JFrame jf = new JFrame("AnimatorApplet");
		jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jf.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				applet.stop();
			}
		});
		jf.add(applet);
		jf.setSize(400, 300);
		jf.setVisible(true);
		applet.init();
		applet.start();
	}
}
