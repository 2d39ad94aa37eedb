package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exceptions.ControlNotFoundException;
import fr.pcsoft.wdjava.core.exceptions.ControlTypeException;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;
import fr.pcsoft.wdjava.ui.utils.ControlFinder;

/**
 * Fonctions diverses.
 */
public class MiscFunctions extends ImageFunctions
{
	/**
	 * Chaînes encodées.
	 * <p>Cf. méthode {@link MiscFunctions#decodeString(char[])}</p>
	 */
	private final static String[] lookupStrings2=new String[]{//
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
	};

	/**
	 * Décode une chaîne de texte.
	 * <p>
	 * Chaque caractère est combiné par XOR avec une clé cyclique de 5 valeurs.
	 * </p>
	 *
	 * @param chars tableau des caractères du texte.
	 * @return la chaine de caractère décodée.
	 */
	private static String decodeString(final char[] chars)
	{
		final int l=chars.length;
		int val;
		
		for(int i=0;l>i;i++)
		{
			switch(i%5)
			{
				case 0:
					val=0xf;
					break;
				case 1:
					val=0x1f;
					break;
				case 2:
					val=0x2e;
					break;
				case 3:
					val=0x5c;
					break;
				default:
					val=0x72;
					break;
			}
			
			chars[i]=(char)(chars[i]^val);
		}

		return new String(chars).intern();
	}
	
	/**
	 * Prépare les caractères pour décoder.
	 * <p>
	 * Pour un texte de moins de 2 caractères, le premier caractère est combiné par XOR.
	 * </p>
	 *
	 * @param text le texte à préparer.
	 * @return le tableau des caractères préparés.
	 */
	private static char[] prepareChars(final String text)
	{
		final char[] chars=text.toCharArray();
		if(chars.length==1)
			chars[0]=(char)(chars[0]^114);
		
		return chars;
	}

	/**
	 * Exécute un script JavaScript dans la page affichée par un champ HTML.
	 *
	 * @param champHTML le champ HTML (ou son nom).
	 * @param script le script à exécuter.
	 */
	public static void executeJavaScript(WDObjet champHTML, String script)
	{
		WDContexte contexte=ContextManager.enter("HTMLExecuteJavaScript",4);
		try
		{
			ControlFinder.find(champHTML,WDChampHTML.class).executerJavaScript(script);
		}
		catch(ControlNotFoundException|ControlTypeException e)
		{
			WDErreurManager.raiseError(e.getMessage());
		}
		finally
		{
			contexte.release();
		}
	}
}
