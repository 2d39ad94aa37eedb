/*
 * Opens a target through an Android intent started from the current activity. A target with no
 * colon, or whose text up to and including the first colon matches defaultScheme ignoring case, is
 * handled as a local file. That file must exist, and its MIME type comes from FileUtils or, when
 * unknown, from a choice dialog. Any other target is parsed as a Uri, whose scheme may replace the
 * default action. A missing file or a missing handler app surfaces as an undeclared
 * WDFunctionException.
 */
package fr.pcsoft.wdjava.core.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import fr.pcsoft.wdjava.core.exception.WDFunctionException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;

public final class UriOpener {
	/**
	 * Sch?ma utilis? quand la cible n'en pr?cise pas.
	 */
	private static final String defaultScheme = decode(toChars(""));

	private final static String[] strings = new String[28];

	static {
		strings[0] = decode(toChars(""));
		strings[1] = decode(toChars(""));
		strings[2] = decode(toChars(""));
		strings[3] = decode(toChars(""));
		strings[4] = decode(toChars(""));
		strings[5] = decode(toChars(""));
		strings[6] = decode(toChars(""));
		strings[7] = decode(toChars(""));
		strings[8] = decode(toChars(""));
		strings[9] = decode(toChars(""));
		strings[10] = decode(toChars(""));
		strings[11] = decode(toChars(""));
		strings[12] = decode(toChars(""));
		strings[13] = decode(toChars(""));
		strings[14] = decode(toChars(""));
		strings[15] = decode(toChars(""));
		strings[16] = decode(toChars(""));
		strings[17] = decode(toChars(""));
		strings[18] = decode(toChars(""));
		strings[19] = decode(toChars(""));
		strings[20] = decode(toChars(""));
		strings[21] = decode(toChars(""));
		strings[22] = decode(toChars(""));
		strings[23] = decode(toChars(""));
		strings[24] = decode(toChars(""));
		strings[25] = decode(toChars(""));
		strings[26] = decode(toChars(""));
		strings[27] = decode(toChars(""));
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
				c = 28;
				break;
			case 1:
				c = 19;
				break;
			case 2:
				c = 25;
				break;
			case 3:
				c = 46;
				break;
			default:
				c = 8;
			break;
			}
			cArray[n] ^= c;
		}
		return (new String(cArray)).intern();
	}
	private static char[] toChars(final String s) {
		final char[] cArray = s.toCharArray();
		// A one-character input gets an extra XOR before decode runs.
		if (cArray.length == 1) {
			cArray[0] ^= 8;
		}
		return cArray;
	}


	public final static void open(String cible){
		final Intent intent = new Intent();
		// Default action, replaced later only for particular URI schemes.
		intent.setAction(strings[4]);
		String protocol = defaultScheme;
		// -1 when there is no colon, which keeps defaultScheme so the target is treated as a file
		// path.
		final int iProtocol = cible.indexOf(':');
		if (iProtocol >= 0) {
			protocol = cible.substring(0, iProtocol+1);
		}
		if (protocol.equalsIgnoreCase(defaultScheme)) {
			// Strips the scheme plus one more character, and only when something follows them.
			// startsWith is case-sensitive here, unlike the comparison above.
			if (cible.startsWith(defaultScheme) && cible.length() > (defaultScheme.length()+1)) {
				cible = cible.substring(defaultScheme.length()+1);
			}
			// v?rifie que la cible exist bien
			final File file = FileUtils.resolveFile(cible);
			if (!file.exists()) {
				throw sneakyThrow(new WDFunctionException(Messages.formatMessageNoArgs(strings[8])));
			}
			// R?cup?ration du mime type
			final String mimeType = FileUtils.getMimeType(file);
			if (!mimeType.equals("")) {
				// D?termine l'action ? effectuer en utilisant le mimetype du fichier
				intent.setDataAndType(Uri.fromFile(file), mimeType);
			} else {
				// Si le mime type n'est pas reconnu par Android pour ouvrir le fichier, alors affiche une boite de dialogue offrant un choix
				final AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity.get());
				builder.setCancelable(true);
				builder.setTitle(Messages.formatWarningMessageNoArgs(strings[16]));

				// The same code goes to the dismiss listener and to pumpMessages below, tying the
				// wait to this dialog.
				final int[] requestCode = { MessagePump.nextRequestCode() };
				// Entry order matters: MimeTypeClickListener maps positions 0 to 3 onto its own
				// MIME table.
				builder.setItems(new String[]{ 
						Messages.formatWarningMessageNoArgs(strings[6]),
						Messages.formatWarningMessageNoArgs(strings[15]),
						Messages.formatWarningMessageNoArgs(strings[12]),
						Messages.formatWarningMessageNoArgs(strings[13])

				}, new MimeTypeClickListener(intent,file));

				final AlertDialog dialog =  builder.create(); 

				//pumpMessages jusqu'? la fin
				dialog.setOnDismissListener(new DialogDismissListener(requestCode));
				dialog.show();
				// Processes messages here until the wait ends. If the dialog was cancelled without
				// a choice, the intent is then started with no data.
				MessagePump.pumpMessages(0, requestCode[0], 3, null);
			}
		}
		else
		{
			final Uri uri = Uri.parse(cible);
			final String uriProtocol = uri.getScheme();
			if (uriProtocol.equals(strings[11])) {
				intent.setAction(strings[7]);
			} else if (uriProtocol.equals(strings[14])||uriProtocol.equals(strings[5])) {
				intent.setAction(strings[10]);
			}
			intent.setData(uri);
		}
		try {
			// ActivityNotFoundException is turned into a WDFunctionException with a localized
			// message.
			CurrentActivity.get().startActivity(intent);
		} catch (final ActivityNotFoundException e) {
			throw sneakyThrow(new WDFunctionException(Messages.formatMessageNoArgs(strings[9])));
		}
	}

	/**
	 * The generic cast is erased, so any Throwable is rethrown undeclared. The return type lets
	 * callers write throw sneakyThrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws E {
		throw (E) thrown;
	}
}
