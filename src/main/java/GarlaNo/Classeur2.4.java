package GarlaNo;
import java.util.ArrayList;
import java.util.TreeMap;
import xml.node;

public class Classeur2 {
    public class feuille
    {
        public class graphic
        {
            /**
             * Stays "" until a title with a text:p child is read.
             */
            private String TitreGraphique="";
            /**
             * Stays "" until a chart:chart child is read.
             */
            private String type = "";
            /**
             * Each map is keyed by property name. TreeMap keeps the keys sorted, so iterating over
             * a map always lists its properties in alphabetical order.
             */
            private TreeMap<String,String> propertiesGraphic = new TreeMap();
            private TreeMap<String,String> titre = new TreeMap();
            private TreeMap<String,String> soustitre = new TreeMap();
            private TreeMap<String,String> legend = new TreeMap();
            private TreeMap<String,String> airegraphic = new TreeMap();
            /**
             * The four axis maps are filled only for axes whose chart:name is primary-x,
             * secondary-x, primary-y or secondary-y.
             */
            private TreeMap<String,String> axeXprincipal = new TreeMap();
            private TreeMap<String,String> axeXsecondaire = new TreeMap();
            private TreeMap<String,String> axeYprincipal = new TreeMap();
            private TreeMap<String,String> axeYsecondaire = new TreeMap();
            /**
             * All series share this one map, and each series is passed its 1-based number when it
             * is added.
             */
            private TreeMap<String,String> series = new TreeMap();
            
