package GarlaNo;

import calc.commandes;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.TreeMap;

import outils.outils_2;

import xml.LecturesDossiers;
import xml.node;
import xml.transformeXLMtoNode;

public class Classeur2 {
	
	private String communication="";
	/////////////////////////////////////////////////////////
	//                Classe interne feuille
	/////////////////////////////////////////////////////////

	public class feuille{
		/**
		 * evaluer is kept as text, not a boolean. It stays "false" unless the node supplies an
		 * evaluer attribute.
		 */
		private String evaluer = "false";
		private String communication="";
		
				/**
				 * One chart of a sheet, with its properties grouped into maps by the part of the
				 * chart they describe. Keys are present only for attributes that were found.
				 */
				public class graphic{
					private String evaluer = "false";
					private String nomObjet = "";
					private String TitreGraphique = "";
					private String TitreNettoyer = "";
					private String TitreAfficherFeedBack = "";
					private String type = "";
					private String communication="";
					
					//Propriétées liées au graphique
					private TreeMap<String, String> propertiesGraphic = new TreeMap<String, String>(); 
					
					//Propriétées liées au titre et sous-titre
					private TreeMap<String, String> titre = new TreeMap<String, String>();
					private TreeMap<String, String> soustitre = new TreeMap<String, String>();
					
					//Propriétées liées à l'aire du graphique
					private TreeMap<String, String> airegraphic = new TreeMap<String, String>();
					
					//Propriétées liées au axes
					private TreeMap<String, String> axeXprincipal = new TreeMap<String, String>();
					private TreeMap<String, String> axeXsecondaire = new TreeMap<String, String>();
					private TreeMap<String, String> axeYprincipal = new TreeMap<String, String>();
					private TreeMap<String, String> axeYsecondaire = new TreeMap<String, String>();
					
					//Propriétées liées à la légende
					private TreeMap<String, String> legend = new TreeMap<String, String>();
					
