/*
 * Holds the loaded DOM document of an xmlDocument variable, with its source text and declared
 * encoding when they are known. loadDocument replaces the document, optionally with a deep copy
 * made by cloneNode(true), so that later edits to the caller's tree do not reach this variable.
 */
package fr.pcsoft.wdjava.xml.dino;

import java.util.Arrays;

import org.w3c.dom.Document;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Variable de type xmlDocument : un document XML (DOM) charge.
 */
public class WDXMLDocument extends WDObjet
{
	/** Cles des messages du document (masquees, donc vides). */
	public static final String[] resourceKeys = new String[11];

	static
	{
		Arrays.fill(resourceKeys, "");
	}

	/** Texte XML d'origine, quand le document est lu d'une chaine. */
	public String sourceText = null;
	/** Encodage que declare le document. */
	public String encoding = null;
	private Document document = null;

	/** Le document devient celui donne (une copie si bCopie). */
	public void loadDocument(Document document, boolean bCopie)
	{
		this.document = bCopie ? (Document) document.cloneNode(true) : document;
	}

	@Override
	public String getNomType()
	{
		return "xmlDocument";
	}
}