            /**
             * Fills the title, subtitle, legend, plot-area, axis and series maps from one chart
             * node. Each section takes the first child with the given tag and looks up its style
             * by name among nodeGraphic's children. Every value is stored as the raw attribute
             * string, with no parsing or unit conversion. A section whose element is absent leaves
             * its map untouched. Calling this again overwrites only the keys found the second
             * time.
             */
            public void ajouteProperties(node nodeGraphic)
            {
                //read the data for the propertiesGraphic
                node element = nodeGraphic.retourneFirstEnfant("chart:chart");
                // Without a chart:chart child, type stays "" and no "Type" entry is added to
                // propertiesGraphic.
                if (element != null)
                {
                    //the chart class gives the type of the graphic
                    this.type = (String)element.getAttributs().get("chart:class");
                    // The chart type is kept both in the field and in the map, so it can be read
                    // either way.
                    this.propertiesGraphic.put("Type", this.type);
                }
                //read the data for the titre
                element = nodeGraphic.retourneFirstEnfant("chart:title");
                if (element !=null)
                {
                    // "Style" is stored only when the attribute exists. Later lookups key off this
                    // entry.
                    if (element.getAttributs().get("chart:style-name")!=null)
                    {
                        this.titre.put("Style",(String)element.getAttributs().get("chart:style-name"));
                    }
                    element = element.retourneFirstEnfant("text:p");
                    // Title style properties are read only when the title has a text:p child. A
                    // title with a style but no paragraph keeps only its "Style" entry.
                    if (element !=null)
                    {
                        this.titre.put("Titre",element.getContenuAvecTousLesContenusDesEnfants());
                        // Map.put returns the value it replaces, so TitreGraphique gets the text
                        // stored by the put just above. Removing that earlier put would leave
                        // TitreGraphique null instead of the title text.
                        this.TitreGraphique = this.titre.put("Titre",element.getContenuAvecTousLesContenusDesEnfants());
                        //style:style with the name of this style
                        element = nodeGraphic.retourneFirstEnfant("style:style", "style:name",this.titre.get("Style"));
                        if (element != null)
                        {
                            //process each enfant to extract its properties for the titre

                            //style:chart-properties element
                            node properties = element.retourneFirstEnfant("style:chart-properties");
                            // style:chart-properties holds the position and rotation settings.
                            // style:text-properties, read below, holds the font settings. Either
                            // may be absent independently.
                            if (properties !=null)
                            {
                                if (properties.getAttributs().get("chart:auto-position")!=null)
                                {
                                    this.titre.put("PositionAutomatique",(String)properties.getAttributs().get("chart:auto-position"));
                                }
                                if (properties.getAttributs().get("style:rotation-angle")!=null)
                                {
                                    this.titre.put("Rotation",(String)properties.getAttributs().get("style:rotation-angle"));
                                }                                        
                            }
                        
                            //style:text-properties element
                            properties = element.retourneFirstEnfant("style:text-properties");
                            if (properties !=null)
                            {
                                if (properties.getAttributs().get("fo:font-size")!=null)
                                {
                                    this.titre.put("TaillePolice",(String)properties.getAttributs().get("fo:font-size"));
                                }
                                if (properties.getAttributs().get("style:font-style-name")!=null)
                                {
                                    this.titre.put("StylePolice",(String)properties.getAttributs().get("style:font-style-name"));
                                }
                                if (properties.getAttributs().get("fo:font-weight")!=null)
                                {
                                    this.titre.put("StylePoliceWeight",(String)properties.getAttributs().get("fo:font-weight"));
                                }
                                if (properties.getAttributs().get("fo:font-family")!=null)
                                {
                                    this.titre.put("Police",(String)properties.getAttributs().get("fo:font-family"));
                                }
                                if (properties.getAttributs().get("style:text-underline-style")!=null)
                                {
                                    this.titre.put("StyleSouslignement",(String)properties.getAttributs().get("style:text-underline-style"));
                                }
                                if (properties.getAttributs().get("style:text-underline-width")!=null)
                                {
                                    this.titre.put("EpaisseurSouslignement",(String)properties.getAttributs().get("style:text-underline-width"));
                                }
                                if (properties.getAttributs().get("fo:color")!=null)
                                {
                                    this.titre.put("CouleurPolice",(String)properties.getAttributs().get("fo:color"));
                                }
                                if (properties.getAttributs().get("fo:text-shadow")!=null)
                                {
                                    this.titre.put("OmbrePolice",(String)properties.getAttributs().get("fo:text-shadow"));
                                }
                            }
                        }                                
                    }
                }
                //read the data for the SousTitre
                element = nodeGraphic.retourneFirstEnfant("chart:subtitle");
                if (element !=null)
                {
                    // The subtitle uses the same keys as the title. A consumer can handle both
                    // maps the same way, with "SousTitre" in place of "Titre".
                    if (element.getAttributs().get("chart:style-name")!=null)
                    {
                        this.soustitre.put("Style",(String)element.getAttributs().get("chart:style-name"));
                    }
                    // element now points at the paragraph. The style lookup below starts again
                    // from nodeGraphic, so this reassignment does not affect it.
                    element = element.retourneFirstEnfant("text:p");
                    if (element !=null)
                    {
                        this.soustitre.put("SousTitre", element.getContenuAvecTousLesContenusDesEnfants());
                    }
                    //style:style with the name of this style
                    element = nodeGraphic.retourneFirstEnfant("style:style", "style:name",this.soustitre.get("Style"));
                    if (element != null)
                    {
                        //process each enfant to extract its properties for the SousTitre

                        //style:chart-properties element
                            node properties = element.retourneFirstEnfant("style:chart-properties");
                            if (properties !=null)
                            {
                                System.out.println("style:chart-properties = "+properties.toString());
                                if (properties.getAttributs().get("chart:auto-position")!=null)
                                {
                                    this.soustitre.put("PositionAutomatique",(String)properties.getAttributs().get("chart:auto-position"));
                                }
                                if (properties.getAttributs().get("style:rotation-angle")!=null)
                                {
                                    this.soustitre.put("Rotation",(String)properties.getAttributs().get("style:rotation-angle"));
                                }                                        
                            }
                        
                        
                        //style:text-properties element
                        properties = element.retourneFirstEnfant("style:text-properties");
                        if (properties !=null)
                        {
                            if (properties.getAttributs().get("fo:font-size")!=null)
                            {
                                this.soustitre.put("TaillePolice",(String)properties.getAttributs().get("fo:font-size"));
                            }
                            if (properties.getAttributs().get("style:font-style-name")!=null)
                            {
                                this.soustitre.put("StylePolice",(String)properties.getAttributs().get("style:font-style-name"));
                            }
                            if (properties.getAttributs().get("fo:font-weight")!=null)
                            {
                                this.soustitre.put("StylePoliceWeight",(String)properties.getAttributs().get("fo:font-weight"));
                            }
                            if (properties.getAttributs().get("fo:font-family")!=null)
                            {
                                this.soustitre.put("Police",(String)properties.getAttributs().get("fo:font-family"));
                            }
                            if (properties.getAttributs().get("style:text-underline-style")!=null)
                            {
                                this.soustitre.put("StyleSouslignement",(String)properties.getAttributs().get("style:text-underline-style"));
                            }
                            if (properties.getAttributs().get("style:text-underline-width")!=null)
                            {
                                this.soustitre.put("EpaisseurSouslignement",(String)properties.getAttributs().get("style:text-underline-width"));
                            }
                            if (properties.getAttributs().get("fo:color")!=null)
                            {
                                this.soustitre.put("CouleurPolice",(String)properties.getAttributs().get("fo:color"));
                            }
                            if (properties.getAttributs().get("fo:text-shadow")!=null)
                            {
                                this.soustitre.put("OmbrePolice",(String)properties.getAttributs().get("fo:text-shadow"));
                            }
                        }                                    
                    }
                }                        
                //read the data for the legend
                element = nodeGraphic.retourneFirstEnfant("chart:legend");
                if (element !=null)
                {
                    // The legend position is an attribute of chart:legend itself, not of its
                    // style.
                    if (element.getAttributs().get("chart:legend-position")!=null)
                    {
                        this.legend.put("LegendPosition",(String)element.getAttributs().get("chart:legend-position"));
                    }
                    if (element.getAttributs().get("chart:style-name")!=null)
                    {
                        this.legend.put("Style",(String)element.getAttributs().get("chart:style-name"));
                        //style:style with the name of this style
                        element = nodeGraphic.retourneFirstEnfant("style:style", "style:name",this.legend.get("Style"));
                        if (element != null)
                        {
                            //process each enfant to extract its properties for the Legend

                            //style:graphic-properties element
                            node properties = element.retourneFirstEnfant("style:graphic-properties");
                            if (properties !=null)
                            {
                                if (properties.getAttributs().get("draw:fill-color")!=null)
                                {
                                    this.legend.put("CouleurArrierePlan",(String)properties.getAttributs().get("draw:fill-color"));
                                }
                                if (properties.getAttributs().get("draw:fill")!=null)
                                {
                                    this.legend.put("TypeArrierePlan",(String)properties.getAttributs().get("draw:fill"));
                                }
                                if (properties.getAttributs().get("svg:stroke-color")!=null)
                                {
                                    this.legend.put("CouleurBordure",(String)properties.getAttributs().get("svg:stroke-color"));
                                }
                                if (properties.getAttributs().get("svg:stroke-width")!=null)
                                {
                                    this.legend.put("EpaisseurBordure",(String)properties.getAttributs().get("svg:stroke-width"));
                                }
                            }
                            
                            //style:text-properties element
                            properties = element.retourneFirstEnfant("style:text-properties");
                            // These are the same font keys used for the title and subtitle, so one
                            // routine can read all three maps.
                            if (properties !=null)
                            {
                                if (properties.getAttributs().get("fo:font-size")!=null)
                                {
                                    this.legend.put("TaillePolice",(String)properties.getAttributs().get("fo:font-size"));
                                }
                                if (properties.getAttributs().get("style:font-style-name")!=null)
                                {
                                    this.legend.put("StylePolice",(String)properties.getAttributs().get("style:font-style-name"));
                                }
                                if (properties.getAttributs().get("fo:font-weight")!=null)
                                {
                                    this.legend.put("StylePoliceWeight",(String)properties.getAttributs().get("fo:font-weight"));
                                }
                                if (properties.getAttributs().get("fo:font-family")!=null)
                                {
                                    this.legend.put("Police",(String)properties.getAttributs().get("fo:font-family"));
                                }
                                if (properties.getAttributs().get("style:text-underline-style")!=null)
                                {
                                    this.legend.put("StyleSouslignement",(String)properties.getAttributs().get("style:text-underline-style"));
                                }
                                if (properties.getAttributs().get("style:text-underline-width")!=null)
                                {
                                    this.legend.put("EpaisseurSouslignement",(String)properties.getAttributs().get("style:text-underline-width"));
                                }
                                if (properties.getAttributs().get("fo:color")!=null)
                                {
                                    this.legend.put("CouleurPolice",(String)properties.getAttributs().get("fo:color"));
                                }
                                if (properties.getAttributs().get("fo:text-shadow")!=null)
                                {
                                    this.legend.put("OmbrePolice",(String)properties.getAttributs().get("fo:text-shadow"));
                                }

                            }                                
                        }
                    }
                }                        
                //read the data for the Aire Graphique
                element = nodeGraphic.retourneFirstEnfant("chart:plot-area");
                if (element !=null)
                {
                    if (element.getAttributs().get("chart:style-name")!=null)
                    {
                        this.airegraphic.put("Style",(String)element.getAttributs().get("chart:style-name"));
                    }
                    if (element.getAttributs().get("svg:height")!=null)
                    {
                        this.airegraphic.put("hauteur",(String)element.getAttributs().get("svg:height"));
                    }
                    if (element.getAttributs().get("svg:width")!=null)
                    {
                        this.airegraphic.put("largeur",(String)element.getAttributs().get("svg:width"));
                    }
                    if (element.getAttributs().get("chart:data-source-has-labels")!=null)
                    {
                        this.airegraphic.put("EtiquettesData",(String)element.getAttributs().get("chart:data-source-has-labels"));
                    }
                    // The cell range is kept as the raw attribute text. It is not split into sheet
                    // and cell references.
                    if (element.getAttributs().get("table:cell-range-address")!=null)
                    {
                        this.airegraphic.put("TableData",(String)element.getAttributs().get("table:cell-range-address"));
                    }
                    //style:style with the name of this style
                    if (this.airegraphic.get("Style")!=null)
                    {
                        // A separate variable is used here, so element still refers to
                        // chart:plot-area after the style lookup. The lookup is skipped entirely
                        // when the plot area has no chart:style-name.
                        node styleNode = nodeGraphic.retourneFirstEnfant("style:style", "style:name",this.airegraphic.get("Style"));
                        if (styleNode != null)
                        {
                            //process each enfant to extract its properties for the Aire Graphique

                            //style:chart-properties element
                            node properties = styleNode.retourneFirstEnfant("style:chart-properties");
                            // Only the data-label settings are taken from the plot-area style. Its
                            // other properties are not copied.
                            if (properties !=null)
                            {
                                if (properties.getAttributs().get("chart:data-label-number")!=null)
                                {
                                    this.airegraphic.put("FormatEtiquetteValeurSurGraphique",(String)properties.getAttributs().get("chart:data-label-number"));
                                }
                                if (properties.getAttributs().get("chart:data-label-symbol")!=null)
                                {
                                    this.airegraphic.put("AfficheSymbolCommeEtiquetteDeValeur",(String)properties.getAttributs().get("chart:data-label-symbol"));
                                }
                                if (properties.getAttributs().get("chart:data-label-text")!=null)
                                {
                                    this.airegraphic.put("AfficheCategorieCommeEtiquetteDeValeur",(String)properties.getAttributs().get("chart:data-label-text"));
                                }
                            }
                        }                                
                    }
                }                                     
                //read list of axes (node) for the X axis (primary & secondary) data and 
                //the Y axis (primary & secondary) data
                ArrayList<node> children = nodeGraphic.retourneAllEnfants("chart:axis");
                // Every chart:axis child is visited in document order. The axis node and
                // nodeGraphic are both passed on, so style lookups for an axis can search the
                // whole chart.
                for (int i=0;i<children.size();i++)
                {
                    //primary X axe
                    if (((String)children.get(i).getAttributs().get("chart:name")).equals("primary-x"))
                    {
                        addAxeProperties(this.axeXprincipal,children.get(i), nodeGraphic);
                    }
                    //secondary X axe
                    if (((String)children.get(i).getAttributs().get("chart:name")).equals("secondary-x"))
                    {
                        addAxeProperties(this.axeXsecondaire,children.get(i), nodeGraphic);
                    }
                    //primary Y axe
                    if (((String)children.get(i).getAttributs().get("chart:name")).equals("primary-y"))
                    {
                        addAxeProperties(this.axeYprincipal,children.get(i), nodeGraphic);
                    }
                    //secondary Y axe
                    if (((String)children.get(i).getAttributs().get("chart:name")).equals("secondary-y"))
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
                    // Series are numbered from 1 in document order, not from the loop index 0.
                    // With three chart:series children, the third one is passed 3.
                    addSerieProperties(this.series,children.get(i),i+1, nodeGraphic);
                }
            }
      
