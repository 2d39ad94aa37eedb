/*
 * Polygon element: takes its points exactly as PolyLineElement does.
 */
package fr.pcsoft.wdjava.ui.drawing;

final class PolygonElement extends PolyLineElement
{
}
