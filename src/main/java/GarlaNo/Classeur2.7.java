package GarlaNo;

import java.util.TreeMap;
import xml.node;

/**
 * Outer container for the nested sheet, row and cell types. Because they are inner (non-static)
 * classes, a feuille needs a Classeur2 instance, a ligne needs a feuille, and a cellule needs a
 * ligne, for example via `ligne.new cellule()`.
 */
public class Classeur2 {

    /**
     * Its evaluer flag is kept as the text "false" rather than as a boolean, unlike validation,
     * which uses a real boolean.
     */
    public class feuille {

        private String evaluer = "false";

        /**
         * Row of a sheet. It has its own evaluer, titre and saut, separate from the cell fields of
         * the same names.
         */
        public class ligne {

            private String evaluer = "false";
            private String titre = "";
            private boolean saut = false;

            /**
             * Cell with its references, display flags, validation and a map of style properties
             * filled from ODF style nodes.
             */
            public class cellule {

                private String evaluer = "false";
                private String refLigne;
                private String refColonne;
                private String RefColDansClasseur;
                private String RefLigDansClasseur;
                private String styletitre = "H1";
                private boolean Menu = true;
                private boolean FusionLigne = false;
                private boolean saut = false;
                private String titre = "";
                /**
                 * A validation is created with every cell, so getVal never returns null unless
                 * setVal(null) is called. It stays isEmpty() until ajouteValidationProperties
                 * runs.
                 */
                private validation val = new validation();
                // dans ce Map il y a tout les proprite d'une cellule exemple: valeur, taille,
                // couleur, d'arriere plan...
                private TreeMap<String, String> propertiesCell = new TreeMap<>();
                private graphic Graph = null;

                /**
                 * Sets placeholder "default" values for six keys that addProperties can also
                 * write. Call this before addProperties, because calling it afterwards overwrites
                 * values read from the style with "default".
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
                 * Copies ODF style attributes into propertiesCell under this class's own key
                 * names. The map is never cleared here, so repeated calls build up in layers: each
                 * key read overwrites the earlier value, and absent attributes leave earlier
                 * values in place. Each section reads only the child returned by
                 * retourneFirstEnfant for that name and is skipped when that is null.
                 */
                public void addProperties(node element) {
                    if (element.getAttributs().get("style:data-style-name") != null) {
                        getPropertiesCell().put("StyleDate", element.getAttributs().get("style:data-style-name"));
                    }

                    if (element.getAttributs().get("style:parent-style-name") != null) {
                        getPropertiesCell().put("StyleParent", element.getAttributs().get("style:parent-style-name"));
                    }
                    //Le table:style:table-cell-properties mile proprietés cellule
                    node sousElement = element.retourneFirstEnfant("style:table-cell-properties");
                    if (sousElement != null) {
                        // Borders are kept either as one "Bordures" value or as separate sides,
                        // never both. A global border removes every side key, and each side key
                        // removes "Bordures". If one node has both fo:border and fo:border-top,
                        // the side comes later and wins, so only BordureHaute remains.
                        if (sousElement.getAttributs().get("fo:border") != null) {
                            getPropertiesCell().put("Bordures", sousElement.getAttributs().get("fo:border"));
                            getPropertiesCell().remove("BordureHaute");
                            getPropertiesCell().remove("BordureDroite");
                            getPropertiesCell().remove("BordureGauche");
                            getPropertiesCell().remove("BordureBasse");
                        }
                        // When only some sides are given, side keys from earlier calls stay,
                        // because only "Bordures" is removed here.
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
                    if (sousElement != null) {
                        if (sousElement.getAttributs().get("style:column-width") != null) {
                            getPropertiesCell().put("LargeurColonne", sousElement.getAttributs().get("style:column-width"));
                        }
                    }

                    sousElement = element.retourneFirstEnfant("style:paragraph-properties");
                    if (sousElement != null) {
                        if (sousElement.getAttributs().get("fo:margin-left") != null) {
                            getPropertiesCell().put("MargeGauche", sousElement.getAttributs().get("fo:margin-left"));
                        }
                        if (sousElement.getAttributs().get("fo:text-align") != null) {
                            getPropertiesCell().put("AlignementText", sousElement.getAttributs().get("fo:text-align"));
                        }
                    }
                    sousElement = element.retourneFirstEnfant("style:text-properties");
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
                    // Format_NombreDecimale is also written by the scientific and percentage
                    // sections below, and Format_NombreMiniDigit by the percentage section. When
                    // several such children are present, the later section's value is the one
                    // kept.
                    if (sousElement != null) {

                        if (sousElement.getAttributs().get("number:min-integer-digits") != null) {
                            getPropertiesCell().put("Format_NombreMiniDigit", sousElement.getAttributs().get("number:min-integer-digits"));
                        }
                        if (sousElement.getAttributs().get("number:decimal-places") != null) {
                            getPropertiesCell().put("Format_NombreDecimale", sousElement.getAttributs().get("number:decimal-places"));
                        }
                        // number:text is looked up on element itself, not inside number:number. It
                        // is only read when a number:number child exists. This reuses sousElement,
                        // which is safe because the number:number node is no longer needed.
                        sousElement = element.retourneFirstEnfant("number:text");
                        if (sousElement != null) {//Symbol-Unit
                            // Only the first content entry is taken as the unit symbol. With no
                            // content, any earlier Symbol-Unit is left in place.
                            if (sousElement.getContenu().size() > 0) {
                                getPropertiesCell().put("Symbol-Unit", sousElement.getContenu().get(0));
                            }
                        }
                    }

                    // Format_NotationScientifique is set to "true" as soon as the child exists and
                    // is never removed here, even if a later call sees no scientific child.
                    sousElement = element.retourneFirstEnfant("number:scientific-number");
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
                        // Shares the key Format_NombreMiniEntierValeur with the fraction section,
                        // so with both children present the fraction value is kept.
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
                    // Like the scientific flag, Format_Fraction is set on presence alone and stays
                    // "true" across later calls.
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
                            getPropertiesCell().put("Format_NombreMaxNumerateur", sousElement.getAttributs().get("loext:min-decimal-places"));
                        }
                        if (sousElement.getAttributs().get("number:min-numerator-digits") != null) {
                            getPropertiesCell().put("Format_NombreMiniDigitNumerateur", sousElement.getAttributs().get("number:min-numerator-digits"));
                        }
                    }
                    //Percentage
                    sousElement = element.retourneFirstEnfant("number:percentage-style");
                    // Runs after the number and scientific sections, so its minimum-digit and
                    // decimal values override theirs within one call.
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
                    // A number:day with no attributes at all is stored as "default". With
                    // number:style, the style wins. With only other attributes, Format_DateJour is
                    // left unchanged.
                    if (sousElement != null) {
                        if (sousElement.getAttributs().size() == 0) {
                            getPropertiesCell().put("Format_DateJour", "default");
                        }
                        if (sousElement.getAttributs().get("number:style") != null) {
                            getPropertiesCell().put("Format_DateJour", sousElement.getAttributs().get("number:style"));
                        }
                    }
                    sousElement = element.retourneFirstEnfant("number:day-of-week");
                    if (sousElement != null) {
                        if (sousElement.getAttributs().get("number:style") != null) {
                            getPropertiesCell().put("Format_DateJourText", sousElement.getAttributs().get("number:style"));
                        }
                    }
                    sousElement = element.retourneFirstEnfant("number:month");
                    // Unlike day and year, a month without number:style or number:textual stores
                    // nothing, so there is no "default" month value.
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
                        // Same rule as the day: no attributes gives "default", number:style gives
                        // the style, and other attributes alone leave the key as it was.
                        if (sousElement.getAttributs().size() == 0) {
                            getPropertiesCell().put("Format_DateAnnee", "default");
                        }
                        if (sousElement.getAttributs().get("number:style") != null) {
                            getPropertiesCell().put("Format_DateAnnee", sousElement.getAttributs().get("number:style"));
                        }
                    }
                }

