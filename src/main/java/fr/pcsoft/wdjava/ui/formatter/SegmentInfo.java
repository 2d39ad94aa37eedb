/*
 * Pairs a SegmentSource with pos, which starts at zero, and the limit and step passed to the
 * constructor.
 */
package fr.pcsoft.wdjava.ui.formatter;

final class SegmentInfo {

   final SegmentSource source;

   int pos;

   int limit;

   int step;

   public SegmentInfo(SegmentSource src, int initialLimit, int initialStep) {
      super();
      pos = 0;
      limit = 15;
      step = 0;
      source = src;
      limit = initialLimit;
      step = initialStep;
   }
}
