/*
 * A Record variable whose only behaviour here is to report its type name.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Variable Enregistrement, qu'une ecriture HF peut recevoir a la place du buffer du fichier.
 */
public class WDEnregistrement extends WDObjet
{
	@Override
	public String getNomType()
	{
		return "Enregistrement";
	}
}
