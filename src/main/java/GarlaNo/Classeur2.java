package GarlaNo;

import calc.commandes;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import xml.ecritureFileXML.typeFichier;
import xml.node;

/*
 * Reads a workbook's metadata, sheets and named cell ranges from an XML node
 * tree, and holds nested helper classes for change history and modifications.
 */
public class Classeur2
{
	private int NbreFeuille = 0; // représente le nombre de feuilles
	private String Initial_Creator = "";
	private String auteur = "";
	private String dateCreation = "";
	private String dateModification = "";
	private String producteur = "";
	private TreeMap<Integer, feuille> Feuilles = new TreeMap<Integer, feuille>();
	private String metaSujet = "", metaSujetContent = "";
	/**
	 * Thresholds shared by all workbooks. Only a count strictly above them sets TropModifications
	 * or TropCopier.
	 */
	private static int nbmodification = 2000;
	private static int nbcopier = 100;
	private static boolean verification = true; // booleen qui détermine si c'est une vérification ou pas 
	private static String analyse = "dossier"; // analyse de dossier ou de fichier
	public historique Histo = new historique(); // représente l'historique des changements
	private String communication = "";
	private String link = "";
	private String link2 = "";
	private String linktitle = "";
	private String linktitle2 = "";
	private String title = "";
	private TreeMap<String, String> nommageCellules = new TreeMap<String, String>();
	public modification Modif = new modification();


	/**
	 * Watched modifications: for each id, the cell refs it covers, plus one message per cell ref.
	 */
	public class modification
	{
		TreeMap<String, String> modif = new TreeMap<String, String>();
		TreeMap<String, String> message = new TreeMap<String, String>();

		public void addModification(node N)
		{
			String Id = "";
			String value = "";
			Id = N.getAttributs().get("id");
			String ref = "";
			for (int j = 0; j < N.getEnfants().size(); j++)
			{
				// This ref format must stay the same as the one built in addhistorique, apart from
				// the leading space, because getCopierCollerInterdit matches the two by substring.
				ref = " tab" + N.getEnfants().get(j).getAttributs().get("table:table") + "Col"
						+ N.getEnfants().get(j).getAttributs().get("table:column") + "Lig"
						+ N.getEnfants().get(j).getAttributs().get("table:row") + "-";
				value += ref;
				// Keyed by cell ref, so a cell listed in two modifications keeps only the last
				// message.
				message.put(ref, N.getEnfants().get(j).getAttributs().get("message"));
			}
			// A repeated id replaces the earlier list of refs.
			modif.put(Id, value);
		}

		public TreeMap<String, String> getModif()
		{
			return modif;
		}

		public void setModif(TreeMap<String, String> modif)
		{
			this.modif = modif;
		}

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
	 * Change history of one workbook, with the copy-paste and volume checks built from it.
	 */
	public class historique
	{
		boolean empty = true; //représente si la liste des modifications est vide
		private TreeMap<Long, String> dateModificationId = new TreeMap<Long, String>();
		private HashMap<String, node> IdModifications = new HashMap<String, node>();
		ArrayList<String> ListeIdSimultane = new ArrayList<String>();
		ArrayList<String> ListeRefSimultane = new ArrayList<String>();
		int NombreCopierColler = 0;
		boolean Triche = false;
		boolean TropModifications = false;
		boolean TropCopier = false;
		String Resultat = "";

