/*
 * Starts MyGUI through main under the X display, presses its buttons as a user sees them in the
 * "My App" window, and reads the job's reports from System.out.
 */
package reinforcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MyGUITest {
	private static final String PAGE_1 = "Printed page: 1" + System.lineSeparator();
	private PrintStream oldOut = System.out;
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Frame frame;

	@Before
	public void startApp() {
		System.setOut(new PrintStream(out, true));
		MyGUI.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f.getTitle().equals("My App"))
				frame = f;
	}

	@After
	public void closeApp() {
		System.setOut(oldOut);
		frame.dispose();
	}

	@Test
	public void printReportsTenPagesThenAllDone() throws Exception {
		press("Print");
		waitFor("All done", 1, 15000);
		String expected = "";
		for (int i = 1; i <= 10; i++)
			expected += "Printed page: " + i + System.lineSeparator();
		assertEquals(expected + "All done" + System.lineSeparator(), out.toString());
	}

	@Test
	public void onlyOneJobUntilCancel() throws Exception {
		press("Print");
		waitFor(PAGE_1, 1, 3000);
		press("Print");
		assertAlreadyPrinting();

		// Cancel right after a page, and Print again while the cancelled job still sleeps.
		waitFor("Printed page: 2", 1, 3000);
		press("Cancel");
		press("Print");
		waitFor("All done", 1, 3000);
		assertTrue(out.toString(), count("Printed page: ") < 10);
		waitFor(PAGE_1, 2, 3000);

		// The cancelled job has ended, and the new one still holds Print.
		press("Print");
		assertAlreadyPrinting();
		press("Cancel");
		waitFor("All done", 2, 3000);
	}

	private void assertAlreadyPrinting() {
		JDialog dialog = null;
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				dialog = (JDialog) w;
		assertNotNull("a dialog shows", dialog);
		assertEquals("Already printing!", ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
		dialog.dispose();
	}

	private void press(String text) throws InterruptedException {
		final JButton button = find(frame, text);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				button.doClick();
			}
		});
		// Time for the click to be handled, and for a dialog it opens to show.
		Thread.sleep(500);
	}

	private static JButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && ((JButton) child).getText().equals(text))
				return (JButton) child;
			JButton inside = child instanceof Container ? find((Container) child, text) : null;
			if (inside != null)
				return inside;
		}
		return null;
	}

	private void waitFor(String text, int times, long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; count(text) < times && System.currentTimeMillis() < end;)
			Thread.sleep(50);
		assertEquals(out.toString(), times, count(text));
	}

	private int count(String text) {
		return out.toString().split(text, -1).length - 1;
	}
}
