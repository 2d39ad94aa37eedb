/*
 * Camera error carried as a WDBaseException; only the constructor taking a byte marker sets the
 * fixed variant code that getVariant reports, and the other two leave it at 0.
 */
package fr.pcsoft.wdjava.camera;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

public final class CameraException extends WDBaseException
{
  private int variant = 0;

  public CameraException(String message)
  {
    super(message);
  }

  public CameraException(String message, byte variantMarker)
  {
    super(message);
    variant = 101795;
  }

  public CameraException(String message, String detail)
  {
    super(message, detail);
  }

  @Override
  public final int getVariant()
  {
    return this.variant;
  }
}
