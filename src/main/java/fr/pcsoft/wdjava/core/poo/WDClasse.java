/*
 * Gives generated classes member-wise assignment, cloning and reset, all built on
 * getMembreByIndex. Subclasses override it to describe each member by index until it returns
 * false. Assignment walks both objects' members in index order and assigns each pair. getClone
 * builds a fresh instance through the no-argument constructor and assigns this into it.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Classe : des membres decrits par getMembreByIndex et trouves par leur nom en minuscules.
 */
public abstract class WDClasse extends WDPooBase
{
	/** Description d'un membre. */
	public static class Membre
	{
		public WDObjet m_refMembre;
		public String m_strNomMembre;
		public boolean m_bStatique;
		public String m_strNomMembreWL;
		public boolean m_bSerialisable;
		public String m_strNomSerialisation;
	}

	/** Remplit la description du membre d'indice donne ; faux apres le dernier. */
	protected boolean getMembreByIndex(int indice, Membre membre)
	{
		return false;
	}

	/** Le membre de ce nom (en minuscules), ou null. */
	protected WDObjet getMembreByName(String nom)
	{
		return null;
	}

	protected WDPropriete getProprieteByName(String nom)
	{
		return null;
	}

	/** Affectation d'un objet de meme classe : chaque membre prend la valeur du membre de meme indice. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet source = valeur.getValeur();
		if (source == this)
		{
			return;
		}
		// Only an exact class match is meant to be copied; for any other class, erreurType is
		// called with the source's type name.
		if (source.getClass() != getClass())
		{
			erreurType("affectation d'un " + source.getNomType());
		}
		Membre cible = new Membre();
		Membre origine = new Membre();
		// Stops at the first index that either object lacks; for two objects of the same class,
		// both run out together.
		for (int i = 0; getMembreByIndex(i, cible) && ((WDClasse) source).getMembreByIndex(i, origine); i++)
		{
			cible.m_refMembre.setValeur(origine.m_refMembre);
		}
	}

	@Override
	public WDObjet getClone()
	{
		try
		{
			WDClasse copie = getClass().getDeclaredConstructor().newInstance();
			copie.setValeur(this);
			return copie;
		}
		catch (ReflectiveOperationException e)
		{
			// Falls back to the inherited clone when no accessible no-argument constructor exists.
			return super.getClone();
		}
	}

	@Override
	public void razVariable()
	{
		Membre membre = new Membre();
		for (int i = 0; getMembreByIndex(i, membre); i++)
		{
			membre.m_refMembre.razVariable();
		}
	}
}
