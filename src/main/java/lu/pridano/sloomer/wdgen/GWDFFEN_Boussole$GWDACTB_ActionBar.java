/*
 * Action bar owned by FEN_Boussole. The window's creerChamps passes itself in, and the window's
 * own initialiserObjet later calls this bar's initialiserObjet so the bar can attach to
 * parentWindow.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;

/**
 * Action bar of FEN_Boussole: its left button closes the window.
 */
class GWDFFEN_Boussole$GWDACTB_ActionBar extends WDActionBar
{
	final GWDFFEN_Boussole parentWindow;

	// Constructeur
	GWDFFEN_Boussole$GWDACTB_ActionBar(GWDFFEN_Boussole _dest)
	{
		parentWindow=_dest;
	}

	@Override
	public void clicSurBoutonGauche()
	{
		super.clicSurBoutonGauche();
		// Runs only after the base click handling. closeWindow gets no argument, so parentWindow
		// is not passed to it.
		WindowFunctions.closeWindow();
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		// parentWindow is final and set in the constructor, so it is never null here;
		// terminerInitialisation must stay after every setter.
		super.setFenetre(parentWindow.getWDFenetreThis());
		super.setNom("ACTB_ActionBar");
		super.setNote("", "");
		super.setParamBoutonGauche(true, 0, "", "C:\\Mes Projets Mobile\\Sloomer\\IOB01360.png");
		super.setParamBoutonDroit(false, 0, "", "");
		super.setStyleActionBar(0x00FFFFFF, 0x00F39621, true);
		super.setImageFond("");
		super.terminerInitialisation();
	}
}
