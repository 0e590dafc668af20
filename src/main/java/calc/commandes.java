/*
 * Command-line entry point that picks one of four modes from the arguments and keeps global
 * settings in public static fields. -write parses a teacher's .ods and saves its analysis XML next
 * to it. -use parses an analysis file into the shared sujet tree, grades every .ods of a folder
 * against it, writes one HTML report per workbook and then one combined history file. -edit opens
 * a text window on an analysis file, and -about shows the about window. Each mode overwrites the
 * static fields it uses, so a second run in the same process starts from the values the first one
 * left.
 */
package calc;

import static outils.HTML.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import GarlaNo.AnalyseClasseur;
import GarlaNo.AnalyseFeuille;
import GarlaNo.AnalyseHisto;
import GarlaNo.Classeur2;
import GarlaNo.sousTotal;
import GarlaNo.verifsujet;
import calcul.calculNombrePointEvaluation;
import fenetres.about;
import fenetres.afficheText;
import xml.LecturesDossiers;
import xml.ecritureFileXML.typeFichier;
import xml.node;
import xml.transformeXMLtoNode;

/**
 * Le démarrage du programme et les réglages partagés par toutes ses classes.
 */
public class commandes {
	// pour les fenêtres
	public static String Titre = "Évaluation des classeurs Calc";
	public static String version = "1.0";
	public static String branch = "stable";
	public static String Annee = "2026";

	// réglages de l'analyse, écrits dans l'en-tête du fichier d'analyse
	public static String analyse_titre = "";
	public static String analyse_progression = "";
	/**
	 * Grading scale: analyseDossier replaces it with the subject's bareme attribute when one is
	 * present, and each final mark is the weighted proportion times this value.
	 */
	public static double analyse_bareme = 20.0;
	public static String analyse_metaSujet = "";
	public static String analyse_creationDate = "";
	public static boolean analyse_controleDateCreation = false;
	public static String analyse_Initial_Creator = "";
	public static boolean analyse_controle_Initial_Creator = false;
	public static String analyse_auteur = "";
	public static boolean analyse_presenceMetaSujet = false;
	public static String analyse_date = "";
	public static int analysis_nbr_feuilles = 0;
	public static boolean analyse_baremeABC = false;
	public static boolean analyse_historiquePresent = false;
	public static String analysis_filename = "";
	public static String analysis_producteur = "";
	public static String hash = "";

	// le dossier où les fichiers sont écrits
	public static String PathFilenameAnalysis = ".";
	// l'arbre du fichier d'analyse (le sujet)
	public static node sujet = null;

	private static final String USAGE = "usage : -write <classeur.ods> | -use <analyse.xml> -dir <dossier> | -edit <analyse.xml> | -about";

	/**
	 * The mode depends on both the argument count and each flag's position. -use needs exactly
	 * four arguments with -dir third, as in -use a.xml -dir eleves, and any extra argument falls
	 * through to the usage message.
	 */
	public static void main(String[] args) {
		try {
			if (args.length == 2 && args[0].equals("-write")) {
				ecritureAnalyse(args[1]);
			} else if (args.length == 4 && args[0].equals("-use") && args[2].equals("-dir")) {
				analyseDossier(args[1], args[3]);
			} else if (args.length == 2 && args[0].equals("-edit")) {
				// The parser keeps its root in a static field, so getNodeRoot must be read right
				// after construction, before another parse replaces it.
				new transformeXMLtoNode(args[1], true, null);
				sujet = transformeXMLtoNode.getNodeRoot();
				new afficheText(sujet);
			} else if (args.length == 1 && args[0].equals("-about")) {
				about.getInstance();
			} else {
				// Exit status 2 marks bad usage, apart from status 1 for a thrown exception.
				System.err.println(USAGE);
				System.exit(2);
			}
		} catch (Exception e) {
			// Any exception, such as a missing file or unreadable XML, ends the process with
			// status 1 after the exception is printed.
			System.err.println("Erreur : " + e);
			System.exit(1);
		}
	}

	/**
	 * -write : écrit le fichier d'analyse du classeur de l'enseignant à côté de lui.
	 */
	public static void ecritureAnalyse(String chemin) throws Exception {
		// The path is made absolute so getParent is non-null even for a bare name like tp.ods, and
		// the analysis XML is written in that folder.
		Path fichier = Paths.get(chemin).toAbsolutePath();
		PathFilenameAnalysis = fichier.getParent().toString();
		analysis_filename = fichier.getFileName().toString();
		LecturesDossiers lecture = new LecturesDossiers(fichier.toString());
		// A single file gives a single entry, index 0, which holds meta, styles and content under
		// one root.
		new transformeXMLtoNode(lecture.getListeContenuTableur().get(0), false, null);
		Classeur2 classeur = new Classeur2(transformeXMLtoNode.getNodeRoot(), 0, typeFichier.fichier_analyse);
		// Strips a final .ods in any letter case, so TP.ODS gives TP and the output is TP.xml; any
		// other extension stays part of the name.
		String nom = analysis_filename.replaceFirst("(?i)\\.ods$", "");
		classeur.convertClasseurToNode(typeFichier.fichier_analyse).saveNodeEnXML(nom, PathFilenameAnalysis);
		System.out.println("Fichier d'analyse écrit : " + Paths.get(PathFilenameAnalysis, nom + ".xml"));
	}

