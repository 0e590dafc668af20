package GarlaNo;

import java.util.ArrayList;
import java.util.List;

import xml.node;

public class AnalyseClasseur{
	List<AnalyseFeuille> classeur = new ArrayList<AnalyseFeuille>();
	/**
	 * Starts true; only addFeuille sets it to false, and nothing sets it back.
	 */
	boolean vide =true;
	Classeur2.historique Histo =null;
	String informationTriche = "";
	int nombreOccurrenceIdentiqueHistorique = 0;
	/**
	 * Static, so every AnalyseClasseur instance reads and writes the same text.
	 */
	static String EnsembleHistoriqueDesClasseurAnalyse = "";
	
	public void addFeuille (AnalyseFeuille AFeuil, Classeur2 clas){
		classeur.add(AFeuil);
		vide =false;
	}
	
	/**
	 * Adds each entry of the workbook's history to EnsembleHistoriqueDesClasseurAnalyse. An entry
	 * already there from an earlier workbook is the same change, so a copied file: it is counted
	 * and named in informationTriche.
	 */
	public void addHistorique (Classeur2.historique histo){
		Histo = histo;
		String entrees = "";
		for (node n : histo.getIdModifications().values()){
			if (EnsembleHistoriqueDesClasseurAnalyse.contains(n.toString())){
				nombreOccurrenceIdentiqueHistorique++;
				informationTriche += "Modification identique : " + n.getAttributs().get("Id") + " (" + n.getAttributs().get("ref")
						+ ", " + n.getAttributs().get("dat") + ")\n";
			}
			entrees += n.toString();
		}
		EnsembleHistoriqueDesClasseurAnalyse += entrees;
	}

	public List<AnalyseFeuille> getClasseur() {
		return classeur;
	}

	public boolean isVide() {
		return vide;
	}

	public Classeur2.historique getHisto() {
		return Histo;
	}

	public String getInformationTriche() {
		return informationTriche;
	}

	public int getNombreOccurrenceIdentiqueHistorique() {
		return nombreOccurrenceIdentiqueHistorique;
	}

	public static String getEnsembleHistoriqueDesClasseurAnalyse() {
		return EnsembleHistoriqueDesClasseurAnalyse;
	}
}
