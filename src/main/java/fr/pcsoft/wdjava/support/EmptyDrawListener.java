/*
 * A DrawListener that does nothing. Every drawing call and setting is ignored, isDrawing and
 * drawImage report false, and both dimensions are zero. It keeps no state, so its methods can be
 * called in any order and any number of times.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.ui.dessin.DrawListener;
import fr.pcsoft.wdjava.ui.dessin.image.DrawingImage;

final class EmptyDrawListener implements DrawListener
{
   @Override
   public final void drawRect( int x, int y, int dx, int dy )
   {}

   @Override
   public final void drawArc( int x, int y, int dx, int dy, int startX, int startY, int endX, int endY, int color )
   {}

   @Override
   public final void drawRoundRect( int x, int y, int dx, int dy, int arcX, int arcY )
   {}

   @Override
   public final void fillRect( int x, int y, int dx, int dy )
   {}

   @Override
   public final void fillRoundRect( int x, int y, int dx, int dy, int arcX, int arcY )
   {}

   /**
    * Always false, since no drawing is ever under way.
    */
   @Override
   public final boolean isDrawing()
   {
      return false;
   }

   @Override
   public final void setClearOnDraw( boolean doClear )
   {}

   @Override
   public final void setXorPainting( boolean isXOrPainting )
   {}

   /**
    * Returning false tells the caller the image was not drawn. The image argument is never read,
    * so a null image is accepted here.
    */
   @Override
   public final boolean drawImage( DrawingImage image, int x, int y, int width, int height )
   {
      return false;
   }

   /**
    * Width and height are both zero, so a caller sizing its work from them sees an empty surface.
    */
   @Override
   public final int getWidth()
   {
      return 0;
   }

   @Override
   public final int getHeight()
   {
      return 0;
   }

}
