package GarlaNo;

import belveFen.belveFen_2;

public class ObjejctGraphic{
	
	/**
	 * Neither argument is stored, so instances carry no state.
	 */
	public ObjejctGraphic(String nomFeuille, belveFen_2 nodeGraphic){

	}
}
