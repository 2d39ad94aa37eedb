/*
 * Answers every external entity lookup with empty content, so no referenced resource is read.
 */
package fr.pcsoft.wdjava.xml;

import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/*package*/ final class EmptyEntityResolver implements EntityResolver
{
  public final InputSource resolveEntity(String publicId, String systemId)
  {
	  return new InputSource(new StringReader(""));  
  }
}
