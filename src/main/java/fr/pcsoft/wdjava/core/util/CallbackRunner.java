/*
 * Adapts a ProgressTask to Runnable, so running it simply calls that task's deliver method.
 */
package fr.pcsoft.wdjava.core.util;

final class CallbackRunner
  implements Runnable
{
  final ProgressTask target;
  
  CallbackRunner(ProgressTask task)
  {
    target = task;
  }
  
  public final void run() {
    target.deliver();
  }
}
