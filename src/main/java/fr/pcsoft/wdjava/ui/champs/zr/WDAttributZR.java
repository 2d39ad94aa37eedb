/*
 * Holds one Cellule per row of a repeating zone, kept in step with the zone's rows by
 * ajouterLigne, supprimerLigne and supprimerTout, which the zone calls on every attribute. Rows
 * are numbered from 1 and map to cell index row - 1. Reading or writing the attribute itself goes
 * through the zone's current selection, and writing a cell asks the zone to redraw that row, so
 * the zone reference links the two in both directions.
 */
package fr.pcsoft.wdjava.ui.champs.zr;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.UIControl;
import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Attribut d'une zone repetee : une valeur par ligne. get(i) est la valeur de la ligne i ; l'attribut
 * lui-meme est la valeur de la ligne selectionnee. Lie a un champ de la zone, il en donne la valeur
 * (ou une propriete, la couleur...) sur chaque ligne.
 */
public class WDAttributZR extends UIElement
{
	/**
	 * Set when the zone registers the attribute; getValeur and setValeur read its selection.
	 */
	private WDZoneRepetee zone = null;
	private final List<Cellule> cellules = new ArrayList<Cellule>();
	private UIControl champ = null;
	private EWDPropriete propriete = null;

	void setZoneRepetee(WDZoneRepetee zone)
	{
		this.zone = zone;
	}

	/** L'attribut donne la valeur du champ sur chaque ligne. */
	public void setChampLie(UIControl champ)
	{
		setChampLie(champ, null);
	}

	/** L'attribut donne la propriete du champ sur chaque ligne (null : sa valeur). */
	public void setChampLie(UIControl champ, EWDPropriete propriete)
	{
		this.champ = champ;
		this.propriete = propriete;
	}

	boolean isLie(UIControl champ, EWDPropriete propriete)
	{
		// Both the field and the property are compared by identity, so a null property matches
		// only a value attribute.
		return this.champ == champ && this.propriete == propriete;
	}

	void ajouterLigne(WDObjet valeur)
	{
		// Called once per new row by the zone, in attribute order.
		cellules.add(new Cellule(valeur.getValeur().getClone()));
	}

	void supprimerLigne(int ligne)
	{
		// Row numbers are 1-based: removing row 2 drops index 1, and every later row's number
		// drops by one.
		cellules.remove(ligne - 1);
	}

	void supprimerTout()
	{
		cellules.clear();
	}

	/** Valeur de l'attribut sur la ligne donnee. */
	@Override
	public WDObjet get(int ligne)
	{
		if (ligne < 1 || ligne > cellules.size())
		{
			// The message names the zone when the attribute belongs to one, otherwise the
			// attribute itself.
			WDErreurManager.raise("Ligne " + ligne + " inexistante dans " + (zone != null ? zone.getNom() : getNom()));
		}
		return cellules.get(ligne - 1);
	}

	/** Numero de la premiere ligne a partir de debut dont la valeur est la valeur cherchee (mode 1) ou commence par elle, -1 si aucune. */
	public int chercherElement(String valeur, int mode, int debut)
	{
		// A start below 1 is treated as 1, and a start past the last row returns -1 at once. Any
		// mode other than 1 is a prefix test, under which an empty search string matches the first
		// row examined.
		for (int i = Math.max(debut, 1); i <= cellules.size(); i++)
		{
			String v = cellules.get(i - 1).getString();
			if (mode == 1 ? v.equals(valeur) : v.startsWith(valeur))
			{
				return i;
			}
		}
		return -1;
	}

	@Override
	public WDObjet getValeur()
	{
		// Reads the selected row's cell; the zone reports 0 when nothing is selected, which get
		// treats as a missing row.
		return get(zone.getSelection()).getValeur();
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		get(zone.getSelection()).setValeur(valeur);
	}

	@Override
	public String getString()
	{
		return getValeur().getString();
	}

	@Override
	public double getDouble()
	{
		return getValeur().getDouble();
	}

	@Override
	public long getLong()
	{
		return getValeur().getLong();
	}

	@Override
	public boolean getBoolean()
	{
		return getValeur().getBoolean();
	}

	/** Valeur d'une ligne : la modifier met a jour l'affichage de la ligne. */
	private class Cellule extends WDObjet
	{
		private WDObjet valeur;

		Cellule(WDObjet valeur)
		{
			this.valeur = valeur;
		}

		@Override
		public WDObjet getValeur()
		{
			return valeur;
		}

		@Override
		public void setValeur(WDObjet nouvelle)
		{
			// After storing the new value only this cell's row is redrawn, its number taken from
			// the cell's position in the list.
			valeur = nouvelle.getValeur().getClone();
			if (zone != null)
			{
				zone.majLigne(cellules.indexOf(this) + 1);
			}
		}

		@Override
		public String getString()
		{
			return valeur.getString();
		}

		@Override
		public double getDouble()
		{
			return valeur.getDouble();
		}

		@Override
		public long getLong()
		{
			return valeur.getLong();
		}

		@Override
		public boolean getBoolean()
		{
			return valeur.getBoolean();
		}
	}

	/** Valeur d'une nouvelle ligne sans valeur pour l'attribut : le libelle du champ lie (celui d'un bouton), sinon vide. */
	WDObjet valeurVide()
	{
		// A row added without a value for a plain value attribute shows the linked field's
		// caption; property attributes and unlinked ones start empty.
		return new WDChaineU(champ != null && propriete == null ? champ.getLibelle() : "");
	}
}
