/*
 * Shows a fixed-size, centered about window with the application icon, a title image, version and
 * year text read from commandes, credit and licence labels, and a button that opens a releases
 * page in the default browser. The constructor builds the components through initialize and then
 * shows the frame. getInstance keeps one shared frame in a static field, creating it on the first
 * call and making it visible again on later calls.
 */
package fenetres;

import calc.commandes;

import java.awt.Desktop;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class about extends JFrame {

/**
 * Shared frame handed out by getInstance; it stays set after the window is closed, so a later call
 * shows the same disposed frame again rather than building a new one.
 */
private static about instance=null;
	
	private static final long serialVersionUID = 1L;

	
	/**
	 * Builds every component before making the frame visible, so it first appears fully laid out.
	 */
	public about() {
		initialize();
		this.setVisible(true);
	}
	


	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		this.setResizable(false);//frame non RESIZABLE bloque le redimensionement
		this.setTitle(commandes.Titre);
		this.setLocation(100, 100);
		this.setSize(518, 415);
		// Centering uses the usable screen area from getMaximumWindowBounds and the size set just
		// above; with a 1920x1040 area the 518x415 frame lands at ((1920-518)/2, (1040-415)/2) =
		// (701, 312). This replaces the fixed 100,100 position set earlier.
		int centreX=(int) GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getWidth();
		int centreY=(int) GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getHeight();
		this.setLocation((centreX-this.getWidth())/2,(centreY-this.getHeight())/2);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// With no layout manager, each label and the button below are placed only by their
		// setBounds rectangles, so moving or resizing one means editing its coordinates by hand.
		this.getContentPane().setLayout(null);
		//récupération et affichage de l'icone de l'application au format PNG
		ImageIcon img = new ImageIcon(about.class.getResource("/resources/evalcalc.png"));
		setIconImage(img.getImage());

		// A JFrame's default content pane is a JPanel, which makes this cast hold; components are
		// added either through this variable or through getContentPane, and both refer to the same
		// panel.
		JPanel contentPane = (JPanel) this.getContentPane();

		JLabel lblNewLabelTitre = new JLabel();
		lblNewLabelTitre.setIcon(new ImageIcon(about.class.getResource("/resources/accueilanalysecalc.png")));
		lblNewLabelTitre.setHorizontalAlignment(SwingConstants.LEFT);
		lblNewLabelTitre.setFont(new Font("Pacifico", Font.PLAIN, 26));
		lblNewLabelTitre.setBounds(10, 10, 429, 90);
		contentPane.add(lblNewLabelTitre);
		
		// Version and branch come from commandes and are joined with a space inside HTML so that
		// the caption can be bold and underlined.
		JLabel lblNewLabelVersion = new JLabel("<HTML><B><U>Version  :</U></B>  "+commandes.version+" "+commandes.branch+"</HTML>");
		lblNewLabelVersion.setFont(new Font("Tahoma", Font.PLAIN, 16));
		lblNewLabelVersion.setBounds(20, 100, 240, 20);
		contentPane.add(lblNewLabelVersion);
		
		JLabel lblNewLabelAnnee = new JLabel("<HTML><B><U>Année    :</U></B>  "+commandes.Annee+"</HTML>");
		lblNewLabelAnnee.setFont(new Font("Tahoma", Font.PLAIN, 16));
		lblNewLabelAnnee.setBounds(20, 120, 240, 20);
		contentPane.add(lblNewLabelAnnee);

		JLabel lblCredit = new JLabel("Crédit");
		lblCredit.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 14));
		lblCredit.setBounds(20, 268, 60, 20);
		this.getContentPane().add(lblCredit);
		
		JLabel lblNewLabelAuteur = new JLabel("Auteur  : A. Dupont");
		lblNewLabelAuteur.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblNewLabelAuteur.setBounds(20, 286, 240, 20);
		contentPane.add(lblNewLabelAuteur);
		
		JLabel lblInformationEnseignant = new JLabel("Enseignants à l'université d'Artois");
		lblInformationEnseignant.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lblInformationEnseignant.setBounds(20, 299, 296, 20);
		this.getContentPane().add(lblInformationEnseignant);
		
		JLabel lblCommentaire = new JLabel("<HTML>Outil permettant l’évaluation des fichiers réalisés avec un traitement de texte au format ODF.<br><br>Cet outil a été créé  dans un esprit de partage.<br></HTML>");
		lblCommentaire.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblCommentaire.setHorizontalAlignment(SwingConstants.LEFT);
		lblCommentaire.setVerticalAlignment(SwingConstants.TOP);
		lblCommentaire.setBounds(20, 183, 472, 88);
		this.getContentPane().add(lblCommentaire);
		
		JLabel lblLicence = new JLabel("<HTML><B><U>Licence : GNU GLP 3.0</U></B>  </HTML>");
		lblLicence.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblLicence.setBounds(20, 330, 296, 35);
		this.getContentPane().add(lblLicence);
		
		JButton btnNewButton = new JButton("<html><p {text-align: center;}>Vérifier la version<br>Accès à la documentation</p><html>");
	    // Opens the releases page through the platform's default browser; an IOException from
	    // browse is only printed to standard output, so the window shows no message when no
	    // browser can be launched.
	    btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
		        try {
		            String url="https://forge.example/auteur/garlaNo/releases";
		            Desktop.getDesktop().browse(URI.create(url));
		        } catch (IOException e1) {
		        	System.out.println(e1.getMessage());
		        }
			}	
		});		
		btnNewButton.setBounds(290, 104, 202, 50);
		this.getContentPane().add(btnNewButton);


	}

	/**
	 * Returns the single shared frame, building it on the first call; the explicit
	 * setVisible(true) brings an already created, possibly closed frame back on screen.
	 */
	public static about getInstance() {
		if (instance==null) {
			instance=new about();
		}
		instance.setVisible(true);
		return instance;
	}
}
