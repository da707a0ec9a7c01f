/*
 * Starts the ticker through main with a pipe for System.in and checks the quotes it prints, then
 * presses enter and checks that main returns and both ticker threads end.
 */
package part1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StockTickerTest {

	@Test
	public void printsQuotesForBothSymbolsUntilEnter() throws Exception {
		// The original streams are kept so that the finally block can restore them even when an
		// assertion fails.
		InputStream oldIn = System.in;
		PrintStream oldOut = System.out;
		PipedOutputStream keyboard = new PipedOutputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Whatever reads System.in blocks until the test writes to keyboard.
		System.setIn(new PipedInputStream(keyboard));
		System.setOut(new PrintStream(out, true));
		try {
			// StockTicker.main runs on its own thread so this thread can poll its output and later
			// press enter.
			Thread main = new Thread(new Runnable() {
				@Override
				public void run() {
					StockTicker.main(new String[0]);
				}
			});
			main.start();
			// Polls at most 300 times, 100 ms apart, which is about 30 seconds.
			for (int i = 0; i < 300 && !bothSymbolsPrinted(out); i++)
				Thread.sleep(100);
			assertTrue("both symbols print", bothSymbolsPrinted(out));
			List<Thread> tickers = new ArrayList<Thread>();
			// Ticker threads are found by their runtime class name, so renaming that nested class
			// breaks this lookup.
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getClass().getName().equals("part1.StockTicker$StockTickerThread"))
					tickers.add(t);
			assertEquals("both tickers run", 2, tickers.size());

			keyboard.write('\n');
			keyboard.flush();
			main.join(1000);
			assertFalse("main returns after enter", main.isAlive());
			for (Thread t : tickers) {
				t.join(6000);
				assertFalse("a ticker ends after enter", t.isAlive());
			}
		} finally {
			System.setIn(oldIn);
			System.setOut(oldOut);
		}
		// "\\R" matches any line break, so the split works on every platform.
		String[] lines = out.toString().split("\\R");
		assertEquals("Press enter to cancel", lines[0]);
		for (int i = 1; i < lines.length; i++)
			assertTrue(lines[i], lines[i].matches("(IBM|Microsoft): [1-9]?[0-9]"));
	}

	private static boolean bothSymbolsPrinted(ByteArrayOutputStream out) {
		return out.toString().contains("IBM: ") && out.toString().contains("Microsoft: ");
	}
}
