/*
 * Login window whose only logic is fWD_identifier, triggered by the Connexion button. It checks
 * both fields and looks the pair up with REQ_Identification. If there is no match, it asks the
 * server through GWDCPCOL_ProceduresGlobales.fWD_query, writes the returned user into Users, and
 * runs the query again. It then copies the user's ID and Aide into GWDPSloomer's globals, marks
 * the session connected and opens FEN_Menu.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.CollectionFunctions;
import fr.pcsoft.wdjava.support.DialogFunctions;
import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.support.StringFunctions;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Window FEN_Compte, the project's first window: the user identifies with an e-mail and a
 * password, from the local Users file (REQ_Identification) or else from the server.
 */
public class GWDFFEN_Compte extends WDFenetre
{
	public GWDFFEN_Compte$GWDACTB_ActionBar mWD_ACTB_ActionBar;
	public GWDFFEN_Compte$GWDSAI_Email mWD_SAI_Email;
	public GWDFFEN_Compte$GWDSAI_Password mWD_SAI_Password;
	public GWDFFEN_Compte$GWDBTN_Connexion mWD_BTN_Connexion;

	// Constructeur
	public GWDFFEN_Compte()
	{
		super();
	}

	protected void creerChamps()
	{
		mWD_ACTB_ActionBar = new GWDFFEN_Compte$GWDACTB_ActionBar(this);
		mWD_SAI_Email = new GWDFFEN_Compte$GWDSAI_Email(this);
		mWD_SAI_Password = new GWDFFEN_Compte$GWDSAI_Password(this);
		mWD_BTN_Connexion = new GWDFFEN_Compte$GWDBTN_Connexion(this);
	}

	public void activerEcoute()
	{
	}

	// Procédure Identifier : l'utilisateur de l'e-mail et du mot de passe saisis, puis FEN_Menu
	public void fWD_identifier()
	{
		// Paired with finExecProcLocale in finally, so the local procedure context is closed on
		// every exit, including the early returns.
		initExecProcLocale("Identifier");
		try
		{
			// If either field is empty, the procedure stops before any query or network call, and
			// nothing is stored.
			if(mWD_SAI_Email.opEgal("") || mWD_SAI_Password.opEgal(""))
			{
				DialogFunctions.showMessage("Veuillez saisir votre e-mail et votre mot de passe");
				return;
			}
			// L'utilisateur déjà identifié sur cet appareil est dans le fichier Users
			HfFunctions.executeQuery(HfFunctions.openQuery("REQ_Identification"), new WDEntier4(0), new WDObjet[] {mWD_SAI_Email, mWD_SAI_Password});
			if(!HfFunctions.found().getBoolean())
			{
				// Sinon le serveur : OK, id, balises, accès, aide
				WDObjet vWD_tabParams = new WDTableauAssociatif(new WDChaineU(""));
				// The keys email and password name the parameters sent with the "identification"
				// request.
				vWD_tabParams.get("email").setValeur(mWD_SAI_Email);
				vWD_tabParams.get("password").setValeur(mWD_SAI_Password);
				// Starts empty; the next line replaces its content with the reply, which is then
				// read with 1-based indices.
				WDObjet vWD_res = new WDTableauSimple(new int[]{0},16);
				vWD_res.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU("identification"),vWD_tabParams));
				// Any status other than "OK" ends the procedure before the Users file is touched.
				if(vWD_res.get(1).opDiff("OK"))
				{
					// Un refus du serveur donne sa raison ; sans réponse, le service est indisponible
					if(CollectionFunctions.getCount(vWD_res).opSup(1))
					{
						DialogFunctions.showMessage("E-mail ou mot de passe incorrect");
					}
					else
					{
						GWDCPCOL_ProceduresGlobales.fWD_informer(new WDChaineU("Le service est momentanément indisponible, veuillez réessayer ultérieurement"));
					}
					return;
				}
				// Looks for an existing Users record whose key is the server's ID, converted from
				// text by toReal, so that a known user is overwritten rather than added again.
				HfFunctions.readSeekFirst(HfFunctions.openFile("Users"),HfFunctions.openKey("ID"),StringFunctions.toReal(vWD_res.get(2)));
				if(!HfFunctions.found().getBoolean())
				{
					// With no match, reset clears the record buffer, so the fields below fill a
					// blank record.
					HfFunctions.reset();
				}
				// Fields are found by name, ignoring case and accents, which is how "Accès" is
				// matched; ID, Balises, Accès and Aide arrive as text and go through toReal.
				HfFunctions.openFile("Users").getRubriqueSansCasseNiAccent("ID").setValeur(StringFunctions.toReal(vWD_res.get(2)));
				HfFunctions.openFile("Users").getRubriqueSansCasseNiAccent("Email").setValeur(mWD_SAI_Email);
				HfFunctions.openFile("Users").getRubriqueSansCasseNiAccent("Password").setValeur(mWD_SAI_Password);
				HfFunctions.openFile("Users").getRubriqueSansCasseNiAccent("Balises").setValeur(StringFunctions.toReal(vWD_res.get(3)));
				HfFunctions.openFile("Users").getRubriqueSansCasseNiAccent("Accès").setValeur(StringFunctions.toReal(vWD_res.get(4)));
				HfFunctions.openFile("Users").getRubriqueSansCasseNiAccent("Aide").setValeur(StringFunctions.toReal(vWD_res.get(5)));
				HfFunctions.saveRecord();
				// Reruns the lookup so that the REQ_Identification result holds the user just
				// saved, which the lines after this block read.
				HfFunctions.executeQuery(HfFunctions.openQuery("REQ_Identification"), new WDEntier4(0), new WDObjet[] {mWD_SAI_Email, mWD_SAI_Password});
				HfFunctions.found();
			}
			// Both paths reach this point after REQ_Identification has run; its ID and Aide become
			// the session globals gnUser and gbAide.
			GWDPSloomer.vWD_gnUser.setValeur(HfFunctions.openFile("REQ_Identification").getRubriqueSansCasseNiAccent("ID"));
			GWDPSloomer.vWD_gbAide.setValeur(HfFunctions.openFile("REQ_Identification").getRubriqueSansCasseNiAccent("Aide"));
			// Set only once both globals are filled; FEN_Menu then opens with no parameters.
			GWDPSloomer.vWD_gbConnecte.setValeur(true);
			WindowFunctions.openWindow(GWDPSloomer.instance.mWD_FEN_Menu, new WDObjet[] {});
		}
		finally
		{
			finExecProcLocale();
		}
	}

	public void initialiserObjet()
	{
		super.setNom("FEN_Compte");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setCouleur(0x0);
		super.setCouleurFond(0xffffff);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320,416);
		super.setTitre("Compte");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		super.setCouleurTexteAutomatique(0xf4000000);
		super.setCouleurBarreSysteme(0xff000001);
		activerEcoute();

		// Each child is initialized before it is added, in form order; all of them need
		// creerChamps to have run, or this throws NullPointerException.
		mWD_SAI_Email.initialiserObjet();
		super.ajouter("SAI_Email", mWD_SAI_Email);
		mWD_SAI_Password.initialiserObjet();
		super.ajouter("SAI_Password", mWD_SAI_Password);
		mWD_BTN_Connexion.initialiserObjet();
		super.ajouter("BTN_Connexion", mWD_BTN_Connexion);

		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);

		super.terminerInitialisation();
	}

	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	public int getModeActionBar()
	{
		return 1;
	}

	public String getNomGabarit()
	{
		return "210 MATERIAL DESIGN BLUE#WM";
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public int getModeBarreSysteme()
	{
		return 1;
	}

}
