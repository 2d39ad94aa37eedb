/*
 * Label of ZM_1 on FEN_Périmètre that starts empty, 256 by 44 at (8, 4) on plane 0. Row 3 of the
 * zone shows it with IMG_Puce to its right at x 272.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDFFEN_Perimetre$GWDZM_1$GWDLIB_Adresse extends WDLibelle
{
	final GWDFFEN_Perimetre$GWDZM_1 zone;

	GWDFFEN_Perimetre$GWDZM_1$GWDLIB_Adresse(GWDFFEN_Perimetre$GWDZM_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetrePerimetre.getWDFenetreThis());
		super.setNom("LIB_Adresse");
		super.setLibelle("");
		super.setPositionInitiale(8, 4);
		super.setTailleInitiale(256, 44);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
