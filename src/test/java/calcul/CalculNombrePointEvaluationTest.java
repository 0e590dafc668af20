/*
 * Loads the marked subject into the shared commandes.sujet and checks that
 * calculNombrePointEvaluation.calculPointDansToutExercice reports points part by part. A sheet's
 * points are counted only after evaluerAllChildTrue marks its nodes as evaluated, which raises the
 * first feuille from 0 to 12.
 */
package calcul;

import static org.junit.Assert.*;

import java.nio.file.Paths;

import org.junit.Test;

import calc.commandes;
import xml.transformeXMLtoNode;

public class CalculNombrePointEvaluationTest {
	// J8 : les points du sujet partie par partie, seulement sous les nodes évalués
	@Test
	public void pointsDuSujet() throws Exception {
		new transformeXMLtoNode(Paths.get(getClass().getResource("/sujet_marque.xml").toURI()).toString(), true, null);
		commandes.sujet = transformeXMLtoNode.getNodeRoot();
		assertEquals("feuille 0 null", calculNombrePointEvaluation.calculPointDansToutExercice().get(2));
		commandes.sujet.retourneFirstEnfant("feuille").evaluerAllChildTrue();
		assertEquals("[communication 0 null, nommage 0 null, feuille 12 null, feuille 0 null, modification 0 null]",
				calculNombrePointEvaluation.calculPointDansToutExercice().toString());
	}
}
