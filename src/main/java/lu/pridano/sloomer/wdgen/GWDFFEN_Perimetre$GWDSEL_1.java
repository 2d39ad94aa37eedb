package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.ui.champs.selecteur.WDSelecteur;

class GWDFFEN_Perimetre$GWDSEL_1 extends WDSelecteur
{
	final GWDFFEN_Perimetre fenetrePerimetre;

	GWDFFEN_Perimetre$GWDSEL_1(GWDFFEN_Perimetre fenetre)
	{
		super();
		fenetrePerimetre = fenetre;
	}

	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetrePerimetre.getWDFenetreThis());
		super.setNom("SEL_1");
		super.setPositionInitiale(8, 168);
		super.setTailleInitiale(148, 240);
		super.setPlan(3);
		super.setVisibleInitial(true);
		super.ajouterOption("50 m", "50");
		super.ajouterOption("100 m", "100");
		super.ajouterOption("150 m", "150");
		super.ajouterOption("200 m", "200");
		super.ajouterOption("300 m", "300");
		super.ajouterOption("500 m", "500");
		super.ajouterOption("1000 m", "1000");
		super.terminerInitialisation();
	}
}
