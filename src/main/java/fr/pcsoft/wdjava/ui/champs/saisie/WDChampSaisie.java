package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.UIControl;

/**
 * Champ de saisie : sa valeur est le texte saisi, son libelle s'affiche en indication.
 */
public class WDChampSaisie extends UIControl
{
	@Override
	protected View creerVue(Context contexte)
	{
		EditText saisie = new EditText(contexte);
		saisie.setSingleLine(true);
		return saisie;
	}

	@Override
	protected void afficherLibelle(String libelle)
	{
		((EditText) vue).setHint(libelle);
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaineU(((EditText) vue).getText().toString());
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		((EditText) vue).setText(valeur.getString());
	}
}
