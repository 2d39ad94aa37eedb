/*
 * Reports whether the active network, as ConnectivityManager sees it, is connected.
 */
package fr.pcsoft.wdjava.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Etat de la connexion reseau de l'appareil.
 */
public class NetworkState
{
	/** Vrai quand un reseau est connecte. */
	@SuppressWarnings("deprecation")
	public static boolean isConnected()
	{
		ConnectivityManager cm = (ConnectivityManager) WDAppManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without the service or an active network the answer is false; getActiveNetworkInfo is
		// deprecated API, which the annotation silences.
		NetworkInfo reseau = cm != null ? cm.getActiveNetworkInfo() : null;
		return reseau != null && reseau.isConnected();
	}
}
