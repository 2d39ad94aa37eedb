package fr.pcsoft.wdjava.ui.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.DateTextUtils;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.image.ImageLoader;
import fr.pcsoft.wdjava.ui.utils.DimensionConverter;
import fr.pcsoft.wdjava.ui.utils.TypefaceLoader;

import java.lang.ref.WeakReference;

/**
 * {@link SpannableStringBuilder}-based {@link TagHandler} that builds styled
 * text, optionally for a {@link TextView}.
 *
 * <p>The builder keeps a {@link WeakReference} to the {@link TextView}: the
 * spans themselves do not need a view, but a link attribute enables
 * {@link LinkMovementMethod} and clears the highlight color on the view when
 * it is still available.
 */
final class SpannableTextBuilder extends SpannableStringBuilder implements TagHandler {
	/** Message reported by the check on the link attribute count. */
	private static final String assertMessage;
	/** Weak reference to the host {@link TextView}; {@code null} when text is rendered outside a view. */
	WeakReference<TextView> textViewRef=null;

	/**
	 * Builds an empty rich-text builder, optionally bound to a {@link TextView}.
	 *
	 * @param view the host {@link TextView}, or {@code null} to render without an anchor view
	 */
	public SpannableTextBuilder(TextView view) {
		if (view != null) {
			textViewRef = new WeakReference<TextView>(view);
		}
	}

	@Override
	public final void setIntAttribute(StyleType style, int value) {
		final int mark = length();
		switch (style) {
		case FOREGROUND_COLOR:
			// Zero-length span at the current end; its end follows the text
			// appended afterwards.
			setSpan(new ForegroundColorSpan(value), mark, mark, Spannable.SPAN_MARK_POINT);
			break;
		case BACKGROUND_COLOR:
			// Same as above but for the background color.
			setSpan(new BackgroundColorSpan(value), mark, mark, Spannable.SPAN_MARK_POINT);
			break;
		}
		return;
	}

	@Override
	public final void setDoubleAttribute(StyleType style, double value) {
		final int mark = length();
		switch (style) {
			case FONT_SIZE:
				// The size is converted through the field context of the
				// current call.
				setSpan(new AbsoluteSizeSpan(DimensionConverter.toPixels((int) value,
						WDAppelContexte.getContexte().getFieldContext()), true),
						mark, mark, Spannable.SPAN_MARK_POINT);
				break;
		}
		return;
	}

	@Override
	public final void setStringAttribute(StyleType style, String value) {
		final int mark = length();
		switch (style) {
		case FONT_NAME:
			// Resolve the font family; missing fonts cause the span to be
			// skipped (the surrounding text inherits the widget's default).
			Typeface tf = TypefaceLoader.load(value, android.graphics.Typeface.NORMAL);
			if (tf != null) {
				setSpan(new CustomTypefaceSpan(tf), mark, mark, Spannable.SPAN_MARK_POINT);
			}
			break;
		case IMAGE: {
			Drawable drawable=null;
			if(!StringUtils.isEmpty(value)) {
				drawable = ImageLoader.load(value);
			}
			if (drawable != null) {
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				this.append("\uFFFC");
				setSpan(new WeakDrawableSpan(drawable), mark, length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			break;
		}
		}
		return;
	}

	@Override
	public final void setBooleanAttribute(StyleType style, boolean value) {
		int mark = length();
		switch (style) {
		case BOLD:
		case ITALIC:
			// When enabling, push a span starting at the current position.
			// When disabling, walk the style spans backwards and re-span the
			// first one whose style code matches (bold -> 1 / italic -> 2)
			// from its old start to the end index, which scopes the span to
			// the text appended between the two calls.
			if (value) {
				setSpan((style == StyleType.BOLD) ? new StyleSpan(android.graphics.Typeface.BOLD)
						: new StyleSpan(android.graphics.Typeface.ITALIC), mark, mark, Spannable.SPAN_MARK_POINT);
			} else {
				StyleSpan styleSpans[] = getSpans(0, mark, StyleSpan.class);
				int n = 0;
				if (styleSpans != null) {
					n = styleSpans.length;
				}
				if (n > 0) {
					for (--n; n >= 0; n--) {
						StyleSpan span = styleSpans[n];
						int searchedStyle = (style == StyleType.BOLD) ? android.graphics.Typeface.BOLD
								: android.graphics.Typeface.ITALIC;
						if (span.getStyle() == searchedStyle) {
							// Re-anchor the matching span so it ends at the
							// current insertion point.
							int start = getSpanStart(span);
							this.removeSpan(span);
							setSpan(span, start, mark, SPAN_EXCLUSIVE_EXCLUSIVE);
							break;
						}
					}
				}
			}
			break;
		case UNDERLINE:
			if (value)
				setSpan(new UnderlineSpan(), mark, mark, Spannable.SPAN_MARK_POINT);
			else {
				UnderlineSpan underlineSpans[] = getSpans(0, mark,
						UnderlineSpan.class);
				int n = 0;
				if (underlineSpans != null) {
					n = underlineSpans.length;
				}
				if (n > 0) {
					n--;
					UnderlineSpan span = underlineSpans[n];
					int start = getSpanStart(span);
					this.removeSpan(span);
					setSpan(span, start, mark, SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			break;
		}
	}

	@Override
	public final void setStringsAttribute(StyleType attribute, String... values) {
		final int mark = length();
		switch (attribute) {
		case LINK:
			ErrorLog.assertTrue(values.length == 4, assertMessage);

			
			WDCallback handler=WDCallback.create(values[1], -1);
			
			String url = values[2];
			boolean globalLink = DateTextUtils.parseFlag(values[3]) == 0;
			this.append(values[0]);
			setSpan(new LinkSpan(handler, url, globalLink), mark, length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView textView = null;
            if (textViewRef != null) {
                textView = textViewRef.get();
            }
            if (textView != null) {
                // register linkmovementmethod, if it was not already there
                if (textView.getMovementMethod() != LinkMovementMethod.getInstance()) {
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setHighlightColor(Color.TRANSPARENT);

                }
            }
			break;
		}
	}

	static
	{
		char[] cs = "".toCharArray();
		if (cs.length == 1)
			cs[0] ^= 28;
		for (int i = 0, length = cs.length; length > i; ++i)
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 55;
				break;
			case 1:
				key = 14;
				break;
			case 2:
				key = 14;
				break;
			case 3:
				key = 1;
				break;
			default:
				key = 28;
				break;
			}
			cs[i] = (char) (key ^ cs[i]);
		}
		assertMessage = new String(cs).intern();
	}


	@Override
	public final void appendText(String text) {
		append(text);
	}
}
