/*
 * Expands affix-flagged dictionary entries into word forms for DictionaryReader, together with the
 * vowel test those rules use and a line-break replacer that App applies. makeCombinationsOfWord
 * reads the flag letters twice. The first pass builds the prefixed forms, and the base word is
 * then added to that same set. The second pass derives suffixed forms from every member, so a
 * prefixed form can also take a suffix.
 */
package com.zalvora.spellchecker.utils;

import java.util.HashSet;
import java.util.Set;

public class WordUtils {
	/**
	 * Expands a dictionary entry "word/FLAGS" into the base word and its affixed forms, all
	 * lowercased. Prefix flags are applied first. Each suffix flag then applies to the base word
	 * and to every prefixed form, except H, T and V, which use the base word only. Suffixes never
	 * stack on other suffixes. Unknown flag letters are ignored, and an entry without "/" returns
	 * an empty set. For example, "view/AG" gives "view", "review", "viewing" and "reviewing". An
	 * empty base word makes B and S throw StringIndexOutOfBoundsException, and so does the base
	 * word "y" with a flag that looks at the letter before a trailing "y".
	 */
	public static Set<String> makeCombinationsOfWord(String inWord){
		Set<String> dictionarySet = new HashSet<String>();
		// prefix collects prefixed forms and, once the first pass ends, the lowercased base word;
		// suffix collects forms derived from those. Both are sets, so a repeated form counts once.
		Set<String> prefix = new HashSet<String>();
		Set<String> suffix = new HashSet<String>();
		String word = "";
		String flags = "";
		if(inWord.indexOf("/")>-1){
			// Splits at the first "/": "Carry/DS" gives word "Carry" and flags "DS". word keeps
			// its case, and each use lowercases it.
			word = inWord.substring(0, inWord.indexOf("/"));
			flags = inWord.substring(inWord.indexOf("/")+1);
			char[] affixes = flags.toCharArray();
			// C and U both add "un", so "do/CU" yields "undo" only once. Suffix letters pass
			// through this switch untouched.
			for (int i=0; i< affixes.length; i++) {
				switch(affixes[i]){
				case 'A':
					prefix.add((new StringBuilder("re").append(word.toLowerCase())).toString());
					break; 					
				case 'C':
					prefix.add((new StringBuilder("un").append(word.toLowerCase())).toString());
					break;  
				case 'E':
					prefix.add((new StringBuilder("dis").append(word.toLowerCase())).toString());
					break;   
				case 'F':
					prefix.add((new StringBuilder("con").append(word.toLowerCase())).toString());
					break;  
				case 'I': 
					prefix.add((new StringBuilder("in").append(word.toLowerCase())).toString());
					break;  
				case 'K':
					prefix.add((new StringBuilder("pro").append(word.toLowerCase())).toString());
					break;
				case 'U':
					prefix.add((new StringBuilder("un").append(word.toLowerCase())).toString());
					break;					
				} 
			}
			// Added after the prefix pass and before the suffix pass, so every suffix loop below
			// also sees the plain word.
			prefix.add(word.toLowerCase());
			for (int i=0; i< affixes.length; i++) {	
				switch(affixes[i]){
				case 'B':
					for(String prefixWord : prefix ){
						// The vowel test looks at the base word's first letter, not the prefixed
						// form's. A vowel start drops a final "e" and adds "able": "use/AB" gives
						// "usable" and "reusable". A consonant start adds "able" only to forms
						// ending in "ee", so "free" gives "freeable" and "read" gives nothing.
						if(isvowel(word.charAt(0))){
							if(prefixWord.endsWith("e")){
								// A form ending in "e" has its last "e" at the end, so lastIndexOf
								// cuts off exactly that one letter.
								suffix.add((new StringBuilder(prefixWord.substring(0, prefixWord.lastIndexOf("e"))).append("able").toString()).toLowerCase());
							}else{ 
								suffix.add((new StringBuilder(prefixWord).append("able").toString()).toLowerCase());
 							}
						} else {
							if(prefixWord.endsWith("ee")){
								suffix.add((new StringBuilder(prefixWord).append("able").toString()).toLowerCase());
							} 
						}
					}  
					break; 					
				// A trailing "e" becomes "ed": "bake" gives "baked". A "y" after a consonant becomes
				// "ied": "carry" gives "carried", "play" gives "played".
				case 'D':
					for(String prefixWord : prefix ){
						if(prefixWord.endsWith("e")){ 
							suffix.add((new StringBuilder(prefixWord.substring(0, prefixWord.lastIndexOf("e"))).append("ed").toString()).toLowerCase());
						}else if(prefixWord.endsWith("y")){ 
							if(!isvowel(prefixWord.charAt(prefixWord.length()-2))){
								suffix.add((new StringBuilder(prefixWord.substring(0, prefixWord.lastIndexOf("y"))).append("ied").toString()).toLowerCase());
							}else{
								suffix.add((new StringBuilder(prefixWord).append("ed").toString()).toLowerCase());
							}
						} else {
							suffix.add((new StringBuilder(prefixWord).append("ed").toString()).toLowerCase());
						}
					}  
					break; 
				case 'G':
					for(String prefixWord : prefix ){					
						// "make" gives "making" and "walk" gives "walking"; J below does the same
						// with "ings".
						if(prefixWord.endsWith("e")){ 
							suffix.add((new StringBuilder(prefixWord.substring(0, prefixWord.lastIndexOf("e"))).append("ing").toString()).toLowerCase());
						}else{
							suffix.add((new StringBuilder(prefixWord).append("ing").toString()).toLowerCase());
						}
					} 
					break;  
				case 'H':					
					// Base word only: "twenty" gives "twentieth", and "four" gives "fourth".
					if(word.endsWith("y")){ 							
							suffix.add((new StringBuilder(word.substring(0, word.lastIndexOf("y"))).append("ieth").toString()).toLowerCase());					
					}else{
						suffix.add((new StringBuilder(word).append("th").toString()).toLowerCase());
					}
					break;  
				case 'J':
					for(String prefixWord : prefix ){					
						if(prefixWord.endsWith("e")){ 
							suffix.add((new StringBuilder(prefixWord.substring(0, prefixWord.lastIndexOf("e"))).append("ings").toString()).toLowerCase());
						}else{
							suffix.add((new StringBuilder(prefixWord).append("ings").toString()).toLowerCase());
						}
					}  
					break;  
				case 'L':
					for(String prefixWord : prefix ){					
						// Appended to every form as is: "pay/AL" gives "payment" and "repayment".
						suffix.add((new StringBuilder(prefixWord).append("ment").toString()).toLowerCase());
						
					} 
					break; 
				case 'M':
					for(String prefixWord : prefix ){					
						// Possessive forms keep the apostrophe. Only SpellChecker.validateLine
						// keeps an apostrophe inside a word, since App.validateSentence splits
						// "cat's" into "cat" and "s".
						suffix.add((new StringBuilder(prefixWord).append("'s").toString()).toLowerCase());
					} 
					break; 
				case 'N':
					for(String prefixWord : prefix ){					
						// "create" gives "creation", "multiply" gives "multiplication" and "fall"
						// gives "fallen"; X below adds a final "s" to each of these.
						if(prefixWord.endsWith("e")){
							suffix.add((new StringBuilder(prefixWord.substring(0, prefixWord.lastIndexOf("e"))).append("ion").toString()).toLowerCase());
						}else if(prefixWord.endsWith("y")){
							suffix.add((new StringBuilder(prefixWord.substring(0, prefixWord.lastIndexOf("y"))).append("ication").toString()).toLowerCase());
						}else{
							suffix.add((new StringBuilder(prefixWord).append("en").toString()).toLowerCase());
						}
					}
					break;
				case 'P': 
					for(String prefixWord : prefix ){					
						// Looks at the letter before "y" in each form: "happy" gives "happiness",
						// "gray" gives "grayness" and "dark" gives "darkness".
						if(prefixWord.endsWith("y")){
							if(!isvowel(prefixWord.charAt(prefixWord.length()-2))){
								suffix.add((new StringBuilder(prefixWord.substring(0, prefixWord.lastIndexOf("y"))).append("iness").toString()).toLowerCase());							
							}else{
								suffix.add((new StringBuilder(prefixWord).append("ness").toString()).toLowerCase());
							}						
						}else{
							suffix.add((new StringBuilder(prefixWord).append("ness").toString()).toLowerCase());
						}
					}  
					break;  
				case 'R':					
					for(String prefixWord : prefix ){					
						// "bake" gives "baker", "carry" gives "carrier", "play" gives "player" and
						// "walk" gives "walker"; Z below is the same with a final "s".
						if(prefixWord.endsWith("e")){
							suffix.add((new StringBuilder(prefixWord).append("r").toString()).toLowerCase());
						}else if(prefixWord.endsWith("y")){
							if(!isvowel(prefixWord.charAt(prefixWord.length()-2))){
								suffix.add((new StringBuilder(prefixWord.substring(0, prefixWord.lastIndexOf("y"))).append("ier").toString()).toLowerCase());						
							}else{
								suffix.add((new StringBuilder(prefixWord).append("er").toString()).toLowerCase());
							}							
						}else{
							suffix.add((new StringBuilder(prefixWord).append("er").toString()).toLowerCase());
						}
					} 
					break; 
				// "es" is chosen when the form ends in s, x, z or h. A "y" after a consonant becomes
				// "ies": "party" gives "parties", "day" gives "days".
				case 'S':
					for(String prefixWord : prefix ){					
					if(prefixWord.endsWith("y")){
						if(!isvowel(prefixWord.charAt(prefixWord.length()-2))){
							suffix.add((new StringBuilder(prefixWord.substring(0, prefixWord.lastIndexOf("y"))).append("ies").toString()).toLowerCase());							
						}else{
							suffix.add((new StringBuilder(prefixWord).append("s").toString()).toLowerCase());
						}						
					}else if("sxzh".indexOf(prefixWord.charAt(prefixWord.length()-1))<0){
						suffix.add((new StringBuilder(prefixWord).append("s").toString()).toLowerCase());
					}else{
						suffix.add((new StringBuilder(prefixWord).append("es").toString()).toLowerCase());
					}
				}   
					break;
				case 'T':					
					// Base word only: "late" gives "latest", "happy" gives "happiest", "gray"
					// gives "grayest" and "tall" gives "tallest".
					if(word.endsWith("e")){						
						suffix.add((new StringBuilder(word).append("st").toString()).toLowerCase());							
					}else if(word.endsWith("y")){
						if(!isvowel(word.charAt(word.length()-2))){
							suffix.add((new StringBuilder(word.substring(0, word.lastIndexOf("y"))).append("iest").toString()).toLowerCase());							
						}else{
							suffix.add((new StringBuilder(word).append("est").toString()).toLowerCase());
						}											
					}else{
						suffix.add((new StringBuilder(word).append("est").toString()).toLowerCase());
					}
					break;
				case 'V': 
					// Base word only: "create" gives "creative", and "act" gives "active".
					if(word.endsWith("e")){						
						suffix.add((new StringBuilder(word.substring(0, word.lastIndexOf("e"))).append("ive").toString()).toLowerCase());						
					}else{
						suffix.add((new StringBuilder(word).append("ive").toString()).toLowerCase());
					}
					break;
				case 'X': 
					for(String prefixWord : prefix ){					
						if(prefixWord.endsWith("e")){						
							suffix.add((new StringBuilder(prefixWord.substring(0, prefixWord.lastIndexOf("e"))).append("ions").toString()).toLowerCase());
						}else if(prefixWord.endsWith("y")){
							suffix.add((new StringBuilder(prefixWord.substring(0, prefixWord.lastIndexOf("y"))).append("ications").toString()).toLowerCase());
						}else{
							suffix.add((new StringBuilder(prefixWord).append("ens").toString()).toLowerCase());
						}
					}
					break;
				case 'Y': 
					for(String prefixWord : prefix ){					
						// "quick/Y" gives "quick" and "quickly".
						suffix.add((new StringBuilder(prefixWord).append("ly").toString()).toLowerCase());
					}  
					break;  
				case 'Z': 
					for(String prefixWord : prefix ){					
						if(prefixWord.endsWith("e")){						
							suffix.add((new StringBuilder(prefixWord).append("rs").toString()).toLowerCase());
						}else if(prefixWord.endsWith("y")){
							if(!isvowel(prefixWord.charAt(prefixWord.length()-2))){
								suffix.add((new StringBuilder(prefixWord.substring(0, prefixWord.lastIndexOf("y"))).append("iers").toString()).toLowerCase());
							}else{
								suffix.add((new StringBuilder(prefixWord).append("ers").toString()).toLowerCase());
							}							
						}else{
							suffix.add((new StringBuilder(prefixWord).append("ers").toString()).toLowerCase());
						}
					} 
					break;					
				}
			}
		}
		// The result holds the base word together with every prefixed and suffixed form, and forms
		// present in both sets collapse into one.
		dictionarySet.addAll(prefix);
		dictionarySet.addAll(suffix);
		return dictionarySet;
	}
	
	/**
	 * Only a, e, i, o and u in either case count, and "y" and accented letters do not. That is why
	 * "play" keeps its "y" under D, R and S.
	 */
	public static boolean isvowel(char c) {     
	        switch (c)    
	        {    
	            case 'A':    
	            case 'a':    
	            case 'E':    
	            case 'e':    
	            case 'I':      
	            case 'i':    
	            case 'O':    
	            case 'o':    
	            case 'U':    
	            case 'u':    
	                return true;    
	            default:
	            	return false;
	        }    
	} 
	/**
	 * Collapses each run of carriage-return and line-feed characters into one space: "a" CR LF LF
	 * "b" becomes "a b". Tabs and other whitespace stay as they are.
	 */
	public static String replaceAllSprecialChars(String sentence) {
		String result = sentence.replaceAll("(\\r|\\n|\\r\\n)+", " ");
		result = sentence.replaceAll("(\r|\n|\r\n)+", " ");
		return result;	
	}
}
