package GarlaNo;

import calc.commandes;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import outils.outils_2;
import xml.LecturesDossiers;
import xml.ecritureFileXML;
import xml.ecritureFileXML.typeFichier;
import xml.node;
import xml.transformeXMLtoNode;


/**
 * A workbook read from XML nodes, made of sheets, rows and cells.
 *
 * A classeur holds its metadata, its sheets, keyed by number, and its named cell ranges, with
 * nested helper classes for change history and modifications. convertClasseurToNode
 * writes everything as one XML text and then parses that text into a node tree.
 *
 * Outer container for the nested sheet, column, chart, row and cell types. Because they are inner
 * (non-static) classes, a feuille needs a Classeur2 instance, a colonne or a ligne needs a feuille,
 * and a cellule needs a ligne, for example via `ligne.new cellule()`.
 */
public class Classeur2
{
	/**
	 * Sheet count: read from the NbreFeuille attribute of a saved description, or set to the
	 * number of table:table nodes by the ODF constructor. setNbreFeuille changes it without
	 * touching Feuilles, so the two need not agree.
	 */
	private int NbreFeuille = 0; // représente le nombre de feuilles
	/**
	 * Metadata strings default to "" so that convertClasseurToNode, which passes each through
	 * echappeAttribut and String.valueOf, writes an empty attribute rather than the text null when
	 * a value was never read.
	 */
	private String Initial_Creator = "";
	/**
	 * Filled from dc:creator in the ODF constructor; the saved-form constructor does not read an
	 * auteur attribute, so it stays "" there.
	 */
	private String auteur = "";
	private String dateCreation = "";
	/**
	 * Comes from dc:date in office:meta, or from the dateModification attribute of a saved
	 * description.
	 */
	private String dateModification = "";
	/**
	 * Read from meta:generator in the ODF path and from the producteur attribute in the saved
	 * path.
	 */
	private String producteur = "";
    /* un classeur contient plusieurs feuilles
     * un classeur contient des noms de cellules
     */
	private TreeMap<Integer, feuille> Feuilles = new TreeMap<Integer, feuille>(); //1 classeur contient 1 (à plusieurs) feuilles
	/**
	 * metaSujet holds the meta:name of the user-defined entry matched case-insensitively against
	 * sujet, so it keeps the spelling found in the file; metaSujetContent holds that entry's text.
	 */
	private String metaSujet = "", metaSujetContent = "";
	/**
	 * Upper bound on distinct tracked changes before addhistorique sets TropModifications; the
	 * test is strictly greater, so with 2000 a 2001st id trips it. Being static, it is shared by
	 * all workbooks, and Classeur2(node) overwrites it from a nbmodification attribute.
	 */
	private static int nbmodification = 2000;
	/**
	 * Upper bound on groups of near-simultaneous changes before TropCopier is set, compared with
	 * strictly greater and shared by all instances.
	 */
	private static int nbcopier = 100;
	/**
	 * Static, so the instance setter setVerification changes it for every workbook;
	 * Classeur2(node) sets it with Boolean.valueOf, where any text other than true, in any case,
	 * gives false.
	 */
	private static boolean verification = true; // booleen qui détermine si c'est une vérification ou pas 
	/**
	 * Static text copied verbatim, without escaping, into the analyse attribute of an analysis
	 * header, and replaced by Classeur2(node) when the saved description carries one.
	 */
	private static String analyse = "dossier"; // analyse de dossier ou de fichier
	/**
	 * None of the constructors fill it; it stays empty until addhistorique is called on it.
	 */
	public historique Histo = new historique(); // représente l'historique des changements
	/**
	 * Workbook-level message and link fields are read only by Classeur2(node), from a child named
	 * communication; the ODF constructor leaves them at "".
	 */
	private String communication = "";
	private String link = "";
	private String link2 = "";
	private String linktitle = "";
	private String linktitle2 = "";
	private String title = "";
	/**
	 * Workbook-wide cell names, name to range address. Each feuille(node) copies this map when
	 * built, and the ODF constructor copies it into student sheets afterwards. As a TreeMap it is
	 * written in name order, and putting a null name throws NullPointerException.
	 */
	private TreeMap<String, String> nommageCellules = new TreeMap<String, String>();
	/**
	 * Watched cells per modification id, filled from modification children by Classeur2(node) and
	 * read by historique.getCopierCollerInterdit of another workbook.
	 */
	public modification Modif = new modification();


	/**
	 * Groups watched cells by modification id. Each cell becomes a reference of the form space,
	 * tab, table, Col, column, Lig, row, dash, built from the same three attributes and pattern
	 * historique uses, so references from both sides can be compared as text.
	 */
	public class modification
	{
		/**
		 * Id to the concatenation of the references of all its cells, each reference starting with
		 * a space.
		 */
		TreeMap<String, String> modif = new TreeMap<String, String>();
		/**
		 * Reference to message; the key is the reference text, so two modifications naming the
		 * same cell share one entry and the one added last keeps its message.
		 */
		TreeMap<String, String> message = new TreeMap<String, String>();

		/**
		 * Called once per modification node. Example: a node with id m1 and children (table 0,
		 * column 2, row 5) and (table 0, column 3, row 5) stores m1 -> " tab0Col2Lig5-
		 * tab0Col3Lig5-".
		 */
		public void addModification(node N)
		{
			String Id = "";
			String value = "";
			// A node without an id attribute gives a null key, which the TreeMap put at the end
			// rejects with NullPointerException after the messages were already stored.
			Id = N.getAttributs().get("id");
			String ref = "";
			// Each child of the modification node is one watched cell.
			for (int j = 0; j < N.getEnfants().size(); j++)
			{
				// A missing attribute is concatenated as the text null, so such a reference
				// matches only a reference holding the same text.
				ref = " tab" + N.getEnfants().get(j).getAttributs().get("table:table") + "Col"
						+ N.getEnfants().get(j).getAttributs().get("table:column") + "Lig"
						+ N.getEnfants().get(j).getAttributs().get("table:row") + "-";
				// References accumulate in child order, separated only by the leading space of
				// each.
				value += ref;
				// The message attribute of each cell is stored under its reference, possibly as
				// null.
				message.put(ref, N.getEnfants().get(j).getAttributs().get("message"));
			}
			// A repeated id replaces the earlier cell list rather than merging with it.
			modif.put(Id, value);
		}

		/**
		 * Returns the live map, so a caller's changes are seen by getCopierCollerInterdit.
		 */
		public TreeMap<String, String> getModif()
		{
			return modif;
		}

		/**
		 * Replaces the whole map; message is left as it was.
		 */
		public void setModif(TreeMap<String, String> modif)
		{
			this.modif = modif;
		}

		/**
		 * Live map keyed by cell reference.
		 */
		public TreeMap<String, String> getMessage()
		{
			return message;
		}

		public void setMessage(TreeMap<String, String> message)
		{
			this.message = message;
		}
	}

	/**
	 * Indexes ODF tracked changes by id and by time in epoch milliseconds, counts groups of
	 * changes whose times follow each other within 10 ms, and compares the cells those groups
	 * touched with another workbook's watched cells. The flags it raises are read through the is
	 * getters.
	 */
	public class historique
	{
		/**
		 * Set to false by the first non-empty list passed to addhistorique and never set back.
		 */
		boolean empty = true; //représente si la liste des modifications est vide
		/**
		 * Epoch millisecond to the ids changed at that instant, separated by spaces. Its ascending
		 * key order is what lets getNombreDeCopierColler find neighbouring times in one pass.
		 */
		private TreeMap<Long, String> dateModificationId = new TreeMap<Long, String>();
		/**
		 * Id to a summary node with attributes Id, ref, aut, dat and datlong, plus idprevious,
		 * previousvalue, previousformula and previousadress when present.
		 */
		private HashMap<String, node> IdModifications = new HashMap<String, node>();
		/**
		 * Same-index entries of these two lists describe one group: its ids separated by spaces,
		 * and the concatenated references of the cells they changed, each reference added once.
		 */
		ArrayList<String> ListeIdSimultane = new ArrayList<String>();
		ArrayList<String> ListeRefSimultane = new ArrayList<String>();
		/**
		 * Group count, recomputed at the end of each addhistorique call.
		 */
		int NombreCopierColler = 0;
		/**
		 * Becomes true once getCopierCollerInterdit finds a watched modification touched by a
		 * group.
		 */
		boolean Triche = false;
		boolean TropModifications = false;
		boolean TropCopier = false;
		/**
		 * Ids of matched modifications, each followed by a space; it keeps growing across calls to
		 * getCopierCollerInterdit.
		 */
		String Resultat = "";

		/**
		 * Each element of hist is one changed cell, with table:cell-address, dc:creator, dc:date,
		 * table:previous and table:change-track-table-cell children, all used without a null
		 * check. After every entry is indexed, the group count and both limit flags are
		 * recomputed.
		 */
		public void addhistorique(ArrayList<node> hist, Integer indexStudent) // méthod pour ajouter l'historique
		{
			// Reused across entries; the zoned value is rebuilt for each dated entry.
			LocalDateTime datetime1;
			ZonedDateTime zonedDateTime = null;
			long L1 = 0L;
			if (hist.size() > 0)
			{
				empty = false;
			}
			// Entries are processed in list order; a later entry whose id was already seen
			// replaces the summary node and adds its time again to dateModificationId.
			for (int i = 0; i < hist.size(); i++)
			{
				String id, previousadress, dat, tab, col, lig, idprevious, previousvalue, previousformula, aut, ref;
				id = hist.get(i).getAttributs().get("table:id");
				// The cell address child is looked up once per attribute, giving column, row and
				// table.
				col = hist.get(i).retourneFirstEnfant("table:cell-address").getAttributs().get("table:column");
				lig = hist.get(i).retourneFirstEnfant("table:cell-address").getAttributs().get("table:row");
				tab = hist.get(i).retourneFirstEnfant("table:cell-address").getAttributs().get("table:table");
				// Only the first content item of the creator and date children is kept.
				aut = hist.get(i).retourneFirstEnfant("dc:creator").getContenu().get(0);
				dat = hist.get(i).retourneFirstEnfant("dc:date").getContenu().get(0);
				// Reference without the leading space that modification uses, for example table 0,
				// column 2, row 5 gives tab0Col2Lig5-; this is the text the copy-paste check
				// searches in.
				ref = "tab" + tab + "Col" + col + "Lig" + lig + "-";
				node c, d;
				// The previous id, value, formula and address are stored below only when present.
				c = hist.get(i).retourneFirstEnfant("table:previous");
				idprevious = c.getAttributs().get("table:id");
				// The change-track-table-cell child holds the previous value, formula and address.
				d = hist.get(i).retourneFirstEnfant("table:change-track-table-cell");
				previousvalue = d.getAttributs().get("office:value");
				previousformula = d.getAttributs().get("table:formula");
				previousadress = d.getAttributs().get("table:cell-address");
				// Reset for each entry, so an entry without a date or id is recorded with datlong
				// 0 and stays out of the time index.
				L1 = 0;

				// Both are needed for the time index, since the id is what it stores.
				if (dat != null && id != null)
				{
					// LocalDateTime.parse takes an ISO local date-time without an offset; text
					// with a zone, an offset or another layout throws DateTimeParseException and
					// ends the whole call.
					datetime1 = LocalDateTime.parse(dat);
					// The local time is placed in the JVM default zone, so absolute millisecond
					// values depend on the machine, while gaps between entries of one file keep
					// their length outside clock changes.
					zonedDateTime = ZonedDateTime.of(datetime1, ZoneId.systemDefault());
					L1 = zonedDateTime.toInstant().toEpochMilli();
					// Skips only the instant equal to the epoch, which cannot be told apart from
					// the reset value.
					if (L1 != 0)
					{
						// Two changes at the same millisecond share one key, the newer id in
						// front. Example: c1 then c2 at one instant give the value "c2 c1".
						if (dateModificationId.get(L1) != null)
						{
							dateModificationId.put(L1, id + " " + dateModificationId.get(L1));
						}
						else
						{
							// First id at this millisecond.
							dateModificationId.put(L1, id);
						}

					}
				}
				// A free node holding only attributes, handed out later through
				// getIdModifications.
				node e = new node();
				e.getAttributs().put("Id", id);
				e.getAttributs().put("ref", ref);
				e.getAttributs().put("aut", aut);
				e.getAttributs().put("dat", dat);
				// Stored as text, for example 0 when no time was computed.
				e.getAttributs().put("datlong", String.valueOf(L1));
				if (idprevious != null)
				{
					// Optional attributes are added only when found, so a reader must treat them
					// as possibly absent.
					e.getAttributs().put("idprevious", idprevious);
				}
				if (previousvalue != null)
				{
					e.getAttributs().put("previousvalue", previousvalue);
				}
				if (previousformula != null)
				{
					e.getAttributs().put("previousformula", previousformula);
				}
				if (previousadress != null)
				{
					e.getAttributs().put("previousadress", previousadress);
				}

				// Keyed by id; an entry without an id is kept under the null key, which HashMap
				// allows.
				IdModifications.put(id, e);
			}
			// Compared with the number of distinct ids, not with the number of entries passed.
			if (IdModifications.size() > nbmodification)
				TropModifications = true;
			// Recomputed from the whole time index, so entries of earlier calls count too.
			NombreCopierColler = getNombreDeCopierColler();

		}

		/**
		 * Distinct ids stored, including a null id when an entry lacked one.
		 */
		public int getNombretotaldeModification()
		{
			return IdModifications.size();
		}

		/**
		 * Groups times chained by gaps of at most 10 ms: each time is compared with the one just
		 * before it, not with the start of its group, so 1000, 1008 and 1016 form one group
		 * spanning 16 ms. A group counts when it holds at least two ids, which includes two ids at
		 * one millisecond. Example: times 1000 (a), 1005 (b), 1030 (c) give one group "a b" and
		 * leave c alone.
		 */
		private int getNombreDeCopierColler() // permet de compter le nombre de copiercoller s'ils existent
		{
			int compteur = 0;
			// Starts at 0, so any time past the first 10 ms of the epoch closes the empty initial
			// group.
			long L = 0L;
			// Ids of the group being built, separated by spaces.
			String newListe = "";
			// References of the group being built, each appended once.
			String ref = "";
			for (Map.Entry<Long, String> j : dateModificationId.entrySet())
			{
				// On regarde si 2 modifications sont à moins de 10 ms d'écart donc simultanées
				if (j.getKey() > L + 10)
				{
					// Splitting "" on a space gives one element, so an empty group is not counted;
					// two or more ids are required.
					if (newListe.split(" ").length > 1 && !newListe.isEmpty())
					{
						// A closed group with two or more ids counts once, whatever its size.
						compteur++;
						// Both lists grow together, keeping one index per group.
						ListeIdSimultane.add(newListe);
						ListeRefSimultane.add(ref);
					}
					// A new group starts with the current time.
					newListe = "";
					ref = "";
				}
				// Remember this time, so the next one is measured from it.
				L = j.getKey();
				// Appending keeps all ids of one key, and of the whole group, in one
				// space-separated list.
				if (newListe.isEmpty())
					newListe = j.getValue();
				else
					newListe = newListe + " " + j.getValue();
				// Every id in the time index was also put in IdModifications in the same
				// addhistorique iteration, so the lookup below finds a node.
				String[] ListId = j.getValue().split(" ");
				// on ajoute les références pas encore présentes
				for (int i = 0; i < ListId.length; i++)
				{
					// The ref attribute was built from the entry's table, column and row.
					String ref1 = IdModifications.get(ListId[i]).getAttributs().get("ref");
					// Text containment keeps a reference from being added twice to the same group.
					if (!ref.contains(ref1))
					{
						ref += ref1;
					}
				}

			}
			// No later timestamp closes the last group, so it is closed here.
			if (newListe.split(" ").length > 1)
			{
				// The last group is closed with the same rule of at least two ids.
				compteur++;
				ListeIdSimultane.add(newListe);
				ListeRefSimultane.add(ref);
			}
			// Strict comparison: with 100, a 101st group sets TropCopier.
			if (compteur > nbcopier)
				TropCopier = true;

			// addhistorique also keeps this count in NombreCopierColler.
			return compteur;
		}

		/**
		 * S is the workbook whose Modif holds the watched cells. For each group's reference text
		 * and each watched modification, a reference of that modification found in the group adds
		 * its id once. Example: group text tab0Col2Lig5-tab0Col3Lig5- and watched m1 -> "
		 * tab0Col3Lig5-" split into "" and tab0Col3Lig5-; the second is found, so Resultat becomes
		 * "m1 ".
		 */
		public String getCopierCollerInterdit(Classeur2 S) // On regarde si les modifications simultanées n'ont pas modifié les cellules surveillées
		{
			// Groups are visited in the order getNombreDeCopierColler recorded them.
			for (int i = 0; i < ListeRefSimultane.size(); i++)
			{
				// The concatenated references of one group.
				String a = ListeRefSimultane.get(i);
				// Every watched modification is checked against every group.
				for (Map.Entry<String, String> j : S.Modif.getModif().entrySet())
				{
					// The watched references are separated by their leading spaces.
					String[] ListeRef = j.getValue().split(" ");
					for (int k = 0; k < ListeRef.length; k++)
					{
						// Modification refs begin with a space, so splitting yields an empty first
						// element. Skipping it keeps "" from matching every group. An id is
						// looked for whole, between spaces, so "2" is not taken for part of "12".
						if (!ListeRef[k].isEmpty() && a.contains(ListeRef[k]) && !(" " + Resultat).contains(" " + j.getKey() + " "))
						{
							// Each id is followed by a space, which the whole-id test above relies
							// on.
							Resultat += j.getKey() + " ";
						}
					}

				}
			}
			// Triche only changes from false to true here.
			if (!Resultat.isEmpty())
				Triche = true;
			// Returns the accumulated ids, including those found by earlier calls.
			return Resultat;
		}

		/**
		 * True until addhistorique receives a non-empty list.
		 */
		public boolean isEmpty()
		{
			return empty;
		}

		public TreeMap<Long, String> getDateModificationId()
		{
			return dateModificationId;
		}

		/**
		 * Live map; changes made by a caller affect later group counting.
		 */
		public HashMap<String, node> getIdModifications()
		{
			return IdModifications;
		}

		/**
		 * Value from the last addhistorique call.
		 */
		public int getNombreCopierColler()
		{
			return NombreCopierColler;
		}

		public boolean isTriche()
		{
			return Triche;
		}

		public boolean isTropModifications()
		{
			return TropModifications;
		}

		public boolean isTropCopier()
		{
			return TropCopier;
		}

	}

	/////////////////////////////////////////////////////////
	//                Classe interne feuille
	/////////////////////////////////////////////////////////
	/**
	 * One sheet, built either from a saved description or from the spreadsheet XML.
	 *
	 * A sheet whose rows are keyed by their index in lignes. Rows look back at earlier rows of the
	 * same sheet to place their cells.
	 *
	 * Its evaluer flag is kept as the text "false" rather than as a boolean, unlike validation,
	 * which uses a real boolean.
	 */
	public class feuille
	{

		/**
		 * Null when the node had no name; convertClasseurToNode then writes the attribute as the
		 * text null.
		 */
		private String nomFeuille;
		/**
		 * Weight text, default 1. feuille(node) reads it from Poids; the ODF constructor leaves
		 * this default.
		 */
		private String Poids = "1";
		/**
		 * Style name of the table element in the ODF path, or the saved styleLigne attribute.
		 */
		private String styleLigne;
		/**
		 * Kept as text and written back as given.
		 */
		private String evaluer = "false";
		/**
		 * First content item of a non-empty communication child, read by feuille(node).
		 */
		private String communication = "";
		private String link = "";
		private String linktitle = "";
		/**
		 * Keyed by position from 0 in document order; the column number itself is RefColonne,
		 * which can jump when columns repeat.
		 */
		private TreeMap<Integer, colonne> colonnes = new TreeMap<Integer, colonne>();
		/**
		 * Keyed by position from 0 with no gaps, which the lookup loops depend on when they call
		 * get(i) for i below size(). RefLigne holds the real row number.
		 */
		private TreeMap<Integer, ligne> lignes = new TreeMap<Integer, ligne>();
		/**
		 * Charts of the sheet, keyed by position from 0 in document order.
		 */
		private TreeMap<Integer, graphic> graphics = new TreeMap<Integer, graphic>();
		/**
		 * Cell names visible from this sheet; when a workbook name and a sheet name share a key,
		 * the sheet's range is kept.
		 */
		private TreeMap<String, String> nommageCellulesFeuille = new TreeMap<String, String>();

		/**
		 * Rebuilds a sheet from the saved description. It relies on the workbook's nommageCellules
		 * being filled already, which Classeur2(node) does before building its sheets.
		 */
		public feuille(node fe)
		{
			// Each attribute replaces its default only when present.
			if (fe.getAttributs().get("nomFeuille") != null)
				nomFeuille = fe.getAttributs().get("nomFeuille");
			if (fe.getAttributs().get("styleLigne") != null)
				styleLigne = fe.getAttributs().get("styleLigne");
			if (fe.getAttributs().get("Poids") != null)
				Poids = fe.getAttributs().get("Poids");
			if (fe.getAttributs().get("evaluer") != null)
				evaluer = fe.getAttributs().get("evaluer");
			if (fe.getAttributs().get("link") != null)
				link = fe.getAttributs().get("link");
			if (fe.getAttributs().get("linktitle") != null)
				linktitle = fe.getAttributs().get("linktitle");
			// Used without a null check; convertClasseurToNode writes a communication child for
			// every sheet.
			node comm = fe.retourneFirstEnfant("communication");
			if (!comm.isVide())
				communication = comm.getContenu().get(0);
			// Workbook names first, so the sheet-level names read next overwrite any with the same
			// key.
			for (Map.Entry<String, String> j : nommageCellules.entrySet())
			{
				nommageCellulesFeuille.put(j.getKey(), j.getValue());
			}
			ArrayList<node> noms = fe.retourneAllEnfants("nommagecellulesfeuille");
			// Saved sheet-level names, written by convertClasseurToNode as nommagecellulesfeuille
			// children; they already include the workbook names the sheet copied.
			for (int i = 0; i < noms.size(); i++)
			{
				nommageCellulesFeuille.put(noms.get(i).getAttributs().get("name"),
						noms.get(i).getAttributs().get("cells"));
			}

			// Columns keep their saved RefColonne, so gaps left by repeats survive the round trip.
			ArrayList<node> nods = fe.retourneAllEnfants("colonne");
			for (int i = 0; i < nods.size(); i++)
			{
				colonnes.put(i, new colonne(nods.get(i), nods.get(i).getAttributs().get("RefColonne")));
			}
			nods.clear();
			// Rows are rebuilt with their saved numbers; the saved-form row constructor does not
			// look at earlier rows, since each cell's column was saved.
			nods = fe.retourneAllEnfants("ligne");
			for (int i = 0; i < nods.size(); i++)
			{
				lignes.put(i, new ligne(nods.get(i), nods.get(i).getAttributs().get("RefLigne")));
			}
			// Each saved graphic element becomes a chart with its maps restored by graphic(node).
			nods = fe.retourneAllEnfants("graphic");

			for (int i = 0; i < nods.size(); i++)
			{

				graphics.put(i, new graphic(nods.get(i)));

			}

		}

