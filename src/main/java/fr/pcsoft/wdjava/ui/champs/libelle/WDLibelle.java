/*
 * Value and label are the same text: assigning the value goes through setLibelle, and
 * afficherLibelle renders the text on a TextView through RichTextUtil.
 */
package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.UIControl;
import fr.pcsoft.wdjava.ui.text.RichTextUtil;

/**
 * Libelle : sa valeur est son texte.
 */
public class WDLibelle extends UIControl
{
	@Override
	protected View creerVue(Context contexte)
	{
		return new TextView(contexte);
	}

	/** Le libelle s'affiche en texte riche (balises de RichTextUtil) ou tel quel. */
	@Override
	protected void afficherLibelle(String libelle)
	{
		// instanceof is also false on a null view, so nothing is rendered before the view exists.
		if (vue instanceof TextView)
		{
			RichTextUtil.applyTo((TextView) vue, libelle);
		}
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaineU(getLibelle());
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		setLibelle(valeur.getString());
	}
}
