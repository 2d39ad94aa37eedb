package fr.pcsoft.wdjava.camera;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

public final class CaptureSettings extends WDBaseException
{
  private int variant = 0;

  public CaptureSettings(String s)
  {
    super(s);
  }

  public CaptureSettings(String s, byte waitForInputInUIThread)
  {
    super(s);
    variant = 101795;
  }

  public CaptureSettings(String s, String extractFileNoExtMode)
  {
    super(s, extractFileNoExtMode);
  }

  @Override
  public final int getVariant()
  {
    return this.variant;
  }
}
