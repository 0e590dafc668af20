/*
 * Counts the points a subject tree can award. calculPointDansToutExercice goes through the
 * top-level children of commandes.sujet, skips any named "setting", and builds one line per child
 * from calculNombreDepoint. calculNombreDepoint adds the numbers held in the attributes of nodes
 * marked evaluer="true". It then recurses into their children, passing the running total along in
 * the point argument.
 */
package calcul;

import calc.commandes;

import java.util.ArrayList;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import xml.node;

public class calculNombrePointEvaluation {
	
	public calculNombrePointEvaluation(){
		
	}
	
	/**
	 * Each entry is space-separated, e.g. "exercice1 12 3". A missing poids attribute is written
	 * as "null".
	 */
	public static ArrayList<String> calculPointDansToutExercice(){
		ArrayList<String> ListeNodeEvaluer = new ArrayList<String>();

		for (int i=0; i<commandes.sujet.getEnfants().size(); i++){
			if(!commandes.sujet.getEnfants().get(i).getNameNode().equals("setting")){
				ListeNodeEvaluer.add(commandes.sujet.getEnfants().get(i).getNameNode()+" "+
						String.valueOf(calculNombreDepoint(commandes.sujet.getEnfants().get(i),0))+" "+
						String.valueOf(commandes.sujet.getEnfants().get(i).getAttributs().get("poids")));
			}
		}
		
		return ListeNodeEvaluer;
	}
	
	public static int calculNombreDepoint(node nod, int point){
		// A node not marked evaluer returns the total unchanged and its children are not visited,
		// so points under an unevaluated parent are never counted.
		if((nod.getAttributs().get("evaluer") != null) && nod.getAttributs().get("evaluer").equalsIgnoreCase("true")){
			if(nod.getAttributs().get("allContent")!=null){
				// Only digits at the very end of the value count: "abc12" gives 12, while "12abc"
				// gives nothing. If the number is too large for an int, Integer.valueOf throws,
				// the dialog is shown and the total stays as it was.
				Pattern pt = Pattern.compile("[0-9]{1,}$");
				Matcher match = pt.matcher(nod.getAttributs().get("allContent"));
				if(match.find()){
					String s = match.group();
					try{
						point = point +  Integer.valueOf(s);
					}
					catch(Exception e){
						JOptionPane.showMessageDialog(null,"Erreur dans la valeur de l'attribut allContent");
					}
					System.out.println("match point pour allcontent = "+s);
				}
			}
			// These three attributes must each hold a whole integer: "2" adds 2, while "2.5" shows
			// the error dialog and adds nothing.
			if(nod.getAttributs().get("evalNameInitialCreator")!=null){
				try{
					point = point +  Integer.valueOf(nod.getAttributs().get("evalNameInitialCreator"));
				}
				catch(Exception e){
					JOptionPane.showMessageDialog(null,"Erreur dans la valeur de l'attribut evalNameInitialCreator");
				}
			}
			if(nod.getAttributs().get("evalNameCreator")!=null){
				try{
					point = point +  Integer.valueOf(nod.getAttributs().get("evalNameCreator"));
				}
				catch(Exception e){
					JOptionPane.showMessageDialog(null,"Erreur dans la valeur de l'attribut evalNameCreator");
				}
			}
			if(nod.getAttributs().get("evalNameNode")!=null){
				try{
					point = point +  Integer.valueOf(nod.getAttributs().get("evalNameNode"));
				}
				catch(Exception e){
					JOptionPane.showMessageDialog(null,"Erreur dans la valeur de l'attribut evalNameNode");
				}
			}
			// les attributs marqués ‽ ou ‼ portent leur nombre de points en fin de valeur
			Set<String> key = nod.getAttributs().keySet();
			// An allContent value containing ‽ or ‼ adds its trailing number again here.
			for(String k : key){
				if(nod.getAttributs().get(k).contains("‽") || nod.getAttributs().get(k).contains("‼")){
					Pattern pt = Pattern.compile("[0-9]{1,}$");
					Matcher match = pt.matcher(nod.getAttributs().get(k));
					if(match.find()){
						String s = match.group();
						try{
							point = point +  Integer.valueOf(s);
						}
						catch(Exception e){
							JOptionPane.showMessageDialog(null,"Erreur dans la valeur de l'attribut "+k);
						}
					}
				}
			}
			int i=0;
			// Null children are skipped. Each child's result becomes the new running total, so
			// points build up depth-first across the whole subtree.
			while(i<nod.getEnfants().size()){
				if(nod.getEnfants().get(i)!=null){
					point = calculNombreDepoint(nod.getEnfants().get(i),point);
				}
				i++;
			}
			return point;
		}
		else{
			return point;
		}
	}
}
