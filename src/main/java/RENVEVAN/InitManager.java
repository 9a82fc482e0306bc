/*
 * The editor's settings, shared by all its classes. init reads the preferences file
 * (SU.getDataPathIni: the project folder, the game folder, the user's editor and the optional
 * run-time parameters, one a line, as Preference.savePrefs writes them) and the initialisation
 * data, the lists the element panels offer, from SAT/bin/Initialization.txt (relative to the
 * working directory). The fileContents_ vectors exist from the start and are filled in place, as
 * panel classes keep them from the moment they load.
 *
 * The initialisation data are blocks read with CTokenizer: a key, its rows, ":end". A row is one
 * line of words; a word that holds blanks is quoted.
 *     OS: WinXP Linux :end            a list: each word of the block is one entry
 *     HWOS:                           a table: each line is one row (a Vector of Strings)
 *         PC WinXP Linux
 *     :end
 * Lists: OS, SoftwareType, BackgroundCheck, BaseComponent, FilterApps, FilterBlocking,
 * ComponentPolicies, ZonePolicies. Tables: HWOS (hardware, then its operating systems), Software
 * (application, then its operating systems), Condition (class, then triples of kind, label and
 * value source: NONE, COMPONENT_POLICIES, ZONE_POLICIES, SOFTWARE or a set type) and Trigger
 * (class, then triples of kind, label and field size; the sizes are read as Doubles).
 */
package RENVEVAN;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

public class InitManager
{
    /** The project folder, ending with a separator. */
    public static String datapath = "";
    public static String newDatapath;
    public static String gamepath = "";
    public static String userEditor = "";
    public static String runTimeParams;

    public static Vector fileContents_os = new Vector();
    public static Vector fileContents_softwaretype = new Vector();
    public static Vector fileContents_backgroundcheck = new Vector();
    public static Vector fileContents_basecomp = new Vector();
    public static Vector fileContents_filterapps = new Vector();
    public static Vector fileContents_filterblocking = new Vector();
    public static Vector fileContents_componentPolicies = new Vector();
    public static Vector fileContents_zonePolicies = new Vector();
    public static Vector fileContents_hwos = new Vector();
    public static Vector fileContents_software = new Vector();
    public static Vector fileContents_condition = new Vector();
    public static Vector fileContents_trigger = new Vector();

    private static String[] keys = {"OS:", "SoftwareType:", "BackgroundCheck:", "BaseComponent:",
        "FilterApps:", "FilterBlocking:", "ComponentPolicies:", "ZonePolicies:",
        "HWOS:", "Software:", "Condition:", "Trigger:"};
    private static Vector[] contents = {fileContents_os, fileContents_softwaretype,
        fileContents_backgroundcheck, fileContents_basecomp, fileContents_filterapps,
        fileContents_filterblocking, fileContents_componentPolicies, fileContents_zonePolicies,
        fileContents_hwos, fileContents_software, fileContents_condition, fileContents_trigger};

    public static void init()
    {
        try {
            BufferedReader in = new BufferedReader(new FileReader(SU.getDataPathIni(false)));
            datapath = in.readLine();
            gamepath = in.readLine();
            userEditor = in.readLine();
            runTimeParams = in.readLine();
            in.close();
        } catch (IOException e) {
            System.out.println("Error reading " + SU.getDataPathIni(false));
        }
        try {
            FileReader reader = new FileReader("SAT/bin/Initialization.txt");
            CTokenizer st = new CTokenizer(reader);
            SU.readUntilColon(st);
            while (st.ttype != StreamTokenizer.TT_EOF) {
                int k = 0;
                while (k < keys.length && !keys[k].equalsIgnoreCase(st.sval))
                    k++;
                Vector rows = readRows(st, k == 11);
                if (k < keys.length) {
                    contents[k].removeAllElements();
                    for (int i = 0; i < rows.size(); i++) {
                        if (k < 8)
                            contents[k].addAll((Vector) rows.get(i));
                        else
                            contents[k].add(rows.get(i));
                    }
                } else {
                    System.out.println("unknown token: " + st.sval);
                }
                SU.readUntilColon(st);
            }
            reader.close();
        } catch (IOException e) {
            System.out.println("Error reading initialisation data " + e);
        }
    }

    /** The rows of a block up to its ":end", one Vector of words a line. */
    private static Vector readRows(StreamTokenizer st, boolean sizes) throws IOException
    {
        Vector rows = new Vector();
        Vector row = new Vector();
        while (st.nextToken() != StreamTokenizer.TT_EOF && !":end".equals(st.sval)) {
            if (st.ttype == StreamTokenizer.TT_EOL) {
                if (row.size() > 0)
                    rows.add(row);
                row = new Vector();
            } else if (sizes && row.size() > 0 && row.size() % 3 == 0) {
                row.add(Double.valueOf(st.sval));
            } else {
                row.add(st.sval);
            }
        }
        if (row.size() > 0)
            rows.add(row);
        return rows;
    }
}
