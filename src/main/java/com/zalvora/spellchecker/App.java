/*
 * Runs a command-line spell check over the files named in the arguments and turns the result into
 * the exit code. validate first loads every ".dic" entry of the running jar, plus an optional
 * trailing project dictionary, into the shared DictionaryReader set. It then passes each other
 * file to checkStringFile, which picks each line's text and has validateSentence look up its
 * words. Every error goes through printError, which sets hasError.
 */
package com.zalvora.spellchecker;

import com.zalvora.spellchecker.utils.DictionaryReader;
import com.zalvora.spellchecker.utils.PrintUtils;
import com.zalvora.spellchecker.utils.WordUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class App { 
	
    /**
     * Starts at 0 and becomes 1 once printError reports anything; it is never reset and is
     * returned as the exit code.
     */
    private int  hasError = 0;
    /** Private constructor to avoid instantiation. */
    private App() {
    }
        
    public static void main(String[] args ) throws IOException
    {
    	App command = new App();
    	int exitCode = command.validate(args);
        if (exitCode == 0) {
        	PrintUtils.printSuccess("No spelling mistakes."); 
        }
        System.exit(exitCode);
    }
    
    public int validate( String[] args ) throws IOException
    { 
        if (args.length <= 0 ) {
            printError("Please provide the input files.");
        	hasError = 1;
        	return hasError;
        }
        File                currentJar = null;
        List<String> dicList = new ArrayList<String>();
        // When the program runs from a class directory rather than a jar, isFile() is false, no
        // dictionary is found and the run stops.
        currentJar = new File(URI.create(this.getClass().getProtectionDomain().getCodeSource().getLocation().toString()));
        if (currentJar.isFile()) {
            final JarFile jar = new JarFile(currentJar);
            final Enumeration<JarEntry> entries = jar.entries(); //gives ALL entries in jar
            while(entries.hasMoreElements()) {
                final String name = entries.nextElement().getName();
                if (name.toLowerCase().endsWith(".dic")) { //filter according to the path
                    dicList.add(name);
                }
            }
            jar.close();
        }  
        if (dicList.size() == 0 ) {
        	printError("Dictionaries not found."); 
        	hasError = 1;
        	return hasError;
        }
        try {
            for ( int i=0; i < dicList.size(); i++ ) {           
               // Jar entry names double as class-path resource names for the context class loader.
               InputStream dictionaryContent = Thread.currentThread().getContextClassLoader().getResourceAsStream(dicList.get(i));
               DictionaryReader.loadDictionary(dictionaryContent);
               dictionaryContent.close();
            } 
		    // A trailing ".dic" argument counts as a project dictionary only when at least one
		    // other argument comes before it. So "a.properties words.dic" loads words.dic and
		    // checks a.properties, while "words.dic" alone is checked as text. A missing
		    // dictionary, or one that is a directory, is reported, but checking goes on.
		    if (args.length > 1 && args[args.length-1]  != null && args[args.length-1].length() > 0 && args[args.length-1].endsWith(".dic")) {
			    
	            File dictFile = new File(args[args.length-1]);
	            if (!dictFile.exists()) {
	            	printError("Your project specific dictionary file not found.");
	            	hasError = 1;
	            } else if (!dictFile.isFile()) {
	            	printError("Your project specific dictionary is a directory and not a file.");
	            	hasError = 1;
	            } else {
	            	DictionaryReader.loadDictionary(new FileInputStream(dictFile));
	            }                    
		    }
            for ( int i=0; i < args.length; i++ ) {
            	// The trailing project specific dictionary is not spell checked itself
            	if (args.length > 1 && i == args.length-1 && args[args.length-1]  != null && args[args.length-1].length() > 0 && args[args.length-1].endsWith(".dic")) {
            		continue;
            	}
            	File f = new File(args[i]);
            	if (!f.exists()) {
            		printError("File Error : File not found : " + args[i]);
            		continue;
            	} else if (f.isDirectory())  {
            		printError("File Error :" + args[i] + " is a directory.");
            		continue;
            	} else {
            		checkStringFile(args[i]);
            	}
            }
        } catch (Throwable e) {
            // Any Throwable ends the loop, so later files stay unchecked, but printError still
            // makes the exit code 1.
            printError("Unexpected error occurred: " + e.getMessage());          
            e.printStackTrace();
        }        
        return hasError;
    } 
    
    public void checkStringFile(String filePath) throws Throwable {
    	File f = new File(filePath);
    	if (!f.exists()) {
    		printError("Unable to locate the file - " + filePath);
    		return;
    	}
    	String fileType= "REGULAR";
    	boolean start = true;
    	// Paths ending in "ts" are checked only from a line that is a non-empty leading part of
    	// "return Observable.of({" or "return of({" up to the first line that is a leading part of
    	// "});", which ends the whole file.
    	if (filePath.endsWith("ts")) {
    		fileType = "TS";
    		start = false;
    	}
    	List<String> lines = new ArrayList<String>();
		try ( Stream<String> stream =  Files.lines(Paths.get(filePath)); ) {
			lines = stream.collect(Collectors.toList());
		} 
    	// Counted before any line is skipped, so reported numbers match 1-based file lines.
    	int lineNo = 0;
		for (String line : lines) {
			line = line.trim();
			lineNo++;
			if (line.length() <= 0 ) {
				continue;
			} 
			if ("TS".equals(fileType)) {
				if ("return Observable.of({".startsWith(line) || "return of({".startsWith(line)) {
					start = true;
	        	} else if ("});".startsWith(line)) {
	        		start = false;
	        		return;
	        	} 				
			}
			if (!start) {
				continue;
			}
        	if (line.startsWith("#") || line.startsWith("//")) {
        		continue;
        	}
        	if (line.indexOf("=") >= 0 && line.indexOf(":") >= 0) {
        		continue;
        	}
			String sentence = "";
        	// The text after the first ":" is checked when that colon is past position 0,
        	// otherwise the text after the first "=". With neither, indexOf gives -1 and the whole
        	// line is used. Example: "title: Helo" checks " Helo", and ":x" checks ":x".
        	if (line.indexOf(":") > 0) {
        		sentence = line.substring(line.indexOf(":") + 1);
        	} else  {
        		sentence = line.substring(line.indexOf("=") + 1);
        	}  
        	sentence = WordUtils.replaceAllSprecialChars(sentence);
        	sentence = sentence.trim();
        	List<String>       error    = validateSentence(sentence);
        	if (error.size() > 0) { 
                // Example message: "msg.properties:12 teh, wrold", listing the line's unknown
                // words in order, duplicates included.
                String errorMsg = filePath + ":" + lineNo +" ";
                for (int i=0;i<error.size();i++) {
                	errorMsg = errorMsg + error.get(i);
                	if (error.size()  != (i+1)) {
                		errorMsg = errorMsg +  ", ";
                	}
                }
                printError(errorMsg);
        	}
        }
    }
    /**
     * Runs of letters are words and any other character ends one, so "don't" is looked up as "don"
     * and "t". A dictionary must be loaded first, since getInstance returns null otherwise.
     */
    public List<String> validateSentence(String line) {
        List<String> wrongSpellWord = new ArrayList<String>();
        char[] chrs = line.toCharArray();
        String word = "";
        for (int i=0;i<chrs.length; i++) {			
        	if (Character.isAlphabetic(chrs[i])) { 
        		// The backslash already ended and reset the word, so this escape letter is just
        		// dropped: "Hello\nWorld" yields "Hello" and "World", not "nWorld".
        		if ("NnTtRr".indexOf(chrs[i]) >= 0 && i > 0 && chrs[i-1] == '\\') {
	        		if (word.length() > 0 && !DictionaryReader.getInstance().isValidWord(word)) {
	        			wrongSpellWord.add(word);
	        		}
        		} else {
        			word = word + chrs[i];
        		}
        	} else {
        		if (word.length() > 0 && !DictionaryReader.getInstance().isValidWord(word)) {
        			wrongSpellWord.add(word);
        		}
        		word = "";
        	}
        }
        
        if (word.length() > 0 && !DictionaryReader.getInstance().isValidWord(word)) {
			wrongSpellWord.add(word);
		}
        return wrongSpellWord;
    }
    private void printError(String msg)
    {         
       	hasError = 1;
    	PrintUtils.printError(msg);
    }
}
