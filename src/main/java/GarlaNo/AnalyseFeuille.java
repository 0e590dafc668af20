/*
 * Builds an HTML feedback report that compares a student's spreadsheet sheet with a subject sheet,
 * and does all of this work inside the three-argument constructor. The constructor walks the
 * subject's named cells, then columns, then rows with their cells and validations, then charts.
 * For each property whose expected value contains "‽", it fetches the student's counterpart,
 * compares the two with outils_2.Compare1, and appends a table row whose level is 1 for "Correct",
 * 2 for "Erreur" and 3 otherwise. Alongside the HTML list pl it fills menu (anchor string to
 * label) and sousTotaux, where each section's sousTotal is created with the comparer's running
 * counters and is given them again when the section closes.
 */
package GarlaNo;

import static outils.HTML.*;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import GarlaNo.Classeur2.feuille;
import GarlaNo.Classeur2.feuille.ligne;
import GarlaNo.Classeur2.feuille.ligne.cellule;
import outils.outils_2;

/**
 * Holds the result of analysing one sheet; everything is computed once in a constructor and then
 * read back through the getters.
 */
public class AnalyseFeuille {

	/**
	 * HTML fragments in output order; each section starts with a SautLigne(...) call whose
	 * argument is the same string used as that section's key in menu.
	 */
	List<String> pl = new ArrayList<String>();

	/**
	 * point, pointtotal and propPoint receive the comparer's final counters at the end of the full
	 * constructor and stay 0 for an empty analysis.
	 */
	private double point = 0;
	private double pointtotal = 0;
	private double propPoint = 0;
	/**
	 * Weight read from the subject sheet; it stays 1 when the empty constructor is used.
	 */
	private double poids = 1;
	private boolean evaluer = false;
	/**
	 * Maps each section's anchor string to its visible label; being a HashMap, it keeps no
	 * insertion order.
	 */
	private HashMap<String, String> menu = new HashMap<String, String>();
	/**
	 * Subtotals keyed by section name and sorted as strings, so "Ligne : 10" sorts before "Ligne :
	 * 2". Sheet, global values, row, cell, validation and chart entries share this one map, so two
	 * sections with equal keys replace one another.
	 */
	private TreeMap<String, sousTotal> sousTotaux = new TreeMap<String, sousTotal>();
	private String identifiantFeuille = "";
	/**
	 * Stays true when built by the two-argument constructor; the full constructor clears it.
	 */
	private boolean analyseVide = true;
	private String NomFeuille = "";

	/**
	 * Creates an empty analysis: only the id is stored, the subject sheet is not read, and pl,
	 * menu and sousTotaux stay empty.
	 */
	public AnalyseFeuille(feuille feuilSujet, String id) {
		this.identifiantFeuille = id;
	}

