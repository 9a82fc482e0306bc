/*
 * Builds the column layout of a Swing table with one row per player: six column indices, their
 * headers, a sample value for each column and each column's value class. The indices STUDENT
 * through LASTLOG are shared by init and getColumnClass, so changing one changes both.
 */
package SAT.CampaignAnalyzer;

import SAT.Utility.StdTableModel;

/**
 Contains one row for each player of the campaign: the player's status in the chosen scenario.
 */
class StudentTableModel extends StdTableModel
{

    /**
     * Column indices 0 to 5; every array below is indexed by them and sized FIELDCOUNT.
     */
    public static final int STUDENT = 0;
    public static final int STATUS = 1;
    public static final int CASH = 2;
    public static final int STARTED = 3;
    public static final int ENDED = 4;
    public static final int LASTLOG = 5;

    /** Number of columns. */
    public static final int FIELDCOUNT = 6;

    protected void init()
    {
        _columnnames = new String[FIELDCOUNT];
        _columnnames[STUDENT] = "Student";
        _columnnames[STATUS] = "Status";
        _columnnames[CASH] = "Cash";
        _columnnames[STARTED] = "Started";
        _columnnames[ENDED] = "Ended";
        _columnnames[LASTLOG] = "Last Log";

        // Holds one sample per column in that column's class (a Float for CASH, an Integer for
        // LASTLOG), agreeing with getColumnClass.
        _longvalues = new Object[FIELDCOUNT];
        _longvalues[STUDENT] = "MMMMMMMM";
        _longvalues[STATUS] = "MMMMMMMMMMMMMMM";
        _longvalues[CASH] = new Float( 9999999.0f );
        _longvalues[STARTED] = "99 MMM 9999 99:99:99 ";
        _longvalues[ENDED] = "99 MMM 9999 99:99:99 ";
        _longvalues[LASTLOG] = new Integer( 999 );
    }

    /**
     * Any index outside 0 to 5 falls through the switch and gives null.
     */
    public Class getColumnClass( int columnIndex )
    {
        Class ret = null;

        switch ( columnIndex )
        {
            case STUDENT:   ret = String.class; break;
            case STATUS:    ret = String.class; break;
            case CASH:      ret = Float.class; break;
            case STARTED:   ret = String.class; break;
            case ENDED:     ret = String.class; break;
            case LASTLOG:   ret = Integer.class; break;
        }

        return ret;
    }
}
