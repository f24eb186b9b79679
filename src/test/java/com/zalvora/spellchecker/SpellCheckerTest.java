/*
 * Checks that validateLine wraps each word missing from the loaded dictionary in an invalidword
 * span while keeping case and punctuation, and that word lookups ignore case.
 */
package com.zalvora.spellchecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.zalvora.spellchecker.utils.DictionaryReader;

class SpellCheckerTest {

	@Test
	void wrapsUnknownWordsAndKeepsTheRest() {
		// Loads the shared dictionary instance from three words; validateLine and getInstance both
		// use that instance.
		DictionaryReader.loadDictionary(new ByteArrayInputStream("hello\nworld\ndon't\n".getBytes(StandardCharsets.UTF_8)));
		assertEquals("Hello, <span class='invalidword'>wrld</span>! Don't.", SpellChecker.validateLine("Hello, wrld! Don't."));
		assertEquals("world <span class='invalidword'>helo</span>", SpellChecker.validateLine("world helo"));
		assertTrue(DictionaryReader.getInstance().isValidWord("WORLD"));
		assertFalse(DictionaryReader.getInstance().isValidWord("wrld"));
	}
}
