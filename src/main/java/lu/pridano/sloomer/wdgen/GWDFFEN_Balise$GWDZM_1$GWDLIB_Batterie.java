/*
 * Sets up label LIB_Batterie with caption "Batterie" at x 8, y 4. At 296 wide it reaches x 304,
 * the same right edge as the buttons placed at x 268, and Ligne3 adds it as the only field of its
 * row.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Label LIB_Batterie of ZM_1 on FEN_Balise (row 3).
 */
class GWDFFEN_Balise$GWDZM_1$GWDLIB_Batterie extends WDLibelle
{
	final GWDFFEN_Balise$GWDZM_1 zone;

	// Constructeur
	GWDFFEN_Balise$GWDZM_1$GWDLIB_Batterie(GWDFFEN_Balise$GWDZM_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.balise.getWDFenetreThis());
		super.setNom("LIB_Batterie");
		super.setType(3);
		super.setLibelle("Batterie");
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setEtatInitial(0);
		super.setPositionInitiale(8, 4);
		// 8 plus 296 gives 304, so nothing can sit beside this label at the 268 button position.
		super.setTailleInitiale(296, 38);
		super.setPlan(0);
		super.setTailleMin(0, 0);
		super.setTailleMax(2147483647, 2147483647);
		super.setVisibleInitial(true);
		super.setAltitude(1);
		super.terminerInitialisation();
	}
}
