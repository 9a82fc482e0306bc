package SAT.CampaignAnalyzer;

import SAT.Utility.StdTableModel;

/**
 Contains the data for each event displayed to the user.  One row for each event.
 */
class EventTableModel extends StdTableModel
{

    /** Column number for the real date/time of the event. */
    public static final int REALTIME   = 0;

    /** Column number for the game date/time of the event. */
    public static final int GAMETIME   = 1;

    /** Column number for the type of log event */
    public static final int LOGEVENT   = 2;

    /** Column number for the name of log event */
    public static final int NAME       = 3;

    /** Column number for the subevent of log event */
    public static final int SUBEVENT   = 4;

    /** Column number for the cash status after the log event */
    public static final int CASH       = 5;

    public static final int GAME  = 6;

    /** Number of columns. */
    public static final int FIELDCOUNT = 7;


    protected void init()
    {
        _columnnames = new String[FIELDCOUNT];
        _columnnames[REALTIME]   = "Real Date/Time";
        _columnnames[GAMETIME]   = "Game Date/Time";
        _columnnames[LOGEVENT]   = "Event";
        _columnnames[NAME]       = "Name";
        _columnnames[SUBEVENT]   = "Sub-event";
        _columnnames[CASH]       = "Cash";
        _columnnames[GAME]       = "Game";

        _longvalues = new Object[FIELDCOUNT];
        _longvalues[REALTIME]   = "99 MMM 9999 99:99:99 ";
        _longvalues[GAMETIME]   = "99 MMM 9999 99:99:99 ";
        _longvalues[LOGEVENT]   = "MMMMMMMMMMMM";
        _longvalues[NAME]       = "MMMMMMMMMMMMMMM";
        _longvalues[SUBEVENT]   = "MMMMMMMMMMMMMMM";
        _longvalues[CASH]       = "MMMMMMM";
    }

    public Class getColumnClass( int columnIndex )
    {
        Class ret = null;

        switch ( columnIndex )
        {
            case REALTIME:  ret = String.class; break;
            case GAMETIME:  ret = String.class; break;
            case LOGEVENT:  ret = String.class; break;
            case NAME:      ret = String.class; break;
            case SUBEVENT:  ret = String.class; break;
            case CASH:      ret = String.class; break;
            case GAME:      ret = String.class; break;
        }

        return ret;
    }
}