					//Propriétées liées à la série
					private TreeMap<String, String> series = new TreeMap<String, String>();

					
					/**
					 * Rebuilds a chart from a node whose attribute names already match the map
					 * keys, so each value is copied under the same name. A missing attribute
					 * leaves its key absent rather than storing null or an empty string.
					 */
					public graphic(node nodeGraphic) {
					if(nodeGraphic.getAttributs().get("nomObjet")!=null)nomObjet = (String) nodeGraphic.getAttributs().get("nomObjet");
					if(nodeGraphic.getAttributs().get("type")!=null)type = (String) nodeGraphic.getAttributs().get("type");
					if(nodeGraphic.getAttributs().get("evaluer")!=null)evaluer = (String) nodeGraphic.getAttributs().get("evaluer");
					// The TitreGraphique attribute fills TitreAfficherFeedBack, not the field
					// named TitreGraphique. That field is set only from the titre child below.
					if(nodeGraphic.getAttributs().get("TitreGraphique")!=null)TitreAfficherFeedBack = (String) nodeGraphic.getAttributs().get("TitreGraphique");
					
					// The communication child is optional. When present, only its first content
					// item is kept, and the field stays "" otherwise.
					node child= nodeGraphic.retourneFirstEnfant("communication");
					if(child!=null) {
						communication = (String) child.getContenu().get(0);
					}
								
					//récupérer la liste des propriétés du graphique
					child= nodeGraphic.retourneFirstEnfant("propertiesGraphic");
					if(child.getAttributs().get("Type")!=null)propertiesGraphic.put("Type", (String) child.getAttributs().get("Type"));
					if(child.getAttributs().get("style")!=null)propertiesGraphic.put("style", (String) child.getAttributs().get("style"));
					if(child.getAttributs().get("positionY")!=null)propertiesGraphic.put("positionY", (String) child.getAttributs().get("positionY"));
					if(child.getAttributs().get("positionX")!=null)propertiesGraphic.put("positionX", (String) child.getAttributs().get("positionX"));
					if(child.getAttributs().get("hauteur")!=null)propertiesGraphic.put("hauteur", (String) child.getAttributs().get("hauteur"));
					if(child.getAttributs().get("largeur")!=null)propertiesGraphic.put("largeur", (String) child.getAttributs().get("largeur"));
					if(child.getAttributs().get("texteStyle")!=null)propertiesGraphic.put("texteStyle", (String) child.getAttributs().get("texteStyle"));
					if(child.getAttributs().get("Data")!=null)propertiesGraphic.put("Data", (String) child.getAttributs().get("Data"));
					if(child.getAttributs().get("EpaisseurBordures")!=null)propertiesGraphic.put("EpaisseurBordures", (String) child.getAttributs().get("EpaisseurBordures"));
					if(child.getAttributs().get("TypeBordures")!=null)propertiesGraphic.put("TypeBordures", (String) child.getAttributs().get("TypeBordures"));
					if(child.getAttributs().get("CouleurBordures")!=null)propertiesGraphic.put("CouleurBordures", (String) child.getAttributs().get("CouleurBordures"));
					if(child.getAttributs().get("nom")!=null)propertiesGraphic.put("nom", (String) child.getAttributs().get("nom"));
					if(child.getAttributs().get("titreObjet")!=null)propertiesGraphic.put("titreObjet", (String) child.getAttributs().get("titreObjet"));
					if(child.getAttributs().get("description")!=null)propertiesGraphic.put("description", (String) child.getAttributs().get("description"));
								
					//récupérer la liste des proporiétées attachées au titre du graphique
					child= nodeGraphic.retourneFirstEnfant("titre");
					if(child.getAttributs().get("Style")!=null)titre.put("Style", (String) child.getAttributs().get("Style"));
					if(child.getAttributs().get("Titre")!=null)titre.put("Titre", (String) child.getAttributs().get("Titre"));
					if(child.getAttributs().get("Titre")!=null) {//Titre est présent dans le node titre
						// TreeMap.put returns the value previously stored under the key. The put
						// just above has already stored this same Titre, so TitreGraphique
						// receives the attribute. Removing that earlier put would make this return
						// null and hand null to withoutPoint.
						TitreGraphique=	titre.put("Titre", (String) child.getAttributs().get("Titre"));
						try {
							// If the encoding is rejected, the stack trace is printed and
							// TitreNettoyer keeps its "" default while construction continues.
							TitreNettoyer=outils_2.NetTexte(outils_2.withoutPoint(TitreGraphique),"");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					if(child.getAttributs().get("Police")!=null)titre.put("Police", (String) child.getAttributs().get("Police"));
					if(child.getAttributs().get("PositionAutomatique")!=null)titre.put("PositionAutomatique", (String) child.getAttributs().get("PositionAutomatique"));
					if(child.getAttributs().get("StylePolice")!=null)titre.put("StylePolice", (String) child.getAttributs().get("StylePolice"));
					if(child.getAttributs().get("StylePoliceWeight")!=null)titre.put("StylePoliceWeight", (String) child.getAttributs().get("StylePoliceWeight"));
					if(child.getAttributs().get("TaillePolice")!=null)titre.put("TaillePolice", (String) child.getAttributs().get("TaillePolice"));
					if(child.getAttributs().get("Rotation")!=null)titre.put("Rotation", (String) child.getAttributs().get("Rotation"));
					if(child.getAttributs().get("EpaisseurSouslignement")!=null)titre.put("EpaisseurSouslignement", (String) child.getAttributs().get("EpaisseurSouslignement"));
					if(child.getAttributs().get("StyleSouslignement")!=null)titre.put("StyleSouslignement", (String) child.getAttributs().get("StyleSouslignement"));
					if(child.getAttributs().get("CouleurPolice")!=null)titre.put("CouleurPolice", (String) child.getAttributs().get("CouleurPolice"));
					if(child.getAttributs().get("OmbrePolice")!=null)titre.put("OmbrePolice", (String) child.getAttributs().get("OmbrePolice"));
					

					//récupérer la liste des proporiétées attachées au sous-titre du graphique
					child= nodeGraphic.retourneFirstEnfant("soustitre");
					
					if(child.getAttributs().get("Style")!=null)soustitre.put("Style", (String) child.getAttributs().get("Style"));
					if(child.getAttributs().get("SousTitre")!=null)soustitre.put("SousTitre", (String) child.getAttributs().get("SousTitre"));
					if(child.getAttributs().get("PositionAutomatique")!=null)soustitre.put("PositionAutomatique", (String) child.getAttributs().get("PositionAutomatique"));
					if(child.getAttributs().get("StylePolice")!=null)soustitre.put("StylePolice", (String) child.getAttributs().get("StylePolice"));
					if(child.getAttributs().get("StylePoliceWeight")!=null)soustitre.put("StylePoliceWeight", (String) child.getAttributs().get("StylePoliceWeight"));
					
					if(child.getAttributs().get("TaillePolice")!=null)soustitre.put("TaillePolice", (String) child.getAttributs().get("TaillePolice"));
					if(child.getAttributs().get("Rotation")!=null)soustitre.put("Rotation", (String) child.getAttributs().get("Rotation"));
					if(child.getAttributs().get("SousTitre")!=null)soustitre.put("SousTitre", (String) child.getAttributs().get("SousTitre"));
					if(child.getAttributs().get("EpaisseurSouslignement")!=null)soustitre.put("EpaisseurSouslignement", (String) child.getAttributs().get("EpaisseurSouslignement"));
					if(child.getAttributs().get("StyleSouslignement")!=null)soustitre.put("StyleSouslignement", (String) child.getAttributs().get("StyleSouslignement"));
					if(child.getAttributs().get("CouleurPolice")!=null)soustitre.put("CouleurPolice", (String) child.getAttributs().get("CouleurPolice"));
					if(child.getAttributs().get("OmbrePolice")!=null)soustitre.put("OmbrePolice", (String) child.getAttributs().get("OmbrePolice"));
					
					//récupérer la liste des proporiétées attachées aire d'un graphique
					child= nodeGraphic.retourneFirstEnfant("airegraphic");
					if(child.getAttributs().get("Style")!=null)airegraphic.put("Style", (String) child.getAttributs().get("Style"));
					if(child.getAttributs().get("hauteur")!=null)airegraphic.put("hauteur", (String) child.getAttributs().get("hauteur"));
					if(child.getAttributs().get("largeur")!=null)airegraphic.put("largeur", (String) child.getAttributs().get("largeur"));
					if(child.getAttributs().get("EtiquettesData")!=null)airegraphic.put("EtiquettesData", (String) child.getAttributs().get("EtiquettesData"));
					if(child.getAttributs().get("TableData")!=null)airegraphic.put("TableData", (String) child.getAttributs().get("TableData"));
					
					//récupérer la liste des proporiétées attachées à un axe du graphique
					child= nodeGraphic.retourneFirstEnfant("axeXprincipal");
					// Each axis map is filled by addAxeSujet from the matching first child. The
					// four axes share the same handling.
					addAxeSujet(child, axeXprincipal);
					
					child= nodeGraphic.retourneFirstEnfant("axeXsecondaire");
					addAxeSujet(child, axeXsecondaire);
					
					child= nodeGraphic.retourneFirstEnfant("axeYprincipal");
					addAxeSujet(child, axeYprincipal);
					
					child= nodeGraphic.retourneFirstEnfant("axeYsecondaire");
					addAxeSujet(child, axeYsecondaire);
					
					
					//récupérer la liste des proporiétées attachées à la légende
					child= nodeGraphic.retourneFirstEnfant("legend");
					if(child.getAttributs().get("LegendPosition")!=null)legend.put("LegendPosition", (String) child.getAttributs().get("LegendPosition"));
					if(child.getAttributs().get("Style")!=null)legend.put("Style", (String) child.getAttributs().get("Style"));
					if(child.getAttributs().get("CouleurArrierePlan")!=null)legend.put("CouleurArrierePlan", (String) child.getAttributs().get("CouleurArrierePlan"));
					if(child.getAttributs().get("TypeArrierePlan")!=null)legend.put("TypeArrierePlan", (String) child.getAttributs().get("TypeArrierePlan"));
					if(child.getAttributs().get("CouleurBordure")!=null)legend.put("CouleurBordure", (String) child.getAttributs().get("CouleurBordure"));
					if(child.getAttributs().get("EpaisseurBordure")!=null)legend.put("EpaisseurBordure", (String) child.getAttributs().get("EpaisseurBordure"));
					if(child.getAttributs().get("TaillePolice")!=null)legend.put("TaillePolice", (String) child.getAttributs().get("TaillePolice"));
					if(child.getAttributs().get("StylePolice")!=null)legend.put("StylePolice", (String) child.getAttributs().get("StylePolice"));
					if(child.getAttributs().get("StylePoliceWeight")!=null)legend.put("StylePoliceWeight", (String) child.getAttributs().get("StylePoliceWeight"));
					if(child.getAttributs().get("Police")!=null)legend.put("Police", (String) child.getAttributs().get("Police"));
					

					//récupérer la liste des proporiétées attachées à la série
					child= nodeGraphic.retourneFirstEnfant("series");
					// Only attributes prefixed Serie_1_ and Serie_2_ are copied. Those of any
					// further series are not kept.
					if(child.getAttributs().get("Serie_1_AfficheCategorieEtiquetteDeValeur")!=null)series.put("Serie_1_AfficheCategorieEtiquetteDeValeur", (String) child.getAttributs().get("Serie_1_AfficheCategorieEtiquetteDeValeur"));
					if(child.getAttributs().get("Serie_1_AfficheSymbolEtiquetteDeValeur")!=null)series.put("Serie_1_AfficheSymbolEtiquetteDeValeur", (String) child.getAttributs().get("Serie_1_AfficheSymbolEtiquetteDeValeur"));
					if(child.getAttributs().get("Serie_1_AxeAssocier")!=null)series.put("Serie_1_AxeAssocier", (String) child.getAttributs().get("Serie_1_AxeAssocier"));
					if(child.getAttributs().get("Serie_1_Bordures")!=null)series.put("Serie_1_Bordures", (String) child.getAttributs().get("Serie_1_Bordures"));
					if(child.getAttributs().get("Serie_1_Couleur")!=null)series.put("Serie_1_Couleur", (String) child.getAttributs().get("Serie_1_Couleur"));
					if(child.getAttributs().get("Serie_1_Data")!=null)series.put("Serie_1_Data", (String) child.getAttributs().get("Serie_1_Data"));
					if(child.getAttributs().get("Serie_1_DataLierAlaSource")!=null)series.put("Serie_1_DataLierAlaSource", (String) child.getAttributs().get("Serie_1_DataLierAlaSource"));
					if(child.getAttributs().get("Serie_1_FormatEtiquetteValeurSurGraphique")!=null)series.put("Serie_1_FormatEtiquetteValeurSurGraphique", (String) child.getAttributs().get("Serie_1_FormatEtiquetteValeurSurGraphique"));
					if(child.getAttributs().get("Serie_1_LabelData")!=null)series.put("Serie_1_LabelData", (String) child.getAttributs().get("Serie_1_LabelData"));
					if(child.getAttributs().get("Serie_1_Police")!=null)series.put("Serie_1_Police", (String) child.getAttributs().get("Serie_1_Police"));
					if(child.getAttributs().get("Serie_1_StylePolice")!=null)series.put("Serie_1_StylePolice", (String) child.getAttributs().get("Serie_1_StylePolice"));
					if(child.getAttributs().get("Serie_1_TaillePolice")!=null)series.put("Serie_1_TaillePolice", (String) child.getAttributs().get("Serie_1_TaillePolice"));
					if(child.getAttributs().get("Serie_1_Type")!=null)series.put("Serie_1_Type", (String) child.getAttributs().get("Serie_1_Type"));
					
					if(child.getAttributs().get("Serie_2_AfficheCategorieEtiquetteDeValeur")!=null)series.put("Serie_2_AfficheCategorieEtiquetteDeValeur", (String) child.getAttributs().get("Serie_2_AfficheCategorieEtiquetteDeValeur"));
					if(child.getAttributs().get("Serie_2_AfficheSymbolEtiquetteDeValeur")!=null)series.put("Serie_2_AfficheSymbolEtiquetteDeValeur", (String) child.getAttributs().get("Serie_2_AfficheSymbolEtiquetteDeValeur"));
					if(child.getAttributs().get("Serie_2_AxeAssocier")!=null)series.put("Serie_2_AxeAssocier", (String) child.getAttributs().get("Serie_2_AxeAssocier"));
					if(child.getAttributs().get("Serie_2_Bordures")!=null)series.put("Serie_2_Bordures", (String) child.getAttributs().get("Serie_2_Bordures"));
					if(child.getAttributs().get("Serie_2_Couleur")!=null)series.put("Serie_2_Couleur", (String) child.getAttributs().get("Serie_2_Couleur"));
					if(child.getAttributs().get("Serie_2_Data")!=null)series.put("Serie_2_Data", (String) child.getAttributs().get("Serie_2_Data"));
					if(child.getAttributs().get("Serie_2_DataLierAlaSource")!=null)series.put("Serie_2_DataLierAlaSource", (String) child.getAttributs().get("Serie_2_DataLierAlaSource"));
					if(child.getAttributs().get("Serie_2_FormatEtiquetteValeurSurGraphique")!=null)series.put("Serie_2_FormatEtiquetteValeurSurGraphique", (String) child.getAttributs().get("Serie_2_FormatEtiquetteValeurSurGraphique"));
					if(child.getAttributs().get("Serie_2_LabelData")!=null)series.put("Serie_2_LabelData", (String) child.getAttributs().get("Serie_2_LabelData"));
					if(child.getAttributs().get("Serie_2_Police")!=null)series.put("Serie_2_Police", (String) child.getAttributs().get("Serie_2_Police"));
					if(child.getAttributs().get("Serie_2_StylePolice")!=null)series.put("Serie_2_StylePolice", (String) child.getAttributs().get("Serie_2_StylePolice"));
					if(child.getAttributs().get("Serie_2_TaillePolice")!=null)series.put("Serie_2_TaillePolice", (String) child.getAttributs().get("Serie_2_TaillePolice"));
					if(child.getAttributs().get("Serie_2_Type")!=null)series.put("Serie_2_Type", (String) child.getAttributs().get("Serie_2_Type"));						
					}

					
					/**
					 * Builds a chart from an OpenDocument frame. The draw:, svg: and xlink:
					 * attributes are translated into the same keys the other constructor reads, so
					 * both forms can be compared key by key.
					 */
					public graphic(node nodeGraphic,
							node nodeStyles,
							Integer indexStudent) throws IOException {
						
						if(nodeGraphic.getAttributs().get("draw:style-name")!=null)propertiesGraphic.put("Style", (String) nodeGraphic.getAttributs().get("draw:style-name"));// style du graphique
						if(nodeGraphic.getAttributs().get("svg:y")!=null)propertiesGraphic.put("positionY", (String) nodeGraphic.getAttributs().get("svg:y"));// position en y
						if(nodeGraphic.getAttributs().get("svg:x")!=null)propertiesGraphic.put("positionX", (String) nodeGraphic.getAttributs().get("svg:x"));// position en x
						if(nodeGraphic.getAttributs().get("svg:height")!=null)propertiesGraphic.put("hauteur", (String) nodeGraphic.getAttributs().get("svg:height"));// hauteur du graphique		
						if(nodeGraphic.getAttributs().get("svg:width")!=null)propertiesGraphic.put("largeur", (String) nodeGraphic.getAttributs().get("svg:width"));// largeur du graphique
						if(nodeGraphic.getAttributs().get("draw:text-style-name")!=null)propertiesGraphic.put("texteStyle", (String) nodeGraphic.getAttributs().get("draw:text-style-name"));//draw:text-style-name du graphique
						if(nodeGraphic.getAttributs().get("draw:name")!=null)propertiesGraphic.put("nom", (String) nodeGraphic.getAttributs().get("draw:name"));//draw:name du graphique
						String[] numObjet=null;
						// The draw:object child is required here; if it is absent, the
						// getAttributs call on the next line throws NullPointerException.
						node child= nodeGraphic.retourneFirstEnfant("draw:object");
						if(child.getAttributs().get("xlink:href")!=null) {
							propertiesGraphic.put("nomObjet", (String) child.getAttributs().get("xlink:href"));
							nomObjet = (String) child.getAttributs().get("xlink:href");
							// Keeps only the text after the last slash. For example, "./Object 1"
							// becomes "Object 1", which splits on the space into ["Object", "1"],
							// so numObjet[1] is "1".
							nomObjet=nomObjet.substring(nomObjet.lastIndexOf("/")+1,nomObjet.length());//elimine ce qui n'est pas le num objet xlink:href="./Object 1"
							numObjet= nomObjet.split(" ");
						}
						// draw:notify-on-update-of-ranges is stored as Data, matching the Data key
						// read by the other constructor.
						if(child.getAttributs().get("draw:notify-on-update-of-ranges")!=null)propertiesGraphic.put("Data", (String) child.getAttributs().get("draw:notify-on-update-of-ranges"));
						child= nodeGraphic.retourneFirstEnfant("svg:title");
						if(child!=null) {
							// Only the first content item of svg:title is kept, and likewise for
							// svg:desc below. Both elements are optional.
							propertiesGraphic.put("titreObjet", (String) child.getContenu().get(0));
						}
						 child= nodeGraphic.retourneFirstEnfant("svg:desc");
						if(child!=null) {
							propertiesGraphic.put("description", (String) child.getContenu().get(0));
						}
						//Retourner le node style correspondant au graphique en parcourant la liste des styles
						ArrayList<node> C = nodeStyles.retourneAllEnfants("style:style", "style:name", propertiesGraphic.get("Style"));
						System.out.println("C.size() = "+C.size());
						System.out.println("propertiesGraphic.get(\"Style\") = "+propertiesGraphic.get("Style"));
						// With no matching style, the border keys stay absent. Only the first
						// matching style is read.
						if(C.size()>0) {
						child= C.get(0).retourneFirstEnfant("style:graphic-properties");
						if(child!=null) {
							if(child.getAttributs().get("svg:stroke-width") !=null)propertiesGraphic.put("EpaisseurBordures", (String) child.getAttributs().get("svg:stroke-width"));
							if(child.getAttributs().get("draw:stroke") !=null)propertiesGraphic.put("TypeBordures", (String) child.getAttributs().get("draw:stroke"));
							if(child.getAttributs().get("svg:stroke-color") !=null)propertiesGraphic.put("CouleurBordures", (String) child.getAttributs().get("svg:stroke-color"));
							if(child.getAttributs().get("svg:stroke-color") !=null)propertiesGraphic.put("CouleurBordures", (String) child.getAttributs().get("svg:stroke-color"));							
						}
						}
						// The isEmpty test must stay first. numObjet is null whenever xlink:href
						// was absent, and only the short-circuit keeps numObjet.length from being
						// read then. An href with no space, such as "./Object1", gives a
						// one-element array and skips the lookup.
						if(!nomObjet.isEmpty()&&numObjet.length>1) {
							// The parse result is read back through the static getNodeRoot, so
							// that call must come directly after this constructor. indexStudent
							// selects which entry of getListeObjetGraphicTableur is parsed.
							new transformeXLMtoNode(
									(String) LecturesDossiers.getEC().getListeObjetGraphicTableur().get(indexStudent), false, null);
							node rootNode = transformeXLMtoNode.getNodeRoot();
							// The parsed object tree is written out under the name "Objet" in
							// commandes.PathFilenameAnalysis before it is searched.
							rootNode.saveNodeEnXML("Objet", commandes.PathFilenameAnalysis);
							// Only Object elements whose num attribute equals the number taken
							// from xlink:href are matched, for example num="1" for "./Object 1".
							// Only the first match is used.
							ArrayList<node> XMLContentGraphic = rootNode.retourneAllEnfants("Object", "num", numObjet[1]);
							//XMLContentGraphic contient tout le code XML du graphique
							if(XMLContentGraphic.size()>0) {
								System.out.println(XMLContentGraphic.get(0).toString());
								//appel à fonction qui rajoute les autres propriétés du graphique
								ajouteProperties(XMLContentGraphic.get(0));
							}						
							
						}
						
					}
				}
	}

}
