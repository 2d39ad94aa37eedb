package fr.pcsoft.wdjava.ui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * {@link ImageSpan} that keeps the drawable it draws in a
 * {@link WeakReference} and takes it again from {@code getDrawable()}
 * when the reference has been cleared.
 */
public final class WeakDrawableSpan extends ImageSpan
{
	/** Weak reference to the drawable last used for drawing. */
	private WeakReference<Drawable> drawableRef;
public WeakDrawableSpan(Drawable d)
{
	super(d);

}

@Override
public final void draw(Canvas canvas,CharSequence text,int start,int end,float x,int top,int y,int bottom,Paint paint)
{
	Drawable d=drawableRef!=null?drawableRef.get():null;
	if (d==null)
	{
		d=getDrawable();
		drawableRef=new WeakReference<Drawable>(d);
	}
	canvas.save();
	Paint.FontMetricsInt fmi=paint.getFontMetricsInt();
	int delta=Math.abs(fmi.top - fmi.ascent);
	canvas.translate(x,top+delta);
	d.draw(canvas);
	canvas.restore();
}
}
