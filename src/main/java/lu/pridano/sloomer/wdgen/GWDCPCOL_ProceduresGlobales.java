/*
 * Global procedures shared by the app's windows. fWD_query builds a form-encoded body from the
 * action, the global user, the device id and a parameter map. It posts that body to the server URL
 * resource on a worker thread that the caller joins, then splits the reply into lines; any failure
 * yields the single line "KO". The other procedures format values for display, fetch and pick
 * beacon photos in the image folder, report errors and exceptions, and drive the live window's map
 * through JavaScript.
 */
package lu.pridano.sloomer.wdgen;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.support.DialogFunctions;
import fr.pcsoft.wdjava.support.FileFunctions;
import fr.pcsoft.wdjava.support.MessageFunctions;
import fr.pcsoft.wdjava.support.MiscFunctions;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import lu.pridano.sloomer.R;

/**
 * Collection de procedures COL_ProceduresGlobales.
 */
public class GWDCPCOL_ProceduresGlobales
{
	/**
	 * Envoie l'action et ses parametres au serveur Sloomer, avec l'utilisateur et l'appareil, et
	 * rend les lignes de la reponse dans un tableau (1 = "OK" quand le serveur a fait l'action).
	 * Serveur injoignable : un tableau dont la seule ligne est "KO".
	 */
	public static WDObjet fWD_query(WDObjet vWD_sAction, WDObjet vWD_taParams)
	{
		// Fields go in a fixed order: action, user, device, then each map entry in index order.
		// Every name and value is URL-encoded as UTF-8.
		StringBuilder corps = new StringBuilder();
		ajouterChamp(corps, "action", vWD_sAction.getString());
		ajouterChamp(corps, "user", GWDPSloomer.vWD_gnUser.getString());
		ajouterChamp(corps, "device", fWD_iMEI().getString());
		// A parameter object that is not an associative array gives null here and simply adds no
		// extra fields.
		WDTableauAssociatif parametres = vWD_taParams.checkType(WDTableauAssociatif.class);
		for (int i = 0; parametres != null && i < parametres.getCount(); i++)
		{
			ajouterChamp(corps, parametres.getCle(i), parametres.getItem(i).getString());
		}
		// Starts as the failure answer, so that any exception below still returns a one-line "KO"
		// array.
		String[] reponse = { "KO" };
		try
		{
			// Limit -1 keeps trailing empty strings: "OK\n42\n" gives "OK", "42" and "", so the
			// line positions of the reply are kept.
			reponse = envoyer(WDAppManager.getContext().getString(R.string.server_url), corps.toString()).split("\n", -1);
		}
		catch (Exception e)
		{
			ErrorLog.log("fWD_query", e);
			// join throws InterruptedException when this thread is interrupted; the flag is set
			// again, since catching the exception had cleared it.
			if (e instanceof InterruptedException)
			{
				// le thread de procedure est arrete pendant la requete (sa fenetre s'est fermee) : il le reste
				Thread.currentThread().interrupt();
			}
		}
		return new WDTableauSimple(Arrays.asList(reponse), 16);
	}

	/**
	 * Meme requete ; bAttendre faux quand l'appelant ne lit pas la reponse.
	 */
	public static WDObjet fWD_query(WDObjet vWD_sAction, WDObjet vWD_taParams, WDObjet vWD_bAttendre)
	{
		return fWD_query(vWD_sAction, vWD_taParams);
	}

	private static void ajouterChamp(StringBuilder corps, String nom, String valeur)
	{
		try
		{
			// Puts '&' before every field but the first, giving action=a&user=b&device=c and so
			// on.
			corps.append(corps.length() > 0 ? "&" : "").append(URLEncoder.encode(nom, "UTF-8")).append('=').append(URLEncoder.encode(valeur, "UTF-8"));
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			// UTF-8 is always available on the Java platform, so this branch exists only to
			// satisfy the checked exception.
			throw new IllegalStateException(e);
		}
	}

