/*
 * Names the rich-text attributes that a TagHandler receives alongside each value.
 */
package fr.pcsoft.wdjava.ui.text;

/**
 * Attributs du texte riche.
 */
enum StyleType
{
	FOREGROUND_COLOR, BACKGROUND_COLOR, FONT_SIZE, FONT_NAME, IMAGE, BOLD, ITALIC, UNDERLINE, LINK
}
