/*
 * Splits the string once at construction, taking the separator literally, and each testParcours
 * then writes the next piece into the loop variable.
 */
package fr.pcsoft.wdjava.core.parcours.chaine;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

/**
 * POUR TOUTE CHAINE sous-chaine DE chaine SEPAREE PAR separateur : chaque morceau, dans l'ordre.
 */
public class WDParcoursSousChaine implements IWDParcours
{
	private final WDObjet variable;
	private final String[] morceaux;
	private int indice = -1;

	private WDParcoursSousChaine(WDObjet variable, String chaine, String separateur)
	{
		this.variable = variable;
		// An empty string gives no pass at all. Otherwise the -1 limit keeps empty pieces, so
		// "a;;b" split on ";" gives "a", "", "b", and a trailing separator adds a final empty
		// piece.
		this.morceaux = chaine.isEmpty() ? new String[0] : chaine.split(java.util.regex.Pattern.quote(separateur), -1);
	}

	/** La variable recoit chaque morceau de la chaine ; position et compteur ne sont pas tenus. */
	public static IWDParcours pourTout(WDObjet variable, WDObjet position, WDObjet compteur, WDObjet chaine, String separateur, int options)
	{
		return new WDParcoursSousChaine(variable, chaine.getString(), separateur);
	}

	public boolean testParcours()
	{
		if (++indice >= morceaux.length)
		{
			return false;
		}
		variable.setValeur(morceaux[indice]);
		return true;
	}

	public void release()
	{
	}

	public WDObjet getVariableParcours()
	{
		return variable;
	}
}
