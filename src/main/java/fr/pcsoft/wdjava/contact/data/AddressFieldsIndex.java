/*
 * Maps each EWDPropriete ordinal to an index from 1 for PROP_RUE to 6 for PROP_POSITION; every
 * other property keeps 0.
 */
package fr.pcsoft.wdjava.contact.data;

import fr.pcsoft.wdjava.core.EWDPropriete;

final class AddressFieldsIndex
{
  static final int[] ordinalMap = new int[EWDPropriete.values().length];
  static
  {
    // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError) leaves
    // just its slot at 0.
    try
    {
      ordinalMap[EWDPropriete.PROP_RUE.ordinal()] = 1;
    }
    catch(NoSuchFieldError e)
    {
    }
    try
    {
      ordinalMap[EWDPropriete.PROP_VILLE.ordinal()] = 2;
    }
    catch(NoSuchFieldError e)
    {
    }
    try
    {
      ordinalMap[EWDPropriete.PROP_CODEPOSTAL.ordinal()] = 3;
    }
    catch(NoSuchFieldError e)
    {
    }
    try
    {
      ordinalMap[EWDPropriete.PROP_REGION.ordinal()] = 4;
    }
    catch(NoSuchFieldError e)
    {
    }
    try
    {
      ordinalMap[EWDPropriete.PROP_PAYS.ordinal()] = 5;
    }
    catch(NoSuchFieldError e)
    {
    }
    try
    {
      ordinalMap[EWDPropriete.PROP_POSITION.ordinal()] = 6;
    }
    catch(NoSuchFieldError e)
    {
    }
  }
}
