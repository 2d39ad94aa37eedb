/*
 * Builds an Android Typeface from a family name and a style constant, returning null instead of
 * calling Typeface.create when StringUtils.isEmpty holds for the name.
 */
package fr.pcsoft.wdjava.ui.utils;

import android.graphics.Typeface;

import fr.pcsoft.wdjava.core.util.StringUtils;

/**
 * Polices par leur nom.
 */
public final class TypefaceLoader
{
	/** La police de ce nom dans le style donne (Typeface.NORMAL, BOLD...) ; null sans nom. */
	public static Typeface load(String nom, int style)
	{
		return StringUtils.isEmpty(nom) ? null : Typeface.create(nom, style);
	}
}
