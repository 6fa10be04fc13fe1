package me.lorrevia.bananagreylist.utils;

import me.lorrevia.bananagreylist.BananaGreylist;

/**
 * Class for printing messages to the log (console).
 * 
 */
public class LoggerUtils {

    /**
     * Prints the exception's message to the log as a warning.
     *
     * @param e Exception to be printed
     */
    public static void printException(Exception e) {
        // Only getMessage() is logged, not the stack trace. An exception with no message logs the
        // text "null".
        printWarning(e.getMessage());
    }

    /**
     * Prints a message to the log.
     *
     * @param message Message to be printed
     */
    public static void print(String message) {
        // Every line gets the plugin prefix so console output can be traced to this plugin.
        BananaGreylist.log.info("[BananaGreylist] " + message);
    }

    /**
     * Prints a warning message to the log.
     *
     * @param message Message to be printed
     */
    public static void printWarning(String message) {
        BananaGreylist.log.warning("[BananaGreylist] " + message);
    }

    /**
     * Constructor to override the default public access modifier.
     */
    private LoggerUtils() {
    }
}
