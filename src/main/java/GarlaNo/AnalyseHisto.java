package GarlaNo;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;

import belveFen.belveFen_2;

public class AnalyseHisto {
	private HashMap<belveFen_2, String> Correspondance = new HashMap<belveFen_2, String>();
	private HashMap<belveFen_2, Integer> CorrespondancesTotal = new HashMap<belveFen_2, Integer>();
	private HashMap<belveFen_2, String> CorrespondancesDate = new HashMap<belveFen_2, String>();
	private HashMap<belveFen_2, String> CopyDate = new HashMap<belveFen_2, String>();
	private HashMap<belveFen_2, Integer> NbrModificationDate = new HashMap<belveFen_2, Integer>();
	private HashMap<belveFen_2, String> CorrespondancesCopier = new HashMap<belveFen_2, String>();

	/**
	 * Writes the whole string to baseHistorique.xml inside the directory dossier.
	 * Files.newBufferedWriter replaces an existing file of that name, and any write error is
	 * thrown to the caller once the file is closed.
	 */
	public static void createBaseHistorique(String dossier, String EnsembleHistoriqueDesClasseurAnalyse) throws IOException {
		// The path is joined with a literal "/", so dossier should not end with a separator.
		Path outputFilePath = Paths.get(dossier+"/baseHistorique.xml");
		BufferedWriter fichier = Files.newBufferedWriter(outputFilePath,StandardCharsets.UTF_8);
		try {
			fichier.write(EnsembleHistoriqueDesClasseurAnalyse);
		} finally {
			fichier.close();
		}
	}
}