	public AnalyseFeuille(feuille feuilStudent, feuille feuilSujet, String id)
			throws UnsupportedEncodingException {
		this.analyseVide = false;
		this.identifiantFeuille = id;
		this.NomFeuille = feuilSujet.getNomFeuille();
		// Boolean.valueOf gives true only for "true" in any letter case, so any other text leaves
		// the sheet unevaluated; Double.valueOf throws NumberFormatException if the weight text is
		// not a number.
		this.evaluer = Boolean.valueOf(feuilSujet.getEvaluer());
		this.poids = Double.valueOf(feuilSujet.getPoids());
		menu.put(this.identifiantFeuille, NomFeuille);
		// The sheet anchor uses the bare id, which is the same key just put in menu.
		pl.add(SautLigne(this.identifiantFeuille));
		pl.add(H1("Analyse de la feuille : " + NomFeuille.toUpperCase()));

		pl.add(Paragraph_classp8(feuilSujet.getCommunication()));

		// A link paragraph is added only when the subject provides a link.
		if (!feuilSujet.getLink().isEmpty()) {
			pl.add(SautPuisLien(feuilSujet.getLink(),
					feuilSujet.getLinktitle()));
		}

		// One comparer serves the whole sheet, and every subtotal below reads its getPointsClass
		// and getPointTotal at section start and end, so replacing it midway would break the
		// subtotals.
		outils_2 o1 = new outils_2();
		o1.initilisePointClass();
		// The sheet-wide subtotal is opened with the starting counters and closed with the final
		// ones at the end of the constructor.
		sousTotaux.put(NomFeuille, new sousTotal(NomFeuille, o1.getPointsClass(),
				o1.getPointTotal(), identifiantFeuille));

		String Tst = "";
		// Ensures the global-values anchor, heading, table head, menu entry and subtotal are
		// emitted once, before the first marked name, and not at all if no name is marked.
		boolean flagNommageTitre = false;
		// noms de cellules
		for (Map.Entry<String, String> k : feuilSujet
				.getNommageCellulesFeuille().entrySet()) {
			// A name is checked when either its key or its expected value carries the "‽" marker.
			if (k.getValue().contains("‽") || k.getKey().contains("‽")) {
				if (!flagNommageTitre) {
					pl.add(SautLigne(this.identifiantFeuille
							+ "ValeursGlobales"));
					pl.add(SautLigne());
					pl.add(H1("Valeurs globales"));
					pl.add(SautLigne());
					pl.add(TableEnteteTableur());
					flagNommageTitre = true;
					menu.put(this.identifiantFeuille + "ValeursGlobales",
							"Valeurs globales");
					sousTotaux.put("Valeurs globales", new sousTotal(
							"Valeurs globales", o1.getPointsClass(), o1.getPointTotal(), 
							this.identifiantFeuille + "ValeursGlobales"));
				}
				// The student value is looked up by the key after withoutPoint; a name the student
				// lacks yields null, which is passed to Compare1 and shown as is.
				String valueStudentValue = feuilStudent
						.getNommageCellulesFeuille().get(
								outils_2.withoutPoint(k.getKey()));
				Tst = o1.Compare1(valueStudentValue, k
						.getValue());
				// Level stays 3 unless the result mentions "Correct" (1) or "Erreur" (2); "Erreur"
				// is tested last, so a text containing both gives 2. The same mapping is repeated
				// for every comparison below.
				int niveau = 3;
				if (Tst.contains("Correct"))
					niveau = 1;
				if (Tst.contains("Erreur"))
					niveau = 2;

				pl.add(TableTableur(
						Tst,
						"Nommage : <b>" + outils_2.withoutPoint(k.getKey())
								+ "</b>", "Cells", valueStudentValue,
						outils_2.withoutPoint(k.getValue()), niveau));
			}
		}
		// Closes the global-values subtotal with the counters reached after all names; the null
		// check covers sheets where no name was marked.
		if(sousTotaux.get("Valeurs globales")!=null)
			sousTotaux.get("Valeurs globales").addPointSousTotal(o1.getPointsClass(),
				o1.getPointTotal());	
		// Reset only for clarity; every comparison below assigns Tst before reading it.
		Tst = "";
		// Colonnes
		for (Map.Entry<Integer, feuille.colonne> k : feuilSujet.getColonnes()
				.entrySet()) {
			// Columns get no heading, table head or subtotal of their own, so their rows follow
			// whatever was last appended to pl.
			for (Map.Entry<String, String> k1 : k.getValue()
					.getPropertiesColumn().entrySet()) {
				if (k1.getValue().contains("‽")) {
					String RefC = k.getValue().getRefColonne();
					String RefCLettre = k.getValue().getRefColDansClasseur();
					// The student column is matched by the subject's RefColonne; the letter
					// reference RefCLettre is only used for display.
					feuille.colonne colStudent = feuilStudent
							.retourneColonne(RefC);

					if ( colStudent != null) {
						String valueStudent = colStudent
								.getPropertiesColumn().get(k1.getKey());
						Tst = o1.Compare1(valueStudent,
								k1.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(Tst, "Colonne :" + RefCLettre,
								k1.getKey(), valueStudent,
								outils_2.withoutPoint(k1.getValue()), niveau));
					} else {
						// A column missing from the student sheet is compared as the literal text
						// "null", and the table shows "Colonne Student null" in place of a value.
						Tst = o1.Compare1("null", k1.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;
						pl.add(TableTableur(Tst, "Colonne :" + RefCLettre,
								k1.getKey(), "Colonne Student null",
								outils_2.withoutPoint(k1.getValue()), niveau));
					}

				}
			}

		}

		// Lignes

		for (Map.Entry<Integer, ligne> k : feuilSujet.getLignes().entrySet()) {
			// A row gets an anchor and heading when it is evaluated or marked as a break; only
			// non-break rows also open a table, a menu entry and a subtotal.
			if (Boolean.valueOf(k.getValue().getEvaluer()) || k.getValue().isSaut() ) {
				
				pl.add(SautLigne(this.identifiantFeuille + "Ligne : "
						+ k.getValue().getRefLigne()));
				
				pl.add(SautLigne());
				// Styles H1 to H4 choose the heading helper, and a titled row with any other style
				// gets no heading. Untitled rows fall back to an H1 "Ligne : ref".
				if (!k.getValue().getTitre().isEmpty()) {
					if (k.getValue().getStyletitrePrincipale().equals("H1"))
						pl.add(H1(k.getValue().getTitre()));
					if (k.getValue().getStyletitrePrincipale().equals("H2"))
						pl.add(H2(k.getValue().getTitre()));
					if (k.getValue().getStyletitrePrincipale().equals("H3"))
						pl.add(SautLigneOnduleBleu(k.getValue().getTitre()));
					if (k.getValue().getStyletitrePrincipale().equals("H4"))
						pl.add(SautLigneTitreOnduleRouge(k.getValue()
								.getTitre()));
				} else
					pl.add(H1("Ligne : " + k.getValue().getRefLigne()));
				

					// The communication paragraph is added for every headed row, titled or not.
					pl.add(Paragraph_classp8(k.getValue().getCommunication()));
					
				
				// Break rows stop after the heading and paragraph: no table head, menu entry or
				// subtotal.
				if(!k.getValue().isSaut()) {
					pl.add(TableEnteteTableur());
			
					if (k.getValue().getTitre().isEmpty()) {
					
						menu.put(this.identifiantFeuille + "Ligne : "
								+ k.getValue().getRefLigne(),
								"Ligne : " + k.getValue().getRefLigne());
					}
					if (!k.getValue().getTitre().isEmpty()) {
					menu.put(this.identifiantFeuille + "Ligne : "
							+ k.getValue().getRefLigne(), k.getValue()
							.getTitre());
					}
					
					// Before the new row subtotal is opened, every row subtotal not yet finished
					// receives the current counters, which closes the previous row section at this
					// boundary. Entries are matched by a key containing "Ligne".
					for (Map.Entry<String, sousTotal> st : sousTotaux
							.entrySet()) {
						
						if (st.getKey().contains("Ligne")
								&& !st.getValue().isFinish()) {
					
							st.getValue().addPointSousTotal(
									o1.getPointsClass(),
									o1.getPointTotal());
						}
					}
			
					// The key is always "Ligne : ref", even when a title is displayed, so the
					// closing loops that search keys for "Ligne" still find it; the title only
					// changes the shown name.
					if (k.getValue().getTitre().isEmpty())
						sousTotaux.put("Ligne : " + k.getValue().getRefLigne(),
								new sousTotal("Ligne : "
										+ k.getValue().getRefLigne(),
										o1.getPointsClass(), o1.getPointTotal(), 
										this.identifiantFeuille + "Ligne : "
												+ k.getValue().getRefLigne()));
					else {
						sousTotaux.put("Ligne : " + k.getValue().getRefLigne(),
								new sousTotal(k.getValue().getTitre(),
										o1.getPointsClass(), o1.getPointTotal(), 
										this.identifiantFeuille + "Ligne : "
												+ k.getValue().getRefLigne()));
					}
				}
			}

			// Row properties are compared for every row, evaluated or not, and their table rows
			// land after whatever was last appended to pl.
			for (Map.Entry<String, String> k1 : k.getValue()
					.getPropertiesRow().entrySet()) {
				if (k1.getValue().contains("‽")) {
					String RefL = k.getValue().getRefLigne();
					ligne ligStudent = feuilStudent.retourneLigne(RefL);
					// Defaults to the text "null" when the student has no such row; if the row
					// exists but lacks the property, get returns a real null instead.
					String valueStudent ="null";
					if (ligStudent != null) {
						valueStudent = ligStudent.getPropertiesRow().get(
								k1.getKey());
					}
					Tst = o1.Compare1(valueStudent,
							k1.getValue());
					int niveau = 3;
					if (Tst.contains("Correct"))
						niveau = 1;
					if (Tst.contains("Erreur"))
						niveau = 2;

					pl.add(TableTableur(Tst, "Ligne :" + RefL, k1.getKey(),
							valueStudent, outils_2.withoutPoint(k1.getValue()),
							niveau));
				}

			}
		

			// Each cell may open its own section, then has its marked properties compared, then
			// its validation handled, and finally its subtotal closed.
			for (Map.Entry<Integer, cellule> k2 : k.getValue().getCellules()
					.entrySet()) {

				String RefL = k2.getValue().getRefLigne();
				String RefC = k2.getValue().getRefColonne();
				String RefCLettre = k2.getValue().getRefColDansClasseur();

				// An evaluated cell always gets an anchor, heading, table head and subtotal, but a
				// menu entry only when isMenu is set.
				if (Boolean.valueOf(k2.getValue().getEvaluer())) {
					if (k2.getValue().isMenu()) {
						if (k2.getValue().getTitre().isEmpty())
							menu.put(this.identifiantFeuille + "Cellule "
									+ RefCLettre + RefL,
									"Cellule " + RefCLettre + RefL);
						else
							menu.put(this.identifiantFeuille + "Cellule "
									+ RefCLettre + RefL, k2.getValue()
									.getTitre());
					}
					// Unlike other sections, the menu entry here is optional, so this anchor can
					// exist with no menu key pointing to it.
					pl.add(SautLigne(this.identifiantFeuille + "Cellule "
							+ RefCLettre + RefL));
					pl.add(SautLigne());
					// Same H1 to H4 mapping as rows but read from getStyletitre; an unmatched
					// style adds no heading.
					if (k2.getValue().getTitre().isEmpty()) {
						if (k2.getValue().getStyletitre().equals("H4"))
							pl.add(SautLigneTitreOnduleRouge("Cellule : "
									+ RefCLettre + RefL));
						if (k2.getValue().getStyletitre().equals("H3"))
							pl.add(SautLigneOnduleBleu("Cellule : "
									+ RefCLettre + RefL));
						if (k2.getValue().getStyletitre().equals("H2"))
							pl.add(H2("Cellule : " + RefCLettre + RefL));
						if (k2.getValue().getStyletitre().equals("H1"))
							pl.add(H1("Cellule : " + RefCLettre + RefL));
					} else {
						if (k2.getValue().getStyletitre().equals("H4"))
							pl.add(SautLigneTitreOnduleRouge(k2.getValue()
									.getTitre()));
						if (k2.getValue().getStyletitre().equals("H3"))
							pl.add(SautLigneOnduleBleu(k2.getValue()
									.getTitre()));
						if (k2.getValue().getStyletitre().equals("H2"))
							pl.add(H2(k2.getValue().getTitre()));
						if (k2.getValue().getStyletitre().equals("H1"))
							pl.add(H1(k2.getValue().getTitre()));
					}
					pl.add(TableEnteteTableur());
					// Untitled cells are keyed "Cellule " plus letter and row; titled cells are
					// keyed by the bare title, so two cells with the same title share one entry
					// and the later one replaces the earlier.
					if (k2.getValue().getTitre().isEmpty()) {
						sousTotaux.put("Cellule " + RefCLettre + RefL,
								new sousTotal("Cellule " + RefCLettre + RefL, 
										o1.getPointsClass(), o1.getPointTotal(), 
										this.identifiantFeuille + "Cellule "
												+ RefCLettre + RefL));
					} else {
						sousTotaux.put(k2.getValue().getTitre(), new sousTotal(k2
								.getValue().getTitre(), o1.getPointsClass(), 
								o1.getPointTotal(), this.identifiantFeuille + "Cellule "
										+ RefCLettre + RefL));
					}
				}
				// A break cell that is not evaluated gets only a heading, with no anchor, table
				// head or subtotal; its marked properties then fill the table already open.
				if (k2.getValue().isSaut() && ! Boolean.valueOf(k2.getValue().getEvaluer())) {
							
					if (k2.getValue().getTitre().isEmpty()) {
						if (k2.getValue().getStyletitre().equals("H4"))
							pl.add(SautLigneTitreOnduleRouge("Cellule : "
									+ RefCLettre + RefL));
						if (k2.getValue().getStyletitre().equals("H3"))
							pl.add(SautLigneOnduleBleu("Cellule : "
									+ RefCLettre + RefL));
						if (k2.getValue().getStyletitre().equals("H2"))
							pl.add(H2("Cellule : " + RefCLettre + RefL));
						if (k2.getValue().getStyletitre().equals("H1"))
							pl.add(H1("Cellule : " + RefCLettre + RefL));
					} else {
						if (k2.getValue().getStyletitre().equals("H4"))
							pl.add(SautLigneTitreOnduleRouge(k2.getValue()
									.getTitre()));
						if (k2.getValue().getStyletitre().equals("H3"))
							pl.add(SautLigneOnduleBleu(k2.getValue()
									.getTitre()));
						if (k2.getValue().getStyletitre().equals("H2"))
							pl.add(H2(k2.getValue().getTitre()));
						if (k2.getValue().getStyletitre().equals("H1"))
							pl.add(H1(k2.getValue().getTitre()));
					}
				}
					
				
				for (Map.Entry<String, String> k3 : k2.getValue()
						.getPropertiesCell().entrySet()) {
					// Cell property values are checked for null before looking for the "‽" marker.
					if (k3.getValue() != null && k3.getValue().contains("‽")) {
						// Integer.valueOf on RefC and RefL requires both to be decimal text,
						// otherwise NumberFormatException ends the constructor.
						cellule celStudent = feuilStudent
								.retourneCellule(Integer.valueOf(RefC),
										Integer.valueOf(RefL));
						// Stays the text "null" when the student sheet has no cell at that
						// position.
						String valueStudent = "null";
						if (celStudent != null) {
							valueStudent = celStudent
									.getPropertiesCell().get(
											k3.getKey());
						}
						Tst = o1.Compare1(valueStudent,
								k3.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								RefCLettre + RefL, k3.getKey(),
								valueStudent, outils_2.withoutPoint(k3.getValue()),
								niveau));
					}
				}
				
				// Second pass over the same properties: only the "NomValidation" key starts the
				// validation section, whose rules are read from getVal().
				for (Map.Entry<String, String> k3 : k2.getValue()
						.getPropertiesCell().entrySet()) {
					if (k3.getKey().equals("NomValidation")) {
						
						// The validation heading is shown when the validation is evaluated or the
						// cell is a break; the table head, menu entry and subtotal are added only
						// when the cell is not a break.
						if (k2.getValue().getVal().isEvaluer() || k2.getValue().isSaut() ) {
							pl.add(SautLigne(this.identifiantFeuille+ "Validation : "
									+ RefCLettre + RefL));
							pl.add(SautLigne());
						
							if (k2.getValue().getVal().getStyletitre()
									.equals("H4"))
								pl.add(SautLigneTitreOnduleRouge("Validation : "
										+ RefCLettre + RefL));
							if (k2.getValue().getVal().getStyletitre()
									.equals("H3"))
								pl.add(SautLigneOnduleBleu("Validation : "
										+ RefCLettre + RefL));
							if (k2.getValue().getVal().getStyletitre()
									.equals("H2"))
								pl.add(H2("Validation : " + RefCLettre + RefL));
							if (k2.getValue().getVal().getStyletitre()
									.equals("H1"))
								pl.add(H1("Validation : " + RefCLettre + RefL));
							
							if (!k2.getValue().isSaut()) {
								pl.add(TableEnteteTableur());
								menu.put(this.identifiantFeuille+ "Validation : "
										+ RefCLettre + RefL, "Validation : "
										+ RefCLettre + RefL);
								// This subtotal key is "Validation " plus the reference with no
								// colon, while the anchor and menu key use "Validation : "; the
								// lookup after this block uses the same colon-less key.
								sousTotaux.put("Validation " + RefCLettre + RefL,
										new sousTotal("Validation " + RefCLettre + RefL, 
												o1.getPointsClass(), o1.getPointTotal(), 
												this.identifiantFeuille + "Validation : "
														+ RefCLettre + RefL));
								
							}
						}
						// Validation properties are compared even when no validation heading was
						// emitted above.
						for (Map.Entry<String, String> k4 : k2.getValue()
								.getVal().getPropertiesValidation().entrySet()) {

							if (k4.getValue().contains("‽")) {
								cellule celStudent = feuilStudent.retourneCellule(
										Integer.valueOf(RefC), Integer.valueOf(RefL));
								// A student cell with a non-empty validation is compared property
								// by property; a missing or empty one falls to the next branch.
								if (celStudent != null && !celStudent.getVal().isEmpty()) {
									String valueStudent = celStudent.getVal()
											.getPropertiesValidation()
											.get(k4.getKey());
									Tst = o1.Compare1(valueStudent,
											k4.getValue());
									int niveau = 3;
									if (Tst.contains("Correct"))
										niveau = 1;
									if (Tst.contains("Erreur"))
										niveau = 2;

									pl.add(TableTableur(
											Tst,
											RefCLettre + RefL,
											k4.getKey(), valueStudent,
											outils_2.withoutPoint(k4.getValue()),
											niveau));
								}
								// Exact complement of the previous test, so exactly one of the two
								// branches runs for each marked validation property, comparing and
								// showing the text "null".
								if (celStudent == null || celStudent.getVal().isEmpty()) {
									Tst = o1.Compare1("null", k4
											.getValue());
									int niveau = 3;
									if (Tst.contains("Correct"))
										niveau = 1;
									if (Tst.contains("Erreur"))
										niveau = 2;

									pl.add(TableTableur(
											Tst,
											RefCLettre + RefL,
											k4.getKey(), "null",
											outils_2.withoutPoint(k4.getValue()),
											niveau));
								}
							}
						}
					}

					// Runs for every property of the cell, not only "NomValidation", once the
					// validation subtotal exists, so that subtotal is handed the counters again on
					// each later iteration.
					if (sousTotaux.get("Validation " + RefCLettre + RefL) != null)
						sousTotaux.get("Validation " + RefCLettre + RefL)
								.addPointSousTotal(o1.getPointsClass(),
										o1.getPointTotal());
				}

				// Closes the cell subtotal under the same key it was opened with (bare title or
				// "Cellule " plus reference); cells that opened none are skipped by the null
				// checks.
				if (k2.getValue().getTitre().isEmpty()) {
					if (sousTotaux.get("Cellule " + RefCLettre + RefL) != null)
						sousTotaux.get("Cellule " + RefCLettre + RefL)
								.addPointSousTotal(o1.getPointsClass(),
										o1.getPointTotal());
				} else if (sousTotaux.get(k2.getValue().getTitre()) != null) {
					sousTotaux.get(k2.getValue().getTitre()).addPointSousTotal(
							o1.getPointsClass(), o1.getPointTotal());
				}
			}
			
		}

		// Closes the last row subtotal still open after all rows, because the loop at each row
		// start only closes earlier ones.
		for (Map.Entry<String, sousTotal> st : sousTotaux.entrySet()) {
			if (st.getKey().contains("Ligne") && !st.getValue().isFinish()) {

				st.getValue().addPointSousTotal(o1.getPointsClass(),
						o1.getPointTotal());
			}
		}

		

		// Graphiques
		for (Map.Entry<Integer, feuille.graphic> k1 : feuilSujet.getGraphics()
				.entrySet()) {

			// Only evaluated charts are reported; an unevaluated chart adds nothing to pl, menu or
			// sousTotaux.
			if (Boolean.valueOf(k1.getValue().getEvaluer())) {
				String Titre = outils_2.withoutPoint(k1.getValue()
						.getTitreGraphique());
				// The anchor, menu key and subtotal key are all built from
				// getTitreAfficherFeedBack, whereas the student chart is matched by
				// getTitreGraphique.
				pl.add(SautLigne(this.identifiantFeuille + "Graph : "
						+ k1.getValue().getTitreAfficherFeedBack()));
				pl.add(SautLigne());
				pl.add(H1("Graphique : "
						+ k1.getValue().getTitreAfficherFeedBack()));

				if (!k1.getValue().getCommunication().isEmpty())
					pl.add(Paragraph_classp8(k1.getValue().getCommunication()));

				pl.add(H2("Paramètre(s) du graphique : "
						+ k1.getValue().getTitreAfficherFeedBack()));
				pl.add(TableEnteteTableur());

				menu.put(this.identifiantFeuille + "Graph : "
						+ k1.getValue().getTitreAfficherFeedBack(),
						"Graph : " + k1.getValue().getTitreAfficherFeedBack());
				// The chart subtotal opens here and is closed once all property groups of this
				// chart are compared.
				sousTotaux.put(
						"Graph : " + k1.getValue().getTitreAfficherFeedBack(),
						new sousTotal("Graph : "
								+ k1.getValue().getTitreAfficherFeedBack(), 
								o1.getPointsClass(), o1.getPointTotal(), this.identifiantFeuille
										+ "Graph : "
										+ k1.getValue()
												.getTitreAfficherFeedBack()));
				
				// The student chart is found by the subject title after withoutPoint and then
				// NetTexte with an empty second argument; a null result sends every marked
				// property to the "Pas d'objet graphique" branch.
				String TitreNettoyer = outils_2.NetTexte(Titre, "");

				feuille.graphic graphicStudent = feuilStudent
						.retourneGraphicByName(TitreNettoyer);
				// This loop and the nine after it (title, subtitle, area, four axes, series,
				// legend) share one pattern: unmarked entries are skipped; with a student chart,
				// its value under the same key is compared; otherwise the text "Pas d'objet
				// graphique" is compared and shown. Only the source map and the coloured label
				// differ.
				for (Map.Entry<String, String> k2 : k1.getValue()
						.getPropertiesGraphic().entrySet()) {
					
				
						if (!k2.getValue().contains("‽")) {
							continue;
						} else if (graphicStudent != null) {
							String valueStudent = graphicStudent
									.getPropertiesGraphic().get(k2.getKey());
							Tst = o1.Compare1(valueStudent,
									k2.getValue());
							int niveau = 3;
							if (Tst.contains("Correct"))
								niveau = 1;
							if (Tst.contains("Erreur"))
								niveau = 2;

							pl.add(TableTableur(
									Tst,
									"<span style=\"color:#AA20FF\"><b><u>Propriété du graphique</u></b> : </span>\r",
									k2.getKey(), valueStudent,
									outils_2.withoutPoint(k2.getValue()), niveau));
						} else {
							Tst = o1.Compare1(
									"Pas d'objet graphique", k2.getValue());
							int niveau = 3;
							if (Tst.contains("Correct"))
								niveau = 1;
							if (Tst.contains("Erreur"))
								niveau = 2;

							pl.add(TableTableur(
									Tst,
									"<span style=\"color:#AA20FF\"><b><u>Propriété du graphique</u></b> : </span>\r",
									k2.getKey(), "Pas d'objet graphique",
									outils_2.withoutPoint(k2.getValue()), niveau));
						}
					
				}

				for (Map.Entry<String, String> k2 : k1.getValue().getTitre()
						.entrySet()) {
					
				
					if (!k2.getValue().contains("‽")) {
						continue;
					} else if (graphicStudent != null) {
						// A key missing from the student chart's title map yields null, which is
						// compared and shown as is.
						String valueStudent = graphicStudent.getTitre().get(
								k2.getKey());

						Tst = o1.Compare1(valueStudent,
								k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#FF20AA\"><b><u>Titre</u></b> : </span>\r",
								k2.getKey(), valueStudent,
								outils_2.withoutPoint(k2.getValue()), niveau));
					} else {
						Tst = o1.Compare1(
								"Pas d'objet graphique", k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#FF20AA\"><b><u>Titre</u></b> : </span>\r",
								k2.getKey(), "Pas d'objet graphique",
								outils_2.withoutPoint(k2.getValue()), niveau));
					}
					
				}
				for (Map.Entry<String, String> k2 : k1.getValue()
						.getSoustitre().entrySet()) {
					
					
					if (!k2.getValue().contains("‽")) {
						continue;
					} else if (graphicStudent != null) {
						String valueStudent = graphicStudent.getSoustitre()
								.get(k2.getKey());
						Tst = o1.Compare1(valueStudent,
								k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#20BB20\"><b><u>Sous-titre</u></b> : </span>\r",
								k2.getKey(), valueStudent,
								outils_2.withoutPoint(k2.getValue()), niveau));
					} else {
						Tst = o1.Compare1(
								"Pas d'objet graphique", k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#20BB20\"><b><u>Sous-titre</u></b> : </span>\r",
								k2.getKey(), "Pas d'objet graphique",
								outils_2.withoutPoint(k2.getValue()), niveau));
					}
					
				}
				for (Map.Entry<String, String> k2 : k1.getValue()
						.getAiregraphic().entrySet()) {
					
					
					if (!k2.getValue().contains("‽")) {
						continue;
					} else if (graphicStudent != null) {
						String valueStudent = graphicStudent.getAiregraphic()
								.get(k2.getKey());
						Tst = o1.Compare1(valueStudent,
								k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#20BBFF\"><b><u>Aire du graphique</u></b> : </span>\r",
								k2.getKey(), valueStudent,
								outils_2.withoutPoint(k2.getValue()), niveau));
					} else {
						Tst = o1.Compare1(
								"Pas d'objet graphique", k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#20BBFF\"><b><u>Aire du graphique</u></b> : </span>\r",
								k2.getKey(), "Pas d'objet graphique",
								outils_2.withoutPoint(k2.getValue()), niveau));
					}
				}
				
				for (Map.Entry<String, String> k2 : k1.getValue()
						.getAxeXprincipal().entrySet()) {
					
					
					if (!k2.getValue().contains("‽")) {
						continue;
					} else if (graphicStudent != null) {
						String valueStudent = graphicStudent
								.getAxeXprincipal().get(k2.getKey());
						Tst = o1.Compare1(valueStudent,
								k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#0010EE\"><b><u>Axe principal X</u></b> : </span>\r",
								k2.getKey(), valueStudent,
								outils_2.withoutPoint(k2.getValue()), niveau));
					} else {
						Tst = o1.Compare1(
								"Pas d'objet graphique", k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#0010EE\"><b><u>Axe principal X</u></b> : </span>\r",
								k2.getKey(), "Pas d'objet graphique",
								outils_2.withoutPoint(k2.getValue()), niveau));
					}
				}
				
				for (Map.Entry<String, String> k2 : k1.getValue()
						.getAxeYprincipal().entrySet()) {
					
					
					if (!k2.getValue().contains("‽")) {
						continue;
					} else if (graphicStudent != null) {
						String valueStudent = graphicStudent
								.getAxeYprincipal().get(k2.getKey());
						Tst = o1.Compare1(valueStudent,
								k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#BB1090\"><b><u>Axe principal Y</u></b> : </span>\r",
								k2.getKey(), valueStudent,
								outils_2.withoutPoint(k2.getValue()), niveau));
					} else {
						Tst = o1.Compare1(
								"Pas d'objet graphique", k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#BB1090\"><b><u>Axe principal Y</u></b> : </span>\r",
								k2.getKey(), "Pas d'objet graphique",
								outils_2.withoutPoint(k2.getValue()), niveau));
					}
				}
				
				for (Map.Entry<String, String> k2 : k1.getValue()
						.getAxeXsecondaire().entrySet()) {
					
					
					if (!k2.getValue().contains("‽")) {
						continue;
					} else if (graphicStudent != null) {
						String valueStudent = graphicStudent
								.getAxeXsecondaire().get(k2.getKey());
						Tst = o1.Compare1(valueStudent,
								k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#404080\"><b><u>Axe secondaire X</u></b> : </span>\r",
								k2.getKey(), valueStudent,
								outils_2.withoutPoint(k2.getValue()), niveau));
					} else {
						Tst = o1.Compare1(
								"Pas d'objet graphique", k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#404080\"><b><u>Axe secondaire X</u></b> : </span>\r",
								k2.getKey(), "Pas d'objet graphique",
								outils_2.withoutPoint(k2.getValue()), niveau));
					}
				}
				
				for (Map.Entry<String, String> k2 : k1.getValue()
						.getAxeYsecondaire().entrySet()) {
					
					
					if (!k2.getValue().contains("‽")) {
						continue;
					} else if (graphicStudent != null) {
						String valueStudent = graphicStudent
								.getAxeYsecondaire().get(k2.getKey());
						Tst = o1.Compare1(valueStudent,
								k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#800080\"><b><u>Axe secondaire Y</u></b> : </span>\r",
								k2.getKey(), valueStudent,
								outils_2.withoutPoint(k2.getValue()), niveau));
					} else {
						Tst = o1.Compare1(
								"Pas d'objet graphique", k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#800080\"><b><u>Axe secondaire Y</u></b> : </span>\r",
								k2.getKey(), "Pas d'objet graphique",
								outils_2.withoutPoint(k2.getValue()), niveau));
					}
					
				}
				
				for (Map.Entry<String, String> k2 : k1.getValue()
						.getSeries().entrySet()) {
					
					
					if (!k2.getValue().contains("‽")) {
						continue;
					} else if (graphicStudent != null) {
						String valueStudent = graphicStudent.getSeries()
								.get(k2.getKey());
						Tst = o1.Compare1(valueStudent,
								k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#8000FF\"><b><u>Série de données</u></b> : </span>\r",
								k2.getKey(), valueStudent,
								outils_2.withoutPoint(k2.getValue()), niveau));
					} else {
						Tst = o1.Compare1(
								"Pas d'objet graphique", k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#8000FF\"><b><u>Série de données</u></b> : </span>\r",
								k2.getKey(), "Pas d'objet graphique",
								outils_2.withoutPoint(k2.getValue()), niveau));
					}
				}
				
				for (Map.Entry<String, String> k2 : k1.getValue()
						.getLegend().entrySet()) {
				
					
					if (!k2.getValue().contains("‽")) {
						continue;
					} else if (graphicStudent != null) {
						String valueStudent = graphicStudent.getLegend()
								.get(k2.getKey());
						Tst = o1.Compare1(valueStudent,
								k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#408040\"><b><u>Legende</u></b> : </span>\r",
								k2.getKey(), valueStudent,
								outils_2.withoutPoint(k2.getValue()), niveau));
					} else {
						Tst = o1.Compare1(
								"Pas d'objet graphique", k2.getValue());
						int niveau = 3;
						if (Tst.contains("Correct"))
							niveau = 1;
						if (Tst.contains("Erreur"))
							niveau = 2;

						pl.add(TableTableur(
								Tst,
								"<span style=\"color:#408040\"><b><u>Legende</u></b> : </span>\r",
								k2.getKey(), "Pas d'objet graphique",
								outils_2.withoutPoint(k2.getValue()), niveau));
					}
					
				}
				// Closes the chart subtotal with the counters reached after all ten property
				// groups of this chart.
				if (sousTotaux.get("Graph : "
						+ k1.getValue().getTitreAfficherFeedBack()) != null)
					sousTotaux.get(
							"Graph : "
									+ k1.getValue()
											.getTitreAfficherFeedBack())
							.addPointSousTotal(o1.getPointsClass(),
									o1.getPointTotal());
			}
		}
		
		// Counters after the last chart become the sheet result; propPoint is taken from
		// getPropClass.
		this.point = o1.getPointsClass();
		this.pointtotal = o1.getPointTotal();
		this.propPoint = o1.getPropClass();
		// Cannot be null: the sheet-name entry was put first, and entries are only ever replaced,
		// never removed.
		sousTotaux.get(NomFeuille).addPointSousTotal(o1.getPointsClass(),
				o1.getPointTotal());
	}
	/**
	 * Returns the field itself, not a copy, so changes made by callers show here too.
	 */
	public TreeMap<String, sousTotal> getSousTotaux() {
		return sousTotaux;
	}

	/**
	 * Returns the live list; callers that append to it change this object's report.
	 */
	public List<String> getPl() {
		return pl;
	}

	public void setPl(List<String> pl) {
		this.pl = pl;
	}

	public double getPoint() {
		return point;
	}

	/**
	 * Takes an int, which is widened to the double field.
	 */
	public void setPoint(int point) {
		this.point = point;
	}

	public double getPointtotal() {
		return pointtotal;
	}

	/**
	 * Takes an int, which is widened to the double field.
	 */
	public void setPointtotal(int pointtotal) {
		this.pointtotal = pointtotal;
	}

	public double getPropPoint() {
		return propPoint;
	}

	public void setPropPoint(double propPoint) {
		this.propPoint = propPoint;
	}

	public double getPoids() {
		return poids;
	}

	public void setPoids(double poids) {
		this.poids = poids;
	}

	public boolean isEvaluer() {
		return evaluer;
	}

	public void setEvaluer(boolean evaluer) {
		this.evaluer = evaluer;
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public HashMap<String, String> getMenu() {
		return menu;
	}

	/**
	 * True for an analysis made with the two-argument constructor unless changed through
	 * setAnalyseVide.
	 */
	public boolean isAnalyseVide() {
		return analyseVide;
	}

	public void setAnalyseVide(boolean analyseVide) {
		this.analyseVide = analyseVide;
	}

	public String getIdentifiantFeuille() {
		return identifiantFeuille;
	}

	public String getNomFeuille() {
		return NomFeuille;
	}

	

}
