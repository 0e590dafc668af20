/*
 * Reads the students' folder through LecturesDossiers, which lists its .ods files and exposes each
 * one's content and chart XML, and parses that XML with transformeXMLtoNode. The second test
 * builds a tree from an XML string, queries it by element name and attribute, marks a subtree as
 * evaluated, then saves it and reads it back unchanged.
 */
package xml;

import static org.junit.Assert.*;

import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NodeTest {
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	// lecture d'un classeur : le contenu sous une racine, les graphiques à part
	@Test
	public void lectureDUnClasseur() throws Exception {
		LecturesDossiers lecture = new LecturesDossiers(Paths.get(getClass().getResource("/eleves").toURI()).toString());
		assertEquals(3, lecture.getListeFichiers().size());
		// Index 1 is b_faux.ods, and it matches index 1 in the content and chart lists used below.
		assertTrue(lecture.getListeFichiers().get(1).endsWith("b_faux.ods"));
		new transformeXMLtoNode(lecture.getListeContenuTableur().get(1), false, null);
		node racine = transformeXMLtoNode.getNodeRoot();
		assertNotNull(racine.retourneFirstEnfant("office:meta"));
		// table:table and cell-change nodes lie below intermediate elements, so these searches
		// reach past direct children.
		assertEquals(2, racine.retourneAllEnfants("table:table").size());
		assertEquals(5, racine.retourneAllEnfants("table:cell-content-change").size());
		// Creator text made only of whitespace is kept as a single space rather than dropped.
		assertEquals(" ", racine.retourneFirstEnfant("dc:creator").getContenu().get(0));
		// getEC returns the LecturesDossiers created most recently.
		assertSame(LecturesDossiers.getEC(), lecture);
		new transformeXMLtoNode(lecture.getListeObjetGraphicTableur().get(1), false, null);
		// Chart objects sit under Object nodes distinguished by their num attribute.
		node objet = transformeXMLtoNode.getNodeRoot().retourneFirstEnfant("Object", "num", "1");
		assertEquals("Autre titre", objet.retourneFirstEnfant("chart:title").getContenuAvecTousLesContenusDesEnfants());
	}

	// le texte dans l'ordre du document, les recherches, l'écriture relue à l'identique
	@Test
	public void arbreEcritEtRelu() throws Exception {
		new transformeXMLtoNode("<a x=\"1 &amp; &quot;2&quot;\"><text:p>Total <text:span>HT</text:span> 2</text:p><b y=\"v\"/><c><b y=\"w\">&lt;t&gt;</b></c></a>", false, null);
		node a = transformeXMLtoNode.getNodeRoot();
		// The text of text:p and of its nested span is joined in document order, giving "Total HT
		// 2".
		assertEquals("Total HT 2", a.retourneFirstEnfant("text:p").getContenuAvecTousLesContenusDesEnfants());
		assertEquals("w", a.retourneFirstEnfant("b", "y", "w").getAttributs().get("y"));
		assertEquals(2, a.retourneAllEnfants("b").size());
		assertNull(a.retourneFirstEnfant("d"));
		assertTrue(a.retourneAllEnfants("b", "y", "z").isEmpty());
		assertTrue(a.retourneFirstEnfant("b").isVide() == false && new node().isVide());
		// Ancestor names are listed from the nearest outward: c, then a.
		assertEquals("[c, a]", a.retourneFirstEnfant("b", "y", "w").getAllNameParents().toString());
		a.retourneFirstEnfant("c").evaluerAllChildTrue();
		assertEquals("true", a.retourneFirstEnfant("b", "y", "w").getAttributs().get("evaluer"));
		a.saveNodeEnXML("arbre", dossier.getRoot().toString());
		new transformeXMLtoNode(dossier.getRoot().toPath().resolve("arbre.xml").toString(), true, null);
		node relu = transformeXMLtoNode.getNodeRoot();
		// Equal toString output after the save and re-read shows that the &amp;, &quot; and &lt;
		// entities are escaped on write and decoded on read.
		assertEquals(a.toString(), relu.toString());
		assertEquals("1 & \"2\"", relu.getAttributs().get("x"));
		assertEquals("<t>", relu.retourneFirstEnfant("b", "y", "w").getContenu().get(0));
	}
}
