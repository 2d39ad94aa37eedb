/*
 * Distance selector on plane 3 of FEN_Périmètre. initialiserObjet adds one option per entry of
 * DISTANCES, in order. voisine lets BTN_Moins and BTN_Plus step through that same list.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.selecteur.WDSelecteur;

class GWDFFEN_Perimetre$GWDSEL_1 extends WDSelecteur
{
	/** The distances offered, in m */
	private static final int[] DISTANCES = { 50, 100, 150, 200, 300, 500, 1000 };

	final GWDFFEN_Perimetre fenetrePerimetre;

	GWDFFEN_Perimetre$GWDSEL_1(GWDFFEN_Perimetre fenetre)
	{
		super();
		fenetrePerimetre = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePerimetre.getWDFenetreThis());
		super.setNom("SEL_1");
		super.setPositionInitiale(8, 168);
		super.setTailleInitiale(148, 240);
		super.setPlan(3);
		super.setVisibleInitial(true);
		for (int nDistance : DISTANCES)
		{
			// Each option gets a caption such as "150 m" and a stored value "150", so option order
			// and values follow DISTANCES.
			super.ajouterOption(nDistance + " m", String.valueOf(nDistance));
		}
		super.terminerInitialisation();
	}

	/** The distance of the option below (sens -1) or above (sens 1) nDistance; nDistance past the ends. */
	int voisine(int nDistance, int sens)
	{
		int nVoisine = nDistance;
		for (int d : DISTANCES)
		{
			// below: the last smaller one; above: the first larger one
			if (sens < 0 ? d < nDistance : d > nDistance && nVoisine == nDistance)
			{
				nVoisine = d;
			}
		}
		// Examples: voisine(150, -1) keeps 50, then 100, and returns 100. voisine(150, 1) takes
		// 200 and skips 300 and above. voisine(50, -1) and voisine(1000, 1) return their input.
		return nVoisine;
	}
}
