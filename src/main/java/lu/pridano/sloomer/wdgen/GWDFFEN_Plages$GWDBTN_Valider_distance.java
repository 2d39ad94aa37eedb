/*
 * Handles the confirm button of a window that edits one time plage (a set of weekdays plus up to
 * four start/end hour slots) for either a perimetres record or an itineraires record. On click, it
 * checks the slot inputs, packs them into an associative item, and scans the local
 * perimetres_jours and iti_jours files for the same beacon to reject overlapping hours. It then
 * sends the item to a remote query and, only if the reply is OK, writes the plage locally and
 * refreshes the repeated zone and the labels of the related windows. All input is read from the
 * owning GWDFFEN_Plages window, and the field vWD_sOrigine ("A" or otherwise) picks which pair of
 * files and windows is used.
 */
package lu.pridano.sloomer.wdgen;

import fr.pcsoft.wdjava.support.NetworkStatus;
import fr.pcsoft.wdjava.support.MessageFunctions;
import fr.pcsoft.wdjava.support.RepeatedZoneHelper;
import fr.pcsoft.wdjava.support.StringFunctions;
import fr.pcsoft.wdjava.support.DialogFunctions;
import fr.pcsoft.wdjava.support.CursorFunctions;
import fr.pcsoft.wdjava.support.WindowFunctions;
import fr.pcsoft.wdjava.support.HfFunctions;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Button control bound to its owning window, whose fields supply every value the click handler
 * reads and whose repeated zone it updates.
 */
class GWDFFEN_Plages$GWDBTN_Valider_distance extends WDBouton
{
  /**
   * Owning window, set once in the constructor and read for inputs, ids and the repeated zone;
   * initialiserObjet also takes its window handle from it.
   */
  final GWDFFEN_Plages fenetrePlages;

  GWDFFEN_Plages$GWDBTN_Valider_distance(GWDFFEN_Plages plages)
  {
    super();
    this.fenetrePlages = plages;
  }

  /**
   * Only the click listener is registered, so clicSurBoutonGauche is the sole path into this
   * button's behaviour.
   */
  @Override
  public void activerEcoute()
  {
    super.activerEcouteurClic();
  }