	/**
	 * -use : note chaque classeur du dossier contre le sujet et écrit sa page de retour.
	 */
	public static void analyseDossier(String fichierAnalyse, String dossier) throws Exception {
		// Parsed from a file path, and the root is stored in the public field sujet for the whole
		// run.
		new transformeXMLtoNode(fichierAnalyse, true, null);
		sujet = transformeXMLtoNode.getNodeRoot();
		Classeur2 classeurSujet = new Classeur2(sujet);
		// A bareme attribute such as "10" rescales every mark; a non-numeric value throws and ends
		// the run through main.
		if (sujet.getAttributs().get("bareme") != null)
			analyse_bareme = Double.valueOf(sujet.getAttributs().get("bareme"));
		// Prints the subject's points part by part before any workbook is graded.
		for (String partie : calculNombrePointEvaluation.calculPointDansToutExercice())
			System.out.println(partie);
		// Points the shared output folder at the graded folder.
		PathFilenameAnalysis = dossier;
		LecturesDossiers lecture = new LecturesDossiers(dossier);
		// File paths and contents share index i because LecturesDossiers fills both lists in
		// sorted file-name order. The same i also tags the workbook and its history.
		for (int i = 0; i < lecture.getListeFichiers().size(); i++) {
			new transformeXMLtoNode(lecture.getListeContenuTableur().get(i), false, null);
			node racine = transformeXMLtoNode.getNodeRoot();
			Classeur2 classeur = new Classeur2(racine, i, typeFichier.fichier_etudiant);
			// Every tracked cell change anywhere in the document goes into the history, collected
			// in document order.
			classeur.getHisto().addhistorique(racine.retourneAllEnfants("table:cell-content-change"), i);
			verifsujet verif = new verifsujet(classeur, classeurSujet);
			AnalyseClasseur analyse = new AnalyseClasseur();
			// A workbook that fails the subject check gets no sheet analysis, so its report shows
			// only the refusal and a mark of 0.
			if (verif.isSujetClasseurVerifier()) {
				for (int j = 0; j < classeurSujet.getFeuilles().size(); j++) {
					Classeur2.feuille feuilleSujet = classeurSujet.getFeuilles().get(j);
					Classeur2.feuille feuilleEtudiant = classeur.retourneFeuilleByName(feuilleSujet.getNomFeuille());
					// A subject sheet missing from the student's workbook is still added, built
					// from the subject sheet alone, so every subject sheet appears under its
					// feuilleJ anchor prefix.
					if (feuilleEtudiant == null)
						analyse.addFeuille(new AnalyseFeuille(feuilleSujet, "feuille" + j), classeur);
					else
						analyse.addFeuille(new AnalyseFeuille(feuilleEtudiant, feuilleSujet, "feuille" + j), classeur);
				}
				analyse.addHistorique(classeur.getHisto());
			}
			Path fichier = lecture.getListeFichiers().get(i);
			String nom = fichier.getFileName().toString();
			double note = ecritureRetour(fichier, classeur, classeurSujet, verif, analyse);
			System.out.println(nom + " : " + String.format(Locale.ROOT, "%.2f", note) + "/" + analyse_bareme);
		}
		// Runs once after the loop and wraps the history gathered from all workbooks in a single
		// baseHistorique element.
		AnalyseHisto.createBaseHistorique(dossier,
				"<baseHistorique>" + AnalyseClasseur.getEnsembleHistoriqueDesClasseurAnalyse() + "</baseHistorique>");
	}

