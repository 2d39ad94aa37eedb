/*
 * Keeps the last matrix handed to transform, and forgets it on clear after DrawableBase's own
 * clearing.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Matrix;

abstract class MatrixTransformBase extends DrawableBase implements MatrixTransform
{
  Matrix matrix;

  @Override
  public void clear()
  {
    super.clear();
    matrix = null;
  }

  @Override
  public final void transform(Matrix m)
  {
    matrix = m;
  }
}
