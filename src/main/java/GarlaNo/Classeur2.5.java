package GarlaNo;

import java.util.ArrayList;
import java.util.TreeMap;
import xml.node;

public class Classeur2 {
 private String communication = "";

 public class feuille {

  private String evaluer = "false";

  private String communication = "";

  /**
   * Holds one chart's settings as string-to-string maps, one per chart part (title, legend, axes,
   * series). Fields default to "" or "false".
   */
  public class graphic {
   private String evaluer = "false";

   private String nomObjet = "";
   private String TitreGraphique = "";
   private String TitreNettoyer = "";
   private String TitreAfficherFeedBack = "";
   private String type = "";
   private String communication = "";

   private TreeMap<String, String> propertiesGraphic = new TreeMap<String, String>();
   private TreeMap<String, String> titre = new TreeMap<String, String>();
   private TreeMap<String, String> soustitre = new TreeMap<String, String>();
   private TreeMap<String, String> legend = new TreeMap<String, String>();
   private TreeMap<String, String> airegraphic = new TreeMap<String, String>();
   private TreeMap<String, String> axeXprincipal = new TreeMap<String, String>();
   private TreeMap<String, String> axeXsecondaire = new TreeMap<String, String>();
   private TreeMap<String, String> axeYprincipal = new TreeMap<String, String>();
   private TreeMap<String, String> axeYsecondaire = new TreeMap<String, String>();
   /**
    * TreeMap keeps keys in string order, not numeric order. For example "Serie_10_Type" iterates
    * before "Serie_2_Type", because '1' sorts before '2'.
    */
   private TreeMap<String, String> series = new TreeMap<String, String>();

