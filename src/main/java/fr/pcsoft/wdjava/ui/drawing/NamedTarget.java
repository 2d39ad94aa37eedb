/*
 * Resource holding a name set at construction, plus a target that getTarget returns.
 */
package fr.pcsoft.wdjava.ui.drawing;

final class NamedTarget extends ResourceBase implements HasTarget
{
  private Target target;
  String name;

  public NamedTarget(String s)
  {
    name = s;
  }

  @Override
  public final Target getTarget()
  {
    return target;
  }
}
