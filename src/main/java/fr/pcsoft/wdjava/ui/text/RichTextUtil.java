package fr.pcsoft.wdjava.ui.text;

import android.text.Spanned;
import android.widget.TextView;

/**
 * Helpers for turning {@link RichTextParser} markup into spans.
 *
 * <p>{@link #toSpanned(String)} returns a {@link Spanned} without an attached
 * view, and {@link #applyTo(TextView, String)} renders the text directly into
 * a {@link TextView}.
 */
public final class RichTextUtil {
	/**
	 * Parses the specified text and returns a {@link Spanned} carrying the
	 * resulting rich styling but not attached to any {@link TextView}.
	 *
	 * @param richtext the marked-up source text
	 * @return the resulting {@link Spanned}
	 */
	public static final Spanned toSpanned(String richtext) {
		SpannableTextBuilder spanned = new SpannableTextBuilder(null);
		RichTextParser.parse(richtext, spanned);
		return spanned;
	}

	/**
	 * Sets the text of the specified {@link TextView}: rich text is parsed
	 * into a spannable buffer, any other text is set as is.
	 *
	 * @param view     the target {@link TextView}
	 * @param richtext the marked-up source text
	 */
	public static final void applyTo(TextView view, String richtext) {
		if (RichTextParser.isRichText(richtext)) {
			SpannableTextBuilder spanned = new SpannableTextBuilder(view);
			RichTextParser.parse(richtext, spanned);
			view.setText(spanned, TextView.BufferType.SPANNABLE);
		} else {
			view.setText(richtext, TextView.BufferType.NORMAL);
		}
	}
}
