/*
 * Reads a source file one character at a time on a worker thread while main prints fifty 'a'
 * characters at 200 ms intervals. Main then joins the worker and prints what it read.
 */
package part4;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class TestJoin {
	private static class ReadFileThread extends Thread {
		private String fname;
		private String contents;
		
		public ReadFileThread(String fname) {
			this.fname = fname;
		}
		
		public String getContents() {
			return contents;
		}
		
		@Override
		public void run() {
			StringBuffer sb = new StringBuffer();
			try {
				// Yield, to simulate a very slow function call
				FileReader fr = new FileReader(fname);
				int ch = fr.read();
				while (ch!=-1) {
					try {
						Thread.sleep(0);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					sb.append((char)ch);
					ch = fr.read();
				}
				fr.close();
				// Set only after the whole file has been read; if opening or reading fails,
				// contents stays null and main prints "null".
				contents = sb.toString();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void main(String[] args) {
		ReadFileThread rf = new ReadFileThread("part4/TestJoin.java");
		rf.start();
		for (int i=0 ; i<50 ; i++) {
			System.out.print('a');
			
			try {
				Thread.sleep(200);
			}catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		try {
			System.out.println("Waiting...");
			// Blocks until run has returned, so contents is final when it is read below.
			rf.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.out.println(rf.getContents());
		
	}

}
