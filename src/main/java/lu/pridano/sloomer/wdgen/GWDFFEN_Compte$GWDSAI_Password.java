/*
 * Masked input SAI_Password on FEN_Compte. fWD_identifier requires it non-empty, sends it as the
 * "password" parameter and saves it in the Users Password field.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisie;

class GWDFFEN_Compte$GWDSAI_Password extends WDChampSaisie
{
	final GWDFFEN_Compte fenetreCompte;

	GWDFFEN_Compte$GWDSAI_Password(GWDFFEN_Compte fenetre)
	{
		super();
		fenetreCompte = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreCompte.getWDFenetreThis());
		super.setNom("SAI_Password");
		super.setLibelle("Mot de passe");
		// y 68 is SAI_Email's 16 plus its 44 height plus an 8-unit gap.
		super.setPositionInitiale(8, 68);
		super.setTailleInitiale(304, 44);
		super.setPlan(0);
		super.setMotDePasse(true);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
