/*
 * Prints random quotes for two symbols from two background threads until the user presses enter,
 * after which main sets each thread's flag so its loop ends.
 */
package part1;

import java.io.IOException;
import java.util.Random;

public class StockTicker {

	private static class StockTickerThread extends Thread {
		private String symbol;
		private volatile boolean cancel = false;
		private static Random rand = new Random(System.currentTimeMillis());

		public StockTickerThread(String symbol) {
			this.symbol = symbol;
		}

		public void stopTicker() {
			cancel = true;
		}

		@Override
		public void run() {
			// The flag is checked once per pass, so a ticker may print one more quote after being
			// stopped.
			while (!cancel) {
				// Waits 0 to 4999 ms, so the two symbols print at random, interleaved times.
				int sleepTime = Math.abs(rand.nextInt(5000));
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				int quote = Math.abs(rand.nextInt(100));
				System.out.println(symbol + ": " + quote);
			}
		}

	}

	public static void main(String[] args) {
		StockTickerThread t1 = new StockTickerThread("IBM");
		StockTickerThread t2 = new StockTickerThread("Microsoft");
		System.out.println("Press enter to cancel");
		t1.start();
		t2.start();
		try {
			System.in.read();
			t1.stopTicker();
			t2.stopTicker();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
