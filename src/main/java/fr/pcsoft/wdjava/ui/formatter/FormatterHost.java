/*
 * Input mask of an editable field: installer hooks the host into an EditText as its only
 * InputFilter and as a TextWatcher. Each typed chunk goes through the mask's filters in order,
 * each one receiving the previous one's output. A filter that wants the caret moved writes into
 * the static caretPositions, and afterTextChanged applies and resets that request. The array is
 * shared by all hosts, so the next afterTextChanged of any installed field takes the request.
 */
package fr.pcsoft.wdjava.ui.formatter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import fr.pcsoft.wdjava.ui.champs.EditableField;

/**
 * Masque de saisie d'un champ : chaque texte tape passe par les filtres du masque, dans l'ordre,
 * puis le curseur va ou un filtre l'a demande (caretPositions : debut et fin de la selection).
 */
public final class FormatterHost implements InputFilter, TextWatcher
{
	/**
	 * Masks 1 and 2 each select a one-filter chain, UpperCaseFilter and LowerCaseFilter.
	 */
	public static final int MASQUE_MAJUSCULES = 1;
	public static final int MASQUE_MINUSCULES = 2;
	/** Majuscules sans accents. */
	public static final int MASQUE_MAJUSCULES_SANS_ACCENT = 3;
	/** SIREN : 8 chiffres puis la cle ; un SIREN donne en entier s'affiche par groupes de 3. */
	public static final int MASQUE_SIREN = 4;
	/** SIRET : la cle du SIREN apres 8 chiffres, celle du SIRET apres 13 ; donne en entier, groupe comme le SIREN. */
	public static final int MASQUE_SIRET = 5;
	/** ISBN a 10 chiffres (x-xxx-xxxxx-c, cle modulo 11). */
	public static final int MASQUE_ISBN10 = 6;
	/** ISBN a 13 chiffres (xxx-x-xxx-xxxxx-c, cle modulo 10). */
	public static final int MASQUE_ISBN13 = 7;
	/** Numero de telephone francais, par paires de chiffres (01.23.45.67.89). */
	public static final int MASQUE_TELEPHONE = 8;
	/** RIB : banque, guichet, compte et cle separes d'un espace. */
	public static final int MASQUE_RIB = 9;
	/** IBAN : groupes de 4 caracteres. */
	public static final int MASQUE_IBAN = 10;

	/** Selection demandee par un filtre pendant la saisie en cours ; -1 : aucune. */
	static int[] caretPositions = { -1, -1 };

	private final EditableField champ;
	/**
	 * The filters run in this order; a later one sees what earlier ones returned.
	 */
	private final TextFormatter[] filtres;

	public FormatterHost(EditableField champ, int masque)
	{
		this.champ = champ;
		switch (masque)
		{
			case MASQUE_MAJUSCULES:
				filtres = new TextFormatter[] { new UpperCaseFilter(this) };
				break;
			case MASQUE_MINUSCULES:
				filtres = new TextFormatter[] { new LowerCaseFilter(this) };
				break;
			case MASQUE_MAJUSCULES_SANS_ACCENT:
				filtres = new TextFormatter[] { new UpperCaseFormatter(this) };
				break;
			case MASQUE_SIREN:
				filtres = new TextFormatter[] { new CheckDigitFilter(this), new GroupSpacingFormatter(this) };
				break;
			case MASQUE_SIRET:
				filtres = new TextFormatter[] { new DigitSuffixFormatter(this), new GroupSpacingFormatter(this) };
				break;
			case MASQUE_ISBN10:
				filtres = new TextFormatter[] { new DashedCodeMod11Filter(this) };
				break;
			case MASQUE_ISBN13:
				filtres = new TextFormatter[] { new DashedCodeFilter(this) };
				break;
			case MASQUE_TELEPHONE:
				// DoubleDotFilter runs before DigitPairDotFilter, so a dropped dot reaches the
				// last filter as empty text, which it leaves alone.
				filtres = new TextFormatter[] { new DotGroupFormatter(this), new DoubleDotFilter(this), new DigitPairDotFilter(this) };
				break;
			case MASQUE_RIB:
				filtres = new TextFormatter[] { new UpperCaseDigitSpaceFilter(this) };
				break;
			case MASQUE_IBAN:
				filtres = new TextFormatter[] { new UpperCaseSpaceFilter(this) };
				break;
			default:
				// An unknown mask has no filter, so filter() always returns null and typing is
				// kept as is.
				filtres = new TextFormatter[0];
		}
	}

	/** Applique le masque a la vue de saisie du champ. */
	public void installer(EditText vue)
	{
		// setFilters replaces any filters the view already had, such as a length limit.
		vue.setFilters(new InputFilter[] { this });
		vue.addTextChangedListener(this);
	}

	/** Le texte tape, transforme par les filtres ; null : garde tel quel. */
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
	{
		// Only the typed slice from start to end is filtered; a deletion gives an empty string.
		String tape = source.subSequence(start, end).toString();
		String texte = tape;
		for (TextFormatter filtre : filtres)
		{
			// dstart, where the slice goes in the field, is passed as the caret index.
			texte = filtre.format(texte, dstart, champ);
		}
		// Returning null tells Android to keep the typed text; content is compared, not identity.
		return texte.equals(tape) ? null : texte;
	}

	/** Place le curseur ou un filtre l'a demande. */
	@Override
	public void afterTextChanged(Editable texte)
	{
		if (caretPositions[0] >= 0)
		{
			int longueur = texte.length();
			// Positions are clamped to the text length: a request for 5 in a 4-character text puts
			// the caret at 4.
			Selection.setSelection(texte, Math.min(caretPositions[0], longueur), Math.min(caretPositions[1], longueur));
			// The reset makes each request apply once; -1 in slot 0 means none is pending.
			caretPositions[0] = caretPositions[1] = -1;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence texte, int debut, int nombre, int apres)
	{
	}

	@Override
	public void onTextChanged(CharSequence texte, int debut, int avant, int nombre)
	{
	}
}
