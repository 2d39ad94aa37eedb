/*
 * SAXException subtype that adds no fields, constructors or methods.
 */
package fr.pcsoft.wdjava.ui.drawing;

import org.xml.sax.SAXException;

public final class SaxErrorException extends SAXException
{
}
