/*
 * SAX handler that builds a node tree during the parse. startElement creates a node and attaches
 * it under the current one, characters appends text to the current node, and endElement steps back
 * to the parent. The whole parse runs inside the constructor and the root goes into a static
 * field, so getNodeRoot returns the tree of the most recent parse, and two parses at once would
 * overwrite each other's root.
 */
package xml;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Transforme un texte XML en arbre de node avec le parseur SAX du JDK. Les noms restent tels
 * qu'ils sont écrits (table:table) et le texte tel qu'il est. La racine du dernier texte lu est
 * rendue par getNodeRoot().
 */
public class transformeXMLtoNode extends DefaultHandler {
	private static node nodeRoot = null;
	private node courant = null;

	/**
	 * @param xml le texte XML, ou le chemin du fichier quand fichier est vrai
	 * @param fichier vrai quand xml est le chemin d'un fichier
	 * @param encodage l'encodage du fichier ; null le laisse à sa déclaration XML (UTF-8 sinon)
	 */
	public transformeXMLtoNode(String xml, boolean fichier, String encodage) throws IOException {
		// For a string, the StringReader supplies characters directly, so an encoding given in the
		// text's declaration plays no part in decoding.
		InputSource source = fichier ? new InputSource(Files.newInputStream(Paths.get(xml)))
				: new InputSource(new StringReader(xml));
		if (encodage != null)
			source.setEncoding(encodage);
		try {
			SAXParserFactory fabrique = SAXParserFactory.newInstance();
			// Stops the parser from fetching external DTDs, so a document with a DOCTYPE still
			// parses without the file it refers to.
			fabrique.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			fabrique.newSAXParser().parse(source, this);
		} catch (SAXException | ParserConfigurationException e) {
			// SAX and configuration errors are rethrown as IOException so callers deal with one
			// exception type.
			throw new IOException("XML illisible : " + e.getMessage(), e);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		node n = new node();
		// qName keeps the prefix, as in table:table, because the factory is left without namespace
		// awareness.
		n.nameNode = qName;
		for (int i = 0; i < attributes.getLength(); i++)
			n.attributs.put(attributes.getQName(i), attributes.getValue(i));
		if (courant == null) {
			nodeRoot = n;
		} else {
			// Adds an empty string to the current slot before the new child is attached, which
			// keeps slot k in line with child k.
			courant.ajouteContenu("");
			n.parent = courant;
			courant.enfants.add(n);
		}
		courant = n;
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Leaving the root sets courant back to null.
		courant = courant.parent;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The guard skips any text reported while no element is open.
		if (courant != null)
			courant.ajouteContenu(new String(ch, start, length));
	}

	public static node getNodeRoot() {
		return nodeRoot;
	}
}
