/*
 * Strings enter the wrapped Vector only through addElement, so toArray can build a String array.
 * Each of the other methods hands its call straight to the Vector.
 */
package SAT.Utility;

import java.util.Iterator;
import java.util.Vector;

/**
 * A type safe version of java.util.Vector specifically for strings.
 */

public class StringVector {

	protected Vector _v = new Vector();

	public void addElement(String s) {
		_v.addElement(s);
	}

	public boolean contains(String s) {
		return _v.contains(s);
	}

	public int indexOf(String s) {
		return _v.indexOf(s);
	}

	public boolean removeElement(String s) {
		return _v.removeElement(s);
	}

	public int size() {
		return _v.size();
	}

	public String[] toArray() {
		return (String[]) _v.toArray(new String[0]);
	}

	/**
	 * The iterator is untyped, so callers cast each element to String.
	 */
	public Iterator iterator() {
		return _v.iterator();
	}
}
