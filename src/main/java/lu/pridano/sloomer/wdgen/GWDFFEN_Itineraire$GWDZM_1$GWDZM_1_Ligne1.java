/*
 * Defines static row 1 of ZM_1, 52 high, which holds only LIB_Nom. The label is initialized before
 * ajouterChamp places it in the row.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.zml.WDZoneMultiligne$LigneZMLStatique;

class GWDFFEN_Itineraire$GWDZM_1$GWDZM_1_Ligne1 extends WDZoneMultiligne$LigneZMLStatique
{
	final GWDFFEN_Itineraire$GWDZM_1 zone;

	GWDFFEN_Itineraire$GWDZM_1$GWDZM_1_Ligne1(GWDFFEN_Itineraire$GWDZM_1 _zone)
	{
		super(_zone);
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setHauteurInitiale(52);
		super.setVisibleInitial(true);
		super.setModeSelection(-1);
		// The label is added here, before terminerInitialisation ends the row's setup.
		initialiserSousObjets();
		super.terminerInitialisation();
	}

	@Override
	public void initialiserSousObjets()
	{
		super.initialiserSousObjets();
		zone.mWD_LIB_Nom.initialiserObjet();
		super.ajouterChamp(zone.mWD_LIB_Nom);
	}
}
