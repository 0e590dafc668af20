/*
 * Mutable XML element tree, filled by transformeXMLtoNode, which sets the package-visible fields
 * directly. Text is stored by slot: slot k holds the text before child k, and the slot after the
 * last child holds the trailing text, so reading back interleaves contenu and enfants. Searches
 * walk descendants depth first in document order, and toString and saveNodeEnXML turn the tree
 * back into escaped XML.
 */
package xml;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Un élément XML : son nom, ses attributs (dans l'ordre du document), ses enfants, son texte et
 * son parent. Le texte est rangé par position : getContenu().get(k) est le texte qui précède
 * l'enfant k (et le dernier celui qui suit le dernier enfant), comme dans belveFen.
 */
public class node {
	String nameNode = "node";
	Map<String, String> attributs = new LinkedHashMap<String, String>();
	ArrayList<node> enfants = new ArrayList<node>();
	ArrayList<String> contenu = new ArrayList<String>();
	node parent = null;

	public Map<String, String> getAttributs() {
		return attributs;
	}

	public ArrayList<node> getEnfants() {
		return enfants;
	}

	public ArrayList<String> getContenu() {
		return contenu;
	}

	public node getParent() {
		return parent;
	}

	public String getNameNode() {
		return nameNode;
	}

	/**
	 * Ajoute du texte à la position courante (après le dernier enfant).
	 */
	void ajouteContenu(String texte) {
		// Pads with empty slots up to the current child count so the text lands in the slot after
		// the last child. With 2 children and 1 slot, two empty slots are added and the text goes
		// to slot 2.
		while (contenu.size() <= enfants.size())
			contenu.add("");
		// Appends instead of replacing, because SAX may deliver one text run in several characters
		// calls.
		contenu.set(enfants.size(), contenu.get(enfants.size()) + texte);
	}

	/**
	 * Premier descendant, dans l'ordre du document, de ce nom ; null s'il n'y en a pas.
	 */
	public node retourneFirstEnfant(String name) {
		return retourneFirstEnfant(name, null, null);
	}

	/**
	 * Premier descendant de ce nom dont l'attribut a cette valeur ; null s'il n'y en a pas.
	 */
	public node retourneFirstEnfant(String name, String attribut, String valeur) {
		ArrayList<node> liste = new ArrayList<node>();
		cherche(name, attribut, valeur, liste, true);
		return liste.isEmpty() ? null : liste.get(0);
	}

	/**
	 * Tous les descendants de ce nom, dans l'ordre du document ; une liste vide s'il n'y en a pas.
	 */
	public ArrayList<node> retourneAllEnfants(String name) {
		return retourneAllEnfants(name, null, null);
	}

	public ArrayList<node> retourneAllEnfants(String name, String attribut, String valeur) {
		ArrayList<node> liste = new ArrayList<node>();
		cherche(name, attribut, valeur, liste, false);
		return liste;
	}

	// parcours en profondeur ; sans attribut demandé, le nom suffit
	private boolean cherche(String name, String attribut, String valeur, ArrayList<node> liste, boolean premier) {
		for (node e : enfants) {
			// When an attribute name is given, a null valeur matches nothing; without one, valeur
			// is ignored.
			if (e.nameNode.equals(name) && (attribut == null || (valeur != null && valeur.equals(e.attributs.get(attribut))))) {
				liste.add(e);
				// When collecting all matches, a match's own descendants are still searched, so
				// nested elements with the same name are all returned, parent before child.
				if (premier)
					return true;
			}
			// True is only returned in first-match mode, which ends the walk at every level at
			// once.
			if (e.cherche(name, attribut, valeur, liste, premier))
				return true;
		}
		return false;
	}

	/**
	 * Le texte du node et de tous ses descendants, dans l'ordre du document.
	 */
	public String getContenuAvecTousLesContenusDesEnfants() {
		StringBuilder texte = new StringBuilder();
		// k runs one past the last child so the trailing text slot is included, and slots missing
		// at the end are skipped.
		for (int k = 0; k <= enfants.size(); k++) {
			if (k < contenu.size())
				texte.append(contenu.get(k));
			if (k < enfants.size())
				texte.append(enfants.get(k).getContenuAvecTousLesContenusDesEnfants());
		}
		return texte.toString();
	}

	/**
	 * Vrai quand le node n'a ni attribut, ni enfant, ni texte.
	 */
	public boolean isVide() {
		// The text slots are joined before the test, so a node whose slots are all empty still
		// counts as empty.
		return attributs.isEmpty() && enfants.isEmpty() && String.join("", contenu).isEmpty();
	}

	/**
	 * Les noms de tous les ancêtres, du parent à la racine.
	 */
	public ArrayList<String> getAllNameParents() {
		ArrayList<String> noms = new ArrayList<String>();
		for (node p = parent; p != null; p = p.parent)
			noms.add(p.nameNode);
		return noms;
	}

	/**
	 * Met evaluer="true" sur tous les descendants.
	 */
	public void evaluerAllChildTrue() {
		for (node e : enfants) {
			e.attributs.put("evaluer", "true");
			e.evaluerAllChildTrue();
		}
	}

	/**
	 * Écrit le node en XML (UTF-8) dans dossier/name.xml.
	 */
	public void saveNodeEnXML(String name, String dossier) throws IOException {
		// Writes the declaration and then toString, replacing dossier/name.xml if it already
		// exists.
		BufferedWriter fichier = Files.newBufferedWriter(Paths.get(dossier, name + ".xml"), StandardCharsets.UTF_8);
		fichier.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		fichier.write(toString());
		fichier.close();
	}

	/**
	 * Le node et ses descendants en XML, valeurs et texte échappés.
	 */
	@Override
	public String toString() {
		StringBuilder xml = new StringBuilder("<" + nameNode);
		// Attribute names are written as stored; only their values are escaped.
		for (Map.Entry<String, String> a : attributs.entrySet())
			xml.append(" " + a.getKey() + "=\"" + echappe(a.getValue()) + "\"");
		// An element with no children and no text becomes self-closing, as in <a x="1"/>.
		if (enfants.isEmpty() && String.join("", contenu).isEmpty())
			return xml.append("/>").toString();
		xml.append(">");
		for (int k = 0; k <= enfants.size(); k++) {
			if (k < contenu.size())
				xml.append(echappe(contenu.get(k)));
			if (k < enfants.size())
				xml.append(enfants.get(k).toString());
		}
		return xml.append("</" + nameNode + ">").toString();
	}

	private static String echappe(String texte) {
		// Line breaks and tabs become character references so attribute values keep them when read
		// back, since XML parsers turn raw whitespace in attributes into spaces.
		return String.valueOf(texte).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("\r", "&#13;").replace("\n", "&#10;").replace("\t", "&#9;");
	}
}
