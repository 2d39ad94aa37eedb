/*
 * Sets up help button BTN_Aide_16 in zone ZM_1 of the beacon window. initialiserObjet reaches the
 * window through the zone, sets the label "Aide", the system context menu, position 268,4, size 36
 * by 38, plan 0 and altitude 3, then finishes; no click listener is enabled.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button BTN_Aide_16 of ZM_1 on FEN_Balise (row 10).
 */
class GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_16 extends WDBouton
{
	final GWDFFEN_Balise$GWDZM_1 zone;

	// Constructeur
	GWDFFEN_Balise$GWDZM_1$GWDBTN_Aide_16(GWDFFEN_Balise$GWDZM_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.balise.getWDFenetreThis());
		super.setNom("BTN_Aide_16");
		super.setType(4);
		super.setLibelle("Aide");
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setEtatInitial(0);
		super.setPositionInitiale(268, 4);
		super.setTailleInitiale(36, 38);
		super.setPlan(0);
		super.setTailleMin(0, 0);
		// 2147483647 is Integer.MAX_VALUE, so the size has no upper bound.
		super.setTailleMax(2147483647, 2147483647);
		super.setVisibleInitial(true);
		super.setAltitude(3);
		super.terminerInitialisation();
	}
}
