/*
 * Parses XML into DOM documents from an object's binary content, a string, or a file path or URL,
 * all through a builder made by createDocumentBuilder. That builder is namespace-aware and
 * resolves external entities through EmptyEntityResolver. Every parse goes through parse, which
 * turns SAX and I/O failures into XmlException, just as a parser that cannot be configured is
 * reported as one.
 */
package fr.pcsoft.wdjava.xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Lecture des documents XML (DOM) ; les entites externes sont lues vides.
 */
public class XmlParserUtils
{
	public static DocumentBuilder createDocumentBuilder()
	{
		try
		{
			DocumentBuilderFactory fabrique = DocumentBuilderFactory.newInstance();
			fabrique.setNamespaceAware(true);
			DocumentBuilder builder = fabrique.newDocumentBuilder();
			// Set on the builder itself, so every document parsed with this builder resolves
			// external entities the same way.
			builder.setEntityResolver(new EmptyEntityResolver());
			return builder;
		}
		catch (ParserConfigurationException e)
		{
			throw new XmlException("Lecteur XML indisponible", e.getMessage());
		}
	}

	/** Le document du contenu binaire de l'objet (l'encodage est celui que declare le document). */
	public static Document parseObject(DocumentBuilder builder, WDObjet objet, String systemId)
	{
		// Bytes rather than a reader let the parser take the encoding from the XML declaration;
		// the system id gives relative references a base.
		InputSource source = new InputSource(new ByteArrayInputStream(objet.getDonneeBinaire()));
		source.setSystemId(systemId);
		return parse(builder, source);
	}

	/** Le document du texte XML. */
	public static Document parseString(DocumentBuilder builder, String texte)
	{
		return parse(builder, new InputSource(new StringReader(texte)));
	}

	/** Le document du fichier ou de l'URL. */
	public static Document parseLocation(DocumentBuilder builder, String emplacement)
	{
		File fichier = new File(emplacement);
		// An existing file becomes a file URI, because InputSource takes a system id URI; anything
		// else, such as an http URL, is passed on unchanged.
		return parse(builder, new InputSource(fichier.isFile() ? fichier.toURI().toString() : emplacement));
	}

	private static Document parse(DocumentBuilder builder, InputSource source)
	{
		try
		{
			return builder.parse(source);
		}
		catch (SAXException | IOException e)
		{
			throw new XmlException("Document XML invalide", e.getMessage());
		}
	}
}
