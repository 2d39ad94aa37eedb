package fr.pcsoft.wdjava.core.application;

import java.nio.charset.Charset;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import fr.pcsoft.wdjava.core.util.CharsetLocaleMapper;

/**
 * Le projet WL en cours : la classe generee du projet en herite ; le dernier projet construit
 * est l'instance courante.
 */
public abstract class WDProjet
{
	private static WDProjet instance = null;

	private final List<EcouteurProjet> ecouteurs = new ArrayList<EcouteurProjet>();
	private String titreSuivant = null;

	protected WDProjet()
	{
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	public void ajouterEcouteurProjet(EcouteurProjet ecouteur)
	{
		ecouteurs.add(ecouteur);
	}

	/** Faux : les chaines du projet sont en Unicode. */
	public boolean isModeAnsi()
	{
		return false;
	}

	public String getCharset()
	{
		return Charset.defaultCharset().name();
	}

	public String getNomApplication()
	{
		return WDAppManager.getContext().getApplicationInfo().loadLabel(WDAppManager.getContext().getPackageManager()).toString();
	}

	/** Repertoire des fichiers de l'application. */
	public String getRepertoireApplication()
	{
		return WDAppManager.getContext().getFilesDir().getPath();
	}

	/** Code de la langue en cours (celle de l'appareil). */
	public int getLangueCourante()
	{
		return CharsetLocaleMapper.languageId(Locale.getDefault());
	}

	/** Noms des jours, du dimanche au samedi, separes par des tabulations. */
	public String getJourSemaine()
	{
		return String.join("\t", Arrays.copyOfRange(DateFormatSymbols.getInstance().getWeekdays(), 1, 8));
	}

	/** Noms des mois, de janvier a decembre, separes par des tabulations. */
	public String getMoisAnnee()
	{
		return String.join("\t", Arrays.copyOf(DateFormatSymbols.getInstance().getMonths(), 12));
	}

	public String getFormatMasqueDate()
	{
		return "JJ/MM/AAAA";
	}

	public String getFormatMasqueHeure()
	{
		return "HH:MM";
	}

	/** Titre de la prochaine fenetre ou boite d'attente. */
	public String getTitreSuivant()
	{
		return titreSuivant;
	}

	public void setTitreSuivant(String titre)
	{
		titreSuivant = titre;
	}

	/** Previent les ecouteurs que la memoire manque. */
	public void notifSaturationMemoire()
	{
		for (EcouteurProjet ecouteur : new ArrayList<EcouteurProjet>(ecouteurs))
		{
			ecouteur.onLowMemory();
		}
	}

	/** Fin de l'application : les ecouteurs ferment ce qu'ils tiennent. */
	public void terminerApplication()
	{
		for (EcouteurProjet ecouteur : new ArrayList<EcouteurProjet>(ecouteurs))
		{
			ecouteur.onFermetureProjet();
		}
	}
}
