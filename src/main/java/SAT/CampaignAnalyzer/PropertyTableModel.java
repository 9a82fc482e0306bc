/*
 * Two-column table model for property/value pairs built on StdTableModel. init fills the column
 * headers and a sample string for each column, indexed by the PROPERTY and VALUE constants.
 */
package SAT.CampaignAnalyzer;

import SAT.Utility.StdTableModel;

class PropertyTableModel extends StdTableModel {

    public static final int PROPERTY = 0;
    public static final int VALUE = 1;
    public static final int FIELDCOUNT = 2;

    protected void init() {
        _columnnames = new String[FIELDCOUNT];
        _columnnames[PROPERTY] = "Property";
        _columnnames[VALUE] = "Value";

        _longvalues = new Object[FIELDCOUNT];
        _longvalues[PROPERTY] = "MMMMMMMMMMMMMMMMMMMMMMMMMM";
        _longvalues[VALUE] = "MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM";
    }

    public Class getColumnClass(int columnIndex) {
        // Both columns report String; any index outside 0..1 falls through and returns null.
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
