/*
 * A control with no view that groups others: visibility and state set on it are stored on the
 * group and copied to each member, and raz resets each member.
 */
package fr.pcsoft.wdjava.ui.champs;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.ui.UIControl;

/**
 * Groupe de champs : ses proprietes (visible, etat) s'appliquent a chacun de ses membres.
 */
public class WDGroupe extends UIControl
{
	private final List<UIControl> membres = new ArrayList<UIControl>();

	/** Le groupe n'a pas de vue. */
	@Override
	protected View creerVue(Context contexte)
	{
		// With no view, the inherited setters only store values.
		return null;
	}

	public void init(String nom)
	{
		setNom(nom);
	}

	public void ajouterChamp(UIControl champ)
	{
		membres.add(champ);
	}

	@Override
	public void setVisibleInitial(boolean bVisible)
	{
		super.setVisibleInitial(bVisible);
		for (UIControl champ : membres)
		{
			champ.setVisibleInitial(bVisible);
		}
	}

	@Override
	public void setEtat(int etat)
	{
		super.setEtat(etat);
		for (UIControl champ : membres)
		{
			champ.setEtat(etat);
		}
	}

	@Override
	public void raz(boolean bSaufModifies)
	{
		// Only the members are reset; the inherited raz is not called.
		for (UIControl champ : membres)
		{
			champ.raz(bSaufModifies);
		}
	}
}
