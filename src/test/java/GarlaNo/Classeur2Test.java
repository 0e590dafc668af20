/*
 * JUnit 4 tests for workbook reading, subject verification, sheet grading and the modification
 * history, using a subject analysis file and student .ods resources from the test classpath. A
 * class-level temporary folder becomes the shared output folder, and the subject is parsed once
 * into a static field before all tests. Each helper parses through transformeXMLtoNode and reads
 * the static root at once, since the next parse replaces it.
 */
package GarlaNo;

import static org.junit.Assert.*;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import calc.commandes;
import xml.LecturesDossiers;
import xml.ecritureFileXML.typeFichier;
import xml.node;
import xml.transformeXMLtoNode;

public class Classeur2Test {
	@ClassRule
	public static TemporaryFolder dossier = new TemporaryFolder();
	static Classeur2 sujet;

	@BeforeClass
	public static void lectureSujet() throws Exception {
		// Set before anything is built, so the shared output folder is the temporary folder rather
		// than the default.
		commandes.PathFilenameAnalysis = dossier.getRoot().toString();
		// Read from a file path, so the parser decodes using the file's own declaration.
		new transformeXMLtoNode(Paths.get(Classeur2Test.class.getResource("/sujet_marque.xml").toURI()).toString(), true, null);
		sujet = new Classeur2(transformeXMLtoNode.getNodeRoot());
	}

	/**
	 * Reads one student workbook from the eleves resources; index 0, because a single file fills
	 * only the first entry.
	 */
	static Classeur2 eleve(String nom) throws Exception {
		LecturesDossiers lecture = new LecturesDossiers(Paths.get(Classeur2Test.class.getResource("/eleves/" + nom).toURI()).toString());
		new transformeXMLtoNode(lecture.getListeContenuTableur().get(0), false, null);
		return new Classeur2(transformeXMLtoNode.getNodeRoot(), 0, typeFichier.fichier_etudiant);
	}

	// J2 : le fichier d'analyse relu comme sujet
	@Test
	public void lectureDuFichierAnalyse() {
		assertEquals("sujet", sujet.getMetaSujet());
		assertEquals("TP tableur 1", sujet.getMetaSujetContent());
		assertEquals(2, sujet.getNbreFeuille());
		assertEquals("Bienvenue au TP.", sujet.getCommunication());
		assertEquals("https://example.org/tp1", sujet.getLink());
		assertEquals("TP tableur 1", sujet.getTitle());
		Classeur2.feuille ventes = sujet.retourneFeuilleByName("Ventes");
		assertEquals("true", ventes.getEvaluer());
		// les noms du classeur sont copiés dans chaque feuille, à côté des siens
		assertEquals("$Ventes.$B$2:.$B$3‽1", ventes.getNommageCellulesFeuille().get("Prix"));
		assertEquals("$Ventes.$B$4‽1", ventes.getNommageCellulesFeuille().get("Total"));
		assertEquals("Total‽2", ventes.retourneCellule(1, 4).getPropertiesCell().get("contenuCell"));
		assertTrue(ventes.retourneCellule(3, 2).getVal().isEvaluer());
		// un graphique dont la communication est vide se relit
		assertEquals("Ventes 2025‽2", ventes.getGraphics().get(0).getTitreGraphique());
		assertEquals("gr1", ventes.getGraphics().get(0).getPropertiesGraphic().get("Style"));
		assertEquals(" tab0Col0Lig5-", sujet.Modif.getModif().get("m1"));
	}

	// J3 : un classeur sans la propriété sujet est refusé, une copie du sujet acceptée
	@Test
	public void verificationDuSujet() throws Exception {
		Classeur2 correct = eleve("a_correct.ods");
		assertTrue(new verifsujet(correct, sujet).isSujetClasseurVerifier());
		assertEquals("sujet", correct.convertClasseurToNode(typeFichier.fichier_etudiant).getAttributs().get("metaSujet"));
		assertFalse(new verifsujet(eleve("c_sans_sujet.ods"), sujet).isSujetClasseurVerifier());
		assertTrue(verifsujet.getMessageErreurVerif().contains("La métadonnée ne correspond pas."));
	}

