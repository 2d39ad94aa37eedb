/*
 * Base of window elements: holds the name and owning window, answers PROP_NOM and runs event
 * processes through declencher. declencher opens a WDContexte for the element around the process,
 * so that a WDException is logged and shown instead of propagated. isCouleur and toCouleurAndroid
 * are shared by controls, the action bar and the frame factory.
 */
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.dialogue.WDDialogManager;

/**
 * Element d'une fenetre (la fenetre elle-meme, un champ, un attribut de zone repetee) : son nom,
 * sa fenetre, ses traitements. Les reglages de l'editeur qu'aucun traitement ne relit ne gardent rien.
 */
public abstract class UIElement extends WDObjet implements ObjetAPCode
{
	/** Numero du traitement de selection d'une ligne (ExecuteTraitement(ZR, 33)). */
	public static final int TRT_SELECTION_LIGNE = 33;

	private String nom = "";
	/**
	 * Null until setFenetre; UIControl.isDansPlan treats a null window as showing every plan.
	 */
	protected WDFenetre fenetre = null;

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public String getNom()
	{
		return nom;
	}

	public void setFenetre(WDFenetre fenetre)
	{
		this.fenetre = fenetre;
	}

	/** La fenetre de l'element. */
	public WDFenetre getFenetreMere()
	{
		return fenetre;
	}

	@Override
	public String getNomType()
	{
		// The runtime class's simple name, so each subclass reports its own.
		return getClass().getSimpleName();
	}

	@Override
	public boolean isChamp()
	{
		return true;
	}

	@Override
	public boolean isObjetAPCode()
	{
		return true;
	}

	/** Aucun traitement numerote par defaut. */
	@Override
	public void appelPCode(int traitement)
	{
	}

	public void initialiserObjet()
	{
	}

	public void activerEcoute()
	{
	}

	public void terminerInitialisation()
	{
	}

	/** Execute un traitement de l'element : MaFenetre et MoiMeme le designent, une erreur l'arrete. */
	protected final void declencher(Runnable traitement)
	{
		// The context is closed in finally even when an exception other than WDException leaves
		// the process; those propagate, while a WDException is logged, shown in an error dialog
		// and swallowed.
		WDContexte contexte = WDContexte.ouvrirTraitement(nom, getFenetreMere(), this);
		try
		{
			traitement.run();
		}
		catch (WDException e)
		{
			ErrorLog.log(nom + " : " + e.getMessage(), e);
			WDDialogManager.getInstance().showErrorDialog(e.getCode(), e.getMessage());
		}
		finally
		{
			contexte.close();
		}
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		if (propriete == EWDPropriete.PROP_NOM)
		{
			return new WDChaineU(nom);
		}
		return super.getProp(propriete);
	}

	// -- reglages de l'editeur qui ne gardent rien

	public void setQuid(long quid)
	{
	}

	public void setChecksum(String checksum)
	{
	}

	public void setNote(String note, String noteBis)
	{
	}

	public void setType(int type)
	{
	}

	public void setMenuContextuelSysteme()
	{
	}

	public void setTailleMin(int largeur, int hauteur)
	{
	}

	public void setTailleMax(int largeur, int hauteur)
	{
	}

	public void setPersistant(boolean bPersistant)
	{
	}

	public void setCouleurTexteAutomatique(int couleur)
	{
	}

	/** Couleur (0xBBGGRR) en couleur Android ; les valeurs d'au-dela de 24 bits sont des couleurs par defaut. */
	public static boolean isCouleur(int couleurWL)
	{
		// -1 is 0xFFFFFFFF, high byte set, so it is not a colour; 0x0000FF is one.
		return (couleurWL & 0xFF000000) == 0;
	}

	public static int toCouleurAndroid(int couleurWL)
	{
		// Swaps the red and blue bytes and adds opaque alpha: 0x0000FF becomes 0xFFFF0000, opaque
		// red.
		return 0xFF000000 | (couleurWL & 0xFF) << 16 | couleurWL & 0xFF00 | couleurWL >> 16 & 0xFF;
	}
}
