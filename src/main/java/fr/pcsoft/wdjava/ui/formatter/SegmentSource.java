package fr.pcsoft.wdjava.ui.formatter;

/**
 * Source des segments d'un masque (SegmentInfo).
 */
interface SegmentSource
{
}
