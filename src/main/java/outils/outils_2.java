/*
 * Grades one value at a time against subject values marked with ‽ and a point count, adding earned
 * and possible points to instance fields until initilisePointClass resets them. Static helpers
 * strip the mark and normalize titles.
 */
package outils;

import java.io.UnsupportedEncodingException;
import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * La notation d'une feuille. Une valeur du sujet qui est vérifiée finit par ‽ et ses points, par
 * exemple Arial‽2 : la valeur attendue est Arial, elle vaut 2 points.
 */
public class outils_2 {
	private double pointsClass = 0;
	private double pointTotal = 0;

	/**
	 * La valeur sans sa marque ‽ ni ses points ; une valeur sans marque est rendue telle quelle.
	 */
	public static String withoutPoint(String valeur) {
		if (valeur == null || !valeur.contains("‽"))
			return valeur;
		// Cuts at the last ‽, so a‽b‽2 gives a‽b.
		return valeur.substring(0, valeur.lastIndexOf("‽"));
	}

	/**
	 * Réduit un titre pour comparer celui de l'étudiant et celui du sujet : sans accents, en
	 * minuscules, chaque suite d'espaces ou de ponctuation remplacée par separateur.
	 */
	public static String NetTexte(String texte, String separateur) throws UnsupportedEncodingException {
		if (texte == null)
			return "";
		// NFD splits each accented letter into a base letter and a mark, then removing \p{M} drops
		// the marks, so Été becomes Ete.
		String t = Normalizer.normalize(texte, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		// trim only removes whitespace, so with separator _ a punctuation run at either end stays:
		// "Note 1!" gives note_1_.
		return t.toLowerCase().replaceAll("[^\\p{L}\\p{N}]+", separateur).trim();
	}

	public void initilisePointClass() {
		pointsClass = 0;
		pointTotal = 0;
	}

	/**
	 * Compare la valeur de l'étudiant à la valeur attendue du sujet et compte ses points.
	 */
	public String Compare1(String valeurEtudiant, String valeurSujet) {
		double points = 0;
		// Only a whole number right at the end is read: Arial‽2 counts 2 points, while Arial‽1.5
		// or an unmarked value counts 0 but is still compared.
		Matcher m = Pattern.compile("‽([0-9]+)$").matcher(valeurSujet);
		if (m.find())
			points = Double.valueOf(m.group(1));
		pointTotal += points;
		// The comparison is exact and case-sensitive, and a null student value is always an error.
		if (valeurEtudiant != null && valeurEtudiant.equals(withoutPoint(valeurSujet))) {
			pointsClass += points;
			return "Correct (+" + points + ")";
		}
		return "Erreur (0/" + points + ")";
	}

	public double getPointsClass() {
		return pointsClass;
	}

	public double getPointTotal() {
		return pointTotal;
	}

	public double getPropClass() {
		// Zero possible points gives 0 rather than NaN.
		return pointTotal == 0 ? 0 : pointsClass / pointTotal;
	}
}
