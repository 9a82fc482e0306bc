/*
 * Wraps a raw Vector so callers add and read Taxonomy values through typed signatures, with each
 * read casting the stored element back to Taxonomy. Every method delegates directly to the same
 * methods on _v, so Vector's index rules, bounds exceptions and ordering apply unchanged. Element
 * matching in contains, indexOf and remove(Taxonomy) relies on Taxonomy's equals, which Taxonomy
 * does not override, so matches are by identity. sort() orders the elements by Taxonomy.compareTo,
 * that is by name.
 */
package SAT.TaxonomyManager;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A type safe version of java.util.Vector specifically for a taxonomy.
 */

public class TaxonomyVector {

	/**
	 * Protected, so subclasses can reach the underlying raw Vector directly.
	 */
	protected Vector _v = new Vector();

	public void add(int index, Taxonomy child) {
		_v.add(index, child);
	}

	public boolean add(Taxonomy child) {
		return _v.add(child);
	}

	public void addElement(Taxonomy child) {
		_v.addElement(child);
	}

	public int capacity() {
		return _v.capacity();
	}

	public void clear() {
		_v.clear();
	}

	public boolean contains(Taxonomy o) {
		return _v.contains(o);
	}

	public void copyInto(Taxonomy[] anArray) {
		_v.copyInto(anArray);
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException when index is negative or at least size().
	 */
	public Taxonomy elementAt(int index) {
		return (Taxonomy) _v.elementAt(index);
	}

	public Enumeration elements() {
		return _v.elements();
	}

	public void ensureCapacity(int minCapacity) {
		_v.ensureCapacity(minCapacity);
	}

	public boolean equals(Taxonomy o) {
		return _v.equals(o);
	}

	/**
	 * Throws NoSuchElementException when the vector is empty, as does lastElement.
	 */
	public Taxonomy firstElement() {
		return (Taxonomy) _v.firstElement();
	}

	public Taxonomy get(int index) {
		return (Taxonomy) _v.get(index);
	}

	public int hashCode() {
		return _v.hashCode();
	}

	public int indexOf(Taxonomy elem) {
		return _v.indexOf(elem);
	}

	public int indexOf(Taxonomy elem, int index) {
		return _v.indexOf(elem, index);
	}

	public void insertElementAt(Taxonomy obj, int index) {
		_v.insertElementAt(obj, index);
	}

	public boolean isEmpty() {
		return _v.isEmpty();
	}

	public Taxonomy lastElement() {
		return (Taxonomy) _v.lastElement();
	}

	public int lastIndexOf(Taxonomy elem) {
		return _v.lastIndexOf(elem);
	}

	public int lastIndexOf(Taxonomy elem, int index) {
		return _v.lastIndexOf(elem, index);
	}

	/**
	 * Overload resolution uses the argument's static type. An int removes by position, while a
	 * Taxonomy removes the first identical element and returns whether one was found.
	 */
	public Taxonomy remove(int index) {
		return (Taxonomy) _v.remove(index);
	}

	public boolean remove(Taxonomy o) {
		return _v.remove(o);
	}

	public void removeAllElements() {
		_v.removeAllElements();
	}

	public boolean removeElement(Taxonomy obj) {
		return _v.removeElement(obj);
	}

	public void removeElementAt(int index) {
		_v.removeElementAt(index);
	}

	public Taxonomy set(int index, Taxonomy element) {
		return (Taxonomy) _v.set(index, element);
	}

	public void setElementAt(Taxonomy obj, int index) {
		_v.setElementAt(obj, index);
	}

	/**
	 * Growing pads with null entries, which later reads return as null, and shrinking drops
	 * trailing elements.
	 */
	public void setSize(int newSize) {
		_v.setSize(newSize);
	}

	public int size() {
		return _v.size();
	}

	/**
	 * The returned list is a view backed by this vector, so changes made through it change this
	 * collection.
	 */
	public List subList(int fromIndex, int toIndex) {
		return _v.subList(fromIndex, toIndex);
	}

	public Taxonomy[] toArray() {
		// The zero-length Taxonomy[] makes Vector allocate a new Taxonomy[] of exactly size()
		// elements, which is why the cast succeeds.
		return (Taxonomy[]) _v.toArray(new Taxonomy[0]);
	}

	public Taxonomy[] toArray(Taxonomy[] anArray) {
		// If anArray is large enough it is filled in place, and when it has room to spare the slot
		// after the last element is set to null. Otherwise a new array of the same runtime type is
		// returned.
		return (Taxonomy[]) _v.toArray(anArray);
	}

	public String toString() {
		return _v.toString();
	}

	public void trimToSize() {
		_v.trimToSize();
	}

	public Iterator iterator() {
		// Vector iterators are fail-fast: changing the vector except through the iterator during a
		// loop throws ConcurrentModificationException.
		return _v.iterator();
	}

	public void sort() {
		// The sort is stable, so terms with equal names keep their relative order. A term whose
		// name is null causes a NullPointerException during the sort.
		Collections.sort(_v);
	}
}
