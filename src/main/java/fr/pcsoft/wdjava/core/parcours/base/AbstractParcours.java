/*
 * Runs a traversal one step at a time. The constructor stores the start, current, end and size
 * clauses and the direction flags, then calls initialize() and then prepare(), so a subclass is
 * set up before any step. Each testParcours() call runs a first-step or later-step test, forward
 * or backward as bSensSurLaVolee says. Each success increments nCompteur and then calls
 * onMatched(). release() drops the start, current and end clauses.
 */
package fr.pcsoft.wdjava.core.parcours.base;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

public abstract class AbstractParcours implements IWDParcours {
    /**
     * Stays false until the first testParcours() call, which is how the first step is told apart
     * from later steps.
     */
    private boolean bPremierPassage = false;
    public WDObjet clauseDebut = null;
    public boolean bSensDecroissant = false;
    protected boolean bSensSurLaVolee = true;
    public WDObjet clauseFin = null;
    public WDObjet clauseCourante = null;
    public WDObjet clauseTaille = null;
    public long nCompteur = 0;

    public AbstractParcours(WDObjet clauseDebut, WDObjet clauseCourante, WDObjet clauseFin,
                            WDObjet clauseTaille,
                            boolean bSensSurLaVolee, boolean bSensDecroissant) {
        this.clauseDebut = clauseDebut;
        this.clauseCourante = clauseCourante;
        this.clauseFin = clauseFin;
        this.bSensSurLaVolee = bSensSurLaVolee;
        this.bSensDecroissant = bSensDecroissant;
        this.clauseTaille = clauseTaille;

        // Both hooks run from this constructor, so they run before any subclass field initializer
        // or constructor body, and a subclass field read inside them still holds its default
        // value.
        initialize();
        prepare();
    }

    public abstract void prepare();

    public abstract void initialize();

    public abstract boolean testFirstForward();

    public abstract boolean testFirstBackward();

    public abstract boolean testForward();

    public abstract boolean testBackward();

    public abstract void onMatched();

    @Override
    public void release() {
        clauseDebut = clauseCourante = clauseFin = null;
    }

    @Override
    public boolean testParcours() {
        boolean bResultat;
        // The first call sets the flag and takes the testFirst branch; every later call takes the
        // other branch. With bSensSurLaVolee true, three calls run testFirstForward, testForward,
        // testForward.
        if (!bPremierPassage) {
            bPremierPassage = true;
            if (bSensSurLaVolee) {
                bResultat = testFirstForward();
            } else {
                bResultat = testFirstBackward();
            }
        } else {
            if (bSensSurLaVolee) {
                bResultat = testForward();
            } else {
                bResultat = testBackward();
            }
        }
        // nCompteur counts only successful steps, and it is incremented before onMatched() runs,
        // so onMatched() sees the updated count.
        if (bResultat) {
            ++nCompteur;
            onMatched();
        }
        return bResultat;
    }
}
