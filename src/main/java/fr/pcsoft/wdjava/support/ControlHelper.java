/*
 * Control helpers that set the wait cursor, give focus to a control, and reset one control or
 * every control of the current window. findControl turns a parameter into a control of the
 * requested type and reports a failed lookup through WDErreurManager.raiseError.
 * setWaitCursorState, setFocus and resetField each enter a context named from the strings table
 * and leave it in finally. resetValue only chooses how to call resetField. The strings table is
 * built at class initialization through prepareChars and decodeString.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextFactory;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.exceptions.ControlNotFoundException;
import fr.pcsoft.wdjava.core.exceptions.ControlTypeException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.BooleanValue;
import fr.pcsoft.wdjava.core.util.WaitCursor;
import fr.pcsoft.wdjava.ui.UIControl;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.FieldContext;
import fr.pcsoft.wdjava.ui.champs.WDGroupe;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.utils.ControlFinder;

public class ControlHelper {

	/**
	 * Not-found and wrong-type lookups both raise an error. If raiseError returns, the method
	 * returns null.
	 */
	static private <T extends UIControl> T findControl(WDObjet param,Class<T> type){	
		T controle = null;
		try {
			controle = ControlFinder.find(param, type);
		} catch(ControlNotFoundException ex) {
			WDErreurManager.raiseError();
		} catch(ControlTypeException ex) {
			WDErreurManager.raiseError();			
		}
		return controle;
	}

	public static void setWaitCursorState(int state) {
		// Leaving in finally releases the context even when a WaitCursor call throws.
		WDContexte contexte = ContextFactory.enter(strings[23], 4);
		try {
			// 0 hides, 65535 destroys, any other value shows
			switch (state) {
				case 0:
					WaitCursor.get().hide();
					break;
				case 65535:
					WaitCursor.get().destroy();
					break;
				default:
					WaitCursor.get().show(null);
					break;
			}
		} finally {
			contexte.leave();
		}
	}

	  static public void setFocus( WDObjet controle){
		  WDContexte contexte = ContextFactory.enter(strings[6],4);
		  try
		  {
			  // A null parameter stands for the current object from WDContexte.getMoiMeme().
			  UIControl controlTypee = findControl(controle==null ? WDContexte.getMoiMeme() : controle,UIControl.class);
			  try
			   {
				    // One handler covers both calls: a WDException from either is raised again as
				    // a formatted table message followed by the exception text.
				    controlTypee.prendreFocus();
				    controlTypee.updateUI_WL();
			    }
			    catch(WDException e)
			    {
			    	WDErreurManager.raise(Messages.formatMessageNoArgs(strings[7]) + e.getMessage());
			    }
		  } finally{
			  contexte.leave();
		  }
	  }


	  /**
	   * Permet de réinitialiser un champ ou tous les champs du contexte avec
	   * l'alimentation par défaut
	   */
	  
	public static synchronized void resetField(WDObjet controle, boolean bResetAll) {
		// The method is synchronized on the class, so concurrent resets run one at a time. The
		// context is left in finally, including on the early return below.
		WDContexte contexte = ContextFactory.enter(strings[29]);
		try {
			// Si controle est null, on traite tous les contrôles de la fenêtre ou du context
			if (controle == null) {
				// With no current window, a null controle resets nothing.
				WDFenetre l_fenetre = WDContexte.getMaFenetre();
				if (l_fenetre != null) {
					// Non-control elements are skipped, and each control receives raz(!bResetAll),
					// so bResetAll true gives raz(false).
					for (UIElement l_champ : l_fenetre.getChamps()) {
						if (l_champ instanceof UIControl) {
							((UIControl)l_champ).raz(!bResetAll);
						}
					}
				}
			} else {
				UIControl l_controle  = findControl(controle,UIControl.class);			
				
				// Groups are checked first and reset directly. Any other control must be an
				// internal window field or a super field, and it is then cast to FieldContext.
				WDGroupe champTypee = l_controle.checkType(WDGroupe.class);
				if (champTypee != null) {
					champTypee.raz(!bResetAll);
				} else { // On prend un controle qui n'est pas un groupe
					// On ne gère que les super champs et les fenêtres internes
					// qui supportent la méthode raz
					if (l_controle == null || !(l_controle.isChampFenetreInterne() || l_controle.isSuperChamp())) {
						// Returning here still runs the finally block and leaves the context.
						return;
					}
	
						((FieldContext)l_controle).raz(!bResetAll);
				}
			}
		} finally {
			contexte.leave();
		}
	}

	public static void resetValue(WDObjet param) {
		// A boolean argument selects the whole-window path: true calls resetField(null, true), so
		// each control gets raz(false). Any other argument is treated as a control and reset with
		// bResetAll false, which means raz(true).
		BooleanValue champBooleenTypee = param.checkType(BooleanValue.class);
		if (champBooleenTypee != null) {
			try {
				resetField(null, param.getBoolean());
			} catch(WDException e) {
				throw e;
			}
		} else {
			resetField(param, false);
		}
	}

	/**
	 * Only single-character input is XORed with a fixed character before decodeString; longer
	 * input passes unchanged.
	 */
	private static char[] prepareChars(String str) {
		char[] p = str.toCharArray();
		if (p.length == 1) {
			p[0] ^= 's';
		}
		return p;
	}
	
	// Decodes a string hidden with a rotating XOR key
	private static String decodeString(char[] buf) {
	  // Each character is XORed with a mask chosen by index modulo 5 and written back into buf.
	  int len = buf.length;
	  for (int i = 0; i < len; i++) {
	    char c = buf[i];
	    int mask;
	    switch (i % 5) {
	      case 0 : mask = 0x4a; break;
	      case 1 : mask = 0x5e; break;
	      case 2 : mask = 0x5b; break;
	      case 3 : mask = 0x79; break;
	      default : mask = 0x73; break;
	    }
	    c ^= mask;
	    buf[i] = c;
	  }
	  String s = new String(buf);
	  // Interning lets equal entries share one instance.
	  return (s.intern());
	}
	
	/**
	 * Entries are read by index elsewhere in this class, so their order must be kept.
	 */
	private static final String[] strings = new String[] {
    decodeString(prepareChars("")), decodeString(prepareChars("")),
    decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
    decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
    decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
    decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
    decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
    decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")) };
}