            /**
             * Copies each listed attribute of element into axe under the same key, and only when
             * the attribute is present. Keys here are plain names, not namespaced ODF attributes.
             * Entries already in axe are kept unless the same attribute is present on element. The
             * two grid flags are the exception: they are reset first.
             */
            private void addAxeSujet(node element,TreeMap<String,String> axe)
            {
                //initialise booleans to FALSE
                axe.put("AfficherGrillePrincipale", "false");
                axe.put("AfficherGrilleSecondaire", "false");
                // From here on, a missing attribute adds no key at all. A later get on that key
                // therefore returns null rather than a default.
                if (element.getAttributs().get("AfficheEtiquette")!=null)
                {
                    axe.put("AfficheEtiquette",(String)element.getAttributs().get("AfficheEtiquette"));
                }
                if (element.getAttributs().get("AfficherGrillePrincipale")!=null)
                {
                    axe.put("AfficherGrillePrincipale",(String)element.getAttributs().get("AfficherGrillePrincipale"));
                }
                if (element.getAttributs().get("AfficherGrilleSecondaire")!=null)
                {
                    axe.put("AfficherGrilleSecondaire",(String)element.getAttributs().get("AfficherGrilleSecondaire"));
                }
                if (element.getAttributs().get("CouleurGrillePrincipale")!=null)
                {
                    axe.put("CouleurGrillePrincipale",(String)element.getAttributs().get("CouleurGrillePrincipale"));
                }
                if (element.getAttributs().get("CouleurGrilleSecondaire")!=null)
                {
                    axe.put("CouleurGrilleSecondaire",(String)element.getAttributs().get("CouleurGrilleSecondaire"));
                }
                if (element.getAttributs().get("CouleurMarque")!=null)
                {
                    axe.put("CouleurMarque",(String)element.getAttributs().get("CouleurMarque"));
                }
                if (element.getAttributs().get("CouleurPoliceEtiquetteAxe")!=null)
                {
                    axe.put("CouleurPoliceEtiquetteAxe",(String)element.getAttributs().get("CouleurPoliceEtiquetteAxe"));
                }
                if (element.getAttributs().get("CroiserAutreAxe")!=null)
                {
                    axe.put("CroiserAutreAxe",(String)element.getAttributs().get("CroiserAutreAxe"));
                }
                if (element.getAttributs().get("Data")!=null)
                {
                    axe.put("Data",(String)element.getAttributs().get("Data"));
                }
                if (element.getAttributs().get("Dimension")!=null)
                {
                    axe.put("Dimension",(String)element.getAttributs().get("Dimension"));
                }
                if (element.getAttributs().get("EpaisseurGrillePrincipale")!=null)
                {
                    axe.put("EpaisseurGrillePrincipale",(String)element.getAttributs().get("EpaisseurGrillePrincipale"));
                }
                if (element.getAttributs().get("EpaisseurGrilleSecondaire")!=null)
                {
                    axe.put("EpaisseurGrilleSecondaire",(String)element.getAttributs().get("EpaisseurGrilleSecondaire"));
                }
                if (element.getAttributs().get("EpaisseurMarque")!=null)
                {
                    axe.put("EpaisseurMarque",(String)element.getAttributs().get("EpaisseurMarque"));
                }
                if (element.getAttributs().get("EpaisseurSouslignementEtiquetteAxe")!=null)
                {
                    axe.put("EpaisseurSouslignementEtiquetteAxe",(String)element.getAttributs().get("EpaisseurSouslignementEtiquetteAxe"));
                }
                if (element.getAttributs().get("FormatEtiquetteLierSource")!=null)
                {
                    axe.put("FormatEtiquetteLierSource",(String)element.getAttributs().get("FormatEtiquetteLierSource"));
                }
                if (element.getAttributs().get("Format_1_DecimalPlaceNombre")!=null)
                {
                    axe.put("Format_1_DecimalPlaceNombre",(String)element.getAttributs().get("Format_1_DecimalPlaceNombre"));
                }
                if (element.getAttributs().get("Format_1_MinimumDecimalNombre")!=null)
                {
                    axe.put("Format_1_MinimumDecimalNombre",(String)element.getAttributs().get("Format_1_MinimumDecimalNombre"));
                }
                if (element.getAttributs().get("Format_1_CouleurNombre")!=null)
                {
                    axe.put("Format_1_CouleurNombre",(String)element.getAttributs().get("Format_1_CouleurNombre"));
                }
                if (element.getAttributs().get("Format_2_CouleurNombre")!=null)
                {
                    axe.put("Format_2_CouleurNombre",(String)element.getAttributs().get("Format_2_CouleurNombre"));
                }
                if (element.getAttributs().get("Format_2_MinimumDecimalNombre")!=null)
                {
                    axe.put("Format_2_MinimumDecimalNombre",(String)element.getAttributs().get("Format_2_MinimumDecimalNombre"));
                }
                if (element.getAttributs().get("Format_2_DecimalPlaceNombre")!=null)
                {
                    axe.put("Format_2_DecimalPlaceNombre",(String)element.getAttributs().get("Format_2_DecimalPlaceNombre"));
                }
                if (element.getAttributs().get("FormatCondition")!=null)
                {
                    axe.put("FormatCondition",(String)element.getAttributs().get("FormatCondition"));
                }
                if (element.getAttributs().get("InverseDirection")!=null)
                {
                    axe.put("InverseDirection",(String)element.getAttributs().get("InverseDirection"));
                }
                if (element.getAttributs().get("IntervallePrincipal")!=null)
                {
                    axe.put("IntervallePrincipal",(String)element.getAttributs().get("IntervallePrincipal"));
                }
                if (element.getAttributs().get("Logarithmique")!=null)
                {
                    axe.put("Logarithmique",(String)element.getAttributs().get("Logarithmique"));
                }
                if (element.getAttributs().get("MarquePrincipaleExterieur")!=null)
                {
                    axe.put("MarquePrincipaleExterieur",(String)element.getAttributs().get("MarquePrincipaleExterieur"));
                }
                if (element.getAttributs().get("MarquePrincipaleInterieur")!=null)
                {
                    axe.put("MarquePrincipaleInterieur",(String)element.getAttributs().get("MarquePrincipaleInterieur"));
                }
                if (element.getAttributs().get("MarqueSecondaireExterieur")!=null)
                {
                    axe.put("MarqueSecondaireExterieur",(String)element.getAttributs().get("MarqueSecondaireExterieur"));
                }
                if (element.getAttributs().get("MarqueSecondaireInterieur")!=null)
                {
                    axe.put("MarqueSecondaireInterieur",(String)element.getAttributs().get("MarqueSecondaireInterieur"));
                }
                if (element.getAttributs().get("Maximum")!=null)
                {
                    axe.put("Maximum",(String)element.getAttributs().get("Maximum"));
                }
                // The same key string is used for the lookup and for storing. Changing it in only
                // one place would stop this value from being copied.
                if (element.getAttributs().get("Minium")!=null)
                {
                    axe.put("Minium",(String)element.getAttributs().get("Minium"));
                }
                if (element.getAttributs().get("NombreIntervalleSecondaire")!=null)
                {
                    axe.put("NombreIntervalleSecondaire",(String)element.getAttributs().get("NombreIntervalleSecondaire"));
                }
                if (element.getAttributs().get("OmbrePoliceEtiquetteAxe")!=null)
                {
                    axe.put("OmbrePoliceEtiquetteAxe",(String)element.getAttributs().get("OmbrePoliceEtiquetteAxe"));
                }
                if (element.getAttributs().get("Origine")!=null)
                {
                    axe.put("Origine",(String)element.getAttributs().get("Origine"));
                }
                if (element.getAttributs().get("PoliceTitreAxe")!=null)
                {
                    axe.put("PoliceTitreAxe",(String)element.getAttributs().get("PoliceTitreAxe"));
                }
                if (element.getAttributs().get("PoliceEtiquetteAxe")!=null)
                {
                    axe.put("PoliceEtiquetteAxe",(String)element.getAttributs().get("PoliceEtiquetteAxe"));
                }
                if (element.getAttributs().get("PositionEtiquette")!=null)
                {
                    axe.put("PositionEtiquette",(String)element.getAttributs().get("PositionEtiquette"));
                }
                if (element.getAttributs().get("PositionMarque")!=null)
                {
                    axe.put("PositionMarque",(String)element.getAttributs().get("PositionMarque"));
                }
                if (element.getAttributs().get("PositionAutomatiqueTitreAxe")!=null)
                {
                    axe.put("PositionAutomatiqueTitreAxe",(String)element.getAttributs().get("PositionAutomatiqueTitreAxe"));
                }
                if (element.getAttributs().get("RotationEtiquette")!=null)
                {
                    axe.put("RotationEtiquette",(String)element.getAttributs().get("RotationEtiquette"));
                }
                if (element.getAttributs().get("RotationTitreAxe")!=null)
                {
                    axe.put("RotationTitreAxe",(String)element.getAttributs().get("RotationTitreAxe"));
                }
                if (element.getAttributs().get("TaillePoliceEtiquetteAxe")!=null)
                {
                    axe.put("TaillePoliceEtiquetteAxe",(String)element.getAttributs().get("TaillePoliceEtiquetteAxe"));
                }
                if (element.getAttributs().get("TaillePoliceTitreAxe")!=null)
                {
                    axe.put("TaillePoliceTitreAxe",(String)element.getAttributs().get("TaillePoliceTitreAxe"));
                }
                if (element.getAttributs().get("TitreAxe")!=null)
                {
                    axe.put("TitreAxe",(String)element.getAttributs().get("TitreAxe"));
                }
                if (element.getAttributs().get("Type")!=null)
                {
                    axe.put("Type",(String)element.getAttributs().get("Type"));
                }
                if (element.getAttributs().get("TypeTraitGrillePrincipale")!=null)
                {
                    axe.put("TypeTraitGrillePrincipale",(String)element.getAttributs().get("TypeTraitGrillePrincipale"));
                }
                if (element.getAttributs().get("TypeTraitGrilleSecondaire")!=null)
                {
                    axe.put("TypeTraitGrilleSecondaire",(String)element.getAttributs().get("TypeTraitGrilleSecondaire"));
                }
                if (element.getAttributs().get("Style")!=null)
                {
                    axe.put("Style",(String)element.getAttributs().get("Style"));
                }
                if (element.getAttributs().get("StylePoliceTitreAxe")!=null)
                {
                    axe.put("StylePoliceTitreAxe",(String)element.getAttributs().get("StylePoliceTitreAxe"));
                }
                if (element.getAttributs().get("StylePoliceEtiquetteAxe")!=null)
                {
                    axe.put("StylePoliceEtiquetteAxe",(String)element.getAttributs().get("StylePoliceEtiquetteAxe"));
                }
                if (element.getAttributs().get("StyleSouslignementEtiquetteAxe")!=null)
                {
                    axe.put("StyleSouslignementEtiquetteAxe",(String)element.getAttributs().get("StyleSouslignementEtiquetteAxe"));
                }
            }
        }
    }
}
