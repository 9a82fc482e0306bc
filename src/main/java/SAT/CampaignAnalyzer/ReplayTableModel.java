package SAT.CampaignAnalyzer;

import SAT.Utility.StdTableModel;

class ReplayTableModel extends StdTableModel {

    public static final int REALTIME = 0;
    public static final int GAMETIME = 1;
    public static final int LOGEVENT = 2;
    public static final int NAME = 3;
    public static final int SUBEVENT = 4;
    public static final int CASH = 5;
    public static final int GAME = 6;
    public static final int FIELDCOUNT = 7;

    protected void init() {
        _columnnames = new String[7];
        _columnnames[0] = "Real Date/Time";
        _columnnames[1] = "Game Date/Time";
        _columnnames[2] = "Event";
        _columnnames[3] = "Name";
        _columnnames[4] = "Sub-event";
        _columnnames[5] = "Cash";
        _columnnames[6] = "break?";

        _longvalues = new Object[7];
        _longvalues[0] = "99 MMM 9999 99:99:99 ";
        _longvalues[1] = "99 MMM 9999 99:99:99 ";
        _longvalues[2] = "MMMMMMMMMMMM";
        _longvalues[3] = "MMMMMMMMMMMMMMM";
        _longvalues[4] = "MMMMMMMMMMMMMMM";
        _longvalues[5] = "MMMMMMM";
    }

    public Class getColumnClass(int columnIndex) {
        Class ret = null;

        switch(columnIndex) {
            case REALTIME:
            case GAMETIME:
            case LOGEVENT:
            case NAME:
            case SUBEVENT:
            case CASH:
            case GAME:
                ret = String.class;
                break;
        }

        return ret;
    }
}
