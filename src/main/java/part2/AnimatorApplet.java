/*
 * Bounces the word "Hello" around the applet from a worker thread that redraws every 100 ms in XOR
 * mode. start creates that thread, and stop clears the me field, which ends the loop in run.
 */
package part2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Random;

import javax.swing.JApplet;

public class AnimatorApplet extends JApplet implements Runnable {
	private int x, y, dx = 5, dy = 5;
	private boolean firstTime;
	private volatile Thread me;
	private Random rand = new Random(System.currentTimeMillis());

	@Override
	public void start() {
		me = new Thread(this);
		// Skips the erase on the first frame, when nothing has been drawn yet.
		firstTime = true;
		me.start();
	}

	@Override
	public void stop() {
		me = null;
		firstTime = true;
	}

	@Override
	public void run() {
		// Exits once stop sets me to null or a later start replaces it with a new thread.
		while (Thread.currentThread() == me) {

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			Graphics g = getGraphics();
			// In XOR mode, drawing again at the old position erases the text
			if (firstTime)
				firstTime = false;
			else
				draw(g);
			move();
			draw(g);
			g.dispose();
		}

	}

	private void draw(Graphics g) {
		g.setColor(Color.BLACK);
		g.setXORMode(Color.WHITE);
		g.drawString("Hello", x, y);
	}

	private void move() {
		Dimension d = getSize();
		x += dx;
		y += dy;

		if (x < 0) {
			// Past the left edge, dx becomes a rightward step of 1 to 4 pixels; for example,
			// nextInt returning 2 gives dx = 3.
			dx = Math.abs(rand.nextInt(4));
			dx++;
		}
		if (x > d.width) {
			dx = -Math.abs(rand.nextInt(4));
			dx--;
		}
		if (y < 0) {
			dy = Math.abs(rand.nextInt(4));
			dy++;
		}
		if (y > d.height) {
			dy = -Math.abs(rand.nextInt(4));
			dy--;
		}
	}

}
