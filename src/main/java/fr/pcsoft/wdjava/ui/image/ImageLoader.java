/*
 * Loads images as Drawables: the static load first tries a project resource by name, then the file
 * path through the shared instance.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Chargement des images des fichiers.
 */
public class ImageLoader
{
	private static final ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance()
	{
		return instance;
	}

	/** Charge l'image du fichier (null s'il n'en est pas une). */
	public Drawable load(String chemin, int mode, int options)
	{
		Bitmap image = BitmapFactory.decodeFile(chemin);
		// decodeFile gives null for a missing or undecodable file; the Bitmap is wrapped with the
		// app's Resources so it scales for the screen density.
		return image != null ? new BitmapDrawable(WDAppManager.getContext().getResources(), image) : null;
	}

	/** L'image d'une ressource du projet ou d'un fichier (null sinon). */
	public static Drawable load(String image)
	{
		int id = WDProjet.getInstance().getIdRessource(image);
		// Resource id 0 means the project has no resource under that name.
		return id != 0 ? WDAppManager.getContext().getDrawable(id) : getInstance().load(image, 0, 0);
	}
}
