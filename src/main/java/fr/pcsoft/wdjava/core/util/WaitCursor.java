/*
 * Shows a spinner centred on a full-screen overlay added to the current activity, and holds back
 * touches while it is there. show and hide set the visible flag at once but hand the view work to
 * executer, which runs it on the main thread, so the flag can run ahead of the screen. One shared
 * instance comes from get; destroy hides it and drops it, so the next get builds a new one.
 */
package fr.pcsoft.wdjava.core.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.sync.ThreadRegistry;
import fr.pcsoft.wdjava.ui.activite.CurrentActivity;
import fr.pcsoft.wdjava.ui.utils.WaitDialog;

/**
 * Indicateur d'attente : un cercle de progression par-dessus l'activite en cours, qui retient les
 * touchers tant qu'il est affiche. Ses changements se font sur le thread principal.
 */
public final class WaitCursor implements WaitDialog
{
	/**
	 * Shared instance, read and replaced only under the class lock, in get and destroy.
	 */
	private static WaitCursor instance = null;

	private FrameLayout vue = null;
	private boolean affiche = false;
	private boolean detruit = false;

	/** L'indicateur, cree au premier appel et apres sa destruction. */
	public static synchronized WaitCursor get()
	{
		if (instance == null)
		{
			instance = new WaitCursor();
		}
		return instance;
	}

	/** Affiche l'indicateur sur l'activite en cours (le message n'est pas affiche). */
	@Override
	public void show(String message)
	{
		affiche = true;
		executer(() ->
		{
			Activity activite = CurrentActivity.get();
			// Nothing to do without an activity, or when the overlay is already attached, so
			// repeated show calls never stack overlays; an overlay that is no longer attached is
			// rebuilt on the current activity.
			if (activite == null || vue != null && vue.getParent() != null)
			{
				return;
			}
			vue = new FrameLayout(activite);
			// A clickable overlay consumes the touches, so the views under it get none.
			vue.setClickable(true);
			vue.addView(new ProgressBar(activite), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			activite.addContentView(vue, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		});
	}

	@Override
	public void hide()
	{
		affiche = false;
		executer(() ->
		{
			if (vue != null && vue.getParent() != null)
			{
				((ViewGroup) vue.getParent()).removeView(vue);
			}
			vue = null;
		});
	}

	/** Cache l'indicateur et l'oublie : le prochain get() en cree un autre. */
	public void destroy()
	{
		hide();
		detruit = true;
		synchronized (WaitCursor.class)
		{
			// Clears the shared slot only if it still holds this object, so destroying an older
			// indicator leaves a newer one in place.
			if (instance == this)
			{
				instance = null;
			}
		}
	}

	@Override
	public boolean isShown()
	{
		return affiche;
	}

	@Override
	public boolean isDestroyed()
	{
		return detruit;
	}

	/** Execute le changement tout de suite sur le thread principal, sinon le lui confie. */
	private static void executer(Runnable changement)
	{
		if (ThreadRegistry.isMainThread())
		{
			changement.run();
		}
		else
		{
			ThreadRegistry.post(changement);
		}
	}
}
