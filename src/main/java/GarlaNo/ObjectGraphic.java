/*
 * Holds nothing: its constructor ignores both the sheet name and the node.
 */
package GarlaNo;

import belveFen.belveFen_2;

public class ObjectGraphic{
	
	/**
	 * Neither argument is stored, so instances carry no state.
	 */
	public ObjectGraphic(String nomFeuille, belveFen_2 nodeGraphic){

	}
}
