package SAT.Utility;

import java.io.File;
import java.io.FileReader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Base of the XML catalog builders. A subclass turns the parsed root element into its objects
 * (doBuildNodes) and fills a new document from them (doCreateDocument). The constructor only
 * stores its arguments: the subclass fields are initialised after it, so loading is left to
 * load().
 */
public abstract class XMLBuilder {

	protected String _xmlpath = null;
	protected String _dtdpath = null;
	protected String _roottag = null;

	protected XMLBuilder(String xmlPath, String dtdPath, String rootTag) {
		_xmlpath = xmlPath;
		_dtdpath = dtdPath;
		_roottag = rootTag;
	}

	/**
	 * Parses the XML file without validating, the DOCTYPE resolved to the DTD path, and hands the
	 * root element to doBuildNodes. A missing file leaves the data empty.
	 */
	public void load() {
		File file = new File(_xmlpath);
		if (!file.exists())
			return;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setValidating(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			db.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					if (_dtdpath != null && new File(_dtdpath).exists())
						try {
							return new InputSource(new FileReader(_dtdpath));
						} catch (Exception e) {
						}
					return new InputSource(new StringReader(""));
				}
			});
			doBuildNodes(db.parse(file).getDocumentElement());
		} catch (Exception e) {
			System.err.println("Error reading " + _xmlpath + ": " + e.getMessage());
		}
	}

	/**
	 * Writes a new document with the root tag and a DOCTYPE naming the DTD file, filled by
	 * doCreateDocument, to the XML file.
	 */
	public void save() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.getDOMImplementation().createDocument(null, _roottag, null);
			doc = doCreateDocument(doc);
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, new File(_dtdpath).getName());
			t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			t.transform(new DOMSource(doc), new StreamResult(new File(_xmlpath)));
		} catch (Exception e) {
			throw new RuntimeException("Cannot save " + _xmlpath + ": " + e.getMessage(), e);
		}
	}

	/**
	 * The element's text without its trailing blanks and line ends; "" when empty.
	 */
	protected String getValue(Node element) {
		return element.getTextContent().replaceAll("[ \\t\\r\\n]+$", "");
	}

	protected abstract void doBuildNodes(Node root);

	protected abstract Document doCreateDocument(Document doc);
}
