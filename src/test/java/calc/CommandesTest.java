/*
 * Runs the two command entry points on spreadsheets copied into a temporary folder.
 * ecritureAnalyse writes an XML analysis next to an .ods workbook. analyseDossier grades every
 * workbook of a folder against a marked subject, writing one HTML page per workbook and a history
 * base. Results are read back by constructing transformeXMLtoNode and then taking the root from
 * the static getNodeRoot, so each read has to follow its own parse before the next one starts.
 */
package calc;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import xml.node;
import xml.transformeXMLtoNode;

public class CommandesTest {
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Copies a classpath resource to the target, creating the parent folders first because
	 * Files.copy does not create them; without copy options, Files.copy fails if the target
	 * already exists.
	 */
	private Path copie(String ressource, Path cible) throws Exception {
		Files.createDirectories(cible.getParent());
		return Files.copy(Paths.get(getClass().getResource("/" + ressource).toURI()), cible);
	}

	/**
	 * Matches a cell when its column letter and row joined equal ref, e.g. RefColDansClasseur "B"
	 * plus RefLigne "4" gives "B4", and returns its propertiesCell child, or null if no cell
	 * matches. The second test passes the whole workbook, so the search reaches cells below
	 * intermediate nodes.
	 */
	private static node cellule(node feuille, String ref) {
		for (node c : feuille.retourneAllEnfants("cellule"))
			if ((c.getAttributs().get("RefColDansClasseur") + c.getAttributs().get("RefLigne")).equals(ref))
				return c.retourneFirstEnfant("propertiesCell");
		return null;
	}

	// J1 : -write écrit le fichier d'analyse à côté du classeur
	@Test
	public void ecritureAnalyseDuClasseurEnseignant() throws Exception {
		Path ods = copie("sujet.ods", dossier.getRoot().toPath().resolve("sujet.ods"));
		commandes.ecritureAnalyse(ods.toString());
		// The analysis keeps the workbook's base name, sujet.ods giving sujet.xml in the same
		// folder.
		new transformeXMLtoNode(ods.resolveSibling("sujet.xml").toString(), true, null);
		node classeur = transformeXMLtoNode.getNodeRoot();
		assertEquals("sujet", classeur.getAttributs().get("metaSujet"));
		assertEquals("TP tableur 1", classeur.getAttributs().get("metaSujetContent"));
		assertEquals("2", classeur.getAttributs().get("NbreFeuille"));
		assertEquals("Prof", classeur.getAttributs().get("Initial_Creator"));
		assertTrue(classeur.getAttributs().get("dateModification").startsWith("20"));
		// Named ranges are stored as nommage children keyed by their name attribute, with the
		// range in cells.
		assertEquals("$Ventes.$B$2:.$B$3", classeur.retourneFirstEnfant("nommage", "name", "Prix").getAttributs().get("cells"));
		ArrayList<node> feuilles = classeur.retourneAllEnfants("feuille");
		assertEquals(2, feuilles.size());
		node ventes = feuilles.get(0);
		assertEquals("bold", cellule(ventes, "B1").getAttributs().get("FontEpaisseur"));
		assertEquals("#ffff00", cellule(ventes, "B1").getAttributs().get("CouleurArrierPlan"));
		assertEquals("3", cellule(ventes, "B4").getAttributs().get("Format_NombreDecimale"));
		assertEquals("of:=SUM([.B2:.B3])", cellule(ventes, "B4").getAttributs().get("Formule"));
		assertEquals("2", cellule(ventes, "D1").getAttributs().get("FusionColumn"));
		assertEquals("0.889in", cellule(ventes, "D1").getAttributs().get("LargeurColonne"));
		node validation = ventes.retourneFirstEnfant("validation", "Nom", "val1");
		assertEquals("Un entier de 1 à 10", validation.getAttributs().get("ContenuMessageHelp"));
		node graphic = ventes.retourneFirstEnfant("graphic");
		assertEquals("Ventes 2025", graphic.retourneFirstEnfant("titre").getAttributs().get("Titre"));
		assertEquals("Ventes.B2:Ventes.B3", graphic.retourneFirstEnfant("series").getAttributs().get("Serie_1_Data"));
		assertEquals("y", graphic.retourneFirstEnfant("axeYprincipal").getAttributs().get("Dimension"));
	}

