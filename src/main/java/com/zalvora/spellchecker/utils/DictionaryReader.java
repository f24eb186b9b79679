/*
 * Holds one shared, lowercased word set that every dictionary load adds to. loadDictionary creates
 * the instance on first use and merges a stream into it. getInstance returns that instance, or
 * prints a stack trace and returns null before any load. isValidWord then answers
 * case-insensitively.
 */
package com.zalvora.spellchecker.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class DictionaryReader {
	private static DictionaryReader dictionary = null;	
	private Set<String> dictionarySet = null; 
	/**
	 * Lines read over all loads, not distinct words: "walk/S" counts 1 but adds both "walk" and
	 * "walks".
	 */
	private int count = 0;
	
	private DictionaryReader(){
		this.dictionarySet = new HashSet<String>();
	}
	
	public static void loadDictionary(InputStream inputStream ){
		if(dictionary == null){
			dictionary = new DictionaryReader();
		}
		dictionary.loadResourceInToDictionary(inputStream);
	}
	
	public static DictionaryReader getInstance(){
		if(dictionary==null)
			try {
				throw new Exception("Please load dictionaries first.");
			} catch (Exception e) {
				e.printStackTrace();
			}
		return dictionary;
	}
	
	private void readDictionary(BufferedReader reader) {
	    String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				count++;
			    // Lines with "/" carry affix flags and expand into several forms; other lines are
			    // stored whole, lowercased.
			    if(line.indexOf("/")>-1){
			       dictionarySet.addAll(WordUtils.makeCombinationsOfWord(line));
			       continue;
			    }
				dictionarySet.add(line.toLowerCase());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} 		
	}
	
	public void loadResourceInToDictionary(InputStream inputStream ){
		final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
		readDictionary(reader);
		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    System.out.println("Dictionary word read count :" + count + " Actual word counts : " + dictionarySet.size());	    
	}
	
	public boolean isValidWord(String word){
		return dictionarySet.contains(word.toLowerCase());
	}
}
