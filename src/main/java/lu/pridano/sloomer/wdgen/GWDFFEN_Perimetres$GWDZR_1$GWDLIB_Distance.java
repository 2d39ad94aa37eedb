/*
 * Declares LIB_Distance, the left half-width label (148 px) on the y 80 line of a FEN_Périmètres
 * row, opposite LIB_Plages at x 164; ATT_Distance fills its empty caption.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

class GWDFFEN_Perimetres$GWDZR_1$GWDLIB_Distance extends WDLibelle
{
	final GWDFFEN_Perimetres$GWDZR_1 zone;

	GWDFFEN_Perimetres$GWDZR_1$GWDLIB_Distance(GWDFFEN_Perimetres$GWDZR_1 _zone)
	{
		super();
		zone = _zone;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(zone.fenetrePerimetres.getWDFenetreThis());
		super.setNom("LIB_Distance");
		super.setLibelle("");
		super.setPositionInitiale(8, 80);
		super.setTailleInitiale(148, 24);
		super.setPlan(0);
		super.setVisibleInitial(true);
		super.terminerInitialisation();
	}
}
