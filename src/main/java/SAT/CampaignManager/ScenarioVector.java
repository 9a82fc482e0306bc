/*
 * Type-restricted wrapper around a java.util.Vector of Scenario objects. Each method forwards to
 * the Vector method of the same name and casts returned elements back to Scenario, so callers
 * avoid raw casts. The add, insert and set methods accept only Scenario, which keeps those casts
 * valid for elements added through this class. sort orders the elements in place by
 * Scenario.compareTo.
 */
package SAT.CampaignManager;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ScenarioVector {
  /**
   * Protected, so subclasses can reach the raw Vector directly and bypass the typed methods.
   */
  protected Vector _v = new Vector();

  public ScenarioVector() {
  }

  public void add(int index, Scenario element) {
    _v.add(index,element);
  }

  public boolean add(Scenario o) {
    return _v.add(o);
  }

  public void addElement(Scenario obj) {
    _v.addElement(obj);
  }

  public int capacity() {
    return _v.capacity();
  }

  public void clear()  {
    _v.clear();
  }

  public boolean contains(Scenario elem) {
    return _v.contains(elem);
  }

  public void copyInto(Scenario[] anArray) {
    _v.copyInto(anArray);
  }

  /**
   * An index outside 0..size()-1 throws ArrayIndexOutOfBoundsException from Vector.
   */
  public Scenario elementAt(int index) {
    return (Scenario)_v.elementAt(index);
  }

  public Enumeration elements() {
    return _v.elements();
  }

  public void ensureCapacity(int minCapacity) {
    _v.ensureCapacity(minCapacity);
  }

  public boolean equals(Scenario o) {
    return _v.equals(o);
  }

  public Scenario firstElement() {
    return (Scenario)_v.firstElement();
  }

  public Scenario get(int index) {
    return (Scenario)_v.get(index);
  }

  public int hashCode() {
    return _v.hashCode();
  }

  public int indexOf(Scenario elem) {
    return _v.indexOf(elem);
  }

  public int indexOf(Scenario elem, int index) {
    return _v.indexOf(elem,index);
  }

  public void insertElementAt(Scenario obj, int index) {
    _v.insertElementAt(obj,index);
  }

  public boolean isEmpty() {
    return _v.isEmpty();
  }

  public Scenario lastElement() {
    return (Scenario)_v.lastElement();
  }

  public int lastIndexOf(Scenario elem) {
    return _v.lastIndexOf(elem);
  }

  public int lastIndexOf(Scenario elem, int index) {
    return _v.lastIndexOf(elem,index);
  }

  public Scenario remove(int index)  {
    return (Scenario)_v.remove(index);
  }

  public boolean remove(Scenario o) {
    return _v.remove(o);
  }

  public void removeAllElements() {
    _v.removeAllElements();
  }

  public boolean removeElement(Scenario obj) {
    return _v.removeElement(obj);
  }

  public void removeElementAt(int index) {
    _v.removeElementAt(index);
  }

  public Scenario set(int index, Scenario element) {
    return (Scenario)_v.set(index,element);
  }

  public void setElementAt(Scenario obj, int index) {
    _v.setElementAt(obj,index);
  }

  /**
   * Growing the size appends null entries; shrinking it discards entries from the end.
   */
  public void setSize(int newSize)  {
    _v.setSize(newSize);
  }

  public int size() {
    return _v.size();
  }

  /**
   * The returned list is a live, untyped view backed by _v, so changes through it alter this
   * vector.
   */
  public List subList(int fromIndex, int toIndex) {
    return _v.subList(fromIndex,toIndex);
  }

  public Object[] toArray()  {
    return _v.toArray();
  }

  /**
   * The array's runtime type follows anArray, either reused when large enough or newly allocated
   * of the same type, though the declared return type is Object[].
   */
  public Object[] toArray(Scenario[] anArray) {
    return _v.toArray(anArray);
  }

  public String toString()  {
    return _v.toString();
  }

  public void trimToSize() {
    _v.trimToSize();
  }

  public Iterator iterator() {
    return _v.iterator();
  }
  
  /**
   *  Sort ScenarioVector;  This works by sorting the underlying Vector in place and calling the
   *  Scenario class's compareTo implementation.
   */
  public void sort() {
	  // Collections.sort is stable, so scenarios with equal names keep their relative order: names
	  // "b","a","b" become "a","b","b", with the two "b" entries in their original order.
	  Collections.sort(_v);
  }
}
