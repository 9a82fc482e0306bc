/*
 * Typed wrapper around a raw Vector that accepts only LogEvent on insert and casts back to
 * LogEvent on read, handing each call to the inner vector. Because Vector locks on each call,
 * single operations are thread-safe, but sequences such as a size check followed by a get are not
 * atomic. sort puts the events in order using LogEvent.compareTo, which means by real timestamp.
 */
package SAT.CampaignAnalyzer;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class LogEventVector {
    /**
     * Protected so subclasses can reach the backing vector directly.
     */
    protected Vector _v = new Vector();

    public LogEventVector() {
    }

    public void add(int index, LogEvent element) {
        _v.add(index, element);
    }

    public boolean add(LogEvent element) {
        return _v.add(element);
    }

    /**
     * Takes a snapshot of c with toArray before adding, so passing this same vector appends one
     * copy of each element instead of looping forever. The && stops calling add once ret is false,
     * but Vector.add always returns true, so every element is appended and true is returned.
     */
    public boolean addAll(LogEventVector c) {
        boolean ret = true;
        Object test[] = c.toArray();
        for (int i=0;i<test.length;i++) {
            ret = ret && _v.add(test[i]);
        }
        return ret;
    }

    public void addElement(LogEvent obj) {
        _v.addElement(obj);
    }

    public int capacity() {
        return _v.capacity();
    }

    public void clear() {
        _v.clear();
    }

    public boolean contains(LogEvent elem) {
        return _v.contains(elem);
    }

    public void copyInto(LogEvent[] anArray) {
        _v.copyInto(anArray);
    }

    public LogEvent elementAt(int index) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0..size-1.
        return (LogEvent)_v.elementAt(index);
    }

    public Enumeration elements() {
        return _v.elements();
    }

    public void ensureCapacity(int minCapacity) {
        _v.ensureCapacity(minCapacity);
    }

    public boolean equals(LogEvent o) {
        return _v.equals(o);
    }

    /**
     * Throws NoSuchElementException when the vector is empty; lastElement behaves the same way.
     */
    public LogEvent firstElement() {
        return (LogEvent)_v.firstElement();
    }

    public LogEvent get(int index) {
        return (LogEvent)_v.get(index);
    }

    public int hashCode() {
        return _v.hashCode();
    }

    public int indexOf(LogEvent elem) {
        return _v.indexOf(elem);
    }

    public int indexOf(LogEvent elem, int index) {
        return _v.indexOf(elem, index);
    }

    public void insertElementAt(LogEvent obj, int index) {
        _v.insertElementAt(obj, index);
    }

    public boolean isEmpty() {
        return _v.isEmpty();
    }

    public LogEvent lastElement() {
        return (LogEvent)_v.lastElement();
    }

    public int lastIndexOf(LogEvent elem) {
        return _v.lastIndexOf(elem);
    }

    public int lastIndexOf(LogEvent elem, int index) {
        return _v.lastIndexOf(elem, index);
    }

    public LogEvent remove(int index) {
        return (LogEvent)_v.remove(index);
    }

    public boolean remove(LogEvent o) {
        return _v.remove(o);
    }

    public void removeAllElements() {
        _v.removeAllElements();
    }

    public boolean removeElement(LogEvent obj) {
        return _v.removeElement(obj);
    }

    public void removeElementAt(int index) {
        _v.removeElementAt(index);
    }

    public LogEvent set(int index, LogEvent element) {
        return (LogEvent)_v.set(index, element);
    }

    public void setElementAt(LogEvent obj, int index) {
        _v.setElementAt(obj, index);
    }

    /**
     * Growing the size pads the vector with null entries; sort and callers that read fields from
     * the events cannot handle those entries.
     */
    public void setSize(int newSize) {
        _v.setSize(newSize);
    }

    public int size() {
        return _v.size();
    }

    /**
     * Returns a view backed by this vector, not a copy; adding or removing elements here
     * afterwards invalidates it.
     */
    public List subList(int fromIndex, int toIndex) {
        return _v.subList(fromIndex, toIndex);
    }

    public Object[] toArray() {
        return _v.toArray();
    }

    /**
     * Fills anArray when it is large enough, otherwise allocates a new array of the same runtime
     * type.
     */
    public Object[] toArray(LogEvent anArray[]) {
        return _v.toArray(anArray);
    }

    public String toString() {
        return _v.toString();
    }

    public void trimToSize() {
        _v.trimToSize();
    }

    public Iterator iterator() {
        return _v.iterator();
    }

    /**
     * Collections.sort is stable, so events with equal real timestamps keep their insertion order.
     */
    public void sort() {
        Collections.sort(_v);
    }
}
