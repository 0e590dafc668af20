/*
 * Static builders for the HTML fragments of the feedback page. Each returns a complete string
 * ending in a newline, escapes its text with echappe and uses CSS classes defined by Style.
 */
package outils;

/**
 * Les fragments HTML du retour à l'étudiant. Chacun est du HTML entier (aucune table ne reste
 * ouverte) ; la page qui les contient définit les classes qu'ils utilisent. Le texte est échappé,
 * sauf l'objet d'une ligne de tableau qui est déjà du HTML.
 */
public class HTML {

	/**
	 * String.valueOf turns null into the text null. & is replaced first so the entities added
	 * afterwards are not escaped a second time, and single quotes are left unchanged, so values
	 * belong in double-quoted attributes.
	 */
	public static String echappe(String texte) {
		return String.valueOf(texte).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}

	public static String SautLigne() {
		return "<br>\n";
	}

	/**
	 * Une ancre, cible des liens du menu.
	 */
	public static String SautLigne(String id) {
		// Shares a name with the no-argument SautLigne but emits an empty anchor, not a line
		// break; its id must equal the fragment used in the menu's href.
		return "<a id=\"" + echappe(id) + "\"></a>\n";
	}

	public static String H1(String titre) {
		return "<h1>" + echappe(titre) + "</h1>\n";
	}

	public static String H2(String titre) {
		return "<h2>" + echappe(titre) + "</h2>\n";
	}

	public static String SautLigneOnduleBleu(String titre) {
		return "<br><h3 class=\"onduleBleu\">" + echappe(titre) + "</h3>\n";
	}

	public static String SautLigneTitreOnduleRouge(String titre) {
		return "<br><h4 class=\"onduleRouge\">" + echappe(titre) + "</h4>\n";
	}

	public static String Paragraph_classp8(String texte) {
		return "<p class=\"p8\">" + echappe(texte) + "</p>\n";
	}

	public static String SautPuisLien(String lien, String titre) {
		// An empty titre shows the link itself as the text; a null titre throws, because isEmpty
		// is called on it.
		return "<br><a href=\"" + echappe(lien) + "\">" + echappe(titre.isEmpty() ? lien : titre) + "</a><br>\n";
	}

	/**
	 * The header row sits in its own closed table. With a fixed table layout and every cell 20%
	 * wide, its columns line up with the separate row tables that follow.
	 */
	public static String TableEnteteTableur() {
		return "<table class=\"tableur\"><tr><th>Résultat</th><th>Objet</th><th>Propriété</th>"
				+ "<th>Valeur de l'étudiant</th><th>Valeur attendue</th></tr></table>\n";
	}

	/**
	 * Une ligne de résultat ; niveau 1 correct, 2 erreur, 3 ni l'un ni l'autre.
	 */
	public static String TableTableur(String resultat, String objet, String propriete, String valeurEtudiant,
			String valeurAttendue, int niveau) {
		// objet is inserted unescaped because callers pass HTML. niveau only picks the row class
		// niveau1 to niveau3, and any other value gets no colour.
		return "<table class=\"tableur\"><tr class=\"niveau" + niveau + "\"><td>" + echappe(resultat) + "</td><td>"
				+ objet + "</td><td>" + echappe(propriete) + "</td><td>" + echappe(valeurEtudiant) + "</td><td>"
				+ echappe(valeurAttendue) + "</td></tr></table>\n";
	}

	/**
	 * Les styles des fragments, pour l'en-tête de la page.
	 */
	public static String Style() {
		return "<style>body{font-family:sans-serif;margin:2em}h1{color:#20448A}h2{color:#2F6FB0}"
				+ "h3.onduleBleu{text-decoration:underline wavy #2F6FB0}h4.onduleRouge{text-decoration:underline wavy #C02020}"
				+ "p.p8{font-style:italic;margin-left:2em}table.tableur{table-layout:fixed;width:100%;border-collapse:collapse}"
				+ "table.tableur th,table.tableur td{border:1px solid #999;padding:3px;width:20%;word-wrap:break-word}"
				+ "table.tableur th{background:#DDE4F0}tr.niveau1{background:#D8F5D0}tr.niveau2{background:#F8D0D0}"
				+ "tr.niveau3{background:#F0F0F0}</style>\n";
	}
}
