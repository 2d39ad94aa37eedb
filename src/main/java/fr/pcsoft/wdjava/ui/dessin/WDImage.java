/*
 * Keeps a Bitmap with a Canvas on it, both set by create, and two anti-aliased paints: a stroke
 * pen and a fill background that starts transparent. Drawing calls trace on the canvas with those
 * paints, or with a recoloured copy when a colour other than -9999 is given, then run
 * majAffichage, which calls the affichage callback so a bound image field can redraw. The object
 * serves both as the image holder and as its own drawing surface, and the canvas is null until
 * create runs.
 */
package fr.pcsoft.wdjava.ui.dessin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.UIException;
import fr.pcsoft.wdjava.ui.dessin.painter.ImagePainter;
import fr.pcsoft.wdjava.ui.dessin.pattern.PatternCache;
import fr.pcsoft.wdjava.ui.dessin.pattern.PatternShader;

/**
 * Image en memoire : un Bitmap et sa surface de dessin (un Canvas, un stylo et un fond).
 */
public class WDImage extends WDObjet implements ImageComponent, ImageMemory
{
	private Bitmap bitmap = null;
	private Canvas canvas = null;
	private final Paint stylo = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fond = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean visible = true;
	/**
	 * Null until setAffichage; majAffichage then does nothing.
	 */
	private Runnable affichage = null;

	public WDImage()
	{
		stylo.setStyle(Paint.Style.STROKE);
		fond.setStyle(Paint.Style.FILL);
		fond.setColor(Color.TRANSPARENT);
	}

	/** Cree l'image, vide, de la taille donnee. */
	public void create(WDObjet format, int largeur, int hauteur, int mode)
	{
		// Zero or negative sizes are refused before any Bitmap is allocated.
		if (largeur <= 0 || hauteur <= 0)
		{
			throw new UIException("Taille d'image invalide : " + largeur + " x " + hauteur);
		}
		// ARGB_8888 has an alpha channel, so pixels not yet drawn stay transparent.
		bitmap = Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}

