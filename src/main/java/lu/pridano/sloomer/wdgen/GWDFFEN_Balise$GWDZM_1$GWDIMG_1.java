/*
 * Sets up image IMG_1 in zone ZM_1, a 140 by 140 square at x 8, y 4, so it reaches x 148 and y
 * 144. Ligne1 sets its row height to 148, which leaves 4 pixels below the image.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.image.ImageField;

/**
 * Image IMG_1 of ZM_1 on FEN_Balise (row 1).
 */
class GWDFFEN_Balise$GWDZM_1$GWDIMG_1 extends ImageField
{
	final GWDFFEN_Balise$GWDZM_1 zone;

	// Constructeur
	GWDFFEN_Balise$GWDZM_1$GWDIMG_1(GWDFFEN_Balise$GWDZM_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.balise.getWDFenetreThis());
		super.setNom("IMG_1");
		super.setType(8);
		super.setLibelle("");
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setEtatInitial(0);
		super.setPositionInitiale(8, 4);
		super.setTailleInitiale(140, 140);
		super.setPlan(0);
		super.setTailleMin(0, 0);
		super.setTailleMax(2147483647, 2147483647);
		super.setVisibleInitial(true);
		super.setAltitude(1);
		// Ends setup once the name, type, geometry and altitude 1 are applied; this field takes no
		// click listener.
		super.terminerInitialisation();
	}
}
