/*
 * Receives text pieces in order, one string per call.
 */
package fr.pcsoft.wdjava.ui.drawing;

interface TextSink
{
  public void appendText(String text);
}
