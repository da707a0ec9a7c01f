/*
 * Hosts the real applet in a frame as a browser would, starts it, and compares screen captures of
 * its area while it runs and after stop.
 */
package part2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Robot;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.Test;

public class AnimatorAppletTest {
	private Robot robot;
	private Rectangle area;

	@Test
	public void helloMovesUntilStop() throws Exception {
		AnimatorApplet applet = new AnimatorApplet();
		JFrame jf = new JFrame("AnimatorApplet");
		jf.add(applet);
		jf.setSize(400, 300);
		jf.setVisible(true);
		try {
			robot = new Robot();
			robot.waitForIdle();
			applet.init();
			applet.start();
			area = new Rectangle(applet.getLocationOnScreen(), applet.getSize());
			int[] first = capture(500), second = capture(300);
			assertTrue("the word is drawn", isDrawn(first) && isDrawn(second));
			assertFalse("the word moves", Arrays.equals(first, second));

			applet.stop();
			Thread.sleep(300);
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
				for (StackTraceElement e : stack)
					assertFalse("the worker thread ends",
							e.getClassName().equals("part2.AnimatorApplet") && e.getMethodName().equals("run"));
			assertArrayEquals("nothing moves after stop", capture(0), capture(300));
		} finally {
			applet.stop();
			jf.dispose();
		}
	}

	private int[] capture(long afterMillis) throws InterruptedException {
		Thread.sleep(afterMillis);
		return robot.createScreenCapture(area).getRGB(0, 0, area.width, area.height, null, 0, area.width);
	}

	// The word is black drawn in XOR mode over a light background, so it shows as dark pixels.
	private static boolean isDrawn(int[] pixels) {
		for (int p : pixels)
			if ((p & 0xff) < 0x40)
				return true;
		return false;
	}
}
