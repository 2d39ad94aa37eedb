/*
 * Contract for values that can be read as a boolean, as WDBooleen does.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Une valeur qui se lit comme un booleen.
 */
public interface BooleanValue
{
	boolean getBoolean();
}
