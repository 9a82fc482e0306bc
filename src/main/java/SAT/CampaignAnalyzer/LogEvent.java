/*
 * Holds one parsed log entry: the common fields (type, subtype, subtype value, name, cash, real
 * and game timestamps) sit in named slots, and every other key/value pair goes into a map. All
 * values are kept as strings, and the two flags and the index are set separately by whoever builds
 * the event. Events order themselves by real timestamp, so a list of them can be sorted into time
 * order.
 */
package SAT.CampaignAnalyzer;

import java.util.HashMap;
import java.util.Iterator;

public class LogEvent implements Comparable {
    private String _eventtype = null; // type
    private String _dtimereal = null; // dateTimeReal
    private String _dtimegame = null; // dateTimeGame
    private String _eventsubtype = null; // subtype
    private String _subtypevalue = null; // primary subtype value
    private String _eventname = null; // name
    private String _cash = null; // cash
    private boolean _loader = false;
    private boolean _attack = false;
    private int _index = 0;
    /**
     * Raw HashMap of extra fields; getData casts each value back to String, and calling setData
     * again with the same key replaces the earlier value.
     */
    private HashMap _fields = new HashMap(); // remaining fields

    public LogEvent() {
    }

    public void setDTimeReal(String dtimereal) {
        _dtimereal = dtimereal;
    }

    public void setDTimeGame(String dtimegame) {
        _dtimegame = dtimegame;
    }

    public void setEventType(String eventtype) {
        _eventtype = eventtype;
    }

    public void setEventSubType(String eventsubtype) {
        _eventsubtype = eventsubtype;
    }

    public void setSubTypeValue(String subtypevalue) {
        _subtypevalue = subtypevalue;
    }

    public void setEventName(String eventname) {
        _eventname = eventname;
    }

    public void setEventCash(String cash) {
        _cash = cash;
    }

    public void setData(String key, String value) {
        _fields.put(key, value);
    }

    public void setLoader(boolean loader) {
        _loader = loader;
    }

    public void setAttack(boolean attack) {
        _attack = attack;
    }

    public void setIndex(int index) {
        _index = index;
    }

    public String getDTimeReal() {
        return _dtimereal;
    }

    public String getDTimeGame() {
        return _dtimegame;
    }

    public String getEventType() {
        return _eventtype;
    }

    public String getEventSubType() {
        return _eventsubtype;
    }

    public String getSubTypeValue() {
        return _subtypevalue;
    }

    public String getEventName() {
        return _eventname;
    }

    public String getEventCash() {
        return _cash;
    }

    /**
     * Returns null when the key was never set, because HashMap.get returns null for absent keys.
     */
    public String getData(String key) {
        return (String)_fields.get(key);
    }

    public boolean isLoader() {
        return _loader;
    }

    public boolean isAttack() {
        return _attack;
    }

    public int getIndex() {
        return _index;
    }

    public int size() {
        return _fields.size();
    }

    /**
     * Iterates keys only, in HashMap order rather than insertion order; look values up with
     * getData.
     */
    public Iterator propertyIterator() {
        return _fields.keySet().iterator();
    }

    public String toString() {
        // Gives "type:subtype", for example "gameEvent:start"; a part that was never set prints as
        // "null".
        return _eventtype+":"+_eventsubtype;
    }

    public int compareTo(Object obj) {
        // events are ordered by their real date/time (yyyyMMddHHmmss), those without one first
        String other = ((LogEvent)obj).getDTimeReal();
        // Plain string comparison is chronological only because the timestamps are fixed-width
        // digit strings; casting throws ClassCastException if obj is not a LogEvent.
        return (_dtimereal == null ? "" : _dtimereal).compareTo(other == null ? "" : other);
    }

    /**
     * Prints to standard output only the type, the two timestamps, the subtype and the extra
     * fields; name, cash, subtype value, flags and index are left out.
     */
    public void debug() {
        String out = "eventtype=" + _eventtype +
            "\n\tdtimereal=" + _dtimereal +
            "\n\tdtimegame=" + _dtimegame +
            "\n\teventsubtype=" + _eventsubtype;

        Iterator it = propertyIterator();
        while (it.hasNext()) {
            Object key = it.next();

            out += "\n\t\t"+key+"="+_fields.get(key);
        }

        System.out.println(out);
    }
}