                public cellule() {
                }

                public graphic getGraph() {
                    return Graph;
                }

                public String getEvaluer() {
                    return evaluer;
                }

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
                 * Returns the cell's own map instead of a copy, so changes made by callers change
                 * the cell. As a TreeMap, it iterates its keys in sorted order.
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
                 * Validation rule attached to a cell, filled from an ODF validation node or from a
                 * node that already uses this class's own key names.
                 */
                public class validation {

                    private boolean evaluer = false;
                    private boolean saut = false;
                    private boolean empty = true;

                    private String styletitre = "H1";

                    private TreeMap<String, String> propertiesValidation = new TreeMap<>();

                    /**
                     * Accepts two attribute spellings. The table:* ODF attributes are read first,
                     * then attributes named after the map keys. When both are present on one node,
                     * the key-named attribute is written last and wins.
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
                        if (sousElement != null) {
                            if (sousElement.getAttributs().get("table:title") != null) {
                                propertiesValidation.put("TitreHelp", sousElement.getAttributs().get("table:title"));
                            }
                            if (sousElement.getAttributs().get("table:display") != null) {
                                propertiesValidation.put("AfficheHelp", sousElement.getAttributs().get("table:display"));
                            }
                            // sousElement is reassigned to the text:p child here, so the
                            // error-message lookup below must start again from element.
                            sousElement = sousElement.retourneFirstEnfant("text:p");
                            if (sousElement != null) {
                                propertiesValidation.put("ContenuMessageHelp", sousElement.getContenuAvecTousLesContenusDesEnfants());
                            }
                        }

                        // message d'erreur de la validation
                        sousElement = element.retourneFirstEnfant("table:error-message");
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
                        if (element.getAttributs().get("evaluer") != null) {
                            // Boolean.valueOf gives true only for "true" in any letter case. Any
                            // other text, including "1" or "yes", gives false.
                            evaluer = Boolean.valueOf(element.getAttributs().get("evaluer"));
                        }
                        if (element.getAttributs().get("styletitre") != null) {
                            styletitre = element.getAttributs().get("styletitre");
                        }
                        if (element.getAttributs().get("saut") != null) {
                            saut = Boolean.valueOf(element.getAttributs().get("saut"));
                        }

                        // Marks the validation as filled even if the node had none of the
                        // attributes read above, so isEmpty() becomes false after any call.
                        empty = false;
                    }

                    public String getStyletitre() {
                        return styletitre;
                    }

                    /**
                     * Stays true until ajouteValidationProperties runs or setEmpty(false) is
                     * called.
                     */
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

}
