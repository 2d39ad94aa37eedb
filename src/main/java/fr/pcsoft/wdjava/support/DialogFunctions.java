/*
 * Wraps the dialog manager for three calls: a choice dialog, a question bound to an input
 * variable, and a plain message. Each full method enters a context named from the string table,
 * delegates to WDDialogManager.getInstance(), and releases the context in finally even when the
 * dialog throws; the shorter overloads only fill in defaults.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDEntier4;

public class DialogFunctions
{
  private static final String[] lookupStrings = new String[] {
    decodeString(toCharArray(""))
    , decodeString(toCharArray(""))
    , decodeString(toCharArray(""))
    , decodeString(toCharArray(""))
    , decodeString(toCharArray(""))
    , decodeString(toCharArray(""))
    , decodeString(toCharArray(""))
    , decodeString(toCharArray(""))
    , decodeString(toCharArray(""))
  };

	private static char[] toCharArray(String str) {
		char[] cs = str.toCharArray();
		if(cs.length == 1) {
			cs[0] = (char)(cs[0] ^ 9);
		}
		return cs;
	}
	
	private static String decodeString(char[] cs) {
		for(int i=0, c=cs.length;c>i;i++) {
			int cle = 0;
			switch(i % 5) {
			case 0:cle = 67;break;
			case 1:cle = 41;break;
			case 2:cle = 74;break;
			case 3:cle = 57;break;
			default:cle = 9;
			}
			cs[i] = (char)(cs[i] ^ cle);
		}
		return new String(cs).intern();
	}
	
	
	public static WDEntier4 showChoiceDialog(WDObjet _pbChoix, String[] _tbChoix)
	{
		int y_retour = 0;
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[4],4);

		try
		{
			// A numeric choice argument means _tbChoix holds the message at index 0 and the
			// choices after it, and the number goes in the fourth slot, so _tbChoix needs at least
			// one element here. Example: {"Q","A","B"} gives message "Q" and choices {"A","B"},
			// while a one-element array leaves y_choix null.
			if (_pbChoix.isNumerique())
			{
				String y_message = _tbChoix[0];
				String[] y_choix = null;
				if (_tbChoix.length > 1)
				{
					y_choix = new String[_tbChoix.length - 1];
				  System.arraycopy(_tbChoix, 1, y_choix, 0, y_choix.length);
				}
				y_retour = fr.pcsoft.wdjava.ui.dialogue.WDDialogManager.getInstance().openDialog(2, 
						                                                          y_message, 
						                                                          y_choix, 
						                                                          _pbChoix.getInt());
			}
			else
			{
				// Otherwise the choice value's own text is the message, the whole array is the
				// choice list, and 1 fills the numeric slot.
				y_retour = fr.pcsoft.wdjava.ui.dialogue.WDDialogManager.getInstance().openDialog(2, _pbChoix.getString(), _tbChoix, 1);
			}
		}
		finally
		{
			ctxGlb.release();
		}

		return new WDEntier4(y_retour);
	}

	public final static WDEntier4 showDialog(String _question, WDObjet _variable)
	{
		return showDialog(_question, _variable, null, -1, -1, lookupStrings[0]);
	}

	public final static WDEntier4 showDialog(String _question, WDObjet _variable, WDObjet _boutons, int _propX, int _propY, String _titre)
	{
		WDEntier4 y_retour = null;
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[2],4);

		try
		{
			// Both coordinates pass through convertCoordinate before openQuestion; the
			// two-argument overload supplies -1 for each, null buttons and a title from the string
			// table.
			y_retour = new WDEntier4(fr.pcsoft.wdjava.ui.dialogue.WDDialogManager.getInstance().openQuestion(_question,	_variable,	_boutons,	fr.pcsoft.wdjava.core.DateTextUtils.convertCoordinate(_propX), 
					                                                                       fr.pcsoft.wdjava.core.DateTextUtils.convertCoordinate(_propY),	_titre));
		}
		finally
		{
			ctxGlb.release();
		}

		return y_retour;
	}
	
	public static void showMessage(String _message)
	{
		showMessage(_message, new String[0]);
	}

	/**
	 * Affiche un msg d'information à l'utilisateur
	 */
	public static void showMessage(String _message, String[] _aLibelle)
	{
		WDContexte ctxGlb = fr.pcsoft.wdjava.core.context.ContextManager.enter(lookupStrings[3],4);
		try
		{
			fr.pcsoft.wdjava.ui.dialogue.WDDialogManager.getInstance().openDialog(0, _message, _aLibelle, 0);
		}
		finally
		{
			ctxGlb.release();
		}
	}
	
}