		/**
		 * Builds a sheet from an ODF table:table node. nod is the document root, searched for
		 * style:style, number styles and content validations by name; indexStudent selects the
		 * chart object XML read by graphic.
		 */
		public feuille(node fe, node nod, Integer indexStudent) throws IOException
		{
			// These two puts change attributes of the input node, not fields of this sheet, so
			// Poids and evaluer keep their defaults.
			fe.getAttributs().put("poids", "1");
			fe.getAttributs().put("evaluer", "false");

			// Only the first table:named-expressions block under the table is read.
			ArrayList<node> nommage = fe.retourneAllEnfants("table:named-expressions");
			if (nommage.size() > 0)
			{
				// The block's children are the individual named ranges, table:name to
				// table:cell-range-address.
				nommage = nommage.get(0).getEnfants();
				for (int i = 0; i < nommage.size(); i++)
				{
					// A named expression without a cell range stores a null value under its name.
					nommageCellulesFeuille.put(nommage.get(i).getAttributs().get("table:name"),
							(nommage.get(i).getAttributs().get("table:cell-range-address")));
				}
			}

			if (fe.getAttributs().get("table:name") != null)
			{
				nomFeuille = fe.getAttributs().get("table:name");
				// Progress output on standard output, as for the counts below.
				System.out.println("Nom de la feuille = " + nomFeuille);
			}

			if (fe.getAttributs().get("table:style-name") != null)
				styleLigne = fe.getAttributs().get("table:style-name");

			// numRepeated adds, for each earlier column, its repeat count minus one, so every
			// column gets its true 1-based number. Example: a first column repeated 3 times gives
			// the second column 1 + 1 + 2 = 4.
			ArrayList<node> nods = fe.retourneAllEnfants("table:table-column");
			System.out.println("Nbre de colonne = " + nods.size());
			int numRepeated = 0;
			for (int i = 0; i < nods.size(); i++)
			{
				// The repeat of column i-1 is added when column i is built, so the last column's
				// own repeat is not added, since nothing follows it.
				if (i > 0 && nods.get(i - 1).getAttributs().get("table:number-columns-repeated") != null)
				{
					// Integer.valueOf throws NumberFormatException on a repeat count that is not a
					// whole number.
					numRepeated += Integer
							.valueOf(nods.get(i - 1).getAttributs().get("table:number-columns-repeated")) - 1;
				}
				// The number is stored as text and turned into a letter name by the colonne
				// constructor.
				colonnes.put(i, new colonne(nods.get(i), String.valueOf(i + 1 + numRepeated), nod));
			}
			// Rows are numbered like columns, but the repeat count is read from the Repetition
			// property of the row already built. Example: a first row repeated 5 times makes the
			// second row number 1 + 1 + 4 = 6.
			nods = fe.retourneAllEnfants("table:table-row");
			System.out.println("Nbre de ligne = " + nods.size());
			int nombreRepetitionLigne = 0;
			for (int i = 0; i < nods.size(); i++)
			{
				if (i > 0 && lignes.get(i - 1).getPropertiesRow().get("Repetition") != null
						&& lignes.get(i - 1).getPropertiesRow().get("Repetition") != null)
				{
					nombreRepetitionLigne += Integer.valueOf(lignes.get(i - 1).getPropertiesRow().get("Repetition"))
							- 1;
				}
				// The row is stored only after its constructor returns, so while it is built
				// feuille.this.lignes holds exactly the earlier rows; building rows out of order
				// would change where spanned cells push later cells.
				lignes.put(i, new ligne(nods.get(i), String.valueOf(i + 1 + nombreRepetitionLigne), nod, indexStudent));

			}

			// Charts are the draw:frame children of table:shapes; the else branch runs when no
			// table:shapes is found.
			node LesGraphics = fe.retourneFirstEnfant("table:shapes");
			if (LesGraphics != null)
			{
				ArrayList<node> A = LesGraphics.retourneAllEnfants("draw:frame");

				System.out.println("Nbr de graphique = " + A.size());
				for (int i = 0; i < A.size(); i++)
				{

					// Each frame is parsed with the document root for its style and with
					// indexStudent for its object XML.
					graphics.put(i, new graphic(A.get(i), nod, indexStudent));

				}
			}
			else
				System.out.println("Il n'y a pas de graphique");

		}

		/**
		 * Text weight, default 1.
		 */
		public String getPoids()
		{
			return Poids;
		}

		/**
		 * Text, not boolean; convertClasseurToNode writes it back unchanged.
		 */
		public String getEvaluer()
		{
			return evaluer;
		}

		public String getNomFeuille()
		{
			return nomFeuille;
		}

		public void setNomFeuille(String nomFeuille)
		{
			this.nomFeuille = nomFeuille;
		}

		public String getStyleLigne()
		{
			return styleLigne;
		}

		public void setStyleLigne(String style)
		{
			this.styleLigne = style;
		}

		public TreeMap<Integer, colonne> getColonnes()
		{
			return colonnes;
		}

		/**
		 * Live map keyed by position; the values' RefLigne give the row numbers.
		 */
		public TreeMap<Integer, ligne> getLignes()
		{
			return lignes;
		}

        /**
         * One column: its 1-based number as text, its letter name, and the properties Style,
         * StyleDefautCell, Repetition, Visible and LargeurColonne when found.
         */
        public class colonne {
            private String RefColonne="";
            private TreeMap<String,String> propertiesColumn=new TreeMap <String,String>();
            private String RefColDansClasseur="";

            /**
             * ODF path: copies table attributes into properties, then reads the width from the
             * first style:style in nod whose style:name is the column's style.
             */
            public colonne(node col, String numColonne,node nod) {
                RefColonne=numColonne;
                // Example: 28 gives AB; a number that is not a whole number throws
                // NumberFormatException here.
                RefColDansClasseur=ConvertirNumColonneEnString(Integer.valueOf(RefColonne));
                // Each property is stored only when its attribute is present, so absent keys are
                // missing rather than empty.
                if(col.getAttributs().get("table:style-name")!=null) propertiesColumn.put("Style", col.getAttributs().get("table:style-name"));
                if(col.getAttributs().get("table:default-cell-style-name")!=null) propertiesColumn.put("StyleDefautCell", col.getAttributs().get("table:default-cell-style-name"));
                if(col.getAttributs().get("table:number-columns-repeated")!=null) propertiesColumn.put("Repetition", col.getAttributs().get("table:number-columns-repeated"));
                if(col.getAttributs().get("table:visibility")!=null) propertiesColumn.put("Visible", col.getAttributs().get("table:visibility"));
                
                // Only the first matching style is used.
                ArrayList<node> s=nod.retourneAllEnfants("style:style","style:name",propertiesColumn.get("Style"));
                if(s.size()>0) {
                    
                    node b=s.get(0).retourneFirstEnfant("style:table-column-properties");
                    // Stored as LargeurColonne, the key the cell constructors copy.
                    if(b.getAttributs().get("style:column-width")!=null) propertiesColumn.put("LargeurColonne", b.getAttributs().get("style:column-width"));
                }
            }
            
            /**
             * Saved path: reads the same property keys convertClasseurToNode writes for a column,
             * and recomputes the letter name from the number.
             */
            public colonne(node col, String numColonne) {
                RefColonne=numColonne;
                RefColDansClasseur=ConvertirNumColonneEnString(Integer.valueOf(RefColonne));
                if(col.getAttributs().get("LargeurColonne")!=null) propertiesColumn.put("LargeurColonne", col.getAttributs().get("LargeurColonne"));
                if(col.getAttributs().get("Style")!=null) propertiesColumn.put("Style", col.getAttributs().get("Style"));
                if(col.getAttributs().get("StyleDefautCell")!=null) propertiesColumn.put("StyleDefautCell", col.getAttributs().get("StyleDefautCell"));
                if(col.getAttributs().get("Repetition")!=null) propertiesColumn.put("Repetition", col.getAttributs().get("Repetition"));
                if(col.getAttributs().get("Visible")!=null) propertiesColumn.put("Visible", col.getAttributs().get("Visible"));
            }

            public String getRefColDansClasseur() {
                return RefColDansClasseur;
            }

            /**
             * Changes the letter name only; RefColonne is kept.
             */
            public void setRefColDansClasseur(String refColDansClasseur) {
                RefColDansClasseur = refColDansClasseur;
            }
            
            /**
             * Column number as text; lookups compare it both as text and as a number.
             */
            public String getRefColonne() {
                return RefColonne;
            }

            public void setRefColonne(String refColonne) {
                RefColonne = refColonne;
            }

            /**
             * Live map; convertClasseurToNode writes each entry as an attribute.
             */
            public TreeMap<String, String> getPropertiesColumn() {
                return propertiesColumn;
            }

            /**
             * Replaces the map the cell constructors read widths from.
             */
            public void setPropertiesColumn(TreeMap<String, String> propertiesColumn) {
                this.propertiesColumn = propertiesColumn;
            }
        }        

        /**
         * Live map keyed by position.
         */
        public TreeMap<Integer, graphic> getGraphics() {
            return graphics;
        }

        public String getCommunication() {
            return communication;
        }

        public String getLink() {
            return link;
        }

        public String getLinktitle() {
            return linktitle;
        }

        /**
         * Finds the cell covering a column and row when repeated rows and cells are stored once.
         * The row is the one with this number, else the last row numbered below it. The cell is
         * the one with this column, else the one left of it, or the first cell when none is left
         * of it, or the last cell when the column is past all cells. A cell chosen for another
         * column is relabelled in place with the asked column's number, letter name and width, and
         * the change stays in the sheet.
         */
        public ligne.cellule retourneCellule(Integer NumCol, Integer NumLigne) {
            ligne lig=null;
            // Searches in position order, relying on rows being stored with rising numbers.
            for(int i=0;i<lignes.size();i++) {
                if(Integer.valueOf(lignes.get(i).getRefLigne()).equals(NumLigne)){
                    // Exact row match.
                    lig=lignes.get(i);
                    break;
                }
                else if(Integer.valueOf(lignes.get(i).getRefLigne())>NumLigne) {
                    // The previous row covers NumLigne when it was repeated.
                    lig=lignes.get(i-1);
                    break;
                }
            }
            // A row number past every stored row also leaves lig null.
            if(lig!=null) {
                for(int i=0;i<lig.getCellules().size();i++) {
                    // An exact column match returns the stored cell unchanged.
                    if(Integer.valueOf(lig.getCellules().get(i).getRefColonne()).equals(NumCol)) return lig.getCellules().get(i);
                    else if(Integer.valueOf(lig.getCellules().get(i).getRefColonne())>NumCol) {
                        ligne.cellule cel=null;
                        // With a cell to the left, that cell stands for the gap.
                        if(i>0){
                            cel=(ligne.cellule)lig.getCellules().get(i-1);
                        }
                        else {
                            // With no cell to the left, the first cell of the row stands in.
                            cel=(ligne.cellule)lig.getCellules().get(i);
                        }
                        // On détermine la propriété de largeur de colonne à partir de la cellule qui est à sa gauche
                        colonne colcel=retourneColonne(String.valueOf(NumCol));
                        // retourneColonne gives the column with this number or the last one
                        // numbered below it; with neither, the cell is returned without
                        // relabelling.
                        if(colcel!=null){
                            cel.setRefColonne(colcel.getRefColonne());
                            cel.setRefColDansClasseur(colcel.getRefColDansClasseur());
                            // The width may be null when that column had none; a TreeMap stores a
                            // null value.
                            cel.getPropertiesCell().put("LargeurColonne", colcel.propertiesColumn.get("LargeurColonne"));
                        }
                        // Example: cells at columns 1, 2 and 6, the second repeated 4 times;
                        // asking for column 4 relabels the column-2 cell as 4 and D and returns
                        // it.
                        return cel;
                    }
                    else if(i==lig.getCellules().size()-1) {
                        // The last cell stands for every column past it.
                        ligne.cellule cel=(ligne.cellule)lig.getCellules().get(lig.getCellules().size()-1);
                        if(Integer.valueOf(cel.getRefColonne()).equals(NumCol)) return cel;
                        else {
                            // On détermine la propriété de largeur de colonne à partir de la cellule qui est à sa gauche
                            colonne colcel=retourneColonne(String.valueOf(NumCol));
                            if(colcel!=null){
                                // Same relabelling as for a gap.
                                cel.setRefColonne(colcel.getRefColonne());
                                cel.setRefColDansClasseur(colcel.getRefColDansClasseur());
                                cel.getPropertiesCell().put("LargeurColonne", colcel.propertiesColumn.get("LargeurColonne"));
                            }
                            return cel;
                        }
                    }
                }
            }
            // Null when the row was not found or holds no cells.
            return null;
        }
        /**
         * Live map of the names visible from this sheet.
         */
        public TreeMap<String, String> getNommageCellulesFeuille() {
            return nommageCellulesFeuille;
        }
        /**
         * Same search as retourneCellule(Integer, Integer) but with a letter column such as AB,
         * and the cell found is returned as stored, without relabelling.
         */
        public ligne.cellule retourneCellule(String Ref, Integer NumLigne) {
            ligne lig=null;
            // AB gives 28; see ConvertirRefColonne for the accepted lengths.
            int NumCol=ConvertirRefColonne(Ref);
            
            for(int i=0;i<lignes.size();i++) {
                if(Integer.valueOf(lignes.get(i).getRefLigne()).equals(NumLigne)){
                    lig=lignes.get(i);
                    break;
                }
                else if(Integer.valueOf(lignes.get(i).getRefLigne())>NumLigne) {
                    lig=lignes.get(i-1);
                    break;
                }
            }
            // As in retourneCellule(Integer, Integer), a row before or past every stored row gives null.
            if(lig==null) return null;
            // A first cell already past the column yields null, since get(-1) finds no key; a row
            // without cells also ends with null.
            for(int i=0;i<lig.getCellules().size();i++) {
                // An Integer compared with an int is unboxed, so this is a numeric test.
                if(Integer.valueOf(lig.getCellules().get(i).getRefColonne())==NumCol) return lig.getCellules().get(i);
                else if(Integer.valueOf(lig.getCellules().get(i).getRefColonne())>NumCol) return lig.getCellules().get(i-1);
                else if(i==lig.getCellules().size()-1) return lig.getCellules().get(lig.getCellules().size()-1);
            }
            return null;
        }
        /**
         * Compares the stored text exactly, then numbers; a gap is covered by the previous row,
         * and a number below the first row gives null through get(-1).
         */
        public ligne retourneLigne(String RefLigne) {
            for(int i=0;i<lignes.size();i++) {
                if(lignes.get(i).getRefLigne().equals(RefLigne))return lignes.get(i);
                else if(Integer.valueOf(lignes.get(i).getRefLigne())>Integer.valueOf(RefLigne)) return lignes.get(i-1); 
            }
            return null;
        }
        /**
         * Column with this number, else the last column in position order numbered below it, which
         * is the one whose repeat run covers it. Example: columns 1, 2 and 5 asked for 4 give
         * column 2; asked for 0 they give null.
         */
        public colonne retourneColonne(String RefC) {
            int refColumn=Integer.valueOf(RefC);
            int numColonne=-1;
            for(int i=0;i<colonnes.size();i++) {
                if(colonnes.get(i).getRefColonne().equals(RefC))return colonnes.get(i);
                else if(Integer.valueOf(colonnes.get(i).getRefColonne())<refColumn) numColonne=i;
            }
            if(numColonne!=-1) return colonnes.get(numColonne);
            return null;
        }
        /**
         * Each chart title goes through outils_2.NetTexte with an empty second argument and the
         * result is compared exactly with name; the first match wins.
         */
        public graphic retourneGraphicByName(String name) throws UnsupportedEncodingException {
            for(int i=0;i<graphics.size();i++) {
                String name2=outils_2.NetTexte(graphics.get(i).getTitreGraphique(), "");
                if(name2.equals(name)) return graphics.get(i);
            }
            return null;
        }
        /**
         * Numeric form of retourneLigne(String), with the same fallback to the previous row and
         * null for a number below the first row or past the last.
         */
        public ligne retourneLigne(Integer NumLigne) {
            for(int i=0;i<lignes.size();i++) {
                if(Integer.valueOf(lignes.get(i).getRefLigne()).equals(NumLigne)) return lignes.get(i);
                else if(Integer.valueOf(lignes.get(i).getRefLigne())>NumLigne) return lignes.get(i-1);
            }
            return null;
        }
                
        /**
         * Letter name to 1-based column number, reading the upper-cased letters as base-26 digits
         * with A = 1. Examples: C gives 3, AB gives 2 + 1 x 26 = 28, AAA gives 1 + 26 + 676 = 703.
         * A name longer than three letters returns 0, and an empty one throws
         * StringIndexOutOfBoundsException at charAt(0).
         */
        public Integer ConvertirRefColonne(String RefCol){
            RefCol=RefCol.toUpperCase();
            
            int ascii1=0;
            int ascii2=0;
            int ascii3=0;
            int longAlphabet=26;
            int newRefCol=0;
            char c1;
            char c2;
            char c3;
            // These three first reads only give the variables a value; each length branch sets
            // what it uses.
            c1=RefCol.charAt(0);
            c2=RefCol.charAt(0);
            c3=RefCol.charAt(0);
            if(RefCol.length()==1) {
                c1=RefCol.charAt(0);
                ascii1=(int)c1;
                // Single letter: its code minus 64, so A is 1 and Z is 26.
                newRefCol=ascii1-64;
            }
            if(RefCol.length()==2) {
                c1=RefCol.charAt(1);
                c2=RefCol.charAt(0);
                ascii1=(int)c1;
                ascii2=(int)c2;
                // Two letters: the last is the units digit and the first counts 26 each.
                newRefCol=ascii1-64+(ascii2-64)*longAlphabet;
            }
            if(RefCol.length()==3) {
                c1=RefCol.charAt(2);
                c2=RefCol.charAt(1);
                c3=RefCol.charAt(0);
                ascii1=(int)c1;
                ascii2=(int)c2;
                ascii3=(int)c3;
                // Three letters: the first counts 26 x 26 = 676 each.
                newRefCol=ascii1-64+(ascii2-64)*longAlphabet+(ascii3-64)*longAlphabet*longAlphabet;
            }
            return newRefCol;
        }

    /**
     * Inverse of ConvertirRefColonne for 1 to 18278, A to ZZZ. A remainder of 0 stands for Z,
     * which borrows one from the count of 26s: 26 gives Z, 27 gives AA, 52 gives AZ, 702 gives ZZ.
     * Zero gives null, since the count becomes -1 and no branch matches.
     */
    public String ConvertirNumColonneEnString(Integer numCol){
        
        // On centre le réfcolonne sur 26 parce que les colonnes commencent à 1 et non 0
        int nbreAlphabet1=numCol/26;
        // The remainder gives the last letter, 0 meaning Z.
        int reste=numCol%26;
        int nbreAlphabet2=0;
        // Borrow for Z, so 52 / 26 = 2 becomes 1 and yields AZ rather than BZ.
        if(reste==0)nbreAlphabet1-=1;
        // Past 702 a third letter is needed, taken from the count already adjusted above. For
        // example 703: 27 gives middle (27-1)%26+1 = 1 and first (27-1)/26 = 1, so "AAA"; 728: 27
        // and a remainder of 0, so "AAZ".
        if(nbreAlphabet1>26) {
              nbreAlphabet2=(nbreAlphabet1-1)/26;
              nbreAlphabet1=(nbreAlphabet1-1)%26+1;
        }
        char C1='Z';
        char C2='Z';
        char C3='Z';
        // Codes above 64 map 1 to A.
        if(reste!=0)C1=(char)(reste+64);
        if(nbreAlphabet1!=0)C2=(char)(nbreAlphabet1+64);
        if(nbreAlphabet2!=0)C3=(char)(nbreAlphabet2+64);
        // One letter when no 26s are left, for 1 to 26.
        if(nbreAlphabet1==0 && nbreAlphabet2==0) {
            return String.valueOf(C1);
        }
        else if(nbreAlphabet1>0&&nbreAlphabet1<27&&nbreAlphabet2==0) {
            // Two letters for 27 to 702.
            return String.valueOf(C2)+String.valueOf(C1);
        }
        else if(nbreAlphabet2>0) {
            // Three letters past 702.
            return String.valueOf(C3)+String.valueOf(C2)+String.valueOf(C1);
        }
        else {
            return null;
        }
    }

				/**
				 * One chart of a sheet, with its settings kept as string-to-string maps, one per
				 * chart part (title, legend, axes, series). Keys are present only for attributes
				 * that were found. Fields default to "" or "false".
				 */
				public class graphic{
					/**
					 * Text flag read from a saved graphic; the ODF path leaves it false.
					 */
					private String evaluer = "false";
					/**
					 * Object name taken from xlink:href after its last slash.
					 */
					private String nomObjet = "";
					/**
					 * Chart title: from the chart XML in the ODF path, from the Titre key of the
					 * titre element in the saved path.
					 */
					private String TitreGraphique = "";
					/**
					 * Title after outils_2.withoutPoint and then outils_2.NetTexte, set only in
					 * the saved path.
					 */
					private String TitreNettoyer = "";
					/**
					 * Copy of the saved TitreGraphique attribute, kept apart from TitreGraphique.
					 */
					private String TitreAfficherFeedBack = "";
					/**
					 * chart:class of the chart element in the ODF path, the saved type attribute
					 * otherwise.
					 */
					private String type = "";
					/**
					 * Read from a saved graphic; ecritureGraphique writes the element empty.
					 */
					private String communication="";
					
					//Propriétées liées au graphique
					private TreeMap<String, String> propertiesGraphic = new TreeMap<String, String>(); 
					
					//Propriétées liées au titre et sous-titre
					private TreeMap<String, String> titre = new TreeMap<String, String>();
					/**
					 * Subtitle keys: style, text, position, rotation and font settings.
					 */
					private TreeMap<String, String> soustitre = new TreeMap<String, String>();
					
					//Propriétées liées à l'aire du graphique
					private TreeMap<String, String> airegraphic = new TreeMap<String, String>();
					
					//Propriétées liées au axes
					private TreeMap<String, String> axeXprincipal = new TreeMap<String, String>();
					/**
					 * Each axis map holds the keys written by addAxeProperties or read by
					 * addAxeSujet; both grid flags are present once either method has run for it.
					 */
					private TreeMap<String, String> axeXsecondaire = new TreeMap<String, String>();
					private TreeMap<String, String> axeYprincipal = new TreeMap<String, String>();
					private TreeMap<String, String> axeYsecondaire = new TreeMap<String, String>();
					
					//Propriétées liées à la légende
					private TreeMap<String, String> legend = new TreeMap<String, String>();
					
