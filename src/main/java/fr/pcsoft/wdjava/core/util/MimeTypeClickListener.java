/*
 * Dialog click handler that sets the given intent's data to the file URI, with a MIME type picked
 * by list position. It only fills the intent, and the caller starts it afterwards. The four types
 * come from a static table built through decode. Positions don't follow table order: item 0 takes
 * entry 2, item 2 takes entry 0, and items 1 and 3 keep their index. Any other position sets an
 * empty type.
 */
package fr.pcsoft.wdjava.core.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class MimeTypeClickListener implements DialogInterface.OnClickListener {
	final Intent intent;
	final File file;
	private static final String[] mimeTypes = {
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
	};

	MimeTypeClickListener(final Intent intent, final File file) {
		this.intent = intent;
		this.file = file;
	}

	/**
	 * XORs each character in place with a key that cycles every five positions, then interns the
	 * result.
	 */
	private static String decode(final char[] cArray){
		for (int n = 0, nLg = cArray.length; nLg > n; ++n) {
			int c;
			switch (n % 5){
			case 0:
				c = 103;
				break;
			case 1:
				c = 53;
				break;
			case 2:
				c = 80;
				break;
			case 3:
				c = 97;
				break;
			default:
				c = 111;
				break;
			}
			cArray[n] ^= c;
		}
		return (new String(cArray)).intern();
	}

	private static char[] toChars(final String s) {
		final char[] cArray = s.toCharArray();
		// A one-character input gets an extra XOR before decode runs.
		if (cArray.length==1) {
			cArray[0] ^= 111;
		}
		return cArray;
	}
	@Override
	public final void onClick(final DialogInterface dialog, final int item) {
		String mimeType = "".intern();
		switch (item) {
			case 0:
				mimeType = mimeTypes[2];
			break;
			case 1:
				mimeType = mimeTypes[1];
			break;
			case 2:
				mimeType = mimeTypes[0];
			break;
			case 3:
				mimeType = mimeTypes[3];
			break;
			default:
			break;
		}
		intent.setDataAndType(Uri.fromFile(file), mimeType);
	}
}
