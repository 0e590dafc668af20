/*
 * A string map from attribute name to value that keeps insertion order.
 */
package belveFen;

import java.util.LinkedHashMap;

/**
 * Les attributs d'un belveFen_2 : nom vers valeur, dans l'ordre où ils sont lus.
 */
public class Attributs extends LinkedHashMap<String, String> {
	private static final long serialVersionUID = 1L;
}
