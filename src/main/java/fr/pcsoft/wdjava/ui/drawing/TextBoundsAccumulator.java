/*
 * Lays text out left to right from a starting point, growing this rectangle to cover each appended
 * piece's pixel bounds.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Rect;
import android.graphics.RectF;

class TextBoundsAccumulator extends RectF implements TextSink
{
  final TextShape owner;

  private Rect textBounds = new Rect();

  private RectF charBounds = new RectF();

  float advance;

  private float baseline;

  public TextBoundsAccumulator(TextShape t, float x, float y)
  {
    super();
    owner = t;
    advance = x;
    baseline = y;
  }

  @Override
  public final void appendText(String text)
  {
    // When bounds are disabled the rectangle stays as it is, but the pen position still advances.
    if (owner.drawer.settings.boundsEnabled)
    {
      owner.drawer.paint.getTextBounds(text, 0, text.length(), textBounds);
      charBounds.set(textBounds);
      // getTextBounds is relative to the baseline origin, so offsetting places it at the current
      // pen position.
      charBounds.offset(advance, baseline);
      // RectF.union copies the first non-empty piece into an empty rectangle, so the start point
      // is not included.
      union(charBounds);
    }
    // With x=10 and text 20 wide, the next piece starts at 30.
    advance += owner.drawer.paint.measureText(text);
  }
}
