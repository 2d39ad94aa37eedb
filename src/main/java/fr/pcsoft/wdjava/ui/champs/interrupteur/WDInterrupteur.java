/*
 * Builds a vertical column of check boxes, one per ajouterOption call, and turns their states into
 * one value. With a single option the value is a boolean; otherwise it is an integer whose bit i
 * is option i+1. bAffectation is raised only while setValeur writes the boxes, so those changes do
 * not run the modification processing.
 */
package fr.pcsoft.wdjava.ui.champs.interrupteur;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.UIControl;
import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Interrupteur (une ou plusieurs cases a cocher) : get(i) est sa i-eme option, cochee ou non, avec son
 * libelle et sa couleur. Sa valeur est l'etat de l'option seule, ou la somme des bits des options cochees.
 */
public class WDInterrupteur extends UIControl
{
	private final List<Option> options = new ArrayList<Option>();
	/**
	 * True only during setValeur's loop; the listeners read it.
	 */
	private boolean bAffectation = false;

	@Override
	protected View creerVue(Context contexte)
	{
		LinearLayout liste = new LinearLayout(contexte);
		liste.setOrientation(LinearLayout.VERTICAL);
		return liste;
	}

	/** Ajoute une option (une case a cocher) de ce libelle. */
	public void ajouterOption(String libelle)
	{
		// Needs the view, since the box is built on its context.
		Option option = new Option(new CheckBox(vue.getContext()));
		option.caseACocher.setText(libelle);
		options.add(option);
		((LinearLayout) vue).addView(option.caseACocher);
	}

	/** Traitement de modification (une option cochee ou decochee). */
	public void modification()
	{
	}

	/** Cocher ou decocher une option execute le traitement de modification ; une affectation par le code ne l'execute pas. */
	public void activerEcouteurModification()
	{
		// Only options existing at this call get a listener; options added later run nothing.
		for (Option option : options)
		{
			option.caseACocher.setOnCheckedChangeListener((c, b) -> {
				if (!bAffectation)
				{
					declencher(this::modification);
				}
			});
		}
	}

	@Override
	public WDObjet get(int indice)
	{
		// Options are numbered from 1: get(1) is the first, and 0 or more than the count throws
		// IndexOutOfBoundsException.
		return options.get(indice - 1);
	}

	@Override
	public WDObjet getValeur()
	{
		// With no option the size is 0, so the integer branch returns 0.
		if (options.size() == 1)
		{
			return new WDBooleen(options.get(0).caseACocher.isChecked());
		}
		int bits = 0;
		for (int i = 0; i < options.size(); i++)
		{
			// Example: options 1 and 3 checked out of three give 1 | 4 = 5. Java masks shift
			// counts to 5 bits, so a 33rd option reuses bit 0.
			bits |= options.get(i).caseACocher.isChecked() ? 1 << i : 0;
		}
		return new WDEntier4(bits);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Example: setValeur(5) on three options checks 1 and 3 and unchecks 2; bits beyond the
		// option count are ignored.
		int bits = options.size() == 1 ? (valeur.getBoolean() ? 1 : 0) : valeur.getInt();
		bAffectation = true;
		try
		{
			for (int i = 0; i < options.size(); i++)
			{
				options.get(i).caseACocher.setChecked((bits & 1 << i) != 0);
			}
		}
		finally
		{
			// Reset in finally, so a failure while setting a box does not leave later user changes
			// muted.
			bAffectation = false;
		}
	}

	/** Une option : sa case a cocher. */
	private static class Option extends WDObjet
	{
		private final CheckBox caseACocher;
		/**
		 * Stays at −1 until PROP_COULEUR is set.
		 */
		private int couleur = -1;

		Option(CheckBox caseACocher)
		{
			this.caseACocher = caseACocher;
		}

		@Override
		public WDObjet getValeur()
		{
			return new WDBooleen(caseACocher.isChecked());
		}

		@Override
		public void setValeur(WDObjet valeur)
		{
			// Not covered by bAffectation, so assigning one option through get(i) runs the
			// modification processing once listeners are active.
			caseACocher.setChecked(valeur.getBoolean());
		}

		@Override
		public boolean getBoolean()
		{
			return caseACocher.isChecked();
		}

		@Override
		public double getDouble()
		{
			return caseACocher.isChecked() ? 1 : 0;
		}

		@Override
		public String getString()
		{
			// "1" checked, "0" not.
			return caseACocher.isChecked() ? "1" : "0";
		}

		@Override
		public WDObjet getProp(EWDPropriete propriete)
		{
			switch (propriete)
			{
				case PROP_LIBELLE:
					return new WDChaineU(caseACocher.getText().toString());
				case PROP_COULEUR:
					return new WDEntier4(couleur);
				default:
					return super.getProp(propriete);
			}
		}

		@Override
		public void setProp(EWDPropriete propriete, WDObjet valeur)
		{
			switch (propriete)
			{
				case PROP_LIBELLE:
					caseACocher.setText(valeur.getString());
					break;
				case PROP_COULEUR:
					couleur = valeur.getInt();
					// The stored value keeps the WL colour for getProp; the box gets the Android
					// colour.
					caseACocher.setTextColor(UIElement.toCouleurAndroid(couleur));
					break;
				default:
					super.setProp(propriete, valeur);
			}
		}
	}
}
