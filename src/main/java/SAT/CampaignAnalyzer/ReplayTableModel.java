/*
 * Seven-column table model for replaying log events, built on StdTableModel. The constants are the
 * column indexes into both arrays, and FIELDCOUNT sizes them, so a new column needs a new
 * constant, a header, a sample string and a case in getColumnClass.
 */
package SAT.CampaignAnalyzer;

import SAT.Utility.StdTableModel;

class ReplayTableModel extends StdTableModel {

    public static final int REALTIME = 0;
    public static final int GAMETIME = 1;
    public static final int LOGEVENT = 2;
    public static final int NAME = 3;
    public static final int SUBEVENT = 4;
    public static final int CASH = 5;
    public static final int BREAKPOINT = 6;
    public static final int FIELDCOUNT = 7;

    protected void init() {
        _columnnames = new String[FIELDCOUNT];
        _columnnames[REALTIME] = "Real Date/Time";
        _columnnames[GAMETIME] = "Game Date/Time";
        _columnnames[LOGEVENT] = "Event";
        _columnnames[NAME] = "Name";
        _columnnames[SUBEVENT] = "Sub-event";
        _columnnames[CASH] = "Cash";
        _columnnames[BREAKPOINT] = "break?";

        // Sample strings are given for six columns; BREAKPOINT has none, so its slot stays null.
        _longvalues = new Object[FIELDCOUNT];
        _longvalues[REALTIME] = "99 MMM 9999 99:99:99 ";
        _longvalues[GAMETIME] = "99 MMM 9999 99:99:99 ";
        _longvalues[LOGEVENT] = "MMMMMMMMMMMM";
        _longvalues[NAME] = "MMMMMMMMMMMMMMM";
        _longvalues[SUBEVENT] = "MMMMMMMMMMMMMMM";
        _longvalues[CASH] = "MMMMMMM";
    }

    public Class getColumnClass(int columnIndex) {
        // All seven columns report String, including the break flag; any index outside 0..6
        // returns null.
        Class ret = null;

        switch(columnIndex) {
            case REALTIME:
            case GAMETIME:
            case LOGEVENT:
            case NAME:
            case SUBEVENT:
            case CASH:
            case BREAKPOINT:
                ret = String.class;
                break;
        }

        return ret;
    }
}
