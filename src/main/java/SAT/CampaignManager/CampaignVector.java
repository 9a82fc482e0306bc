/*
 * Typed wrapper around a raw java.util.Vector of Campaign objects. Each method passes through to
 * the same-named Vector method on _v and casts the result to Campaign where one element is
 * returned. Methods that add elements accept only Campaign, while iterator, elements, subList and
 * toArray return untyped views and arrays.
 */
package SAT.CampaignManager;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CampaignVector
{
    /**
     * All storage lives here; Vector methods are synchronized on this inner object.
     */
    protected Vector _v = new Vector();

    public void add(int index, Campaign value) { _v.add(index, value); }
    public boolean add(Campaign value) { return _v.add(value); }
    public void addElement(Campaign value) { _v.addElement(value); }
    public int capacity() { return _v.capacity(); }
    public void clear() { _v.clear(); }
    public boolean contains(Campaign elem) { return _v.contains(elem); }
    public void copyInto(Campaign[] anArray) { _v.copyInto(anArray); }
    public Campaign elementAt(int index) { return (Campaign) _v.elementAt(index); }
    public Enumeration elements() { return _v.elements(); }
    public void ensureCapacity(int minCapacity) { _v.ensureCapacity(minCapacity); }
    public boolean equals(Campaign o) { return _v.equals(o); }
    public Campaign firstElement() { return (Campaign) _v.firstElement(); }
    public Campaign get(int index) { return (Campaign) _v.get(index); }
    public int hashCode() { return _v.hashCode(); }
    public int indexOf(Campaign elem) { return _v.indexOf(elem); }
    public int indexOf(Campaign elem, int index) { return _v.indexOf(elem, index); }
    public void insertElementAt(Campaign value, int index) { _v.insertElementAt(value, index); }
    public boolean isEmpty() { return _v.isEmpty(); }
    public Campaign lastElement() { return (Campaign) _v.lastElement(); }
    public int lastIndexOf(Campaign elem) { return _v.lastIndexOf(elem); }
    public int lastIndexOf(Campaign elem, int index) { return _v.lastIndexOf(elem, index); }
    public Campaign remove(int index) { return (Campaign) _v.remove(index); }
    public boolean remove(Campaign o) { return _v.remove(o); }
    public void removeAllElements() { _v.removeAllElements(); }
    /**
     * Removes only the first element equal to obj and returns false when none matches.
     */
    public boolean removeElement(Campaign obj) { return _v.removeElement(obj); }
    public void removeElementAt(int index) { _v.removeElementAt(index); }
    public Campaign set(int index, Campaign value) { return (Campaign) _v.set(index, value); }
    public void setElementAt(Campaign value, int index) { _v.setElementAt(value, index); }
    public void setSize(int newSize) { _v.setSize(newSize); }
    public int size() { return _v.size(); }
    public List subList(int fromIndex, int toIndex) { return _v.subList(fromIndex, toIndex); }
    public Object[] toArray() { return _v.toArray(); }
    public Object[] toArray(Campaign[] anArray) { return _v.toArray(anArray); }
    public String toString() { return _v.toString(); }
    public void trimToSize() { _v.trimToSize(); }

    public Iterator iterator() { return _v.iterator(); }
    public void sort()
    {
        // Sorts in place by natural ordering, so every element must be Comparable with the others
        // or Collections.sort throws ClassCastException.
        Collections.sort(_v);
    }
}
