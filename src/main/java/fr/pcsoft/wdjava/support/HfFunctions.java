/*
 * Static entry points for table and query operations, each handing its work to WDHF_Manager and,
 * for most of them, wrapping the result as a WDBooleen or WDEntier8. Most full-argument methods
 * follow one pattern. They fetch a WDContexte from WDAppelContexte using a name taken from CONTEXT
 * by fixed index, make the manager call inside try, and release the context in finally, so it is
 * released even when the call throws. Shorter overloads only fill in default arguments and forward
 * to those methods. The three open methods return descriptors straight from WDHF_Manager without
 * taking a context.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.DatabaseDialect;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;
import fr.pcsoft.wdjava.database.hf.WDEnregistrement;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

/**
 * Holds no instance state. The only field is the static CONTEXT table, which the shown code reads
 * by index and never writes after class initialization.
 */
public class HfFunctions implements DatabaseDialect {

	// Obfuscated context names, decoded once at class load.
	@SuppressWarnings("nls")
	private static final String[] CONTEXT = new String[]{
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),decodeChars(toXorChars("")),
			decodeChars(toXorChars(""))
	};

	/**
	 * Forwards to the three-argument readNext with no source, no key and options 0.
	 */
	public static WDBooleen readNext() {
		return readNext(null, null, 0);
	}

	/**
	 * Goes through updateAt with a null second argument and 0 rather than through deleteRecord, so
	 * it runs under the context at CONTEXT index 186, not 144.
	 */
	public static WDBooleen delete(final WDObjet source) {
		return updateAt(source, null, 0);
	}

	public static final WDBooleen createIfMissing(final WDObjet nomTable,
			final int option, final WDObjet motDePasse, final String nomComplet,
			final String valeurClef) {
		// The context is acquired before the try, so if getContexte throws there is nothing to
		// release.
		final WDContexte contexte = WDAppelContexte.getContexte(CONTEXT[ 88 ], true, true);
		try {
			// A password that is null or holds a null value reaches the manager as a null String;
			// otherwise its string form is passed. nomComplet is forwarded unchanged.
			return new WDBooleen(WDHF_Manager.creerSiInexistant(nomTable,
					option,
					(motDePasse != null) && (!motDePasse.isValeurNull())
							? motDePasse.getString()
							: null,
					nomComplet));
		} finally {
			contexte.release();
		}
	}

	/**
	 * Wraps the result of WDHF_Manager.ajouter; the zero- and one-argument overloads supply
	 * options 128.
	 */
	public static WDBooleen addRecord(final WDObjet nomTable, final long options) {
		final WDContexte contexte = WDAppelContexte.getContexte(CONTEXT[ 111 ], true, true);
		try {
			return new WDBooleen(
					WDHF_Manager.ajouter(nomTable, options));
		} finally {
			contexte.release();
		}
	}

	/**
	 * Passes fichier, numero and options straight to WDHF_Manager.modifier; the shorter overloads
	 * use 0 for both numbers.
	 */
	public static WDBooleen modifyRecord(final WDObjet fichier,
			final long numero, final long options) {
		final WDContexte contexte = WDAppelContexte.getContexte(CONTEXT[ 75 ], true, true);
		try {
			return new WDBooleen(WDHF_Manager.modifier(fichier,
					numero, options));
		} finally {
			contexte.release();
		}
	}

	/**
	 * Picks the findByLabel argument slot from the type of param2, which must not be null. A
	 * numeric value such as 5 becomes findByLabel(nomTable, null, null, null, 5). Any other value,
	 * say the text t, becomes findByLabel(nomTable, t, null, null, 0).
	 */
	public static WDBooleen findByValue(final WDObjet nomTable,
			final WDObjet param2) {
		if (param2.isNumerique()) {
			return findByLabel(nomTable, null, null, null, param2.getInt());
		}
		return findByLabel(nomTable, param2.getString(), null, null, 0);
	}

	/**
	 * Called directly and by delete; forwards all three arguments unchanged under the context at
	 * index 186.
	 */
	public static WDBooleen updateAt(final WDObjet param1, final WDObjet param2,
			final long param3) {
		final WDContexte contexte = WDAppelContexte.getContexte(CONTEXT[ 186 ], true, true);
		try {
			return new WDBooleen(WDHF_Manager.updateAt(param1, param2,
					param3));
		} finally {
			contexte.release();
		}
	}

	/**
	 * Same lookup with options defaulted to 0.
	 */
	public static WDBooleen readSeekFirst(final WDObjet fichier, final WDObjet cle,
			final WDObjet valeur) {
		return readSeekFirst(fichier, cle, valeur, 0);
	}

	public static WDBooleen readSeekFirst(final WDObjet fichier, final WDObjet cle,
			final WDObjet valeur, final long options) {
		final WDContexte contexte = WDAppelContexte.getContexte(CONTEXT[ 110 ], true, true);
		try {
			return new WDBooleen(WDHF_Manager.lireRecherchePremier(fichier, cle,
					valeur, options));
		} finally {
			contexte.release();
		}
	}

	/**
	 * The second argument is either a mode or a connection. If numeric, it is the mode, the
	 * connection is the empty string and parametres are forwarded. Otherwise it is the connection
	 * name, the mode is read from parametres[0] and no parameters are forwarded, so parametres
	 * must hold at least one element on that path. Example: (q, "cnx", [2]) calls executeQuery(q,
	 * "cnx", 2, null).
	 */
	public static WDBooleen executeQuery(final WDObjet requete, final WDObjet modeOuConnexion,
			final WDObjet[] parametres) {
		if (modeOuConnexion.isNumerique()) {
			return executeQuery(requete, "", modeOuConnexion.getInt(), parametres);
		}
		return executeQuery(requete, modeOuConnexion.getString(), parametres[0].getInt(), null);
	}

	/**
	 * Full form reached from both branches of the three-argument overload; parametres may arrive
	 * as null.
	 */
	public static WDBooleen executeQuery(final WDObjet requete,
			final String connexion, final int mode, final WDObjet[] parametres) {
		final WDContexte contexte = WDAppelContexte.getContexte(CONTEXT[ 0 ], true, true);
		try {
			return new WDBooleen(WDHF_Manager.executerRequete(requete, connexion,
					mode, parametres));
		} finally {
			contexte.release();
		}
	}

	/**
	 * When called from findByValue, either param1 carries a string or param4 carries a number, and
	 * param2 and param3 are null on both paths.
	 */
	public static WDBooleen findByLabel(final WDObjet nomTable, final String param1,
			final String param2, final String param3, final int param4) {
		final WDContexte contexte = WDAppelContexte.getContexte(CONTEXT[ 140 ], true, true);
		try {
			return new WDBooleen(WDHF_Manager.findByLabel(nomTable, param1,
					param2, param3, param4));
		} finally {
			contexte.release();
		}
	}

	/**
	 * Wraps the manager's count in a WDEntier8 rather than a WDBooleen; the one-argument overload
	 * uses option 0.
	 */
	public static WDEntier8 countRecords(final WDObjet source,
			final int option) {
		final WDContexte contexte = WDAppelContexte.getContexte(CONTEXT[ 96 ], true, true);
		try {
			return new WDEntier8(WDHF_Manager.compter(source, option));
		} finally {
			contexte.release();
		}
	}

	/**
	 * Takes no call context and returns the manager's TableDescriptor directly.
	 */
	public static TableDescriptor openFile(final String nom) {
		return WDHF_Manager.openFile(nom);
	}

	// XOR-decodes an obfuscated string with a five-byte repeating key.
	private static String decodeChars(final char[] chars) {
		// The key position follows i % 5, so a character at index 7 uses the case 2 value. The
		// array is modified in place and then copied into the new String.
		for (int i = 0, length = chars.length; length > i; i++) {
			final int xor;
			switch (i % 5) {
				case 0:
					xor = 74;
					break;
				case 1:
					xor = 72;
					break;
				case 2:
					xor = 30;
					break;
				case 3:
					xor = 41;
					break;
				default:
					xor = 53;
					break;
			}
			// XOR is its own inverse, so applying the same key to the result would restore the
			// input.
			chars[i] ^= xor;
		}
		// intern() returns the canonical instance for this content, so entries that decode to
		// equal text share one String.
		return new String(chars).intern();
	}

	/**
	 * Forwards a null source to reset(WDObjet).
	 */
	public static WDBooleen reset() {
		return reset(null);
	}

	/**
	 * Defaults the key to null and options to 0.
	 */
	public static WDBooleen readNext(final WDObjet source) {
		return readNext(source, null, 0);
	}

	/**
	 * Runs under the context at index 144. The zero- and one-argument overloads pass 0 for both
	 * numero and options.
	 */
	public static WDBooleen deleteRecord(final WDObjet table,
			final long numero, final long options) {
		final WDContexte contexte = WDAppelContexte.getContexte(CONTEXT[ 144 ], true, true);
		try {
			return new WDBooleen(WDHF_Manager.supprimer(table, numero, options));
		} finally {
			contexte.release();
		}
	}

	/**
	 * Also the target of both clearPassword overloads, which pass a new empty WDChaine as the
	 * password.
	 */
	public static WDBooleen setPassword(final WDObjet nomTable, final WDObjet motDePasse) {
		final WDContexte contexte = WDAppelContexte.getContexte(CONTEXT[ 115 ], true, true);
		try {
			return new WDBooleen(WDHF_Manager.setMotDePasse(nomTable, motDePasse));
		} finally {
			contexte.release();
		}
	}

	/**
	 * Target of both shorter readNext overloads, which pass a null key and options 0.
	 */
	public static WDBooleen readNext(final WDObjet source, final WDObjet cle, final long options) {
		final WDContexte contexte = WDAppelContexte.getContexte(CONTEXT[ 16 ], true, true);
		try {
			return new WDBooleen(WDHF_Manager.lireSuivant(source, cle, options));
		} finally {
			contexte.release();
		}
	}

	/**
	 * Like openFile, returns the manager's descriptor without acquiring a WDContexte.
	 */
	public static fr.pcsoft.wdjava.database.hf.requete.QueryDescriptor openQuery(final String nom) {
		return WDHF_Manager.openQuery(nom);
	}

	/**
	 * Forwards a null table name to found(WDObjet).
	 */
	public static WDBooleen found() {
		return found(null);
	}

	/**
	 * Delegates to WDHF_Manager.raz; the no-argument overload passes a null source.
	 */
	public static WDBooleen reset(final WDObjet source) {
		final WDContexte contexte = WDAppelContexte.getContexte(CONTEXT[ 112 ], true, true);
		try {
			return new WDBooleen(WDHF_Manager.raz(source));
		} finally {
			contexte.release();
		}
	}

	/**
	 * Options 128 is the default used by both shorter overloads.
	 */
	public static WDBooleen saveRecord(final WDObjet fichier, final WDObjet enregistrement,
			final long options) {
		final WDContexte contexte = WDAppelContexte.getContexte(CONTEXT[ 59 ], true, true);
		try {
			// A non-null record is passed through checkType(WDEnregistrement.class) before
			// reaching the manager. A null record stays null, which is what the zero- and
			// one-argument overloads send.
			return new WDBooleen(WDHF_Manager.enregistrer(
					fichier, (enregistrement != null)
							? enregistrement.checkType(WDEnregistrement.class)
							: null,
					options));
		} finally {
			contexte.release();
		}
	}

	/**
	 * Passes the WDHF_Contexte instance along with the name; no WDContexte is acquired or released
	 * here.
	 */
	public static ColumnDescriptor openKey(final String nom) {
		return WDHF_Manager.openKey(WDHF_Contexte.getInstance(), nom);
	}

	/**
	 * Passes a null table, leaving the choice of table to setPassword and the manager.
	 */
	public static WDBooleen clearPassword() {
		return setPassword(null, new WDChaine(""));
	}

	/**
	 * Wraps the result of WDHF_Manager.trouve under the context at index 139.
	 */
	public static WDBooleen found(final WDObjet nomTable) {
		final WDContexte contexte = WDAppelContexte.getContexte(CONTEXT[ 139 ], true, true);
		try {
			return new WDBooleen(WDHF_Manager.trouve(nomTable));
		} finally {
			contexte.release();
		}
	}

	/**
	 * Only a one-character string is changed, by XOR with 53. Longer and empty strings come back
	 * unchanged, and decodeChars then applies its full repeating key to whatever this returns.
	 */
	private static char[] toXorChars(final String raw) {
		final char[] chars = raw.toCharArray();
		if (chars.length == 1) {
			chars[ 0 ] ^= 53;
		}
		return chars;
	}

	/**
	 * No file, no record and options 128, the same default the short addRecord overloads use.
	 */
	public static WDBooleen saveRecord() {
		return saveRecord(null, null, 128);
	}

	/**
	 * Same as the no-argument form but for the given table.
	 */
	public static WDBooleen clearPassword(WDObjet nomTable) {
		return setPassword(nomTable, new WDChaine(""));
	}

	/**
	 * Forwards no file, with 0 for both numero and options.
	 */
	public static WDBooleen modifyRecord() {
		return modifyRecord(null, 0, 0);
	}

	/**
	 * Counts with option 0.
	 */
	public static WDEntier8 countRecords(WDObjet source) {
		return countRecords(source, 0);
	}

	/**
	 * Forwards no table, with 0 for both numero and options.
	 */
	public static WDBooleen deleteRecord() {
		return deleteRecord(null, 0, 0);
	}

	/**
	 * Saves src with no explicit record and options 128.
	 */
	public static WDBooleen saveRecord(WDObjet src) {
		return saveRecord(src, null, 128);
	}

	/**
	 * Forwards no table with options 128.
	 */
	public static WDBooleen addRecord() {
		return addRecord(null, 128);
	}

	/**
	 * Uses 0 for both numero and options.
	 */
	public static WDBooleen modifyRecord(WDObjet source)
	{
		return modifyRecord(source,0,0);
	}

	/**
	 * Uses 0 for both numero and options.
	 */
	public static WDBooleen deleteRecord(WDObjet source) {
		return deleteRecord(source, 0, 0);
	}

	/**
	 * Forwards option 0, no password, and empty strings for the full name and key value.
	 */
	public static final WDBooleen createIfMissing(WDObjet nomTable)
	{
		return createIfMissing(nomTable,0,null,"","");
	}

	/**
	 * Forwards the given table with options 128.
	 */
	public static WDBooleen addRecord(WDObjet source)
	{
		return addRecord(source,128);
	}

}
