package fr.pcsoft.wdjava.database.hf.requete.parsing;

import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Ecrit le SQL d'une requete depuis son arbre.
 */
public interface QueryGenerator
{
	/** Le SQL de la requete, null quand sa forme n'est pas traitee ; les valeurs des parametres vont dans args, dans l'ordre. */
	String getSql(WDDescRequeteWDR.Requete requete, WDObjet[] parametres, List<String> args);
}
