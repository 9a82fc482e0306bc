/*
 * Turns the taxonomy XML into Taxonomy objects and back, extending XMLBuilder with the
 * simsecuritytaxonomy root element name. Reading places every parsed term under a fixed in-memory
 * root named "Taxonomy". Writing appends only that root's children under the document element, so
 * the fixed root itself is never written.
 */
package SAT.TaxonomyManager;

import SAT.Utility.XMLBuilder;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TaxonomyBuilder extends XMLBuilder {

	private static final String TROOT = "simsecuritytaxonomy";
	private static final String TNODE = "tnode";
	private static final String TNAME = "tname";
	private Taxonomy _root = new Taxonomy(null, "Taxonomy");

	public TaxonomyBuilder(String xmlfile, String dtdfile) {
		super(xmlfile, dtdfile, TROOT);
		// Field initializers such as _root run only after super(...) returns, so _root is already
		// set when load() is called here.
		load();
	}

	public Taxonomy getTaxonomyRoot() {
		return _root;
	}

	protected void doBuildNodes(Node root) {
		doBuildTaxonomy(_root, root);
	}

	/**
	 * Only element nodes named simsecuritytaxonomy or tnode are handled. Each tname child creates
	 * a term under parent, and parent is then reassigned to that term, so the nested tnodes
	 * recurse beneath it. Example: a tnode holding tname "A" and two tnode children puts A under
	 * parent and both children under A. A document element with no tname attaches its tnodes
	 * straight to _root.
	 */
	private void doBuildTaxonomy(Taxonomy parent, Node current) {
		String currentname = current.getNodeName();
		if (current.getNodeType() == Node.ELEMENT_NODE
				&& (currentname.equals(TROOT) || currentname.equals(TNODE))) {
			NodeList nodelist = current.getChildNodes();
			if (nodelist.getLength() > 0) {
				for (int i = 0; i < nodelist.getLength(); i++) {
					if (nodelist.item(i).getNodeName().equals(TNAME)) {
						parent = new Taxonomy(parent, getValue(nodelist.item(i)));
					}
				}
				for (int i = 0; i < nodelist.getLength(); i++)
					doBuildTaxonomy(parent, nodelist.item(i));
			}
		}
	}

	/**
	 * The fixed root's own name is skipped, so reloading the saved file rebuilds the same children
	 * under a fresh "Taxonomy" root.
	 */
	protected Document doCreateDocument(Document doc) {
		for (Iterator i = _root.iterator(); i.hasNext();) {
			Taxonomy child = (Taxonomy) i.next();
			Element elem = child.addElementNode(doc);
			doc.getDocumentElement().appendChild(elem);
		}
		return doc;
	}
}