   public void addAxeProperties(TreeMap<String, String> axe, node nodeAxe, node nodeGraphic) {
    // Both grid flags are written first so they are always present in the map. The chart:grid
    // handling further down overrides one of them to "true".
    axe.put("AfficherGrillePrincipale", "false");
    axe.put("AfficherGrilleSecondaire", "false");

    axe.put("TitreAxe", nodeAxe.getContenuAvecTousLesContenusDesEnfants());

    // Everything after TitreAxe, including the axis title, categories and grid lookups below, runs
    // only when the axis node carries chart:style-name. An axis without it gets just the two grid
    // defaults and TitreAxe.
    if (nodeAxe.getAttributs().get("chart:style-name") != null) {
     axe.put("Style", nodeAxe.getAttributs().get("chart:style-name"));

     if (nodeAxe.getAttributs().get("chart:style-name") != null) {
      axe.put("Style", nodeAxe.getAttributs().get("chart:style-name"));
     }

     if (nodeAxe.getAttributs().get("chartooo:axis-type") != null) {
      axe.put("Type", nodeAxe.getAttributs().get("chartooo:axis-type"));
     }

     if (nodeAxe.getAttributs().get("chart:dimension") != null) {
      axe.put("Dimension", nodeAxe.getAttributs().get("chart:dimension"));
     }

     // Resolves the axis style by name among the style:style nodes of nodeGraphic. Number format,
     // scale, tick, stroke and label-font keys are read only if this style is found.
     node b = nodeGraphic.retourneFirstEnfant("style:style", "style:name", axe.get("Style"));
     if (b != null) {
      if (b.getAttributs().get("style:data-style-name") != null) {
       node b1 = nodeGraphic.retourneFirstEnfant("number:number-style", "style:name",
         b.getAttributs().get("style:data-style-name"));
       if (!b1.isVide()) {
        node b2 = b1.retourneFirstEnfant("style:text-properties");

        if (b2.getAttributs().get("fo:color") != null) {
         axe.put("Format_1_CouleurNombre", b2.getAttributs().get("fo:color"));
        }

        b2 = b1.retourneFirstEnfant("number:number");
        if (b2.getAttributs().get("number:min-integer-digits") != null) {
         axe.put("Format_1_MinimumDigitNombre", b2.getAttributs().get("number:min-integer-digits"));
        }
        if (b2.getAttributs().get("loext:min-decimal-places") != null) {
         axe.put("Format_1_MinimumDecimalNombre", b2.getAttributs().get("loext:min-decimal-places"));
        }
        if (b2.getAttributs().get("number:decimal-places") != null) {
         axe.put("Format_1_DecimalPlaceNombre", b2.getAttributs().get("number:decimal-places"));
        }

        // b2 now points at the style:map, and the apply-style-name check below reads this same
        // node. The condition is therefore recorded before the linked style is followed.
        b2 = b1.retourneFirstEnfant("style:map");
        if (b2.getAttributs().get("style:condition") != null) {
         axe.put("FormatCondition", b2.getAttributs().get("style:condition"));
        }

        if (b2.getAttributs().get("style:apply-style-name") != null) {
         // Under OpenDocument, style:map applies the named style when style:condition holds. The
         // second number format is stored under the Format_2_ keys, next to the condition kept in
         // FormatCondition.
         b1 = nodeGraphic.retourneFirstEnfant("number:number-style", "style:name",
           b2.getAttributs().get("style:apply-style-name"));
         if (!b1.isVide()) {
          b2 = b1.retourneFirstEnfant("style:text-properties");

          if (b2.getAttributs().get("fo:color") != null) {
           axe.put("Format_2_CouleurNombre", b2.getAttributs().get("fo:color"));
          }

          b2 = b1.retourneFirstEnfant("number:number");
          if (b2.getAttributs().get("number:min-integer-digits") != null) {
           axe.put("Format_2_MinimumDigitNombre", b2.getAttributs().get("number:min-integer-digits"));
          }
          if (b2.getAttributs().get("loext:min-decimal-places") != null) {
           axe.put("Format_2_MinimumDecimalNombre", b2.getAttributs().get("loext:min-decimal-places"));
          }
          if (b2.getAttributs().get("number:decimal-places") != null) {
           axe.put("Format_2_DecimalPlaceNombre", b2.getAttributs().get("number:decimal-places"));
          }
         }

        }
       }

      }

      // All values are copied as the raw attribute strings without parsing. Units and booleans
      // stay as written, for example "0.5cm" or "true".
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

      b2 = b.retourneFirstEnfant("style:graphic-properties");
      if (b2 != null) {
       if (b2.getAttributs().get("svg:stroke-color") != null) {
        axe.put("CouleurMarque", b2.getAttributs().get("svg:stroke-color"));
       }
       if (b2.getAttributs().get("svg:stroke-width") != null) {
        axe.put("EpaisseurMarque", b2.getAttributs().get("svg:stroke-width"));
       }
      }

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

     // The title's style is looked up by the title element's own chart:style-name, separately from
     // the axis style. The title text itself is already stored in TitreAxe.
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

     b = nodeAxe.retourneFirstEnfant("chart:categories");
     if (b != null) {
      if (b.getAttributs().get("table:cell-range-address") != null) {
       axe.put("Data", b.getAttributs().get("table:cell-range-address"));
      }
     }

     // Only the first chart:grid child is read. If an axis has both a major and a minor grid, only
     // whichever comes first sets its flag and styles; the other flag keeps its "false" default.
     b = nodeAxe.retourneFirstEnfant("chart:grid");
     if (b != null) {
      // The null test comes before equals, so a grid without chart:class sets neither flag.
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
    * Each key is prefixed with "Serie_" + Num + "_" so several series can share one map. For Num =
    * 2 the fill colour is stored under "Serie_2_Couleur".
    */
   public void addSerieProperties(TreeMap<String, String> serie, node nodeSerie, Integer Num, node nodeGraphic) {

    // These four entries are written even when the attribute is absent, leaving a null value.
    // TreeMap allows null values, so the keys still exist. Calling again with the same Num
    // overwrites that series' entries.
    serie.put("Serie_" + Num + "_Type", nodeSerie.getAttributs().get("chart:class"));
    serie.put("Serie_" + Num + "_LabelData", nodeSerie.getAttributs().get("chart:label-cell-address"));
    serie.put("Serie_" + Num + "_Data", nodeSerie.getAttributs().get("chart:values-cell-range-address"));
    serie.put("Serie_" + Num + "_AxeAssocier", nodeSerie.getAttributs().get("chart:attached-axis"));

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

   public String getTitreAfficherFeedBack() {
    return this.TitreAfficherFeedBack;
   }

   public String getCommunication() {
    return this.communication;
   }

   /**
    * The getters return the live maps, so changes made by a caller alter this graphic's state.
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

   public String getTitreGraphique() {
    return this.TitreGraphique;
   }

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

   public TreeMap<String, String> getPropertiesGraphic() {
    return propertiesGraphic;
   }

   /**
    * This replaces the map reference; a map obtained earlier from getPropertiesGraphic no longer
    * belongs to this graphic.
    */
   public void setPropertiesGraphic(TreeMap<String, String> propertiesGraphic) {
    this.propertiesGraphic = propertiesGraphic;
   }

   public String getNomObjet() {
    return nomObjet;

   }

  }

  /**
   * One row of a sheet, built from its node. Its cells are kept in document order.
   */
  public class ligne {

   private String RefLigne;

   private String evaluer = "false";

   private String communication = "";

   private String titre = "";

   private boolean saut = false;

   private String styletitrePrincipale = "H1";

   private TreeMap<String, String> propertiesRow = new TreeMap<String, String>();

   private TreeMap<Integer, cellule> cellules = new TreeMap<Integer, cellule>();

   /**
    * Attributes on the row node replace the field defaults only when present: evaluer "false",
    * titre "", saut false, styletitre "H1". The "propertiesRow" child's attributes are copied into
    * propertiesRow under the same names, and only those that exist.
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
    // communication stays "" when the child is empty.
    if (!b.isVide()) {
     this.communication = b.getContenuAvecTousLesContenusDesEnfants();
    }

    if (nodeLigne.getAttributs().get("evaluer") != null) {
     this.evaluer = nodeLigne.getAttributs().get("evaluer");
    }

    if (nodeLigne.getAttributs().get("titre") != null) {
     this.titre = nodeLigne.getAttributs().get("titre");
    }
    if (nodeLigne.getAttributs().get("saut") != null) {
     // Boolean.valueOf gives true only for "true" in any letter case. Any other value, such as "1"
     // or "yes", leaves saut false.
     this.saut = Boolean.valueOf(nodeLigne.getAttributs().get("saut"));
    }
    if (nodeLigne.getAttributs().get("styletitre") != null) {
     this.styletitrePrincipale = nodeLigne.getAttributs().get("styletitre");
    }

    // Cells are keyed by their position among the "cellule" children (0, 1, 2, ...), not by
    // RefColonne. Iteration follows document order, and the column reference is passed to each
    // cellule instead.
    ArrayList<node> cels = nodeLigne.retourneAllEnfants("cellule");
    for (int i = 0; i < cels.size(); i++) {
     this.cellules.put(i, new cellule(cels.get(i), numLigne, cels.get(i).getAttributs().get("RefColonne")));
    }

   }

  }
 }

}
