/*
 * Adds rectangle, rounded rectangle, arc and image primitives, plus drawing-state switches (clear
 * on draw, XOR painting), to ImageMemory. Unlike ImageMemory's methods these have no default body,
 * so every implementation must write them all.
 */
package fr.pcsoft.wdjava.ui.dessin;

import fr.pcsoft.wdjava.ui.dessin.image.DrawingImage;

/**
 * Surface de dessin vue des primitives de trace (rectangles, arcs, images).
 */
public interface DrawListener extends ImageMemory
{
	void drawRect(int x, int y, int dx, int dy);

	void drawArc(int x, int y, int dx, int dy, int startX, int startY, int endX, int endY, int color);

	void drawRoundRect(int x, int y, int dx, int dy, int arcX, int arcY);

	void fillRect(int x, int y, int dx, int dy);

	void fillRoundRect(int x, int y, int dx, int dy, int arcX, int arcY);

	boolean isDrawing();

	void setClearOnDraw(boolean doClear);

	void setXorPainting(boolean isXOrPainting);

	boolean drawImage(DrawingImage image, int x, int y, int width, int height);
}
