/*
 * Span that sets its typeface both when measuring and when drawing, so the widths measured during
 * layout match the glyphs drawn.
 */
package fr.pcsoft.wdjava.ui.text;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Texte dans la police donnee.
 */
final class CustomTypefaceSpan extends MetricAffectingSpan
{
	private final Typeface police;

	CustomTypefaceSpan(Typeface police)
	{
		this.police = police;
	}

	@Override
	public void updateDrawState(TextPaint pinceau)
	{
		pinceau.setTypeface(police);
	}

	@Override
	public void updateMeasureState(TextPaint pinceau)
	{
		pinceau.setTypeface(police);
	}
}
