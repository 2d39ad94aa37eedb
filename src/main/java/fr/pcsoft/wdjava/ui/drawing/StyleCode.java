/*
 * Holds an integer style code, with the value zero handled by a shared empty instance.
 */
package fr.pcsoft.wdjava.ui.drawing;

final class StyleCode implements Resettable
{
  int code = 0;

  private StyleCode(int value)
  {
    code = value;
  }

  /**
   * The marker byte is ignored; this only lets callers outside reach the private constructor.
   */
  StyleCode(int value, byte marker)
  {
    this(value);
  }

  /**
   * Zero yields the shared Resettable.EMPTY rather than a new object.
   */
  public static final StyleCode of(int code)
  {
    return code == 0 ? Resettable.EMPTY : new StyleCode(code);
  }

  @Override
  public final void clear() {}
}
