package GarlaNo;

import java.util.ArrayList;
import java.util.List;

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
	
	public void addHistorique (Classeur2.historique histo){
		Histo = histo;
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
