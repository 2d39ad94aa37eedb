/*
 * Wraps a Picture in a PictureDrawable with no added behaviour, so drawing replays the picture's
 * recorded commands.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public final class PictureDrawer extends PictureDrawable
{
  public PictureDrawer(Picture pic)
  {
    super(pic);
  }
}
