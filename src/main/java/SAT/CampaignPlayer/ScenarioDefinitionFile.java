package SAT.CampaignPlayer;

import RENVEVAN.CTokenizer;
import RENVEVAN.SU;

import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Reads the scenario part of a scenario definition file (SDF), the text that RENVEVAN.Scenario
 * writes, tokenised with RENVEVAN.CTokenizer:
 *
 *      Organization:
 *      	Title: <title> :end
 *      :end
 *      Briefing: <text> :end
 *      WorkSpaceFile: <file name in the SDF's folder> :end
 *      Tags:
 *      	Tag: <taxonomy term> :end
 *      :end
 *
 * A key followed by its value on the same line runs to ":end"; a key alone on its line opens a
 * block that ":end" closes. The taxonomy tags are the "Tag" entries of the "Tags" block, one
 * term each. A word starting with "//" starts a comment that runs to the end of the line.
 */
public class ScenarioDefinitionFile
{
    private static final String TAGS = "Tags";
    private static final String TAG = "Tag";

    private Hashtable _values = new Hashtable();
    private Vector _tags = new Vector();

    public ScenarioDefinitionFile(String path)
    {
        try
        {
            FileReader in = new FileReader(path);
            read(new CTokenizer(in));
            in.close();
        }
        catch (IOException e)
        {
            System.err.println("Cannot read " + path + ": " + e.getMessage());
        }
    }

    private void read(StreamTokenizer st) throws IOException
    {
        Vector blocks = new Vector();

        while (st.nextToken() != StreamTokenizer.TT_EOF)
        {
            if (st.ttype != StreamTokenizer.TT_WORD)
                continue;
            if (st.sval.startsWith("//"))
                SU.readToEOL(st);
            else if (st.sval.startsWith(":"))
            {
                if (blocks.size() > 0)
                    blocks.removeElementAt(blocks.size() - 1);
            }
            else if (st.sval.endsWith(":"))
            {
                String key = st.sval.substring(0, st.sval.length() - 1);
                String path = blocks.isEmpty() ? key : blocks.lastElement() + "/" + key;

                if (st.nextToken() == StreamTokenizer.TT_EOL || st.ttype == StreamTokenizer.TT_EOF)
                    blocks.addElement(path);
                else
                {
                    st.pushBack();
                    String value = SU.readToEndOneStr(st);

                    if (path.equals(TAGS + "/" + TAG))
                        _tags.addElement(value);
                    if (!_values.containsKey(path))
                        _values.put(path, value);
                }
            }
        }
    }

    /** The value of the key inside the top-level block, or null when absent. */
    public String getValue(String block, String key)
    {
        return (String) _values.get(block + "/" + key);
    }

    /** The value of the top-level key, or null when absent. */
    public String getValue(String key)
    {
        return (String) _values.get(key);
    }

    /** The scenario's taxonomy terms (Strings). */
    public Iterator tagsIterator()
    {
        return _tags.iterator();
    }
}
