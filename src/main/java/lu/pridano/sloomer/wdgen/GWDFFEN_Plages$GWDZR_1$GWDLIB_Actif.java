/*
 * Declares LIB_Actif, the bottom label of a FEN_Plages looper row at y 64 (36 + 24 + a 4 px gap);
 * its caption and color come from ATT_Actif and ATT_Couleur.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDFFEN_Plages$GWDZR_1$GWDLIB_Actif extends WDLibelle
{
	final GWDFFEN_Plages$GWDZR_1 zone;

	GWDFFEN_Plages$GWDZR_1$GWDLIB_Actif(GWDFFEN_Plages$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetrePlages.getWDFenetreThis());
		super.setNom("LIB_Actif");
		super.setLibelle("");
		super.setPositionInitiale(8, 64);
		super.setTailleInitiale(304, 24);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