	/**
	 * Écrit la page HTML de retour d'un classeur à côté de lui et rend sa note.
	 */
	private static double ecritureRetour(Path fichier, Classeur2 classeur, Classeur2 classeurSujet, verifsujet verif,
			AnalyseClasseur analyse) throws Exception {
		String nom = fichier.getFileName().toString();
		// The page is built in memory and written only at the end, so an exception while it is
		// being built writes nothing.
		StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>"
				+ echappe(nom) + "</title>\n" + Style() + "</head><body>\n");
		// Falls back to the subject root's titre attribute when the workbook title is empty;
		// String.valueOf turns a missing attribute into the text null.
		String titre = classeurSujet.getTitle().isEmpty() ? String.valueOf(sujet.getAttributs().get("titre"))
				: classeurSujet.getTitle();
		page.append(H1(titre));
		page.append(Paragraph_classp8(classeurSujet.getCommunication()));
		if (!classeurSujet.getLink().isEmpty())
			page.append(SautPuisLien(classeurSujet.getLink(), classeurSujet.getLinktitle()));
		if (!classeurSujet.getLink2().isEmpty())
			page.append(SautPuisLien(classeurSujet.getLink2(), classeurSujet.getLinktitle2()));
		page.append(H2("Classeur : " + nom + " (auteur : " + classeur.getAuteur() + ")"));
		double note = 0;
		// Shows the static message from the last verification, and the mark stays 0.
		if (!verif.isSujetClasseurVerifier()) {
			page.append("<p class=\"refus\">" + verifsujet.getMessageErreurVerif() + "</p>\n");
		} else {
			page.append("<ul class=\"menu\">\n");
			// A TreeMap sorts menu entries by anchor key within each sheet, while the sheets keep
			// their analysis order.
			for (AnalyseFeuille feuille : analyse.getClasseur())
				for (Map.Entry<String, String> m : new TreeMap<String, String>(feuille.getMenu()).entrySet())
					page.append("<li><a href=\"#" + echappe(m.getKey()) + "\">" + echappe(m.getValue()) + "</a></li>\n");
			page.append("</ul>\n");
			double somme = 0, poids = 0;
			for (AnalyseFeuille feuille : analyse.getClasseur()) {
				for (String fragment : feuille.getPl())
					page.append(fragment);
				page.append(H2("Sous-totaux : " + feuille.getNomFeuille()));
				page.append("<table class=\"tableur\"><tr><th>Partie</th><th>Points</th><th>Proportion</th><th>Écart</th></tr>\n");
				// Points and totals are shown as final minus initial values, which is what the
				// part added between its start and end counters.
				for (sousTotal st : feuille.getSousTotaux().values())
					page.append("<tr><td><a href=\"#" + echappe(st.getId()) + "\">" + echappe(st.getNomObject()) + "</a></td><td>"
							+ (st.getPointFinal() - st.getPointInit()) + " / " + (st.getPointTotalFinal() - st.getPointTotalInit())
							+ "</td><td>" + String.format(Locale.ROOT, "%.2f", st.getProport()) + "</td><td>" + st.nombreErreur()
							+ "</td></tr>\n");
				page.append("</table>\n");
				page.append(Paragraph_classp8("Points de la feuille : " + feuille.getPoint() + " / " + feuille.getPointtotal()));
				// Only sheets marked for evaluation count, so the mark is the weighted mean of
				// their proportions. For example, 0.5 with weight 1 and 1.0 with weight 3 give
				// (0.5 + 3) / 4 = 0.875, which times 20 is 17.5.
				if (feuille.isEvaluer()) {
					somme += feuille.getPropPoint() * feuille.getPoids();
					poids += feuille.getPoids();
				}
			}
			// l'historique des modifications
			Classeur2.historique histo = classeur.getHisto();
			page.append(H1("Historique des modifications"));
			page.append(Paragraph_classp8("Nombre total de modifications : " + histo.getNombretotaldeModification()));
			page.append(Paragraph_classp8("Nombre de copier-coller : " + histo.getNombreCopierColler()));
			if (histo.isTropModifications())
				page.append(Paragraph_classp8("Trop de modifications."));
			if (histo.isTropCopier())
				page.append(Paragraph_classp8("Trop de copier-coller."));
			// The forbidden-paste result is a space-separated list of ids, such as "m1 12 "; trim
			// and the empty-token skip drop the surrounding spaces.
			for (String id : histo.getCopierCollerInterdit(classeurSujet).trim().split(" ")) {
				if (id.isEmpty())
					continue;
				page.append(Paragraph_classp8("Copier-coller interdit : " + id));
				// Each id maps to space-separated cell references, and the message map is keyed
				// with a leading space, hence the " " + ref lookup.
				for (String ref : classeurSujet.Modif.getModif().get(id).split(" "))
					if (!ref.isEmpty())
						page.append(Paragraph_classp8(String.valueOf(classeurSujet.Modif.getMessage().get(" " + ref))));
			}
			page.append(Paragraph_classp8("Modifications identiques à celles d'un autre classeur : "
					+ analyse.getNombreOccurrenceIdentiqueHistorique()));
			page.append(Paragraph_classp8(analyse.getInformationTriche()));
			// A workbook with no evaluated sheet, or only zero weights, gets 0 instead of a
			// division by zero.
			note = poids == 0 ? 0 : somme / poids * analyse_bareme;
		}
		page.append(H1("Note : " + String.format(Locale.ROOT, "%.2f", note) + " / " + analyse_bareme));
		page.append("</body></html>\n");
		// resolveSibling puts name.html in the workbook's own folder, replacing any report already
		// there.
		Files.writeString(fichier.resolveSibling(nom.replaceFirst("(?i)\\.ods$", "") + ".html"), page,
				StandardCharsets.UTF_8);
		return note;
	}
}
