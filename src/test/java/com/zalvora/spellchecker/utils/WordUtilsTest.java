/*
 * Tests how makeCombinationsOfWord expands a dictionary entry of the form base/FLAGS into a set of
 * lowercased word forms.
 */
package com.zalvora.spellchecker.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class WordUtilsTest {

	@Test
	void suffixesApplyToTheBaseAndEveryPrefixedForm() {
		// A adds the re prefix and G adds the ing ending, and the ending applies to both the base
		// and the prefixed form.
		assertEquals(new HashSet<String>(Arrays.asList("view", "review", "viewing", "reviewing")),
				WordUtils.makeCombinationsOfWord("View/AG"));
	}

	@Test
	void suffixRulesLookAtTheEnding() {
		// The added ending depends on the word's last letters: a final e, a consonant before y, or
		// a final x each change it.
		assertTrue(WordUtils.makeCombinationsOfWord("bake/D").contains("baked"));
		assertTrue(WordUtils.makeCombinationsOfWord("apply/D").contains("applied"));
		assertTrue(WordUtils.makeCombinationsOfWord("play/D").contains("played"));
		assertTrue(WordUtils.makeCombinationsOfWord("create/N").contains("creation"));
		assertTrue(WordUtils.makeCombinationsOfWord("wood/N").contains("wooden"));
		assertTrue(WordUtils.makeCombinationsOfWord("day/S").contains("days"));
		assertTrue(WordUtils.makeCombinationsOfWord("party/S").contains("parties"));
		assertTrue(WordUtils.makeCombinationsOfWord("hat/S").contains("hats"));
		assertTrue(WordUtils.makeCombinationsOfWord("box/S").contains("boxes"));
		assertTrue(WordUtils.makeCombinationsOfWord("use/B").contains("usable"));
		assertEquals(1, WordUtils.makeCombinationsOfWord("read/B").size());
	}

	@Test
	void baseOnlyFlagsSkipPrefixedForms() {
		// T forms are built from the base only, so no re-prefixed form of latest appears.
		Set<String> words = WordUtils.makeCombinationsOfWord("late/AT");
		assertTrue(words.contains("latest"));
		assertFalse(words.contains("relatest"));
		assertTrue(WordUtils.makeCombinationsOfWord("twenty/H").contains("twentieth"));
	}

	@Test
	void entryWithoutFlagsGivesNothing() {
		// Without a slash and flags, even the base word itself is not returned.
		assertTrue(WordUtils.makeCombinationsOfWord("view").isEmpty());
	}
}
