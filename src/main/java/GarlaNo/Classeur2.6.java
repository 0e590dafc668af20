package GarlaNo;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;
import xml.node;

/**
 * A workbook read from XML nodes, made of sheets, rows and cells.
 */
public class Classeur2 {
    private String communication = "";

    /**
     * A sheet whose rows are keyed by their index in lignes. Rows look back at earlier rows of the
     * same sheet to place their cells.
     */
    public class feuille {
        private String evaluer = "false";

        private String communication = "";

        private TreeMap<Integer, ligne> lignes = new TreeMap<Integer, ligne>();

        /**
         * A row built from its XML element. Each cell's column is computed from column repeats,
         * spans and rows spanned from above.
         */
        public class ligne {
            // la référence de la ligne
            private String RefLigne;
            // ligne à évaluer true ou false
            private String evaluer = "false";
            private String communication = "";
            // si la ligne est un titre contient le titre
            private String titre = "";
            private boolean saut = false;

            // style du titre
            private String styletitrePrincipale = "H1";
            // les propriétés de la ligne
            private TreeMap<String, String> propertiesRow = new TreeMap<String, String>();
            private TreeMap<Integer, cellule> cellules = new TreeMap<Integer, cellule>();

            /**
             * nodeLigne is the row element, and nod is the tree searched for styles and
             * validations. indexStudent is only passed on to the cells.
             */
            public ligne(node nodeLigne, String numLigne, node nod, Integer indexStudent) throws IOException {
                RefLigne = numLigne;
                // numLigne must parse as an integer. Integer.valueOf throws NumberFormatException
                // otherwise.
                int numeroLigne = Integer.valueOf(numLigne);
                if (nodeLigne.getAttributs().get("table:style-name") != null)
                    propertiesRow.put("Style", nodeLigne.getAttributs().get("table:style-name"));
                // The repeat count is only recorded here. The row still yields a single ligne,
                // with cells built once.
                if (nodeLigne.getAttributs().get("table:number-rows-repeated") != null)
                    propertiesRow.put("Repetition", nodeLigne.getAttributs().get(
                            "table:number-rows-repeated"));
                // RefLigne is also kept in the property map. The map's evaluer is always "false"
                // here, independent of the evaluer field.
                propertiesRow.put("RefLigne", numLigne);
                propertiesRow.put("evaluer", "false");

                // hauteur de la ligne lue dans son style
                ArrayList<node> cels = nod.retourneAllEnfants("style:style", "style:name",
                        propertiesRow.get("Style"));
                if (cels.size() > 0) {
                    node b = cels.get(0).retourneFirstEnfant("style:table-row-properties");
                    if (b != null && b.getAttributs().get("style:row-height") != null)
                        propertiesRow.put("HauteurLigne", b.getAttributs().get("style:row-height"));
                }

                cels = nodeLigne.retourneAllEnfants("table:table-cell");
                int nombreRepetitioncolonne = 0;
                int nombreRepetitionligne = 0;
                // Cell i gets column i+1 plus an offset. The offset grows when earlier cells
                // repeat or span columns. For example, if cell 0 has RepetitionColumn 3, the
                // offset becomes 2 and cell 1 lands in column 4.
                for (int i = 0; i < cels.size(); i++) {
                    // décalage dû aux colonnes répétées ou fusionnées de la cellule précédente
                    if (i > 0 && (cellules.get(i - 1).propertiesCell.get("RepetitionColumn") != null
                            || cellules.get(i - 1).propertiesCell.get("FusionColumn") != null)) {
                        // Repeat and span counts both add (count - 1), because the cell itself
                        // already takes one column. A cell carrying both values adds both.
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
                    if (numeroLigne > 1) {
                        // This reads the sheet's rows with get(k) for k from 0 to size-1, so
                        // lignes must be keyed 0..size-1 with no gaps. A missing key returns null
                        // and the chained call throws.
                        for (int k = 0; k < feuille.this.lignes.size(); k++) {
                            // Rows whose reference is at or after this row are skipped, as are
                            // rows with no cells. The first row never enters this block.
                            if (Integer.valueOf(feuille.this.lignes.get(k).getRefLigne()) < numeroLigne
                                    && feuille.this.lignes.get(k).getCellules().size() > 0) {
                                for (int l = 0; l < feuille.this.lignes.get(k).getCellules().size(); l++) {
                                    // Only earlier-row cells whose column is at or left of the
                                    // current unshifted position i+1 are considered.
                                    if (Integer.valueOf(feuille.this.lignes.get(k).getCellules().get(l)
                                            .getRefColonne()) <= i + 1) {
                                        cellule ce = feuille.this.lignes.get(k).getCellules().get(l);
                                        String fusLigne = ce.getPropertiesCell().get("FusionRow");
                                        if (fusLigne != null && Integer.valueOf(fusLigne) > 1) {
                                            // Any earlier-row cell spanning more than one row
                                            // resets the offset to zero. This discards what this
                                            // row's repeated and spanned cells have added so far.
                                            nombreRepetitioncolonne = 0;
                                            int decalageColonne = Integer.valueOf(feuille.this.lignes.get(k)
                                                    .getCellules().get(l).getRefColonne())
                                                    - Integer.valueOf(ce.getRefColonne());
                                            int line = Integer.valueOf(ce.getRefLigne());
                                            // A cell starting at row line and spanning fusLigne
                                            // rows covers rows line through line+fusLigne-1. With
                                            // line 2 and FusionRow 3, rows 2 to 4 are shifted and
                                            // row 5 is not.
                                            if (numeroLigne < line + Integer.valueOf(fusLigne)) {
                                                // The shift uses the covering cell's FusionColumn.
                                                // That value must be present and numeric, or
                                                // Integer.valueOf fails.
                                                nombreRepetitioncolonne = nombreRepetitioncolonne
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
                    // Row and column references are stored as 1-based numeric strings. Keys in
                    // cellules stay the 0-based index in the XML, not the shifted column.
                    cellules.put(i, new cellule(cels.get(i), String.valueOf(numeroLigne + nombreRepetitionligne),
                            String.valueOf(i + 1 + nombreRepetitioncolonne), nod, indexStudent));
                }
            }

            public String getRefLigne() {
                return RefLigne;
            }

            public void setRefLigne(String refLigne) {
                RefLigne = refLigne;
            }

            public TreeMap<String, String> getPropertiesRow() {
                return propertiesRow;
            }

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
             * A cell holding its position, a string property map, validation data and an optional
             * graphic.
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
                private boolean Menu = true;
                // si fusion de lignes
                private boolean FusionLigne = false;

                private boolean saut = false;

                // si la cellule contient un titre
                private String titre = "";
                // pour la validation des valeurs de la cellule
                private validation val = new validation();
                // les propriétés de la cellule
                private TreeMap<String, String> propertiesCell = new TreeMap<String, String>();
                // si la cellule contient une image
                private graphic Graph = null;

                /**
                 * Builds a cell from a node that already holds the internal keys, in a
                 * propertiesCell child. Values are copied under the same names, with no renaming.
                 */
                public cellule(node cel, String numLigne, String numColonne) {
                    refLigne = numLigne;
                    refColonne = numColonne;
                    // refColonne must parse as an integer. Integer.valueOf throws
                    // NumberFormatException otherwise.
                    RefColDansClasseur = feuille.this.ConvertirNumColonneEnString(Integer
                            .valueOf(refColonne));
                    RefLigDansClasseur = refLigne;
                    // valeur par default
                    valeurParDefault();
                    // The child is used with no null check, so cel must contain a propertiesCell
                    // element.
                    node c = cel.retourneFirstEnfant("propertiesCell");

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

                    if (c.getAttributs().get("Device") != null)
                        propertiesCell.put("Device", c.getAttributs().get("Device"));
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
                    if (c.getAttributs().get("xlink:type") != null)
                        propertiesCell.put("xlink:type", c.getAttributs().get(
                                "xlink:type"));
                    if (c.getAttributs().get("xlink:ref") != null)
                        propertiesCell.put("xlink:ref", c.getAttributs().get(
                                "xlink:ref"));
                    if (c.getAttributs().get("LargeurColonne") != null)
                        propertiesCell.put("LargeurColonne", c.getAttributs().get(
                                "LargeurColonne"));

                    // These flags come from the cell node's own attributes, not from the
                    // propertiesCell child.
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
                    // Validation properties are added only when the validation child is not empty.
                    if (!nods.isVide())
                        val.ajouteValidationProperties(nods);
                }

                /**
                 * Builds a cell from document XML. Source attribute names are renamed to the
                 * internal keys, for example table:number-columns-repeated becomes
                 * RepetitionColumn and table:number-rows-spanned becomes FusionRow.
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

                    // After this line the Style key is always present. It holds null when the cell
                    // has no table:style-name, since TreeMap accepts null values.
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
                    // FusionLigne is set only here. It stays false for cells built by the other
                    // constructor.
                    if (cel.getAttributs().get("table:number-rows-spanned") != null) {
                        propertiesCell.put("FusionRow", cel.getAttributs().get(
                                "table:number-rows-spanned"));
                        FusionLigne = true;
                    }
                    // The column's width is copied only when it is present and non-empty. The same
                    // column object also supplies the styles applied below.
                    colonne col = feuille.this.retourneColonne(refColonne);
                    if (col != null) {
                        String LargeurColonne = col.getPropertiesColumn().get(
                                "LargeurColonne");
                        if (LargeurColonne != null && !LargeurColonne.isEmpty())
                            propertiesCell.put("LargeurColonne", LargeurColonne);
                    }

                    ArrayList<node> c = cel.retourneAllEnfants("text:p");
                    if (c.size() > 0) {
                        // Every non-annotation paragraph overwrites contenuCell, so with several
                        // paragraphs only the last one's text is kept. Annotation paragraphs
                        // overwrite commentaire the same way.
                        for (int i = 0; i < c.size(); i++) {
                            if (!c.get(i).getAllNameParents()
                                    .contains("office:annotation")) {

                                propertiesCell.put("contenuCell", c.get(i)
                                        .getContenuAvecTousLesContenusDesEnfants());

                                // Only the first text:a of each paragraph gives the link. A later
                                // linked paragraph replaces TypeLien and Lien.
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

                    // Styles are applied in a fixed sequence: column style, then column default
                    // cell style, then the cell's own style, then its data style.
                    ArrayList<node> s1 = new ArrayList<node>();

                    // d'abord les styles de la colonne
                    if (col != null) {
                        String st2 = col.getPropertiesColumn().get("Style");
                        s1 = nod.retourneAllEnfants("style:style", "style:name", st2);
                        if (s1.size() > 0) {

                            node n1 = s1.get(0);
                            addProperties(n1);
                        }
                        // The default cell style is looked up even when the first column style was
                        // not found.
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

                        String styleFormatData = n1.getAttributs().get(
                                "style:data-style-name");

                        // The data style name is searched among number, date and percentage styles
                        // in turn. Every kind that has a match contributes properties.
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

                    // Only the first content validation with the matching name is applied. An
                    // unknown name adds nothing.
                    if (propertiesCell.get("NomValidation") != null) {

                        ArrayList<node> v = nod.retourneAllEnfants(
                                "table:content-validation",
                                "table:name", propertiesCell.get("NomValidation"));

                        if (v.size() > 0) {
                            val.ajouteValidationProperties(v.get(0));
                        }
                    }
                    // Only the first draw:frame becomes the cell's graphic. Without one, Graph
                    // stays null.
                    node g = cel.retourneFirstEnfant("draw:frame");
                    if (g != null)
                        Graph = new graphic(g, nod, indexStudent);

                }


            }
        }
    }
}
