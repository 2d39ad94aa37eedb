/*
 * A fixed row of a multiline zone: a FrameLayout that stacks the fields added to it and finds them
 * by name when the zone asks each of its rows in turn.
 */
package fr.pcsoft.wdjava.ui.champs.zml;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.ui.UIControl;

/**
 * Ligne fixe d'une zone multiligne : ses champs sont places dans la ligne.
 */
public class WDZoneMultiligne$LigneZMLStatique extends UIControl
{
	private final WDZoneMultiligne zone;
	private final List<UIControl> champs = new ArrayList<UIControl>();

	public WDZoneMultiligne$LigneZMLStatique(WDZoneMultiligne zone)
	{
		this.zone = zone;
	}

	@Override
	protected View creerVue(Context contexte)
	{
		return new FrameLayout(contexte);
	}

	public void initialiserSousObjets()
	{
	}

	public void ajouterChamp(UIControl champ)
	{
		champs.add(champ);
		// A field with no parent window takes the zone's window as it is at the time of this call.
		if (champ.getFenetreMere() == null)
		{
			champ.setFenetre(zone.getFenetreMere());
		}
		// A field without a view is still kept for name lookup but is not shown.
		if (champ.getVue() != null)
		{
			((FrameLayout) vue).addView(champ.getVue());
		}
	}

	@Override
	public UIControl getChamp(String nom)
	{
		for (UIControl champ : champs)
		{
			// Names compare without regard to case; the first match in insertion order wins.
			if (champ.getNom().equalsIgnoreCase(nom))
			{
				return champ;
			}
		}
		return null;
	}
}
