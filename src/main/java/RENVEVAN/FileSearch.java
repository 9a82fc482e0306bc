/*
 * Searches a directory tree for a text pattern and writes the results into a shared text area.
 * setRoot and setTextArea must be called first, because search(String, boolean) clears the area,
 * writes a heading line and recurses from the stored root. Each regular file is handed to Grep1,
 * which writes its output into the same text area.
 */
package RENVEVAN;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JTextArea;

public class FileSearch {

    static String currentRoot;
    static JTextArea outputTextArea;
    
    public static void setRoot(String root) { currentRoot = root; }
    
    public static void setTextArea(JTextArea textarea) { outputTextArea = textarea; }
				      
    public static void search(String fileName, boolean caseSens) {
	outputTextArea.setText("Searching for " + fileName + "\n");
	search( currentRoot, fileName, caseSens);
    }

    public static void search(String dirName, String fileName, boolean caseSens) {
	File f = new File(dirName);
	if (!f.exists()) {
	    System.out.println(dirName + " does not exist");
	    return;
	}
	if (f.isFile())
	    {
		doFile( f, fileName, caseSens);
		return;
	    }
	if (!f.isDirectory())
	    {
		System.err.println("Unknown: " + dirName);
		return;
	    }
	// Directories whose name starts with a dot are skipped along with everything below them.
	if (f.getName().startsWith(".")) return;
	String entries[] = f.list();
	// unreadable directories list as null
	if (entries == null) return;
	for (int i=0; i<entries.length; i++)
	    {
		// Recursion is depth-first, in the order that File.list returns the entries.
		search(dirName + File.separator + entries[i], fileName, caseSens);
	    }
    }

    private static void doFile(File file, String fileName, boolean caseSens) {
	// A new Grep1 is created for each file; an IOException is printed and the search goes on with
	// the next file.
	Grep1 grep  = new Grep1(fileName, caseSens);
	try
	    {
		grep.process( new BufferedReader(new FileReader(file)), 
			      file.getName(), 
			      true, outputTextArea);
	    }
	catch (IOException ioe)
	    {
		System.out.println("can't search file? " + ioe);
	    }
    }
}
