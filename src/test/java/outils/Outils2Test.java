/*
 * Checks how outils_2 scores a value against an expected value whose points follow a ‽ mark. Also
 * checks how it normalises chart titles and how HTML builds report fragments.
 */
package outils;

import static org.junit.Assert.*;

import org.junit.Test;

public class Outils2Test {
	// la notation : la valeur attendue sans sa marque, ses points comptés au total et gagnés si juste
	@Test
	public void compareEtCompteLesPoints() {
		outils_2 o = new outils_2();
		o.initilisePointClass();
		assertEquals(0, o.getPropClass(), 0);
		// Every comparison adds its points to the total, but only a match earns them: 2 earned out
		// of 2+1+3=6, so getPropClass is 2/6, about 0.333. A null actual value counts as an error.
		assertTrue(o.Compare1("Total", "Total‽2").contains("Correct"));
		assertTrue(o.Compare1("Calibri", "Arial‽1").contains("Erreur"));
		assertTrue(o.Compare1(null, "x‽3").contains("Erreur"));
		assertEquals(2, o.getPointsClass(), 0);
		assertEquals(6, o.getPointTotal(), 0);
		assertEquals(1 / 3.0, o.getPropClass(), 1e-9);
		assertEquals("Arial", outils_2.withoutPoint("Arial‽12"));
		// A value without the mark is returned unchanged.
		assertEquals("Arial", outils_2.withoutPoint("Arial"));
	}

	// les titres de graphiques se comparent sans casse, accents ni espaces
	@Test
	public void titresNettoyes() throws Exception {
		assertEquals(outils_2.NetTexte("Évolution  des ventes", ""), outils_2.NetTexte("evolution des Ventes", ""));
		assertNotEquals(outils_2.NetTexte("Ventes 2025", ""), outils_2.NetTexte("Ventes 2024", ""));
	}

	// chaque fragment est du HTML entier, le texte échappé
	@Test
	public void fragmentsHTML() {
		// The markup "<b>A1</b>" passes through unescaped, while "<script>" and "a & b" are
		// escaped; the final argument 2 becomes the row class niveau2.
		String ligne = HTML.TableTableur("Erreur", "<b>A1</b>", "contenuCell", "<script>", "a & b", 2);
		assertTrue(ligne.startsWith("<table") && ligne.trim().endsWith("</table>"));
		assertTrue(ligne.contains("<tr class=\"niveau2\">") && ligne.contains("<b>A1</b>"));
		assertTrue(ligne.contains("&lt;script&gt;") && ligne.contains("a &amp; b"));
		assertTrue(HTML.SautLigne("f0Ligne : 3").contains("id=\"f0Ligne : 3\""));
	}
}
