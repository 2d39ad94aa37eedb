/*
 * Contract between a field and its bound data: a value is read into a result object or written
 * through setValue, and a binding can be switched off or tested against a table name.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;

/**
 * Liaison d'un champ a une donnee : la valeur lue ou ecrite passe par elle.
 */
public interface Bindable
{
	/** Valeur d'une liaison qui ne mene a aucune donnee. */
	WDObjet DEFAULT_VALUE = new WDChaine();

	void reset();

	void setValue(WDObjet valeur);

	void setEnabled(boolean actif);

	boolean isEnabled();

	boolean belongsToTable(String nomTable);

	void readValue(WDObjet resultat);

	String getLabel();
}
