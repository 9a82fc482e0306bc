/*
 * Static helpers for the scenario text format, read with CTokenizer: a key is a word that ends
 * with ':', its value runs to the word ":end", and a block ends with a line that starts with
 * ":end". Also small string, file name and Swing value helpers. No method throws a checked
 * exception: a read error ends the input as end of file would.
 */
package RENVEVAN;

import java.io.File;
import java.io.IOException;
import java.io.StreamTokenizer;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class SU
{
    private static void next(StreamTokenizer st)
    {
        try {
            st.nextToken();
        } catch (IOException e) {
            st.ttype = StreamTokenizer.TT_EOF;
        }
    }

    private static boolean isEnd(StreamTokenizer st)
    {
        return st.ttype == StreamTokenizer.TT_WORD && st.sval.equals(":end");
    }

    private static boolean isKey(StreamTokenizer st)
    {
        return st.ttype == StreamTokenizer.TT_WORD
            && (st.sval.endsWith(":") || st.sval.startsWith(":"));
    }

    /** Advances at least one token, then on to the next key, ":end" or the end of the file. */
    public static void readUntilColon(StreamTokenizer st)
    {
        do {
            next(st);
        } while (st.ttype != StreamTokenizer.TT_EOF && !isKey(st));
    }

    private static String readValue(StreamTokenizer st, boolean keepEOL)
    {
        StringBuffer sb = new StringBuffer();
        next(st);
        while (st.ttype != StreamTokenizer.TT_EOF && !isEnd(st)) {
            if (st.ttype == StreamTokenizer.TT_EOL) {
                if (keepEOL)
                    sb.append('\n');
            } else {
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n')
                    sb.append(' ');
                if (st.ttype == StreamTokenizer.TT_WORD || st.ttype == '"')
                    sb.append(st.sval);
                else if (st.ttype == StreamTokenizer.TT_NUMBER)
                    sb.append(numberText(st.nval));
                else
                    sb.append((char) st.ttype);
            }
            next(st);
        }
        return sb.toString().trim();
    }

    private static String numberText(double d)
    {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /**
     * The current token is the key: returns the words after it up to ":end", joined by single
     * blanks, line ends kept as '\n'; "" when there are none. Stays on the ":end".
     */
    public static String readToEndOneStr(StreamTokenizer st)
    {
        return readValue(st, true);
    }

    /** As readToEndOneStr, with the value's line ends left out. Stays on the ":end". */
    public static String readToEndOneStrNoEOL(StreamTokenizer st)
    {
        return readValue(st, false);
    }

    public static boolean readToEndOneBoolean(StreamTokenizer st)
    {
        return readToEndOneStr(st).equalsIgnoreCase("true");
    }

    /** The next token that is not a line end, or "" at ":end" or the end of the file. */
    public static String readToEndOneNumber(StreamTokenizer st)
    {
        do {
            next(st);
        } while (st.ttype == StreamTokenizer.TT_EOL);
        if (st.ttype == StreamTokenizer.TT_EOF || isEnd(st))
            return "";
        if (st.ttype == StreamTokenizer.TT_NUMBER)
            return numberText(st.nval);
        return st.sval != null ? st.sval : String.valueOf((char) st.ttype);
    }

    /** Moves to the end of the current line; does nothing when already there. */
    public static void readToEOL(StreamTokenizer st)
    {
        while (st.ttype != StreamTokenizer.TT_EOL && st.ttype != StreamTokenizer.TT_EOF)
            next(st);
    }

    /**
     * Skips to the ":end" that closes the current element. A key that starts a line or follows
     * an ":end" opens a level, and each ":end" closes one.
     */
    public static void readToEndFullBlock(StreamTokenizer st)
    {
        int depth = 1;
        boolean keyPlace = false;
        while (depth > 0) {
            next(st);
            if (st.ttype == StreamTokenizer.TT_EOF)
                return;
            if (isEnd(st))
                depth--;
            else if (keyPlace && isKey(st))
                depth++;
            keyPlace = st.ttype == StreamTokenizer.TT_EOL || isEnd(st);
        }
    }

    /** The text before the first sep, or null when s is null or holds no sep. */
    public static String getBefore(String s, String sep)
    {
        if (s == null || s.indexOf(sep) < 0)
            return null;
        return s.substring(0, s.indexOf(sep));
    }

    /** The text after the first sep, or null when s is null or holds no sep. */
    public static String getAfter(String s, String sep)
    {
        if (s == null || s.indexOf(sep) < 0)
            return null;
        return s.substring(s.indexOf(sep) + sep.length());
    }

    /** The file name without its folder and extension: "Sets/Sales.txt" gives "Sales". */
    public static String getFIDName(String file)
    {
        String name = stripDirFromFID(file);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** The extension without the dot, or "". */
    public static String getFIDExt(String file)
    {
        String name = stripDirFromFID(file);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    private static int lastSeparator(String path)
    {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }

    /** The last component of a path, split at '/' or '\'. */
    public static String stripDirFromFID(String path)
    {
        return path.substring(lastSeparator(path) + 1);
    }

    /** The folder of a path with its trailing separator, or "" when it has none. */
    public static String stripFIDFromDir(String path)
    {
        return path.substring(0, lastSeparator(path) + 1);
    }

    public static String text0(JTextField field)
    {
        return field.getText().trim().equals("") ? "0" : field.getText();
    }

    public static String text99(JTextField field)
    {
        return field.getText().trim().equals("") ? "99" : field.getText();
    }

    /** label + value + " :end\n", or "" when the value is null or blank. */
    public static String textBlank(String label, String value)
    {
        if (value == null || value.trim().equals(""))
            return "";
        return label + value + " :end\n";
    }

    public static String textBoolean(String label, boolean on, String value)
    {
        return on ? label + value + " :end\n" : "";
    }

    /** The selected item as text, or "". */
    public static String comboStringValue(JComboBox combo)
    {
        Object item = combo.getSelectedItem();
        return item == null ? "" : item.toString();
    }

    /** True when the combo's selection is not null and not blank. */
    public static boolean comboValue(JComboBox combo)
    {
        return !comboStringValue(combo).trim().equals("");
    }

    public static String comboBlank(JComboBox combo, String label)
    {
        return textBlank(label, comboStringValue(combo));
    }

    /** The editor's preferences file: project folder, game folder, editor, run-time parameters. */
    public static File getDataPathIni(boolean unused)
    {
        return new File("SAT/bin/RENVEVAN.ini");
    }

    /** Prints where two texts first differ. */
    public static void findDiff(String a, String b)
    {
        int i = 0;
        while (i < a.length() && i < b.length() && a.charAt(i) == b.charAt(i))
            i++;
        System.out.println("first difference at " + i + ": \""
            + a.substring(i, Math.min(a.length(), i + 40)) + "\" / \""
            + b.substring(i, Math.min(b.length(), i + 40)) + "\"");
    }
}
