package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.conversion.BinaryConverter;
import fr.pcsoft.wdjava.conversion.BufferConverter;
import fr.pcsoft.wdjava.conversion.ConversionException;
import fr.pcsoft.wdjava.core.DateTextUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Fonctions pour la gestion des données binaires.
 */
public class BinaryFunctions
{
  /**
   * Chaînes encodées.<br>
   * Cf. méthode {@link BinaryFunctions#decodeString(char[])}
   */
  private final static String[] lookupStrings=new String[]{//
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
  };
  

  /**
   * Convertit des données binaires avec une clé.
   * <br>
   * Appelle {@link BinaryFunctions#convertBinaryWithOptions(WDObjet, WDObjet, int, int, int)} avec les options 2 et 1.
   *
   * @param p_poDonnee Expression de données binaires à convertir. 
   * @param p_poClef Clef
   * @param p_piSens sens de la conversion.
   * @return Les données binaires converties. 
   */
  public static final WDObjet convertBinary(final WDObjet p_poDonnee,final WDObjet p_poClef,final int p_piSens)
  {
  	return convertBinaryWithOptions(p_poDonnee,p_poClef,p_piSens,2,1);
  }

	/**
	 * Convertit des données binaires avec une clé.
	 * <p>
	 * En cas d'erreur, l'erreur est signalée et une chaîne vide est renvoyée.
	 * </p>
	 * @param p_poDonnee Expression de données binaires à convertir. 
	 * @param p_poClef Clef
	 * @param p_piSens sens de la conversion.
	 * @param p_oEncodageAutomatique première option.
	 * @param p_oEncodageCodepage deuxième option.
	 * @return Les données binaires converties. 
	 */
	public static final WDObjet convertBinaryWithOptions(final WDObjet p_poDonnee,final WDObjet p_poClef,final int p_piSens,final int p_oEncodageAutomatique,final int p_oEncodageCodepage)
	{
		final WDContexte l_oContexte;
		
		l_oContexte=ContextManager.open(lookupStrings[6]);
		try
		{
			return new WDBuffer(BinaryConverter.convert(p_poDonnee.getDonneeBinaire(),p_poClef.getDonneeBinaire(),p_piSens,p_oEncodageAutomatique,p_oEncodageCodepage));
		}
		catch(ConversionException e)
		{
			WDErreurManager.handleError(l_oContexte,e.getMessage(),e.getCode());
			return new WDChaine("");
		}
		finally
		{
			l_oContexte.close();
		}
	}


  /**
   * Convertit un buffer en chaîne de caractères.
   *
   * @param p_poObjet Expression contenant le buffer à convertir. 
   * @param p_psNomEncodage Le nom de l'encodage.
   * @param p_piEncodage autre type d'encodage.
   * @return Une chaine de caractères représentant le contenu du buffer d'origine. 
   */
	public static WDChaine binaryToString(final WDObjet p_poObjet,final String p_psNomEncodage,final int p_piEncodage)
  {
  	return binaryToString(p_poObjet,p_psNomEncodage,p_piEncodage,true);
  }

  /**
   * Convertit un buffer en chaîne de caractères.
   * <br>
   * Le résultat est une chaîne ANSI si le projet est en mode ANSI, Unicode sinon.
   * En cas d'erreur, l'erreur est signalée et une chaîne vide est renvoyée.
   * 
   * @param p_poObjet Expression contenant le buffer à convertir. 
   * @param p_psNomEncodage Le nom de l'encodage.
   * @param p_piEncodage autre type d'encodage.
   * @param p_bCreerUneChaine non utilisé.
   * @return Une chaine de caractères représentant le contenu du buffer d'origine. 
   */
  public static WDChaine binaryToString(final WDObjet p_poObjet,final String p_psNomEncodage,final int p_piEncodage,final boolean p_bCreerUneChaine)
  {
    final WDContexte l_oContexte;
  	
    l_oContexte=ContextManager.open(lookupStrings[4]);
    try
    {
      final byte[] l_abBuffer;

      l_abBuffer=BufferConverter.convertForString(p_poObjet.getDonneeBinaire(),p_psNomEncodage,p_piEncodage);
      return WDProjet.getInstance().isModeAnsi()?new WDChaineA(l_abBuffer,lookupStrings[5]):new WDChaineU(DateTextUtils.bytesToString(l_abBuffer,lookupStrings[5]));
    }
    catch(ConversionException e)
    {
      WDErreurManager.handleError(l_oContexte,e.getMessage(),e.getCode());
      return new WDChaine("");
    }
    finally
    {
      l_oContexte.close();
    }
  }
  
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
          val=0x64;
          break;
        case 1:
          val=0xe;
          break;
        case 2:
          val=0x11;
          break;
        case 3:
          val=0x1f;
          break;
        default:
          val=0x75;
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
    if(chars.length == 1)
      chars[0]=(char)(chars[0]^117);
    
    return chars;
  }

  /**
   * Convertit une chaine de caractères en buffer. 
   *
   * @param p_poObjet la donnée à convertir.
   * @param p_psNomEncodage nom d'encodage pour la conversion.
   * @param p_piEncodage autre type d'encodage
   * @return le buffer obtenu. 
   */
	public static WDChaine binaryToBuffer(final WDObjet p_poObjet,final String p_psNomEncodage,final int p_piEncodage)
	{
		return binaryToBuffer(p_poObjet,p_psNomEncodage,p_piEncodage,true);
	}

  /**
   * Convertit une chaine de caractères en buffer.
   * <p>
   * En cas d'erreur, l'erreur est signalée et une chaîne vide est renvoyée.
   * </p>
   *
   * @param p_poObjet la donnée à convertir.
   * @param p_psNomEncodage nom d'encodage pour la conversion.
   * @param p_piEncodage autre type d'encodage
   * @param p_bCreerUneChaine non utilisé.
   * @return le buffer obtenu. 
   */
  public static WDChaine binaryToBuffer(final WDObjet p_poObjet,final String p_psNomEncodage,final int p_piEncodage,final boolean p_bCreerUneChaine)
  {
    final WDContexte l_oContexte=ContextManager.open(lookupStrings[0]);
    try
    {
      return new WDBuffer(BufferConverter.convertForBuffer(p_poObjet.getDonneeBinaire(),p_psNomEncodage,p_piEncodage));
    }
    catch(ConversionException e)
    {
      WDErreurManager.handleError(l_oContexte,e.getMessage(),e.getCode());
      return new WDChaine("");
    }
    finally
    {
      l_oContexte.close();
    }
  }
}
