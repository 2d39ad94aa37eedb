/*
 * Base of the generated project class. It holds the current project, its listeners, name-indexed
 * registries of windows, queries and global variables, a lazily filled map of associated-file
 * resources, and the stack of open windows. Name lookups ignore case and accents through cle.
 * lancerProjet runs initProjet and then opens the home window. executerProcedureWL turns a
 * procedure name into a reflected fWD_ method, found on a window or on a procedure-collection
 * class, and invokes it with the given values.
 */
package fr.pcsoft.wdjava.core.application;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.text.DateFormatSymbols;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.util.CharsetLocaleMapper;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.ui.champs.fenetre.OpenMode;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowOpener;

/**
 * Le projet en cours : la classe generee du projet en herite ; le dernier projet construit
 * est l'instance courante.
 */
public abstract class WDProjet
{
	/**
	 * Every constructor replaces it, and lancerProjet sets it again, so the project built or
	 * launched last is current. It is null until some project exists.
	 */
	private static WDProjet instance = null;

	/**
	 * Listeners are kept in registration order. Notifications loop over a copy, so a listener may
	 * register another one during a callback without a ConcurrentModificationException; a listener
	 * added that way is not notified in that round.
	 */
	private final List<EcouteurProjet> ecouteurs = new ArrayList<EcouteurProjet>();
	private String titreSuivant = null;
	// fenetres, requetes et variables globales par nom ; fichiers associes par chemin
	private final Map<String, WDFenetre> fenetres = new HashMap<String, WDFenetre>();
	private final Map<String, WDDescRequeteWDR> requetes = new HashMap<String, WDDescRequeteWDR>();
	private final Map<String, WDObjet> variablesGlobales = new HashMap<String, WDObjet>();
	private final Map<String, Integer> ressources = new HashMap<String, Integer>();
	// fenetres ouvertes, la derniere au premier plan
	private final List<WDFenetre> fenetresOuvertes = new ArrayList<WDFenetre>();
	/**
	 * Class names looked up in the project's own package when resolving procedures. Empty until
	 * setNomCollectionProcedure is called.
	 */
	private String[] collectionsProcedures = new String[0];
	private String nomAnalyse = "";
	private boolean creationAutomatiqueFichiers = false;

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

	/** Vrai quand l'appareil offre le niveau d'API Android donne. */
	public boolean isVersionCompatible(int niveauApi)
	{
		return android.os.Build.VERSION.SDK_INT >= niveauApi;
	}

	/** Faux : les chaines du projet sont en Unicode. */
	public boolean isModeAnsi()
	{
		return false;
	}

	public String getCharset()
	{
		// The JVM default charset, not one chosen by the project.
		return Charset.defaultCharset().name();
	}

	public String getNomApplication()
	{
		// The label declared in the manifest, loaded through the package manager.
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
		// CharsetLocaleMapper converts the device locale into the project's language code.
		return CharsetLocaleMapper.languageId(Locale.getDefault());
	}

	/** Noms des jours, du dimanche au samedi, separes par des tabulations. */
	public String getJourSemaine()
	{
		// getWeekdays leaves index 0 empty and puts Sunday at 1, so copying indexes 1 to 7 gives
		// the seven names from Sunday to Saturday.
		return String.join("\t", Arrays.copyOfRange(DateFormatSymbols.getInstance().getWeekdays(), 1, 8));
	}

	/** Noms des mois, de janvier a decembre, separes par des tabulations. */
	public String getMoisAnnee()
	{
		// getMonths returns 13 entries, the last empty for calendars with a thirteenth month, so
		// copying 12 keeps January to December.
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
		// Same copy-then-notify loop as notifSaturationMemoire, so listeners are closed in
		// registration order.
		for (EcouteurProjet ecouteur : new ArrayList<EcouteurProjet>(ecouteurs))
		{
			ecouteur.onFermetureProjet();
		}
	}

	// -- description du projet (classe generee)

	/** Nom et description du projet : l'application Android tient son nom de son manifeste. */
	public void initialiserProjet(String nom, String description, String informations)
	{
	}

	public void setLangueProjet(int[] langues, int[] languesAlternatives, int langueDefaut, boolean bLangueSysteme)
	{
	}

	public void setNomAnalyseProjet(String nom)
	{
		nomAnalyse = nom;
	}

	/** Nom de l'analyse qui decrit les fichiers de donnees. */
	public String getNomAnalyseProjet()
	{
		return nomAnalyse;
	}

	public void setModeGestionFichier(boolean bMode)
	{
	}

	public void setCreationAutomatiqueFichierDonnees(boolean bCreation)
	{
		creationAutomatiqueFichiers = bCreation;
	}

	/** Vrai quand les fichiers de donnees absents sont crees a leur premier acces. */
	public boolean isCreationAutomatiqueFichierDonnees()
	{
		return creationAutomatiqueFichiers;
	}

	/** Noms des classes des collections de procedures, dans le package du projet. */
	public void setNomCollectionProcedure(String[] noms)
	{
		collectionsProcedures = noms;
	}

	public String getAdresseEmail()
	{
		return "";
	}

