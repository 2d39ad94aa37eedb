/*
 * Turns a TypeConstants code into a new, empty value object, one fresh instance per call, and
 * wraps Java text in the Unicode string type; an unknown code raises a fatal error.
 */
package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.TypeConstants;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDNumerique;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Cree une valeur vide d'apres son code de type.
 */
public class ObjectAllocator
{
	public static WDObjet allocate(int type)
	{
		// Each call builds a new instance, so a caller can change the result without touching
		// other allocations.
		switch (type)
		{
			case TypeConstants.BOOLEEN:
				return new WDBooleen();
			case TypeConstants.ENTIER4:
				return new WDEntier4();
			case TypeConstants.ENTIER8:
				return new WDEntier8();
			case TypeConstants.REEL:
				return new WDReel();
			case TypeConstants.NUMERIQUE:
				return new WDNumerique();
			// CHAINE gives a WDChaineU, the same class allocChaine builds, so strings made either
			// way have one type.
			case TypeConstants.CHAINE:
				return new WDChaineU();
			case TypeConstants.BUFFER:
				return new WDBuffer();
			case TypeConstants.DATE:
				return new WDDate();
			case TypeConstants.HEURE:
				return new WDHeure();
			case TypeConstants.DATEHEURE:
				return new WDDateHeure();
			case TypeConstants.DUREE:
				return new WDDuree();
			// raise always throws a WDException, so the caller gets that exception for an unknown
			// code and the null return is never reached.
			default:
				WDErreurManager.raise("Type " + type + " inconnu");
				return null;
		}
	}

	public static WDChaine allocChaine(String valeur)
	{
		return new WDChaineU(valeur);
	}
}
