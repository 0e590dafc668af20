package GarlaNo;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.TreeMap;

import outils.outils_2;
import xml.node;

/**
 * Sheet, column and chart are inner (non-static) classes, so each instance needs an enclosing
 * instance: a colonne needs a feuille, and a feuille needs a Classeur2.
 */
public class Classeur2 {
    public class feuille {
        
        /**
         * One sheet column. Its properties are kept under internal keys (Style, StyleDefautCell,
         * Repetition, Visible, LargeurColonne), not under the XML attribute names.
         */
        public class colonne {
            private String RefColonne="";
            private TreeMap<String,String> propertiesColumn=new TreeMap <String,String>();
            private String RefColDansClasseur="";

            /**
             * numColonne must be a decimal integer, or Integer.valueOf throws
             * NumberFormatException. nod is searched for the style definitions the column refers
             * to.
             */
            public colonne(node col, String numColonne,node nod) {
                RefColonne=numColonne;
                RefColDansClasseur=ConvertirNumColonneEnString(Integer.valueOf(RefColonne));
                if(col.getAttributs().get("table:style-name")!=null) propertiesColumn.put("Style", col.getAttributs().get("table:style-name"));
                if(col.getAttributs().get("table:default-cell-style-name")!=null) propertiesColumn.put("StyleDefautCell", col.getAttributs().get("table:default-cell-style-name"));
                if(col.getAttributs().get("table:number-columns-repeated")!=null) propertiesColumn.put("Repetition", col.getAttributs().get("table:number-columns-repeated"));
                if(col.getAttributs().get("table:visibility")!=null) propertiesColumn.put("Visible", col.getAttributs().get("table:visibility"));
                
                // The column width is not on the column element. It is read from the first
                // style:style whose style:name equals the column's style name.
                ArrayList<node> s=nod.retourneAllEnfants("style:style","style:name",propertiesColumn.get("Style"));
                if(s.size()>0) {
                    
                    node b=s.get(0).retourneFirstEnfant("style:table-column-properties");
                    if(b.getAttributs().get("style:column-width")!=null) propertiesColumn.put("LargeurColonne", b.getAttributs().get("style:column-width"));
                }
            }
            
