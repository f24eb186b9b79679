package com.zalvora.spellchecker.utils;

/**
 * Console output helpers. Messages are wrapped in ANSI color codes, so terminals without ANSI
 * support show the raw escape sequences.
 */
public class PrintUtils {
    /** ANSI code to reset the text color */
    public static final String TEXT_RESET       = "\u001B[0m";
    /** ANSI code for text color red */
    public static final String TEXT_RED         = "\u001B[0;31m";//Normal
    /** ANSI code for text color green */
    public static final String TEXT_GREEN       = "\u001B[0;32m";//Normal
    
    /**
     * Please use only error message. 
     *
     */
    public static void printError(String msg)
    {
    	// Errors go to stderr, and success messages go to stdout.
    	System.err.println( TEXT_RED + "ERROR: " + msg  + TEXT_RESET);
    }
    
    public static void printSuccess(String msg)
    {
    	System.out.println( TEXT_GREEN + "SUCCESS: " + msg  + TEXT_RESET);
    }
    

}
