/*
 * Opens a window to edit the allContent attribute of an XML node, which combines a comparison mode
 * (strict, strictSansEspace or environ) and a point count in one string such as "environ3". The
 * constructor parses any existing value into valeur and point, builds a null-layout form preloaded
 * from them and shows it. A combo box listener keeps an explanation label in step with the chosen
 * mode. On validation the mode and points are written back to the node, the node's
 * evaluerAllChildTrue is called, the afficheText callback refreshes its view of the node, and the
 * window closes.
 */
package fenetres;

import calc.commandes;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import xml.node;

public class allContent extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTextField textFieldPoint;
	private JLabel lblExplication;
					
	/**
	 * The node being edited and the view to refresh after validation; both are kept for the button
	 * listener.
	 */
	node nod;// callback
	afficheText J; // callback	
	JComboBox<String> comboBoxValeur;
	/**
	 * Defaults used when the node has no allContent attribute: mode strict and 0 points.
	 */
	String valeur="strict";
	int point=0;
	
		public allContent(node nod,afficheText J) {
			this.nod=nod;
			this.J=J;
			// The attribute is parsed by deleting the mode keyword and reading the rest as an
			// integer, so "strictSansEspace2" leaves "2", giving valeur strictSansEspace and point
			// 2.
			if (nod.getAttributs().get("allContent")!=null) {
				String value=nod.getAttributs().get("allContent");
				// strictSansEspace is checked before strict because strict is its prefix; in the
				// other order "strictSansEspace2" would leave "SansEspace2" with mode strict.
				if (value.contains("strictSansEspace")) {
					value=value.replace("strictSansEspace", "");
					this.valeur="strictSansEspace";
				}
				if (value.contains("strict")) {
					value=value.replace("strict", "");
					this.valeur="strict";
				}
				if (value.contains("environ")) {
					value=value.replace("environ", "");
					this.valeur="environ";
				}
				// Whatever remains must be a plain integer; anything else, such as the empty
				// string left by a bare "environ", makes Integer.valueOf throw
				// NumberFormatException, which leaves the constructor before the window is built.
				this.point=Integer.valueOf(value);
			}
			this.setResizable(false);
			this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			this.setBounds(100, 100, 556, 326);
			this.setTitle("allContent");
			ImageIcon img = new ImageIcon(getClass().getResource("/resources/evalwriter.png"));
			int centreX=(int) GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getWidth();
			int centreY=(int) GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getHeight();
			// Centered in the usable screen area; with a 1920x1040 area the 556x326 window goes to
			// (682, 357).
			this.setLocation((centreX-this.getWidth())/2,(centreY-this.getHeight())/2);
			this.setTitle("allContent"+commandes.Titre+" "+commandes.version+" "+commandes.branch);
			setIconImage(img.getImage());
			contentPane = new JPanel();
			contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
			this.setContentPane(contentPane);
			contentPane.setLayout(null);
			
			JButton btnNewButton = new JButton("Valide");			
			btnNewButton.setFont(new Font("Tahoma", Font.BOLD, 12));
			btnNewButton.setBounds(394, 237, 121, 39);
			contentPane.add(btnNewButton);
			
			JLabel lblValeurDeLattribut = new JLabel("Type d'évaluation");
			lblValeurDeLattribut.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lblValeurDeLattribut.setBounds(10, 105, 130, 23);
			contentPane.add(lblValeurDeLattribut);
			
			JLabel lblDescription = new JLabel("<html>Cet attribut permet d'évaluer le contenu du belveFen et de celui des nodes enfants de ce belveFen.<br>Par conséquent, tous les nodes enfants seront évalués.</html>");
			lblDescription.setLabelFor(this);
			lblDescription.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lblDescription.setBounds(10, 11, 520, 50);
			contentPane.add(lblDescription);
			
			comboBoxValeur = new JComboBox<>();
			comboBoxValeur.setModel(new DefaultComboBoxModel<>(new String[] {"strict", "strictSansEspace", "environ"}));
			// Preselects the parsed mode; the model holds exactly the three keywords the parser
			// recognises, and the non-editable combo box only offers those, so the value written
			// back is one of them.
			comboBoxValeur.setSelectedItem(valeur);
			comboBoxValeur.setBounds(150, 106, 130, 22);
			contentPane.add(comboBoxValeur);
			
			JLabel lblPoint = new JLabel("Combien de point?");
			lblPoint.setFont(new Font("Tahoma", Font.PLAIN, 12));
			lblPoint.setBounds(10, 72, 130, 22);
			contentPane.add(lblPoint);
			
			textFieldPoint = new JTextField();
			textFieldPoint.setHorizontalAlignment(SwingConstants.CENTER);
			textFieldPoint.setText("0");			
			textFieldPoint.setBounds(150, 72, 43, 20);
			textFieldPoint.setColumns(6);			
			// Overwrites the "0" placeholder with the parsed point count.
			textFieldPoint.setText(String.valueOf(this.point));//Init champ 
			contentPane.add(textFieldPoint);
			
			this.lblExplication = new JLabel("<html>Dans le fichier de l'étudiants.<br>Le contenu du belveFen doit être rigoureusement identique, CASE comprise.</html>");
			// The label text is chosen from the preselected mode here and again in the listener
			// below, so the opening text matches the attribute and later selections update it.
			if (comboBoxValeur.getSelectedItem().equals("strict")) lblExplication.setText("<html>Dans le fichier de l'étudiants.<br>Le contenu du belveFen doit être rigoureusement identique, CASE comprise.</html>");
			if (comboBoxValeur.getSelectedItem().equals("strictSansEspace")) lblExplication.setText("<html>Dans le fichier de l'étudiants.<br>Le contenu du belveFen doit être rigoureusement identique, CASE comprise, mais ignore les espaces en début et fin.</html>");
			if (comboBoxValeur.getSelectedItem().equals("environ")) lblExplication.setText("<html>Dans le fichier de l'étudiants.<br>Le contenu du belveFen peut être plus ou moins proche (voir le paramètre similude), la CASE est ignorée.</html>");
			lblExplication.setBounds(10, 158, 520, 56);
			contentPane.add(lblExplication);
			
			comboBoxValeur.addActionListener(new ActionListener() {		
											public void actionPerformed(ActionEvent e) {
												if (comboBoxValeur.getSelectedItem().equals("strict")) lblExplication.setText("<html>Dans le fichier de l'étudiants.<br>Le contenu du belveFen doit être rigoureusement identique, CASE comprise.</html>");
												if (comboBoxValeur.getSelectedItem().equals("strictSansEspace")) lblExplication.setText("<html>Dans le fichier de l'étudiants.<br>Le contenu du belveFen doit être rigoureusement identique, CASE comprise, mais ignore les espaces en début et fin.</html>");
												if (comboBoxValeur.getSelectedItem().equals("environ")) lblExplication.setText("<html>Dans le fichier de l'étudiants.<br>Le contenu du belveFen peut être plus ou moins proche (voir le paramètre similude), la CASE est ignorée.</html>");
											}
										});
			// Validation writes the mode and points back in the same keyword-then-number form that
			// the constructor parses; for example, environ with "-4" typed is clamped to 0 and
			// stored as "environ0".
			btnNewButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					int point;
					try {
						point = Integer.valueOf(textFieldPoint.getText());
						if (point<0) point=0;
						nod.getAttributs().put("allContent",comboBoxValeur.getSelectedItem()+String.valueOf(point));
						nod.evaluerAllChildTrue();
						J.refreshAffichage(nod);
						allContent.this.dispose();
					} catch (Exception e) {
						JOptionPane.showMessageDialog(null, "Le nombre de point doit être un entier.");
					}
				}

			});
			// Shown only after all components and listeners are in place.
			this.setVisible(true);		
	}
}