            /**
             * Rebuilds a column from a node whose attributes already use the internal keys, so
             * only those five keys are copied.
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

            public void setRefColDansClasseur(String refColDansClasseur) {
                RefColDansClasseur = refColDansClasseur;
            }
            
            public String getRefColonne() {
                return RefColonne;
            }

            public void setRefColonne(String refColonne) {
                RefColonne = refColonne;
            }

            public TreeMap<String, String> getPropertiesColumn() {
                return propertiesColumn;
            }

            public void setPropertiesColumn(TreeMap<String, String> propertiesColumn) {
                this.propertiesColumn = propertiesColumn;
            }
        }        
        
        private String communication="";
        private String link="";
        private String linktitle="";
        private TreeMap<Integer, colonne> colonnes=new TreeMap<Integer, colonne>();
        private TreeMap<Integer, ligne> lignes=new TreeMap<Integer, ligne>();
        private TreeMap<Integer,graphic> graphics=new TreeMap<Integer,graphic>();
        private TreeMap<String,String> nommageCellulesFeuille=new TreeMap<String,String>();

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
         * Row and cell lookups read lignes and getCellules() by index 0..size-1 and expect entries
         * in ascending reference order. A missing number resolves to the nearest entry before it,
         * which covers repeated rows and cells.
         */
        public ligne.cellule retourneCellule(Integer NumCol, Integer NumLigne) {
            ligne lig=null;
            for(int i=0;i<lignes.size();i++) {
                if(Integer.valueOf(lignes.get(i).getRefLigne()).equals(NumLigne)){
                    lig=lignes.get(i);
                    break;
                }
                else if(Integer.valueOf(lignes.get(i).getRefLigne())>NumLigne) {
                    // If the very first row is already past NumLigne, this reads index -1.
                    // TreeMap.get then gives null and the method returns null.
                    lig=lignes.get(i-1);
                    break;
                }
            }
            // A row number past every stored row leaves lig null, so the result is null.
            if(lig!=null) {
                for(int i=0;i<lig.getCellules().size();i++) {
                    if(Integer.valueOf(lig.getCellules().get(i).getRefColonne()).equals(NumCol)) return lig.getCellules().get(i);
                    else if(Integer.valueOf(lig.getCellules().get(i).getRefColonne())>NumCol) {
                        // The cell to the left stands in for the requested column. If the first
                        // cell is already past NumCol, that first cell is used instead.
                        ligne.cellule cel=null;
                        if(i>0){
                            cel=(ligne.cellule)lig.getCellules().get(i-1);
                        }
                        else {
                            cel=(ligne.cellule)lig.getCellules().get(i);
                        }
                        // On détermine la propriété de largeur de colonne à partir de la cellule qui est à sa gauche
                        colonne colcel=retourneColonne(String.valueOf(NumCol));
                        if(colcel!=null){
                            // This changes the stored cell itself. Its column references and
                            // LargeurColonne now belong to the requested column, and later lookups
                            // see those values.
                            cel.setRefColonne(colcel.getRefColonne());
                            cel.setRefColDansClasseur(colcel.getRefColDansClasseur());
                            cel.getPropertiesCell().put("LargeurColonne", colcel.propertiesColumn.get("LargeurColonne"));
                        }
                        return cel;
                    }
                    else if(i==lig.getCellules().size()-1) {
                        ligne.cellule cel=(ligne.cellule)lig.getCellules().get(lig.getCellules().size()-1);
                        if(Integer.valueOf(cel.getRefColonne()).equals(NumCol)) return cel;
                        else {
                            // On détermine la propriété de largeur de colonne à partir de la cellule qui est à sa gauche
                            colonne colcel=retourneColonne(String.valueOf(NumCol));
                            if(colcel!=null){
                                cel.setRefColonne(colcel.getRefColonne());
                                cel.setRefColDansClasseur(colcel.getRefColDansClasseur());
                                cel.getPropertiesCell().put("LargeurColonne", colcel.propertiesColumn.get("LargeurColonne"));
                            }
                            return cel;
                        }
                    }
                }
            }
            return null;
        }
        public TreeMap<String, String> getNommageCellulesFeuille() {
            return nommageCellulesFeuille;
        }
        public ligne.cellule retourneCellule(String Ref, Integer NumLigne) {
            ligne lig=null;
            // Letter reference to number, e.g. "C" -> 3, then the same row and cell search without
            // the column update.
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
            for(int i=0;i<lig.getCellules().size();i++) {
                if(Integer.valueOf(lig.getCellules().get(i).getRefColonne())==NumCol) return lig.getCellules().get(i);
                else if(Integer.valueOf(lig.getCellules().get(i).getRefColonne())>NumCol) return lig.getCellules().get(i-1);
                else if(i==lig.getCellules().size()-1) return lig.getCellules().get(lig.getCellules().size()-1);
            }
            return null;
        }
        public ligne retourneLigne(String RefLigne) {
            for(int i=0;i<lignes.size();i++) {
                if(lignes.get(i).getRefLigne().equals(RefLigne))return lignes.get(i);
                else if(Integer.valueOf(lignes.get(i).getRefLigne())>Integer.valueOf(RefLigne)) return lignes.get(i-1); 
            }
            return null;
        }
        /**
         * Returns the exact match, or else the last column whose number is below RefC. The exact
         * match compares text, so "07" does not equal "7".
         */
        public colonne retourneColonne(String RefC) {
            int refColumn=Integer.valueOf(RefC);
            int numColonne=0;
            for(int i=0;i<colonnes.size();i++) {
                if(colonnes.get(i).getRefColonne().equals(RefC))return colonnes.get(i);
                else if(Integer.valueOf(colonnes.get(i).getRefColonne())<refColumn) numColonne=i;
            }
            if(numColonne!=0) return colonnes.get(numColonne);
            return null;
        }
        /**
         * Names are compared against the title after it passes through outils_2.NetTexte with an
         * empty second argument.
         */
        public graphic retourneGraphicByName(String name) throws UnsupportedEncodingException {
            for(int i=0;i<graphics.size();i++) {
                String name2=outils_2.NetTexte(graphics.get(i).getTitreGraphique(), "");
                if(name2.equals(name)) return graphics.get(i);
            }
            return null;
        }
        public ligne retourneLigne(Integer NumLigne) {
            for(int i=0;i<lignes.size();i++) {
                if(Integer.valueOf(lignes.get(i).getRefLigne()).equals(NumLigne)) return lignes.get(i);
                else if(Integer.valueOf(lignes.get(i).getRefLigne())>NumLigne) return lignes.get(i-1);
            }
            return null;
        }
                