	// J1 : toutes les colonnes par défaut tiennent dans un seul node répété ; chaque cellule garde sa largeur
	@Test
	public void ecritureAnalyseColonnesParDefaut() throws Exception {
		// The target name contains an ampersand, so the filename attribute checked below must come
		// back intact through XML escaping.
		Path ods = copie("simple.ods", dossier.getRoot().toPath().resolve("TP&co.ods"));
		commandes.ecritureAnalyse(ods.toString());
		new transformeXMLtoNode(ods.resolveSibling("TP&co.xml").toString(), true, null);
		node classeur = transformeXMLtoNode.getNodeRoot();
		assertEquals("TP&co.ods", classeur.getAttributs().get("filename"));
		// la propriété sujet vient après une autre
		assertEquals("TP tableur 2", classeur.getAttributs().get("metaSujetContent"));
		ArrayList<node> cellules = classeur.retourneAllEnfants("propertiesCell");
		// The simple workbook yields 12 propertiesCell nodes, and each one carries the default
		// column width of its own column.
		assertEquals(12, cellules.size());
		for (node c : cellules)
			assertEquals("0.889in", c.getAttributs().get("LargeurColonne"));
		// B2:C3 fusionnées : D3 reste en D, et C4, après deux cellules vides, en C
		assertEquals("d", cellule(classeur, "D3").getAttributs().get("contenuCell"));
		assertEquals("x", cellule(classeur, "C4").getAttributs().get("contenuCell"));
	}

	// J2 à J8 : -use note chaque classeur du dossier, écrit sa page et la base d'historique
	@Test
	public void analyseDUnDossier() throws Exception {
		// d_copie is a byte-for-byte copy of b_faux; it is the workbook that reports five cells
		// from another workbook below.
		Path eleves = dossier.newFolder("eleves").toPath();
		for (String nom : new String[] { "a_correct", "b_faux", "c_sans_sujet" })
			copie("eleves/" + nom + ".ods", eleves.resolve(nom + ".ods"));
		copie("eleves/b_faux.ods", eleves.resolve("d_copie.ods"));
		Path analyse = copie("sujet_marque.xml", dossier.getRoot().toPath().resolve("sujet_marque.xml"));
		// Writes, in the students' folder, one HTML page per workbook named after it, plus
		// baseHistorique.xml.
		commandes.analyseDossier(analyse.toString(), eleves.toString());

		String correct = Files.readString(eleves.resolve("a_correct.html"), StandardCharsets.UTF_8);
		// A fully correct workbook scores 20.00 on 20.0, and the mark is printed with two
		// decimals.
		assertTrue(correct.contains("Note : 20.00 / 20.0"));
		assertTrue(correct.contains("Bienvenue au TP."));
		assertTrue(correct.contains("<a href=\"#feuille0Validation : C2\">"));
		assertFalse(correct.contains("class=\"niveau2\""));
		// un nom du classeur (Prix) est connu de chaque feuille de l'étudiant, comme du sujet
		assertTrue(correct.contains("<td>Correct (+1.0)</td><td>Nommage : <b>Prix</b></td><td>Cells</td><td>$Ventes.$B$2:.$B$3</td>"));

		String faux = Files.readString(eleves.resolve("b_faux.html"), StandardCharsets.UTF_8);
		assertTrue(faux.contains("Note : 9.23 / 20.0"));
		assertTrue(faux.contains("<td>Erreur (0/2.0)</td><td>A4</td><td>contenuCell</td><td>Totaux</td><td>Total</td>"));
		assertTrue(faux.contains("Pas d'objet graphique"));
		assertTrue(faux.contains("<td>Erreur (0/1.0)</td><td>Nommage : <b>Prix</b></td><td>Cells</td><td>null</td>"));
		assertTrue(faux.contains("Nombre de copier-coller : 1"));
		assertTrue(faux.contains("Copier-coller interdit : m1"));
		assertTrue(faux.contains("La cellule A6 doit être saisie, pas collée."));
		assertTrue(faux.contains("autre classeur : 0"));

		String refuse = Files.readString(eleves.resolve("c_sans_sujet.html"), StandardCharsets.UTF_8);
		// A workbook whose metadata does not match the subject is refused with a mark of zero
		// instead of being graded.
		assertTrue(refuse.contains("La métadonnée ne correspond pas."));
		assertTrue(refuse.contains("Note : 0.00 / 20.0"));

		String copie = Files.readString(eleves.resolve("d_copie.html"), StandardCharsets.UTF_8);
		assertTrue(copie.contains("autre classeur : 5"));

		new transformeXMLtoNode(eleves.resolve("baseHistorique.xml").toString(), true, null);
		// The history base has ten child entries after these four workbooks are processed.
		assertEquals(10, transformeXMLtoNode.getNodeRoot().getEnfants().size());
	}
}
