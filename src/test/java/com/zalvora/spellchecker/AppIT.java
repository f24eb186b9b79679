/*
 * Integration tests that start the built spellchecker jar in a separate JVM, with a per-test
 * temporary folder as its working directory, and check its exit code and its SUCCESS and ERROR
 * output. Each test writes its input files with write and then calls run, which fills exitCode,
 * out and err for the assertions that follow; a later run in the same test overwrites those
 * results.
 */
package com.zalvora.spellchecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the packaged jar as its own process, in a temp folder holding the files it checks.
 */
class AppIT {
	@TempDir
	Path dir;

	/**
	 * Resolved against the test process's working directory, so the jar must already be built
	 * there; the first test later points this at a copy of the jar.
	 */
	private Path jar = Paths.get("target", "spellchecker.jar").toAbsolutePath();
	private int exitCode;
	private String out;
	private String err;

	private void write(String name, String... lines) throws Exception {
		// Each argument becomes one line, so the line numbers in error messages count from one
		// over these arguments, blank ones included.
		Files.write(dir.resolve(name), Arrays.asList(lines));
	}

	private void run(String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		// Starts the jar with the java launcher of the JVM that is running the tests.
		command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
		command.add("-jar");
		command.add(jar.toString());
		command.addAll(Arrays.asList(args));
		File outFile = dir.resolve("out.log").toFile();
		File errFile = dir.resolve("err.log").toFile();
		// Relative file names passed as arguments resolve against the temp folder, and output goes
		// to files rather than pipes, so the child cannot stall on a buffer nobody reads.
		Process process = new ProcessBuilder(command).directory(dir.toFile())
				.redirectOutput(outFile).redirectError(errFile).start();
		// Waits for the process to exit before reading the logs, so both files are complete.
		exitCode = process.waitFor();
		out = new String(Files.readAllBytes(outFile.toPath()), StandardCharsets.UTF_8);
		err = new String(Files.readAllBytes(errFile.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void reportsUnknownWordsByLineAndSucceedsOnCleanFiles() throws Exception {
		write("notes.txt", "The program checks every line.", "", "We want a wrod to be wrogn.", "It is a bda day.");
		write("app.properties", "titel=Some good words", "naem: a good nmae", "message=first line\\nsecond line",
				"link=see: htp://wrng");
		// Mistakes are expected on stderr as "file:line word, word" with exit code 1; properties
		// keys, the text after an escaped \n and the word in the link are not reported.
		run("notes.txt", "app.properties");
		assertEquals(1, exitCode);
		assertTrue(err.contains("ERROR: notes.txt:3 wrod, wrogn"), err);
		assertTrue(err.contains("ERROR: notes.txt:4 bda"), err);
		assertTrue(err.contains("ERROR: app.properties:2 nmae"), err);
		assertFalse(err.contains("titel") || err.contains("nsecond") || err.contains("wrng"), err);
		assertFalse(out.contains("SUCCESS"), out);

		write("clean.txt", "The program checks every line.", "name: a good name");
		// The second run launches a copy of the jar from a folder whose name contains a space.
		jar = Files.copy(jar, Files.createDirectory(dir.resolve("my dir")).resolve("spellchecker.jar"));
		run("clean.txt");
		assertEquals(0, exitCode, err);
		assertTrue(out.contains("SUCCESS: No spelling mistakes."), out);
	}

	@Test
	void checksTypeScriptOnlyInsideTheMockBlock() throws Exception {
		write("mock.ts", "label: 'outsde'", "return Observable.of({", "  name: 'insde',", "});", "label: 'aftr'");
		run("mock.ts");
		assertEquals(1, exitCode);
		assertTrue(err.contains("ERROR: mock.ts:3 insde"), err);
		assertFalse(err.contains("outsde") || err.contains("aftr"), err);
	}

	@Test
	void projectDictionaryAddsExpandedWordsAndMustExist() throws Exception {
		write("deploy.txt", "We are redeploying the code, and carried it.");
		// Flags expand each entry, so deploy/ADG covers redeploying and carry/D covers carried.
		write("project.dic", "deploy/ADG", "carry/D");
		run("deploy.txt", "project.dic");
		assertEquals(0, exitCode, err);
		assertTrue(out.contains("SUCCESS: No spelling mistakes."), out);

		write("clean.txt", "The program checks every line.");
		run("clean.txt", "missing.dic");
		assertEquals(1, exitCode);
		assertTrue(err.contains("ERROR: Your project specific dictionary file not found."), err);
		assertFalse(out.contains("SUCCESS"), out);
	}

	@Test
	void reportsInputErrorsAndChecksTheOtherFiles() throws Exception {
		run();
		assertEquals(1, exitCode);
		assertTrue(err.contains("ERROR: Please provide the input files."), err);

		Files.createDirectory(dir.resolve("folder"));
		write("notes.txt", "A wrod.");
		// A missing file and a directory each give an error, yet the readable file after them is
		// still checked.
		run("missing.txt", "folder", "notes.txt");
		assertEquals(1, exitCode);
		assertTrue(err.contains("ERROR: File Error : File not found : missing.txt"), err);
		assertTrue(err.contains("ERROR: File Error :folder is a directory."), err);
		assertTrue(err.contains("ERROR: notes.txt:1 wrod"), err);
	}
}
