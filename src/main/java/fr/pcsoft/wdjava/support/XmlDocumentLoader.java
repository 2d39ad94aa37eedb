/*
 * Parses XML from a value, a text or a location, chosen by mode, into a WDXMLDocument created
 * before parsing. loadDocument fills it, and its declared encoding is stored. An XmlException is
 * rewrapped with a general message and reported through WDErreurManager in the XML_DOCUMENT
 * context, which the finally block releases. The document is returned even after such an error has
 * been reported.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.framework.options.ContextOption;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.xml.XmlException;
import fr.pcsoft.wdjava.xml.XmlParserUtils;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;

public class XmlDocumentLoader {
    private static final String[] resourceKeys = {decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars(""))};

    public static WDXMLDocument loadXmlDocument(WDObjet objet, int mode) {
        WDContexte contexte = ContextManager.enterWithOption(resourceKeys[1], ContextOption.XML_DOCUMENT);
        WDXMLDocument document = new WDXMLDocument();

        try {
            DocumentBuilder builder = XmlParserUtils.createDocumentBuilder();

            Document parsed;
            // Mode 2 reads objet as the XML text itself and keeps it in sourceText, while mode 3
            // reads it as a location. Modes 0, 1 and any other value let parseObject read objet
            // directly.
            switch (mode) {
                case 0:
                case 1:
                default:
                    parsed = XmlParserUtils.parseObject(builder, objet, null);
                    break;
                case 2:
                    String text = objet.getString();

                    try {
                        parsed = XmlParserUtils.parseString(builder, text);
                    } catch (FileException e) {
                        // Turning a FileException into an XmlException lets the catch below report
                        // it like any other parse error.
                        throw new XmlException(e.getMessage());
                    }

                    document.sourceText = text;
                    break;
                case 3:
                    parsed = XmlParserUtils.parseLocation(builder, objet.getString());
            }

            // getXmlEncoding gives the encoding named in the XML declaration, or null when the
            // declaration names none.
            if (parsed != null) {
                try {
                    document.loadDocument(parsed, false);
                    document.encoding = parsed.getXmlEncoding();
                } catch (FileException e) {
                    throw e;
                }
            }
        } catch (XmlException e) {
            try {
                // The wrapper is thrown and caught at once, only to pass its message and the
                // original detail to raiseErrorInContext.
                throw new XmlException(Messages.formatMessageNoArgs(WDXMLDocument.resourceKeys[10]), e.getDetail());
            } catch (XmlException wrapped) {
                WDErreurManager.raiseErrorInContext(contexte, wrapped.getMessage(), wrapped.getDetail());
            }
        } finally {
            contexte.release();
        }

        return document;
    }

    // Decodes an entry of the string table with a rotating XOR key
    private static String decodeChars(char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            char c = chars[index];
            byte key;
            keyChosen:
            {
                lastKey:
                {
                    // Same scheme as the other string table, with keys 75, 101, 124, 46 and 79 for
                    // remainders 0 to 4.
                    switch (index % 5) {
                        case 0 -> {
                            key = 75;
                            break keyChosen;
                        }
                        case 1 -> {
                            key = 101;
                            break keyChosen;
                        }
                        case 2 -> {
                        }
                        case 3 -> {
                            key = 46;
                            break keyChosen;
                        }
                        default -> {
                            break lastKey;
                        }
                    }

                    key = 124;
                    break keyChosen;
                }

                key = 79;
            }

            chars[index] = (char) (key ^ c);
        }

        return (new String(chars)).intern();
    }

    /**
     * A one-character text is XORed with 79 first; other texts pass unchanged.
     */
    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 79);
        }

        return chars;
    }
}
