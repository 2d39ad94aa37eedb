package fr.pcsoft.wdjava.ui.text;

/**
 * {@link TagHandler} that ignores every styling attribute and only collects
 * the appended text.
 */
final class PlainTextHandler implements TagHandler {
	private StringBuilder buffer = new StringBuilder();

	private PlainTextHandler() {
	}

	// Package-level access to the private constructor.
	PlainTextHandler(byte marker) {
		this();
	}

	/** Ignores integer attributes (no styling to apply on a plain buffer). */
	@Override
	public final void setIntAttribute(StyleType style, int value) {
	}

	/** Ignores double attributes (no styling to apply on a plain buffer). */
	@Override
	public final void setDoubleAttribute(StyleType style, double value) {
	}

	/** Ignores string attributes (no styling to apply on a plain buffer). */
	@Override
	public final void setStringAttribute(StyleType style, String value) {
	}

	/** Ignores boolean attributes (no styling to apply on a plain buffer). */
	@Override
	public final void setBooleanAttribute(StyleType style, boolean value) {
	}

	/** Ignores string-vector attributes (no styling to apply on a plain buffer). */
	@Override
	public final void setStringsAttribute(StyleType style, String... values) {
	}

	/** Forwards the text chunk to the internal buffer. */
	@Override
	public final void appendText(String text) {
		buffer.append(text);
	}
	
	@Override
	public final String toString() {
		return buffer.toString();
	}
}
