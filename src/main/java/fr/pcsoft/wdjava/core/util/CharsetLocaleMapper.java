/*
 * Converts between strings, numeric identifiers and language numbers by fixed lookup against a
 * static string table that is built once, while the class initializes. Each table entry passes
 * through toXorChars and then xorDecode before any public method can read it, and no method
 * changes the table afterwards. codePageOf and charsetOfCodePage use the same fifteen entries,
 * indices 0 to 14, in opposite directions, so a number one produces is turned back into its entry
 * by the other. languageId reduces a Locale to a number in two stages, and normalizeCode renumbers
 * an integer through one switch; neither reads the table's later state or keeps any state between
 * calls.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.TextConstants;
import fr.pcsoft.wdjava.core.application.WDProjet;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Has no instance fields and every method is static, so callers use it through the class name;
 * being final, it cannot be subclassed.
 */
public final class CharsetLocaleMapper implements TextConstants {
	// Encoded lookup strings, decoded when the class is initialized
	private static final String[] lookupStrings = { xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")) };

	/**
	 * Finds the number paired with the given string by testing it against table entries 0 to 14 in
	 * a fixed order, taking the first that matches. The tests form one if-else chain, so if two
	 * entries matched the same string, the one tested earlier would decide the result. A null
	 * argument throws NullPointerException at the first test, because equalsIgnoreCase is called
	 * on the argument itself. Every number returned here other than the fallback 127 has a case in
	 * charsetOfCodePage that gives back the same table entry.
	 */
	public final static int codePageOf(String cszLocaleStr) {
		// Each branch of the chain below assigns this exactly once, so it needs no starting value
		// before the return.
		int iCodePageOf;

		// The comparison ignores letter case, so a string that differs from an entry only in upper
		// or lower case still gets that entry's number.
		if (cszLocaleStr.equalsIgnoreCase(lookupStrings[9])) {
			iCodePageOf = 0;
		} else if (cszLocaleStr.equalsIgnoreCase(lookupStrings[13])) {
			iCodePageOf = 178;
		} else if (cszLocaleStr.equalsIgnoreCase(lookupStrings[8])) {
			iCodePageOf = 186;
		} else if (cszLocaleStr.equalsIgnoreCase(lookupStrings[2])) {
			iCodePageOf = 134;
		} else if (cszLocaleStr.equalsIgnoreCase(lookupStrings[14])) {
			iCodePageOf = 136;
		} else if (cszLocaleStr.equalsIgnoreCase(lookupStrings[12])) {
			iCodePageOf = 129;
		} else if (cszLocaleStr.equalsIgnoreCase(lookupStrings[4])) {
			iCodePageOf = 238;
		} else if (cszLocaleStr.equalsIgnoreCase(lookupStrings[5])) {
			iCodePageOf = 161;
		} else if (cszLocaleStr.equalsIgnoreCase(lookupStrings[1])) {
			iCodePageOf = 177;
		} else if (cszLocaleStr.equalsIgnoreCase(lookupStrings[6])) {
			iCodePageOf = 128;
		} else if (cszLocaleStr.equalsIgnoreCase(lookupStrings[3])) {
			// 65001 is the only number here above 255; charsetOfCodePage has a matching case for
			// it, so it survives the round trip like the smaller ones.
			iCodePageOf = 65001;
		} else if (cszLocaleStr.equalsIgnoreCase(lookupStrings[10])) {
			iCodePageOf = 204;
		} else if (cszLocaleStr.equalsIgnoreCase(lookupStrings[7])) {
			iCodePageOf = 222;
		} else if (cszLocaleStr.equalsIgnoreCase(lookupStrings[11])) {
			iCodePageOf = 162;
		} else if (cszLocaleStr.equalsIgnoreCase(lookupStrings[0])) {
			iCodePageOf = 163;
		} else {
			// Any string that matches none of the fifteen entries, including one that matches only
			// after trimming spaces, yields 127. charsetOfCodePage has no case for 127, so handing
			// this result on gives the JVM's default charset name rather than a table entry.
			iCodePageOf = 127;
		}
		return iCodePageOf;
	}

	/**
	 * Turns a Locale into a small number in two stages. An ordered if-else chain first picks an
	 * intermediate code, and the first true test wins. Early tests compare the whole Locale with
	 * JDK constants; most later ones compare only getLanguage() with a table entry. A switch then
	 * renumbers the code. Example: Locale.FRANCE matches the first test, gets code 12, and the
	 * switch turns 12 into 5. A null argument throws NullPointerException at the first equals
	 * call.
	 */
	public static int languageId(Locale cobjLocale) {
		// first the locale is reduced to an intermediate code, then that code is mapped to the result
		final int iLocaleCode;
		// Locale.equals compares all of a locale's fields, country and variant included, so
		// Locale.FRENCH matches only a locale with no country. A French locale with a country
		// other than FR or CA fails here and continues down the chain to the language tests.
		if (cobjLocale.equals(Locale.FRENCH) || cobjLocale.equals(Locale.FRANCE)
				|| cobjLocale.equals(Locale.CANADA_FRENCH)) {
			// Shared by the three French constants; the switch turns 12 into 5.
			iLocaleCode = 12;
		} else if (cobjLocale.equals(Locale.US) || cobjLocale.equals(Locale.UK) || cobjLocale.equals(Locale.ENGLISH)
				|| cobjLocale.getVariant().equals(lookupStrings[850])) {
			// Reached for Locale.US, Locale.UK or Locale.ENGLISH, or for any locale whose variant
			// equals table entry 850, whatever its language. The || short-circuits, so the variant
			// is read only for locales that matched none of the three constants. Locale.US stops
			// here with code 9, and the switch then returns 3.
			iLocaleCode = 9;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1118])) {
			// From here on, most tests compare only getLanguage(), so every country and variant of
			// a listed language ends at the same code.
			iLocaleCode = 10;
		} else if (cobjLocale.equals(Locale.GERMAN) || cobjLocale.equals(Locale.GERMANY)) {
			// Only the two German constants match here. Code 7 has no assignment in the switch, so
			// these locales return the starting value 1.
			iLocaleCode = 7;
		} else if (cobjLocale.equals(Locale.ITALIAN) || cobjLocale.equals(Locale.ITALY)) {
			iLocaleCode = 16;
		} else if (cobjLocale.equals(Locale.JAPANESE) || cobjLocale.equals(Locale.JAPAN)) {
			// Locale.JAPAN and Locale.JAPANESE go through code 17 to the result 31.
			iLocaleCode = 17;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1134])) {
			// This language test comes before the Chinese constants, so a locale whose language
			// equals entry 1134 stops here with code 22, which the switch turns into 14.
			iLocaleCode = 22;
		} else if (cobjLocale.equals(Locale.TRADITIONAL_CHINESE) || cobjLocale.equals(Locale.SIMPLIFIED_CHINESE)
				|| cobjLocale.equals(Locale.CHINESE) || cobjLocale.equals(Locale.CHINA)) {
			// Matches only the four Chinese constants by full equality and gives 23 after the
			// switch. A Chinese-language locale with some other country does not match here and
			// continues to the later language tests.
			iLocaleCode = 4;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1119])) {
			// Code 1 is turned into 19 by the switch.
			iLocaleCode = 1;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1132])) {
			iLocaleCode = 2;
		} else if (cobjLocale.equals(Locale.KOREAN) || cobjLocale.equals(Locale.KOREA)) {
			// Korean constants give code 18, which the switch turns into 24.
			iLocaleCode = 18;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1135])
				|| cobjLocale.getLanguage().equals(lookupStrings[1140])) {
			// Two different table languages share code 26 here, so both end with the same result,
			// 25.
			iLocaleCode = 26;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1123])) {
			// Code 6 is one of the few codes the switch leaves unchanged.
			iLocaleCode = 6;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1143])) {
			iLocaleCode = 37;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1141])) {
			iLocaleCode = 11;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1126])) {
			iLocaleCode = 8;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1124])) {
			iLocaleCode = 13;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1144])) {
			iLocaleCode = 14;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1130])) {
			iLocaleCode = 15;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1146])) {
			iLocaleCode = 38;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1148])) {
			iLocaleCode = 39;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1149])) {
			iLocaleCode = 19;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1131])) {
			iLocaleCode = 20;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1127])) {
			iLocaleCode = 21;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1147])) {
			iLocaleCode = 24;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1112])) {
			iLocaleCode = 25;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1128])) {
			iLocaleCode = 27;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1138])) {
			iLocaleCode = 36;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1151])) {
			iLocaleCode = 29;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1114])) {
			iLocaleCode = 5;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1137])) {
			iLocaleCode = 30;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1142])) {
			iLocaleCode = 31;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1133])) {
			iLocaleCode = 42;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1136])) {
			iLocaleCode = 35;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1117])) {
			// Code 47 also keeps its value through the switch.
			iLocaleCode = 47;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1150])) {
			iLocaleCode = 54;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1115])) {
			// Code 69 becomes 43 in the switch.
			iLocaleCode = 69;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1125])) {
			iLocaleCode = 3;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1113])) {
			iLocaleCode = 33;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1122])) {
			iLocaleCode = 70;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1119])) {
			iLocaleCode = 89;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1129])) {
			iLocaleCode = 57;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1120])) {
			// Code 28 has no case in the switch, so a locale reaching this branch ends with the
			// default 0, the same as an unmatched locale. The branches giving 34, 43, 55 and 67
			// below end the same way.
			iLocaleCode = 28;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1145])) {
			iLocaleCode = 34;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1139])) {
			iLocaleCode = 43;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1121])) {
			iLocaleCode = 55;
		} else if (cobjLocale.getLanguage().equals(lookupStrings[1116])) {
			iLocaleCode = 67;
		} else {
			// When no test matches, the code is -1. The switch has no case for -1, so such a
			// locale returns 0.
			iLocaleCode = -1;
		}

		// The starting value 1 survives only through case 7, which assigns nothing. The default
		// case replaces it with 0 for -1 and for every code without a case of its own.
		int iRet = 1;
		// Renumbers each intermediate code separately. A few keep their value, such as 6 and 47,
		// while most change, for example 9 to 3, 12 to 5 and 16 to 11. Callers therefore never see
		// the chain's codes directly, only the values assigned here.
		switch (iLocaleCode) {
			case 1:
				iRet = 19;
				break;
			case 2:
				iRet = 21;
				break;
			case 3:
				iRet = 45;
				break;
			case 4:
				iRet = 23;
				break;
			case 5:
				iRet = 18;
				break;
			case 6:
				iRet = 6;
				break;
			case 7:
				// Leaves the switch with iRet still at its starting value 1, so the German
				// constants return 1.
				break;
			case 8:
				iRet = 27;
				break;
			case 9:
				iRet = 3;
				break;
			case 10:
				iRet = 7;
				break;
			case 11:
				iRet = 8;
				break;
			case 12:
				iRet = 5;
				break;
			case 13:
				iRet = 28;
				break;
			case 14:
				iRet = 29;
				break;
			case 15:
				iRet = 10;
				break;
			case 16:
				iRet = 11;
				break;
			case 17:
				iRet = 31;
				break;
			case 18:
				iRet = 24;
				break;
			case 19:
				iRet = 12;
				break;
			case 20:
				iRet = 13;
				break;
			case 21:
				iRet = 34;
				break;
			case 22:
				iRet = 14;
				break;
			case 24:
				iRet = 35;
				break;
			case 25:
				iRet = 16;
				break;
			case 26:
				iRet = 25;
				break;
			case 27:
				iRet = 37;
				break;
			case 29:
				iRet = 17;
				break;
			case 30:
				iRet = 39;
				break;
			case 31:
				iRet = 40;
				break;
			case 33:
				iRet = 46;
				break;
			case 35:
				iRet = 44;
				break;
			case 36:
				iRet = 38;
				break;
			case 37:
				iRet = 26;
				break;
			case 38:
				iRet = 32;
				break;
			case 39:
				iRet = 33;
				break;
			case 42:
				iRet = 41;
				break;
			case 47:
				iRet = 47;
				break;
			case 54:
				iRet = 42;
				break;
			case 57:
				iRet = 50;
				break;
			case 69:
				iRet = 43;
				break;
			case 70:
				iRet = 48;
				break;
			case 89:
				iRet = 49;
				break;
			// Taken for -1 and for any intermediate code with no case above; it overwrites the
			// starting value 1 with 0.
			default:
				iRet = 0;
				break;
		}

		return iRet;
	}

	/**
	 * <b>Description :</b><br>
	 * Gets the charset name of code page {@code iCodePage}.
	 * @param iCodePage
	 *           code page
	 * @return charset name
	 */
	public final static String charsetOfCodePage(final int iCodePage) {
		// Reverses codePageOf for the fifteen numbers it produces: each case below returns the
		// very table entry that codePageOf pairs with that number. So, as long as no two entries
		// are equal ignoring case, codePageOf applied to this method's result gives back the
		// original number. Every other number gives the platform default charset name, except 255,
		// which is read from the project.
		String cszRet;

		// Only int equality is involved, so a negative or out-of-range number simply reaches the
		// default.
		switch (iCodePage) {
			// Although the default label comes first, Java takes it only when no case label
			// matches, whatever its position. It therefore covers codePageOf's fallback 127 as
			// well as any other number not listed.
			default:
				cszRet = Charset.defaultCharset().name();
				break;
			case 0:
				// 0 is what codePageOf returns for entry 9, the first entry it tests, so the pair
				// closes here.
				cszRet = lookupStrings[9];
				break;
			case 128:
				cszRet = lookupStrings[6];
				break;
			case 129:
				cszRet = lookupStrings[12];
				break;
			case 134:
				cszRet = lookupStrings[2];
				break;
			case 136:
				cszRet = lookupStrings[14];
				break;
			case 161:
				cszRet = lookupStrings[5];
				break;
			case 162:
				cszRet = lookupStrings[11];
				break;
			case 163:
				cszRet = lookupStrings[0];
				break;
			case 177:
				cszRet = lookupStrings[1];
				break;
			case 178:
				cszRet = lookupStrings[13];
				break;
			case 186:
				cszRet = lookupStrings[8];
				break;
			case 204:
				cszRet = lookupStrings[10];
				break;
			case 222:
				cszRet = lookupStrings[7];
				break;
			case 238:
				cszRet = lookupStrings[4];
				break;
			case 65001:
				// 65001 maps back to entry 3, matching the branch in codePageOf that produces it.
				cszRet = lookupStrings[3];
				break;
			case 255:
				// 255 is the only number resolved through another object: the name comes from
				// WDProjet.getInstance().getCharset() on every call instead of from the table.
				// codePageOf never returns 255, so this case serves only numbers that reach the
				// method from elsewhere. As the last case it needs no break.
				cszRet = WDProjet.getInstance().getCharset();
		}
		return cszRet;
	}

	/**
	 * <b>Description :</b><br>
	 * xor decode process of strings declared in this class to not appear in
	 * final program
	 * @param acszToDecode Значение, которое нужно декодировать
	 * @return decoded string value
	 */
	private static String xorDecode(char[] acszToDecode) {
		// Decodes in place by XORing each character with one of five key values chosen by its
		// position modulo 5: 43, 22, 'S', 22 and 'H'. The key therefore repeats every five
		// characters. Because XOR undoes itself, the same key sequence applied to plain text
		// produces the stored form. The argument array is overwritten, so callers must pass an
		// array they own; toXorChars supplies a fresh one from toCharArray.
		int iNbElt = acszToDecode.length;
		// Runs i from 0 up to length minus 1; the length is read once, which holds because an
		// array's length cannot change.
		for (int i = 0; iNbElt > i; i++) {
			char cszCurrentChar = acszToDecode[i];
			final char cszRet;
			// The position picks the key. Index 7 gives remainder 2 and uses 'S'. Index 6 gives
			// remainder 1 and uses 22, so 'A' (65) there becomes 87, which is 'W'. Moving a
			// character to another position changes which key applies to it.
			switch (i % 5) {
				case 0:
					// Positions 0, 5, 10 and so on use 43.
					cszRet = (char) (43 ^ cszCurrentChar);
					break;
				case 1:
					// Remainders 1 and 3 use the same key, 22, so only three of the five positions
					// have distinct keys.
					cszRet = (char) (22 ^ cszCurrentChar);
					break;
				case 2:
					// The char constant 'S' is widened to its int value before the XOR, and the
					// cast brings the result back to a char.
					cszRet = (char) ('S' ^ cszCurrentChar);
					break;
				case 3:
					cszRet = (char) (22 ^ cszCurrentChar);
					break;
				default:
					// Covers remainder 4: i starts at 0 and only grows, so i % 5 always lies
					// between 0 and 4.
					cszRet = (char) ('H' ^ cszCurrentChar);
					break;
			}

			// Writes back into the caller's array, so once the loop ends that array no longer
			// holds its stored form.
			acszToDecode[i] = cszRet;
		}
		// intern() returns the JVM's canonical instance, so equal decoded entries share one String
		// object. The lookups in this class still compare with equals and equalsIgnoreCase and do
		// not rely on that sharing.
		return new String(acszToDecode).intern();
	}

	/**
	 * <b>Description :</b><br>
	 * Maps a language code to another language code.
	 * @param iCodeLangue language code
	 * @return mapped language code
	 */
	public static int normalizeCode(int iCodeLangue) {
		// Renumbers through a single switch with no arithmetic. Inputs 2 to 9 are reordered among
		// 1 to 9, 10 to 18 are unchanged, 19 to 30 become 201 to 212, 31 to 61 become 19 to 49,
		// and 65 becomes 50. For example, 25 gives 207 and 40 gives 28. No listed input maps to 5,
		// so a result of 5 always means the input had no case. Every listed input has its own
		// result, so the result identifies the input.
		int iRet;

		switch (iCodeLangue) {
			// Written first but taken only when no case matches, which includes 0, 1, negative
			// numbers, 62 to 64, and anything above 65.
			default:
				iRet = 5;
				break;
			case 2:
				iRet = 3;
				break;
			case 3:
				// 3 gives 1, the smallest value the method can return.
				iRet = 1;
				break;
			case 4:
				iRet = 2;
				break;
			case 5:
				iRet = 4;
				break;
			case 6:
				// Within 2 to 9 the values are reordered rather than shifted: 6 jumps to 9, 7, 8
				// and 9 each drop by one, and 2 to 5 change places among 1 to 4.
				iRet = 9;
				break;
			case 7:
				iRet = 6;
				break;
			case 8:
				iRet = 7;
				break;
			case 9:
				iRet = 8;
				break;
			case 10:
				// Inputs 10 to 18 come back unchanged.
				iRet = 10;
				break;
			case 11:
				iRet = 11;
				break;
			case 12:
				iRet = 12;
				break;
			case 13:
				iRet = 13;
				break;
			case 14:
				iRet = 14;
				break;
			case 15:
				iRet = 15;
				break;
			case 16:
				iRet = 16;
				break;
			case 17:
				iRet = 17;
				break;
			case 18:
				iRet = 18;
				break;
			case 19:
				// From 19 to 30 the result is the input plus 182, so 19 gives 201 and 30 gives
				// 212.
				iRet = 201;
				break;
			case 20:
				iRet = 202;
				break;
			case 21:
				iRet = 203;
				break;
			case 22:
				iRet = 204;
				break;
			case 23:
				iRet = 205;
				break;
			case 24:
				iRet = 206;
				break;
			case 25:
				iRet = 207;
				break;
			case 26:
				iRet = 208;
				break;
			case 27:
				iRet = 209;
				break;
			case 28:
				iRet = 210;
				break;
			case 29:
				iRet = 211;
				break;
			case 30:
				iRet = 212;
				break;
			case 31:
				// From 31 to 61 the result is the input minus 12, so 31 gives 19 and 61 gives 49.
				// These results lie in the range of inputs 19 to 30 but never equal the results
				// those inputs give.
				iRet = 19;
				break;
			case 32:
				iRet = 20;
				break;
			case 33:
				iRet = 21;
				break;
			case 34:
				iRet = 22;
				break;
			case 35:
				iRet = 23;
				break;
			case 36:
				iRet = 24;
				break;
			case 37:
				iRet = 25;
				break;
			case 38:
				iRet = 26;
				break;
			case 39:
				iRet = 27;
				break;
			case 40:
				iRet = 28;
				break;
			case 41:
				iRet = 29;
				break;
			case 42:
				iRet = 30;
				break;
			case 43:
				iRet = 31;
				break;
			case 44:
				iRet = 32;
				break;
			case 45:
				iRet = 33;
				break;
			case 46:
				iRet = 34;
				break;
			case 47:
				iRet = 35;
				break;
			case 48:
				iRet = 36;
				break;
			case 49:
				iRet = 37;
				break;
			case 50:
				iRet = 38;
				break;
			case 51:
				iRet = 39;
				break;
			case 52:
				iRet = 40;
				break;
			case 53:
				iRet = 41;
				break;
			case 54:
				iRet = 42;
				break;
			case 55:
				iRet = 43;
				break;
			case 56:
				iRet = 44;
				break;
			case 57:
				iRet = 45;
				break;
			case 58:
				iRet = 46;
				break;
			case 59:
				iRet = 47;
				break;
			case 60:
				iRet = 48;
				break;
			case 61:
				iRet = 49;
				break;
			case 65:
				// 65 is the only input above 61 with a case; 62, 63 and 64 fall to the default 5.
				iRet = 50;
				break;
		}

		return iRet;
	}

	/**
	 * <b>Description :</b><br>
	 * Converts a string to be decoded by xorDecode() into a char array; a
	 * string shorter than 2 characters has its first character xored with 'H'.
	 * @param acszToDecode string to convert
	 * @return characters to decode
	 */
	private static char[] toXorChars(String acszToDecode) {
		// toCharArray returns a new array on each call, so xorDecode can overwrite it without
		// affecting the string literal.
		char[] cRes = acszToDecode.toCharArray();
		// Only a string of exactly one character gets this extra step; longer ones go to xorDecode
		// unchanged. For a single character, index 0 is then XORed with 'H' here and with 43 in
		// xorDecode, a net key of 'H' ^ 43, which is 72 ^ 43 = 99.
		if (cRes.length == 1) {
			cRes[0] ^= 'H';
		}
		// Returns the same array it may just have changed, and xorDecode then changes it once
		// more.
		return cRes;
	}
}
