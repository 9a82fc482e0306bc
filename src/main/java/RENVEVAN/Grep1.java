/*
 * Scans a saved scenario text line by line and appends matching lines to a JTextArea, using one
 * compiled pattern that is either case-sensitive or not. A line starting with "RENVEVAN." sets the
 * current set type, and the line after that type's token gives the field ID; matches are reported
 * only once an ID is known.
 */
package RENVEVAN;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextArea;

public class Grep1
{
    protected Pattern pattern;
    protected Matcher matcher;

    public Grep1(String s, boolean match_case)
    {
        if (match_case)
        {
            pattern = Pattern.compile(s);
        }
        else
        {
            pattern = Pattern.compile(s, Pattern.CASE_INSENSITIVE);
        }
        matcher = pattern.matcher("");
    }

    public void process(BufferedReader input, String filename, boolean addFieldIDName, JTextArea results)
    {
        String line;
        boolean match = false;
        String fieldID = null;
        String setName = null;
        SetType curType = null;

        try
        {
            while ((line = input.readLine()) != null)
            {
                // Look for the set name
                if ((line.length() > 5) && (line.startsWith("RENVEVAN.")))
                {
                    setName = line.substring(0, line.indexOf(" "));
                    match = true;
                    curType = SetType.getSetTypeFromClass(setName);
                }
                else if (match && line.indexOf(curType.tokenName+":") >= 0)
                {
                    // The line after the set's token holds the field ID
                    line = input.readLine();
                    // Takes the text between the first colon plus a space and the space before the
                    // last colon: "\tName: foo :end" gives "foo".
                    fieldID = line.substring(line.indexOf(":")+2, line.lastIndexOf(":")-1);
                }
                // Reusing one Matcher avoids building a new one per line.
                this.matcher.reset(line);
                if (fieldID != null && this.matcher.find())
                {
                    if (addFieldIDName)
                        results.append("["+SetType.setTypes[curType.index]+"]"+SU.getFIDName(filename)+"["+fieldID+"]:");
                    results.append(line + "\n");
                }
            }
            input.close();
        }
        catch (IOException e)
        {
            System.err.println(e);
        }
    }
}
