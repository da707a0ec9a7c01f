/*
 * Starts TestJoin in a child JVM as the README does, from src/main/java, and from the project's
 * root where the file it reads is not found.
 */
package part4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class TestJoinTest {
	private static final String AS = "a".repeat(50) + "Waiting..." + System.lineSeparator();

	@Test
	public void printsTheFileAfterTheLoop() throws Exception {
		Process fromSources = start(new File("src/main/java"));
		Process fromRoot = start(new File("."));

		String text = new String(Files.readAllBytes(Paths.get("src/main/java/part4/TestJoin.java")),
				StandardCharsets.UTF_8);
		assertEquals(AS + text + System.lineSeparator(), output(fromSources));

		// From the root, part4/TestJoin.java is not there: contents stays null.
		assertEquals(AS + "null" + System.lineSeparator(), output(fromRoot));
		String err = new String(fromRoot.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(err, err.contains("java.io.FileNotFoundException"));
	}

	private static Process start(File dir) throws Exception {
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		String classes = new File(TestJoin.class.getProtectionDomain().getCodeSource().getLocation().toURI())
				.getPath();
		return new ProcessBuilder(java, "-cp", classes, "part4.TestJoin").directory(dir).start();
	}

	private static String output(Process p) throws Exception {
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor());
		return out;
	}
}
