/*
 * Provides static image operations: creating an in-memory image, reading or writing an image
 * through its painter, rotating, copying a region between images, packing a colour, and drawing on
 * a selected image. getImageComponent turns each WDObjet argument into an ImageComponent, by type
 * check first and then by control lookup. selectImage stores the component, memory and index in
 * static fields, and the drawing methods, which take no image argument, act on what
 * getCurrentImageMemory derives from that state, so selectImage has to run first. Each full method
 * enters a context named from the string table and releases it in finally.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.UIException;
import fr.pcsoft.wdjava.ui.dessin.WDImage;

public class ImageFunctions
{
  private static final String[] lookupStrings = new String[] {
      decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
      , decodeString(toCharArray(""))
  };

	private static char[] toCharArray(String str) {
		char[] cs = str.toCharArray();
		if(cs.length == 1) {
			cs[0] = (char)(cs[0] ^ 56);
		}
		return cs;
	}
	
	/**
	 * Applies a repeating five-value XOR key in place, position i using the key at i % 5, and
	 * interns the result; toCharArray adds a further XOR with 56 only for one-character inputs.
	 */
	private static String decodeString(char[] cs) {
		for(int i=0, c=cs.length;c>i;i++) {
			int cle = 0;
			switch(i % 5) {
			case 0:cle = 37;break;
			case 1:cle = 116;break;
			case 2:cle = 10;break;
			case 3:cle = 115;break;
			default:cle = 56;
			}
			cs[i] = (char)(cs[i] ^ cle);
		}
		return new String(cs).intern();
	}
	
	
	public static final WDObjet CreationImageMemoire(WDObjet _chaineFormatImage)
	{
		return CreationImageMemoire(_chaineFormatImage, 0, -1, -1);
	}

	/**
	 * Fonction de création d'une image en mémoire.
	 * 
	 * @param _chaineFormatImage
	 * @param _mode
	 * @param _largeur
	 * @param _hauteur
	 * @return
	 */
	public static final WDObjet CreationImageMemoire(WDObjet _chaineFormatImage, int _mode, int _largeur, int _hauteur)
	{
		// The context is entered before the image is built and released in finally whatever create
		// does; create takes width and height before the mode, unlike this method's parameter
		// order.
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[9],4);

		WDImage y_imgMem = new WDImage();
		try {
			y_imgMem.create( _chaineFormatImage, _largeur, _hauteur, _mode);
			// An image left invalid by create is reported as error 610001, yet the same WDImage
			// object is still returned, just as after a reported UIException.
			if(!y_imgMem.isValid()) {
				fr.pcsoft.wdjava.core.erreur.WDErreurManager.reportError(ctxGlb, fr.pcsoft.wdjava.core.ressources.messages.Messages.formatMessageNoArgs(lookupStrings[10]), 610001);
			}
		}
		catch (UIException e)
		{
			fr.pcsoft.wdjava.core.erreur.WDErreurManager.reportException(ctxGlb, e);
		}
		finally
		{
			ctxGlb.release();
		}

		return y_imgMem;
	}

	/**
	 * Fonction permettant de récupérer une propriété de l'image.
	 * 
	 * @param _imageMemoire
	 * @param _parametre
	 * @return
	 */
	public static WDObjet getImageProperty(WDObjet _imageMemoire, String _parametre)
	{
		return getImageProperty(_imageMemoire, _parametre, -9999);
	}

	public static WDObjet getImageProperty(WDObjet _imageMemoire, String _parametre, int _indicePeintre)
	{
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[21],4);

		// The string-or-boolean choice is made before the try so the fallback return after a
		// caught exception can produce a result of the matching kind.
		boolean retourString = _parametre.equals(lookupStrings[20]);
		try
		{
			fr.pcsoft.wdjava.ui.dessin.ImageComponent d_composant = getImageComponent(_imageMemoire, 1);
			fr.pcsoft.wdjava.ui.dessin.painter.ImagePainter k_peintre = (d_composant == null) ? null : d_composant.getImagePeintre(1, false);

			// A missing component or painter gives false even when a string result was asked for.
			if (k_peintre == null)	return new WDBooleen(false);

			if (retourString)
			{
				// In string mode the painter's bytes from toBytes are wrapped in a WDChaine; any
				// other parameter value is handed to write with the same lookup string, and
				// write's boolean becomes the result.
				byte[] info = k_peintre.toBytes(0, lookupStrings[19]); 
				return new WDChaine(info);
			}
			return new WDBooleen(k_peintre.write(_parametre, lookupStrings[19]));
		}
		catch (UIException e)
		{
			fr.pcsoft.wdjava.core.erreur.WDErreurManager.reportError(ctxGlb, e.getMessage(), e.getErrorCode());
		}
		finally
		{
			ctxGlb.release();
		}
		// Reached only after a UIException has been reported, since every path through the try
		// returns: an empty WDChaine in string mode, false otherwise.
		return (retourString) ? new WDChaine() : new WDBooleen(false);
	}

	public synchronized static WDBooleen rotateImage(WDObjet _imageMemoire, double _angle)
	{
		// Integer.MIN_VALUE for both coordinates is forwarded unchanged, and -1 for interpolation
		// makes the full overload pick the mode itself.
		return rotateImage(_imageMemoire, _angle, Integer.MIN_VALUE, Integer.MIN_VALUE, -1);
	}

	public synchronized static WDBooleen rotateImage(WDObjet _imageMemoire, double _angle, int _x, int _y, int _interpolation)
	{
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[46],4);
		try
		{
			fr.pcsoft.wdjava.ui.dessin.ImageComponent d_composant = getImageComponent(_imageMemoire, 1);
			int y_modeRotation = _interpolation;
			// -1 picks the mode from the component type: 1 for an ImageField, 0 for anything else
			// including null; any other value reaches appliquerRotation unchanged.
			if( _interpolation == -1 )
			{
				y_modeRotation = 0;// Image simple.
				if( d_composant instanceof fr.pcsoft.wdjava.ui.champs.image.ImageField )
				{
					y_modeRotation = 1;
				}
			}

			return new WDBooleen(d_composant != null && d_composant.appliquerRotation(_angle, _x, _y, y_modeRotation));
		}
		finally
		{
			ctxGlb.release();
		}
	}

	/**
	 * Retourne l'image associée à l'objet donné.
	 * Ce dernier peut être soit un composant utilisant l'interface ImageComponent soit
	 * un composant champ Image (instance de fr.pcsoft.wdjava.ui.champs.image.ImageField)
	 * 
	 * @param _objet Objet depuis lequel il faut récupérer l'image associée.
	 * 
	 * @return d_composant
	 */
	private static fr.pcsoft.wdjava.ui.dessin.ImageComponent getImageComponent(WDObjet _objet, int _iType)
	{
		// checkType is tried first, and only when it gives null is an ImageField looked up as a
		// control; both lookup exceptions are caught and reported through reportMessages, so
		// callers get null rather than an exception and must test for it.
		fr.pcsoft.wdjava.ui.dessin.ImageComponent d_composant = _objet.checkType(fr.pcsoft.wdjava.ui.dessin.ImageComponent.class);
		try
		{
			if( d_composant == null )
			{
				d_composant = fr.pcsoft.wdjava.ui.utils.ControlFinder.find(_objet, fr.pcsoft.wdjava.ui.champs.image.ImageField.class);
			}
		}
		catch(fr.pcsoft.wdjava.core.exceptions.ControlNotFoundException e)
		{
			fr.pcsoft.wdjava.core.erreur.WDErreurManager.reportMessages( new String[]{} );
		}
		catch (fr.pcsoft.wdjava.core.exceptions.ControlTypeException e) 
		{
			fr.pcsoft.wdjava.core.erreur.WDErreurManager.reportMessages( new String[]{} );
		}
		
		return d_composant;
	}
	
	public static WDBooleen copyImage(WDObjet _imageSource, WDObjet _imageDestination)
	{
		return copyImage(_imageSource, _imageDestination, -1, -1, -1, -1, -1, -1, -1, -1);
	}

	public synchronized static WDBooleen copyImage(WDObjet _imageSource,
			WDObjet _imageDestination,
			int _xSource,
			int _ySource,
			int _largeurSource,
			int _hauteurSource,
			int _X,
			int _Y,
			int _largeur,
			int _hauteur)
	{
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[0],4);

		boolean y_ok = false;
		try
		{
			fr.pcsoft.wdjava.ui.dessin.ImageComponent d_composant = getImageComponent(_imageSource, 1);
			fr.pcsoft.wdjava.ui.dessin.ImageComponent d_compDestination = getImageComponent(_imageDestination, 2);

			// When the source is not an image component, the default painter from PainterUtils
			// acts as the source, so the copy can still go ahead.
			fr.pcsoft.wdjava.ui.dessin.painter.ImagePainter k_imageSource = (d_composant == null) ? fr.pcsoft.wdjava.ui.utils.PainterUtils.getDefaultPainter() :
				                                                                       d_composant.getImagePeintre(0, false);

			if (k_imageSource != null)
			{
				// Negative source offsets become 0, and a negative or too-large source size is cut
				// to what remains after the offset. Example: a 100x80 source with x 10, y -5,
				// width 200, height -1 gives offset (10,0) and size 90x80, which differs from the
				// full image, so the painter is replaced by a crop.
				int y_xSource = Math.max(0, _xSource);
				int y_ySource = Math.max(0, _ySource);

				if ((_largeurSource < 0) || (_largeurSource > k_imageSource.getWidth() - y_xSource))	_largeurSource = k_imageSource.getWidth() - y_xSource;

				if ((_hauteurSource < 0) || (_hauteurSource > k_imageSource.getHeight() - y_ySource))	_hauteurSource = k_imageSource.getHeight() - y_ySource;

				if ((y_xSource != 0) || (y_ySource != 0) || (_largeurSource != k_imageSource.getWidth()) || (_hauteurSource != k_imageSource.getHeight()))
	            k_imageSource = k_imageSource.crop(y_xSource, y_ySource, _largeurSource, _hauteurSource);

				// Without a destination memory y_ok stays false; with one, a negative target width
				// or height takes the destination's own size, while _X and _Y are passed as given.
				fr.pcsoft.wdjava.ui.dessin.ImageMemory k_imageMemoireDestination = (d_compDestination == null) ? null : d_compDestination.getImageMemoire(1);
				if (k_imageMemoireDestination != null)
				{
					int y_largeur = (_largeur < 0) ? k_imageMemoireDestination.getWidth() : _largeur;
					int y_hauteur = (_hauteur < 0) ? k_imageMemoireDestination.getHeight() : _hauteur;
					y_ok = true;
					if (k_imageSource != null) {
						y_ok = k_imageMemoireDestination.copyFrom(k_imageSource, _X, _Y, y_largeur, y_hauteur);
					}
				}
			}

			// y_ok is true only when a destination memory was found, which also means
			// d_compDestination is not null here.
			if (y_ok)	d_compDestination.majAffichage();
		}
		finally
		{
			ctxGlb.release();
		}

		return new WDBooleen(y_ok);
	}

	public static WDEntier4 makeColor(int _rouge, int _vert, int _bleu)
	{
		int y_couleur;

		// Red goes in the low byte, then green, then blue, with no range check. Example: (10, 20,
		// 30) gives 30*65536 + 20*256 + 10 = 1971210.
		y_couleur = 65536 * _bleu + _vert * 256 + _rouge;
		
		return new WDEntier4(y_couleur);
	}
	
  /**
   * Selection state written by selectImage and read by getCurrentImageMemory; in this class these
   * accesses happen inside synchronized static methods, which all lock the class object.
   */
  protected static fr.pcsoft.wdjava.ui.dessin.ImageMemory m_imageMemory = null;
  protected static fr.pcsoft.wdjava.ui.dessin.ImageComponent imageComponent = null;
	private static int m_image_index = 0;

	public static WDEntier4 selectImage(WDObjet _imageMemoire)
	{
	  return selectImage(_imageMemoire, 0);
	}
	
	public synchronized static WDEntier4 selectImage(WDObjet _imageMemoire, int _numeroImage)
	{
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[40],4);
		try
		{
			// The component field is overwritten on every call, with null too when the lookup
			// fails, and the index is kept so getCurrentImageMemory can fetch the memory again
			// later.
			fr.pcsoft.wdjava.ui.dessin.ImageComponent d_composant = imageComponent = getImageComponent(_imageMemoire, 1);

			m_image_index = _numeroImage;
			
			m_imageMemory = (d_composant == null) ? null : d_composant.getImageMemoire(_numeroImage);
			if( m_imageMemory != null )
			{
				// The bit with value 2 in the image number sets the memory flag; getImageMemoire
				// received the same full number including that bit.
				m_imageMemory.setMemoryFlag((_numeroImage & 2) == 2);
			}
			
		}
		finally
		{
			ctxGlb.release();
		}
		return new WDEntier4(m_imageMemory != null);
	}

	/**
	 * Resolves the drawing target in order: the cached memory if not disposed; else a fresh fetch
	 * from the selected component at the stored index, unless it is a released ImageField, caching
	 * any non-null result; else a new EmptyDrawListener. It never returns null, so the drawing
	 * methods call it without a check.
	 */
	private static fr.pcsoft.wdjava.ui.dessin.ImageMemory getCurrentImageMemory() 
	{
	  fr.pcsoft.wdjava.ui.dessin.ImageMemory y_imageMemoire = null;

	  // Si la mémoire image déjà sélectionnée n'est pas désallouée
	  if((m_imageMemory != null) && !m_imageMemory.isDisposed() )
	  {
	    y_imageMemoire = m_imageMemory;
	  }
	  // Sinon si le composant est disponible et que ce n'est pas un composant image
	  // ou un composant image non libéré.
    else if((imageComponent != null) && 
        (!(imageComponent instanceof fr.pcsoft.wdjava.ui.champs.image.ImageField) || !(((fr.pcsoft.wdjava.ui.champs.image.ImageField)imageComponent).isReleased()) ))
    {
      // On récupère la mémoire sélectionnée par le composant
      y_imageMemoire = imageComponent.getImageMemoire(m_image_index);
      
      // Si la mémoire est toujours disponible
      if( y_imageMemoire != null )
      {
        m_imageMemory = y_imageMemoire;
      }
      else
      {
        y_imageMemoire = new EmptyDrawListener();
      }
    }
    else
    {
      y_imageMemoire = new EmptyDrawListener();
    }
		
		return y_imageMemoire;
	}
	
	public static void drawLine(int _x1, int _y1, int _x2, int _y2)
	{
		// -9999 for colour and -1 for thickness are forwarded for the full overload to handle;
		// this overload is not synchronized itself but only calls the synchronized one.
		drawLine(_x1, _y1, _x2, _y2, -9999, -1);
	}
	
	public synchronized static void drawLine(int _x1, int _y1, 
			                                      int _x2, int _y2,
			                                      int _couleur, int _epaisseur)
	{
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[18],4);
		try
		{
			getCurrentImageMemory().drawLine(_x1, _y1, _x2, _y2, _couleur, _epaisseur);
		}
		finally
		{
			ctxGlb.release();
		}
	}

	public static void drawArc(int _x1, int _y1, int _x2, int _y2,
			int _x3, int _y3, int _x4, int _y4)
	{
		drawArc(_x1, _y1, _x2, _y2, _x3, _y3, _x4, _y4, -9999);
	}
	
  public synchronized static void drawArc(int _x1, int _y1, int _x2, int _y2,
	                                              int _x3, int _y3,
	                                              int _x4, int _y4, 
	                                              int _couleur)
	{
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[38],4);
		try
		{
			getCurrentImageMemory().drawArc(_x1, _y1, _x2, _y2, 
					                      _x3, _y3, 
					                      _x4, _y4, _couleur);
		}
		finally
		{
			ctxGlb.release();
		}
	}

	
	public static void setPen(int _couleur, int _style, int _epaisseur)
	{
		setPen(_couleur, _style, _epaisseur, 255);
	}
	
	public static void drawEllipse(int _x1, int _y1,
			                                       int _x2, int _y2)
	{
		drawEllipse(_x1, _y1, _x2, _y2, -9999, -9999);
	}

	public synchronized static void drawEllipse(int _x1, int _y1,
			                                       int _x2, int _y2,
			                                       int _couleurFond, int _couleurBord)
	{
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[27],4);
		try
		{
			getCurrentImageMemory().drawEllipse(_x1, _y1, _x2, _y2, _couleurFond, _couleurBord);
		}
		finally
		{
			ctxGlb.release();
		}
	}

	public synchronized static void setPen(int _couleur, int _style, int _epaisseur, int _opacite)
	{
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[17],4);
		try
		{
			getCurrentImageMemory().setPen(_couleur, _style, _epaisseur, _opacite);
		}
		finally
		{
			ctxGlb.release();
		}
	}

	public synchronized static void setBackground(int _couleur, int _type, int _hachure, int _opacite)
	{
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[39],4);
		try
		{
			getCurrentImageMemory().setBackground(_couleur, _type, _hachure, _opacite);
		}
		finally
		{
			ctxGlb.release();
		}
	}

	public synchronized static void setImageVisible(int _visible)
	{
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[26],4);
		try
		{
			fr.pcsoft.wdjava.ui.dessin.ImageMemory y_imageMemoire = getCurrentImageMemory();
			// Only 256 and 13 act, showing or hiding the current memory; any other value leaves
			// visibility unchanged.
			switch (_visible)
			{
				case 256:
					y_imageMemoire.setVisible(true);
					break;
				case 13:
					y_imageMemoire.setVisible(false);
			}
		}
		finally
		{
			ctxGlb.release();
		}
	}

}
