/*
 * Shows a window with Print and Cancel buttons. Print starts a low-priority thread that reports up
 * to ten pages, one per second. The field t marks a job in progress. It is set when a job starts
 * and cleared through printDone, either when the thread ends uncancelled or when Cancel is pressed,
 * which allows a new Print.
 */
package reinforcement;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MyGUI extends JPanel {
	private static class PrintThread extends Thread {
		private volatile boolean cancel;
		private MyGUI main;
		
		public PrintThread(MyGUI main) {
			this.main = main;
		}
		public void stopPrint() {
			cancel = true;
			main.printDone();
		}
		
		@Override
		public void run() {
			int i=0;
			// Cancel is seen only at the next check, so after the current sleep one more page is
			// still reported.
			while (!cancel && i<10) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				i++;
				System.out.println("Printed page: " + i);
			}
			System.out.println("All done");
			// A cancelled job was released by stopPrint, and t may already hold a new one.
			if (!cancel)
				main.printDone();
		}
	}

	private JFrame jf = new JFrame("My App");
	private JPanel buttonPanel = new JPanel();
	private JButton printButton = new JButton("Print");
	private JButton cancelButton = new JButton("Cancel");
	private volatile PrintThread t;

	public MyGUI() {
		jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.add(printButton);
		buttonPanel.add(cancelButton);

		printButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				handlePrint();
			}

		});
		
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				handlePrintCancel();
			}

		});

		Container cp = jf.getContentPane();
		cp.setLayout(new BorderLayout());
		cp.add(buttonPanel, BorderLayout.NORTH);

		jf.setSize(400, 600);
		jf.setVisible(true);

	}

	private void handlePrint() {
		// Only one job runs at a time; while t is set, another Print shows a dialog instead.
		if (t == null) {
			t = new PrintThread(this);
			t.setPriority(Thread.MIN_PRIORITY);
			t.start();
		} else {
			JOptionPane.showMessageDialog(jf, "Already printing!");
		}
	}
	
	private void handlePrintCancel() {
		if (t != null) {
			// stopPrint sets the flag and calls printDone, so t is cleared at once rather than
			// when the thread exits.
			t.stopPrint();
		}
	}

	public void printDone() {
		t=null;
	}
	
	public static void main(String[] args) {
		new MyGUI();

	}

}
