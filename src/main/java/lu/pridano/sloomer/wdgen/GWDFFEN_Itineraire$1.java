/*
 * Supplies the elements of a collection in the FEN_Itinéraire window. Each call to creerObjet
 * returns a new WDGeoPosition, so no two elements ever share one instance.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.geo.WDGeoPosition;

/**
 * Elements of FEN_Itinéraire.gtabPos: one geoPosition each, which takes a copy of the position assigned to it.
 */
class GWDFFEN_Itineraire$1 implements IWDAllocateur
{
	final GWDFFEN_Itineraire fenetreItineraire;

	GWDFFEN_Itineraire$1(GWDFFEN_Itineraire fenetre)
	{
		fenetreItineraire = fenetre;
	}

	@Override
	public WDObjet creerObjet()
	{
		return new WDGeoPosition();
	}
}
