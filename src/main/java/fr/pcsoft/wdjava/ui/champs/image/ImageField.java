/*
 * Shows the image named by its value, either a project resource found by that name or a file path,
 * and gives the drawing functions a surface made at the first drawing. Assigning a value drops the
 * surface, so the next drawing starts on a fresh image at the field's current size. majAffichage
 * copies the surface's bitmap into the view when the surface is visible.
 */
package fr.pcsoft.wdjava.ui.champs.image;

import java.io.File;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.UIControl;
import fr.pcsoft.wdjava.ui.dessin.ImageComponent;
import fr.pcsoft.wdjava.ui.dessin.ImageMemory;
import fr.pcsoft.wdjava.ui.dessin.WDImage;
import fr.pcsoft.wdjava.ui.dessin.painter.ImagePainter;

/**
 * Champ image : sa valeur est le chemin de son image (fichier associe du projet ou fichier). Les
 * fonctions de dessin tracent sur une image de la taille du champ, affichee par dessus.
 */
public class ImageField extends UIControl implements ImageComponent
{
	private String image = "";
	private WDImage dessin = null;

	@Override
	protected View creerVue(Context contexte)
	{
		ImageView vueImage = new ImageView(contexte);
		// FIT_XY stretches the image to the field, ignoring its proportions.
		vueImage.setScaleType(ImageView.ScaleType.FIT_XY);
		return vueImage;
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaineU(image);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		image = valeur.getString();
		dessin = null;
		afficher((ImageView) vue, image);
	}

	/** Affiche l'image (fichier associe du projet ou fichier) dans la vue ; rien quand elle n'existe pas. */
	public static void afficher(ImageView vueImage, String image)
	{
		int id = WDProjet.getInstance().getIdRessource(image);
		// A non-zero id is a project resource; 0 falls back to treating the text as a file path.
		if (id != 0)
		{
			vueImage.setImageResource(id);
		}
		else
		{
			// A path that is not a regular file clears the view with a null bitmap.
			vueImage.setImageBitmap(new File(image).isFile() ? BitmapFactory.decodeFile(image) : null);
		}
	}

	/** Le dessin n'est plus possible quand le champ n'est plus affiche (fenetre fermee). */
	public boolean isReleased()
	{
		// && binds before ||: released when there is no view, or when the field belongs to a
		// closed window. A field with no window is not released.
		return vue == null || fenetre != null && !fenetre.estOuverte();
	}

	/** La surface de dessin : une image de la taille du champ, creee au premier dessin. */
	@Override
	public ImageMemory getImageMemoire(int numero)
	{
		if (dessin == null)
		{
			dessin = new WDImage();
			// Sized from PROP_LARGEUR and PROP_HAUTEUR at the first drawing; a later resize keeps
			// that size until a new value is assigned.
			dessin.create(null, getProp(EWDPropriete.PROP_LARGEUR).getInt(), getProp(EWDPropriete.PROP_HAUTEUR).getInt(), 0);
			dessin.setAffichage(this::majAffichage);
		}
		return dessin;
	}

	@Override
	public ImagePainter getImagePeintre(int numero, boolean bCopie)
	{
		// Until getImageMemoire has made the surface, there is no painter and no rotation is
		// applied.
		return dessin != null ? dessin.getImagePeintre(numero, bCopie) : null;
	}

	@Override
	public boolean appliquerRotation(double angle, int x, int y, int mode)
	{
		return dessin != null && dessin.appliquerRotation(angle, x, y, mode);
	}

	/** Affiche le dessin quand il est visible. */
	@Override
	public void majAffichage()
	{
		// An invisible drawing leaves the current image shown, but the view is still invalidated.
		if (dessin != null && dessin.isVisible())
		{
			((ImageView) vue).setImageBitmap(dessin.getBitmap());
		}
		vue.invalidate();
	}
}