	// J4 : une feuille notée contre la feuille du sujet
	@Test
	public void analyseDUneFeuille() throws Exception {
		Classeur2.feuille feuilleSujet = sujet.retourneFeuilleByName("Ventes");
		AnalyseFeuille af = new AnalyseFeuille(eleve("b_faux.ods").retourneFeuilleByName("Ventes"), feuilleSujet, "f0");
		// The wrong workbook earns 6 of 13 points, so its proportion is 6/13, about 0.4615.
		assertEquals(6.0, af.getPoint(), 0);
		assertEquals(13.0, af.getPointtotal(), 0);
		assertEquals(6.0 / 13, af.getPropPoint(), 1e-9);
		assertEquals(-2.0, Double.valueOf(af.getSousTotaux().get("Cellule A4").nombreErreur()), 0);
		// chaque sous-total mène à une entrée du menu
		for (Map.Entry<String, sousTotal> st : af.getSousTotaux().entrySet())
			assertTrue(st.getKey(), af.getMenu().containsKey(st.getValue().getId()));
		// Anchor ids begin with the prefix given to AnalyseFeuille, here f0, followed by the part
		// label.
		assertTrue(String.join("", af.getPl()).contains("<a id=\"f0Validation : C2\">"));
		// sans feuille de l'étudiant, l'analyse reste vide
		assertTrue(new AnalyseFeuille(feuilleSujet, "f0").isAnalyseVide());
	}

	/**
	 * Builds a tracked-changes document with one cell change per timestamp, with ids ct0, ct1 and
	 * so on. Every change is in column 0 of table 0, and the row starts at 4 and goes up by one
	 * each time.
	 */
	private static ArrayList<node> changements(String... dates) throws Exception {
		String xml = "<table:tracked-changes>";
		for (int i = 0; i < dates.length; i++)
			xml += "<table:cell-content-change table:id=\"ct" + i + "\"><table:cell-address table:column=\"0\" table:row=\"" + (4 + i)
					+ "\" table:table=\"0\"/><office:change-info><dc:creator> </dc:creator><dc:date>" + dates[i]
					+ "</dc:date></office:change-info><table:previous><table:change-track-table-cell/></table:previous></table:cell-content-change>";
		// The root is tracked-changes itself, so its direct children are the changes.
		new transformeXMLtoNode(xml + "</table:tracked-changes>", false, null);
		return transformeXMLtoNode.getNodeRoot().getEnfants();
	}

	// J6 : les changements à moins de 10 ms l'un de l'autre forment un copier-coller, le dernier groupe compris
	@Test
	public void historiqueDesModifications() throws Exception {
		// Six changes: the first three are 8 ms apart and the last two 4 ms apart, so they form
		// two paste groups, while the single one between them does not.
		Classeur2 classeur = new Classeur2();
		classeur.getHisto().addhistorique(changements("2026-03-01T10:00:00.000", "2026-03-01T10:00:00.008",
				"2026-03-01T10:00:00.016", "2026-03-01T10:00:05.000", "2026-03-01T10:00:09.000",
				"2026-03-01T10:00:09.004"), 0);
		assertEquals(6, classeur.getHisto().getNombretotaldeModification());
		// The first group covers rows 4 to 6, which include row 5, the cell watched by m1.
		assertEquals(2, classeur.getHisto().getNombreCopierColler());
		// la cellule A6 surveillée (ligne 5) est dans le premier groupe
		assertEquals("m1 ", classeur.getHisto().getCopierCollerInterdit(sujet));
		// un identifiant contenu dans un autre déjà signalé est signalé aussi
		Classeur2 surveille = new Classeur2();
		// Both watched cells, rows 4 and 6, fall inside the first paste group.
		surveille.Modif.getModif().put("12", " tab0Col0Lig4-");
		surveille.Modif.getModif().put("2", " tab0Col0Lig6-");
		assertEquals("m1 12 2 ", classeur.getHisto().getCopierCollerInterdit(surveille));
		// Pastes flag the history, yet two groups do not set the too-many-pastes flag.
		assertTrue(classeur.getHisto().isTriche());
		assertFalse(classeur.getHisto().isTropCopier());
	}

	// J7 : un changement déjà vu dans un autre classeur est signalé
	@Test
	public void historiquesIdentiques() throws Exception {
		// Clears the static history pool left by earlier tests, so only the two histories below
		// are compared.
		AnalyseClasseur.EnsembleHistoriqueDesClasseurAnalyse = "";
		Classeur2 premier = new Classeur2(), second = new Classeur2();
		// The first workbook uses index 0 and the second index 1, and the two share one identical
		// change.
		premier.getHisto().addhistorique(changements("2026-03-01T10:00:00.000"), 0);
		second.getHisto().addhistorique(changements("2026-03-01T10:00:00.000", "2026-03-01T11:00:00.000"), 1);
		// Built only to add the first history to the static pool.
		new AnalyseClasseur().addHistorique(premier.getHisto());
		AnalyseClasseur analyse = new AnalyseClasseur();
		analyse.addHistorique(second.getHisto());
		// The second analysis finds exactly one change already recorded from the first, and the
		// shared id ct0 appears in its report.
		assertEquals(1, analyse.getNombreOccurrenceIdentiqueHistorique());
		assertTrue(analyse.getInformationTriche().contains("ct0"));
	}
}
