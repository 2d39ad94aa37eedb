/*
 * Index-driven base for loops over elements. The test methods move indice and report whether it is
 * still in 0..getNombreElement()-1, and onMatched then copies the current element into the loop
 * variable. bSensDecroissant alone fixes the direction, so the backward tests simply call the
 * forward ones.
 */
package fr.pcsoft.wdjava.core.parcours.base;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Parcours par indice des elements 0 a getNombreElement()-1 ; la variable de parcours
 * (clauseCourante, sinon clauseDebut) prend la valeur de l'element courant.
 */
public abstract class ParcoursBase extends AbstractParcours
{
	private int indice;

	public ParcoursBase(WDObjet clauseDebut, WDObjet clauseCourante, WDObjet clauseFin, boolean bSensSurLaVolee, boolean bSensDecroissant)
	{
		super(clauseDebut, clauseCourante, clauseFin, null, bSensSurLaVolee, bSensDecroissant);
	}

	public abstract WDObjet getElement(int index);

	public abstract int getNombreElement();

	@Override
	public void initialize()
	{
	}

	@Override
	public void prepare()
	{
	}

	private boolean aller(int i)
	{
		indice = i;
		// indice is stored even when out of range, so the current element must be read only after
		// a true test. With no elements, the first test gives -1 (decreasing) or 0 (increasing)
		// and returns false.
		return i >= 0 && i < getNombreElement();
	}

	@Override
	public boolean testFirstForward()
	{
		return aller(bSensDecroissant ? getNombreElement() - 1 : 0);
	}

	@Override
	public boolean testFirstBackward()
	{
		return testFirstForward();
	}

	@Override
	public boolean testForward()
	{
		return aller(bSensDecroissant ? indice - 1 : indice + 1);
	}

	@Override
	public boolean testBackward()
	{
		return testForward();
	}

	@Override
	public void onMatched()
	{
		WDObjet variable = clauseCourante != null ? clauseCourante : clauseDebut;
		if (variable != null)
		{
			variable.setValeur(getElement(indice));
		}
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return getElement(indice);
	}
}
