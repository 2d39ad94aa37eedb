/*
 * Input field SAI_Email on FEN_Compte. fWD_identifier rejects it when empty, passes it to
 * REQ_Identification and to the server, and stores it in Users.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisie;

class GWDFFEN_Compte$GWDSAI_Email extends WDChampSaisie
{
	final GWDFFEN_Compte fenetreCompte;

	GWDFFEN_Compte$GWDSAI_Email(GWDFFEN_Compte fenetre)
	{
		super();
		fenetreCompte = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreCompte.getWDFenetreThis());
		super.setNom("SAI_Email");
		super.setLibelle("E-mail");
		// Top field of the form; SAI_Password sits 8 units below its 44-unit height.
		super.setPositionInitiale(8, 16);
		super.setTailleInitiale(304, 44);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