		/**
		 * Records change-tracking entries by id and by timestamp, then sets the volume and
		 * copy-paste flags. The thresholds are read at call time, so setNbmodification and
		 * setNbcopier must come first.
		 */
		public void addhistorique(ArrayList<node> hist, Integer indexStudent) // méthod pour ajouter l'historique
		{
			LocalDateTime datetime1 = LocalDateTime.of(2017, 1, 14, 10, 34);
			ZonedDateTime zonedDateTime = null;
			long L1 = 0L;
			if (hist.size() > 0)
			{
				// Never set back to true, even when a later call passes an empty list.
				empty = false;
			}
			for (int i = 0; i < hist.size(); i++)
			{
				String id, previousadress, dat, tab, col, lig, idprevious, previousvalue, previousformula, aut, ref;
				id = hist.get(i).getAttributs().get("table:id");
				col = hist.get(i).retourneFirstEnfant("table:cell-address").getAttributs().get("table:column");
				lig = hist.get(i).retourneFirstEnfant("table:cell-address").getAttributs().get("table:row");
				tab = hist.get(i).retourneFirstEnfant("table:cell-address").getAttributs().get("table:table");
				aut = hist.get(i).retourneFirstEnfant("dc:creator").getContenu().get(0);
				dat = hist.get(i).retourneFirstEnfant("dc:date").getContenu().get(0);
				ref = "tab" + tab + "Col" + col + "Lig" + lig + "-";
				node c, d;
				c = hist.get(i).retourneFirstEnfant("table:previous");
				idprevious = c.getAttributs().get("table:id");
				d = hist.get(i).retourneFirstEnfant("table:change-track-table-cell");
				previousvalue = d.getAttributs().get("office:value");
				previousformula = d.getAttributs().get("table:formula");
				previousadress = d.getAttributs().get("table:cell-address");
				L1 = 0;

				if (dat != null && id != null)
				{
					// dat must be an ISO local date-time without offset, or parse throws. It is
					// read in the system default zone, so the absolute millis depend on the host,
					// while gaps between entries do not, except across a daylight-saving change.
					datetime1 = LocalDateTime.parse(dat);
					zonedDateTime = ZonedDateTime.of(datetime1, ZoneId.systemDefault());
					L1 = zonedDateTime.toInstant().toEpochMilli();
					// An entry at exactly the epoch stays out of the date map, as does any entry
					// lacking a date or an id.
					if (L1 != 0)
					{
						if (dateModificationId.get(L1) != null)
						{
							// Ids sharing a millisecond are joined with spaces, newest first: ct2
							// then ct5 at the same instant gives "ct5 ct2". An id that contains a
							// space is therefore split apart later.
							dateModificationId.put(L1, id + " " + dateModificationId.get(L1));
						}
						else
						{
							dateModificationId.put(L1, id);
						}

					}
				}
				node e = new node();
				e.getAttributs().put("Id", id);
				e.getAttributs().put("ref", ref);
				e.getAttributs().put("aut", aut);
				e.getAttributs().put("dat", dat);
				e.getAttributs().put("datlong", String.valueOf(L1));
				if (idprevious != null)
				{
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

				// A repeated id replaces the earlier node here, while both ids stay in the date
				// map.
				IdModifications.put(id, e);
			}
			// Compared against the running total of all calls, and only when strictly above
			// nbmodification.
			if (IdModifications.size() > nbmodification)
				TropModifications = true;
			// Each call rescans the whole date map and appends its groups to ListeIdSimultane and
			// ListeRefSimultane, which nothing here clears.
			NombreCopierColler = getNombreDeCopierColler();

		}

		public int getNombretotaldeModification()
		{
			return IdModifications.size();
		}

		/**
		 * Groups history entries by time. Walking the timestamps in ascending order, an entry
		 * joins the current group while its key is at most 10 ms after the previous key. So 1000,
		 * 1008 and 1016 form one group although its ends are 16 ms apart. A group counts as one
		 * copy-paste only when it holds more than one id.
		 */
		private int getNombreDeCopierColler() // permet de compter le nombre de copiercoller s'ils existent
		{
			int compteur = 0;
			long L = 0L;
			String newListe = "";
			String ref = "";
			for (Map.Entry<Long, String> j : dateModificationId.entrySet())
			{
				// On regarde si 2 modifications sont à moins de 10 ms d'écart donc simultanées
				if (j.getKey() > L + 10)
				{
					// Two ids stored under the same millisecond already make a group of two on
					// their own.
					if (newListe.split(" ").length > 1 && !newListe.isEmpty())
					{
						compteur++;
						ListeIdSimultane.add(newListe);
						ListeRefSimultane.add(ref);
					}
					newListe = "";
					ref = "";
				}
				L = j.getKey();
				if (newListe.isEmpty())
					newListe = j.getValue();
				else
					newListe = newListe + " " + j.getValue();
				String[] ListId = j.getValue().split(" ");
				// on ajoute les références pas encore présentes
				for (int i = 0; i < ListId.length; i++)
				{
					String ref1 = IdModifications.get(ListId[i]).getAttributs().get("ref");
					// Refs end with "-", so tab1Col1Lig1- is not found inside tab1Col1Lig12-. Each
					// cell is added once per group.
					if (!ref.contains(ref1))
					{
						ref += ref1;
					}
				}

			}
			if (compteur > nbcopier)
				TropCopier = true;

			return compteur;
		}

		/**
		 * Reports the ids of watched modifications whose cells appear in any simultaneous group.
		 * Resultat and Triche are kept across calls, so a later call only adds ids and never
		 * clears the flag.
		 */
		public String getCopierCollerInterdit(Classeur2 S) // On regarde si les modifications simultanées n'ont pas modifié les cellules surveillées
		{
			for (int i = 0; i < ListeRefSimultane.size(); i++)
			{
				String a = ListeRefSimultane.get(i);
				for (Map.Entry<String, String> j : S.Modif.getModif().entrySet())
				{
					String[] ListeRef = j.getValue().split(" ");
					for (int k = 0; k < ListeRef.length; k++)
					{
						// Modification refs begin with a space, so splitting yields an empty first
						// element. Skipping it keeps "" from matching every group.
						if (!ListeRef[k].isEmpty() && a.contains(ListeRef[k]) && !Resultat.contains(j.getKey()))
						{
							Resultat += j.getKey() + " ";
						}
					}

				}
			}
			if (!Resultat.isEmpty())
				Triche = true;
			return Resultat;
		}

		public boolean isEmpty()
		{
			return empty;
		}

		public TreeMap<Long, String> getDateModificationId()
		{
			return dateModificationId;
		}

		public HashMap<String, node> getIdModifications()
		{
			return IdModifications;
		}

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

	/**
	 * One sheet, built either from a saved description or from the spreadsheet XML.
	 */
	public class feuille
	{

		private String nomFeuille;
		private String Poids = "1";
		private String styleLigne;
		private String evaluer = "false";
		private String communication = "";
		private String link = "";
		private String linktitle = "";
		private TreeMap<Integer, colonne> colonnes = new TreeMap<Integer, colonne>();
		private TreeMap<Integer, ligne> lignes = new TreeMap<Integer, ligne>();
		private TreeMap<Integer, graphic> graphics = new TreeMap<Integer, graphic>();
		private TreeMap<String, String> nommageCellulesFeuille = new TreeMap<String, String>();

		public feuille(node fe)
		{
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
			node comm = fe.retourneFirstEnfant("communication");
			if (!comm.isVide())
				communication = comm.getContenu().get(0);
			// Workbook-level names are copied first, so a sheet-level name with the same key
			// overrides them.
			for (Map.Entry<String, String> j : nommageCellules.entrySet())
			{
				nommageCellulesFeuille.put(j.getKey(), j.getValue());
			}
			ArrayList<node> noms = fe.retourneAllEnfants("nommagecellulesfeuille");
			for (int i = 0; i < noms.size(); i++)
			{
				nommageCellulesFeuille.put(noms.get(i).getAttributs().get("name"),
						noms.get(i).getAttributs().get("cells"));
			}

			ArrayList<node> nods = fe.retourneAllEnfants("colonne");
			for (int i = 0; i < nods.size(); i++)
			{
				// Keys are positions in the node list, not column references.
				colonnes.put(i, new colonne(nods.get(i), nods.get(i).getAttributs().get("RefColonne")));
			}
			nods.clear();
			nods = fe.retourneAllEnfants("ligne");
			for (int i = 0; i < nods.size(); i++)
			{
				lignes.put(i, new ligne(nods.get(i), nods.get(i).getAttributs().get("RefLigne")));
			}
			nods = fe.retourneAllEnfants("graphic");

			for (int i = 0; i < nods.size(); i++)
			{

				graphics.put(i, new graphic(nods.get(i)));

			}

		}

		/**
		 * Builds a sheet from spreadsheet XML. Columns and rows are numbered from 1, with repeated
		 * nodes taking up several numbers.
		 */
		public feuille(node fe, node nod, Integer indexStudent) throws IOException
		{
			fe.getAttributs().put("poids", "1");
			fe.getAttributs().put("evaluer", "false");

			ArrayList<node> nommage = fe.retourneAllEnfants("table:named-expressions");
			if (nommage.size() > 0)
			{
				nommage = nommage.get(0).getEnfants();
				for (int i = 0; i < nommage.size(); i++)
				{
					nommageCellulesFeuille.put(nommage.get(i).getAttributs().get("table:name"),
							(nommage.get(i).getAttributs().get("table:cell-range-address")));
				}
			}

			if (fe.getAttributs().get("table:name") != null)
			{
				nomFeuille = fe.getAttributs().get("table:name");
				System.out.println("Nom de la feuille = " + nomFeuille);
			}

			if (fe.getAttributs().get("table:style-name") != null)
				styleLigne = fe.getAttributs().get("table:style-name");

			ArrayList<node> nods = fe.retourneAllEnfants("table:table-column");
			System.out.println("Nbre de colonne = " + nods.size());
			int numRepeated = 0;
			for (int i = 0; i < nods.size(); i++)
			{
				// The column number adds the extra copies declared by the previous node. If node 0
				// repeats 3 times, node 1 becomes column 1 + 1 + 2 = 4.
				if (i > 0 && nods.get(i - 1).getAttributs().get("table:number-columns-repeated") != null)
				{
					numRepeated += Integer
							.valueOf(nods.get(i - 1).getAttributs().get("table:number-columns-repeated")) - 1;
				}
				colonnes.put(i, new colonne(nods.get(i), String.valueOf(i + 1 + numRepeated), nod));
			}
			nods = fe.retourneAllEnfants("table:table-row");
			System.out.println("Nbre de ligne = " + nods.size());
			int nombreRepetitionLigne = 0;
			for (int i = 0; i < nods.size(); i++)
			{
				// Uses the Repetition of the ligne built on the previous pass, so rows must be put
				// in order. If row node 0 repeats 5 times, node 1 becomes row 6. A non-numeric
				// value throws NumberFormatException.
				if (i > 0 && lignes.get(i - 1).getPropertiesRow().get("Repetition") != null
						&& lignes.get(i - 1).getPropertiesRow().get("Repetition") != null)
				{
					nombreRepetitionLigne += Integer.valueOf(lignes.get(i - 1).getPropertiesRow().get("Repetition"))
							- 1;
				}
				lignes.put(i, new ligne(nods.get(i), String.valueOf(i + 1 + nombreRepetitionLigne), nod, indexStudent));

			}

			node LesGraphics = fe.retourneFirstEnfant("table:shapes");
			if (LesGraphics != null)
			{
				ArrayList<node> A = LesGraphics.retourneAllEnfants("draw:frame");

				System.out.println("Nbr de graphique = " + A.size());
				for (int i = 0; i < A.size(); i++)
				{

					graphics.put(i, new graphic(A.get(i), nod, indexStudent));

				}
			}
			else
				System.out.println("Il n'y a pas de graphique");

		}

		public String getPoids()
		{
			return Poids;
		}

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

		public TreeMap<Integer, ligne> getLignes()
		{
			return lignes;
		}
	}

	public Classeur2(node nod, Integer indexStudent, typeFichier type)
			throws CloneNotSupportedException, IOException
	{
		// Copies analysis settings into static commandes fields, shared by every later reader. An
		// attribute that is absent leaves the previous value in place.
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

		// For an analysis file, meta values overwrite commandes fields set just above from
		// attributes, such as analyse_date and analyse_auteur.
		node nMeta = nod.retourneFirstEnfant ("office:meta");
		if (nMeta != null)
		{
			node n = nMeta.retourneFirstEnfant ("meta:creation-date");
			if (n!=null)
			{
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
		node n = nod.retourneFirstEnfant ("meta:user-defined");
		// Only a user-defined entry named sujet, in any case, is taken. metaSujet keeps that name
		// and the text goes to metaSujetContent.
		if (n!=null && n.getAttributs ().get ("meta:name").equalsIgnoreCase ("sujet"))
		{
			metaSujet = n.getAttributs ().get ("meta:name");
			if (type.equals(typeFichier.fichier_analyse))
			{
				commandes.analyse_metaSujet = metaSujet;
			}
			metaSujetContent = n.getContenuAvecTousLesContenusDesEnfants ();
		}
		ArrayList<node> feuilles = nod.retourneAllEnfants ("table:table");
		NbreFeuille = feuilles.size ();
		if (type.equals(typeFichier.fichier_analyse))
		{
			commandes.analysis_nbr_feuilles = NbreFeuille;
		}
		for (int i = 0; i < feuilles.size (); i++)
		{
			Feuilles.put (i, new feuille (feuilles.get (i), nod, indexStudent));
		}



		// Only named-expression blocks directly under office:spreadsheet are workbook-wide.
		// Sheet-level blocks are read by the feuille constructor. This runs after the sheets are
		// built.
		ArrayList<node> nommage = nod.retourneAllEnfants("table:named-expressions");
		if (nommage.size() > 0)
		{
			for (int i=0 ; i< nommage.size(); i++)
			{
				if(nommage.get(i).getParent().getNameNode().equals("office:spreadsheet"))
				{
					for (int j=0; j<nommage.get(i).getEnfants().size(); j++)
					{
						nommageCellules.put(nommage.get(i).getEnfants().get(j).getAttributs().get("table:name"),
								nommage.get(i).getEnfants().get(j).getAttributs().get("table:cell-range-address"));
					}
					
				}
			}
		}

	}

	public Classeur2()
	{
	}

	public static String getAnalyse()
	{
		return analyse;
	}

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

	public static int getNbmodification()
	{
		return nbmodification;
	}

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

	public boolean isVerification()
	{
		return verification;
	}

	/**
	 * Writes the static field, so the value changes for every instance.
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
	public TreeMap<String, String> getNommageCellules()
	{
		return nommageCellules;
	}

	/**
	 * Case-insensitive, first match in sheet order, null when no sheet matches. Relies on keys
	 * running from 0 to size-1, as the constructor builds them.
	 */
	public feuille retourneFeuilleByName(String nameFeuille)
	{
		for (int i=0;i<Feuilles.size();i++)
			if (Feuilles.get(i).getNomFeuille().equalsIgnoreCase(nameFeuille))
				return Feuilles.get(i);
		return null;
	}
}
