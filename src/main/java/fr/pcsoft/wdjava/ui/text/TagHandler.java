/*
 * Receives a rich text piece by piece in reading order: typed setters, each keyed by a StyleType,
 * set attributes, and appendText calls deliver the text runs between them.
 */
package fr.pcsoft.wdjava.ui.text;

/**
 * Recoit, dans l'ordre du texte riche, ses morceaux de texte et ses attributs.
 */
interface TagHandler
{
	void setIntAttribute(StyleType style, int value);

	void setDoubleAttribute(StyleType style, double value);

	void setStringAttribute(StyleType style, String value);

	void setBooleanAttribute(StyleType style, boolean value);

	void setStringsAttribute(StyleType style, String... values);

	void appendText(String text);
}
