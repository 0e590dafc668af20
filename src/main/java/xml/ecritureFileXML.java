/*
 * Wraps the enum that names the two kinds of file the program handles.
 */
package xml;

/**
 * Les types de fichier que le programme lit et écrit.
 */
public class ecritureFileXML {
	public enum typeFichier {
		fichier_analyse, // le fichier d'analyse de l'enseignant (le sujet)
		fichier_etudiant // le classeur d'un étudiant
	}
}
