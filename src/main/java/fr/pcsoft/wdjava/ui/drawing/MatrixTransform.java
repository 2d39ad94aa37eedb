/*
 * Contract for objects that accept an android.graphics.Matrix, on top of Transformable.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Matrix;

interface MatrixTransform extends Transformable
{
  public void transform(Matrix matrix);
}
