package org.brivavik;

/**
 * Log sink of the library: messages and errors go to the standard error stream.
 */
public class BrivaVik
{
    /**
     * Writes the throwable with its stack trace.
     */
    public static void log(Throwable t)
    {
        t.printStackTrace(System.err);
    }

    public static void log(String message)
    {
        System.err.println(message);
    }
}
