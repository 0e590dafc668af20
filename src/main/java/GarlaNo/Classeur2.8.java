package GarlaNo;

import calc.commandes;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import xml.ecritureFileXML;
import xml.node;
import xml.transformeXLMtoNode;

/**
 * A classeur holds its sheets, keyed by number, and its named cell ranges. convertClasseurToNode
 * writes everything as one XML text and then parses that text into a node tree.
 */
public class Classeur2 {

    /* un classeur contient plusieurs feuilles
     * un classeur contient des noms de cellules
     */
    private TreeMap<Integer,feuille> Feuilles = new TreeMap<>();//1 classeur contient 1 (à plusieurs) feuilles 
    /**
     * Starts empty, so a classeur whose content was never set still gets metaSujetContent="" in
     * its output.
     */
    private String metaSujetContent = "";
    /**
     * Static, so the value is shared by every Classeur2 and is written into each analysis file.
     */
    private static String analyse = "dossier";
    /**
     * Maps a cell name to its cells. As a TreeMap it is iterated in name order, so nommage
     * elements come out sorted by name.
     */
    private TreeMap<String,String> nommageCellules = new TreeMap<>(); 
    
    
    
    /**
     * Transforme un classeur en Node
     * @param type type du fichier produit (analyse ou autre)
     * @return la racine de l'arbre de noeuds construit
     * @throws IOException 
     */
    public node convertClasseurToNode(ecritureFileXML.typeFichier type)throws IOException{
        StringBuilder fichier = new StringBuilder();
        fichier.append("<classeur ");
        // Analysis branch: the values are read from global state, so two classeurs converted in a
        // row get the same header.
        if(type.equals(ecritureFileXML.typeFichier.fichier_analyse)){
            fichier.append("titre=\""+commandes.analyse_titre+"\" ");
            fichier.append("progression=\""+commandes.analyse_progression+"\" ");
            fichier.append("bareme=\""+commandes.analyse_bareme+"\" ");
            fichier.append("metaSujet=\""+commandes.analyse_metaSujet+"\" ");
            fichier.append("creationDate=\""+commandes.analyse_creationDate+"\" ");
            fichier.append("controleDateCreation=\""+commandes.analyse_controleDateCreation+"\" ");
            fichier.append("Initial_Creator=\""+commandes.analyse_Initial_Creator+"\" ");
            fichier.append("controle_Initial_Creator=\""+commandes.analyse_controle_Initial_Creator+"\" ");
            fichier.append("auteur=\""+commandes.analyse_auteur+"\" ");
            fichier.append("version=\""+commandes.version+"\" ");
            fichier.append("presenceMetaSujet=\""+commandes.analyse_presenceMetaSujet+"\" ");
            fichier.append("dateModification=\""+commandes.analyse_date+"\" ");
            fichier.append("NbreFeuille=\""+commandes.analysis_nbr_feuilles+"\" ");
            fichier.append("baremeABC=\""+commandes.analyse_baremeABC+"\" ");
            fichier.append("historiquePresent=\""+commandes.analyse_historiquePresent+"\" ");
            fichier.append("filename=\""+commandes.analysis_filename+"\" ");
            fichier.append("producteur=\""+commandes.analysis_producteur+"\" ");
            fichier.append("hash=\""+commandes.hash+ "\" ");
        }else{
            // Non-analysis branch: the header is taken from this classeur, and every value goes
            // through echappeAttribut.
            fichier.append("metaSujet=\""+echappeAttribut(this.getMetaSujet())+ "\" "); 
            fichier.append("creationDate=\""+echappeAttribut(this.getDateCreation())+ "\" ");//date de création du classeur
            fichier.append("dateModification=\""+echappeAttribut(this.getDateModification())+ "\" ");//date de la modification du classeur
            fichier.append("NbreFeuille=\""+echappeAttribut(this.getNbreFeuille())+ "\" ");//nombre de feuilles du classeur
            fichier.append("Initial_Creator=\""+echappeAttribut(this.getInitial_Creator())+"\" ");
            fichier.append("producteur=\""+echappeAttribut(this.getProducteur())+"\" ");
        }
        // Written for both file types, after the type-specific attributes.
        fichier.append("metaSujetContent=\""+echappeAttribut(metaSujetContent)+ "\" ");
        // Only analysis files get these extra attributes and the empty root communication element.
        if(type.equals(ecritureFileXML.typeFichier.fichier_analyse)){
            fichier.append("analyse=\"");
            fichier.append(analyse);
            fichier.append("\" nbmodification=\"");
            // The counts and the verification flag are fixed text here and are not read from the
            // classeur or commandes.
            fichier.append("1000");
            fichier.append("\" nbcopier=\"");
            fichier.append("100");
            fichier.append("\" verification=\"");
            fichier.append("true");
            fichier.append("\">");
            fichier.append("<communication link=\"\" linktitle=\"\" title=\"\"></communication>");
        }

        //noms de cellules du classeur
         for (Map.Entry<String,String> nomLoop : nommageCellules.entrySet()){
                fichier.append("<nommage name=\""+echappeAttribut(nomLoop.getKey())+"\" cells=\""+echappeAttribut(nomLoop.getValue())+"\"/>");
        }
        // Sheets are written in ascending key order, for example 1, 2, 10, because Feuilles is a
        // TreeMap<Integer,...>.
        for (Map.Entry<Integer,feuille> loopFeuille : Feuilles.entrySet()){
            //toute les feuilles sont juxtaposées en série
            fichier.append("<feuille nomFeuille=\""+echappeAttribut(loopFeuille.getValue().getNomFeuille())+"\" styleLigne=\""+echappeAttribut(loopFeuille.getValue().getStyleLigne())+"\" evaluer=\""+echappeAttribut(loopFeuille.getValue().getEvaluer())+"\" Poids=\""+echappeAttribut(loopFeuille.getValue().getPoids())+"\">");
            // Child order of feuille: an empty communication, the sheet's cell names, the
            // colonnes, the lignes, then the sheet-level graphics.
            fichier.append("<communication></communication>");
            for (Map.Entry<String,String> loopNomFeuille : loopFeuille.getValue().getNommageCellulesFeuille().entrySet()){
                fichier.append("<nommagecellulesfeuille name=\""+echappeAttribut(loopNomFeuille.getKey())+"\" cells=\""+echappeAttribut(loopNomFeuille.getValue())+"\"/>");
            }
            for (Map.Entry<Integer,feuille.colonne> loopColonnes : loopFeuille.getValue().getColonnes().entrySet()){
                fichier.append("<colonne RefColonne=\""+loopColonnes.getValue().getRefColonne()+"\" RefColDansClasseur=\""+loopColonnes.getValue().getRefColDansClasseur()+"\"");
                for (Map.Entry<String,String> loopPropCol : loopColonnes.getValue().getPropertiesColumn().entrySet()){
                    // The map key is written unchanged as an attribute name and only the value is
                    // escaped. Each key must therefore already be a valid XML attribute name.
                    fichier.append(" "+loopPropCol.getKey()+"=\""+echappeAttribut(loopPropCol.getValue())+"\"");
                }
                fichier.append("></colonne>");
            }                    
            for (Map.Entry<Integer,feuille.ligne> loopLigne : loopFeuille.getValue().getLignes().entrySet()){
                // styletitre is always H1 for rows; it is not taken from the row.
                fichier.append("<ligne RefLigne=\""+loopLigne.getValue().getRefLigne()+"\" evaluer=\""+loopLigne.getValue().getEvaluer()+"\" saut=\""+loopLigne.getValue().isSaut()+"\" styletitre=\"H1\">");
                fichier.append("<communication>");
                fichier.append(loopLigne.getValue().getCommunication());
                fichier.append("</communication>");
                fichier.append("<propertiesRow");
                for (Map.Entry<String,String> loopPropRow : loopLigne.getValue().getPropertiesRow().entrySet()){
                    fichier.append(" "+loopPropRow.getKey()+"=\""+echappeAttribut(loopPropRow.getValue())+"\"");
                }
                fichier.append("></propertiesRow>");
                for (Map.Entry<Integer,feuille.ligne.cellule> loopCellule : loopLigne.getValue().getCellules().entrySet()){                              
                    // saut, styletitre, titre and menu are fixed for every cell. Only evaluer and
                    // the four references come from the cell.
                    fichier.append("<cellule evaluer=\""+loopCellule.getValue().getEvaluer()+"\" saut=\"false\" styletitre=\"H1\" titre=\"\" menu=\"false\" RefLigne=\""+loopCellule.getValue().getRefLigne()+"\" RefLigDansClasseur=\""+loopCellule.getValue().getRefLigDansClasseur()+"\""
                            +" RefColonne=\""+loopCellule.getValue().getRefColonne()+"\" RefColDansClasseur=\""+loopCellule.getValue().getRefColDansClasseur()+"\">");
                    
                    fichier.append("<propertiesCell");
                    for (Map.Entry<String,String> loopPropCell : loopCellule.getValue().getPropertiesCell().entrySet()){
                        fichier.append(" "+loopPropCell.getKey()+"=\""+echappeAttribut(loopPropCell.getValue())+"\"");
                    }
                    fichier.append("></propertiesCell>");
                    // Every cell must have a validation object. Unlike the graph, getVal() is
                    // called here without a null check.
                    fichier.append("<validation evaluer=\""+loopCellule.getValue().getVal().isEvaluer()+"\" saut=\""+loopCellule.getValue().getVal().isSaut()+"\" empty=\""+loopCellule.getValue().getVal().isEmpty()+"\" styletitre=\"H1\"");
                    for (Map.Entry<String,String> loopPropVal : loopCellule.getValue().getVal().getPropertiesValidation().entrySet()){
                        fichier.append(" "+loopPropVal.getKey()+"=\""+echappeAttribut(loopPropVal.getValue())+"\"");
                    }
                    fichier.append("></validation>");
                    // A cell graph is optional: when it is null, no graphic element is written
                    // inside the cellule.
                    if(loopCellule.getValue().getGraph()!=null){
                        // An empty espace means no indentation, so the whole graphic stays on the
                        // current line of the built text.
                        ecritureGraphique(fichier,loopCellule.getValue().getGraph(),"");
                    }
                    fichier.append("</cellule>");
                }                                    
                fichier.append("</ligne>");
            }
            // Sheet-level graphics come after all the rows, as the last children of feuille.
            for (Map.Entry<Integer,feuille.graphic> loopGraph : loopFeuille.getValue().getGraphics().entrySet()){
                ecritureGraphique(fichier,loopGraph.getValue(),"");
            }
            fichier.append("</feuille>");
        }
        fichier.append("</classeur>");    
        // The instance is not kept. The tree is read through the static getNodeRoot(), so that
        // call only sees the text passed to this constructor if nothing converts in between.
        new transformeXLMtoNode(fichier.toString(),false,null);
        return transformeXLMtoNode.getNodeRoot();
    }
    
    
    
