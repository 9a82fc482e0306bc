/*
 * Builds a tree of named taxonomy terms. Constructing a node with a non-null parent appends it to
 * that parent's child list at once, so the links stay consistent without a separate addChild call.
 * Children keep their insertion order in a TaxonomyVector. compareTo orders terms by name, and
 * addElementNode writes a node and its whole subtree into a DOM document.
 */
package SAT.TaxonomyManager;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Taxonomy implements Comparable {

	private static final String TNODE = "tnode";
	private static final String TNAME = "tname";
	private Taxonomy _parent = null;
	private String _name = null;
	private TaxonomyVector _children = new TaxonomyVector();

	public Taxonomy(Taxonomy parent, String name) {
		_parent = parent;
		_name = name;
		// The parent already lists this node once the constructor returns, so a further addChild
		// with the same node would list it twice.
		if (parent != null)
			_parent.addChild(this);
	}

	public Taxonomy parent() {
		return _parent;
	}

	public void addChild(Taxonomy child) {
		_children.add(child);
	}

	/**
	 * Removal matches by identity, because Taxonomy does not override equals. The removed child's
	 * _parent still points here.
	 */
	public void removeChild(Taxonomy child) {
		_children.remove(child);
	}

	public void rename(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	public String toString() {
		return _name;
	}

	public int compareTo(Object obj) {
		// Terms are ordered by their names.
		return _name.compareTo(((Taxonomy) obj).getName());
	}

	public Iterator iterator() {
		return _children.iterator();
	}

	/**
	 * Adds this tnode and its children to the given Document and returns the
	 * Element corresponding to this tnode.
	 */
	public Element addElementNode(Document doc) {
		// Produces tnode > tname(text), followed by one nested tnode per child in list order,
		// recursing to the leaves.
		Element telem = doc.createElement(TNODE);
		Element tnelem = doc.createElement(TNAME);
		telem.appendChild(tnelem);
		tnelem.appendChild(doc.createTextNode(getName()));
		for (Iterator i = _children.iterator(); i.hasNext();) {
			Taxonomy child = (Taxonomy) i.next();
			telem.appendChild(child.addElementNode(doc));
		}
		return telem;
	}
}
