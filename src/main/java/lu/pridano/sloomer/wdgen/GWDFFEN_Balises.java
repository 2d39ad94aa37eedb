/*
 * Lists the current user's beacons in the repeated zone ZR_1 after syncing the local balises data
 * file with a server query. When the network is up, init reads a flat response array, upserts one
 * balises record per beacon, refreshes its image and phone contact, and cascades deletes of local
 * beacons missing from the response. Without network it shows the stored records as they are. The
 * shared state is the current record of each opened data file: nested browses read the parent's id
 * from it, and field writes fill it before a save. fWD_appeler dials a stored beacon number, and
 * fWD_verifierContact keeps a device contact in line with a beacon.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.NetworkStatus;
import fr.pcsoft.wdjava.support.CollectionFunctions;
import fr.pcsoft.wdjava.support.MessageFunctions;
import fr.pcsoft.wdjava.support.RepeatedZoneHelper;
import fr.pcsoft.wdjava.support.StringFunctions;
import fr.pcsoft.wdjava.support.CollectionElementFunctions;
import fr.pcsoft.wdjava.support.ContactFunctions;
import fr.pcsoft.wdjava.support.DateFunctions;
import fr.pcsoft.wdjava.support.CursorFunctions;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.support.AppPaths;
import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.contact.data.WDContactTelephone;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Balises extends WDFenetre
{

	/**
	 * Child controls that creerChamps assigns and initialiserObjet dereferences, so creerChamps
	 * has to run first.
	 */
	public GWDFFEN_Balises$GWDBTN_Accueil mWD_BTN_Accueil;
	public GWDFFEN_Balises$GWDIMG_D mWD_IMG_D;
	public GWDFFEN_Balises$GWDIMG_F mWD_IMG_F;
	public GWDFFEN_Balises$GWDIMG_SansNom1 mWD_IMG_SansNom1;
	public GWDFFEN_Balises$GWDZR_1 mWD_ZR_1;
	public GWDFFEN_Balises$GWDACTB_ActionBar mWD_ACTB_ActionBar;

	/**
	 * Empty, so the call to it from initialiserObjet does nothing for this window.
	 */
	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		// Only constructs the controls; their setup and registration with the window happen later
		// in initialiserObjet.
		mWD_IMG_D = new GWDFFEN_Balises$GWDIMG_D(this);
		mWD_IMG_F = new GWDFFEN_Balises$GWDIMG_F(this);
		mWD_ZR_1 = new GWDFFEN_Balises$GWDZR_1(this);
		mWD_BTN_Accueil = new GWDFFEN_Balises$GWDBTN_Accueil(this);
		mWD_IMG_SansNom1 = new GWDFFEN_Balises$GWDIMG_SansNom1(this);
		mWD_ACTB_ActionBar = new GWDFFEN_Balises$GWDACTB_ActionBar(this);
	}


	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}

	@Override
	public int getModeActionBar()
	{
		return 1;
	}

	@Override
	public boolean isMaximisee()
	{
		return true;
	}

	@Override
	public boolean isThemeDark()
	{
		return false;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	@Override
	public String getNomGabarit()
	{
		return "210 MATERIAL DESIGN BLUE#WM";
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	/**
	 * Adds nothing to the parent's handling of the window parameters.
	 */
	@Override
	public void declarerGlobale(WDObjet[] params)
	{
		super.declarerGlobale(params);
	}

	/**
	 * Dials the phone number stored for a beacon. The lookup leaves the matched record current,
	 * and both the empty check and the dialed string read numero from that record, so no other
	 * read of balises may come between them.
	 */
	public void fWD_appeler(WDObjet idBalise)
	{
		// Paired with finExecProcLocale in the finally block, which also runs on the early return.
		initExecProcLocale("Appeler");
		try
		{
			HfFunctions.readSeekFirst(HfFunctions.openFile("balises"), HfFunctions.openKey("id"), idBalise);
			// A missing record and an empty numero are handled the same way: a message that
			// appends the zone's ATT_Nom attribute, then a return without dialing.
			if (!HfFunctions.found().getBoolean() || HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("numero").opEgal(""))
			{
				MessageFunctions.show(new WDChaineU(WDContexte.compact("9A9D7FE6E2A8349BC726561045786F044928F9D4E4E8B3B72C7DD035F1A2CBC2"))
						.opPlus(mWD_ZR_1.mWD_ATT_Nom).getString());
				return;
			}
			// The stored number gets a fixed prefix before it is handed to appelerNumero.
			GWDCPCOL_ProceduresGlobales.appelerNumero(new WDChaineU(WDContexte.compact("0E3069349DC48D9E195306718C664ADF"))
					.opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("numero")).getString());
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Makes sure the device contacts hold a contact for a beacon's phone number, named after the
	 * beacon. init calls it once per beacon returned by the server, right after saving that
	 * beacon.
	 */
	public void fWD_verifierContact(WDObjet numero, WDObjet nom)
	{
		initExecProcLocale("V\u00e9rifierContact");
		// Set before the try, so non-fatal errors anywhere in the body go to the named report
		// procedure; a WDException is instead caught and sent to RapportException.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			WDVarNonAllouee contactsNonAlloues = WDVarNonAllouee.ref;
			WDVarNonAllouee contactNonAlloue = WDVarNonAllouee.ref;
			WDVarNonAllouee telephoneNonAlloue = WDVarNonAllouee.ref;
			// Either value empty ends the call before any search, so a beacon without a number
			// never creates a contact.
			if (numero.opEgal("") || nom.opEgal(""))
			{
				return;
			}
			WDObjet contacts = new WDTableauSimple(new int[]{0}, new GWDFFEN_Balises$1(this));
			// Both search arguments are the number, so matches are found by number alone; nom
			// plays no part in the search.
			contacts.setValeur(ContactFunctions.findContacts(WDObjet.NULL, 1, numero.getString(), numero.getString()));
			WDObjet contact = new WDInstance(new WDContact());
			WDObjet telephone = new WDInstance(new WDContactTelephone());
			// A count of 0 creates a new contact holding only the name and one phone entry of type
			// 2.
			if (CollectionFunctions.getCount(contacts).opEgal(0))
			{
				// No contact with this number yet: create it
				contact.setProp(EWDPropriete.PROP_NOM, nom);
				telephone.setProp(EWDPropriete.PROP_NUMERO, numero);
				telephone.setProp(EWDPropriete.PROP_TYPE, 2);
				CollectionElementFunctions.add(contact.getProp(EWDPropriete.PROP_TELEPHONE), telephone);
				ContactFunctions.addContact(contact);
			}
			else if (contacts.get(1).getProp(EWDPropriete.PROP_NOM).opDiff(nom))
			{
				// With several matches only element 1, the first of this one-based array, is
				// compared and renamed; the others are left unchanged. An equal name skips
				// modifyContact.
				contacts.get(1).setProp(EWDPropriete.PROP_NOM, nom);
				ContactFunctions.modifyContact(contacts.get(1));
			}
		}
		catch (WDException exception)
		{
			exception.executerProcedureWL("COL_Proc\u00e9duresGlobales.RapportException");
			return;
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Runs when the window opens. With network it queries the server, checks the status, then
	 * either purges everything or upserts the returned beacons and deletes the rest, and updates
	 * the menu counter; then, network or not, it fills the zone from the user's local records and
	 * sets the title from the row count.
	 */
	@Override
	public void init()
	{
		super.init();
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_Proc\u00e9duresGlobales.RapportErreur");
		try
		{
			WDObjet ligne = new WDEntier4();
			WDObjet indiceReponse = new WDEntier4();
			WDObjet ecartSignal = new WDEntier4();
			WDVarNonAllouee idsNonAlloues = WDVarNonAllouee.ref;
			// The wait cursor is turned off again before each return below and at the end of the
			// try.
			CursorFunctions.setWaitCursorState(new WDBooleen(true).getInt());
			// Collects each beacon id returned by the server; the pass after the upsert loop uses
			// it to find local beacons to delete.
			WDTableauSimple tabIds = new WDTableauSimple(new int[]{0}, 8);
			// Without network the sync is skipped and the zone is filled from whatever balises
			// records are already stored.
			if (NetworkStatus.isNetworkAvailable().getBoolean())
			{
				WDVarNonAllouee parametresNonAlloues = WDVarNonAllouee.ref;
				WDTableauAssociatif parametres = new WDTableauAssociatif(new WDChaineU(""));
				WDVarNonAllouee reponseNonAllouee = WDVarNonAllouee.ref;
				WDObjet reponse = new WDTableauSimple(new int[]{0}, 16);
				// The response is a one-based flat array: element 1 is a status, element 2 the
				// beacon count as text, then the beacon fields. parametres is passed empty.
				reponse.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU(WDContexte.compact("370129ABABBE3F76BD241BB8B26349C8")), parametres));
				// Any status other than "OK" turns off the cursor, informs the user and closes the
				// window, so no local record is touched.
				if (reponse.get(1).opDiff("OK"))
				{
					CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
					GWDCPCOL_ProceduresGlobales.fWD_informer(new WDChaineU("Le service est momentan\u00e9ment indisponible, veuillez r\u00e9essayer ult\u00e9rieurement"));
					WindowFunctions.closeWindow();
					return;
				}
				// Compared as the string "0"; any other count goes on to the upsert loop.
				if (reponse.get(2).opEgal("0"))
				{
					// No beacon left on the server: reset the user's counter and purge all local beacons
					HfFunctions.readSeekFirst(HfFunctions.openFile("users"), HfFunctions.openKey("id"), GWDPSloomer.vWD_gnUser);
					if (HfFunctions.found().getBoolean())
					{
						HfFunctions.openFile("users").getRubriqueSansCasseNiAccent("balises").setValeur(0);
						HfFunctions.modifyRecord();
					}
					IWDParcours parcoursBalises = null;
					try
					{
						// Browses the user's beacons and deletes children before parents, because
						// each inner browse keys on the id read from the parent's current record,
						// and deleting the parent first would lose that key.
						parcoursBalises = WDParcoursFichier.pourTout(HfFunctions.openFile("balises"), HfFunctions.openKey("iduser"), GWDPSloomer.vWD_gnUser, 1, true);
						while (parcoursBalises.testParcours())
						{
							IWDParcours parcoursPerimetres = null;
							try
							{
								// Each perimeter's day records are deleted before the perimeter
								// itself.
								parcoursPerimetres = WDParcoursFichier.pourTout(HfFunctions.openFile("perimetres"), HfFunctions.openKey("idbalise"),
										HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id"), 1, true);
								while (parcoursPerimetres.testParcours())
								{
									IWDParcours parcoursPerimetresJours = null;
									try
									{
										parcoursPerimetresJours = WDParcoursFichier.pourTout(HfFunctions.openFile("perimetres_jours"), HfFunctions.openKey("idperimetre"),
												HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("id"), 1, true);
										while (parcoursPerimetresJours.testParcours())
										{
											HfFunctions.deleteRecord(HfFunctions.openFile("perimetres_jours"));
										}
									}
									finally
									{
										// Each finParcours sits in a finally, so a browse is
										// closed even when a delete throws.
										if (parcoursPerimetresJours != null)
										{
											parcoursPerimetresJours.finParcours();
										}
									}
									HfFunctions.deleteRecord(HfFunctions.openFile("perimetres"));
								}
							}
							finally
							{
								if (parcoursPerimetres != null)
								{
									parcoursPerimetres.finParcours();
								}
							}
							IWDParcours parcoursItineraires = null;
							try
							{
								// Each route loses its day records and steps before the route
								// record is deleted.
								parcoursItineraires = WDParcoursFichier.pourTout(HfFunctions.openFile("itineraires"), HfFunctions.openKey("idbalise"),
										HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id"), 1, true);
								while (parcoursItineraires.testParcours())
								{
									IWDParcours parcoursItiJours = null;
									try
									{
										parcoursItiJours = WDParcoursFichier.pourTout(HfFunctions.openFile("iti_jours"), HfFunctions.openKey("iditi"),
												HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("id"), 1, true);
										while (parcoursItiJours.testParcours())
										{
											HfFunctions.deleteRecord(HfFunctions.openFile("iti_jours"));
										}
									}
									finally
									{
										if (parcoursItiJours != null)
										{
											parcoursItiJours.finParcours();
										}
									}
									IWDParcours parcoursItiSteps = null;
									try
									{
										parcoursItiSteps = WDParcoursFichier.pourTout(HfFunctions.openFile("iti_steps"), HfFunctions.openKey("iditi"),
												HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("id"), 1, true);
										while (parcoursItiSteps.testParcours())
										{
											HfFunctions.deleteRecord(HfFunctions.openFile("iti_steps"));
										}
									}
									finally
									{
										if (parcoursItiSteps != null)
										{
											parcoursItiSteps.finParcours();
										}
									}
									HfFunctions.deleteRecord(HfFunctions.openFile("itineraires"));
								}
							}
							finally
							{
								if (parcoursItineraires != null)
								{
									parcoursItineraires.finParcours();
								}
							}
							// The beacon record goes last, once its perimeters and routes are
							// gone.
							HfFunctions.deleteRecord(HfFunctions.openFile("balises"));
						}
					}
					finally
					{
						if (parcoursBalises != null)
						{
							parcoursBalises.finParcours();
						}
					}
					// With no beacons the menu counter shows 0 and the title gets a fixed text;
					// the zone is never filled.
					GWDPSloomer.instance.openMenu().mWD_BTN_Balises.setValeur(0);
					CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
					WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, WDContexte.compact("CBEF2A6DA24FF6B559E851D3C6B0F163"));
					return;
				}
				// Each beacon takes 17 entries in the response, starting at index 3
				WDEntier4 nbBalises = new WDEntier4(StringFunctions.toReal(reponse.get(2)));
				WDObjet numeroBalise = new WDEntier4(1);
				while (numeroBalise.opInfEgal(nbBalises))
				{
					// The start index is 17 × n − 14: beacon 1 uses entries 3 to 19, beacon 2
					// starts at 20 and ends at 36, since the offsets read run from 0 to 16.
					indiceReponse.setValeur(new WDEntier4(17).opMult(numeroBalise).opMoins(14));
					// Added as received, so the membership test after the loop compares against
					// the same ids.
					CollectionElementFunctions.add(tabIds, reponse.get(indiceReponse));
					// Looking up by id lets an existing beacon be updated in place instead of
					// added twice.
					HfFunctions.readSeekFirst(HfFunctions.openFile("balises"), HfFunctions.openKey("id"), reponse.get(indiceReponse));
					// When the lookup fails, HfFunctions.reset() runs first. The same field writes below then
					// follow in both cases.
					if (!HfFunctions.found().getBoolean())
					{
						HfFunctions.reset();
					}
					// Offset 0 is the id, 1 the name, 2 and 3 the alert counts, 4 the frequency, 5
					// the battery; numeric fields go through toReal, text fields are copied as
					// they are.
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id").setValeur(StringFunctions.toReal(reponse.get(indiceReponse)));
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("iduser").setValeur(GWDPSloomer.vWD_gnUser);
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("nom").setValeur(reponse.get(indiceReponse.opPlus(1)));
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("alertes_in").setValeur(StringFunctions.toReal(reponse.get(indiceReponse.opPlus(2))));
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("alertes_out").setValeur(StringFunctions.toReal(reponse.get(indiceReponse.opPlus(3))));
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("frequence").setValeur(StringFunctions.toReal(reponse.get(indiceReponse.opPlus(4))));
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("batterie").setValeur(StringFunctions.toReal(reponse.get(indiceReponse.opPlus(5))));
					// Offsets 7 to 16 follow; offset 6, the image name, is left for the image
					// handling after these writes.
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("signal").setValeur(reponse.get(indiceReponse.opPlus(7)));
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("signalposition").setValeur(reponse.get(indiceReponse.opPlus(8)));
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("adresse").setValeur(reponse.get(indiceReponse.opPlus(9)));
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("numero").setValeur(reponse.get(indiceReponse.opPlus(10)));
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("itineraires").setValeur(reponse.get(indiceReponse.opPlus(11)));
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("adresse").setValeur(reponse.get(indiceReponse.opPlus(12)));
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("modele").setValeur(StringFunctions.toReal(reponse.get(indiceReponse.opPlus(13))));
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("approx").setValeur(StringFunctions.toReal(reponse.get(indiceReponse.opPlus(14))));
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("rayon").setValeur(StringFunctions.toReal(reponse.get(indiceReponse.opPlus(15))));
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("vitesse").setValeur(StringFunctions.toReal(reponse.get(indiceReponse.opPlus(16))));
					// Offset 6 holds the image name, and "X" marks an image removed on the server.
					if (reponse.get(indiceReponse.opPlus(6)).opEgal("X"))
					{
						// Image removed on the server: delete the local copy
						if (!HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("nomimage").opDans(new WDObjet[]{new WDChaineU("X"), new WDChaineU("")}))
						{
							// The path is the images folder, the stored name and a fixed suffix;
							// the delete is attempted only when that file exists.
							if (AppPaths.checkFileExists(GWDPSloomer.vWD_gsImages.opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("nomimage"))
									.opPlus(WDContexte.compact("A7D1D7DF2F949B57C1736625E484A72A")).getString()).getBoolean())
							{
								AppPaths.deleteFile(GWDPSloomer.vWD_gsImages.opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("nomimage"))
										.opPlus(WDContexte.compact("A7D1D7DF2F949B57C1736625E484A72A")).getString());
							}
						}
					}
					else if (HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("nomimage").opDiff(reponse.get(indiceReponse.opPlus(6))))
					{
						// A new or changed name triggers a download through fWD_recupererPhoto,
						// keyed by the beacon id; an unchanged name downloads nothing.
						GWDCPCOL_ProceduresGlobales.fWD_recupererPhoto(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id"),
								reponse.get(indiceReponse.opPlus(6)));
					}
					// Written only after the comparisons above, which need the name stored before
					// this sync.
					HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("nomimage").setValeur(reponse.get(indiceReponse.opPlus(6)));
					// Saves the buffer whether it was filled by the lookup or started from reset.
					HfFunctions.saveRecord();
					// This runs after HfFunctions.saveRecord(), with the record still current. Its numero and nom are
					// the values just taken from the response.
					fWD_verifierContact(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("numero"),
							HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("nom"));
					// Moves on to the next 17-entry block.
					numeroBalise.opInc();
				}
				// Second pass over the user's local beacons, now including the ones just saved.
				IWDParcours parcoursBalises = null;
				try
				{
					parcoursBalises = WDParcoursFichier.pourTout(HfFunctions.openFile("balises"), HfFunctions.openKey("iduser"), GWDPSloomer.vWD_gnUser, 1, true);
					while (parcoursBalises.testParcours())
					{
						// Beacon no longer returned by the server: delete it with its perimeters and routes
						if (CollectionFunctions.invokeMethod(tabIds, 2, new WDObjet[]{HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id")}).opEgal(-1))
						{
							IWDParcours parcoursPerimetres = null;
							try
							{
								parcoursPerimetres = WDParcoursFichier.pourTout(HfFunctions.openFile("perimetres"), HfFunctions.openKey("idbalise"),
										HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id"), 1, true);
								while (parcoursPerimetres.testParcours())
								{
									IWDParcours parcoursPerimetresJours = null;
									try
									{
										parcoursPerimetresJours = WDParcoursFichier.pourTout(HfFunctions.openFile("perimetres_jours"), HfFunctions.openKey("idperimetre"),
												HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("id"), 1, true);
										while (parcoursPerimetresJours.testParcours())
										{
											HfFunctions.deleteRecord(HfFunctions.openFile("perimetres_jours"));
										}
									}
									finally
									{
										if (parcoursPerimetresJours != null)
										{
											parcoursPerimetresJours.finParcours();
										}
									}
									HfFunctions.deleteRecord(HfFunctions.openFile("perimetres"));
								}
							}
							finally
							{
								if (parcoursPerimetres != null)
								{
									parcoursPerimetres.finParcours();
								}
							}
							IWDParcours parcoursItineraires = null;
							try
							{
								parcoursItineraires = WDParcoursFichier.pourTout(HfFunctions.openFile("itineraires"), HfFunctions.openKey("idbalise"),
										HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id"), 1, true);
								while (parcoursItineraires.testParcours())
								{
									IWDParcours parcoursItiJours = null;
									try
									{
										parcoursItiJours = WDParcoursFichier.pourTout(HfFunctions.openFile("iti_jours"), HfFunctions.openKey("iditi"),
												HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("id"), 1, true);
										while (parcoursItiJours.testParcours())
										{
											HfFunctions.deleteRecord(HfFunctions.openFile("iti_jours"));
										}
									}
									finally
									{
										if (parcoursItiJours != null)
										{
											parcoursItiJours.finParcours();
										}
									}
									IWDParcours parcoursItiSteps = null;
									try
									{
										parcoursItiSteps = WDParcoursFichier.pourTout(HfFunctions.openFile("iti_steps"), HfFunctions.openKey("iditi"),
												HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("id"), 1, true);
										while (parcoursItiSteps.testParcours())
										{
											HfFunctions.deleteRecord(HfFunctions.openFile("iti_steps"));
										}
									}
									finally
									{
										if (parcoursItiSteps != null)
										{
											parcoursItiSteps.finParcours();
										}
									}
									HfFunctions.deleteRecord(HfFunctions.openFile("itineraires"));
								}
							}
							finally
							{
								if (parcoursItineraires != null)
								{
									parcoursItineraires.finParcours();
								}
							}
							HfFunctions.deleteRecord(HfFunctions.openFile("balises"));
						}
					}
				}
				finally
				{
					if (parcoursBalises != null)
					{
						parcoursBalises.finParcours();
					}
				}
				// The menu counter takes element 2, the server's count text, as it is.
				GWDPSloomer.instance.openMenu().mWD_BTN_Balises.setValeur(reponse.get(2));
			}
			// Counts every record in balises, not only this user's; when zero the title gets the
			// fixed text and the zone stays unfilled.
			if (HfFunctions.countRecords(HfFunctions.openFile("balises")).opEgal(0))
			{
				CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, WDContexte.compact("CBEF2A6DA24FF6B559E851D3C6B0F163"));
				return;
			}
			IWDParcours parcours = null;
			try
			{
				// Each of the user's beacons adds one zone row; ligne keeps the row index returned
				// by addElements, and the per-row attributes below are set through it.
				parcours = WDParcoursFichier.pourTout(HfFunctions.openFile("balises"), HfFunctions.openKey("iduser"), GWDPSloomer.vWD_gnUser, 1, true);
				while (parcours.testParcours())
				{
					// Values follow the zone's attribute order: id, name, an empty value, alerts,
					// frequency text from fWD_heures, signal text from fWD_signal, address,
					// itineraires and battery with " %". alertes_in and alertes_out are combined
					// by opPlus before the prefix is added.
					ligne.setValeur(RepeatedZoneHelper.addElements(mWD_ZR_1, new WDObjet[]{
							HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("id"),
							HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("nom"),
							new WDChaineU(""),
							new WDChaineU(WDContexte.compact("6829C57C70743671F048C07546D17A23C200CD3341C1494ABE3A40251A52E70D"))
									.opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("alertes_in")
									.opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("alertes_out"))),
							new WDChaineU(WDContexte.compact("6A2606C6F986B1DDFE75F3BE7A07D1900EA687313E55604389BB804AE6382926"))
									.opPlus(GWDCPCOL_ProceduresGlobales.fWD_heures(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("frequence"))),
							GWDCPCOL_ProceduresGlobales.fWD_signal(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("signalposition")),
							HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("adresse"),
							new WDChaineU(WDContexte.compact("8B659AF69924783BD6E3C00DA283C1A3C200CD3341C1494ABE3A40251A52E70D"))
									.opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("itineraires")),
							new WDChaineU(WDContexte.compact("DB9CCC040B1E7C6F359CC24D825F8807"))
									.opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("batterie"))
									.opPlus(" %")}));
					// The row image comes from fWD_afficherImage, given the stored name, the
					// battery level and false.
					mWD_ZR_1.mWD_ATT_Img.get(ligne).setValeur(GWDCPCOL_ProceduresGlobales.fWD_afficherImage(
							HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("nomimage"),
							HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("batterie"),
							new WDBooleen(false)));
					// A signal value that is not a date is treated like a stale one: same text and
					// colour 255.
					if (DateFunctions.isDate(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("signal")).getBoolean())
					{
						// Delay since the last signal decides the online status
						ecartSignal.setValeur(StringFunctions.toReal(DateFunctions.diffDateTimes(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("signal"), DateFunctions.getCurrentDate().opPlus(DateFunctions.getCurrentTime()))));
						// Not above 150000 counts as recent and sets colour 32768; e.g. 150000 is
						// recent, while 150001 gets the offline text and 255.
						if (!ecartSignal.opSup(150000))
						{
							mWD_ZR_1.mWD_ATT_Offline.get(ligne).setValeur(WDContexte.compact("31915EA9BDFFB9237852EDF73E52CDE1"));
							mWD_ZR_1.mWD_ATT_Couleur.get(ligne).setValeur(32768);
						}
						else
						{
							mWD_ZR_1.mWD_ATT_Offline.get(ligne).setValeur(WDContexte.compact("AAE3C618D969B0432213598385DC9B8E"));
							mWD_ZR_1.mWD_ATT_Couleur.get(ligne).setValeur(255);
						}
					}
					else
					{
						mWD_ZR_1.mWD_ATT_Offline.get(ligne).setValeur(WDContexte.compact("AAE3C618D969B0432213598385DC9B8E"));
						mWD_ZR_1.mWD_ATT_Couleur.get(ligne).setValeur(255);
					}
					// The model image name is a fixed prefix, the model number and the same suffix
					// used for image files.
					mWD_ZR_1.mWD_ATT_Mod.get(ligne).setValeur(new WDChaineU(WDContexte.compact("BB8AA8480238E51551BE35E210D4A88A"))
							.opPlus(HfFunctions.openFile("balises").getRubriqueSansCasseNiAccent("modele"))
							.opPlus(WDContexte.compact("A7D1D7DF2F949B57C1736625E484A72A")));
				}
			}
			finally
			{
				if (parcours != null)
				{
					parcours.finParcours();
				}
			}
			// The title is the row count followed by fixed text; 1 row leaves it singular, 2 or
			// more get an "s" appended.
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE,
					RepeatedZoneHelper.getRowCount(mWD_ZR_1).opPlus(WDContexte.compact("AC2C34E537FC1FA97671F823A7B75AD8")));
			if (RepeatedZoneHelper.getRowCount(mWD_ZR_1).opSup(1))
			{
				WDContexte.getMaFenetre().opIncProp(EWDPropriete.PROP_TITRE, new WDChaineU("s"));
			}
			// The zone is made visible only here, after every row has been added.
			mWD_ZR_1.setProp(EWDPropriete.PROP_VISIBLE, true);
			CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
		}
		catch (WDException exception)
		{
			exception.executerProcedureWL("COL_Proc\u00e9duresGlobales.RapportException");
		}
	}

	/**
	 * Sets the window's identity and size 320×416 with the title "Chargement ...", which init
	 * overwrites on its normal exits. Each child is then initialised and registered under its
	 * name; the action bar goes through ajouterActionBar instead of ajouter, and
	 * terminerInitialisation ends the sequence.
	 */
	@Override
	public void initialiserObjet()
	{
		super.setQuid(3013554406332654002L);
		super.setChecksum("1188825471");
		super.setNom("FEN_Balises");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("", "");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 416);
		super.setTitre("Chargement ...");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);

		activerEcoute();

		mWD_IMG_D.initialiserObjet();
		super.ajouter("IMG_D", mWD_IMG_D);

		mWD_IMG_F.initialiserObjet();
		super.ajouter("IMG_F", mWD_IMG_F);

		mWD_ZR_1.initialiserObjet();
		super.ajouter("ZR_1", mWD_ZR_1);

		mWD_BTN_Accueil.initialiserObjet();
		super.ajouter("BTN_Accueil", mWD_BTN_Accueil);

		mWD_IMG_SansNom1.initialiserObjet();
		super.ajouter("IMG_SansNom1", mWD_IMG_SansNom1);

		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);


		super.terminerInitialisation();
	}

}
