/*
 * Value type that holds a latitude and a longitude as doubles, exposed as the Latitude and
 * Longitude properties. Assignment copies both coordinates from another geoPosition, getClone
 * returns an independent copy, and getString joins the two numbers with a comma.
 */
package fr.pcsoft.wdjava.geo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDPooBase;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Type geoPosition : une latitude et une longitude en degres.
 */
public class WDGeoPosition extends WDPooBase
{
	private double latitude;
	private double longitude;

	/**
	 * Both coordinates start at 0.
	 */
	public WDGeoPosition()
	{
	}

	public WDGeoPosition(double latitude, double longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	@Override
	public String getNomType()
	{
		return "geoPosition";
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_LATITUDE:
				return new WDReel(latitude);
			case PROP_LONGITUDE:
				return new WDReel(longitude);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_LATITUDE:
				latitude = valeur.getDouble();
				break;
			case PROP_LONGITUDE:
				longitude = valeur.getDouble();
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// The result of getValeur must itself be a WDGeoPosition; any other type is reported
		// through erreurType.
		WDObjet source = valeur.getValeur();
		if (!(source instanceof WDGeoPosition))
		{
			erreurType("affectation d'un " + source.getNomType());
		}
		latitude = ((WDGeoPosition) source).latitude;
		longitude = ((WDGeoPosition) source).longitude;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDGeoPosition(latitude, longitude);
	}

	@Override
	public String getString()
	{
		// Each coordinate is written as WDReel writes it, latitude first, with a comma between
		// them.
		return new WDReel(latitude).getString() + "," + new WDReel(longitude).getString();
	}
}
