/*
 * Checks a student workbook against the subject workbook, comparing the metadata name, then its
 * content, then the sheet count. It accepts the workbook when all three match, or when the subject
 * asks for no check. When the workbook is not accepted, the constructor appends explanations to
 * the static messageErreurVerif. That field is shared by every instance and cleared at the start
 * of each construction, so it only holds the last workbook's messages.
 */
package GarlaNo;

public class verifsujet {
	private boolean sujetClasseurVerifier = false;
	static String messageErreurVerif = "";
	
	public verifsujet(Classeur2 student, Classeur2 sujet){
		//sujet est vrai cf enseignant
		//student est faux cf élève
		
		//sans vérification demandée par le sujet, le classeur est accepté d'office
		if(!sujet.isVerification()){
			this.sujetClasseurVerifier = true;
		}
		
		// message only holds console text; it is printed at once and is never copied into
		// messageErreurVerif.
		String message ="";
		
		messageErreurVerif = "";
		// The three checks run in order and stop at the first mismatch, so at most one console
		// line is printed. The metadata content is only compared when the names are equal.
		if(student.getMetaSujet()!=null){
			if(!student.getMetaSujet().equals(sujet.getMetaSujet())){
				message = "		Le nom de la méta-données a été changé.";
				System.out.println(message);
			}
			else{ //le nom est le même on compare le contenu
				if(!student.getMetaSujetContent().equals(sujet.getMetaSujetContent())){
					message = "		La métadonnée ne correspond pas.";
					System.out.println(message);
				}
				else{//le contenu est le même
					if(student.getNbreFeuille() != sujet.getNbreFeuille()){
						message = "		Il y a "+student.getNbreFeuille()+" feuilles dans le classeur, au lieu de "+sujet.getNbreFeuille()+" feuilles."
								+ "\n		Le nombre de feuille dans ce classeur ne correspond pas.";
						System.out.println(message);
					}
					else{
						sujetClasseurVerifier = true;
					}
				}
			}
		}
		else{
			message = "		La méta-données a été supprimée.";
			System.out.println(message);
		}
		
		// The detailed report is only built when the workbook was not accepted. Unlike the console
		// block, it reports every mismatch it checks: the sheet count, a missing metadata entry,
		// different content and a different name.
		if(!sujetClasseurVerifier){
			if(student.getNbreFeuille() != sujet.getNbreFeuille()){

				addMessageVerifClasseur("		Il y a "+student.getNbreFeuille()+" feuilles dans le classeur, au lieu de "+sujet.getNbreFeuille()+" feuilles."
						+ "\n		Le nombre de feuille dans ce classeur ne correspond pas.");
				String m = "";
				// Each student sheet name is listed. A name containing "file:" gets an extra
				// message saying the sheet was copied from another workbook.
				for(int i=0; i<student.getFeuilles().size(); i++){
					m = "<br/> Nom de la feuille dans le classeur étudiant : "+student.getFeuilles().get(i).getNomFeuille();
					addMessageVerifClasseur(m);
					if(student.getFeuilles().get(i).getNomFeuille().contains("file:")){
						addMessageVerifClasseur("<br/><br/> Réalisation d'un copier_coller à partir d'un classeur .... note nulle.");
					}
				}
			}
			if(student.getMetaSujet()==null){
				addMessageVerifClasseur("<br/><br/> La méta-données a été supprimée. Remettre le nom de la métadonnées et sa valeur dans le menu Fichier>Propriétés...>Propriétés personnalisées.<br/> Regarder dans un fichier fourni par l'enseignant (le fichier vide à compléter).\r\n");
			}
			else{
				if(!student.getMetaSujetContent().equals(sujet.getMetaSujetContent())){
					addMessageVerifClasseur("<br/><br/> La métadonnée ne correspond pas. Modifier la valeur de la métadonnées dans les le menu Fichier>Propriétés...>Propriétés personnalisées.\r\n");
					addMessageVerifClasseur("<br/><br/> Si ce n'est pas le nombre de feuille et si ce n'est pas la méta-données ... alors c'est une erreur de sujet.\r\n");
				}
				if(!student.getMetaSujet().equals(sujet.getMetaSujet())){
					addMessageVerifClasseur("<br/><br/> Le nom de la méta-données a été changée. Modifier le nom de la métadonnées dans le menu Fichier>Propriétés...>Propriétés personnalisées.\r\n");
					addMessageVerifClasseur("<br/><br/> Si ce n'est pas le nombre de feuille et si ce n'est pas la méta-données ... alors c'est une erreur de sujet.\r\n");
				}
			}

		}
	}

	public boolean isSujetClasseurVerifier() {
		return sujetClasseurVerifier;
	}

	/**
	 * Puts a newline between entries but not before the first one; adding "a" and then "b" gives
	 * "a\nb".
	 */
	public static void addMessageVerifClasseur(String message) {
		if(messageErreurVerif.isEmpty()){
			messageErreurVerif = message;
		}
		else{
			messageErreurVerif +="\n"+message;
		}
	}

	public static void initialiseMessage() {
		messageErreurVerif = "";
	}

	public void setSujetClasseurVerifier(boolean sujetClasseurVerifier) {
		this.sujetClasseurVerifier = sujetClasseurVerifier;
	}

	public static String getMessageErreurVerif() {
		return messageErreurVerif;
	}
	
	
}
