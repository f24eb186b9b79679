/*
 * Returns a copy of a line in which each word unknown to DictionaryReader is wrapped in an HTML
 * span carrying the class invalidword.
 */
package com.zalvora.spellchecker;

import com.zalvora.spellchecker.utils.DictionaryReader;

public class SpellChecker 
{   
    public static final String ERROR_IDENTIFIER_START = "<span class='invalidword'>";
    public static final String ERROR_IDENTIFIER_END   = "</span>";

    /**
     * Letters and apostrophes make up a word, so "don't" stays whole, and every other character is
     * copied through unchanged. Example, if "helo" is unknown: "helo, you" gives "<span
     * class='invalidword'>helo</span>, you".
     */
    public static String validateLine(String line) {
		String finalValue = "";
        char[] chrs = line.toCharArray();
        String word = "";
        for (int i=0;i<chrs.length; i++) {			
        	if (Character.isAlphabetic(chrs[i]) || '\'' == chrs[i]) {
        		word = word + chrs[i];
        	} else {
        		if (word.length() > 0) {
        			if (DictionaryReader.getInstance().isValidWord(word)) {
        				finalValue = finalValue + word;
        			} else {
        				finalValue = finalValue + ERROR_IDENTIFIER_START + word + ERROR_IDENTIFIER_END;
        			}
        		}
    			finalValue = finalValue + chrs[i];
        		word = "";
        	}
        }        
        if (word.length() > 0) {
			if (DictionaryReader.getInstance().isValidWord(word)) {
				finalValue = finalValue + word;
			} else {
				finalValue = finalValue + ERROR_IDENTIFIER_START + word + ERROR_IDENTIFIER_END;
			}
		} else {
			finalValue = finalValue + word;
		}        
        return finalValue;
	}
}