  /**
   * Runs validation, overlap checks, remote save and local save in that order, returning early at
   * the first failed step, so nothing is written locally unless every check and the remote call
   * succeed.
   */
  @Override
  public void clicSurBoutonGauche()
  {
    super.clicSurBoutonGauche();
    // Non-fatal errors are routed to the global RapportErreur procedure, while WDException is
    // caught separately below and sent to RapportException.
    WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(1, "COL_ProcéduresGlobales.RapportErreur");
    try
    {
      try {
        // iPlage receives the repeated-zone row index of a newly added plage, nPlages the new
        // count of plages on the record, and bEnCours whether another active plage exists.
        WDObjet iPlage = new WDEntier4();
        WDObjet nPlages = new WDEntier4();
        WDObjet bEnCours = new WDBooleen();
        WDVarNonAllouee varNonAllouee1 = WDVarNonAllouee.ref;WDVarNonAllouee varNonAllouee2 = WDVarNonAllouee.ref;

        // Without a network connection, only a message is shown and nothing is validated or saved.
        if (NetworkStatus.isNetworkAvailable().getBoolean())
        {
          WDObjet iCreneau = new WDEntier4(1);
          // For slots 1 to 4, the two indirected controls are rejected when exactly one of them is
          // filled or when the first compares greater than the second; two empty controls pass, so
          // unused slots are allowed.
          while (iCreneau.opInfEgal(4)) {
            if (((WDIndirection.get(new WDChaineU(WDContexte.compact("1D20509B78873DEFB946B6B604AD0797")).opPlus(iCreneau).getString(), 4).opDiff("")) && (WDIndirection.get(new WDChaineU(WDContexte.compact("470A617948E4644B62BDA8130DC8E74B")).opPlus(iCreneau).getString(), 4).opEgal(""))) || ((WDIndirection.get(new WDChaineU(WDContexte.compact("1D20509B78873DEFB946B6B604AD0797")).opPlus(iCreneau).getString(), 4).opEgal("")) && (WDIndirection.get(new WDChaineU(WDContexte.compact("470A617948E4644B62BDA8130DC8E74B")).opPlus(iCreneau).getString(), 4).opDiff("")) || (WDIndirection.get(new WDChaineU(WDContexte.compact("1D20509B78873DEFB946B6B604AD0797")).opPlus(iCreneau).getString(), 4).opSup(WDIndirection.get(new WDChaineU(WDContexte.compact("470A617948E4644B62BDA8130DC8E74B")).opPlus(iCreneau).getString(), 4)))))
            {
              MessageFunctions.show(new WDChaineU(WDContexte.compact("3A11E0F796DD5257A16AAE83F4EE036FBF95E740A8D8D60E778E43B8A90156AE")).opPlus(iCreneau).opPlus(WDContexte.compact("600468AE94AAF9D504CB70C8F21B5E94")).getString());

              return;
            }
            iCreneau.opInc();
          }

          if (this.fenetrePlages.vWD_sOrigine.opEgal("A"))
          {
            // The first space-separated word of the parent window's plages label is read as a
            // number and incremented; a label starting with "3" gives 4. This value is only stored
            // when a new plage is created.
            nPlages.setValeur(StringFunctions.toReal(StringFunctions.extract(GWDPSloomer.instance.openPerimetre().mWD_ZM_1.mWD_LIB_Plages, 1, new WDChaineU(" "))).opPlus(1));
          } else {
            nPlages.setValeur(StringFunctions.toReal(StringFunctions.extract(GWDPSloomer.instance.openItineraire().mWD_ZM_1.mWD_LIB_Plages, 1, new WDChaineU(" "))).opPlus(1));
          }
          // The empty-string default lets the day and hour entries below be built by concatenation
          // starting from "".
          WDObjet oItem = new WDTableauAssociatif(new WDChaineU(""));
          oItem.get(WDContexte.compact("BD94B0BA050E66D5025CC55C20E161D1")).setValeur(this.fenetrePlages.mWD_SAI_Nom);
          oItem.get(WDContexte.compact("65797A65C57E60C667E15533EEAD5324")).setValeur(this.fenetrePlages.vWD_gnIDPlage);
          oItem.get(WDContexte.compact("99D5CE11381B0D1B827DFD1CED6CD073")).setValeur(this.fenetrePlages.mWD_INT_Actif);

          // Each checked day of INT_Jours appends its number as text, so checking days 1, 3 and 5
          // builds "135".
          WDObjet iJourSemaine = new WDEntier4(1);
          while (iJourSemaine.opInfEgal(7)) {
            if (this.fenetrePlages.mWD_INT_Jours.get(iJourSemaine).getBoolean()) {
              oItem.get(WDContexte.compact("DD575E69ED0EA90C54136D2535F79A59")).setValeur(oItem.get(WDContexte.compact("DD575E69ED0EA90C54136D2535F79A59")).opPlus(iJourSemaine));
            }
            iJourSemaine.opInc();
          }
          // At least one day must be checked; otherwise a message is shown and the handler stops.
          if (oItem.get(WDContexte.compact("DD575E69ED0EA90C54136D2535F79A59")).opEgal(""))
          {
            MessageFunctions.show(WDContexte.compact("9365EFC135A323EE40DA32CCF086C00329D7BD7246C012BBAD31A8475BAC4FF43958EBFDC35FE53D527D93352CFE602F"));

            return;
          }
          // Each slot whose first control is filled appends its first and second values back to
          // back, so the hours entry is a run of fixed-width blocks in slot order; slots 2 and 3
          // filled give two blocks.
          WDObjet iSlot = new WDEntier4(1);
          while (iSlot.opInfEgal(4)) {
            if (WDIndirection.get(new WDChaineU(WDContexte.compact("1D20509B78873DEFB946B6B604AD0797")).opPlus(iSlot).getString(), 4).opDiff(""))
            {
              oItem.get(WDContexte.compact("8601FA5553FF3FE9ACAF089F9CDBFFDE")).setValeur(oItem.get(WDContexte.compact("8601FA5553FF3FE9ACAF089F9CDBFFDE")).opPlus(WDIndirection.get(new WDChaineU(WDContexte.compact("1D20509B78873DEFB946B6B604AD0797")).opPlus(iSlot).getString(), 4).opPlus(WDIndirection.get(new WDChaineU(WDContexte.compact("470A617948E4644B62BDA8130DC8E74B")).opPlus(iSlot).getString(), 4))));
            }
            iSlot.opInc();
          }
          // At least one filled slot is required, though the validation above already rejects
          // half-filled slots.
          if (oItem.get(WDContexte.compact("8601FA5553FF3FE9ACAF089F9CDBFFDE")).opEgal(""))
          {
            MessageFunctions.show(WDContexte.compact("F4E6C25CA50E6FD2FAC2CEA25F030273AF58A1A4A2FC84E8E77B65F0DCF6ED291DABD7BC7714FB412B7FEC8AB95909C8"));

            return;
          }
          oItem.get(WDContexte.compact("59D0493DE31C8CF9E67D045894CEF0D6")).setValeur(this.fenetrePlages.vWD_nIDEnreg);
          oItem.get(WDContexte.compact("7954477B0B63B3EA379511845AFCB644")).setValeur(this.fenetrePlages.vWD_sOrigine);

          // From here on, each exit path turns the wait cursor off before showing anything.
          CursorFunctions.setWaitCursorState(new WDBooleen(true).getInt());
          // Saving a plage as inactive is allowed only when another active plage already exists on
          // the same record; the plage being edited is excluded by its id.
          if (!this.fenetrePlages.mWD_INT_Actif.getBoolean())
          {
            if (this.fenetrePlages.vWD_sOrigine.opEgal("A"))
            {
              IWDParcours parcours1 = null;
              try
              {
                // Walks every perimetres_jours row whose idperimetre equals the edited record and
                // flags any active row other than the current plage.
                parcours1 = WDParcoursFichier.pourTout(HfFunctions.openFile("perimetres_jours"), HfFunctions.openKey("idperimetre"), this.fenetrePlages.vWD_nIDEnreg, 1, true);

                while (parcours1.testParcours()) {
                  if ((HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("activee").getBoolean()) && (HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("id").opDiff(this.fenetrePlages.vWD_gnIDPlage)))
                  {
                    bEnCours.setValeur(true);
                  }
                }
              }
              finally
              {
                if (parcours1 != null) {
                  // Ends the traversal even if reading throws, so the file position is released.
                  parcours1.finParcours();
                }
              }
              // No other active plage found: the user is informed and nothing is saved.
              if (!bEnCours.getBoolean())
              {
                CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
                GWDCPCOL_ProceduresGlobales.fWD_informer(new WDChaineU(WDContexte.compact("6BA2E6F36D8250E57B9B58C066600CA75D2041F762E1745146FC2E1DF300FE13553A1CA926CA2E4B88A0DB6FD2213AE8")));

                return;
              }
            } else {
              IWDParcours parcours2 = null;
              try
              {
                // Same check against iti_jours rows linked through iditi for the itinerary case.
                parcours2 = WDParcoursFichier.pourTout(HfFunctions.openFile("iti_jours"), HfFunctions.openKey("iditi"), this.fenetrePlages.vWD_nIDEnreg, 1, true);

                while (parcours2.testParcours()) {
                  if ((HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("activee").getBoolean()) && (HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("id").opDiff(this.fenetrePlages.vWD_gnIDPlage)))
                  {
                    bEnCours.setValeur(true);
                  }
                }
              }
              finally
              {
                if (parcours2 != null) {
                  parcours2.finParcours();
                }
              }
              if (!bEnCours.getBoolean())
              {
                CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
                GWDCPCOL_ProceduresGlobales.fWD_informer(new WDChaineU(WDContexte.compact("6BA2E6F36D8250E57B9B58C066600CA75D2041F762E1745146FC2E1DF300FE13553A1CA926CA2E4B88A0DB6FD2213AE8")));

                return;
              }
            }
          }
          // Overlap check against every perimetres record of the same beacon: the first seek and
          // then readNext walk the matching records until found reports false.
          HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres"), HfFunctions.openKey("idbalise"), this.fenetrePlages.vWD_nIDBalise);
          while (HfFunctions.found(HfFunctions.openFile("perimetres")).getBoolean())
          {
            HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres_jours"), HfFunctions.openKey("idperimetre"), HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("id"));

            while (HfFunctions.found(HfFunctions.openFile("perimetres_jours")).getBoolean())
            {
              // When the plage belongs to a perimetres record, its own stored row is skipped by id
              // so an edit does not clash with itself; for the itinerary case every perimeter row
              // is compared.
              if ((this.fenetrePlages.vWD_sOrigine.opEgal("I")) || (HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("id").opDiff(this.fenetrePlages.vWD_gnIDPlage)))
              {
                // Each character of the day entry is one day number, so it is searched for as a
                // substring of the stored jours field.
                WDEntier4 nbJours = new WDEntier4(StringFunctions.length(oItem.get(WDContexte.compact("DD575E69ED0EA90C54136D2535F79A59"))));
                WDObjet iJour = new WDEntier4(1);
                while (iJour.opInfEgal(nbJours)) {
                  if (StringFunctions.find(HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("jours"), oItem.get(WDContexte.compact("DD575E69ED0EA90C54136D2535F79A59")).extraireChaine(iJour.getInt())).getBoolean()) {
                    WDObjet iSlotH = new WDEntier4(1);
                    while (iSlotH.opInfEgal(4)) {
                      if (WDIndirection.get(new WDChaineU(WDContexte.compact("1D20509B78873DEFB946B6B604AD0797")).opPlus(iSlotH).getString(), 4).opDiff(""))
                      {
                        WDEntier4 nbHeures = new WDEntier4(StringFunctions.length(HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("heures")));
                        // Stored hours hold one 8-character range (start, end) per slot
                        WDObjet plage = new WDEntier4(1);
                        // plage steps 1, 9, 17 and so on, so each pass reads one 8-character
                        // stored block until the whole heures field is covered.
                        while (plage.opInfEgal(nbHeures)) {
                          // Overlap means new start < stored end (characters plage+4 to plage+7)
                          // and new end > stored start (characters plage to plage+3). With a new
                          // slot of 800 to 1000 and a stored block of 1000 to 1200, 800 < 1200
                          // holds but 1000 > 1000 fails, so ranges that only touch are accepted.
                          if ((StringFunctions.toReal(WDIndirection.get(new WDChaineU(WDContexte.compact("1D20509B78873DEFB946B6B604AD0797")).opPlus(iSlotH).getString(), 4)).opInf(StringFunctions.toReal(HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("heures").extraireSousChaine(plage.opPlus(4).getInt(), plage.opPlus(7).getInt())))) && (StringFunctions.toReal(WDIndirection.get(new WDChaineU(WDContexte.compact("470A617948E4644B62BDA8130DC8E74B")).opPlus(iSlotH).getString(), 4)).opSup(StringFunctions.toReal(HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("heures").extraireSousChaine(plage.getInt(), plage.opPlus(3).getInt())))))
                          {
                            CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
                            // The title set here applies only to the next dialog and is cleared
                            // right after it so later dialogs keep their default title.
                            WindowFunctions.setNextTitle(WDContexte.compact("E0A54A25F7AABA35D064CB73940B3040"));
                            DialogFunctions.showMessage(new WDChaineU("Les plages horaires sélectionnées chevauchent celles du périmètre \"").opPlus(HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("nom")).opPlus("\"").getString());

                            WindowFunctions.setNextTitle("");
                            return;
                          }
                          plage.setValeur(plage.opPlus(8));
                        }
                      }
                      iSlotH.opInc();
                    }
                  }
                  iJour.opInc();
                }
              }
              HfFunctions.readNext(HfFunctions.openFile("perimetres_jours"));
            }
            HfFunctions.readNext(HfFunctions.openFile("perimetres"));
          }

          // Same overlap scan over the beacon's itineraires records and their iti_jours rows.
          HfFunctions.readSeekFirst(HfFunctions.openFile("itineraires"), HfFunctions.openKey("idbalise"), this.fenetrePlages.vWD_nIDBalise);
          while (HfFunctions.found(HfFunctions.openFile("itineraires")).getBoolean())
          {
            HfFunctions.readSeekFirst(HfFunctions.openFile("iti_jours"), HfFunctions.openKey("iditi"), HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("id"));

            while (HfFunctions.found(HfFunctions.openFile("iti_jours")).getBoolean())
            {
              // The skip rule is reversed: the current plage's own row is skipped only when the
              // plage belongs to an itinerary.
              if ((this.fenetrePlages.vWD_sOrigine.opEgal("A")) || (HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("id").opDiff(this.fenetrePlages.vWD_gnIDPlage)))
              {
                WDEntier4 nbJours = new WDEntier4(StringFunctions.length(oItem.get(WDContexte.compact("DD575E69ED0EA90C54136D2535F79A59"))));
                WDObjet iJour = new WDEntier4(1);
                while (iJour.opInfEgal(nbJours)) {
                  if (StringFunctions.find(HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("jours"), oItem.get(WDContexte.compact("DD575E69ED0EA90C54136D2535F79A59")).extraireChaine(iJour.getInt())).getBoolean()) {
                    WDObjet iSlotH = new WDEntier4(1);
                    while (iSlotH.opInfEgal(4)) {
                      if (WDIndirection.get(new WDChaineU(WDContexte.compact("1D20509B78873DEFB946B6B604AD0797")).opPlus(iSlotH).getString(), 4).opDiff(""))
                      {
                        WDEntier4 nbHeures = new WDEntier4(StringFunctions.length(HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("heures")));
                        WDObjet plage = new WDEntier4(1);
                        while (plage.opInfEgal(nbHeures)) {
                          if ((StringFunctions.toReal(WDIndirection.get(new WDChaineU(WDContexte.compact("1D20509B78873DEFB946B6B604AD0797")).opPlus(iSlotH).getString(), 4)).opInf(StringFunctions.toReal(HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("heures").extraireSousChaine(plage.opPlus(4).getInt(), plage.opPlus(7).getInt())))) && (StringFunctions.toReal(WDIndirection.get(new WDChaineU(WDContexte.compact("470A617948E4644B62BDA8130DC8E74B")).opPlus(iSlotH).getString(), 4)).opSup(StringFunctions.toReal(HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("heures").extraireSousChaine(plage.getInt(), plage.opPlus(3).getInt())))))
                          {
                            CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
                            WindowFunctions.setNextTitle(WDContexte.compact("E0A54A25F7AABA35D064CB73940B3040"));
                            DialogFunctions.showMessage(new WDChaineU("Les plages horaires sélectionnées chevauchent celles de l'itinéraire \"").opPlus(HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("nom")).opPlus("\"").getString());

                            WindowFunctions.setNextTitle("");
                            return;
                          }
                          plage.setValeur(plage.opPlus(8));
                        }
                      }
                      iSlotH.opInc();
                    }
                  }
                  iJour.opInc();
                }
              }
              HfFunctions.readNext(HfFunctions.openFile("iti_jours"));
            }
            HfFunctions.readNext(HfFunctions.openFile("itineraires"));
          }
          // Holds the remote reply: element 1 must be "OK" and element 2 carries the id used for a
          // newly created plage.
          WDObjet oRC = new WDTableauSimple(new int[] { 0 }, 16);

          // The remote call comes before any local write, so a refused or failed request leaves
          // local files unchanged.
          oRC.setValeur(GWDCPCOL_ProceduresGlobales.fWD_query(new WDChaineU(WDContexte.compact("B9A374B8AC14C11073FE1B93ABCFFD04")), oItem));
          if (oRC.get(1).opDiff("OK"))
          {
            CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());
            GWDCPCOL_ProceduresGlobales.fWD_informer(new WDChaineU("Le service est momentanément indisponible, veuillez réessayer ultérieurement"));

            return;
          }
          // Local save of the plage in perimetres_jours, mirrored below for iti_jours.
          if (this.fenetrePlages.vWD_sOrigine.opEgal("A"))
          {
            // A plage id of 0 marks a new plage: the parent record's plage count is updated and a
            // fresh row is prepared.
            if (this.fenetrePlages.vWD_gnIDPlage.opEgal(0))
            {
              HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres"), HfFunctions.openKey("id"), this.fenetrePlages.vWD_nIDEnreg);
              // found and modifyRecord take no file argument, so the seek on perimetres must stay
              // immediately before them.
              if (HfFunctions.found().getBoolean()) {
                HfFunctions.openFile("perimetres").getRubriqueSansCasseNiAccent("plages").setValeur(nPlages);
                HfFunctions.modifyRecord();
              }
              HfFunctions.reset(HfFunctions.openFile("perimetres_jours"));
              // The new row takes its id from element 2 of the remote reply, so local and remote
              // ids match.
              HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("id").setValeur(StringFunctions.toReal(oRC.get(2)));
              HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("idperimetre").setValeur(this.fenetrePlages.vWD_nIDEnreg);
            } else {
              // For an edit, the existing row is loaded by its id so the assignments below
              // overwrite it.
              HfFunctions.readSeekFirst(HfFunctions.openFile("perimetres_jours"), HfFunctions.openKey("id"), this.fenetrePlages.vWD_gnIDPlage);
            }
            HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("nom").setValeur(this.fenetrePlages.mWD_SAI_Nom);
            HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("jours").setValeur(oItem.get(WDContexte.compact("DD575E69ED0EA90C54136D2535F79A59")));
            HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("heures").setValeur(oItem.get(WDContexte.compact("8601FA5553FF3FE9ACAF089F9CDBFFDE")));
            HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("activee").setValeur(this.fenetrePlages.mWD_INT_Actif);
            // Stores the buffer filled above, whether it came from the reset for a new row or from
            // the seek for an existing one.
            HfFunctions.saveRecord();

            if (this.fenetrePlages.vWD_gnIDPlage.opEgal(0))
            {
              // A new row is appended to the repeated zone with id, name and the text built by
              // fWD_lesJours from the day digits; the returned row index is kept in iPlage for the
              // attribute updates below.
              iPlage.setValeur(RepeatedZoneHelper.addElements(this.fenetrePlages.mWD_ZR_1, new WDObjet[] { HfFunctions.openFile("perimetres_jours").getRubriqueSansCasseNiAccent("id"), this.fenetrePlages.mWD_SAI_Nom, GWDCPCOL_ProceduresGlobales.fWD_lesJours(oItem.get(WDContexte.compact("DD575E69ED0EA90C54136D2535F79A59"))) }));

              // The plage count shown in the parent window label and in the list window's
              // attribute both get a fixed prefix followed by nPlages.
              GWDPSloomer.instance.openPerimetre().mWD_ZM_1.mWD_LIB_Plages.setValeur(new WDChaineU(WDContexte.compact("95E61EAB77400384FA65798751BF355B540153538E404BA553A46911CC86FF01")).opPlus(nPlages));
              GWDPSloomer.instance.openPerimetres().mWD_ZR_1.mWD_ATT_Plages.setValeur(new WDChaineU(WDContexte.compact("95E61EAB77400384FA65798751BF355B540153538E404BA553A46911CC86FF01")).opPlus(nPlages));
              // The window title shows the count with a suffix when there is more than one plage
              // and a fixed title otherwise.
              if (nPlages.opSup(1)) {
                WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, nPlages.opPlus(WDContexte.compact("6A220C773EF79685CB92151BC5AFEA599171AF8E362AE4115B4122187B4D59FE")));
              }
              else
              {
                WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, WDContexte.compact("8945AEA01B51ED702779E93A39672454"));
              }

              if (this.fenetrePlages.mWD_INT_Actif.getBoolean())
              {
                // Row iPlage gets a status text and colour value 32768 when active, or another
                // text and 128 when inactive.
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Actif.get(iPlage).setValeur(WDContexte.compact("616C95090056441BF4A66048CA954552"));
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Couleur.get(iPlage).setValeur(32768);
              } else {
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Actif.get(iPlage).setValeur(WDContexte.compact("D0773CA10B2C63570FE6220111289A5B0D6DF6291FE1314B9A4EBDFECA1C43B0"));
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Couleur.get(iPlage).setValeur(128);
              }
            } else {
              // The edit branch sets name, days and status attributes without a row index, unlike
              // the new-row branch that targets iPlage.
              this.fenetrePlages.mWD_ZR_1.mWD_ATT_Nom.setValeur(this.fenetrePlages.mWD_SAI_Nom);
              this.fenetrePlages.mWD_ZR_1.mWD_ATT_Jours.setValeur(GWDCPCOL_ProceduresGlobales.fWD_lesJours(oItem.get(WDContexte.compact("DD575E69ED0EA90C54136D2535F79A59"))));
              if (this.fenetrePlages.mWD_INT_Actif.getBoolean())
              {
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Actif.setValeur(WDContexte.compact("616C95090056441BF4A66048CA954552"));
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Couleur.setValeur(32768);
              } else {
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Actif.setValeur(WDContexte.compact("D0773CA10B2C63570FE6220111289A5B0D6DF6291FE1314B9A4EBDFECA1C43B0"));
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Couleur.setValeur(128);
              }
            }
          }
          else
          {
            // Itinerary case, identical in structure, using itineraires, iti_jours, the iditi link
            // and the itinerary windows.
            if (this.fenetrePlages.vWD_gnIDPlage.opEgal(0))
            {
              HfFunctions.readSeekFirst(HfFunctions.openFile("itineraires"), HfFunctions.openKey("id"), this.fenetrePlages.vWD_nIDEnreg);
              if (HfFunctions.found().getBoolean()) {
                HfFunctions.openFile("itineraires").getRubriqueSansCasseNiAccent("plages").setValeur(nPlages);
                HfFunctions.modifyRecord();
              }
              HfFunctions.reset(HfFunctions.openFile("iti_jours"));
              HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("id").setValeur(StringFunctions.toReal(oRC.get(2)));
              HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("iditi").setValeur(this.fenetrePlages.vWD_nIDEnreg);
            } else {
              HfFunctions.readSeekFirst(HfFunctions.openFile("iti_jours"), HfFunctions.openKey("id"), this.fenetrePlages.vWD_gnIDPlage);
            }
            HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("nom").setValeur(this.fenetrePlages.mWD_SAI_Nom);
            HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("jours").setValeur(oItem.get(WDContexte.compact("DD575E69ED0EA90C54136D2535F79A59")));
            HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("heures").setValeur(oItem.get(WDContexte.compact("8601FA5553FF3FE9ACAF089F9CDBFFDE")));
            HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("activee").setValeur(this.fenetrePlages.mWD_INT_Actif);
            HfFunctions.saveRecord();

            if (this.fenetrePlages.vWD_gnIDPlage.opEgal(0))
            {
              iPlage.setValeur(RepeatedZoneHelper.addElements(this.fenetrePlages.mWD_ZR_1, new WDObjet[] { HfFunctions.openFile("iti_jours").getRubriqueSansCasseNiAccent("id"), this.fenetrePlages.mWD_SAI_Nom, GWDCPCOL_ProceduresGlobales.fWD_lesJours(oItem.get(WDContexte.compact("DD575E69ED0EA90C54136D2535F79A59"))) }));

              GWDPSloomer.instance.openItineraire().mWD_ZM_1.mWD_LIB_Plages.setValeur(new WDChaineU(WDContexte.compact("95E61EAB77400384FA65798751BF355B540153538E404BA553A46911CC86FF01")).opPlus(nPlages));
              GWDPSloomer.instance.openItineraires().mWD_ZR_1.mWD_ATT_Plages.setValeur(new WDChaineU(WDContexte.compact("95E61EAB77400384FA65798751BF355B540153538E404BA553A46911CC86FF01")).opPlus(nPlages));
              if (nPlages.opSup(1)) {
                WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, nPlages.opPlus(WDContexte.compact("6A220C773EF79685CB92151BC5AFEA599171AF8E362AE4115B4122187B4D59FE")));
              }
              else
              {
                WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_TITRE, WDContexte.compact("8945AEA01B51ED702779E93A39672454"));
              }

              if (this.fenetrePlages.mWD_INT_Actif.getBoolean())
              {
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Actif.get(iPlage).setValeur(WDContexte.compact("616C95090056441BF4A66048CA954552"));
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Couleur.get(iPlage).setValeur(32768);
              } else {
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Actif.get(iPlage).setValeur(WDContexte.compact("D0773CA10B2C63570FE6220111289A5B0D6DF6291FE1314B9A4EBDFECA1C43B0"));
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Couleur.get(iPlage).setValeur(128);
              }
            } else {
              this.fenetrePlages.mWD_ZR_1.mWD_ATT_Nom.setValeur(this.fenetrePlages.mWD_SAI_Nom);
              this.fenetrePlages.mWD_ZR_1.mWD_ATT_Jours.setValeur(GWDCPCOL_ProceduresGlobales.fWD_lesJours(oItem.get(WDContexte.compact("DD575E69ED0EA90C54136D2535F79A59"))));
              if (this.fenetrePlages.mWD_INT_Actif.getBoolean())
              {
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Actif.setValeur(WDContexte.compact("616C95090056441BF4A66048CA954552"));
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Couleur.setValeur(32768);
              } else {
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Actif.setValeur(WDContexte.compact("D0773CA10B2C63570FE6220111289A5B0D6DF6291FE1314B9A4EBDFECA1C43B0"));
                this.fenetrePlages.mWD_ZR_1.mWD_ATT_Couleur.setValeur(128);
              }
            }
          }
          // Success path: cursor off, confirmation message, then the window switches to plane 1.
          CursorFunctions.setWaitCursorState(new WDBooleen(false).getInt());

          MessageFunctions.show(WDContexte.compact("FD4DED69F9A394B8EE227EE92556D8C0D4EDF91910EF19FF13B30E855A3018C04BC984BC3B6D041663C96497FE549FC6"));
          // This button is placed only on planes 2 and 3 (see initialiserObjet), so switching to
          // plane 1 leaves the plage editing view.
          WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_PLAN, 1);

          return;
        }

        // Reached only when no network is available.
        MessageFunctions.show(WDContexte.compact("8616D890A01DB96C2D2A25A3D6D7AAEC40E7CB99F0287F3C8F7A7C03812DDB683203E41E05991D1C1A32ED3BB393CE70"));
      }
      catch (WDException e)
      {
        // Exceptions raised anywhere in the handler are passed to the global RapportException
        // procedure instead of propagating.
        e.executerProcedureWL("COL_ProcéduresGlobales.RapportException");
      }
      return;
    }
    finally
    {
    }
  }

  /**
   * Sets the button's identity, label, geometry, planes and styles, then wires its listener and
   * completes initialisation.
   */
  @Override
  public void initialiserObjet()
  {
    super.initialiserObjet();
    super.setFenetre(this.fenetrePlages.getWDFenetreThis());
    // The fixed id and checksum identify this control to the runtime.
    super.setQuid(2922938129421972735L);
    super.setChecksum("825530589");
    super.setNom("BTN_Valider_distance");
    super.setType(4);
    super.setLibelle("OK");
    super.setMenuContextuelSysteme();
    super.setNote("", "");
    super.setNavigable(true);

    super.setEtatInitial(0);

    super.setPositionInitiale(248, 354);
    super.setTailleInitiale(70, 48);
    // The button belongs to planes 2 and 3 only.
    super.setPlans(new int[] { 2, 3 });
    super.setImageEtat(1);
    super.setImageFondEtat(5);
    super.setTailleMin(0, 0);
    // The maximum size is Integer.MAX_VALUE in both directions, so size is not capped.
    super.setTailleMax(2147483647, 2147483647);
    super.setVisibleInitial(true);
    super.setAltitude(4);
    super.setAncrageInitial(5, 0, 1000, 1000, 1000, 0);
    super.setNumTab(8);
    super.setLettreAppel(65535);
    super.setTypeBouton(0);
    super.setTypeActionPredefinie(0);
    super.setBoutonOnOff(false);
    super.setTauxParallaxe(0, 0);
    super.setLibelleVAlign(1);
    super.setLibelleHAlign(1);
    super.setPresenceLibelle(true);
    super.setImage("", 0, 2, 1, null, null, null);
    super.setStyleLibelleRepos(16777215, creerPolice_GEN("Roboto", -8.0D, 0), 0, 8421504);
    super.setStyleLibelleSurvol(16777215, creerPolice_GEN("Roboto", -8.0D, 0), 0, 8421504);
    super.setStyleLibelleEnfonce(16777215, creerPolice_GEN("Roboto", -8.0D, 0), 0, 8421504);
    super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 15963681, 7542272, 15963681, 4, 4, 1, 1));
    super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 15963681, 7542272, 15963681, 4, 4, 1, 1));
    super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 15963681, 7542272, 15963681, 4, 4, 1, 1));
    super.setImageFond9Images(new int[] { 1, 2, 1, 2, 2, 2, 1, 2, 1 }, 10, 10, 10, 10);
    super.setImageFond("C:\\Mes Projets Mobile\\Sloomer\\Gabarits\\WM\\210 Material Design Blue\\Material Design Blue_Btn_Std@dpi160.png?E5_3NP_10_10_10_10", 1, 0, 1, 1);

    // The click listener is attached before terminerInitialisation, as the last configuration
    // step.
    activerEcoute();

    super.terminerInitialisation();
  }
}
