/*
 * Shows HTML kept as a string in a WebView with JavaScript enabled. getValeur returns the stored
 * string, not the page as scripts may have changed it.
 */
package fr.pcsoft.wdjava.ui.champs.html;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.sync.ThreadRegistry;
import fr.pcsoft.wdjava.ui.UIControl;

/**
 * Champ HTML : une WebView. Sa valeur est la page HTML affichee ; on peut executer du JavaScript
 * dans la page.
 */
public class WDChampHTML extends UIControl
{
	private String html = "";

	@Override
	protected View creerVue(Context contexte)
	{
		WebView page = new WebView(contexte);
		page.getSettings().setJavaScriptEnabled(true);
		return page;
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaineU(html);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		html = valeur.getString();
		((WebView) vue).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	/** Execute le script dans la page affichee (dans le thread principal). */
	public void executerJavaScript(String script)
	{
		// Posted to the main handler because a WebView is used from the UI thread; the call
		// returns before the script runs, and its result is dropped.
		ThreadRegistry.getMainHandler().post(() -> ((WebView) vue).evaluateJavascript(script, null));
	}
}