        /**
         * Base-26 letters to a 1-based number, case-insensitive. For example "A" -> 1, "Z" -> 26,
         * "AA" -> 1 + 1*26 = 27, "AAA" -> 1 + 26 + 676 = 703. Input longer than three letters
         * returns 0.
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
            // Reading charAt(0) up front makes an empty reference throw
            // StringIndexOutOfBoundsException.
            c1=RefCol.charAt(0);
            c2=RefCol.charAt(0);
            c3=RefCol.charAt(0);
            if(RefCol.length()==1) {
                c1=RefCol.charAt(0);
                ascii1=(int)c1;
                newRefCol=ascii1-64;
            }
            if(RefCol.length()==2) {
                c1=RefCol.charAt(1);
                c2=RefCol.charAt(0);
                ascii1=(int)c1;
                ascii2=(int)c2;
                newRefCol=ascii1-64+(ascii2-64)*longAlphabet;
            }
            if(RefCol.length()==3) {
                c1=RefCol.charAt(2);
                c2=RefCol.charAt(1);
                c3=RefCol.charAt(0);
                ascii1=(int)c1;
                ascii2=(int)c2;
                ascii3=(int)c3;
                newRefCol=ascii1-64+(ascii2-64)*longAlphabet+(ascii3-64)*longAlphabet*longAlphabet;
            }
            return newRefCol;
        }

    /**
     * 1-based number to letters. For example 1 -> "A", 26 -> "Z", 27 -> "AA", 52 -> "AZ", 702 ->
     * "ZZ", 703 -> "AAA".
     */
    public String ConvertirNumColonneEnString(Integer numCol){
        
        // On centre le réfcolonne sur 26 parce que les colonnes commencent à 1 et non 0
        int nbreAlphabet1=numCol/26;
        int reste=numCol%26;
        int nbreAlphabet2=0;
        // A remainder of 0 means the last letter is Z, so one is taken from the next letter. For
        // example 52 gives 2 and 0, which becomes "A" then "Z".
        if(reste==0)nbreAlphabet1-=1;
        // Past 702 a third letter is needed. For example 703: 703/26 = 27, giving middle 27 - 26 =
        // 1 and first 27/26 = 1, so "AAA".
        if(nbreAlphabet1>26) {
              nbreAlphabet1=(numCol/26)-26;
              nbreAlphabet2=(numCol/26)/26;
              if(nbreAlphabet1==0)nbreAlphabet2-=1;
        }
        char C1="Z".charAt(0);
        char C2="Z".charAt(0);
        char C3="Z".charAt(0);
        if(reste!=0)C1=(char)(reste+64);
        if(nbreAlphabet1!=0)C2=(char)(nbreAlphabet1+64);
        if(nbreAlphabet2!=0)C3=(char)(nbreAlphabet2+64);
        if(nbreAlphabet1==0 && nbreAlphabet2==0) {
            return String.valueOf(C1);
        }
        else if(nbreAlphabet1>0&&nbreAlphabet1<27&&nbreAlphabet2==0) {
            return String.valueOf(C2)+String.valueOf(C1);
        }
        else if(nbreAlphabet2>0) {
            return String.valueOf(C3)+String.valueOf(C2)+String.valueOf(C1);
        }
        else {
            return null;
        }
    }
        public class graphic {
            private String evaluer="false";
            private String nomObjet="";
            private String TitreGraphique="";
            private String TitreNettoyer="";
            private String TitreAfficherFeedBack="";
            private String type="";
            private String communication="";
            private TreeMap<String,String> propertiesGraphic=new TreeMap<String,String>();
            private TreeMap<String,String> titre=new TreeMap<String,String>();
            private TreeMap<String,String> soustitre=new TreeMap<String,String>();
            private TreeMap<String,String> legend=new TreeMap<String,String>();
            private TreeMap<String,String> airegraphic=new TreeMap<String,String>();
            private TreeMap<String,String> axeXprincipal=new TreeMap<String,String>();
            private TreeMap<String,String> axeXsecondaire=new TreeMap<String,String>();
            private TreeMap<String,String> axeYprincipal=new TreeMap<String,String>();
            private TreeMap<String,String> axeYsecondaire=new TreeMap<String,String>();
            private TreeMap<String,String> series=new TreeMap<String,String>();
        }
    }
    private String communication="";
    private String link="";
    private String linktitle="";
    }
