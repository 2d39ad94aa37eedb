/*
 * Types characters into an input field with an input mask, one keystroke at a time, and checks the
 * displayed text and the selection. The masks tested add check keys (SIRET, ISBN), group digits
 * (phone, RIB, IBAN) and change case or remove accents.
 */
package fr.pcsoft.wdjava.ui.formatter;

import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisie;

@RunWith(RobolectricTestRunner.class)
public class MasqueSaisieTest
{
	@Before
	public void contexte()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
	}

	/** Un champ de saisie avec le masque, dans lequel on tape les touches comme le clavier : chacune remplace la selection, curseur apres elle. */
	private static WDChampSaisie saisir(int masque, String touches)
	{
		WDChampSaisie champ = new WDChampSaisie();
		champ.initialiserObjet();
		champ.setMasqueSaisie(masque);
		for (char c : touches.toCharArray())
		{
			Editable texte = ((EditText) champ.getVue()).getText();
			int debut = Selection.getSelectionStart(texte), fin = Selection.getSelectionEnd(texte);
			// Collapsing to the selection's end first leaves the cursor after the inserted
			// character once replace runs, and a key the mask left selected is overwritten by the
			// next character.
			Selection.setSelection(texte, fin);
			texte.replace(debut, fin, String.valueOf(c));
		}
		return champ;
	}

	@Test
	public void clesDeControle()
	{
		// SIRET : la cle du SIREN est proposee (selectionnee) apres 8 chiffres, celle du SIRET apres 13
		WDChampSaisie siret = saisir(FormatterHost.MASQUE_SIRET, "73282932");
		// After 8 digits the mask appends a ninth check digit and selects it (8 to 9).
		assertEquals("732829320", siret.getTexteAffiche());
		assertEquals(8, siret.getDebutSelection());
		assertEquals(9, siret.getFinSelection());
		// The ninth typed '0' replaces the proposed key, then "0007" brings the count to 13
		// digits, and the key '4' is appended and selected at 13.
		siret = saisir(FormatterHost.MASQUE_SIRET, "7328293200007");
		assertEquals("73282932000074", siret.getTexteAffiche());
		assertEquals(13, siret.getDebutSelection());

		// ISBN : tirets places au fil de la saisie, cle modulo 10 (13 chiffres) ou 11 (10 chiffres, X pour 10)
		WDChampSaisie isbn = saisir(FormatterHost.MASQUE_ISBN13, "9782-07-036822");
		// Twelve digits are regrouped with dashes, and the key is appended with the cursor after
		// it at 17, the full length.
		assertEquals("978-2-07-036822-8", isbn.getTexteAffiche());
		assertEquals(17, isbn.getDebutSelection());
		// A modulo-11 key of 10 is shown as X.
		assertEquals("2-07-036822-X", saisir(FormatterHost.MASQUE_ISBN10, "2-07-036822").getTexteAffiche());
		assertEquals("2-266-11156-6", saisir(FormatterHost.MASQUE_ISBN10, "2-266-11156").getTexteAffiche());
	}

	@Test
	public void formats()
	{
		WDChampSaisie telephone = saisir(FormatterHost.MASQUE_TELEPHONE, "0612345678");
		assertEquals("06.12.34.56.78", telephone.getTexteAffiche());
		// The dots are inserted as the digits are typed, so the cursor ends after all 14
		// characters.
		assertEquals(14, telephone.getDebutSelection());
		// deux points de suite sont refuses ; une valeur donnee en entier est groupee par paires
		assertEquals("06.", saisir(FormatterHost.MASQUE_TELEPHONE, "06.").getTexteAffiche());
		telephone.setValeur(new WDChaineU("0387654321"));
		assertEquals("03.87.65.43.21", telephone.getTexteAffiche());

		// Twenty-three digits are split into groups of 5, 5, 11 and 2.
		assertEquals("30004 01234 12345678901 23", saisir(FormatterHost.MASQUE_RIB, "30004012341234567890123").getTexteAffiche());
		// Lower-case input is upper-cased and split into groups of 4.
		assertEquals("FR76 3000 4012 3412 3456 7890 123", saisir(FormatterHost.MASQUE_IBAN, "fr7630004012341234567890123").getTexteAffiche());
		assertEquals("ECOLE", saisir(FormatterHost.MASQUE_MAJUSCULES_SANS_ACCENT, "école").getTexteAffiche());
		assertEquals("abc", saisir(FormatterHost.MASQUE_MINUSCULES, "AbC").getTexteAffiche());
	}
}
