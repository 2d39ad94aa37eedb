/*
 * Base of the drawing elements: clear and every setter are empty defaults, so a subclass overrides
 * only the attributes it takes and all others are dropped without error.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Path;

/**
 * Element d'un dessin : il recoit ses attributs ; un attribut qu'il ne prend pas est ignore.
 */
abstract class DrawableBase implements Resettable
{
	@Override
	public void clear()
	{
	}

	public void setLength(ElementAttribute attribut, Length valeur) throws DrawException
	{
	}

	public void setValue(ElementAttribute attribut, float valeur) throws DrawException
	{
	}

	public void setPath(ElementAttribute attribut, Path chemin)
	{
	}
}