    // Ajoute la description XML d'un graphique au texte en construction
    private void ecritureGraphique(StringBuilder fichier,feuille.graphic obj,String espace)throws IOException{
        fichier.append(espace+"<graphic "+"nomObjet=\""+echappeAttribut(obj.getNomObjet())+"\" type=\""+echappeAttribut(obj.getType())+"\" TitreGraphique=\""+echappeAttribut(obj.getTitreGraphique())+"\" evaluer=\""+echappeAttribut(obj.getEvaluer())+"\">");
        fichier.append("<communication>");
        fichier.append("</communication>");
                            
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
        fichier.write(espace+"\t<graphic "+"nomObjet=\""+echappeAttribut(obj.getNomObjet())+"\" type=\""+echappeAttribut(obj.getType())+"\" TitreGraphique=\""+echappeAttribut(obj.getTitreGraphique())+"\" evaluer=\""+echappeAttribut(obj.getEvaluer())+"\">\r");
        fichier.newLine();
        fichier.write("\t\t<communication></communication>");
        fichier.newLine();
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
        fichier.write(espace+"\t</graphic>\r");
    }
    
    
    
    // Prépare une valeur pour l'écrire dans un attribut XML
    private static String echappeAttribut(Object valeur){
        String texte = String.valueOf(valeur);
        // The initial capacity is only a lower bound, since each escaped character grows to
        // between 4 and 6 characters.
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
    
}