	public int getIdIconeApplication()
	{
		return 0;
	}

	public int getIdNomApplication()
	{
		return 0;
	}

	public String getNomAPK()
	{
		return "";
	}

	public String getNomSociete()
	{
		return "";
	}

	public String getPackageRacine()
	{
		return "";
	}

	public String getVersionApplication()
	{
		return "";
	}

	public boolean isActiveThemeMaterialDesign()
	{
		return false;
	}

	public boolean isAffectationTableauParCopie()
	{
		return false;
	}

	public boolean isAssistanceAutoHFActive()
	{
		return false;
	}

	public boolean isIgnoreErreurCertificatHTTPS()
	{
		return false;
	}

	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	// -- lancement

	/** Initialisation du projet (globales, base de donnees...). */
	public void initProjet()
	{
	}

	/** La premiere fenetre du projet ; null pour un projet sans fenetre. */
	public WDFenetre getFenetreAccueil()
	{
		return null;
	}

	/** Lance le projet : son initialisation, puis l'ouverture de sa premiere fenetre. */
	public void lancerProjet()
	{
		instance = this;
		initProjet();
		// A project with no home window (null) only runs its initialization.
		if (getFenetreAccueil() != null)
		{
			WindowOpener.ouvrirFenetre(getFenetreAccueil(), OpenMode.DEFAULT, null);
		}
	}

	// -- fenetres, requetes, variables globales, ressources

	public void ajouterFenetre(String nom, WDFenetre fenetre)
	{
		// Keys go through cle, so "Fenêtre" and "FENETRE" share one entry, and a later add under
		// an equivalent name replaces the earlier window.
		fenetres.put(cle(nom), fenetre);
	}

	/** La fenetre du projet de ce nom, ou null. */
	public WDFenetre getFenetre(String nom)
	{
		return fenetres.get(cle(nom));
	}

	public void ajouterRequeteWDR(WDDescRequeteWDR requete)
	{
		// Indexed by the query's logical name, normalized the same way as window names.
		requetes.put(cle(requete.getNomLogique()), requete);
	}

	/** La requete du projet de ce nom, ou null. */
	public WDDescRequeteWDR getRequeteWDR(String nom)
	{
		return requetes.get(cle(nom));
	}

	public void ajouterVariableGlobale(String nom, WDObjet variable)
	{
		variablesGlobales.put(cle(nom), variable);
	}

	/** La variable globale du projet de ce nom, ou null. */
	public WDObjet getVariableGlobale(String nom)
	{
		return variablesGlobales.get(cle(nom));
	}

	/** Declare les fichiers associes du projet (ajouterFichierAssocie). */
	protected void declarerRessources()
	{
	}

	/** Le fichier d'origine (chemin sans casse, sans suffixe @dpi) est la ressource Android donnee. */
	protected void ajouterFichierAssocie(String chemin, int idRessource, String options)
	{
		ressources.put(cleRessource(chemin), idRessource);
	}

	/** La ressource Android d'un fichier associe (par son chemin, sinon par son seul nom), 0 si aucune. */
	public int getIdRessource(String chemin)
	{
		// Resources are declared on the first lookup. If declarerRessources adds none, it runs
		// again on every later lookup.
		if (ressources.isEmpty())
		{
			declarerRessources();
		}
		String cle = cleRessource(chemin);
		Integer id = ressources.get(cle);
		// If the exact path is not found, the first entry in HashMap order whose file name after
		// the last backslash matches is used; for example "LOGO.PNG" finds "IMAGES\LOGO.PNG". With
		// same-named files in several folders, which one is returned is not specified.
		for (Map.Entry<String, Integer> e : ressources.entrySet())
		{
			if (id == null && nomFichier(e.getKey()).equals(nomFichier(cle)))
			{
				id = e.getValue();
			}
		}
		// 0 stands for no resource.
		return id != null ? id : 0;
	}

	/** Une fenetre s'ouvre : elle passe au premier plan. */
	public void fenetreOuverte(WDFenetre fenetre)
	{
		// Removing before adding keeps each window at most once and moves a reopened window to the
		// top.
		fenetresOuvertes.remove(fenetre);
		fenetresOuvertes.add(fenetre);
	}

	/** Une fenetre se ferme : celle d'en dessous revient au premier plan. */
	public void fenetreFermee(WDFenetre fenetre)
	{
		// Any window can be removed, not only the top one. The window below becomes current only
		// when the top window closes.
		fenetresOuvertes.remove(fenetre);
	}

	/** La fenetre au premier plan, ou null. */
	public WDFenetre getFenetreEnCours()
	{
		return fenetresOuvertes.isEmpty() ? null : fenetresOuvertes.get(fenetresOuvertes.size() - 1);
	}

	// -- procedures par nom

