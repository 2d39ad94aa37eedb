/*
 * Exposes a number as a BigDecimal and says whether it is real rather than integer.
 */
package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;

/**
 * Une valeur numerique : entiere ou reelle.
 */
public interface NumericValue
{
	BigDecimal getBigDecimal();

	boolean isReal();
}
