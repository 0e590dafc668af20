/*
 * Checks that constructionNodeAvecString().NewNode turns an XML string into a belveFen_2 tree with
 * names, attributes, text, children, parent links and levels, and that a mismatched end tag
 * reaches the caller as an IllegalArgumentException.
 */
package belveFen;

import static org.junit.Assert.*;

import org.junit.Test;

public class ConstructionNodeAvecStringTest {
	// J11 : le texte XML devient un arbre de belveFen_2
	@Test
	public void constructionDeLArbre() {
		belveFen_2 a = new constructionNodeAvecString().NewNode("<a x=\"1\"><b>t</b><c/></a>");
		assertEquals("a", a.getNomElt());
		assertEquals("1", a.getAttributs().get("x"));
		// The root sits at level 1 and each child one level deeper, as the level 2 checks on b and
		// c show.
		assertEquals(1, a.level);
		assertEquals(2, a.getNodes().size());
		belveFen_2 b = a.getNodes().get(0), c = a.getNodes().get(1);
		assertEquals("b", b.getNomElt());
		assertEquals("[t]", b.getContenu().toString());
		assertEquals("c", c.getNomElt());
		assertTrue(b.parent == a && c.parent == a && b.level == 2 && c.level == 2);

		// Two top-level elements with no common root come back under one node named fichier, with
		// its children kept in input order.
		belveFen_2 fichier = new constructionNodeAvecString().NewNode("<a/><b>u</b>");
		assertEquals("fichier", fichier.getNomElt());
		assertEquals("a", fichier.getNodes().get(0).getNomElt());
		assertEquals("b", fichier.getNodes().get(1).getNomElt());

		// Double quotes inside element text are kept literally in the content.
		assertEquals("[il dit \"oui\"]", new constructionNodeAvecString().NewNode("<a>il dit \"oui\"</a>").getContenu().toString());
	}

	// une balise de fin sans son ouverture est une erreur rendue à l'appelant
	@Test(expected = IllegalArgumentException.class)
	public void baliseNonFermee() {
		new constructionNodeAvecString().NewNode("<a><b></a>");
	}
}
