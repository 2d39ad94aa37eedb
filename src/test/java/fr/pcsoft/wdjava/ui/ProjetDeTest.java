/*
 * Builds a minimal project for the UI tests. It registers FEN_A as the home window and FEN_B,
 * which takes two parameters and holds a label on plane 2 and a button, together with the
 * procedure collection used for name lookup. Each window's activity class finds its window through
 * the current project instance, so a ProjetDeTest must exist before Robolectric builds those
 * activities.
 */
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/** Projet de test : FEN_A (accueil) et FEN_B (deux parametres, un libelle au plan 2, un bouton). */
public class ProjetDeTest extends WDProjet
{
	/**
	 * Both windows are created as fields, so they already exist when the constructor registers
	 * them by name.
	 */
	public final FenA fenA = new FenA();
	public final FenB fenB = new FenB();

	public ProjetDeTest()
	{
		// These are the names that openWindow and parameter error messages use.
		ajouterFenetre("FEN_A", fenA);
		ajouterFenetre("FEN_B", fenB);
		// The class name under which procedures such as "COL_Tést..." are resolved.
		setNomCollectionProcedure(new String[] { "GWDCPCOL_Test" });
	}

	static ProjetDeTest projet()
	{
		// The cast holds only while the current project instance is a ProjetDeTest.
		return (ProjetDeTest) WDProjet.getInstance();
	}

	@Override
	public void initProjet()
	{
	}

	@Override
	public WDFenetre getFenetreAccueil()
	{
		return fenA;
	}

	public static class FenA extends WDFenetre
	{
		@Override
		protected void creerChamps()
		{
		}

		@Override
		public void initialiserObjet()
		{
			setNom("FEN_A");
			terminerInitialisation();
		}

		public static class WDActiviteFenetre extends WDActivite
		{
			@Override
			protected WDFenetre getFenetre()
			{
				// The activity holds no window of its own and reads it from the current project
				// each time.
				return projet().fenA;
			}
		}
	}

	public static class FenB extends WDFenetre
	{
		public WDObjet vWD_nID;
		public WDObjet vWD_sType;
		public WDLibelle mWD_LIB_1;
		public WDBouton mWD_BTN_1;

		@Override
		protected void creerChamps()
		{
			mWD_LIB_1 = new WDLibelle();
			// comme un bouton genere : erreurs non fatales vers RapportErreur, exceptions vers RapportException
			mWD_BTN_1 = new WDBouton()
			{
				@Override
				public void clicSurBoutonGauche()
				{
					// The inherited click behaviour runs first, then the generated-style error
					// handling.
					super.clicSurBoutonGauche();
					WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Tést.RapportErreur");
					try
					{
						WDErreurManager.signalError("fichier absent");
						// raise throws a WDException, which is caught below so it reaches
						// RapportException instead of the test.
						WDErreurManager.raise("plus de fichier");
					}
					catch (WDException e)
					{
						e.executerProcedureWL("COL_Tést.RapportException");
					}
				}
			};
		}

		@Override
		public void initialiserObjet()
		{
			setNom("FEN_B");
			setTitre("Chargement ...");
			// mWD_LIB_1 is still null until creerChamps has run, so that call must come before
			// this one.
			mWD_LIB_1.initialiserObjet();
			mWD_LIB_1.setPositionInitiale(8, 8);
			mWD_LIB_1.setTailleInitiale(100, 20);
			// Plane 2 keeps the label hidden until the window switches to plane 2.
			mWD_LIB_1.setPlan(2);
			ajouter("LIB_1", mWD_LIB_1);
			mWD_BTN_1.initialiserObjet();
			// Without the listener, performClick on the view never reaches clicSurBoutonGauche.
			mWD_BTN_1.activerEcouteurClic();
			ajouter("BTN_1", mWD_BTN_1);
			terminerInitialisation();
		}

		@Override
		public void declarerGlobale(WDObjet[] parametres)
		{
			super.declarerGlobale(parametres);
			// A null array counts as zero parameters, so both globals end up null and both
			// positions are reported.
			int nb = parametres != null ? parametres.length : 0;
			if (nb > 0)
			{
				vWD_nID = parametres[0];
			}
			else
			{
				vWD_nID = null;
				// Each missing parameter is reported with its position, starting at 1, and the
				// count actually received.
				erreurPassageParametreFenetre(nb, 1);
			}
			if (1 < nb)
			{
				vWD_sType = parametres[1];
			}
			else
			{
				vWD_sType = null;
				erreurPassageParametreFenetre(nb, 2);
			}
		}

		@Override
		public void init()
		{
			super.init();
			// The title is "Balise " followed by the first parameter, and FenetreTest checks it
			// through the activity title.
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, new WDChaineU("Balise ").opPlus(vWD_nID));
		}

		public static class WDActiviteFenetre extends WDActivite
		{
			@Override
			protected WDFenetre getFenetre()
			{
				return projet().fenB;
			}
		}
	}
}
