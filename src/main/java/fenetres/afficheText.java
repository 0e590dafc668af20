/*
 * Swing window that shows a node's XML text in a scrollable, wrapped area, with the subject's
 * points below it. The constructor builds the layout and calls refreshAffichage once before the
 * frame is shown. The allContent button passes the current node and this window on, and
 * refreshAffichage replaces the stored node and both texts.
 */
package fenetres;

import calc.commandes;
import calcul.calculNombrePointEvaluation;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import xml.node;

/**
 * Window showing a node as text with the subject's points part by part. Its allContent button
 * opens the allContent window on the node, which calls refreshAffichage back.
 */
public class afficheText extends JFrame {

	private static final long serialVersionUID = 1L;
	node nod;
	JTextArea textNode = new JTextArea();
	JTextArea textPoints = new JTextArea();

	public afficheText(node nod) {
		this.setTitle(commandes.Titre);
		this.setSize(800, 600);
		// These are the full usable width and height; subtracting the frame size and halving
		// centres the frame, so (1920 - 800) / 2 = 560.
		int centreX=(int) GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getWidth();
		int centreY=(int) GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getHeight();
		this.setLocation((centreX-this.getWidth())/2,(centreY-this.getHeight())/2);
		// Closing releases only this window and does not end the process.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setIconImage(new ImageIcon(afficheText.class.getResource("/resources/evalcalc.png")).getImage());

		textNode.setLineWrap(true);
		textNode.setEditable(false);
		textPoints.setEditable(false);
		JButton btnAllContent = new JButton("allContent");
		btnAllContent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Reads the field rather than the constructor argument, so the button follows the
				// node most recently set by refreshAffichage.
				new allContent(afficheText.this.nod, afficheText.this);
			}
		});
		this.getContentPane().add(btnAllContent, BorderLayout.NORTH);
		this.getContentPane().add(new JScrollPane(textNode), BorderLayout.CENTER);
		this.getContentPane().add(textPoints, BorderLayout.SOUTH);
		// Called before setVisible so the frame first appears with both texts filled.
		refreshAffichage(nod);
		this.setVisible(true);
	}

	/**
	 * Shows the node and the subject's points again.
	 */
	public void refreshAffichage(node nod) {
		this.nod = nod;
		textNode.setText(nod.toString());
		textPoints.setText("Points du sujet (partie points poids) :\n"
				+ String.join("\n", calculNombrePointEvaluation.calculPointDansToutExercice()));
	}
}
