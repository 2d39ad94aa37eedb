package fr.pcsoft.wdjava.support;

/**
 * Fonctions sur les dates.
 * <p>
 * Les fonctions définies ici viennent compléter celles de {@link DateFunctions}.
 * </p>
 */
public class ExtendedDateFunctions extends DateFunctions
{
	/**
	 * Chaînes encodées.
	 * <p>Cf. méthode {@link ExtendedDateFunctions#decodeString(char[])}</p>
	 */
	private final static String[] lookupStrings=new String[]{//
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
          val=0x4d;
          break;
        case 1:
          val=0x46;
          break;
        case 2:
          val=0x40;
          break;
        case 3:
          val=0x53;
          break;
        default:
          val=0x36;
          break;
      }
      
      chars[i]=(char)(chars[i]^val);
    }

    return new String(chars).intern();
  }

  /**
   * Prépare les caractères pour décoder.
   * <p>
   * Pour un texte d'un seul caractère, ce caractère est combiné par XOR.
   * </p>
   *
   * @param text le texte à préparer.
   * @return le tableau des caractères préparés.
   */
  private static char[] prepareChars(final String text)
  {
    final char[] chars=text.toCharArray();
    if(chars.length==1)
      chars[0]=(char)(chars[0]^54);
    
    return chars;
  }

}
