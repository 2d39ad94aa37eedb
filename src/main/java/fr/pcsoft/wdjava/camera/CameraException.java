package fr.pcsoft.wdjava.camera;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

public final class CameraException extends WDBaseException
{
  private int variant = 0;

  public CameraException(String s)
  {
    super(s);
  }

  public CameraException(String s, byte waitForInputInUIThread)
  {
    super(s);
    variant = 101795;
  }

  public CameraException(String s, String extractFileNoExtMode)
  {
    super(s, extractFileNoExtMode);
  }

  @Override
  public final int getVariant()
  {
    return this.variant;
  }
}
