/*
 * Signals XML failures, passing a message and an optional detail string to WDBaseException.
 */
package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

public final class XmlException extends WDBaseException
{

   public XmlException(String sMsg)
   {
      super(sMsg);
   }

   public XmlException(String sMsg, String sDetail)
   {
      super(sMsg, sDetail);
   }

   

}
