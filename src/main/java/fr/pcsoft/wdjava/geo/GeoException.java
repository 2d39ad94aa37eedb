/*
 * Plain exception that carries a single message, with no code or detail added.
 */
package fr.pcsoft.wdjava.geo;

import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Erreur d'une fonction de geolocalisation ou de carte.
 */
public class GeoException extends WDException
{
	public GeoException(String message)
	{
		super(message);
	}
}
