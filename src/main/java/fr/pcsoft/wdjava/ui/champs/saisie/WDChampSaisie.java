/*
 * Single-line text entry on an EditText: the value is the typed text, the label shows as a hint,
 * and the field answers EditableField's queries for the displayed text and the selection.
 */
package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.UIControl;
import fr.pcsoft.wdjava.ui.champs.EditableField;
import fr.pcsoft.wdjava.ui.formatter.FormatterHost;

/**
 * Champ de saisie : sa valeur est le texte saisi, son libelle s'affiche en indication.
 */
public class WDChampSaisie extends UIControl implements EditableField
{
	@Override
	protected View creerVue(Context contexte)
	{
		EditText saisie = new EditText(contexte);
		// One line only: the entry does not wrap or accept new lines.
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

	/** Masque de saisie (FormatterHost.MASQUE_*) : ses filtres transforment le texte tape. */
	public void setMasqueSaisie(int masque)
	{
		// Each call builds a new host from this field and the mask and installs it on the
		// EditText.
		new FormatterHost(this, masque).installer((EditText) vue);
	}

	/** Champ mot de passe : le texte saisi s'affiche masque. */
	public void setMotDePasse(boolean motDePasse)
	{
		((EditText) vue).setTransformationMethod(motDePasse ? PasswordTransformationMethod.getInstance() : null);
	}

	@Override
	public String getTexteAffiche()
	{
		// Reads the same text as getValeur.
		return ((EditText) vue).getText().toString();
	}

	@Override
	public int getDebutSelection()
	{
		// Android gives −1 for both ends when the text has no cursor or selection.
		return ((EditText) vue).getSelectionStart();
	}

	@Override
	public int getFinSelection()
	{
		return ((EditText) vue).getSelectionEnd();
	}
}
