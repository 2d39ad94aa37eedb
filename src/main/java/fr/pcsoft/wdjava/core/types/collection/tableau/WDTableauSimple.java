/*
 * A one-dimensional array backed by an ArrayList. Every stored element is created by creerElement,
 * from the allocator when one is set and otherwise from the element type, and it then receives its
 * value through setValeur. append, insert and assignment therefore never store the caller's object
 * itself. Positions are one-based; get checks the bounds and supprimer relies on that check.
 */
package fr.pcsoft.wdjava.core.types.collection.tableau;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.allocation.ObjectAllocator;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.collection.WDCollectionBase;

/**
 * Tableau a une dimension. Indices a partir de 1 ; l'affectation d'un tableau ou d'une
 * serie copie ses elements et prend sa taille.
 */
public class WDTableauSimple extends WDCollectionBase
{
	private final ArrayList<WDObjet> elements = new ArrayList<WDObjet>();
	private final int typeElement;
	private final IWDAllocateur allocateur;

	public WDTableauSimple(int[] dimensions, int typeElement)
	{
		this(dimensions, typeElement, null);
	}

	public WDTableauSimple(int[] dimensions, IWDAllocateur allocateur)
	{
		this(dimensions, 0, allocateur);
	}

	/** Tableau des valeurs de la liste. */
	public WDTableauSimple(List<?> valeurs, int typeElement)
	{
		// Starts empty, then appends each item; anything that isn't a WDObjet becomes a string
		// object built from String.valueOf.
		this(new int[] { 0 }, typeElement, null);
		for (Object v : valeurs)
		{
			append(v instanceof WDObjet ? (WDObjet) v : ObjectAllocator.allocChaine(String.valueOf(v)));
		}
	}

	private WDTableauSimple(int[] dimensions, int typeElement, IWDAllocateur allocateur)
	{
		this.typeElement = typeElement;
		this.allocateur = allocateur;
		// Only the first dimension is used, to pre-create that many default elements.
		for (int i = 0; i < dimensions[0]; i++)
		{
			elements.add(creerElement());
		}
	}

	private WDObjet creerElement()
	{
		// The allocator, when set, takes precedence over typeElement.
		return allocateur != null ? allocateur.creerObjet() : ObjectAllocator.allocate(typeElement);
	}

	@Override
	public String getNomType()
	{
		return "Tableau";
	}

	@Override
	public int getElementType()
	{
		return typeElement;
	}

	@Override
	public WDObjet getItem(long indice)
	{
		return elements.get((int) indice);
	}

	@Override
	public long getSize()
	{
		return elements.size();
	}

	@Override
	public WDObjet get(int indice)
	{
		// The valid range is 1 to size, so an empty array rejects every index.
		if (indice < 1 || indice > elements.size())
		{
			WDErreurManager.raise("Indice " + indice + " hors des bornes du tableau (1 a " + elements.size() + ")");
		}
		return elements.get(indice - 1);
	}

	@Override
	public WDObjet get(String indice)
	{
		return get((int) toDouble(indice));
	}

	@Override
	public int append(WDObjet valeur)
	{
		// A new element of the array's own type receives the value, and the returned size is the
		// one-based position of the new last element.
		WDObjet element = creerElement();
		element.setValeur(valeur);
		elements.add(element);
		return elements.size();
	}

	@Override
	public int insert(int position, WDObjet[] valeurs)
	{
		// The position is clamped to 1..size+1: 0 inserts at the front, and 10 in a three-element
		// array appends at position 4.
		int debut = Math.max(1, Math.min(position, elements.size() + 1));
		for (int i = 0; i < valeurs.length; i++)
		{
			WDObjet element = creerElement();
			element.setValeur(valeurs[i]);
			// Each value goes right after the previous one, so the inserted block keeps its order.
			elements.add(debut - 1 + i, element);
		}
		return debut;
	}

	/** Supprime l'element a la position donnee. */
	public void supprimer(int indice)
	{
		get(indice);
		elements.remove(indice - 1);
	}

	@Override
	public int invokeMethod(int methode, WDObjet[] parametres)
	{
		if (methode == METHODE_SUPPRIME)
		{
			supprimer(parametres[0].getInt());
			return 0;
		}
		return super.invokeMethod(methode, parametres);
	}

	@Override
	public void clear()
	{
		elements.clear();
	}

	/** Affectation : un tableau ou une serie est copie, element par element. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet source = valeur.getValeur();
		// Returning here matters because the code below clears elements, which would lose the data
		// when source is this array.
		if (source == this)
		{
			return;
		}
		if (!(source instanceof WDCollectionBase))
		{
			erreurType("affectation d'un " + source.getNomType() + " a un tableau");
		}
		WDCollectionBase collection = (WDCollectionBase) source;
		// The copy is built before clearing, so if a setValeur call fails partway, the array keeps
		// its old contents.
		ArrayList<WDObjet> copie = new ArrayList<WDObjet>();
		for (int i = 0, n = collection.getCount(); i < n; i++)
		{
			WDObjet element = creerElement();
			element.setValeur(collection.getItem(i));
			copie.add(element);
		}
		elements.clear();
		elements.addAll(copie);
	}

	@Override
	public WDObjet getClone()
	{
		// Starts with zero elements, because setValeur replaces the whole list anyway.
		WDTableauSimple copie = new WDTableauSimple(new int[] { 0 }, typeElement, allocateur);
		copie.setValeur(this);
		return copie;
	}

	@Override
	public void razVariable()
	{
		elements.clear();
	}
}