	/** POST du corps a l'adresse, hors du thread de l'interface ; rend le texte de la reponse. */
	private static String envoyer(final String adresse, final String corps) throws Exception
	{
		// One-element arrays let the anonymous Runnable hand its text or its exception back to
		// this thread, because captured locals must be final.
		final String[] texte = new String[1];
		final Exception[] erreur = new Exception[1];
		Thread requete = new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					HttpURLConnection connexion = (HttpURLConnection) new URL(adresse).openConnection();
					// A 10 s connect limit and a 30 s read limit bound how long the joining caller
					// can stay blocked.
					connexion.setConnectTimeout(10000);
					connexion.setReadTimeout(30000);
					connexion.setDoOutput(true);
					connexion.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					try (OutputStream sortie = connexion.getOutputStream())
					{
						sortie.write(corps.getBytes("UTF-8"));
					}
					// A status of 400 or more reads the error stream, so a server error body is
					// still returned as text instead of being thrown.
					texte[0] = new String(lire(connexion.getResponseCode() < 400 ? connexion.getInputStream() : connexion.getErrorStream()), "UTF-8");
				}
				catch (Exception e)
				{
					erreur[0] = e;
				}
			}
		});
		requete.start();
		// The caller blocks until the request thread ends; the call is synchronous for it even
		// though the network work runs on another thread.
		requete.join();
		if (erreur[0] != null)
		{
			// Rethrows the worker's exception on the caller's thread, which makes fWD_query fall
			// back to "KO".
			throw erreur[0];
		}
		return texte[0];
	}

	private static byte[] lire(InputStream entree) throws java.io.IOException
	{
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		byte[] tampon = new byte[4096];
		// Stops at end of stream (-1), on a read of 0, or at once when entree is null, which
		// getErrorStream can return; the result is then empty.
		for (int n; entree != null && (n = entree.read(tampon)) > 0;)
		{
			octets.write(tampon, 0, n);
		}
		return octets.toByteArray();
	}

	/**
	 * Identifiant de l'appareil.
	 */
	public static WDObjet fWD_iMEI()
	{
		// ANDROID_ID can be null; the empty string is used then, so the device field is always
		// sent.
		String id = Settings.Secure.getString(WDAppManager.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		return new WDChaineU(id != null ? id : "");
	}

	/**
	 * Appelle le numero donne.
	 */
	public static void appelerNumero(String sNumero)
	{
		// The activity is started from the application context, which requires
		// FLAG_ACTIVITY_NEW_TASK.
		Intent appel = new Intent(Intent.ACTION_CALL, Uri.parse(sNumero));
		appel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		WDAppManager.getContext().startActivity(appel);
	}

	/**
	 * Noms des jours dont les numeros (1 a 7) forment la chaine, separes par des virgules.
	 */
	public static WDObjet fWD_lesJours(WDObjet vWD_sJours)
	{
		List<String> jours = new ArrayList<String>();
		// Example: "135" gives entries 1, 3 and 5 of gtabJours joined with ", "; any character
		// outside 1 to 7, commas included, is skipped.
		for (char c : vWD_sJours.getString().toCharArray())
		{
			if (c >= '1' && c <= '7')
			{
				// c - '0' turns the digit character into an index from 1 to 7 in the global days
				// array.
				jours.add(GWDPSloomer.vWD_gtabJours.get(c - '0').getString());
			}
		}
		return new WDChaineU(String.join(", ", jours));
	}

	/**
	 * Message d'information a l'utilisateur.
	 */
	public static void fWD_informer(WDObjet vWD_sMessage)
	{
		DialogFunctions.showMessage(vWD_sMessage.getString());
	}

	/**
	 * Periode d'emission (en minutes) en texte : "45 min", "2 h" ou "1 h 30".
	 */
	public static WDObjet fWD_heures(WDObjet vWD_nFrequence)
	{
		int minutes = vWD_nFrequence.getInt();
		// Example: 45 gives "45 min", 120 gives "2 h", 90 gives "1 h 30", and 65 gives "1 h 05"
		// because the minutes are zero-padded to two digits.
		if (minutes < 60)
		{
			return new WDChaineU(minutes + " min");
		}
		return new WDChaineU(minutes / 60 + " h" + (minutes % 60 != 0 ? String.format(" %02d", minutes % 60) : ""));
	}

	/**
	 * Moment de la derniere position (AAAAMMJJHHMMSS...) en texte JJ/MM/AAAA HH:MM ; "" sans position.
	 */
	public static WDObjet fWD_signal(WDObjet vWD_sSignal)
	{
		String s = vWD_sSignal.getString();
		// A value without twelve leading digits is returned unchanged, so an empty signal stays
		// empty.
		if (!s.matches("\\d{12}.*"))
		{
			return new WDChaineU(s);
		}
		// Characters 6 to 7 are the day, 4 to 5 the month, 0 to 3 the year, 8 to 9 the hour and 10
		// to 11 the minute; seconds and any suffix are dropped.
		return new WDChaineU(s.substring(6, 8) + "/" + s.substring(4, 6) + "/" + s.substring(0, 4) + " " + s.substring(8, 10) + ":" + s.substring(10, 12));
	}

	/**
	 * Image d'une balise : sa photo quand elle est dans le dossier des images, sinon l'image par defaut.
	 */
	public static WDObjet fWD_afficherImage(WDObjet vWD_sNomImage, WDObjet vWD_nBatterie, WDObjet vWD_bOption)
	{
		// The photo path is the image folder, then the image name, then a suffix from
		// WDContexte.compact; fWD_recupererPhoto writes to the same path.
		String photo = GWDPSloomer.vWD_gsImages.opPlus(vWD_sNomImage).opPlus(WDContexte.compact("A7D1D7DF2F949B57C1736625E484A72A")).getString();
		// The name "X" always falls back to the default image, even if a file with that name
		// exists.
		if (!vWD_sNomImage.opEgal("X") && FileFunctions.checkFileExists(photo).getBoolean())
		{
			return new WDChaineU(photo);
		}
		return new WDChaineU("Fond_POI.png");
	}

	/**
	 * Recupere la photo nommee sur le serveur et l'enregistre dans le dossier des images.
	 */
	public static void fWD_recupererPhoto(WDObjet vWD_nIDBalise, WDObjet vWD_sNomImage)
	{
		// Uri.encode escapes the name, so spaces or slashes in it stay inside one path segment.
		final String adresse = WDAppManager.getContext().getString(R.string.server_url) + "/photos/" + Uri.encode(vWD_sNomImage.getString());
		final java.io.File fichier = new java.io.File(GWDPSloomer.vWD_gsImages.opPlus(vWD_sNomImage).opPlus(WDContexte.compact("A7D1D7DF2F949B57C1736625E484A72A")).getString());
		Thread telechargement = new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					HttpURLConnection connexion = (HttpURLConnection) new URL(adresse).openConnection();
					// Only a 200 reply writes the file; any other status leaves an existing photo
					// as it was.
					if (connexion.getResponseCode() == HttpURLConnection.HTTP_OK)
					{
						java.nio.file.Files.write(fichier.toPath(), lire(connexion.getInputStream()));
					}
				}
				catch (Exception e)
				{
					ErrorLog.log("fWD_recupererPhoto", e);
				}
			}
		});
		telechargement.start();
		try
		{
			// The caller waits for the download, so a successful photo is on disk by the time this
			// method returns.
			telechargement.join();
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag; the download thread itself is not stopped and keeps
			// running.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Erreur non fatale d'un traitement : journalisee et montree, puis le traitement continue.
	 */
	public static void fWD_rapportErreur()
	{
		String message = WDErreurManager.getErrorMessage(null, 0);
		ErrorLog.log("RapportErreur : " + message);
		MessageFunctions.show(message);
	}

	/**
	 * Exception d'un traitement : journalisee et montree.
	 */
	public static void fWD_rapportException()
	{
		WDException exception = WDException.getLastException();
		// With no last exception the message is empty and null is logged as the throwable.
		String message = exception != null ? exception.getMessage() : "";
		ErrorLog.log("RapportException : " + message, exception);
		MessageFunctions.show(message);
	}

	/**
	 * Reception d'une notification push : son message est montre.
	 */
	public static void fWD_recepPush(WDObjet vWD_sMessage)
	{
		fWD_informer(vWD_sMessage);
	}

	/**
	 * Affiche le plan donne de la fenetre en cours.
	 */
	public static void fWD_cartePlan(WDObjet vWD_nPlan)
	{
		// Acts on whichever window WDContexte reports as current, not on a fixed window.
		WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, vWD_nPlan);
	}

	/**
	 * Place le marqueur de la balise sur la carte de FEN_Live, avec l'icone de l'etat ("G", "V" ou "R").
	 */
	public static void fWD_marquer(WDObjet vWD_stBalise, WDObjet vWD_sEtat)
	{
		// The beacon's ID names the page's JavaScript variables marker_<id> and pois_<id>, which
		// must already exist in the page.
		GWDCSTBalise balise = vWD_stBalise.checkType(GWDCSTBalise.class);
		String id = balise.mWD_nID.getString();
		// Example: ID 7 and state "V" run marker_7.setIcon(pois_7["V"].icon);
		// marker_7.setPosition({lat: ..., lng: ...}); in field HTM_1 of the live window, with
		// latitude and longitude taken as strings from the position.
		MiscFunctions.executeJavaScript(GWDPSloomer.instance.mWD_FEN_Live.mWD_HTM_1, "marker_" + id + ".setIcon(pois_" + id + "[\"" + vWD_sEtat.getString() + "\"].icon);"
			+ "marker_" + id + ".setPosition({lat: " + balise.mWD_posPosition.getProp(EWDPropriete.PROP_LATITUDE).getString() + ", lng: " + balise.mWD_posPosition.getProp(EWDPropriete.PROP_LONGITUDE).getString() + "});");
	}
}
