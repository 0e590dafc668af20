/*
 * Reads one .ods file or every .ods in a folder, opening each as a zip archive. It fills two lists
 * indexed like the sorted file list. One holds meta.xml, styles.xml and content.xml joined under a
 * classeur root. The other holds the embedded objects' content joined under an objets root. The
 * last instance built is kept in a static field and returned by getEC.
 */
package xml;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Lit un dossier de classeurs .ods (ou un seul .ods), dans l'ordre des noms de fichier. Pour
 * chaque classeur : le texte de meta.xml, styles.xml et content.xml sous une racine, et le texte
 * de ses objets graphiques (Object N/content.xml) chacun dans un Object num="N" sous une racine.
 */
public class LecturesDossiers {
	private static LecturesDossiers EC = null;
	private ArrayList<Path> ListeFichiers = new ArrayList<Path>();
	private ArrayList<String> ListeContenuTableur = new ArrayList<String>();
	private ArrayList<String> ListeObjetGraphicTableur = new ArrayList<String>();

	public LecturesDossiers(String chemin) throws IOException {
		Path p = Paths.get(chemin);
		if (Files.isDirectory(p)) {
			try (Stream<Path> fichiers = Files.list(p)) {
				// The extension is matched in any letter case and paths are sorted, so index i
				// means the same workbook in all three lists.
				fichiers.filter(f -> f.getFileName().toString().toLowerCase().endsWith(".ods")).sorted()
						.forEach(ListeFichiers::add);
			}
		} else {
			// A path that is not a directory is taken as one workbook without checking its
			// extension; a file that is not a zip makes ZipFile throw.
			ListeFichiers.add(p);
		}
		for (Path f : ListeFichiers) {
			try (ZipFile zip = new ZipFile(f.toFile())) {
				// A missing part becomes an empty string, and each part's XML declaration is
				// removed, so the joined text parses as one document under classeur.
				ListeContenuTableur.add("<classeur>" + lecture(zip, "meta.xml") + lecture(zip, "styles.xml")
						+ lecture(zip, "content.xml") + "</classeur>");
				// les objets rangés par numéro
				TreeMap<Integer, String> objets = new TreeMap<Integer, String>();
				// Anchored at both ends, so only a top-level Object N/content.xml matches. The
				// integer keys make the TreeMap order numeric, so Object 10 comes after Object 2.
				Pattern p1 = Pattern.compile("^Object (\\d+)/content\\.xml$");
				for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
					Matcher m = p1.matcher(e.nextElement().getName());
					if (m.find())
						objets.put(Integer.valueOf(m.group(1)), "<Object num=\"" + m.group(1) + "\">"
								+ lecture(zip, m.group()) + "</Object>");
				}
				ListeObjetGraphicTableur.add("<objets>" + String.join("", objets.values()) + "</objets>");
			}
		}
		EC = this;
	}

	// le texte d'une entrée, sans sa déclaration XML ; vide si l'entrée manque
	private static String lecture(ZipFile zip, String nom) throws IOException {
		ZipEntry entree = zip.getEntry(nom);
		if (entree == null)
			return "";
		try (InputStream in = zip.getInputStream(entree)) {
			// Decodes as UTF-8, then drops an optional byte-order mark together with the
			// declaration and the whitespace after it; a file without a declaration keeps its
			// byte-order mark.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceFirst("^\uFEFF?<\\?xml[^>]*\\?>\\s*", "");
		}
	}

	public static LecturesDossiers getEC() {
		return EC;
	}

	public ArrayList<Path> getListeFichiers() {
		return ListeFichiers;
	}

	public ArrayList<String> getListeContenuTableur() {
		return ListeContenuTableur;
	}

	public ArrayList<String> getListeObjetGraphicTableur() {
		return ListeObjetGraphicTableur;
	}
}
