package SAT.CampaignAnalyzer;

import SAT.Utility.StdTableModel;

class PropertyTableModel extends StdTableModel {

    public static final int PROPERTY = 0;
    public static final int VALUE = 1;
    public static final int FIELDCOUNT = 2;

    protected void init() {
        _columnnames = new String[2];
        _columnnames[0] = "Property";
        _columnnames[1] = "Value";

        _longvalues = new Object[2];
        _longvalues[0] = "MMMMMMMMMMMMMMMMMMMMMMMMMM";
        _longvalues[1] = "MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM";
    }

    public Class getColumnClass(int columnIndex) {
        Class ret = null;

        switch(columnIndex) {
            case PROPERTY:
            case VALUE:
                ret = String.class;
                break;
        }

        return ret;
    }
}
