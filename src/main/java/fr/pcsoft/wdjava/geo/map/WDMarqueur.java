/*
 * Marker object whose position is a WDGeoPosition and whose name, image and alignment are plain
 * fields mapped to properties. Reading the position returns the marker's own object, while
 * assigning a position stores a copy. Later changes to the assigned value therefore never reach
 * the marker.
 */
package fr.pcsoft.wdjava.geo.map;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.WDPooBase;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.geo.WDGeoPosition;

/**
 * Type Marqueur : une position sur une carte, avec son nom, son image et son alignement.
 */
public class WDMarqueur extends WDPooBase
{
	/**
	 * Never null: it starts at 0,0 and is replaced by a new object on each assignment.
	 */
	private WDGeoPosition position = new WDGeoPosition();
	private String nom = "";
	private String image = "";
	private int alignement = 0;

	public WDGeoPosition getPosition()
	{
		return position;
	}

	@Override
	public String getNomType()
	{
		return "Marqueur";
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_POSITION:
				// Returns the field itself, not a copy, so setting Latitude on the result moves
				// the marker.
				return position;
			case PROP_NOM:
				return new WDChaineU(nom);
			case PROP_IMAGE:
				return new WDChaineU(image);
			case PROP_ALIGNEMENT:
				return new WDEntier4(alignement);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_POSITION:
				// The result of checkType is tested for null before its coordinates are copied
				// into a new position.
				WDGeoPosition p = valeur.checkType(WDGeoPosition.class);
				if (p == null)
				{
					WDErreurManager.raise("Position attendue : " + valeur.getNomType());
				}
				position = new WDGeoPosition(p.getLatitude(), p.getLongitude());
				break;
			case PROP_NOM:
				nom = valeur.getString();
				break;
			case PROP_IMAGE:
				image = valeur.getString();
				break;
			case PROP_ALIGNEMENT:
				alignement = valeur.getInt();
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}
}
