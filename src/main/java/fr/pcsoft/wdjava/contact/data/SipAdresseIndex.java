/*
 * Switch table for WDContactAdresseSIP: PROP_ADRESSE maps to 1, every other property to 0.
 */
package fr.pcsoft.wdjava.contact.data;

import fr.pcsoft.wdjava.core.EWDPropriete;

final class SipAdresseIndex
{
  static final int[] ordinalMap = new int[EWDPropriete.values().length];
  static
  {
    try
    {
      ordinalMap[EWDPropriete.PROP_ADRESSE.ordinal()] = 1;
    }
    catch(NoSuchFieldError e)
    {
    }
  }
}
