/*
 * Address object that exposes its seven fields as properties. getProp wraps each field in a new
 * WDEntier4 or WDChaine, and setProp converts the incoming value; any other property goes to
 * WDPooBase. All text fields start empty and the type starts at 0.
 */
package fr.pcsoft.wdjava.geo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDPooBase;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * Adresse geographique (..Rue, ..Ville, ..CodePostal, ..Region, ..Pays, ..Type, ..Etiquette),
 * qu'une collection d'adresses postales de contact convertit a l'ajout.
 */
public class GeoAddress extends WDPooBase
{
	private int type = 0;
	private String etiquette = "";
	private String rue = "";
	private String ville = "";
	private String codePostal = "";
	private String region = "";
	private String pays = "";

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_TYPE:
				// A new wrapper is made on each call, so changing the returned object does not
				// change the address.
				return new WDEntier4(type);
			case PROP_ETIQUETTE:
				return new WDChaine(etiquette);
			case PROP_RUE:
				return new WDChaine(rue);
			case PROP_VILLE:
				return new WDChaine(ville);
			case PROP_CODEPOSTAL:
				return new WDChaine(codePostal);
			case PROP_REGION:
				return new WDChaine(region);
			case PROP_PAYS:
				return new WDChaine(pays);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_TYPE:
				// Converted with getInt, so the type keeps only the integer the value yields.
				type = valeur.getInt();
				break;
			case PROP_ETIQUETTE:
				// Text fields store the result of getString, so a value of any type is kept in its
				// text form.
				etiquette = valeur.getString();
				break;
			case PROP_RUE:
				rue = valeur.getString();
				break;
			case PROP_VILLE:
				ville = valeur.getString();
				break;
			case PROP_CODEPOSTAL:
				codePostal = valeur.getString();
				break;
			case PROP_REGION:
				region = valeur.getString();
				break;
			case PROP_PAYS:
				pays = valeur.getString();
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}
}
