package belveFen;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds a belveFen_2 tree from XML text: tokens are read in order onto the list suitenodes, and
 * each end tag folds the closed nodes above its opening node into that node's children.
 */
public class constructionNodeAvecString {

	private belveFen_2 nod;
	
	public belveFen_2 NewNode(String code)
	{		
		ArrayList<belveFen_2> suitenodes = new ArrayList<belveFen_2>();//suite d'éléments xml

		// construction d'un ensemble d'elements xml
		// 3 types (autre que le contenu textuel)
		// 1/ element à contenu  : < .+>
		// 2/ element vide  : < .+/>
		// 3/ element de fin : </ [^< ]+>
		Pattern p3 = Pattern
				.compile("(<[.[^ /<]]{1,}>{1}|<[.[^ /<]]{1,}/>|<[.[^ /<]]{1,}\\p{Space}[.[^<]]{1,}(>|/>){1}|</[[^< ].]{1,}>{1}|[.[^><]]{1,})");
		Matcher m3 = p3.matcher(code);
		
		ArrayList<String> nom = new ArrayList<String>();
		while(m3.find())
		{
		
			// Tokens keep document order: tags of the three kinds and the text runs between them.
			nom.add(code.substring(m3.start(), m3.end()));
		}
		
		String nomNode = "";// nom du node a creer : <truc> -> truc

		// analyse
		for (int i = 0; i < nom.size(); i++) 
		{
			belveFen_2 No = new belveFen_2();
			Attributs attributsNode = new Attributs();

			String codexml = nom.get(i);

			// cas element a contenu
			Pattern p = Pattern.compile("^<[.[^ /<]]{1,}>$");
			Matcher m = p.matcher(codexml);
			
			if (m.find()) {

				// Drops the surrounding '<' and '>', e.g. "<a>" gives "a".
				nomNode = codexml.substring(1, m.end() - 1);

					// The declaration and comment openers never become nodes.
					if(!nomNode.equals("?xml")&&!nomNode.equals("!--"))
									{
						
							// on creee l'element node
							No.setNomElt(nomNode);
									
							// on l'ajoute a la ArrayList
							suitenodes.add(No);
						}
					}
				
			else {
				// cas element vide
				p = Pattern.compile("^<[.[^ /<]]{1,}/>$");
				m = p.matcher(codexml);
				if (m.find()) {
					
					// Drops "<" and "/>", e.g. "<br/>" gives "br"; marking it closed keeps end
					// tags and text from ever attaching to it.
					nomNode = codexml.substring(1, m.end() - 2);					
					
					if(!nomNode.equals("?xml")&&!nomNode.equals("!--"))
					{
						// on creee l'element node
						No.setNomElt(nomNode);
								
						// on l'ajoute a la ArrayList
						suitenodes.add(No);	
						
						// on met le node close à true
						No.setClose(true);
					}
						
				}
				else
				{
					// cas element avec attributs
					p = Pattern.compile("^<[.[^ /<]]{1,}\\p{Space}[.[^<]]{1,}[^/]>$");
					m = p.matcher(codexml);
					if (m.find()) {
						// extraction du nom de l'element node
						p = Pattern.compile("^<[.[^ /<]]{1,}\\p{Space}");
						m = p.matcher(codexml);
						if (m.find()) {

							// The name ends at the first whitespace; end()-1 drops that space.
							nomNode = codexml.substring(1, m.end() - 1);
							
							if(nomNode.equals("?xml")||nomNode.equals("!--"))
								continue;
							
							No.setNomElt(nomNode);

							// extraction des attributs
							p = Pattern.compile("\\p{Space}[.[^ =]]{1,}=\"[.[^\"]]{1,}\"");
							m = p.matcher(codexml);
							while (m.find()) {
								// start()+1 skips the leading space and quotes are removed, e.g. `
								// id="x"` becomes "id=x"; the split below is at the first '='
								// only.
								String attr = codexml.substring(m.start() + 1, m.end()).replace("\"", "");
								Pattern p2 = Pattern.compile("=");
								Matcher m2 = p2.matcher(attr);
								if (m2.find()) {
									attributsNode.put(attr.substring(0, m2.start()), attr.substring(m2.start() + 1, attr.length()));
								}
							}
							No.setAttributs(attributsNode);
						}
						suitenodes.add(No);
					} 
					else
					{
						// cas element vide avec attributs
						p = Pattern.compile("^<[.[^ /<]]{1,}\\p{Space}[.[^<]]{1,}/>$");
						m = p.matcher(codexml);
						if (m.find()) {
							// extraction du nom de l'element node
							p = Pattern.compile("^<[.[^ /<]]{1,}\\p{Space}");
							m = p.matcher(codexml);
							if (m.find()) {

								nomNode = codexml.substring(1, m.end() - 1);
								
								if(nomNode.equals("?xml")||nomNode.equals("!--"))
									continue;

								No.setNomElt(nomNode);

								// extraction des attributs
								p = Pattern.compile("\\p{Space}[.[^ =]]{1,}=\"[.[^\"]]{1,}\"");
								m = p.matcher(codexml);
								while (m.find()) {
									String attr = codexml.substring(m.start() + 1, m.end()).replace("\"", "");
									Pattern p2 = Pattern.compile("=");
									Matcher m2 = p2.matcher(attr);
									if(m2.find())
										attributsNode.put(attr.substring(0, m2.start()), attr.substring(m2.start() + 1, attr.length()));
								}
								No.setAttributs(attributsNode);
							}

							suitenodes.add(No);
							// on met le node close à true
							No.setClose(true);
						} 
						else
						{
							//cas du contenu d'un element xml
							codexml = codexml.replaceAll("(\n|\r)", "");//on retire les sauts de ligne
							
							
							//si le contenu se trouve à n'importe quel endroit d'une ligne
							// ou d'un noeud mais peux aussi se trouver à la fin d'un noeud
							// de ce fait, contenu se trouve toujours à la fin dans le cas ou on a un noeud fermant et juste avant un contenu qui semble être celui du noeud qui se ferme
							// mais ce n'est toujours celui du noeud qui se ferme.
							p = Pattern.compile("^[.[^><]]{1,}$");
							m = p.matcher(codexml);
							if (m.find())
							{									
								try
								{
									//on recherche l'element parent valide à qui on rajoute du contenu
									// (sans element ouvert, par exemple des espaces après la racine, le contenu est ignoré)
									int index=suitenodes.size()-1;
									int j=index;
									
									while(j>=0)
									{
										if(!suitenodes.get(j).isClose())
										{
											// getContenu is kept one entry per preceding child:
											// with two closed children after the open node
											// (index-j = 2) and no content yet, two "" are added
											// first, so the text lands at position 2.
											if(suitenodes.get(j).getContenu().size() ==  (index-j))
											{
												suitenodes.get(j).setContenu(codexml.substring(m.start(), m.end()));
												break;	
											}
											else
											{
												int nbContenuVide = (index - j) - suitenodes.get(j).getContenu().size();				
												for(int l=0; l < nbContenuVide; l++)
													suitenodes.get(j).setContenu("");
													
												suitenodes.get(j).setContenu(codexml.substring(m.start(), m.end()));
												break;
													}																							
										 }
										j--;
									}
								}
								catch(Exception e)
								{	
									System.out.println(e);
									System.out.println();
									System.out.println("\t****************************");
									System.out.println("\t** the file is corrupted  **");
									System.out.println("\t****************************");
									System.out.println();
								}
							}
							else 
							{
								// cas element de fin
								p = Pattern.compile("^</[[^< ].]{1,}>{1}$");
								m = p.matcher(codexml);
														
								if (m.find()) {
									// extraction du nom de l'element node
									nomNode = codexml.substring(2, m.end() - 1);
																				
									//on recherche l'element parent à qui on va rajouter des fils dans la liste
									ArrayList<belveFen_2> lesNodesEnfants = new ArrayList<belveFen_2>();
									
									int niveau = 0;
									// Scans back from the newest node; every node passed must
									// already be closed, and each is collected as a child, newest
									// first.
									for(int h=suitenodes.size()-1;h>=0;h--)
									{
										if(suitenodes.get(h).getNomElt().equals(nomNode)&&!suitenodes.get(h).isClose())
										{
											suitenodes.get(h).setNodes(lesNodesEnfants);
											suitenodes.get(h).setClose(true);
											suitenodes.get(h).setLevel(niveau);
											break;
										}
										
										if(!suitenodes.get(h).isClose())
										{
											System.out.println("Erreur fatale ... le node "+suitenodes.get(h).getNomElt()+" n'est pas close.");
											System.out.println(codexml);
											// A still-open node between the end tag and its
											// opening node is a parse error for the caller.
											throw new IllegalArgumentException("le node "+suitenodes.get(h).getNomElt()+" n'est pas close : "+codexml);											
										}	
										
										
										lesNodesEnfants.add(suitenodes.get(h));
										
								
									}
									
									// => on supprime les node qui viennent 
									// d'être rajoutés à l'arbre 
									//de suiteelts
									for(int x=0;x<lesNodesEnfants.size();x++)
									{
										// Collected children leave the top-level list, so only
										// unclosed or top-level nodes stay there.
										suitenodes.remove(lesNodesEnfants.get(x));							
									}
								}									
								
							}
						}
					}
				}
			}
		}

		// RemettreOrdreStructure reverses every child list recursively, so [c2, c1] becomes [c1,
		// c2]; renverseOrdre then undoes the reversal on the top level only.
		suitenodes = RemettreOrdreStructure(suitenodes);
		suitenodes = renverseOrdre(suitenodes);
		
		nod = new belveFen_2();
		
		// A single top-level node is copied into a fresh root; several get a synthetic "fichier"
		// root; none leaves an empty root.
		if(suitenodes.size()==1)
		{
			nod.setNomElt(suitenodes.get(0).getNomElt());
			nod.setAttributs(suitenodes.get(0).getAttributs());
			nod.setNodes(suitenodes.get(0).getNodes());
			nod.getContenu().addAll(suitenodes.get(0).getContenu());

		}
		
		if(suitenodes.size()>1)
		{
			nod.setNomElt("fichier");
			nod.setNodes(suitenodes);
		}
		
		// on definit les vrai parametres de parentes et de level  en surchargeant avec les vrai elements pour que les fils soit effectivement accessibles par le parent	
		setParentsAndLevel(nod,0);
		
			return nod;
	 
	}
	
	
	private ArrayList<belveFen_2> RemettreOrdreStructure(ArrayList<belveFen_2> N /*Ex < a><b><c></c></b></a> non pas <c></c><b></b></a>*/)
	{
		ArrayList<belveFen_2> ordre = new ArrayList<belveFen_2>();
	
		for(int i = N.size()-1; i>=0 ; i--)
		{
			N.get(i).setNodes(RemettreOrdreStructure(N.get(i).getNodes()));
			ordre.add(N.get(i));
		}			
	
	return ordre;	
	}
	

	private ArrayList<belveFen_2> renverseOrdre(ArrayList<belveFen_2> N)
	{
		ArrayList<belveFen_2> ordre = new ArrayList<belveFen_2>();
	
		for(int i = N.size()-1; i>=0 ; i--)
			ordre.add(N.get(i));	
	
		return ordre;	
	}
	
	// modifie en chaine tous les sous noeuds de N en initialisant le level 
	private void setParentsAndLevel(belveFen_2 N,Integer level)		
	{
		// The root gets level 1 and each child one more; the Integer is a local copy, so siblings
		// share the same level.
		level++;
		
		N.setLevel(level);
		
		for(int i = 0; i<N.getNodes().size(); i++)
		{
				((belveFen_2) N.getNodes().get(i)).setParent(N);
				setParentsAndLevel((belveFen_2) N.getNodes().get(i),level);
		}
	}

	//GETTEUR
	
	public belveFen_2 getNod() {
		return nod;
	}
	
}
