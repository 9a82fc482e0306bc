/*
 * Provides static logging helpers. log prints the value's text to standard output. newLog creates
 * an "output" directory and opens a file stream at the given path. logError logs the error, prints
 * the stack trace of any Exception, and exits with status 0.
 */
package RENVEVAN;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class logger {
	private static FileOutputStream file;
	public static void newLog (String path) {
		try {
			new File ("output").mkdir();
			file = new FileOutputStream (path);
			PrintStream ps = new PrintStream (file);
			}
		catch (IOException fnfe) {
			log (fnfe);
			}
		}
	public static void log (Object informationToLog) {
		System.out.println (String.valueOf (informationToLog));
		PrintStream psFile = null;
		}

	public static void logError (Object errorObject) {
		log (errorObject);
		log ("Going to exit");
		if (errorObject instanceof Exception) {
			((Exception)errorObject).printStackTrace();
			}
		System.exit (0);
		}
	}