	public boolean isValid()
	{
		return bitmap != null && !bitmap.isRecycled();
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	public boolean isVisible()
	{
		return visible;
	}

	/** Traitement qui reaffiche l'image (celle d'un champ image). */
	public void setAffichage(Runnable affichage)
	{
		this.affichage = affichage;
	}

	// -- ImageComponent

	@Override
	public ImageMemory getImageMemoire(int numero)
	{
		// The number is ignored: the only surface is this object.
		return this;
	}

	@Override
	public ImagePainter getImagePeintre(int numero, boolean bCopie)
	{
		// With bCopie the painter gets a mutable copy, so changes through it do not reach this
		// image; otherwise it shares the bitmap. Null without a valid bitmap.
		return isValid() ? new ImagePainter(bCopie ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : bitmap) : null;
	}

	@Override
	public boolean appliquerRotation(double angle, int x, int y, int mode)
	{
		if (!isValid())
		{
			return false;
		}
		Matrix rotation = new Matrix();
		// Integer.MIN_VALUE on an axis picks its middle: on a 200 x 100 image, passing it for both
		// gives the pivot (100, 50).
		rotation.setRotate((float) angle, x == Integer.MIN_VALUE ? bitmap.getWidth() / 2f : x, y == Integer.MIN_VALUE ? bitmap.getHeight() / 2f : y);
		// Copied before erasing, because drawing the bitmap onto its own canvas would read pixels
		// already cleared.
		Bitmap source = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		// Corners the rotated image does not cover end up transparent.
		bitmap.eraseColor(Color.TRANSPARENT);
		// Mode 1 turns on bitmap filtering for smoother edges; any other mode draws without it.
		canvas.drawBitmap(source, rotation, new Paint(mode == 1 ? Paint.FILTER_BITMAP_FLAG : 0));
		majAffichage();
		return true;
	}

	@Override
	public void majAffichage()
	{
		if (affichage != null)
		{
			affichage.run();
		}
	}

	// -- ImageMemory

	@Override
	public void setPen(int couleur, int style, int epaisseur, int opacite)
	{
		stylo.setColor(UIElement.toCouleurAndroid(couleur));
		// Called after setColor, which also sets alpha from the colour, so opacite wins.
		stylo.setAlpha(opacite);
		stylo.setStrokeWidth(epaisseur);
	}

	/** Type 1 : fond hachure (hachure : PatternCache, 0 a 5), trace dans la couleur du fond ; sinon plein. */
	@Override
	public void setBackground(int couleur, int type, int hachure, int opacite)
	{
		fond.setColor(UIElement.toCouleurAndroid(couleur));
		fond.setAlpha(opacite);
		// Only type 1 uses a pattern; any other type clears a previous shader so the fill is
		// plain.
		PatternShader motif = type == 1 ? PatternCache.getPattern(hachure, 1) : null;
		fond.setShader(motif);
		// SRC_IN tints the pattern's opaque pixels with the fill colour; without a pattern the
		// filter is removed.
		fond.setColorFilter(motif != null ? new PorterDuffColorFilter(UIElement.toCouleurAndroid(couleur), PorterDuff.Mode.SRC_IN) : null);
	}

	@Override
	public void drawEllipse(int x1, int y1, int x2, int y2, int couleurFond, int couleurBord)
	{
		RectF cadre = new RectF(x1, y1, x2, y2);
		// The fill is drawn first and the outline on top, so the fill does not cover the border.
		canvas.drawOval(cadre, couleur(fond, couleurFond));
		canvas.drawOval(cadre, couleur(stylo, couleurBord));
		majAffichage();
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2, int couleur, int epaisseur)
	{
		// Always a copy, so a width given here does not change the pen kept for later calls; a
		// negative width keeps the pen's.
		Paint trait = new Paint(couleur(stylo, couleur));
		if (epaisseur >= 0)
		{
			trait.setStrokeWidth(epaisseur);
		}
		canvas.drawLine(x1, y1, x2, y2, trait);
		majAffichage();
	}

	@Override
	public void drawArc(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int couleur)
	{
		// The centre is the middle of the bounding rectangle; the two points only give directions
		// from it, in degrees measured clockwise because y grows downward.
		float cx = (x1 + x2) / 2f, cy = (y1 + y2) / 2f;
		float debut = (float) Math.toDegrees(Math.atan2(y3 - cy, x3 - cx));
		float fin = (float) Math.toDegrees(Math.atan2(y4 - cy, x4 - cx));
		// The sweep is wrapped into 0..360: start 300 and end 30 give ((30 - 300) % 360 + 360) %
		// 360 = 90, so the arc always runs clockwise from start to end, and equal directions give
		// no arc.
		canvas.drawArc(new RectF(x1, y1, x2, y2), debut, ((fin - debut) % 360 + 360) % 360, false, couleur(stylo, couleur));
		majAffichage();
	}

	@Override
	public void setVisible(boolean bVisible)
	{
		// Only the flag changes; the bitmap is kept and the callback decides how to show it.
		visible = bVisible;
		majAffichage();
	}

	@Override
	public boolean copyFrom(ImagePainter source, int x, int y, int largeur, int hauteur)
	{
		// The source is scaled to fill the target rectangle; a null source rectangle means the
		// whole source.
		canvas.drawBitmap(source.getBitmap(), null, new RectF(x, y, x + largeur, y + hauteur), null);
		majAffichage();
		return true;
	}

	@Override
	public boolean isDisposed()
	{
		return !isValid();
	}

	@Override
	public int getWidth()
	{
		return isValid() ? bitmap.getWidth() : 0;
	}

	@Override
	public int getHeight()
	{
		return isValid() ? bitmap.getHeight() : 0;
	}

	/** Le pinceau donne, ou sa copie dans la couleur donnee (-9999 : garder la sienne). */
	private static Paint couleur(Paint pinceau, int couleur)
	{
		// Returns the paint itself, not a copy, so a caller that changes the result must copy it
		// first, as drawLine does.
		if (couleur == -9999)
		{
			return pinceau;
		}
		// The copy keeps style, width, shader and filter; only the colour changes.
		Paint copie = new Paint(pinceau);
		copie.setColor(UIElement.toCouleurAndroid(couleur));
		return copie;
	}
}
