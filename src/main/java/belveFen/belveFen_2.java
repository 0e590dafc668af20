/*
 * Plain data holder for one tree element: its name, ordered attributes, child list, text pieces, a
 * closed flag, a depth level and a parent link, all set through setters that make no checks.
 */
package belveFen;

import java.util.ArrayList;

/**
 * Un élément de l'arbre que construit constructionNodeAvecString : nom, attributs, enfants,
 * contenu textuel (une entrée par enfant qui précède), fermeture, niveau et parent.
 */
public class belveFen_2 {
	private String nomElt = "";
	private Attributs attributs = new Attributs();
	private ArrayList<belveFen_2> nodes = new ArrayList<belveFen_2>();
	private ArrayList<String> contenu = new ArrayList<String>();
	private boolean close = false;
	int level = 0;
	belveFen_2 parent = null;

	public String getNomElt() {
		return nomElt;
	}

	public void setNomElt(String nomElt) {
		this.nomElt = nomElt;
	}

	public Attributs getAttributs() {
		return attributs;
	}

	public void setAttributs(Attributs attributs) {
		this.attributs = attributs;
	}

	public ArrayList<belveFen_2> getNodes() {
		return nodes;
	}

	public void setNodes(ArrayList<belveFen_2> nodes) {
		// The list reference is kept as given, so later changes made through either reference are
		// seen by both.
		this.nodes = nodes;
	}

	public ArrayList<String> getContenu() {
		return contenu;
	}

	/**
	 * Ajoute un morceau de texte au contenu.
	 */
	public void setContenu(String texte) {
		// Despite the setter name, each call appends, so repeated calls add pieces instead of
		// replacing the text.
		contenu.add(texte);
	}

	public boolean isClose() {
		return close;
	}

	public void setClose(boolean close) {
		this.close = close;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setParent(belveFen_2 parent) {
		this.parent = parent;
	}
}
