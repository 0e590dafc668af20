/*
 * Drives the Swing windows on the event thread. The about singleton must show the title, version
 * and year. An afficheText window's allContent button opens an allContent dialog. Its Valide
 * button rejects a non-integer point count with a message. With a valid count it writes the mode
 * and the points onto the node, marks the children as evaluated, refreshes the texts of the
 * afficheText window and closes.
 */
package fenetres;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import calc.commandes;
import xml.node;
import xml.transformeXMLtoNode;

public class FenetresTest {

	/**
	 * Collects the components of the given type at any depth by recursing into nested containers;
	 * each cast is preceded by an isInstance check.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Component> ArrayList<T> composants(Container c, Class<T> type) {
		ArrayList<T> liste = new ArrayList<T>();
		for (Component e : c.getComponents()) {
			if (type.isInstance(e))
				liste.add((T) e);
			if (e instanceof Container)
				liste.addAll(composants((Container) e, type));
		}
		return liste;
	}

	private static AbstractButton bouton(Container c, String texte) {
		for (AbstractButton b : composants(c, AbstractButton.class))
			if (texte.equals(b.getText()))
				return b;
		return null;
	}

	/**
	 * Returns the first showing allContent window among all open windows, or null if none is
	 * showing.
	 */
	private static allContent fenetreAllContent() {
		for (Window w : Window.getWindows())
			if (w instanceof allContent && w.isShowing())
				return (allContent) w;
		return null;
	}

	// J9 : la fenêtre À propos montre la version et l'année
	@Test
	public void fenetreAPropos() throws Exception {
		// The first getInstance call runs on the event thread so the window is built there; the
		// later call from the test thread must return a window that is already showing.
		SwingUtilities.invokeAndWait(() -> about.getInstance());
		about a = about.getInstance();
		assertTrue(a.isShowing());
		assertEquals(commandes.Titre, a.getTitle());
		String textes = "";
		for (JLabel l : composants(a.getContentPane(), JLabel.class))
			textes += l.getText();
		assertTrue(textes.contains(commandes.version) && textes.contains(commandes.Annee));
		a.dispose();
	}

	// J10 : allContent écrit le mode et les points, évalue les enfants et rafraîchit la fenêtre
	@Test
	public void allContentDepuisAfficheText() throws Exception {
		new transformeXMLtoNode(Paths.get(getClass().getResource("/sujet_marque.xml").toURI()).toString(), true, null);
		commandes.sujet = transformeXMLtoNode.getNodeRoot();
		node sujet = commandes.sujet;
		// The one-element array lets the lambda running on the event thread hand the window back
		// to the test.
		afficheText[] fenetre = new afficheText[1];
		SwingUtilities.invokeAndWait(() -> fenetre[0] = new afficheText(sujet));
		assertTrue(fenetre[0].textPoints.getText().contains("feuille 0 null"));

		SwingUtilities.invokeAndWait(() -> bouton(fenetre[0].getContentPane(), "allContent").doClick());
		allContent ac = fenetreAllContent();
		// un nombre de points qui n'est pas un entier est refusé par un message
		String[] message = new String[1];
		// Runs apart from the event thread so it can close the message dialog that the click
		// opens. It polls every 50 ms, up to 200 times (about 10 seconds), keeps the JOptionPane
		// message and disposes the dialog.
		Thread fermeture = new Thread(() -> {
			for (int i = 0; i < 200 && message[0] == null; i++) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						message[0] = String.valueOf(composants((JDialog) w, JOptionPane.class).get(0).getMessage());
						w.dispose();
					}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		fermeture.start();
		SwingUtilities.invokeAndWait(() -> {
			ac.comboBoxValeur.setSelectedItem("environ");
			composants(ac.getContentPane(), JTextField.class).get(0).setText("abc");
			bouton(ac.getContentPane(), "Valide").doClick();
		});
		// Waiting here guarantees that message[0] is set, or that polling has given up, before the
		// asserts run.
		fermeture.join();
		assertEquals("Le nombre de point doit être un entier.", message[0]);
		// The rejected input leaves the node without an allContent attribute.
		assertNull(sujet.getAttributs().get("allContent"));

		SwingUtilities.invokeAndWait(() -> {
			composants(ac.getContentPane(), JTextField.class).get(0).setText("3");
			bouton(ac.getContentPane(), "Valide").doClick();
		});
		// The mode "environ" and the points "3" are joined with no separator, giving "environ3".
		assertEquals("environ3", sujet.getAttributs().get("allContent"));
		assertEquals("true", sujet.retourneFirstEnfant("propertiesCell").getAttributs().get("evaluer"));
		assertTrue(fenetre[0].textNode.getText().contains("allContent=\"environ3\""));
		assertTrue(fenetre[0].textPoints.getText().contains("feuille 12 null"));
		// A valid entry disposes the dialog.
		assertFalse(ac.isDisplayable());
		fenetre[0].dispose();
	}
}