					//Propriétées liées à la série
					/**
					 * All series share this one map, and each series is passed its 1-based number when it
					 * is added.
					 *
					 * TreeMap keeps keys in string order, not numeric order. For example "Serie_10_Type" iterates
					 * before "Serie_2_Type", because '1' sorts before '2'.
					 */
					private TreeMap<String, String> series = new TreeMap<String, String>();

					
					/**
					 * Rebuilds a chart from the element ecritureGraphique writes. The ten part
					 * elements are used without null checks; ecritureGraphique writes all ten for
					 * every chart.
					 */
					public graphic(node nodeGraphic) {
					if(nodeGraphic.getAttributs().get("nomObjet")!=null)nomObjet = nodeGraphic.getAttributs().get("nomObjet");
					if(nodeGraphic.getAttributs().get("type")!=null)type = nodeGraphic.getAttributs().get("type");
					if(nodeGraphic.getAttributs().get("evaluer")!=null)evaluer = nodeGraphic.getAttributs().get("evaluer");
					// The saved title goes to TitreAfficherFeedBack; TitreGraphique is set from
					// the titre element below.
					if(nodeGraphic.getAttributs().get("TitreGraphique")!=null)TitreAfficherFeedBack = nodeGraphic.getAttributs().get("TitreGraphique");
					
					// The communication child is optional. When present and not empty, only its
					// first content item is kept, and the field stays "" otherwise.
					node child= nodeGraphic.retourneFirstEnfant("communication");
					if(child!=null && !child.isVide()) {
						communication = child.getContenu().get(0);
					}
								
					//récupérer la liste des propriétés du graphique
					child= nodeGraphic.retourneFirstEnfant("propertiesGraphic");
					// Keys are copied one by one; a saved key outside this list, such as nomObjet,
					// is not restored into propertiesGraphic.
					if(child.getAttributs().get("Type")!=null)propertiesGraphic.put("Type", child.getAttributs().get("Type"));
					if(child.getAttributs().get("Style")!=null)propertiesGraphic.put("Style", child.getAttributs().get("Style"));
					if(child.getAttributs().get("positionY")!=null)propertiesGraphic.put("positionY", child.getAttributs().get("positionY"));
					if(child.getAttributs().get("positionX")!=null)propertiesGraphic.put("positionX", child.getAttributs().get("positionX"));
					if(child.getAttributs().get("hauteur")!=null)propertiesGraphic.put("hauteur", child.getAttributs().get("hauteur"));
					if(child.getAttributs().get("largeur")!=null)propertiesGraphic.put("largeur", child.getAttributs().get("largeur"));
					if(child.getAttributs().get("texteStyle")!=null)propertiesGraphic.put("texteStyle", child.getAttributs().get("texteStyle"));
					if(child.getAttributs().get("Data")!=null)propertiesGraphic.put("Data", child.getAttributs().get("Data"));
					if(child.getAttributs().get("EpaisseurBordures")!=null)propertiesGraphic.put("EpaisseurBordures", child.getAttributs().get("EpaisseurBordures"));
					if(child.getAttributs().get("TypeBordures")!=null)propertiesGraphic.put("TypeBordures", child.getAttributs().get("TypeBordures"));
					if(child.getAttributs().get("CouleurBordures")!=null)propertiesGraphic.put("CouleurBordures", child.getAttributs().get("CouleurBordures"));
					if(child.getAttributs().get("nom")!=null)propertiesGraphic.put("nom", child.getAttributs().get("nom"));
					if(child.getAttributs().get("titreObjet")!=null)propertiesGraphic.put("titreObjet", child.getAttributs().get("titreObjet"));
					if(child.getAttributs().get("description")!=null)propertiesGraphic.put("description", child.getAttributs().get("description"));
								
					//récupérer la liste des proporiétées attachées au titre du graphique
					child= nodeGraphic.retourneFirstEnfant("titre");
					if(child.getAttributs().get("Style")!=null)titre.put("Style", child.getAttributs().get("Style"));
					if(child.getAttributs().get("Titre")!=null)titre.put("Titre", child.getAttributs().get("Titre"));
					if(child.getAttributs().get("Titre")!=null) {//Titre est présent dans le node titre
						// Map.put returns the previous value, which is the title stored by the
						// line above, so TitreGraphique receives the saved title.
						TitreGraphique=	titre.put("Titre", child.getAttributs().get("Titre"));
						try {
							// On UnsupportedEncodingException the trace is printed and
							// TitreNettoyer stays "".
							TitreNettoyer=outils_2.NetTexte(outils_2.withoutPoint(TitreGraphique),"");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					// The remaining title keys are copied when present.
					if(child.getAttributs().get("Police")!=null)titre.put("Police", child.getAttributs().get("Police"));
					if(child.getAttributs().get("PositionAutomatique")!=null)titre.put("PositionAutomatique", child.getAttributs().get("PositionAutomatique"));
					if(child.getAttributs().get("StylePolice")!=null)titre.put("StylePolice", child.getAttributs().get("StylePolice"));
					if(child.getAttributs().get("StylePoliceWeight")!=null)titre.put("StylePoliceWeight", child.getAttributs().get("StylePoliceWeight"));
					if(child.getAttributs().get("TaillePolice")!=null)titre.put("TaillePolice", child.getAttributs().get("TaillePolice"));
					if(child.getAttributs().get("Rotation")!=null)titre.put("Rotation", child.getAttributs().get("Rotation"));
					if(child.getAttributs().get("EpaisseurSouslignement")!=null)titre.put("EpaisseurSouslignement", child.getAttributs().get("EpaisseurSouslignement"));
					if(child.getAttributs().get("StyleSouslignement")!=null)titre.put("StyleSouslignement", child.getAttributs().get("StyleSouslignement"));
					if(child.getAttributs().get("CouleurPolice")!=null)titre.put("CouleurPolice", child.getAttributs().get("CouleurPolice"));
					if(child.getAttributs().get("OmbrePolice")!=null)titre.put("OmbrePolice", child.getAttributs().get("OmbrePolice"));
					

					//récupérer la liste des proporiétées attachées au sous-titre du graphique
					child= nodeGraphic.retourneFirstEnfant("soustitre");
					
					// Same pattern for the subtitle; a key missing from the saved element is
					// simply absent from the map.
					if(child.getAttributs().get("Style")!=null)soustitre.put("Style", child.getAttributs().get("Style"));
					if(child.getAttributs().get("SousTitre")!=null)soustitre.put("SousTitre", child.getAttributs().get("SousTitre"));
					if(child.getAttributs().get("PositionAutomatique")!=null)soustitre.put("PositionAutomatique", child.getAttributs().get("PositionAutomatique"));
					if(child.getAttributs().get("StylePolice")!=null)soustitre.put("StylePolice", child.getAttributs().get("StylePolice"));
					if(child.getAttributs().get("StylePoliceWeight")!=null)soustitre.put("StylePoliceWeight", child.getAttributs().get("StylePoliceWeight"));
					
					if(child.getAttributs().get("TaillePolice")!=null)soustitre.put("TaillePolice", child.getAttributs().get("TaillePolice"));
					if(child.getAttributs().get("Rotation")!=null)soustitre.put("Rotation", child.getAttributs().get("Rotation"));
					if(child.getAttributs().get("SousTitre")!=null)soustitre.put("SousTitre", child.getAttributs().get("SousTitre"));
					if(child.getAttributs().get("EpaisseurSouslignement")!=null)soustitre.put("EpaisseurSouslignement", child.getAttributs().get("EpaisseurSouslignement"));
					if(child.getAttributs().get("StyleSouslignement")!=null)soustitre.put("StyleSouslignement", child.getAttributs().get("StyleSouslignement"));
					if(child.getAttributs().get("CouleurPolice")!=null)soustitre.put("CouleurPolice", child.getAttributs().get("CouleurPolice"));
					if(child.getAttributs().get("OmbrePolice")!=null)soustitre.put("OmbrePolice", child.getAttributs().get("OmbrePolice"));
					
					//récupérer la liste des proporiétées attachées aire d'un graphique
					child= nodeGraphic.retourneFirstEnfant("airegraphic");
					// Plot-area keys read back; the three data-label keys ajouteProperties can add
					// are not in this list.
					if(child.getAttributs().get("Style")!=null)airegraphic.put("Style", child.getAttributs().get("Style"));
					if(child.getAttributs().get("hauteur")!=null)airegraphic.put("hauteur", child.getAttributs().get("hauteur"));
					if(child.getAttributs().get("largeur")!=null)airegraphic.put("largeur", child.getAttributs().get("largeur"));
					if(child.getAttributs().get("EtiquettesData")!=null)airegraphic.put("EtiquettesData", child.getAttributs().get("EtiquettesData"));
					if(child.getAttributs().get("TableData")!=null)airegraphic.put("TableData", child.getAttributs().get("TableData"));
					
					//récupérer la liste des proporiétées attachées à un axe du graphique
					child= nodeGraphic.retourneFirstEnfant("axeXprincipal");
					// Each axis element is copied by addAxeSujet, which first sets both grid flags
					// to false.
					addAxeSujet(child, axeXprincipal);
					
					child= nodeGraphic.retourneFirstEnfant("axeXsecondaire");
					addAxeSujet(child, axeXsecondaire);
					
					child= nodeGraphic.retourneFirstEnfant("axeYprincipal");
					addAxeSujet(child, axeYprincipal);
					
					child= nodeGraphic.retourneFirstEnfant("axeYsecondaire");
					addAxeSujet(child, axeYsecondaire);
					
					
					//récupérer la liste des proporiétées attachées à la légende
					child= nodeGraphic.retourneFirstEnfant("legend");
					// Legend keys read back; the underline, colour and shadow keys
					// ajouteProperties can add are not in this list.
					if(child.getAttributs().get("LegendPosition")!=null)legend.put("LegendPosition", child.getAttributs().get("LegendPosition"));
					if(child.getAttributs().get("Style")!=null)legend.put("Style", child.getAttributs().get("Style"));
					if(child.getAttributs().get("CouleurArrierePlan")!=null)legend.put("CouleurArrierePlan", child.getAttributs().get("CouleurArrierePlan"));
					if(child.getAttributs().get("TypeArrierePlan")!=null)legend.put("TypeArrierePlan", child.getAttributs().get("TypeArrierePlan"));
					if(child.getAttributs().get("CouleurBordure")!=null)legend.put("CouleurBordure", child.getAttributs().get("CouleurBordure"));
					if(child.getAttributs().get("EpaisseurBordure")!=null)legend.put("EpaisseurBordure", child.getAttributs().get("EpaisseurBordure"));
					if(child.getAttributs().get("TaillePolice")!=null)legend.put("TaillePolice", child.getAttributs().get("TaillePolice"));
					if(child.getAttributs().get("StylePolice")!=null)legend.put("StylePolice", child.getAttributs().get("StylePolice"));
					if(child.getAttributs().get("StylePoliceWeight")!=null)legend.put("StylePoliceWeight", child.getAttributs().get("StylePoliceWeight"));
					if(child.getAttributs().get("Police")!=null)legend.put("Police", child.getAttributs().get("Police"));
					

					//récupérer la liste des proporiétées attachées à la série
					child= nodeGraphic.retourneFirstEnfant("series");
					// Only keys of series 1 and 2 are read; keys of a third or later series stay
					// out of the map.
					if(child.getAttributs().get("Serie_1_AfficheCategorieEtiquetteDeValeur")!=null)series.put("Serie_1_AfficheCategorieEtiquetteDeValeur", child.getAttributs().get("Serie_1_AfficheCategorieEtiquetteDeValeur"));
					if(child.getAttributs().get("Serie_1_AfficheSymbolEtiquetteDeValeur")!=null)series.put("Serie_1_AfficheSymbolEtiquetteDeValeur", child.getAttributs().get("Serie_1_AfficheSymbolEtiquetteDeValeur"));
					if(child.getAttributs().get("Serie_1_AxeAssocier")!=null)series.put("Serie_1_AxeAssocier", child.getAttributs().get("Serie_1_AxeAssocier"));
					if(child.getAttributs().get("Serie_1_Bordures")!=null)series.put("Serie_1_Bordures", child.getAttributs().get("Serie_1_Bordures"));
					if(child.getAttributs().get("Serie_1_Couleur")!=null)series.put("Serie_1_Couleur", child.getAttributs().get("Serie_1_Couleur"));
					if(child.getAttributs().get("Serie_1_Data")!=null)series.put("Serie_1_Data", child.getAttributs().get("Serie_1_Data"));
					if(child.getAttributs().get("Serie_1_DataLierAlaSource")!=null)series.put("Serie_1_DataLierAlaSource", child.getAttributs().get("Serie_1_DataLierAlaSource"));
					if(child.getAttributs().get("Serie_1_FormatEtiquetteValeurSurGraphique")!=null)series.put("Serie_1_FormatEtiquetteValeurSurGraphique", child.getAttributs().get("Serie_1_FormatEtiquetteValeurSurGraphique"));
					if(child.getAttributs().get("Serie_1_LabelData")!=null)series.put("Serie_1_LabelData", child.getAttributs().get("Serie_1_LabelData"));
					if(child.getAttributs().get("Serie_1_Police")!=null)series.put("Serie_1_Police", child.getAttributs().get("Serie_1_Police"));
					if(child.getAttributs().get("Serie_1_StylePolice")!=null)series.put("Serie_1_StylePolice", child.getAttributs().get("Serie_1_StylePolice"));
					if(child.getAttributs().get("Serie_1_TaillePolice")!=null)series.put("Serie_1_TaillePolice", child.getAttributs().get("Serie_1_TaillePolice"));
					if(child.getAttributs().get("Serie_1_Type")!=null)series.put("Serie_1_Type", child.getAttributs().get("Serie_1_Type"));
					
					// Series 2 uses the same thirteen suffixes as series 1.
					if(child.getAttributs().get("Serie_2_AfficheCategorieEtiquetteDeValeur")!=null)series.put("Serie_2_AfficheCategorieEtiquetteDeValeur", child.getAttributs().get("Serie_2_AfficheCategorieEtiquetteDeValeur"));
					if(child.getAttributs().get("Serie_2_AfficheSymbolEtiquetteDeValeur")!=null)series.put("Serie_2_AfficheSymbolEtiquetteDeValeur", child.getAttributs().get("Serie_2_AfficheSymbolEtiquetteDeValeur"));
					if(child.getAttributs().get("Serie_2_AxeAssocier")!=null)series.put("Serie_2_AxeAssocier", child.getAttributs().get("Serie_2_AxeAssocier"));
					if(child.getAttributs().get("Serie_2_Bordures")!=null)series.put("Serie_2_Bordures", child.getAttributs().get("Serie_2_Bordures"));
					if(child.getAttributs().get("Serie_2_Couleur")!=null)series.put("Serie_2_Couleur", child.getAttributs().get("Serie_2_Couleur"));
					if(child.getAttributs().get("Serie_2_Data")!=null)series.put("Serie_2_Data", child.getAttributs().get("Serie_2_Data"));
					if(child.getAttributs().get("Serie_2_DataLierAlaSource")!=null)series.put("Serie_2_DataLierAlaSource", child.getAttributs().get("Serie_2_DataLierAlaSource"));
					if(child.getAttributs().get("Serie_2_FormatEtiquetteValeurSurGraphique")!=null)series.put("Serie_2_FormatEtiquetteValeurSurGraphique", child.getAttributs().get("Serie_2_FormatEtiquetteValeurSurGraphique"));
					if(child.getAttributs().get("Serie_2_LabelData")!=null)series.put("Serie_2_LabelData", child.getAttributs().get("Serie_2_LabelData"));
					if(child.getAttributs().get("Serie_2_Police")!=null)series.put("Serie_2_Police", child.getAttributs().get("Serie_2_Police"));
					if(child.getAttributs().get("Serie_2_StylePolice")!=null)series.put("Serie_2_StylePolice", child.getAttributs().get("Serie_2_StylePolice"));
					if(child.getAttributs().get("Serie_2_TaillePolice")!=null)series.put("Serie_2_TaillePolice", child.getAttributs().get("Serie_2_TaillePolice"));
					if(child.getAttributs().get("Serie_2_Type")!=null)series.put("Serie_2_Type", child.getAttributs().get("Serie_2_Type"));						
					}

					
					/**
					 * Builds a chart from an ODF draw:frame: frame attributes first, then the
					 * border settings of its style in nodeStyles, then, when the linked object
					 * carries a number, the chart XML for indexStudent.
					 */
					public graphic(node nodeGraphic,
							node nodeStyles,
							Integer indexStudent) throws IOException {
						
						// Frame attributes are copied under short keys: style, position, size,
						// text style and name.
						if(nodeGraphic.getAttributs().get("draw:style-name")!=null)propertiesGraphic.put("Style", nodeGraphic.getAttributs().get("draw:style-name"));// style du graphique
						if(nodeGraphic.getAttributs().get("svg:y")!=null)propertiesGraphic.put("positionY", nodeGraphic.getAttributs().get("svg:y"));// position en y
						if(nodeGraphic.getAttributs().get("svg:x")!=null)propertiesGraphic.put("positionX", nodeGraphic.getAttributs().get("svg:x"));// position en x
						if(nodeGraphic.getAttributs().get("svg:height")!=null)propertiesGraphic.put("hauteur", nodeGraphic.getAttributs().get("svg:height"));// hauteur du graphique		
						if(nodeGraphic.getAttributs().get("svg:width")!=null)propertiesGraphic.put("largeur", nodeGraphic.getAttributs().get("svg:width"));// largeur du graphique
						if(nodeGraphic.getAttributs().get("draw:text-style-name")!=null)propertiesGraphic.put("texteStyle", nodeGraphic.getAttributs().get("draw:text-style-name"));//draw:text-style-name du graphique
						if(nodeGraphic.getAttributs().get("draw:name")!=null)propertiesGraphic.put("nom", nodeGraphic.getAttributs().get("draw:name"));//draw:name du graphique
						String[] numObjet=null;
						// The draw:object child is used without a null check.
						node child= nodeGraphic.retourneFirstEnfant("draw:object");
						if(child.getAttributs().get("xlink:href")!=null) {
							// The full href is kept in propertiesGraphic, and nomObjet is cut down
							// on the next line.
							propertiesGraphic.put("nomObjet", child.getAttributs().get("xlink:href"));
							nomObjet = child.getAttributs().get("xlink:href");
							nomObjet=nomObjet.substring(nomObjet.lastIndexOf("/")+1,nomObjet.length());//elimine ce qui n'est pas le num objet xlink:href="./Object 1"
							// Example: a name Object 1 split on the space gives Object and 1; the
							// second part is the object number used below.
							numObjet= nomObjet.split(" ");
						}
						// Ranges the object watches for updates, stored as Data.
						if(child.getAttributs().get("draw:notify-on-update-of-ranges")!=null)propertiesGraphic.put("Data", child.getAttributs().get("draw:notify-on-update-of-ranges"));
						child= nodeGraphic.retourneFirstEnfant("svg:title");
						// Title and description take the first content item of svg:title and
						// svg:desc when those children exist.
						if(child!=null) {
							propertiesGraphic.put("titreObjet", child.getContenu().get(0));
						}
						 child= nodeGraphic.retourneFirstEnfant("svg:desc");
						if(child!=null) {
							propertiesGraphic.put("description", child.getContenu().get(0));
						}
						//Retourner le node style correspondant au graphique en parcourant la liste des styles
						ArrayList<node> C = nodeStyles.retourneAllEnfants("style:style", "style:name", propertiesGraphic.get("Style"));
						// Debug output on standard output.
						System.out.println("C.size() = "+C.size());
						System.out.println("propertiesGraphic.get(\"Style\") = "+propertiesGraphic.get("Style"));
						// Border width, type and colour come from the graphic properties of the
						// first matching style.
						if(C.size()>0) {
						child= C.get(0).retourneFirstEnfant("style:graphic-properties");
						if(child!=null) {
							if(child.getAttributs().get("svg:stroke-width") !=null)propertiesGraphic.put("EpaisseurBordures", child.getAttributs().get("svg:stroke-width"));
							if(child.getAttributs().get("draw:stroke") !=null)propertiesGraphic.put("TypeBordures", child.getAttributs().get("draw:stroke"));
							if(child.getAttributs().get("svg:stroke-color") !=null)propertiesGraphic.put("CouleurBordures", child.getAttributs().get("svg:stroke-color"));
							if(child.getAttributs().get("svg:stroke-color") !=null)propertiesGraphic.put("CouleurBordures", child.getAttributs().get("svg:stroke-color"));							
						}
						}
						// nomObjet is tested first: without an href it stays "", and numObjet,
						// still null, is not read. A name with no space gives one part and is
						// skipped.
						if(!nomObjet.isEmpty()&&numObjet.length>1) {
							// The object XML for this index is parsed, and the root is read back
							// through the static getNodeRoot right after, as convertClasseurToNode
							// also does.
							new transformeXMLtoNode(
									LecturesDossiers.getEC().getListeObjetGraphicTableur().get(indexStudent), false, null);
							node rootNode = transformeXMLtoNode.getNodeRoot();
							// The whole object tree is passed to saveNodeEnXML under the name
							// Objet with commandes.PathFilenameAnalysis.
							rootNode.saveNodeEnXML("Objet", commandes.PathFilenameAnalysis);
							// Object nodes whose num attribute equals the object number; only the
							// first is used.
							ArrayList<node> XMLContentGraphic = rootNode.retourneAllEnfants("Object", "num", numObjet[1]);
							//XMLContentGraphic contient tout le code XML du graphique
							if(XMLContentGraphic.size()>0) {
								// Debug print of the chart XML.
								System.out.println(XMLContentGraphic.get(0).toString());
								//appel à fonction qui rajoute les autres propriétés du graphique
								ajouteProperties(XMLContentGraphic.get(0));
							}						
							
						}
						
					}
            
            /**
             * Fills the chart maps from the chart XML of one object: chart class, title, subtitle,
             * legend, plot area, each axis and each series. Each chart:style-name is resolved to
             * the style:style with that style:name inside nodeGraphic, and its chart, graphic and
             * text properties become map entries. Each lookup is checked for null, so a missing
             * part only leaves its keys out.
             */
            public void ajouteProperties(node nodeGraphic)
            {
                //read the data for the propertiesGraphic
                node element = nodeGraphic.retourneFirstEnfant("chart:chart");
                if (element != null)
                {
                    //the chart class gives the type of the graphic
                    this.type = element.getAttributs().get("chart:class");
                    // The chart class is kept both as type and as the Type property.
                    this.propertiesGraphic.put("Type", this.type);
                }
                //read the data for the titre
                element = nodeGraphic.retourneFirstEnfant("chart:title");
                // The title element's own style name is kept before its paragraph is searched.
                if (element !=null)
                {
                    if (element.getAttributs().get("chart:style-name")!=null)
                    {
                        this.titre.put("Style",element.getAttributs().get("chart:style-name"));
                    }
                    element = element.retourneFirstEnfant("text:p");
                    if (element !=null)
                    {
                        // The title is stored twice; the second put returns the text the first
                        // stored, so TitreGraphique receives the title.
                        this.titre.put("Titre",element.getContenuAvecTousLesContenusDesEnfants());
                        this.TitreGraphique = this.titre.put("Titre",element.getContenuAvecTousLesContenusDesEnfants());
                        //style:style with the name of this style
                        element = nodeGraphic.retourneFirstEnfant("style:style", "style:name",this.titre.get("Style"));
                        // The title style is looked up only when the title has a text:p, since the
                        // lookup sits in that branch.
                        if (element != null)
                        {
                            //process each enfant to extract its properties for the titre

                            //style:chart-properties element
                            node properties = element.retourneFirstEnfant("style:chart-properties");
                            // Chart properties give automatic position and rotation; text
                            // properties give size, style, weight, family, underline, colour and
                            // shadow.
                            if (properties !=null)
                            {
                                if (properties.getAttributs().get("chart:auto-position")!=null)
                                {
                                    this.titre.put("PositionAutomatique",properties.getAttributs().get("chart:auto-position"));
                                }
                                if (properties.getAttributs().get("style:rotation-angle")!=null)
                                {
                                    this.titre.put("Rotation",properties.getAttributs().get("style:rotation-angle"));
                                }                                        
                            }
                        
                            //style:text-properties element
                            properties = element.retourneFirstEnfant("style:text-properties");
                            if (properties !=null)
                            {
                                if (properties.getAttributs().get("fo:font-size")!=null)
                                {
                                    this.titre.put("TaillePolice",properties.getAttributs().get("fo:font-size"));
                                }
                                if (properties.getAttributs().get("style:font-style-name")!=null)
                                {
                                    this.titre.put("StylePolice",properties.getAttributs().get("style:font-style-name"));
                                }
                                if (properties.getAttributs().get("fo:font-weight")!=null)
                                {
                                    this.titre.put("StylePoliceWeight",properties.getAttributs().get("fo:font-weight"));
                                }
                                if (properties.getAttributs().get("fo:font-family")!=null)
                                {
                                    this.titre.put("Police",properties.getAttributs().get("fo:font-family"));
                                }
                                if (properties.getAttributs().get("style:text-underline-style")!=null)
                                {
                                    this.titre.put("StyleSouslignement",properties.getAttributs().get("style:text-underline-style"));
                                }
                                if (properties.getAttributs().get("style:text-underline-width")!=null)
                                {
                                    this.titre.put("EpaisseurSouslignement",properties.getAttributs().get("style:text-underline-width"));
                                }
                                if (properties.getAttributs().get("fo:color")!=null)
                                {
                                    this.titre.put("CouleurPolice",properties.getAttributs().get("fo:color"));
                                }
                                if (properties.getAttributs().get("fo:text-shadow")!=null)
                                {
                                    this.titre.put("OmbrePolice",properties.getAttributs().get("fo:text-shadow"));
                                }
                            }
                        }                                
                    }
                }
                //read the data for the SousTitre
                element = nodeGraphic.retourneFirstEnfant("chart:subtitle");
                if (element !=null)
                {
                    if (element.getAttributs().get("chart:style-name")!=null)
                    {
                        this.soustitre.put("Style",element.getAttributs().get("chart:style-name"));
                    }
                    // The subtitle text is optional; the style lookup that follows runs whether or
                    // not it was found.
                    element = element.retourneFirstEnfant("text:p");
                    if (element !=null)
                    {
                        this.soustitre.put("SousTitre", element.getContenuAvecTousLesContenusDesEnfants());
                    }
                    //style:style with the name of this style
                    element = nodeGraphic.retourneFirstEnfant("style:style", "style:name",this.soustitre.get("Style"));
                    // Same properties as for the title, stored under the same key names in
                    // soustitre.
                    if (element != null)
                    {
                        //process each enfant to extract its properties for the SousTitre

                        //style:chart-properties element
                            node properties = element.retourneFirstEnfant("style:chart-properties");
                            if (properties !=null)
                            {
                                // Debug print of the subtitle chart properties.
                                System.out.println("style:chart-properties = "+properties.toString());
                                if (properties.getAttributs().get("chart:auto-position")!=null)
                                {
                                    this.soustitre.put("PositionAutomatique",properties.getAttributs().get("chart:auto-position"));
                                }
                                if (properties.getAttributs().get("style:rotation-angle")!=null)
                                {
                                    this.soustitre.put("Rotation",properties.getAttributs().get("style:rotation-angle"));
                                }                                        
                            }
                        
                        
                        //style:text-properties element
                        properties = element.retourneFirstEnfant("style:text-properties");
                        if (properties !=null)
                        {
                            if (properties.getAttributs().get("fo:font-size")!=null)
                            {
                                this.soustitre.put("TaillePolice",properties.getAttributs().get("fo:font-size"));
                            }
                            if (properties.getAttributs().get("style:font-style-name")!=null)
                            {
                                this.soustitre.put("StylePolice",properties.getAttributs().get("style:font-style-name"));
                            }
                            if (properties.getAttributs().get("fo:font-weight")!=null)
                            {
                                this.soustitre.put("StylePoliceWeight",properties.getAttributs().get("fo:font-weight"));
                            }
                            if (properties.getAttributs().get("fo:font-family")!=null)
                            {
                                this.soustitre.put("Police",properties.getAttributs().get("fo:font-family"));
                            }
                            if (properties.getAttributs().get("style:text-underline-style")!=null)
                            {
                                this.soustitre.put("StyleSouslignement",properties.getAttributs().get("style:text-underline-style"));
                            }
                            if (properties.getAttributs().get("style:text-underline-width")!=null)
                            {
                                this.soustitre.put("EpaisseurSouslignement",properties.getAttributs().get("style:text-underline-width"));
                            }
                            if (properties.getAttributs().get("fo:color")!=null)
                            {
                                this.soustitre.put("CouleurPolice",properties.getAttributs().get("fo:color"));
                            }
                            if (properties.getAttributs().get("fo:text-shadow")!=null)
                            {
                                this.soustitre.put("OmbrePolice",properties.getAttributs().get("fo:text-shadow"));
                            }
                        }                                    
                    }
                }                        
                //read the data for the legend
                element = nodeGraphic.retourneFirstEnfant("chart:legend");
                if (element !=null)
                {
                    // Legend position comes from the element itself.
                    if (element.getAttributs().get("chart:legend-position")!=null)
                    {
                        this.legend.put("LegendPosition",element.getAttributs().get("chart:legend-position"));
                    }
                    // The legend style is resolved only when the legend names one.
                    if (element.getAttributs().get("chart:style-name")!=null)
                    {
                        this.legend.put("Style",element.getAttributs().get("chart:style-name"));
                        //style:style with the name of this style
                        element = nodeGraphic.retourneFirstEnfant("style:style", "style:name",this.legend.get("Style"));
                        if (element != null)
                        {
                            //process each enfant to extract its properties for the Legend

                            //style:graphic-properties element
                            node properties = element.retourneFirstEnfant("style:graphic-properties");
                            // Graphic properties give background fill and border; text properties
                            // give the font settings.
                            if (properties !=null)
                            {
                                if (properties.getAttributs().get("draw:fill-color")!=null)
                                {
                                    this.legend.put("CouleurArrierePlan",properties.getAttributs().get("draw:fill-color"));
                                }
                                if (properties.getAttributs().get("draw:fill")!=null)
                                {
                                    this.legend.put("TypeArrierePlan",properties.getAttributs().get("draw:fill"));
                                }
                                if (properties.getAttributs().get("svg:stroke-color")!=null)
                                {
                                    this.legend.put("CouleurBordure",properties.getAttributs().get("svg:stroke-color"));
                                }
                                if (properties.getAttributs().get("svg:stroke-width")!=null)
                                {
                                    this.legend.put("EpaisseurBordure",properties.getAttributs().get("svg:stroke-width"));
                                }
                            }
                            
                            //style:text-properties element
                            properties = element.retourneFirstEnfant("style:text-properties");
                            if (properties !=null)
                            {
                                if (properties.getAttributs().get("fo:font-size")!=null)
                                {
                                    this.legend.put("TaillePolice",properties.getAttributs().get("fo:font-size"));
                                }
                                if (properties.getAttributs().get("style:font-style-name")!=null)
                                {
                                    this.legend.put("StylePolice",properties.getAttributs().get("style:font-style-name"));
                                }
                                if (properties.getAttributs().get("fo:font-weight")!=null)
                                {
                                    this.legend.put("StylePoliceWeight",properties.getAttributs().get("fo:font-weight"));
                                }
                                if (properties.getAttributs().get("fo:font-family")!=null)
                                {
                                    this.legend.put("Police",properties.getAttributs().get("fo:font-family"));
                                }
                                if (properties.getAttributs().get("style:text-underline-style")!=null)
                                {
                                    this.legend.put("StyleSouslignement",properties.getAttributs().get("style:text-underline-style"));
                                }
                                if (properties.getAttributs().get("style:text-underline-width")!=null)
                                {
                                    this.legend.put("EpaisseurSouslignement",properties.getAttributs().get("style:text-underline-width"));
                                }
                                if (properties.getAttributs().get("fo:color")!=null)
                                {
                                    this.legend.put("CouleurPolice",properties.getAttributs().get("fo:color"));
                                }
                                if (properties.getAttributs().get("fo:text-shadow")!=null)
                                {
                                    this.legend.put("OmbrePolice",properties.getAttributs().get("fo:text-shadow"));
                                }

                            }                                
                        }
                    }
                }                        
                //read the data for the Aire Graphique
                element = nodeGraphic.retourneFirstEnfant("chart:plot-area");
                // Plot-area size, label flag and data range come from the element itself;
                // data-label settings come from its style.
                if (element !=null)
                {
                    if (element.getAttributs().get("chart:style-name")!=null)
                    {
                        this.airegraphic.put("Style",element.getAttributs().get("chart:style-name"));
                    }
                    if (element.getAttributs().get("svg:height")!=null)
                    {
                        this.airegraphic.put("hauteur",element.getAttributs().get("svg:height"));
                    }
                    if (element.getAttributs().get("svg:width")!=null)
                    {
                        this.airegraphic.put("largeur",element.getAttributs().get("svg:width"));
                    }
                    if (element.getAttributs().get("chart:data-source-has-labels")!=null)
                    {
                        this.airegraphic.put("EtiquettesData",element.getAttributs().get("chart:data-source-has-labels"));
                    }
                    if (element.getAttributs().get("table:cell-range-address")!=null)
                    {
                        this.airegraphic.put("TableData",element.getAttributs().get("table:cell-range-address"));
                    }
                    //style:style with the name of this style
                    if (this.airegraphic.get("Style")!=null)
                    {
                        // A separate variable keeps element on the plot area while its style is
                        // read.
                        node styleNode = nodeGraphic.retourneFirstEnfant("style:style", "style:name",this.airegraphic.get("Style"));
                        if (styleNode != null)
                        {
                            //process each enfant to extract its properties for the Aire Graphique

                            //style:chart-properties element
                            node properties = styleNode.retourneFirstEnfant("style:chart-properties");
                            // The three data-label attributes of the plot-area style are stored
                            // under their own keys.
                            if (properties !=null)
                            {
                                if (properties.getAttributs().get("chart:data-label-number")!=null)
                                {
                                    this.airegraphic.put("FormatEtiquetteValeurSurGraphique",properties.getAttributs().get("chart:data-label-number"));
                                }
                                if (properties.getAttributs().get("chart:data-label-symbol")!=null)
                                {
                                    this.airegraphic.put("AfficheSymbolCommeEtiquetteDeValeur",properties.getAttributs().get("chart:data-label-symbol"));
                                }
                                if (properties.getAttributs().get("chart:data-label-text")!=null)
                                {
                                    this.airegraphic.put("AfficheCategorieCommeEtiquetteDeValeur",properties.getAttributs().get("chart:data-label-text"));
                                }
                            }
                        }                                
                    }
                }                                     
                //read list of axes (node) for the X axis (primary & secondary) data and 
                //the Y axis (primary & secondary) data
                ArrayList<node> children = nodeGraphic.retourneAllEnfants("chart:axis");
                // Each chart:axis is routed by its chart:name; an axis with another name, or none,
                // is ignored, and a later axis with the same name writes into the same map.
                for (int i=0;i<children.size();i++)
                {
                    //primary X axe
                    if ("primary-x".equals(children.get(i).getAttributs().get("chart:name")))
                    {
                        addAxeProperties(this.axeXprincipal,children.get(i), nodeGraphic);
                    }
                    //secondary X axe
                    if ("secondary-x".equals(children.get(i).getAttributs().get("chart:name")))
                    {
                        addAxeProperties(this.axeXsecondaire,children.get(i), nodeGraphic);
                    }
                    //primary Y axe
                    if ("primary-y".equals(children.get(i).getAttributs().get("chart:name")))
                    {
                        addAxeProperties(this.axeYprincipal,children.get(i), nodeGraphic);
                    }
                    //secondary Y axe
                    if ("secondary-y".equals(children.get(i).getAttributs().get("chart:name")))
                    {
                        addAxeProperties(this.axeYsecondaire,children.get(i), nodeGraphic);
                    }

                }
                //read the data series
                //for each series
                children = nodeGraphic.retourneAllEnfants("chart:series");
                
                //for each enfant we have its own ordered set of properties starting at 1 for the first series
                for (int i=0;i<children.size();i++)
                {
                    // Series are numbered from 1 in document order, and all write into the one
                    // series map with the number inside each key.
                    addSerieProperties(this.series,children.get(i),i+1, nodeGraphic);
                }
            }
      
            /**
             * Copies saved axis keys back into a map. Both grid flags are set to false first, so
             * they exist even when the saved element lacks them. Keys come from a fixed list;
             * Format_1_MinimumDigitNombre and Format_2_MinimumDigitNombre, which addAxeProperties
             * can write, are not in it.
             */
            private void addAxeSujet(node element,TreeMap<String,String> axe)
            {
                //initialise booleans to FALSE
                axe.put("AfficherGrillePrincipale", "false");
                axe.put("AfficherGrilleSecondaire", "false");
                // element is used without a null check; ecritureGraphique writes all four axis
                // elements.
                if (element.getAttributs().get("AfficheEtiquette")!=null)
                {
                    axe.put("AfficheEtiquette",element.getAttributs().get("AfficheEtiquette"));
                }
                if (element.getAttributs().get("AfficherGrillePrincipale")!=null)
                {
                    axe.put("AfficherGrillePrincipale",element.getAttributs().get("AfficherGrillePrincipale"));
                }
                if (element.getAttributs().get("AfficherGrilleSecondaire")!=null)
                {
                    axe.put("AfficherGrilleSecondaire",element.getAttributs().get("AfficherGrilleSecondaire"));
                }
                if (element.getAttributs().get("CouleurGrillePrincipale")!=null)
                {
                    axe.put("CouleurGrillePrincipale",element.getAttributs().get("CouleurGrillePrincipale"));
                }
                if (element.getAttributs().get("CouleurGrilleSecondaire")!=null)
                {
                    axe.put("CouleurGrilleSecondaire",element.getAttributs().get("CouleurGrilleSecondaire"));
                }
                if (element.getAttributs().get("CouleurMarque")!=null)
                {
                    axe.put("CouleurMarque",element.getAttributs().get("CouleurMarque"));
                }
                if (element.getAttributs().get("CouleurPoliceEtiquetteAxe")!=null)
                {
                    axe.put("CouleurPoliceEtiquetteAxe",element.getAttributs().get("CouleurPoliceEtiquetteAxe"));
                }
                if (element.getAttributs().get("CroiserAutreAxe")!=null)
                {
                    axe.put("CroiserAutreAxe",element.getAttributs().get("CroiserAutreAxe"));
                }
                if (element.getAttributs().get("Data")!=null)
                {
                    axe.put("Data",element.getAttributs().get("Data"));
                }
                if (element.getAttributs().get("Dimension")!=null)
                {
                    axe.put("Dimension",element.getAttributs().get("Dimension"));
                }
                if (element.getAttributs().get("EpaisseurGrillePrincipale")!=null)
                {
                    axe.put("EpaisseurGrillePrincipale",element.getAttributs().get("EpaisseurGrillePrincipale"));
                }
                if (element.getAttributs().get("EpaisseurGrilleSecondaire")!=null)
                {
                    axe.put("EpaisseurGrilleSecondaire",element.getAttributs().get("EpaisseurGrilleSecondaire"));
                }
                if (element.getAttributs().get("EpaisseurMarque")!=null)
                {
                    axe.put("EpaisseurMarque",element.getAttributs().get("EpaisseurMarque"));
                }
                if (element.getAttributs().get("EpaisseurSouslignementEtiquetteAxe")!=null)
                {
                    axe.put("EpaisseurSouslignementEtiquetteAxe",element.getAttributs().get("EpaisseurSouslignementEtiquetteAxe"));
                }
                if (element.getAttributs().get("FormatEtiquetteLierSource")!=null)
                {
                    axe.put("FormatEtiquetteLierSource",element.getAttributs().get("FormatEtiquetteLierSource"));
                }
                if (element.getAttributs().get("Format_1_DecimalPlaceNombre")!=null)
                {
                    axe.put("Format_1_DecimalPlaceNombre",element.getAttributs().get("Format_1_DecimalPlaceNombre"));
                }
                if (element.getAttributs().get("Format_1_MinimumDecimalNombre")!=null)
                {
                    axe.put("Format_1_MinimumDecimalNombre",element.getAttributs().get("Format_1_MinimumDecimalNombre"));
                }
                if (element.getAttributs().get("Format_1_CouleurNombre")!=null)
                {
                    axe.put("Format_1_CouleurNombre",element.getAttributs().get("Format_1_CouleurNombre"));
                }
                if (element.getAttributs().get("Format_2_CouleurNombre")!=null)
                {
                    axe.put("Format_2_CouleurNombre",element.getAttributs().get("Format_2_CouleurNombre"));
                }
                if (element.getAttributs().get("Format_2_MinimumDecimalNombre")!=null)
                {
                    axe.put("Format_2_MinimumDecimalNombre",element.getAttributs().get("Format_2_MinimumDecimalNombre"));
                }
                if (element.getAttributs().get("Format_2_DecimalPlaceNombre")!=null)
                {
                    axe.put("Format_2_DecimalPlaceNombre",element.getAttributs().get("Format_2_DecimalPlaceNombre"));
                }
                if (element.getAttributs().get("FormatCondition")!=null)
                {
                    axe.put("FormatCondition",element.getAttributs().get("FormatCondition"));
                }
                if (element.getAttributs().get("InverseDirection")!=null)
                {
                    axe.put("InverseDirection",element.getAttributs().get("InverseDirection"));
                }
                if (element.getAttributs().get("IntervallePrincipal")!=null)
                {
                    axe.put("IntervallePrincipal",element.getAttributs().get("IntervallePrincipal"));
                }
                if (element.getAttributs().get("Logarithmique")!=null)
                {
                    axe.put("Logarithmique",element.getAttributs().get("Logarithmique"));
                }
                if (element.getAttributs().get("MarquePrincipaleExterieur")!=null)
                {
                    axe.put("MarquePrincipaleExterieur",element.getAttributs().get("MarquePrincipaleExterieur"));
                }
                if (element.getAttributs().get("MarquePrincipaleInterieur")!=null)
                {
                    axe.put("MarquePrincipaleInterieur",element.getAttributs().get("MarquePrincipaleInterieur"));
                }
                if (element.getAttributs().get("MarqueSecondaireExterieur")!=null)
                {
                    axe.put("MarqueSecondaireExterieur",element.getAttributs().get("MarqueSecondaireExterieur"));
                }
                if (element.getAttributs().get("MarqueSecondaireInterieur")!=null)
                {
                    axe.put("MarqueSecondaireInterieur",element.getAttributs().get("MarqueSecondaireInterieur"));
                }
                if (element.getAttributs().get("Maximum")!=null)
                {
                    axe.put("Maximum",element.getAttributs().get("Maximum"));
                }
                // Same key name that addAxeProperties uses for chart:minimum.
                if (element.getAttributs().get("Minium")!=null)
                {
                    axe.put("Minium",element.getAttributs().get("Minium"));
                }
                if (element.getAttributs().get("NombreIntervalleSecondaire")!=null)
                {
                    axe.put("NombreIntervalleSecondaire",element.getAttributs().get("NombreIntervalleSecondaire"));
                }
                if (element.getAttributs().get("OmbrePoliceEtiquetteAxe")!=null)
                {
                    axe.put("OmbrePoliceEtiquetteAxe",element.getAttributs().get("OmbrePoliceEtiquetteAxe"));
                }
                if (element.getAttributs().get("Origine")!=null)
                {
                    axe.put("Origine",element.getAttributs().get("Origine"));
                }
                if (element.getAttributs().get("PoliceTitreAxe")!=null)
                {
                    axe.put("PoliceTitreAxe",element.getAttributs().get("PoliceTitreAxe"));
                }
                if (element.getAttributs().get("PoliceEtiquetteAxe")!=null)
                {
                    axe.put("PoliceEtiquetteAxe",element.getAttributs().get("PoliceEtiquetteAxe"));
                }
                if (element.getAttributs().get("PositionEtiquette")!=null)
                {
                    axe.put("PositionEtiquette",element.getAttributs().get("PositionEtiquette"));
                }
                if (element.getAttributs().get("PositionMarque")!=null)
                {
                    axe.put("PositionMarque",element.getAttributs().get("PositionMarque"));
                }
                if (element.getAttributs().get("PositionAutomatiqueTitreAxe")!=null)
                {
                    axe.put("PositionAutomatiqueTitreAxe",element.getAttributs().get("PositionAutomatiqueTitreAxe"));
                }
                if (element.getAttributs().get("RotationEtiquette")!=null)
                {
                    axe.put("RotationEtiquette",element.getAttributs().get("RotationEtiquette"));
                }
                if (element.getAttributs().get("RotationTitreAxe")!=null)
                {
                    axe.put("RotationTitreAxe",element.getAttributs().get("RotationTitreAxe"));
                }
                if (element.getAttributs().get("TaillePoliceEtiquetteAxe")!=null)
                {
                    axe.put("TaillePoliceEtiquetteAxe",element.getAttributs().get("TaillePoliceEtiquetteAxe"));
                }
                if (element.getAttributs().get("TaillePoliceTitreAxe")!=null)
                {
                    axe.put("TaillePoliceTitreAxe",element.getAttributs().get("TaillePoliceTitreAxe"));
                }
                if (element.getAttributs().get("TitreAxe")!=null)
                {
                    axe.put("TitreAxe",element.getAttributs().get("TitreAxe"));
                }
                if (element.getAttributs().get("Type")!=null)
                {
                    axe.put("Type",element.getAttributs().get("Type"));
                }
                if (element.getAttributs().get("TypeTraitGrillePrincipale")!=null)
                {
                    axe.put("TypeTraitGrillePrincipale",element.getAttributs().get("TypeTraitGrillePrincipale"));
                }
                if (element.getAttributs().get("TypeTraitGrilleSecondaire")!=null)
                {
                    axe.put("TypeTraitGrilleSecondaire",element.getAttributs().get("TypeTraitGrilleSecondaire"));
                }
                if (element.getAttributs().get("Style")!=null)
                {
                    axe.put("Style",element.getAttributs().get("Style"));
                }
                if (element.getAttributs().get("StylePoliceTitreAxe")!=null)
                {
                    axe.put("StylePoliceTitreAxe",element.getAttributs().get("StylePoliceTitreAxe"));
                }
                if (element.getAttributs().get("StylePoliceEtiquetteAxe")!=null)
                {
                    axe.put("StylePoliceEtiquetteAxe",element.getAttributs().get("StylePoliceEtiquetteAxe"));
                }
                if (element.getAttributs().get("StyleSouslignementEtiquetteAxe")!=null)
                {
                    axe.put("StyleSouslignementEtiquetteAxe",element.getAttributs().get("StyleSouslignementEtiquetteAxe"));
                }
            }

   /**
    * Reads one chart:axis. The grid flags start at false and TitreAxe takes the content of the
    * whole axis node. All further reading, style, title, categories and grids, sits inside the
    * test for chart:style-name, so an axis without a style name gets only the flags and TitreAxe.
    */
   public void addAxeProperties(TreeMap<String, String> axe, node nodeAxe, node nodeGraphic) {
    axe.put("AfficherGrillePrincipale", "false");
    axe.put("AfficherGrilleSecondaire", "false");

    // Taken from the whole axis node, not from its chart:title child.
    axe.put("TitreAxe", nodeAxe.getContenuAvecTousLesContenusDesEnfants());

    if (nodeAxe.getAttributs().get("chart:style-name") != null) {
     axe.put("Style", nodeAxe.getAttributs().get("chart:style-name"));

     if (nodeAxe.getAttributs().get("chart:style-name") != null) {
      axe.put("Style", nodeAxe.getAttributs().get("chart:style-name"));
     }

     // chartooo:axis-type becomes Type.
     if (nodeAxe.getAttributs().get("chartooo:axis-type") != null) {
      axe.put("Type", nodeAxe.getAttributs().get("chartooo:axis-type"));
     }

     if (nodeAxe.getAttributs().get("chart:dimension") != null) {
      axe.put("Dimension", nodeAxe.getAttributs().get("chart:dimension"));
     }

     // The axis style drives a number-format chain: its data-style-name names a
     // number:number-style whose colour and digit settings become the Format_1 keys. A style:map
     // in that style names a second number-style, whose settings become the Format_2 keys, with
     // the map's condition kept as FormatCondition.
     node b = nodeGraphic.retourneFirstEnfant("style:style", "style:name", axe.get("Style"));
     if (b != null) {
      if (b.getAttributs().get("style:data-style-name") != null) {
       node b1 = nodeGraphic.retourneFirstEnfant("number:number-style", "style:name",
         b.getAttributs().get("style:data-style-name"));
       if (b1 != null && !b1.isVide()) {
        node b2 = b1.retourneFirstEnfant("style:text-properties");

        if (b2 != null && b2.getAttributs().get("fo:color") != null) {
         axe.put("Format_1_CouleurNombre", b2.getAttributs().get("fo:color"));
        }

        b2 = b1.retourneFirstEnfant("number:number");
        if (b2 != null && b2.getAttributs().get("number:min-integer-digits") != null) {
         axe.put("Format_1_MinimumDigitNombre", b2.getAttributs().get("number:min-integer-digits"));
        }
        if (b2 != null && b2.getAttributs().get("loext:min-decimal-places") != null) {
         axe.put("Format_1_MinimumDecimalNombre", b2.getAttributs().get("loext:min-decimal-places"));
        }
        if (b2 != null && b2.getAttributs().get("number:decimal-places") != null) {
         axe.put("Format_1_DecimalPlaceNombre", b2.getAttributs().get("number:decimal-places"));
        }

        // b2 is reused for the style:map once the number:number settings are read.
        b2 = b1.retourneFirstEnfant("style:map");
        if (b2 != null && b2.getAttributs().get("style:condition") != null) {
         axe.put("FormatCondition", b2.getAttributs().get("style:condition"));
        }

        // The applied style is searched in nodeGraphic like the first one.
        if (b2 != null && b2.getAttributs().get("style:apply-style-name") != null) {
         b1 = nodeGraphic.retourneFirstEnfant("number:number-style", "style:name",
           b2.getAttributs().get("style:apply-style-name"));
         if (b1 != null && !b1.isVide()) {
          b2 = b1.retourneFirstEnfant("style:text-properties");

          if (b2 != null && b2.getAttributs().get("fo:color") != null) {
           axe.put("Format_2_CouleurNombre", b2.getAttributs().get("fo:color"));
          }

          b2 = b1.retourneFirstEnfant("number:number");
          if (b2 != null && b2.getAttributs().get("number:min-integer-digits") != null) {
           axe.put("Format_2_MinimumDigitNombre", b2.getAttributs().get("number:min-integer-digits"));
          }
          if (b2 != null && b2.getAttributs().get("loext:min-decimal-places") != null) {
           axe.put("Format_2_MinimumDecimalNombre", b2.getAttributs().get("loext:min-decimal-places"));
          }
          if (b2 != null && b2.getAttributs().get("number:decimal-places") != null) {
           axe.put("Format_2_DecimalPlaceNombre", b2.getAttributs().get("number:decimal-places"));
          }
         }

        }
       }

      }

      // Chart properties of the axis style: intervals, origin, bounds, label placement, axis
      // crossing, direction, logarithmic scale, rotation and tick marks.
      node b2 = b.retourneFirstEnfant("style:chart-properties");
      if (b2 != null) {
       if (b2.getAttributs().get("chart:interval-minor-divisor") != null) {
        axe.put("NombreIntervalleSecondaire", b2.getAttributs().get("chart:interval-minor-divisor"));
       }
       if (b2.getAttributs().get("chart:interval-major") != null) {
        axe.put("IntervallePrincipal", b2.getAttributs().get("chart:interval-major"));
       }
       if (b2.getAttributs().get("chart:origin") != null) {
        axe.put("Origine", b2.getAttributs().get("chart:origin"));
       }
       if (b2.getAttributs().get("chart:maximum") != null) {
        axe.put("Maximum", b2.getAttributs().get("chart:maximum"));
       }
       if (b2.getAttributs().get("chart:minimum") != null) {
        axe.put("Minium", b2.getAttributs().get("chart:minimum"));
       }
       if (b2.getAttributs().get("chart:axis-label-position") != null) {
        axe.put("PositionEtiquette", b2.getAttributs().get("chart:axis-label-position"));
       }
       if (b2.getAttributs().get("chart:axis-position") != null) {
        axe.put("CroiserAutreAxe", b2.getAttributs().get("chart:axis-position"));
       }
       if (b2.getAttributs().get("chart:display-label") != null) {
        axe.put("AfficheEtiquette", b2.getAttributs().get("chart:display-label"));
       }
       if (b2.getAttributs().get("chart:link-data-style-to-source") != null) {
        axe.put("FormatEtiquetteLierSource", b2.getAttributs().get("chart:link-data-style-to-source"));
       }
       if (b2.getAttributs().get("chart:reverse-direction") != null) {
        axe.put("InverseDirection", b2.getAttributs().get("chart:reverse-direction"));
       }
       if (b2.getAttributs().get("chart:logarithmic") != null) {
        axe.put("Logarithmique", b2.getAttributs().get("chart:logarithmic"));
       }
       if (b2.getAttributs().get("style:rotation-angle") != null) {
        axe.put("RotationEtiquette", b2.getAttributs().get("style:rotation-angle"));
       }
       if (b2.getAttributs().get("chart:tick-mark-position") != null) {
        axe.put("PositionMarque", b2.getAttributs().get("chart:tick-mark-position"));
       }

       if (b2.getAttributs().get("chart:tick-marks-minor-outer") != null) {
        axe.put("MarqueSecondaireExterieur", b2.getAttributs().get("chart:tick-marks-minor-outer"));
       }
       if (b2.getAttributs().get("chart:tick-marks-minor-inner") != null) {
        axe.put("MarqueSecondaireInterieur", b2.getAttributs().get("chart:tick-marks-minor-inner"));
       }
       if (b2.getAttributs().get("chart:tick-marks-major-outer") != null) {
        axe.put("MarquePrincipaleExterieur", b2.getAttributs().get("chart:tick-marks-major-outer"));
       }
       if (b2.getAttributs().get("chart:tick-marks-major-inner") != null) {
        axe.put("MarquePrincipaleInterieur", b2.getAttributs().get("chart:tick-marks-major-inner"));
       }

      }

      // Graphic properties give the axis line colour and width, stored as CouleurMarque and
      // EpaisseurMarque.
      b2 = b.retourneFirstEnfant("style:graphic-properties");
      if (b2 != null) {
       if (b2.getAttributs().get("svg:stroke-color") != null) {
        axe.put("CouleurMarque", b2.getAttributs().get("svg:stroke-color"));
       }
       if (b2.getAttributs().get("svg:stroke-width") != null) {
        axe.put("EpaisseurMarque", b2.getAttributs().get("svg:stroke-width"));
       }
      }

      // Text properties give the label font settings.
      b2 = b.retourneFirstEnfant("style:text-properties");
      if (b2 != null) {
       if (b2.getAttributs().get("fo:font-size") != null) {
        axe.put("TaillePoliceEtiquetteAxe", b2.getAttributs().get("fo:font-size"));
       }
       if (b2.getAttributs().get("style:font-style-name") != null) {
        axe.put("StylePoliceEtiquetteAxe", b2.getAttributs().get("style:font-style-name"));
       }
       if (b2.getAttributs().get("fo:font-family") != null) {
        axe.put("PoliceEtiquetteAxe", b2.getAttributs().get("fo:font-family"));
       }

       if (b2.getAttributs().get("style:text-underline-style") != null) {
        axe.put("StyleSouslignementEtiquetteAxe", b2.getAttributs().get("style:text-underline-style"));
       }
       if (b2.getAttributs().get("style:text-underline-width") != null) {
        axe.put("EpaisseurSouslignementEtiquetteAxe", b2.getAttributs().get("style:text-underline-width"));
       }
       if (b2.getAttributs().get("fo:color") != null) {
        axe.put("CouleurPoliceEtiquetteAxe", b2.getAttributs().get("fo:color"));
       }
       if (b2.getAttributs().get("fo:text-shadow") != null) {
        axe.put("OmbrePoliceEtiquetteAxe", b2.getAttributs().get("fo:text-shadow"));
       }
      }
     }

     // The axis title's own style gives the title rotation, position and font.
     b = nodeAxe.retourneFirstEnfant("chart:title");

     if (b != null) {
      node b1 = nodeGraphic.retourneFirstEnfant("style:style", "style:name",
        b.getAttributs().get("chart:style-name"));
      if (b1 != null) {
       node b2 = b1.retourneFirstEnfant("style:chart-properties");
       if (b2 != null) {
        if (b2.getAttributs().get("style:rotation-angle") != null) {
         axe.put("RotationTitreAxe", b2.getAttributs().get("style:rotation-angle"));
        }
        if (b2.getAttributs().get("chart:auto-position") != null) {
         axe.put("PositionAutomatiqueTitreAxe", b2.getAttributs().get("chart:auto-position"));
        }
       }
       b2 = b1.retourneFirstEnfant("style:text-properties");
       if (b2 != null) {
        if (b2.getAttributs().get("fo:font-size") != null) {
         axe.put("TaillePoliceTitreAxe", b2.getAttributs().get("fo:font-size"));
        }
        if (b2.getAttributs().get("fo:font-family") != null) {
         axe.put("PoliceTitreAxe", b2.getAttributs().get("fo:font-family"));
        }
        if (b2.getAttributs().get("style:font-style-name") != null) {
         axe.put("StylePoliceTitreAxe", b2.getAttributs().get("style:font-style-name"));
        }

       }

      }

     }

     // Category range of the axis, stored as Data.
     b = nodeAxe.retourneFirstEnfant("chart:categories");
     if (b != null) {
      if (b.getAttributs().get("table:cell-range-address") != null) {
       axe.put("Data", b.getAttributs().get("table:cell-range-address"));
      }
     }

     // Only the first chart:grid child is read, so at most one of the two flags becomes true.
     b = nodeAxe.retourneFirstEnfant("chart:grid");
     if (b != null) {
      // A major grid sets the first flag and its style's stroke colour, width and type.
      if ((b.getAttributs().get("chart:class") != null) && (b.getAttributs().get("chart:class").equals("major"))) {
       axe.put("AfficherGrillePrincipale", "true");

       node b1 = nodeGraphic.retourneFirstEnfant("style:style", "style:name",
         b.getAttributs().get("chart:style-name"));
       if (b1 != null) {
        node b2 = b1.retourneFirstEnfant("style:graphic-properties");
        if (b2 != null) {
         if (b2.getAttributs().get("svg:stroke-color") != null) {
          axe.put("CouleurGrillePrincipale", b2.getAttributs().get("svg:stroke-color"));
         }
         if (b2.getAttributs().get("svg:stroke-width") != null) {
          axe.put("EpaisseurGrillePrincipale", b2.getAttributs().get("svg:stroke-width"));
         }
         if (b2.getAttributs().get("draw:stroke") != null) {
          axe.put("TypeTraitGrillePrincipale", b2.getAttributs().get("draw:stroke"));
         }

        }

       }
      }
      // A minor grid sets the second flag and the matching secondary keys.
      if ((b.getAttributs().get("chart:class") != null) && (b.getAttributs().get("chart:class").equals("minor"))) {
       axe.put("AfficherGrilleSecondaire", "true");

       node b1 = nodeGraphic.retourneFirstEnfant("style:style", "style:name",
         b.getAttributs().get("chart:style-name"));
       if (b1 != null) {
        node b2 = b1.retourneFirstEnfant("style:graphic-properties");
        if (b2 != null) {
         if (b2.getAttributs().get("svg:stroke-color") != null) {
          axe.put("CouleurGrilleSecondaire", b2.getAttributs().get("svg:stroke-color"));
         }
         if (b2.getAttributs().get("svg:stroke-width") != null) {
          axe.put("EpaisseurGrilleSecondaire", b2.getAttributs().get("svg:stroke-width"));
         }
         if (b2.getAttributs().get("draw:stroke") != null) {
          axe.put("TypeTraitGrilleSecondaire", b2.getAttributs().get("draw:stroke"));
         }
        }

       }
      }

     }

    }

   }

   /**
    * Writes one series' keys, each prefixed Serie_, Num and _. The first four are put even when
    * the attribute is missing, so the map can hold null values, which echappeAttribut writes as
    * the text null. Example: Num 2 stores chart:class under Serie_2_Type.
    */
   public void addSerieProperties(TreeMap<String, String> serie, node nodeSerie, Integer Num, node nodeGraphic) {

    serie.put("Serie_" + Num + "_Type", nodeSerie.getAttributs().get("chart:class"));
    serie.put("Serie_" + Num + "_LabelData", nodeSerie.getAttributs().get("chart:label-cell-address"));
    serie.put("Serie_" + Num + "_Data", nodeSerie.getAttributs().get("chart:values-cell-range-address"));
    serie.put("Serie_" + Num + "_AxeAssocier", nodeSerie.getAttributs().get("chart:attached-axis"));

    // The series style gives label, border, fill colour and font settings when found.
    node b1 = nodeGraphic.retourneFirstEnfant("style:style", "style:name",
      nodeSerie.getAttributs().get("chart:style-name"));
    if (b1 != null) {

     node b2 = b1.retourneFirstEnfant("style:chart-properties");
     if (b2 != null) {
      if (b2.getAttributs().get("chart:link-data-style-to-source") != null) {
       serie.put("Serie_" + Num + "_DataLierAlaSource", b2.getAttributs().get("chart:link-data-style-to-source"));

      }
      if (b2.getAttributs().get("chart:data-label-symbol") != null) {
       serie.put("Serie_" + Num + "_AfficheSymbolEtiquetteDeValeur",
         b2.getAttributs().get("chart:data-label-symbol"));
      }
      if (b2.getAttributs().get("chart:data-label-text") != null) {
       serie.put("Serie_" + Num + "_AfficheCategorieEtiquetteDeValeur",
         b2.getAttributs().get("chart:data-label-text"));
      }
      if (b2.getAttributs().get("chart:data-label-number") != null) {
       serie.put("Serie_" + Num + "_FormatEtiquetteValeurSurGraphique",
         b2.getAttributs().get("chart:data-label-number"));
      }

     }

     b2 = b1.retourneFirstEnfant("style:graphic-properties");
     if (b2 != null) {
      if (b2.getAttributs().get("draw:stroke") != null) {
       serie.put("Serie_" + Num + "_Bordures", b2.getAttributs().get("draw:stroke"));
      }
      if (b2.getAttributs().get("draw:fill-color") != null) {
       serie.put("Serie_" + Num + "_Couleur", b2.getAttributs().get("draw:fill-color"));
      }
     }

     b2 = b1.retourneFirstEnfant("style:text-properties");
     if (b2 != null) {
      if (b2.getAttributs().get("fo:font-size") != null) {
       serie.put("Serie_" + Num + "_TaillePolice", b2.getAttributs().get("fo:font-size"));
      }
      if (b2.getAttributs().get("style:font-style-name") != null) {
       serie.put("Serie_" + Num + "_StylePolice", b2.getAttributs().get("style:font-style-name"));
      }
      if (b2.getAttributs().get("fo:font-family") != null) {
       serie.put("Serie_" + Num + "_Police", b2.getAttributs().get("fo:font-family"));
      }
     }

    }

   }

   /**
    * Set only by graphic(node), from the saved TitreGraphique attribute.
    */
   public String getTitreAfficherFeedBack() {
    return this.TitreAfficherFeedBack;
   }

   public String getCommunication() {
    return this.communication;
   }

   /**
    * Live map holding the keys of all series.
    */
   public TreeMap<String, String> getSeries() {
    return series;
   }

   public TreeMap<String, String> getAiregraphic() {
    return airegraphic;
   }

   public TreeMap<String, String> getSoustitre() {
    return soustitre;
   }

   public TreeMap<String, String> getTitre() {
    return titre;
   }

   /**
    * Written by ecritureGraphique as the TitreGraphique attribute.
    */
   public String getTitreGraphique() {
    return this.TitreGraphique;
   }

   /**
    * Stays "" in the ODF path.
    */
   public String getTitreNettoyer() {
    return this.TitreNettoyer;
   }

   public TreeMap<String, String> getLegend() {
    return legend;
   }

   public TreeMap<String, String> getAxeXprincipal() {
    return axeXprincipal;
   }

   public TreeMap<String, String> getAxeYprincipal() {
    return axeYprincipal;
   }

   public TreeMap<String, String> getAxeXsecondaire() {
    return axeXsecondaire;
   }

   public TreeMap<String, String> getAxeYsecondaire() {
    return axeYsecondaire;
   }

   public String getEvaluer() {
    return evaluer;
   }

   public String getType() {
    return type;
   }

   /**
    * Live map; ecritureGraphique writes its entries in key order.
    */
   public TreeMap<String, String> getPropertiesGraphic() {
    return propertiesGraphic;
   }

   public void setPropertiesGraphic(TreeMap<String, String> propertiesGraphic) {
    this.propertiesGraphic = propertiesGraphic;
   }

   /**
    * Object name after the last slash of xlink:href, space and number included.
    */
   public String getNomObjet() {
    return nomObjet;

   }
				}

        /**
         * One row of a sheet, built from its node. Its cells are kept in document order. Each
         * cell's column is computed from column repeats, spans and rows spanned from above.
         *
         * Row of a sheet. It has its own evaluer, titre and saut, separate from the cell fields of
         * the same names.
         */
        public class ligne {
            // la référence de la ligne
            private String RefLigne;
            // ligne à évaluer true ou false
            private String evaluer = "false";
            /**
             * Row message read from a saved communication child; convertClasseurToNode writes it
             * back between communication tags.
             */
            private String communication = "";
            // si la ligne est un titre contient le titre
            private String titre = "";
            /**
             * Parsed with Boolean.valueOf from a saved saut attribute.
             */
            private boolean saut = false;

            // style du titre
            private String styletitrePrincipale = "H1";
            // les propriétés de la ligne
            private TreeMap<String, String> propertiesRow = new TreeMap<String, String>();
            /**
             * Cells keyed by position from 0 in document order; each cell's refColonne holds its
             * real column number.
             */
            private TreeMap<Integer, cellule> cellules = new TreeMap<Integer, cellule>();
   /**
    * Rebuilds a row from the saved description, where each cell already carries its column, so no
    * offsets are computed. The propertiesRow and communication children are used without null
    * checks; convertClasseurToNode writes both for every row.
    */
   public ligne(node nodeLigne, String numLigne) {
    this.RefLigne = numLigne;
    node b = nodeLigne.retourneFirstEnfant("propertiesRow");

    if (b.getAttributs().get("Style") != null) {
     this.propertiesRow.put("Style", b.getAttributs().get("Style"));
    }
    if (b.getAttributs().get("HauteurLigne") != null) {
     this.propertiesRow.put("HauteurLigne", b.getAttributs().get("HauteurLigne"));
    }
    // RefLigne is also kept as a property, as the ODF constructor does.
    if (b.getAttributs().get("RefLigne") != null) {
     this.propertiesRow.put("RefLigne", b.getAttributs().get("RefLigne"));
    }
    if (b.getAttributs().get("evaluer") != null) {
     this.propertiesRow.put("evaluer", b.getAttributs().get("evaluer"));
    }
    if (b.getAttributs().get("styletitre") != null) {
     this.propertiesRow.put("styletitre", b.getAttributs().get("styletitre"));
    }

    b = nodeLigne.retourneFirstEnfant("communication");
    if (!b.isVide()) {
     this.communication = b.getContenuAvecTousLesContenusDesEnfants();
    }

    // Row flags come from the row element, apart from the copies in propertiesRow.
    if (nodeLigne.getAttributs().get("evaluer") != null) {
     this.evaluer = nodeLigne.getAttributs().get("evaluer");
    }

    if (nodeLigne.getAttributs().get("titre") != null) {
     this.titre = nodeLigne.getAttributs().get("titre");
    }
    if (nodeLigne.getAttributs().get("saut") != null) {
     // Any text other than true, in any case, gives false.
     this.saut = Boolean.valueOf(nodeLigne.getAttributs().get("saut"));
    }
    if (nodeLigne.getAttributs().get("styletitre") != null) {
     this.styletitrePrincipale = nodeLigne.getAttributs().get("styletitre");
    }

    ArrayList<node> cels = nodeLigne.retourneAllEnfants("cellule");
    for (int i = 0; i < cels.size(); i++) {
     // Cells keep their saved RefColonne, while their row is the number passed in.
     this.cellules.put(i, new cellule(cels.get(i), numLigne, cels.get(i).getAttributs().get("RefColonne")));
    }

   }

            /**
             * Builds a row from an ODF table:table-row whose number numLigne is already corrected
             * for earlier repeated rows. A cell's column is 1 plus its position, plus the extra
             * columns of earlier cells of the row that repeat or span, plus the columns held by
             * cells of earlier rows spanning down into this one.
             */
            public ligne(node nodeLigne, String numLigne, node nod, Integer indexStudent) throws IOException {
                RefLigne = numLigne;
                int numeroLigne = Integer.valueOf(numLigne);
                if (nodeLigne.getAttributs().get("table:style-name") != null)
                    propertiesRow.put("Style", nodeLigne.getAttributs().get("table:style-name"));
                // The repeat count is kept as Repetition, which the sheet reads to number the next
                // row.
                if (nodeLigne.getAttributs().get("table:number-rows-repeated") != null)
                    propertiesRow.put("Repetition", nodeLigne.getAttributs().get(
                            "table:number-rows-repeated"));
                // Both properties are set for every ODF row, so a saved row carries RefLigne and
                // evaluer false.
                propertiesRow.put("RefLigne", numLigne);
                propertiesRow.put("evaluer", "false");

                // hauteur de la ligne lue dans son style
                ArrayList<node> cels = nod.retourneAllEnfants("style:style", "style:name",
                        propertiesRow.get("Style"));
                // Row height comes from the first style:style named as the row's style, when it
                // has table-row-properties.
                if (cels.size() > 0) {
                    node b = cels.get(0).retourneFirstEnfant("style:table-row-properties");
                    if (b != null && b.getAttributs().get("style:row-height") != null)
                        propertiesRow.put("HauteurLigne", b.getAttributs().get("style:row-height"));
                }

                cels = nodeLigne.retourneAllEnfants("table:table-cell");
                int nombreRepetitioncolonne = 0;
                int nombreRepetitionligne = 0;
                // Cells are built in order, since each reads the previous cell's repeat and span
                // from cellules.
                for (int i = 0; i < cels.size(); i++) {
                    // décalage dû aux colonnes répétées ou fusionnées de la cellule précédente
                    if (i > 0 && (cellules.get(i - 1).propertiesCell.get("RepetitionColumn") != null
                            || cellules.get(i - 1).propertiesCell.get("FusionColumn") != null)) {
                        // Repeats and spans each add count minus one. Example: a first cell
                        // repeated 3 times and a second spanning 2 columns put the second cell in
                        // column 1 + 1 + 2 = 4 and the third in 1 + 2 + 3 = 6.
                        if (cellules.get(i - 1).propertiesCell.get("RepetitionColumn") != null)
                            nombreRepetitioncolonne = nombreRepetitioncolonne
                                    + Integer.valueOf(cellules.get(i - 1).propertiesCell
                                            .get("RepetitionColumn")) - 1;
                        if (cellules.get(i - 1).propertiesCell.get("FusionColumn") != null)
                            nombreRepetitioncolonne = nombreRepetitioncolonne
                                    + Integer.valueOf(cellules.get(i - 1).propertiesCell
                                            .get("FusionColumn")) - 1;
                    }
                    // décalage dû aux cellules des lignes précédentes fusionnées sur plusieurs lignes
                    // Counted anew for each cell, apart from the offset of this row's own cells.
                    int decalageFusion = 0;
                    // The first row has no rows above it that could span into it.
                    if (numeroLigne > 1) {
                        // lignes holds only the rows finished so far, since this row is stored
                        // after its constructor returns.
                        for (int k = 0; k < feuille.this.lignes.size(); k++) {
                            // Only rows numbered below this one and holding cells are examined.
                            if (Integer.valueOf(feuille.this.lignes.get(k).getRefLigne()) < numeroLigne
                                    && feuille.this.lignes.get(k).getCellules().size() > 0) {
                                for (int l = 0; l < feuille.this.lignes.get(k).getCellules().size(); l++) {
                                    // Only earlier-row cells whose column is at or left of the
                                    // current position, shifted so far, are considered.
                                    if (Integer.valueOf(feuille.this.lignes.get(k).getCellules().get(l)
                                            .getRefColonne()) <= i + 1 + nombreRepetitioncolonne + decalageFusion) {
                                        cellule ce = feuille.this.lignes.get(k).getCellules().get(l);
                                        String fusLigne = ce.getPropertiesCell().get("FusionRow");
                                        // A cell spanning more than one row may cover this row.
                                        if (fusLigne != null && Integer.valueOf(fusLigne) > 1) {
                                            int decalageColonne = Integer.valueOf(feuille.this.lignes.get(k)
                                                    .getCellules().get(l).getRefColonne())
                                                    - Integer.valueOf(ce.getRefColonne());
                                            int line = Integer.valueOf(ce.getRefLigne());
                                            // The span covers this row when it is below the span's
                                            // first row plus its height. Example: a cell in row 1,
                                            // column 1, spanning 2 rows and 1 column covers row 2,
                                            // so the first cell of row 2 moves from column 1 to
                                            // column 2.
                                            if (numeroLigne < line + Integer.valueOf(fusLigne)) {
                                                // The shift grows by the spanning cell's
                                                // FusionColumn less decalageColonne; since the test
                                                // above compares with the growing shift, one shift
                                                // can bring further spanning cells into range in the
                                                // same pass. A spanning cell without FusionColumn
                                                // makes Integer.valueOf throw NumberFormatException.
                                                decalageFusion = decalageFusion
                                                        + Integer.valueOf(ce.getPropertiesCell()
                                                                .get("FusionColumn")) - decalageColonne;
                                                fusLigne = "";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The cell gets this row's number and the column computed from all three
                    // offsets.
                    cellules.put(i, new cellule(cels.get(i), String.valueOf(numeroLigne + nombreRepetitionligne),
                            String.valueOf(i + 1 + nombreRepetitioncolonne + decalageFusion), nod, indexStudent));
                }
            }

            /**
             * Row number as text.
             */
            public String getRefLigne() {
                return RefLigne;
            }

            public void setRefLigne(String refLigne) {
                RefLigne = refLigne;
            }

            /**
             * Live map; feuille reads Repetition from it while numbering the next row.
             */
            public TreeMap<String, String> getPropertiesRow() {
                return propertiesRow;
            }

            /**
             * Live map keyed by position; retourneCellule relabels its cells in place.
             */
            public TreeMap<Integer, cellule> getCellules() {
                return cellules;
            }

            public String getEvaluer() {
                return evaluer;
            }

            public String getCommunication() {
                return communication;
            }

            public String getTitre() {
                return titre;
            }

            public boolean isSaut() {
                return saut;
            }

            public String getStyletitrePrincipale() {
                return styletitrePrincipale;
            }

            /**
             * Cell with its references, display flags, validation, an optional graphic and a map
             * of style properties filled from ODF style nodes.
             */
            public class cellule {
                // cellule à évaluer
                private String evaluer = "false";
                // la référence de la ligne
                private String refLigne;
                // la référence de la colonne
                private String refColonne;
                // la référence de la colonne dans le classeur
                private String RefColDansClasseur;
                // la référence de la ligne dans le classeur
                private String RefLigDansClasseur;

                // style du titre
                private String styletitre = "H1";
                /**
                 * Defaults to true; the saved path reads menu, which convertClasseurToNode writes
                 * as false.
                 */
                private boolean Menu = true;
                // si fusion de lignes
                private boolean FusionLigne = false;

                /**
                 * Read from a saved saut attribute; convertClasseurToNode writes it as false.
                 */
                private boolean saut = false;

                // si la cellule contient un titre
                private String titre = "";
                // pour la validation des valeurs de la cellule
                private validation val = new validation();
                // les propriétés de la cellule
                // dans ce Map il y a tout les proprite d'une cellule exemple: valeur, taille,
                // couleur, d'arriere plan...
                private TreeMap<String, String> propertiesCell = new TreeMap<String, String>();
                // si la cellule contient une image
                private graphic Graph = null;

                /**
                 * Rebuilds a cell from the saved description: defaults first, then the saved keys
                 * of the propertiesCell child replace them, then flags from the cell element and
                 * settings from its validation child. Both children are used without null checks;
                 * convertClasseurToNode writes both for every cell.
                 */
                public cellule(node cel, String numLigne, String numColonne) {
                    refLigne = numLigne;
                    refColonne = numColonne;
                    // The letter name is recomputed from the column number, for example 3 gives C.
                    RefColDansClasseur = feuille.this.ConvertirNumColonneEnString(Integer
                            .valueOf(refColonne));
                    // The workbook row reference equals the row number.
                    RefLigDansClasseur = refLigne;
                    // valeur par default
                    valeurParDefault();
                    node c = cel.retourneFirstEnfant("propertiesCell");

                    // Keys are copied one by one under the names the ODF path uses; a key outside
                    // this list, such as StyleParent, FontTaille or StyleDate, is not restored.
                    if (c.getAttributs().get("Style") != null)
                        propertiesCell.put("Style", c.getAttributs().get("Style"));
                    if (c.getAttributs().get("TypeValue") != null)
                        propertiesCell.put("TypeValue", c.getAttributs().get("TypeValue"));
                    if (c.getAttributs().get("DateValue") != null)
                        propertiesCell.put("DateValue", c.getAttributs().get("DateValue"));
                    if (c.getAttributs().get("NomValidation") != null) {
                        propertiesCell.put("NomValidation", c.getAttributs().get(
                                "NomValidation"));

                    }

                    if (c.getAttributs().get("Format_NombreMiniDigit") != null) {
                        propertiesCell.put("Format_NombreMiniDigit",
                                c.getAttributs().get("Format_NombreMiniDigit"));
                    }
                    if (c.getAttributs().get("Format_NombreDecimale") != null) {
                        propertiesCell.put("Format_NombreDecimale", c.getAttributs().get(
                                "Format_NombreDecimale"));
                    }
                    if (c.getAttributs().get("Format_DateJour") != null) {
                        propertiesCell.put("Format_DateJour", c.getAttributs().get(
                                "Format_DateJour"));
                    }
                    if (c.getAttributs().get("Format_DateMois") != null) {
                        propertiesCell.put("Format_DateMois", c.getAttributs().get(
                                "Format_DateMois"));
                    }
                    if (c.getAttributs().get("Format_DateAnnee") != null) {
                        propertiesCell.put("Format_DateAnnee", c.getAttributs().get(
                                "Format_DateAnnee"));
                    }
                    if (c.getAttributs().get("Format_DateJourText") != null) {
                        propertiesCell.put("Format_DateJourText",
                                c.getAttributs().get("Format_DateJourText"));
                    }
                    if (c.getAttributs().get("Format_DateTexte") != null) {
                        propertiesCell.put("Format_DateTexte", c.getAttributs().get(
                                "Format_DateTexte"));
                    }
                    if (c.getAttributs().get("Format_NotationScientifique") != null) {
                        propertiesCell.put("Format_NotationScientifique",
                                c.getAttributs().get("Format_NotationScientifique"));
                    }
                    if (c.getAttributs().get("Format_SigneExposant") != null) {
                        propertiesCell.put("Format_SigneExposant", c.getAttributs().get(
                                "Format_SigneExposant"));
                    }
                    if (c.getAttributs().get("Format_IntervalleExposant") != null) {
                        propertiesCell.put("Format_IntervalleExposant",
                                c.getAttributs().get("Format_IntervalleExposant"));
                    }
                    if (c.getAttributs().get("Format_NombreMiniDigitExposant") != null) {
                        propertiesCell.put("Format_NombreMiniDigitExposant",
                                c.getAttributs().get("Format_NombreMiniDigitExposant"));
                    }

                    if (c.getAttributs().get("Format_NombreMiniEntierValeur") != null) {
                        propertiesCell.put("Format_NombreMiniEntierValeur",
                                c.getAttributs().get("Format_NombreMiniEntierValeur"));
                    }

                    if (c.getAttributs().get("Format_NombreMiniDecimale") != null) {
                        propertiesCell.put("Format_NombreMiniDecimale",
                                c.getAttributs().get("Format_NombreMiniDecimale"));
                    }

                    if (c.getAttributs().get("Format_NombreDecimale") != null) {
                        propertiesCell.put("Format_NombreDecimale", c.getAttributs().get(
                                "Format_NombreDecimale"));
                    }

                    if (c.getAttributs().get("Format_Fraction") != null) {
                        propertiesCell.put("Format_Fraction", c.getAttributs().get(
                                "Format_Fraction"));
                    }

                    if (c.getAttributs().get("Format_NombreMiniEntierValeur") != null) {
                        propertiesCell.put("Format_NombreMiniEntierValeur",
                                c.getAttributs().get("Format_NombreMiniEntierValeur"));
                    }

                    if (c.getAttributs().get("Format_NombreMaxDenominateur") != null) {
                        propertiesCell.put("Format_NombreMaxDenominateur",
                                c.getAttributs().get("Format_NombreMaxDenominateur"));
                    }

                    if (c.getAttributs().get("Format_NombreMiniDigitDenominateur") != null) {
                        propertiesCell.put("Format_NombreMiniDigitDenominateur",
                                c.getAttributs().get(
                                        "Format_NombreMiniDigitDenominateur"));
                    }

                    if (c.getAttributs().get("Format_NombreMaxEntierValeur") != null) {
                        propertiesCell.put("Format_NombreMaxEntierValeur",
                                c.getAttributs().get("Format_NombreMaxEntierValeur"));
                    }

                    if (c.getAttributs().get("Format_NombreMaxNumerateur") != null) {
                        propertiesCell.put("Format_NombreMaxNumerateur",
                                c.getAttributs().get("Format_NombreMaxNumerateur"));
                    }

                    if (c.getAttributs().get("Format_NombreMiniDigitNumerateur") != null) {
                        propertiesCell.put("Format_NombreMiniDigitNumerateur",
                                c.getAttributs().get(
                                        "Format_NombreMiniDigitNumerateur"));
                    }

                    if (c.getAttributs().get("Devise") != null)
                        propertiesCell.put("Devise", c.getAttributs().get("Devise"));
                    if (c.getAttributs().get("Symbol-Unit") != null)
                        propertiesCell.put("Symbol-Unit", c.getAttributs().get(
                                "Symbol-Unit"));

                    if (c.getAttributs().get("Formule") != null)
                        propertiesCell.put("Formule", c.getAttributs().get("Formule"));
                    if (c.getAttributs().get("FormuleMatrixLigne") != null)
                        propertiesCell.put("FormuleMatrixLigne", c.getAttributs().get(
                                "FormuleMatrixLigne"));
                    if (c.getAttributs().get("FormuleMatrixColonne") != null)
                        propertiesCell.put("FormuleMatrixColonne", c.getAttributs().get(
                                "FormuleMatrixColonne"));

                    if (c.getAttributs().get("FusionColumn") != null)
                        propertiesCell.put("FusionColumn", c.getAttributs().get(
                                "FusionColumn"));
                    if (c.getAttributs().get("FusionRow") != null)
                        propertiesCell.put("FusionRow", c.getAttributs().get("FusionRow"));

                    if (c.getAttributs().get("AjusteLeTexte") != null)
                        propertiesCell.put("AjusteLeTexte", c.getAttributs().get(
                                "AjusteLeTexte"));

                    if (c.getAttributs().get("BordureHaute") != null)
                        propertiesCell.put("BordureHaute", c.getAttributs().get(
                                "BordureHaute"));
                    if (c.getAttributs().get("BordureDroite") != null)
                        propertiesCell.put("BordureDroite", c.getAttributs().get(
                                "BordureDroite"));
                    if (c.getAttributs().get("BordureGauche") != null)
                        propertiesCell.put("BordureGauche", c.getAttributs().get(
                                "BordureGauche"));
                    if (c.getAttributs().get("BordureBasse") != null)
                        propertiesCell.put("BordureBasse", c.getAttributs().get(
                                "BordureBasse"));

                    if (c.getAttributs().get("CouleurArrierPlan") != null)
                        propertiesCell.put("CouleurArrierPlan", c.getAttributs().get(
                                "CouleurArrierPlan"));
                    if (c.getAttributs().get("CouleurPolice") != null)
                        propertiesCell.put("CouleurPolice", c.getAttributs().get(
                                "CouleurPolice"));
                    if (c.getAttributs().get("AlignementVertical") != null)
                        propertiesCell.put("AlignementVertical", c.getAttributs().get(
                                "AlignementVertical"));

                    if (c.getAttributs().get("Bordures") != null)
                        propertiesCell.put("Bordures", c.getAttributs().get("Bordures"));
                    if (c.getAttributs().get("AlignementText") != null)
                        propertiesCell.put("AlignementText", c.getAttributs().get(
                                "AlignementText"));
                    if (c.getAttributs().get("MargeGauche") != null)
                        propertiesCell.put("MargeGauche", c.getAttributs().get(
                                "MargeGauche"));
                    if (c.getAttributs().get("CouleurRemplissage") != null)
                        propertiesCell.put("CouleurRemplissage", c.getAttributs().get(
                                "CouleurRemplissage"));
                    if (c.getAttributs().get("Police") != null)
                        propertiesCell.put("Police", c.getAttributs().get("Police"));
                    if (c.getAttributs().get("FontEpaisseur") != null)
                        propertiesCell.put("FontEpaisseur", c.getAttributs().get(
                                "FontEpaisseur"));

                    if (c.getAttributs().get("RepetitionColumn") != null)
                        propertiesCell.put("RepetitionColumn", c.getAttributs().get(
                                "RepetitionColumn"));

                    if (c.getAttributs().get("contenuCell") != null)
                        propertiesCell.put("contenuCell", c.getAttributs().get(
                                "contenuCell"));
                    if (c.getAttributs().get("commentaire") != null)
                        propertiesCell.put("commentaire", c.getAttributs().get(
                                "commentaire"));
                    if (c.getAttributs().get("TypeLien") != null)
                        propertiesCell.put("TypeLien", c.getAttributs().get(
                                "TypeLien"));
                    if (c.getAttributs().get("Lien") != null)
                        propertiesCell.put("Lien", c.getAttributs().get(
                                "Lien"));
                    if (c.getAttributs().get("LargeurColonne") != null)
                        propertiesCell.put("LargeurColonne", c.getAttributs().get(
                                "LargeurColonne"));

                    // Cell flags come from attributes of the cell element itself.
                    if (cel.getAttributs().get("evaluer") != null)
                        evaluer = cel.getAttributs().get("evaluer");
                    // le menu
                    if (cel.getAttributs().get("menu") != null)
                        Menu = Boolean.valueOf(cel.getAttributs().get("menu"));

                    // style du titre
                    if (cel.getAttributs().get("styletitre") != null)
                        styletitre = cel.getAttributs().get("styletitre");

                    if (cel.getAttributs().get("saut") != null)
                        saut = Boolean.valueOf(cel.getAttributs().get("saut"));

                    // si la cellule contient un titre
                    if (cel.getAttributs().get("titre") != null)
                        titre = cel.getAttributs().get("titre");

                    // pour la validation des valeurs de la cellule
                    node nods = cel.retourneFirstEnfant("validation");
                    if (!nods.isVide())
                        val.ajouteValidationProperties(nods);
                }

                /**
                 * Builds a cell from an ODF table:table-cell. Defaults are set, attributes copied,
                 * the width taken from the column covering refColonne, and text and annotation
                 * read. Styles then apply in the order column style, column default cell style,
                 * cell style, data style, later ones overwriting earlier keys. A named validation
                 * and a draw:frame chart are attached last.
                 */
                public cellule(node cel, String numLigne, String numColonne, node nod, Integer indexStudent)
                        throws IOException {
                    refLigne = numLigne;
                    refColonne = numColonne;
                    RefColDansClasseur = feuille.this.ConvertirNumColonneEnString(Integer
                            .valueOf(refColonne));
                    RefLigDansClasseur = refLigne;
                    // valeur par default
                    valeurParDefault();

                    // Style is put even when the attribute is missing, so the key exists with a
                    // null value; the test below stores the same value again when present.
                    propertiesCell.put("Style", cel.getAttributs().get(
                            "table:style-name"));

                    if (cel.getAttributs().get("table:style-name") != null)
                        propertiesCell
                                .put("Style", cel.getAttributs().get("table:style-name"));
                    if (cel.getAttributs().get("calcext:value-type") != null)
                        propertiesCell.put("TypeValue", cel.getAttributs().get(
                                "calcext:value-type"));
                    if (cel.getAttributs().get("office:currency") != null)
                        propertiesCell.put("Devise", cel.getAttributs().get(
                                "office:currency"));
                    if (cel.getAttributs().get("office:date-value") != null)
                        propertiesCell.put("DateValue", cel.getAttributs().get(
                                "office:date-value"));
                    if (cel.getAttributs().get("table:content-validation-name") != null) {
                        propertiesCell.put("NomValidation", cel.getAttributs().get(
                                "table:content-validation-name"));

                    }
                    if (cel.getAttributs().get("table:formula") != null)
                        propertiesCell.put("Formule", cel.getAttributs().get(
                                "table:formula"));
                    if (cel.getAttributs().get("table:number-matrix-rows-spanned") != null)
                        propertiesCell.put("FormuleMatrixLigne", cel.getAttributs().get(
                                "table:number-matrix-rows-spanned"));
                    if (cel.getAttributs().get("table:number-matrix-columns-spanned") != null)
                        propertiesCell.put("FormuleMatrixColonne", cel.getAttributs().get(
                                "table:number-matrix-columns-spanned"));

                    if (cel.getAttributs().get("table:number-columns-repeated") != null)
                        propertiesCell.put("RepetitionColumn", cel.getAttributs().get(
                                "table:number-columns-repeated"));
                    if (cel.getAttributs().get("table:number-columns-spanned") != null)
                        propertiesCell.put("FusionColumn", cel.getAttributs().get(
                                "table:number-columns-spanned"));
                    // FusionRow is what the row constructor reads when placing the cells of later
                    // rows.
                    if (cel.getAttributs().get("table:number-rows-spanned") != null) {
                        propertiesCell.put("FusionRow", cel.getAttributs().get(
                                "table:number-rows-spanned"));
                        FusionLigne = true;
                    }
                    // retourneColonne falls back to the last column numbered below refColonne,
                    // which covers repeated columns.
                    colonne col = feuille.this.retourneColonne(refColonne);
                    if (col != null) {
                        String LargeurColonne = col.getPropertiesColumn().get(
                                "LargeurColonne");
                        // An empty width is not copied.
                        if (LargeurColonne != null && !LargeurColonne.isEmpty())
                            propertiesCell.put("LargeurColonne", LargeurColonne);
                    }

                    // Paragraphs outside an office:annotation are the cell text and those inside
                    // are the comment; with several paragraphs each overwrites the key, so the
                    // last one is kept.
                    ArrayList<node> c = cel.retourneAllEnfants("text:p");
                    if (c.size() > 0) {
                        for (int i = 0; i < c.size(); i++) {
                            if (!c.get(i).getAllNameParents()
                                    .contains("office:annotation")) {

                                propertiesCell.put("contenuCell", c.get(i)
                                        .getContenuAvecTousLesContenusDesEnfants());

                                // A link in that paragraph stores its xlink:type and xlink:ref
                                // attributes as TypeLien and Lien.
                                node ta = c.get(i).retourneFirstEnfant("text:a");
                                if (ta != null) {
                                    propertiesCell.put("TypeLien", ta.getAttributs().get(
                                            "xlink:type"));
                                    propertiesCell.put("Lien", ta.getAttributs().get(
                                            "xlink:ref"));
                                }
                            } else {
                                propertiesCell.put("commentaire", c.get(i)
                                        .getContenuAvecTousLesContenusDesEnfants());
                            }
                        }
                    }

                    // Each later addProperties call writes over keys the earlier ones set, so the
                    // cell's own style has the last word over the column's.
                    ArrayList<node> s1 = new ArrayList<node>();

                    // d'abord les styles de la colonne
                    if (col != null) {
                        String st2 = col.getPropertiesColumn().get("Style");
                        s1 = nod.retourneAllEnfants("style:style", "style:name", st2);
                        if (s1.size() > 0) {

                            node n1 = s1.get(0);
                            addProperties(n1);
                        }
                        // The column's default cell style is applied after its column style.
                        st2 = col.getPropertiesColumn().get("StyleDefautCell");

                        s1 = nod.retourneAllEnfants("style:style", "style:name", st2);
                        if (s1.size() > 0) {

                            node n1 = s1.get(0);
                            addProperties(n1);
                        }
                    }
                    // ensuite le style propre de la cellule

                    s1 = nod.retourneAllEnfants("style:style", "style:name",
                            propertiesCell.get("Style"));

                    if (s1.size() > 0) {
                        node n1 = s1.get(0);
                        addProperties(n1);

                        // The data style named by the cell style is searched among number, date
                        // and percentage styles, and each one found adds its format keys.
                        String styleFormatData = n1.getAttributs().get(
                                "style:data-style-name");

                        if (styleFormatData != null) {

                            s1 = nod.retourneAllEnfants("number:number-style",
                                    "style:name", styleFormatData);
                            if (s1.size() > 0) {
                                n1 = s1.get(0);
                                addProperties(n1);
                            }

                            s1 = nod.retourneAllEnfants("number:date-style", "style:name",
                                    styleFormatData);
                            if (s1.size() > 0) {
                                n1 = s1.get(0);
                                addProperties(n1);
                            }
                            s1 = nod.retourneAllEnfants("number:percentage-style",
                                    "style:name", styleFormatData);
                            if (s1.size() > 0) {
                                n1 = s1.get(0);
                                addProperties(n1);
                            }
                        }
                    }

                    // The validation named by the cell is looked up in the document root; only the
                    // first match is used.
                    if (propertiesCell.get("NomValidation") != null) {

                        ArrayList<node> v = nod.retourneAllEnfants(
                                "table:content-validation",
                                "table:name", propertiesCell.get("NomValidation"));

                        if (v.size() > 0) {
                            val.ajouteValidationProperties(v.get(0));
                        }
                    }
                    // A frame inside the cell becomes its chart, parsed with the same root and
                    // index.
                    node g = cel.retourneFirstEnfant("draw:frame");
                    if (g != null)
                        Graph = new graphic(g, nod, indexStudent);

                }

                /**
                 * Sets six display keys to default, so they exist even when no style sets them.
                 */
                public void valeurParDefault() {
                    propertiesCell.put("MargeGauche", "default");
                    propertiesCell.put("AlignementText", "default");
                    propertiesCell.put("CouleurPolice", "default");
                    propertiesCell.put("FontTaille", "default");
                    propertiesCell.put("AlignementVertical", "default");
                    propertiesCell.put("AjusteLeTexte", "default");
                }

                /**
                 * Maps the ODF style attributes of one element into propertiesCell. A general
                 * fo:border replaces the four side borders, and any side border removes Bordures.
                 * Example: an element with both fo:border and fo:border-top ends with BordureHaute
                 * and no Bordures, since sides are handled after the general border.
                 */
                public void addProperties(node element) {
                    // The data style name is kept as StyleDate.
                    if (element.getAttributs().get("style:data-style-name") != null) {
                        getPropertiesCell().put("StyleDate", element.getAttributs().get("style:data-style-name"));
                    }

                    if (element.getAttributs().get("style:parent-style-name") != null) {
                        getPropertiesCell().put("StyleParent", element.getAttributs().get("style:parent-style-name"));
                    }
                    //Le table:style:table-cell-properties mile proprietés cellule
                    node sousElement = element.retourneFirstEnfant("style:table-cell-properties");
                    // Table-cell properties give borders, vertical alignment, background colour
                    // and wrap option.
                    if (sousElement != null) {
                        if (sousElement.getAttributs().get("fo:border") != null) {
                            getPropertiesCell().put("Bordures", sousElement.getAttributs().get("fo:border"));
                            getPropertiesCell().remove("BordureHaute");
                            getPropertiesCell().remove("BordureDroite");
                            getPropertiesCell().remove("BordureGauche");
                            getPropertiesCell().remove("BordureBasse");
                        }
                        if (sousElement.getAttributs().get("fo:border-top") != null) {
                            getPropertiesCell().put("BordureHaute", sousElement.getAttributs().get("fo:border-top"));
                            getPropertiesCell().remove("Bordures");
                        }
                        if (sousElement.getAttributs().get("fo:border-right") != null) {
                            getPropertiesCell().put("BordureDroite", sousElement.getAttributs().get("fo:border-right"));
                            getPropertiesCell().remove("Bordures");
                        }
                        if (sousElement.getAttributs().get("fo:border-left") != null) {
                            getPropertiesCell().put("BordureGauche", sousElement.getAttributs().get("fo:border-left"));
                            getPropertiesCell().remove("Bordures");
                        }
                        if (sousElement.getAttributs().get("fo:border-bottom") != null) {
                            getPropertiesCell().put("BordureBasse", sousElement.getAttributs().get("fo:border-bottom"));
                            getPropertiesCell().remove("Bordures");
                        }
                        if (sousElement.getAttributs().get("style:vertical-align") != null) {
                            getPropertiesCell().put("AlignementVertical", sousElement.getAttributs().get("style:vertical-align"));
                        }
                        if (sousElement.getAttributs().get("fo:background-color") != null) {
                            getPropertiesCell().put("CouleurArrierPlan", sousElement.getAttributs().get("fo:background-color"));
                        }
                        if (sousElement.getAttributs().get("fo:wrap-option") != null) {
                            getPropertiesCell().put("AjusteLeTexte", sousElement.getAttributs().get("fo:wrap-option"));
                        }
                    }

                    sousElement = element.retourneFirstEnfant("style:table-column-properties");
                    // Column properties give the width, when the element is a column style.
                    if (sousElement != null) {
                        if (sousElement.getAttributs().get("style:column-width") != null) {
                            getPropertiesCell().put("LargeurColonne", sousElement.getAttributs().get("style:column-width"));
                        }
                    }

                    sousElement = element.retourneFirstEnfant("style:paragraph-properties");
                    // Paragraph properties give left margin and text alignment.
                    if (sousElement != null) {
                        if (sousElement.getAttributs().get("fo:margin-left") != null) {
                            getPropertiesCell().put("MargeGauche", sousElement.getAttributs().get("fo:margin-left"));
                        }
                        if (sousElement.getAttributs().get("fo:text-align") != null) {
                            getPropertiesCell().put("AlignementText", sousElement.getAttributs().get("fo:text-align"));
                        }
                    }
                    sousElement = element.retourneFirstEnfant("style:text-properties");
                    // Text properties give font name, colour, weight and size.
                    if (sousElement != null) {
                        if (sousElement.getAttributs().get("style:font-name") != null) {
                            getPropertiesCell().put("Police", sousElement.getAttributs().get("style:font-name"));
                        }
                        if (sousElement.getAttributs().get("fo:color") != null) {
                            getPropertiesCell().put("CouleurPolice", sousElement.getAttributs().get("fo:color"));
                        }
                        if (sousElement.getAttributs().get("fo:font-weight") != null) {
                            getPropertiesCell().put("FontEpaisseur", sousElement.getAttributs().get("fo:font-weight"));
                        }
                        if (sousElement.getAttributs().get("fo:font-size") != null) {
                            getPropertiesCell().put("FontTaille", sousElement.getAttributs().get("fo:font-size"));
                        }
                    }
                    //Data Style
                    sousElement = element.retourneFirstEnfant("number:number");
                    // number:number gives minimum integer digits and decimal places. number:text
                    // is looked up only in this branch, and its first content item is the unit
                    // symbol.
                    if (sousElement != null) {

                        if (sousElement.getAttributs().get("number:min-integer-digits") != null) {
                            getPropertiesCell().put("Format_NombreMiniDigit", sousElement.getAttributs().get("number:min-integer-digits"));
                        }
                        if (sousElement.getAttributs().get("number:decimal-places") != null) {
                            getPropertiesCell().put("Format_NombreDecimale", sousElement.getAttributs().get("number:decimal-places"));
                        }
                        sousElement = element.retourneFirstEnfant("number:text");
                        if (sousElement != null) {//Symbol-Unit
                            if (sousElement.getContenu().size() > 0) {
                                getPropertiesCell().put("Symbol-Unit", sousElement.getContenu().get(0));
                            }
                        }
                    }

                    sousElement = element.retourneFirstEnfant("number:scientific-number");
                    // A scientific-number child sets the flag to true, then copies exponent sign,
                    // exponent interval and digit counts.
                    if (sousElement != null) {
                        getPropertiesCell().put("Format_NotationScientifique", "true");

                        if (sousElement.getAttributs().get("loext:forced-exponent-sign") != null) {
                            getPropertiesCell().put("Format_SigneExposant", sousElement.getAttributs().get("loext:forced-exponent-sign"));
                        }
                        if (sousElement.getAttributs().get("loext:exponent-interval") != null) {
                            getPropertiesCell().put("Format_IntervalleExposant", sousElement.getAttributs().get("loext:exponent-interval"));
                        }
                        if (sousElement.getAttributs().get("number:min-exponent-digits") != null) {
                            getPropertiesCell().put("Format_NombreMiniDigitExposant", sousElement.getAttributs().get("number:min-exponent-digits"));
                        }
                        if (sousElement.getAttributs().get("number:min-integer-digits") != null) {
                            getPropertiesCell().put("Format_NombreMiniEntierValeur", sousElement.getAttributs().get("number:min-integer-digits"));
                        }
                        if (sousElement.getAttributs().get("loext:min-decimal-places") != null) {
                            getPropertiesCell().put("Format_NombreMiniDecimale", sousElement.getAttributs().get("loext:min-decimal-places"));
                        }
                        if (sousElement.getAttributs().get("number:decimal-places") != null) {
                            getPropertiesCell().put("Format_NombreDecimale", sousElement.getAttributs().get("number:decimal-places"));
                        }
                    }

                    //format number:fraction => Fractional
                    sousElement = element.retourneFirstEnfant("number:fraction");
                    // A fraction child sets the flag, then copies its digit limits;
                    // loext:max-numerator-digits is stored as Format_NombreMaxEntierValeur.
                    if (sousElement != null) {
                        getPropertiesCell().put("Format_Fraction", "true");

                        if (sousElement.getAttributs().get("number:min-integer-digits") != null) {
                            getPropertiesCell().put("Format_NombreMiniEntierValeur", sousElement.getAttributs().get("number:min-integer-digits"));
                        }
                        if (sousElement.getAttributs().get("loext:max-denominator-value") != null) {
                            getPropertiesCell().put("Format_NombreMaxDenominateur", sousElement.getAttributs().get("loext:max-denominator-value"));
                        }
                        if (sousElement.getAttributs().get("number:min-denominator-digits") != null) {
                            getPropertiesCell().put("Format_NombreMiniDigitDenominateur", sousElement.getAttributs().get("number:min-denominator-digits"));
                        }
                        if (sousElement.getAttributs().get("loext:max-numerator-digits") != null) {
                            getPropertiesCell().put("Format_NombreMaxEntierValeur", sousElement.getAttributs().get("loext:max-numerator-digits"));
                        }
                        if (sousElement.getAttributs().get("loext:min-decimal-places") != null) {
                            getPropertiesCell().put("Format_NombreMiniDecimale", sousElement.getAttributs().get("loext:min-decimal-places"));
                        }
                        if (sousElement.getAttributs().get("number:min-numerator-digits") != null) {
                            getPropertiesCell().put("Format_NombreMiniDigitNumerateur", sousElement.getAttributs().get("number:min-numerator-digits"));
                        }
                    }
                    //Percentage
                    sousElement = element.retourneFirstEnfant("number:percentage-style");
                    // A number:percentage-style child gives the same two keys as number:number.
                    if (sousElement != null) {
                        if (sousElement.getAttributs().get("number:min-integer-digits") != null) {
                            getPropertiesCell().put("Format_NombreMiniDigit", sousElement.getAttributs().get("number:min-integer-digits"));
                        }
                        if (sousElement.getAttributs().get("number:decimal-places") != null) {
                            getPropertiesCell().put("Format_NombreDecimale", sousElement.getAttributs().get("number:decimal-places"));
                        }
                    }
                    //Format de la date
                    if (element.getAttributs().get("number:format-source") != null) {
                        getPropertiesCell().put("Format_DateTexte", element.getAttributs().get("number:format-source"));
                    }

                    //DateValue rendu
                    sousElement = element.retourneFirstEnfant("number:day");
                    if (sousElement != null) {
                        // A day element with no attributes is marked default; a number:style, when
                        // present, replaces that.
                        if (sousElement.getAttributs().size() == 0) {
                            getPropertiesCell().put("Format_DateJour", "default");
                        }
                        if (sousElement.getAttributs().get("number:style") != null) {
                            getPropertiesCell().put("Format_DateJour", sousElement.getAttributs().get("number:style"));
                        }
                    }
                    sousElement = element.retourneFirstEnfant("number:day-of-week");
                    // Weekday style.
                    if (sousElement != null) {
                        if (sousElement.getAttributs().get("number:style") != null) {
                            getPropertiesCell().put("Format_DateJourText", sousElement.getAttributs().get("number:style"));
                        }
                    }
                    sousElement = element.retourneFirstEnfant("number:month");
                    // Month style and whether it is written as text.
                    if (sousElement != null) { //Le format donnée 05/2022, ou 23/05/2022
                        if (sousElement.getAttributs().get("number:style") != null) {
                            getPropertiesCell().put("Format_DateMois", sousElement.getAttributs().get("number:style"));
                        }
                        if (sousElement.getAttributs().get("number:textual") != null) {
                            getPropertiesCell().put("Format_DateMoisTextuel", sousElement.getAttributs().get("number:textual"));
                        }
                    }
                    sousElement = element.retourneFirstEnfant("number:year");
                    if (sousElement != null) {
                        // Year is handled like the day.
                        if (sousElement.getAttributs().size() == 0) {
                            getPropertiesCell().put("Format_DateAnnee", "default");
                        }
                        if (sousElement.getAttributs().get("number:style") != null) {
                            getPropertiesCell().put("Format_DateAnnee", sousElement.getAttributs().get("number:style"));
                        }
                    }
                }

                /**
                 * Leaves refLigne, refColonne and both letter names null, with empty property
                 * maps.
                 */
                public cellule() {
                }

                /**
                 * Null unless the cell held a draw:frame.
                 */
                public graphic getGraph() {
                    return Graph;
                }

                public String getEvaluer() {
                    return evaluer;
                }

                /**
                 * True by default.
                 */
                public boolean isMenu() {
                    return Menu;
                }

                public String getRefLigne() {
                    return refLigne;
                }

                public void setRefLigne(String refLigne) {
                    this.refLigne = refLigne;
                }

                public String getRefColonne() {
                    return refColonne;
                }

                public String getTitre() {
                    return titre;
                }

                /**
                 * Changes the number only; retourneCellule sets the letter name alongside.
                 */
                public void setRefColonne(String refColonne) {
                    this.refColonne = refColonne;
                }

                public String getRefColDansClasseur() {
                    return RefColDansClasseur;
                }

                public void setRefColDansClasseur(String refColDansClasseur) {
                    RefColDansClasseur = refColDansClasseur;
                }

                public String getRefLigDansClasseur() {
                    return RefLigDansClasseur;
                }

                public validation getVal() {
                    return val;
                }

                /**
                 * Live map; convertClasseurToNode writes its entries in key order.
                 */
                public TreeMap<String, String> getPropertiesCell() {
                    return propertiesCell;
                }

                public void setVal(validation val) {
                    this.val = val;
                }

                public String getStyletitre() {
                    return styletitre;
                }

                /**
                 * True when an ODF cell had table:number-rows-spanned.
                 */
                public boolean isFusionLigne() {
                    return FusionLigne;
                }

                public void setFusionLigne(boolean fusionLigne) {
                    FusionLigne = fusionLigne;
                }

                public boolean isSaut() {
                    return saut;
                }

                /**
                 * Validation settings of a cell. One method reads both the ODF attribute names and
                 * the saved key names, so the same code serves both cell constructors.
                 */
                public class validation {

                    /**
                     * Parsed with Boolean.valueOf from a saved evaluer attribute.
                     */
                    private boolean evaluer = false;
                    private boolean saut = false;
                    /**
                     * True until ajouteValidationProperties runs once.
                     */
                    private boolean empty = true;

                    private String styletitre = "H1";

                    private TreeMap<String, String> propertiesValidation = new TreeMap<>();

                    /**
                     * ODF attributes first, then help and error messages from their children, then
                     * saved names; a saved name overwrites the ODF value of the same key when a
                     * node has both.
                     */
                    public void ajouteValidationProperties(node element) { // tag validation de odf

                        if (element.getAttributs().get("table:name") != null) {
                            propertiesValidation.put("Nom", element.getAttributs().get("table:name"));
                        }
                        if (element.getAttributs().get("table:base-cell-address") != null) {
                            propertiesValidation.put("StartCell", element.getAttributs().get("table:base-cell-address"));
                        }
                        if (element.getAttributs().get("table:allow-empty-cell") != null) {
                            propertiesValidation.put("AutoriseVide", element.getAttributs().get("table:allow-empty-cell"));
                        }
                        if (element.getAttributs().get("table:condition") != null) {
                            propertiesValidation.put("Condition", element.getAttributs().get("table:condition"));
                        }
                        // message d'aide de la validation
                        node sousElement = element.retourneFirstEnfant("table:help-message");
                        // Help message: title, display flag and the text of its first paragraph.
                        if (sousElement != null) {
                            if (sousElement.getAttributs().get("table:title") != null) {
                                propertiesValidation.put("TitreHelp", sousElement.getAttributs().get("table:title"));
                            }
                            if (sousElement.getAttributs().get("table:display") != null) {
                                propertiesValidation.put("AfficheHelp", sousElement.getAttributs().get("table:display"));
                            }
                            sousElement = sousElement.retourneFirstEnfant("text:p");
                            if (sousElement != null) {
                                propertiesValidation.put("ContenuMessageHelp", sousElement.getContenuAvecTousLesContenusDesEnfants());
                            }
                        }

                        // message d'erreur de la validation
                        sousElement = element.retourneFirstEnfant("table:error-message");
                        // Error message: title, display flag, message type and the text of its
                        // first paragraph.
                        if (sousElement != null) {
                            if (sousElement.getAttributs().get("table:title") != null) {
                                propertiesValidation.put("TitreError", sousElement.getAttributs().get("table:title"));
                            }
                            if (sousElement.getAttributs().get("table:display") != null) {
                                propertiesValidation.put("AfficheError", sousElement.getAttributs().get("table:display"));
                            }
                            if (sousElement.getAttributs().get("table:message-type") != null) {
                                propertiesValidation.put("TypeError", sousElement.getAttributs().get("table:message-type"));
                            }
                            sousElement = sousElement.retourneFirstEnfant("text:p");
                            if (sousElement != null) {
                                propertiesValidation.put("ContenuMessageError", sousElement.getContenuAvecTousLesContenusDesEnfants());
                            }
                        }
                        //D'autre attribut Correspond au rendu du fichiers xmL 
                        //Nom
                        if (element.getAttributs().get("Nom") != null) {
                            // Saved names, as convertClasseurToNode writes them from
                            // propertiesValidation.
                            propertiesValidation.put("Nom", element.getAttributs().get("Nom"));
                        }
                        if (element.getAttributs().get("StartCell") != null) {
                            propertiesValidation.put("StartCell", element.getAttributs().get("StartCell"));
                        }
                        //AutoriseVide
                        if (element.getAttributs().get("AutoriseVide") != null) {
                            propertiesValidation.put("AutoriseVide", element.getAttributs().get("AutoriseVide"));
                        }
                        if (element.getAttributs().get("Condition") != null) {
                            propertiesValidation.put("Condition", element.getAttributs().get("Condition"));
                        }
                        if (element.getAttributs().get("TitreHelp") != null) {
                            propertiesValidation.put("TitreHelp", element.getAttributs().get("TitreHelp"));
                        }
                        if (element.getAttributs().get("AfficheHelp") != null) {
                            propertiesValidation.put("AfficheHelp", element.getAttributs().get("AfficheHelp"));
                        }
                        if (element.getAttributs().get("ContenuMessageHelp") != null) {
                            propertiesValidation.put("ContenuMessageHelp", element.getAttributs().get("ContenuMessageHelp"));
                        }

                        if (element.getAttributs().get("TitreError") != null) {
                            propertiesValidation.put("TitreError", element.getAttributs().get("TitreError"));
                        }
                        if (element.getAttributs().get("AfficheError") != null) {
                            propertiesValidation.put("AfficheError", element.getAttributs().get("AfficheError"));
                        }
                        if (element.getAttributs().get("TypeError") != null) {
                            propertiesValidation.put("TypeError", element.getAttributs().get("TypeError"));
                        }

                        if (element.getAttributs().get("ContenuMessageError") != null) {
                            propertiesValidation.put("ContenuMessageError", element.getAttributs().get("ContenuMessageError"));
                        }
                        // Flags written on the saved validation element.
                        if (element.getAttributs().get("evaluer") != null) {
                            evaluer = Boolean.valueOf(element.getAttributs().get("evaluer"));
                        }
                        if (element.getAttributs().get("styletitre") != null) {
                            styletitre = element.getAttributs().get("styletitre");
                        }
                        if (element.getAttributs().get("saut") != null) {
                            saut = Boolean.valueOf(element.getAttributs().get("saut"));
                        }

                        // Set even when no key matched, so any call marks the validation as
                        // filled.
                        empty = false;
                    }

                    public String getStyletitre() {
                        return styletitre;
                    }

                    public boolean isEmpty() {
                        return empty;
                    }

                    public void setEmpty(boolean empty) {
                        this.empty = empty;
                    }

                    public TreeMap<String, String> getPropertiesValidation() {
                        return propertiesValidation;
                    }

                    public boolean isSaut() {
                        return saut;
                    }

                    public boolean isEvaluer() {
                        return evaluer;
                    }
                }
            }
        }
	}

	/**
	 * Builds the subject from the root classeur of an analysis file, as convertClasseurToNode
	 * writes it and as the teacher edits it. The workbook-level names come first, since each
	 * feuille copies them.
	 */
	public Classeur2(node nod)
	{
		// Header attributes each replace a default only when present.
		if (nod.getAttributs().get("metaSujet") != null)
			metaSujet = nod.getAttributs().get("metaSujet");
		if (nod.getAttributs().get("metaSujetContent") != null)
			metaSujetContent = nod.getAttributs().get("metaSujetContent");
		// Integer.valueOf throws NumberFormatException on a count that is not a whole number.
		if (nod.getAttributs().get("NbreFeuille") != null)
			NbreFeuille = Integer.valueOf(nod.getAttributs().get("NbreFeuille"));
		if (nod.getAttributs().get("creationDate") != null)
			dateCreation = nod.getAttributs().get("creationDate");
		if (nod.getAttributs().get("dateModification") != null)
			dateModification = nod.getAttributs().get("dateModification");
		if (nod.getAttributs().get("Initial_Creator") != null)
			Initial_Creator = nod.getAttributs().get("Initial_Creator");
		if (nod.getAttributs().get("producteur") != null)
			producteur = nod.getAttributs().get("producteur");
		if (nod.getAttributs().get("analyse") != null)
			analyse = nod.getAttributs().get("analyse");
		// These writes change static fields, so they apply to every workbook from now on, not only
		// to this one.
		if (nod.getAttributs().get("nbmodification") != null)
			nbmodification = Integer.valueOf(nod.getAttributs().get("nbmodification"));
		if (nod.getAttributs().get("nbcopier") != null)
			nbcopier = Integer.valueOf(nod.getAttributs().get("nbcopier"));
		if (nod.getAttributs().get("verification") != null)
			verification = Boolean.valueOf(nod.getAttributs().get("verification"));
		// Children are scanned for the communication block and the workbook names before the
		// sheets are built.
		for (node enfant : nod.getEnfants())
		{
			if (enfant.getNameNode().equals("communication"))
			{
				// With several communication children, the last one read wins.
				communication = enfant.getContenuAvecTousLesContenusDesEnfants();
				if (enfant.getAttributs().get("link") != null)
					link = enfant.getAttributs().get("link");
				if (enfant.getAttributs().get("link2") != null)
					link2 = enfant.getAttributs().get("link2");
				if (enfant.getAttributs().get("linktitle") != null)
					linktitle = enfant.getAttributs().get("linktitle");
				if (enfant.getAttributs().get("linktitle2") != null)
					linktitle2 = enfant.getAttributs().get("linktitle2");
				if (enfant.getAttributs().get("title") != null)
					title = enfant.getAttributs().get("title");
			}
			// Each nommage child adds a name; a repeated name keeps the last range.
			if (enfant.getNameNode().equals("nommage"))
				nommageCellules.put(enfant.getAttributs().get("name"), enfant.getAttributs().get("cells"));
		}
		ArrayList<node> feuilles = nod.retourneAllEnfants("feuille");
		for (int i = 0; i < feuilles.size(); i++)
		{
			// Sheets are keyed 0, 1, 2 and so on in document order.
			Feuilles.put(i, new feuille(feuilles.get(i)));
		}
		ArrayList<node> modifications = nod.retourneAllEnfants("modification");
		for (int i = 0; i < modifications.size(); i++)
		{
			// Each modification child adds its watched cells to Modif.
			Modif.addModification(modifications.get(i));
		}
	}

	/**
	 * Builds a workbook from the ODF content root. For an analysis file it first copies header
	 * attributes into static fields of commandes; for any type it reads office:meta, the
	 * user-defined sujet entry, the sheets and the workbook-wide names.
	 */
	public Classeur2(node nod, Integer indexStudent, typeFichier type)
			throws CloneNotSupportedException, IOException
	{
		// Header attributes are copied only for an analysis file; Integer.valueOf and
		// Double.valueOf throw NumberFormatException on malformed text.
		if (type.equals(typeFichier.fichier_analyse))
		{
			if (nod.getAttributs().get("bareme") != null)
			{
				commandes.analyse_bareme = Double.valueOf(nod.getAttributs().get("bareme"));
			}
			if (nod.getAttributs().get("version") != null)
			{
				commandes.version = nod.getAttributs().get("version");
			}
			if (nod.getAttributs().get("controleDateCreation") != null)
			{
				commandes.analyse_controleDateCreation = Boolean.valueOf(nod.getAttributs().get("controleDateCreation"));
			}
			if (nod.getAttributs().get("presenceMetaSujet") != null)
			{
				commandes.analyse_presenceMetaSujet = Boolean.valueOf(nod.getAttributs().get("presenceMetaSujet"));
			}
			if (nod.getAttributs().get("dateModification") != null)
			{
				commandes.analyse_date = nod.getAttributs().get("dateModification");
			}
			if (nod.getAttributs().get("NbreFeuille") != null)
			{
				commandes.analysis_nbr_feuilles = Integer.valueOf(nod.getAttributs().get("NbreFeuille"));
			}
			if (nod.getAttributs().get("auteur") != null)
			{
				commandes.analyse_auteur = nod.getAttributs().get("auteur");
			}
			if (nod.getAttributs().get("baremeABC") != null)
			{
				commandes.analyse_baremeABC = Boolean.valueOf(nod.getAttributs().get("baremeABC"));
			}
			if (nod.getAttributs().get("controle_Initial_Creator") != null)
			{
				commandes.analyse_controle_Initial_Creator = Boolean
						.valueOf(nod.getAttributs().get("controle_Initial_Creator"));
			}
			if (nod.getAttributs().get("historiquePresent") != null)
			{
				commandes.analyse_historiquePresent = Boolean.valueOf(nod.getAttributs().get("historiquePresent"));
			}
			if (nod.getAttributs().get("titre") != null)
			{
				commandes.analyse_titre = nod.getAttributs().get("titre");
			}
			if (nod.getAttributs().get("filename") != null)
			{
				commandes.analysis_filename = nod.getAttributs().get("filename");
			}
			if (nod.getAttributs().get("producteur") != null)
			{
				commandes.analysis_producteur = nod.getAttributs().get("producteur");
			}
			if (nod.getAttributs().get("hash") != null)
			{
				commandes.hash = nod.getAttributs().get("hash");
			}

		}

		// Meta values replace header values copied above into the same commandes fields, since
		// they are read later.
		node nMeta = nod.retourneFirstEnfant ("office:meta");
		if (nMeta != null)
		{
			node n = nMeta.retourneFirstEnfant ("meta:creation-date");
			if (n!=null)
			{
				// Each meta child contributes its first content item.
				dateCreation = n.getContenu ().get(0);
				if (type.equals(typeFichier.fichier_analyse))
				{
					commandes.analyse_creationDate = dateCreation;
				}
			}
			n=nMeta.retourneFirstEnfant ("dc:date");
			if (n!=null)
			{
				dateModification = n.getContenu ().get(0);
				if (type.equals(typeFichier.fichier_analyse))
				{
					commandes.analyse_date = dateModification;
				}
			}
			n=nMeta.retourneFirstEnfant ("meta:initial-creator");
			if (n!=null)
			{
				Initial_Creator = n.getContenu ().get(0);
				if (type.equals(typeFichier.fichier_analyse))
				{
					commandes.analyse_Initial_Creator = Initial_Creator;
				}
			}
			n=nMeta.retourneFirstEnfant ("dc:creator");
			if (n!=null)
			{
				auteur = n.getContenu ().get(0);
				if (type.equals(typeFichier.fichier_analyse))
				{
					commandes.analyse_auteur = auteur;
				}
			}
			n=nMeta.retourneFirstEnfant ("meta:generator");
			if (n!=null)
			{
				producteur = n.getContenu ().get(0);
				if (type.equals(typeFichier.fichier_analyse))
				{
					commandes.analysis_producteur = producteur;
				}
			}
		}
		// Only a user-defined entry named sujet, in any case, is taken, wherever it stands among
		// them. metaSujet keeps that name and the text goes to metaSujetContent.
		for (node n : nod.retourneAllEnfants ("meta:user-defined"))
		if (n.getAttributs ().get ("meta:name").equalsIgnoreCase ("sujet"))
		{
			// With several matching entries, the last one read sets both fields.
			metaSujet = n.getAttributs ().get ("meta:name");
			if (type.equals(typeFichier.fichier_analyse))
			{
				commandes.analyse_metaSujet = metaSujet;
			}
			metaSujetContent = n.getContenuAvecTousLesContenusDesEnfants ();
		}
		// NbreFeuille becomes the number of table:table nodes found, replacing any header value.
		ArrayList<node> feuilles = nod.retourneAllEnfants ("table:table");
		NbreFeuille = feuilles.size ();
		if (type.equals(typeFichier.fichier_analyse))
		{
			commandes.analysis_nbr_feuilles = NbreFeuille;
		}
		for (int i = 0; i < feuilles.size (); i++)
		{
			// Sheets are built before the workbook names are read, so each starts with its own
			// names only.
			Feuilles.put (i, new feuille (feuilles.get (i), nod, indexStudent));
		}



		// Only named-expression blocks directly under office:spreadsheet are workbook-wide.
		// Sheet-level blocks are read by the feuille constructor. A student's sheets then get the
		// workbook-wide names as the subject's sheets do, a sheet-level name of the same key winning.
		ArrayList<node> nommage = nod.retourneAllEnfants("table:named-expressions");
		if (nommage.size() > 0)
		{
			for (int i=0 ; i< nommage.size(); i++)
			{
				if(nommage.get(i).getParent().getNameNode().equals("office:spreadsheet"))
				{
					for (int j=0; j<nommage.get(i).getEnfants().size(); j++)
					{
						// A workbook name repeated in a later block keeps the later range.
						nommageCellules.put(nommage.get(i).getEnfants().get(j).getAttributs().get("table:name"),
								nommage.get(i).getEnfants().get(j).getAttributs().get("table:cell-range-address"));
					}
					
				}
			}
		}
		// Only student files get the workbook names copied; putIfAbsent keeps a sheet's own range
		// for a shared name.
		if (type.equals(typeFichier.fichier_etudiant))
			for (feuille f : Feuilles.values())
				for (Map.Entry<String, String> j : nommageCellules.entrySet())
					f.getNommageCellulesFeuille().putIfAbsent(j.getKey(), j.getValue());

	}

	/**
	 * Empty workbook with default fields and no sheets.
	 */
	public Classeur2()
	{
	}
    
    
    
    /**
     * Transforme un classeur en Node
     * @param type type du fichier produit (analyse ou autre)
     * @return la racine de l'arbre de noeuds construit
     * @throws IOException 
     */
    public node convertClasseurToNode(ecritureFileXML.typeFichier type)throws IOException{
        // The whole description is built as one string and parsed into nodes at the end.
        StringBuilder fichier = new StringBuilder();
        fichier.append("<classeur ");
        // Analysis branch: the values are read from global state, so two classeurs converted in a
        // row get the same header. Each value goes through echappeAttribut, as below.
        if(type.equals(ecritureFileXML.typeFichier.fichier_analyse)){
            fichier.append("titre=\""+echappeAttribut(commandes.analyse_titre)+"\" ");
            fichier.append("progression=\""+echappeAttribut(commandes.analyse_progression)+"\" ");
            fichier.append("bareme=\""+echappeAttribut(commandes.analyse_bareme)+"\" ");
            fichier.append("metaSujet=\""+echappeAttribut(commandes.analyse_metaSujet)+"\" ");
            fichier.append("creationDate=\""+echappeAttribut(commandes.analyse_creationDate)+"\" ");
            fichier.append("controleDateCreation=\""+echappeAttribut(commandes.analyse_controleDateCreation)+"\" ");
            fichier.append("Initial_Creator=\""+echappeAttribut(commandes.analyse_Initial_Creator)+"\" ");
            fichier.append("controle_Initial_Creator=\""+echappeAttribut(commandes.analyse_controle_Initial_Creator)+"\" ");
            fichier.append("auteur=\""+echappeAttribut(commandes.analyse_auteur)+"\" ");
            fichier.append("version=\""+echappeAttribut(commandes.version)+"\" ");
            fichier.append("presenceMetaSujet=\""+echappeAttribut(commandes.analyse_presenceMetaSujet)+"\" ");
            fichier.append("dateModification=\""+echappeAttribut(commandes.analyse_date)+"\" ");
            fichier.append("NbreFeuille=\""+echappeAttribut(commandes.analysis_nbr_feuilles)+"\" ");
            fichier.append("baremeABC=\""+echappeAttribut(commandes.analyse_baremeABC)+"\" ");
            fichier.append("historiquePresent=\""+echappeAttribut(commandes.analyse_historiquePresent)+"\" ");
            fichier.append("filename=\""+echappeAttribut(commandes.analysis_filename)+"\" ");
            fichier.append("producteur=\""+echappeAttribut(commandes.analysis_producteur)+"\" ");
            fichier.append("hash=\""+echappeAttribut(commandes.hash)+ "\" ");
        }else{
            // Other types take the values from this instance's fields.
            fichier.append("metaSujet=\""+echappeAttribut(this.getMetaSujet())+ "\" "); 
            fichier.append("creationDate=\""+echappeAttribut(this.getDateCreation())+ "\" ");//date de création du classeur
            fichier.append("dateModification=\""+echappeAttribut(this.getDateModification())+ "\" ");//date de la modification du classeur
            // Written from NbreFeuille, which differs from the number of sheets if setNbreFeuille
            // changed it.
            fichier.append("NbreFeuille=\""+echappeAttribut(this.getNbreFeuille())+ "\" ");//nombre de feuilles du classeur
            fichier.append("Initial_Creator=\""+echappeAttribut(this.getInitial_Creator())+"\" ");
            fichier.append("producteur=\""+echappeAttribut(this.getProducteur())+"\" ");
        }
        // metaSujetContent is written from this instance for every type.
        fichier.append("metaSujetContent=\""+echappeAttribut(metaSujetContent)+ "\" ");
        if(type.equals(ecritureFileXML.typeFichier.fichier_analyse)){
            // The analysis header ends with the static analyse value, then fixed values for the
            // limits and verification, so reloading it with Classeur2(node) sets nbmodification to
            // 1000, nbcopier to 100 and verification to true for all workbooks.
            fichier.append("analyse=\"");
            fichier.append(analyse);
            fichier.append("\" nbmodification=\"");
            fichier.append("1000");
            fichier.append("\" nbcopier=\"");
            fichier.append("100");
            fichier.append("\" verification=\"");
            fichier.append("true");
            fichier.append("\">");
            // An empty communication element is added for the saved-form constructor to read.
            fichier.append("<communication link=\"\" linktitle=\"\" title=\"\"></communication>");
        }else{
            // Other types close the start tag without a communication element.
            fichier.append(">");
        }

        //noms de cellules du classeur
         for (Map.Entry<String,String> nomLoop : nommageCellules.entrySet()){
                // Workbook names in key order, each as a nommage element.
                fichier.append("<nommage name=\""+echappeAttribut(nomLoop.getKey())+"\" cells=\""+echappeAttribut(nomLoop.getValue())+"\"/>");
        }
        // Sheets in key order; within each sheet come names, columns, rows and charts, which
        // feuille(node) finds by element name.
        for (Map.Entry<Integer,feuille> loopFeuille : Feuilles.entrySet()){
            //toute les feuilles sont juxtaposées en série
            fichier.append("<feuille nomFeuille=\""+echappeAttribut(loopFeuille.getValue().getNomFeuille())+"\" styleLigne=\""+echappeAttribut(loopFeuille.getValue().getStyleLigne())+"\" evaluer=\""+echappeAttribut(loopFeuille.getValue().getEvaluer())+"\" Poids=\""+echappeAttribut(loopFeuille.getValue().getPoids())+"\">");
            // Every sheet gets an empty communication element, which feuille(node) uses without a
            // null check.
            fichier.append("<communication></communication>");
            // The sheet's names include the workbook names it copied, so a reload puts them back
            // at both levels.
            for (Map.Entry<String,String> loopNomFeuille : loopFeuille.getValue().getNommageCellulesFeuille().entrySet()){
                fichier.append("<nommagecellulesfeuille name=\""+echappeAttribut(loopNomFeuille.getKey())+"\" cells=\""+echappeAttribut(loopNomFeuille.getValue())+"\"/>");
            }
            for (Map.Entry<Integer,feuille.colonne> loopColonnes : loopFeuille.getValue().getColonnes().entrySet()){
                // RefColonne and RefColDansClasseur are written as they are; property keys become
                // attribute names unchanged.
                fichier.append("<colonne RefColonne=\""+loopColonnes.getValue().getRefColonne()+"\" RefColDansClasseur=\""+loopColonnes.getValue().getRefColDansClasseur()+"\"");
                for (Map.Entry<String,String> loopPropCol : loopColonnes.getValue().getPropertiesColumn().entrySet()){
                    fichier.append(" "+loopPropCol.getKey()+"=\""+echappeAttribut(loopPropCol.getValue())+"\"");
                }
                fichier.append("></colonne>");
            }                    
            for (Map.Entry<Integer,feuille.ligne> loopLigne : loopFeuille.getValue().getLignes().entrySet()){
                // styletitre is written as H1 whatever the row held.
                fichier.append("<ligne RefLigne=\""+loopLigne.getValue().getRefLigne()+"\" evaluer=\""+loopLigne.getValue().getEvaluer()+"\" saut=\""+loopLigne.getValue().isSaut()+"\" styletitre=\"H1\">");
                fichier.append("<communication>");
                fichier.append(loopLigne.getValue().getCommunication());
                fichier.append("</communication>");
                // propertiesRow follows communication for every row, as the saved row constructor
                // expects.
                fichier.append("<propertiesRow");
                for (Map.Entry<String,String> loopPropRow : loopLigne.getValue().getPropertiesRow().entrySet()){
                    fichier.append(" "+loopPropRow.getKey()+"=\""+echappeAttribut(loopPropRow.getValue())+"\"");
                }
                fichier.append("></propertiesRow>");
                for (Map.Entry<Integer,feuille.ligne.cellule> loopCellule : loopLigne.getValue().getCellules().entrySet()){                              
                    // saut, styletitre, titre and menu are written as fixed values, not from the
                    // cell.
                    fichier.append("<cellule evaluer=\""+loopCellule.getValue().getEvaluer()+"\" saut=\"false\" styletitre=\"H1\" titre=\"\" menu=\"false\" RefLigne=\""+loopCellule.getValue().getRefLigne()+"\" RefLigDansClasseur=\""+loopCellule.getValue().getRefLigDansClasseur()+"\""
                            +" RefColonne=\""+loopCellule.getValue().getRefColonne()+"\" RefColDansClasseur=\""+loopCellule.getValue().getRefColDansClasseur()+"\">");
                    
                    fichier.append("<propertiesCell");
                    // Properties in key order; a null value is written as the text null.
                    for (Map.Entry<String,String> loopPropCell : loopCellule.getValue().getPropertiesCell().entrySet()){
                        fichier.append(" "+loopPropCell.getKey()+"=\""+echappeAttribut(loopPropCell.getValue())+"\"");
                    }
                    fichier.append("></propertiesCell>");
                    // Validation flags first, then its saved keys.
                    fichier.append("<validation evaluer=\""+loopCellule.getValue().getVal().isEvaluer()+"\" saut=\""+loopCellule.getValue().getVal().isSaut()+"\" empty=\""+loopCellule.getValue().getVal().isEmpty()+"\" styletitre=\"H1\"");
                    for (Map.Entry<String,String> loopPropVal : loopCellule.getValue().getVal().getPropertiesValidation().entrySet()){
                        fichier.append(" "+loopPropVal.getKey()+"=\""+echappeAttribut(loopPropVal.getValue())+"\"");
                    }
                    fichier.append("></validation>");
                    // A chart held by a cell is nested inside the cell element.
                    if(loopCellule.getValue().getGraph()!=null){
                        ecritureGraphique(fichier,loopCellule.getValue().getGraph(),"");
                    }
                    fichier.append("</cellule>");
                }                                    
                fichier.append("</ligne>");
            }
            // Sheet charts follow the rows.
            for (Map.Entry<Integer,feuille.graphic> loopGraph : loopFeuille.getValue().getGraphics().entrySet()){
                ecritureGraphique(fichier,loopGraph.getValue(),"");
            }
            fichier.append("</feuille>");
        }
        fichier.append("</classeur>");    
        // The text is parsed, and the root is taken from the static getNodeRoot right after.
        new transformeXMLtoNode(fichier.toString(),false,null);
        return transformeXMLtoNode.getNodeRoot();
    }
    
    
    
    // Ajoute la description XML d'un graphique au texte en construction
    private void ecritureGraphique(StringBuilder fichier,feuille.graphic obj,String espace)throws IOException{
        // espace is prefixed to the opening tag and each part element; TitreGraphique is written
        // from the chart title, which graphic(node) reads back into TitreAfficherFeedBack.
        fichier.append(espace+"<graphic "+"nomObjet=\""+echappeAttribut(obj.getNomObjet())+"\" type=\""+echappeAttribut(obj.getType())+"\" TitreGraphique=\""+echappeAttribut(obj.getTitreGraphique())+"\" evaluer=\""+echappeAttribut(obj.getEvaluer())+"\">");
        // The communication element is written empty.
        fichier.append("<communication>");
        fichier.append("</communication>");
                            
        // Ten part elements follow in a fixed order, each holding its map's entries as attributes
        // in key order.
        fichier.append(espace+"<propertiesGraphic");
        for (Map.Entry<String,String> loopProp : obj.getPropertiesGraphic().entrySet()){
            fichier.append(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }                            
        fichier.append("></propertiesGraphic>");
        fichier.append(espace+"<titre");
        for (Map.Entry<String,String> loopProp : obj.getTitre().entrySet()){
            fichier.append(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.append("></titre>");
        fichier.append(espace+"<soustitre");
        for (Map.Entry<String,String> loopProp : obj.getSoustitre().entrySet()){
            fichier.append(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.append("></soustitre>");
                            
        fichier.append(espace+"<airegraphic");
        for (Map.Entry<String,String> loopProp : obj.getAiregraphic().entrySet()){
            fichier.append(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.append("></airegraphic>");
                        
                        
        fichier.append(espace+"<axeXprincipal");
        for (Map.Entry<String,String> loopProp : obj.getAxeXprincipal().entrySet()){
            fichier.append(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.append("></axeXprincipal>");
                            
        fichier.append(espace+"<axeYprincipal");
        for (Map.Entry<String,String> loopProp : obj.getAxeYprincipal().entrySet()){
            fichier.append(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.append("></axeYprincipal>");
                            
        fichier.append(espace+"<axeXsecondaire");
        for (Map.Entry<String,String> loopProp : obj.getAxeXsecondaire().entrySet()){
            fichier.append(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.append("></axeXsecondaire>");
                            
        fichier.append(espace+"<axeYsecondaire");
        for (Map.Entry<String,String> loopProp : obj.getAxeYsecondaire().entrySet()){
            fichier.append(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.append("></axeYsecondaire>");
        fichier.append(espace+"<legend");
        for (Map.Entry<String,String> loopProp : obj.getLegend().entrySet()){
            fichier.append(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.append("></legend>");
        fichier.append(espace+"<series");
        for (Map.Entry<String,String> loopProp : obj.getSeries().entrySet()){
            fichier.append(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.append("></series>");
        fichier.append(espace+"</graphic>");
    }
    
    
    
    // Écrit la description XML d'un graphique dans le fichier, avec indentation
    private void ecritureGraphique(BufferedWriter fichier,feuille.graphic obj,String espace)throws IOException{
        // Same element layout as the StringBuilder form, but lines end with a carriage return from
        // \r plus a BufferedWriter.newLine, and are indented with tabs after espace; the
        // communication line is written without espace.
        fichier.write(espace+"\t<graphic "+"nomObjet=\""+echappeAttribut(obj.getNomObjet())+"\" type=\""+echappeAttribut(obj.getType())+"\" TitreGraphique=\""+echappeAttribut(obj.getTitreGraphique())+"\" evaluer=\""+echappeAttribut(obj.getEvaluer())+"\">\r");
        fichier.newLine();
        fichier.write("\t\t<communication></communication>");
        fichier.newLine();
        // Two newLine calls leave a blank line after communication.
        fichier.newLine();
                            
        fichier.write(espace+"\t\t<propertiesGraphic");
        for (Map.Entry<String,String> loopProp : obj.getPropertiesGraphic().entrySet()){
            fichier.write(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }                            
        fichier.write("></propertiesGraphic>\r");
        fichier.newLine();
        fichier.write(espace+"\t\t<titre");
        for (Map.Entry<String,String> loopProp : obj.getTitre().entrySet()){
            fichier.write(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.write("></titre>\r");
        fichier.newLine();                            
        fichier.write(espace+"\t\t<soustitre");
        for (Map.Entry<String,String> loopProp : obj.getSoustitre().entrySet()){
            fichier.write(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.write("></soustitre>\r");
        fichier.newLine();
                            
        fichier.write(espace+"\t\t<airegraphic");
        for (Map.Entry<String,String> loopProp : obj.getAiregraphic().entrySet()){
            fichier.write(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.write("></airegraphic>\r");
        fichier.newLine();
                        
                        
        fichier.write(espace+"\t\t<axeXprincipal");
        for (Map.Entry<String,String> loopProp : obj.getAxeXprincipal().entrySet()){
            fichier.write(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.write("></axeXprincipal>\r");
        fichier.newLine();
                            
        fichier.write(espace+"\t\t<axeYprincipal");
        for (Map.Entry<String,String> loopProp : obj.getAxeYprincipal().entrySet()){
            fichier.write(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.write("></axeYprincipal>\r");
        fichier.newLine();
                            
        fichier.write(espace+"\t\t<axeXsecondaire");
        for (Map.Entry<String,String> loopProp : obj.getAxeXsecondaire().entrySet()){
            fichier.write(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.write("></axeXsecondaire>\r");
        fichier.newLine();
                            
        fichier.write(espace+"\t\t<axeYsecondaire");
        for (Map.Entry<String,String> loopProp : obj.getAxeYsecondaire().entrySet()){
            fichier.write(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.write("></axeYsecondaire>\r");
        fichier.newLine();
        fichier.write(espace+"\t\t<legend");
        for (Map.Entry<String,String> loopProp : obj.getLegend().entrySet()){
            fichier.write(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.write("></legend>\r");
        fichier.newLine();
        fichier.write(espace+"\t\t<series");
        for (Map.Entry<String,String> loopProp : obj.getSeries().entrySet()){
            fichier.write(" "+loopProp.getKey()+"=\""+echappeAttribut(loopProp.getValue())+"\"");
        }
        fichier.write("></series>\r");
        // The closing tag ends with \r and no newLine call.
        fichier.write(espace+"\t</graphic>\r");
    }
    
    
    
    // Prépare une valeur pour l'écrire dans un attribut XML
    private static String echappeAttribut(Object valeur){
        // String.valueOf turns null into the text null and writes numbers and booleans as their
        // usual text.
        String texte = String.valueOf(valeur);
        StringBuilder resultat = new StringBuilder(texte.length());
        // A single pass over the characters, so an inserted entity is never escaped again. For
        // example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
        for (char c : texte.toCharArray()){
            switch(c){
                case '&': resultat.append("&amp;"); break;
                case '<': resultat.append("&lt;"); break;
                case '>': resultat.append("&gt;"); break;
                case '"': resultat.append("&quot;"); break;
                case '\'': resultat.append("&apos;"); break;
                default: resultat.append(c);
            }
        }
        return resultat.toString();
    }
    

	/**
	 * Static value shared by all workbooks.
	 */
	public static String getAnalyse()
	{
		return analyse;
	}

	/**
	 * Same object as the public Histo field.
	 */
	public historique getHisto()
	{
		return Histo;
	}

	public int getNbreFeuille()
	{
		return NbreFeuille;
	}

	public void setNbreFeuille(int nbreFeuille)
	{
		NbreFeuille = nbreFeuille;
	}

	public String getMetaSujet()
	{
		return metaSujet;
	}

	public void setMetaSujet(String metaSujet)
	{
		this.metaSujet = metaSujet;
	}

	public String getDateModification()
	{
		return dateModification;
	}

	public void setDateModification(String dateModification)
	{
		this.dateModification = dateModification;
	}

	public String getProducteur()
	{
		return producteur;
	}

	public void setProducteur(String producteur)
	{
		this.producteur = producteur;
	}

	public String getDateCreation()
	{
		return dateCreation;
	}

	public void setDateCreation(String dateCreation)
	{
		this.dateCreation = dateCreation;
	}

	public String getInitial_Creator()
	{
		return Initial_Creator;
	}

	public void setInitial_Creator(String initial_Creator)
	{
		Initial_Creator = initial_Creator;
	}

	public String getAuteur()
	{
		return auteur;
	}

	public void setAuteur(String auteur)
	{
		this.auteur = auteur;
	}

	public String getMetaSujetContent()
	{
		return metaSujetContent;
	}

	public void setMetaSujetContent(String metaSujetContent)
	{
		this.metaSujetContent = metaSujetContent;
	}

	public TreeMap<Integer, feuille> getFeuilles()
	{
		return Feuilles;
	}

	/**
	 * Static limit shared by all workbooks.
	 */
	public static int getNbmodification()
	{
		return nbmodification;
	}

	/**
	 * Changes the limit for every workbook.
	 */
	public static void setNbmodification(int nbmodification)
	{
		Classeur2.nbmodification = nbmodification;
	}

	public static int getNbcopier()
	{
		return nbcopier;
	}

	public static void setNbcopier(int nbcopier)
	{
		Classeur2.nbcopier = nbcopier;
	}

	/**
	 * Reads the static flag.
	 */
	public boolean isVerification()
	{
		return verification;
	}

	/**
	 * Writes the static field, so the change applies to every workbook.
	 */
	public void setVerification(boolean verification)
	{
		Classeur2.verification = verification;
	}

	public String getCommunication()
	{
		return communication;
	}

	public String getLink()
	{
		return link;
	}

	public String getLinktitle()
	{
		return linktitle;
	}

	public String getTitle()
	{
		return title;
	}

	public String getLink2()
	{
		return link2;
	}

	public String getLinktitle2()
	{
		return linktitle2;
	}
	/**
	 * Live map of workbook-wide names.
	 */
	public TreeMap<String, String> getNommageCellules()
	{
		return nommageCellules;
	}

	/**
	 * Returns the first sheet in key order whose name matches, ignoring case, or null.
	 */
	public feuille retourneFeuilleByName(String nameFeuille)
	{
		// Uses get(i) for i below size(), relying on sheets being keyed 0 to n-1, as both
		// constructors store them.
		for (int i=0;i<Feuilles.size();i++)
			if (Feuilles.get(i).getNomFeuille().equalsIgnoreCase(nameFeuille))
				return Feuilles.get(i);
		return null;
	}
}
