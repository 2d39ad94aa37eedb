/*
 * Builds FEN_Boussole in two steps: creerChamps creates the action bar, then initialiserObjet sets
 * the window's properties, initializes and registers that bar, and ends with
 * terminerInitialisation. The remaining methods return constants that the framework reads for
 * layout and theme.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Window FEN_Boussole: its title and its action bar, nothing else.
 */
public class GWDFFEN_Boussole extends WDFenetre
{
	public GWDFFEN_Boussole$GWDACTB_ActionBar mWD_ACTB_ActionBar;

	// Constructeur
	public GWDFFEN_Boussole()
	{
		super();
	}

	protected void creerChamps()
	{
		mWD_ACTB_ActionBar = new GWDFFEN_Boussole$GWDACTB_ActionBar(this);
	}

	/**
	 * Empty because the window registers no listeners of its own, yet initialiserObjet still calls
	 * it before the children are set up.
	 */
	public void activerEcoute()
	{
	}

	public void initialiserObjet()
	{
		super.setNom("FEN_Boussole");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setCouleur(0x0);
		super.setCouleurFond(0xffffff);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320,416);
		super.setTitre("Boussole");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		super.setCouleurTexteAutomatique(0xf4000000);
		super.setCouleurBarreSysteme(0xff000001);
		activerEcoute();

		// Needs creerChamps to have run first, or mWD_ACTB_ActionBar is still null and this throws
		// NullPointerException; the bar is initialized before ajouterActionBar registers it.
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);

		super.terminerInitialisation();
	}

	/**
	 * Fixed answers from here down; changing one alters only this window, not the others built
	 * from the same template.
	 */
	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	public int getModeActionBar()
	{
		return 1;
	}

	public String getNomGabarit()
	{
		return "210 MATERIAL DESIGN BLUE#WM";
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public int getModeBarreSysteme()
	{
		return 1;
	}

}
