/*
 * Element holding a Source, which setSource sets and clear drops; subclasses extend both through
 * super.
 */
package fr.pcsoft.wdjava.ui.drawing;

/**
 * Forme qui reprend une source.
 */
abstract class ShapeBase extends DrawableBase implements Source
{
	Source source = null;

	@Override
	public void clear()
	{
		super.clear();
		source = null;
	}

	public void setSource(Source s) throws DrawException
	{
		source = s;
	}
}