	/**
	 * Execute une procedure par son nom : "FEN_X.Proc" (procedure locale de la fenetre FEN_X),
	 * "COL_X.Proc" (procedure de la collection COL_X, classe GWDCPCOL_X) ou "Proc" (fenetre au premier
	 * plan, puis collections). La methode est fWD_ suivi du nom sans accents, initiale en minuscule.
	 */
	public WDObjet executerProcedureWL(String nom, WDObjet... parametres)
	{
		// The one-element array lets chercherProcedure return the window that owns the method. For
		// a collection procedure it stays null and the method is invoked without a target, so
		// collection methods must be static.
		Object[] cible = new Object[1];
		Method m = chercherProcedure(nom, parametres.length, cible);
		return m != null ? appeler(m, cible[0], parametres) : null;
	}

	/** Nombre de parametres de la procedure nommee (la premiere trouvee, quel que soit son nombre de parametres). */
	public int getNombreParametres(String nom)
	{
		// -1 turns off the parameter-count filter.
		Method m = chercherProcedure(nom, -1, new Object[1]);
		return m != null ? m.getParameterCount() : 0;
	}

	/** La methode de la procedure nommee et, dans cible[0], la fenetre qui la porte ; leve une erreur si elle est inconnue. */
	private Method chercherProcedure(String nom, int nbParametres, Object[] cible)
	{
		int point = nom.indexOf('.');
		String prefixe = point < 0 ? null : nom.substring(0, point);
		// Example: "FEN_Main.Élément" gives prefix "FEN_Main" and method "fWD_" + "e" + "lement" =
		// "fWD_element". With no dot, point is -1 and the name starts at index 0, so "Calcul"
		// becomes "fWD_calcul". An empty name, or one ending with the dot, throws
		// StringIndexOutOfBoundsException.
		String methode = "fWD_" + sansAccents(nom.substring(point + 1, point + 2)).toLowerCase(Locale.ROOT) + sansAccents(nom.substring(point + 2));
		// A prefixed name looks only in the window with that name; an unprefixed one looks in the
		// foreground window.
		WDFenetre fenetre = prefixe != null ? getFenetre(prefixe) : getFenetreEnCours();
		Method m = fenetre != null ? chercherMethode(fenetre.getClass(), methode, nbParametres) : null;
		if (m != null)
		{
			cible[0] = fenetre;
			return m;
		}
		// Reached when no window has the method. Collections are tried in declaration order; with
		// a prefix, only the class named "GWDCP" plus the prefix without accents matches, with
		// case significant. So "COL_Outils.Proc" searches class GWDCPCOL_Outils, and a window
		// prefix whose window lacks the method ends in the error below.
		for (String collection : collectionsProcedures)
		{
			if (prefixe != null && !collection.equals("GWDCP" + sansAccents(prefixe)))
			{
				continue;
			}
			try
			{
				m = chercherMethode(Class.forName(getClass().getPackage().getName() + "." + collection), methode, nbParametres);
			}
			catch (ClassNotFoundException e)
			{
				// A declared collection whose class cannot be loaded is skipped.
				m = null;
			}
			if (m != null)
			{
				return m;
			}
		}
		// raise always throws, so callers never get null from this method.
		WDErreurManager.raise("Procedure " + nom + " inconnue");
		return null;
	}

	private static Method chercherMethode(Class<?> classe, String nom, int nbParametres)
	{
		for (Method m : classe.getMethods())
		{
			// Matching is by exact name and, unless nbParametres is negative, by number of
			// parameters. getMethods lists only public methods, inherited ones included, and the
			// first match in its unspecified order wins.
			if (m.getName().equals(nom) && (nbParametres < 0 || m.getParameterCount() == nbParametres))
			{
				return m;
			}
		}
		return null;
	}

	private static WDObjet appeler(Method m, Object cible, WDObjet[] parametres)
	{
		try
		{
			m.setAccessible(true);
			// The WDObjet array itself becomes the argument list, one value per parameter. A
			// procedure returning void or a non-WDObjet value yields WDObjet.NULL.
			Object resultat = m.invoke(cible, (Object[]) parametres);
			return resultat instanceof WDObjet ? (WDObjet) resultat : WDObjet.NULL;
		}
		catch (InvocationTargetException e)
		{
			// Runtime exceptions and errors thrown inside the procedure, such as a WDException
			// from raise, pass through unchanged. Checked causes are wrapped in a WDException that
			// carries the cause's text.
			if (e.getCause() instanceof RuntimeException)
			{
				throw (RuntimeException) e.getCause();
			}
			if (e.getCause() instanceof Error)
			{
				throw (Error) e.getCause();
			}
			throw new WDException(String.valueOf(e.getCause()));
		}
		catch (IllegalAccessException e)
		{
			throw new WDException(e.getMessage());
		}
	}

	private static String sansAccents(String s)
	{
		// NFD splits an accented letter into the base letter and combining marks, and removing
		// \p{M} keeps the base, so "é" becomes "e".
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	private static String cle(String nom)
	{
		// The root locale keeps lowercasing independent of the device language.
		return sansAccents(nom).toLowerCase(Locale.ROOT);
	}

	private static String cleRessource(String chemin)
	{
		return chemin.toUpperCase(Locale.ROOT).replaceAll("@DPI\\d+", "");
	}

	private static String nomFichier(String chemin)
	{
		// Paths use backslash separators. A path without one is its own file name.
		return chemin.substring(chemin.lastIndexOf('\\') + 1);
	}
}
