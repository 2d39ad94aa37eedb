/*
 * Action bar of FEN_Périmètre, bound to the window given to its constructor. Its left click first
 * keeps the default handling. It then reads which plane the current window shows and either
 * switches back to plane 2 or closes the window.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;

/**
 * Action bar of FEN_Périmètre: its left button goes back to the detail plane or closes the window.
 */
class GWDFFEN_Perimetre$GWDACTB_ActionBar extends WDActionBar
{
	final GWDFFEN_Perimetre fenetrePerimetre;

	GWDFFEN_Perimetre$GWDACTB_ActionBar(GWDFFEN_Perimetre fenetre)
	{
		super();
		fenetrePerimetre = fenetre;
	}

	@Override
	public void clicSurBoutonGauche()
	{
		super.clicSurBoutonGauche();
		// Reads the plane from WDContexte.getMaFenetre(), the window in context, not from the
		// fenetrePerimetre field.
		WDObjet vWD_plan = WDContexte.getMaFenetre().getProp(EWDPropriete.PROP_PLAN);
		// From planes 3 and 4 the left button returns to plane 2; elsewhere it closes the window
		if (vWD_plan.opEgal(3) || vWD_plan.opEgal(4))
		{
			// Plane 3 holds the distance controls and plane 4 the address controls, while plane 2
			// holds BTN_Accueil.
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 2);
		}
		else
		{
			// Any other plane, such as plane 2 itself, ends the window instead of switching.
			WindowFunctions.closeWindow();
		}
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePerimetre.getWDFenetreThis());
		super.setNom("ACTB_ActionBar");
		super.setNote("", "");
		super.setParamBoutonGauche(true, 0, "", "C:\\Mes Projets Mobile\\Sloomer\\IOB01360.png");
		super.setParamBoutonDroit(false, 0, "", "");
		super.setStyleActionBar(0x00FFFFFF, 0x00F39621, true);
		super.setImageFond("");
		super.terminerInitialisation();
	}
}
