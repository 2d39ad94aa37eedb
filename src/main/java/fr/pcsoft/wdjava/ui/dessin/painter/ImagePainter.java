/*
 * Wraps one Bitmap, shared as given, and offers its size, cropping and compression to bytes or to
 * a file; both compression paths pick the format through getFormat, where only JPG or JPEG select
 * JPEG.
 */
package fr.pcsoft.wdjava.ui.dessin.painter;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.ui.dessin.image.DrawingImage;

/**
 * Une image (bitmap) : taille, decoupe, enregistrement.
 */
public class ImagePainter implements DrawingImage
{
	private final Bitmap bitmap;

	public ImagePainter(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	@Override
	public Bitmap getBitmap()
	{
		return bitmap;
	}

	public int getWidth()
	{
		return bitmap.getWidth();
	}

	public int getHeight()
	{
		return bitmap.getHeight();
	}

	public ImagePainter crop(int x, int y, int largeur, int hauteur)
	{
		// The rectangle must lie inside the bitmap; Bitmap.createBitmap throws
		// IllegalArgumentException otherwise.
		return new ImagePainter(Bitmap.createBitmap(bitmap, x, y, largeur, hauteur));
	}

	/** L'image au format donne (JPEG ou PNG, PNG par defaut), qualite 0 : la meilleure. */
	public byte[] toBytes(int qualite, String format)
	{
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		// Zero or less becomes 100; PNG is lossless and ignores the quality.
		bitmap.compress(getFormat(format), qualite > 0 ? qualite : 100, octets);
		return octets.toByteArray();
	}

	/** Enregistre l'image dans le fichier donne. */
	public boolean write(String chemin, String format)
	{
		try (FileOutputStream fichier = new FileOutputStream(chemin))
		{
			// An empty format takes the file extension: "photo.jpg" gives "jpg" and so JPEG, while
			// a path with no dot passes the whole path, which falls back to PNG. File errors give
			// false instead of an exception.
			return bitmap.compress(getFormat(format.isEmpty() ? chemin.substring(chemin.lastIndexOf('.') + 1) : format), 100, fichier);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	private static Bitmap.CompressFormat getFormat(String format)
	{
		// Locale.ROOT keeps the upper-casing independent of the device language.
		String f = format.toUpperCase(Locale.ROOT);
		return f.equals("JPG") || f.equals("JPEG") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
	}
}
