/*
 * Builds a RadioGroup whose buttons get ids 1, 2, 3 and so on in the order they are added, and
 * keeps each option's return value in a list at index id - 1. getValeur and setValeur translate
 * between the checked id and that list, so ids and list stay in step only because options are
 * appended and never removed or reordered.
 */
package fr.pcsoft.wdjava.ui.champs.selecteur;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.UIControl;

/**
 * Selecteur (boutons radio) : sa valeur est la valeur renvoyee de l'option choisie, ou son numero
 * quand les options n'en ont pas.
 */
public class WDSelecteur extends UIControl
{
	/**
	 * Indexed by option number minus one; a null entry means the option reports its number.
	 */
	private final List<String> valeurs = new ArrayList<String>();

	@Override
	protected View creerVue(Context contexte)
	{
		return new RadioGroup(contexte);
	}

	/** Ajoute une option de ce libelle ; null : l'option renvoie son numero. */
	public void ajouterOption(String libelle, String valeurRenvoyee)
	{
		RadioButton bouton = new RadioButton(vue.getContext());
		bouton.setText(libelle);
		// Ids start at 1 because getCheckedRadioButtonId gives -1 when nothing is checked; the
		// third option added gets id 3, and its value sits at index 2.
		bouton.setId(valeurs.size() + 1);
		valeurs.add(valeurRenvoyee);
		((RadioGroup) vue).addView(bouton);
	}

	@Override
	public WDObjet getValeur()
	{
		int numero = ((RadioGroup) vue).getCheckedRadioButtonId();
		// Below 1 covers the -1 of a group with nothing checked, reported as 0.
		if (numero < 1)
		{
			return new WDEntier4(0);
		}
		return valeurs.get(numero - 1) != null ? new WDChaineU(valeurs.get(numero - 1)) : new WDEntier4(numero);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// A string equal to an option's return value wins: with values ["a", "b"], "b" gives index
		// 1 + 1 = 2. Otherwise indexOf gives -1, numero becomes 0, and the value is read as a
		// number instead.
		int numero = valeurs.indexOf(valeur.getString()) + 1;
		numero = numero > 0 ? numero : valeur.getInt();
		// Une valeur qui n'est celle d'aucune option ne coche rien
		((RadioGroup) vue).check(numero >= 1 && numero <= valeurs.size() ? numero : -1);
	}
}
