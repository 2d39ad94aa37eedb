package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.DateTextUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.ObjectAllocator;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDateHeureBase;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.util.DateFormatter;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.format.TextFormatter;

import java.util.Date;

/**
 * Fonctions sur les dates.
 */
public class DateFunctions
{
	/**
	 * Chaînes encodées.
	 * <p>Cf. méthode {@link DateFunctions#decodeString(char[])}</p>
	 */
	private final static String[] lookupStrings=new String[]{//
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
	};

	
	/**
	 * Renvoie le nom d'un mois sous la forme d'une chaine de caractères. 
	 *
	 * @param p_piMois le nombre représentant le mois. 
	 * @return une chaine de caractère. 
	 */
	public static final WDChaine getMonthName(final int p_piMois)
	{
		return new WDChaine(DateFormatter.getMonthName(p_piMois));
	}

	/**
	 * Convertit une valeur compatible date en chaîne.
	 *
	 * @param p_poDate la valeur à convertir.
	 * @return la date sous forme de chaîne.
	 */
	public static WDChaine dateToString(final WDObjet p_poDate)
	{
		final WDContexte l_oContexte;
		
    l_oContexte=ContextManager.open(lookupStrings[46]);
		try
		{
			final WDDate l_oDate=DateTextUtils.toDate(p_poDate,true);
			return new WDChaine(l_oDate.getDateString());
		}
		finally
		{
			l_oContexte.close();
		}
	}
	
  /**
   * Renvoie la date système sous forme de chaîne.
   *
   * @return la date système.
   */
	public static WDChaine getCurrentDate()
	{
		final WDContexte l_oContexte;
		
    l_oContexte=ContextManager.open(lookupStrings[8]);
		try
		{
			return ObjectAllocator.allocChaine(DateFormatter.today());
		}
		finally
		{
			l_oContexte.close();
		}
	}

  /**
   * Cette fonction est identique à la fonction {@link DateFunctions#getCurrentDate()}.
   *
   * @return Renvoie le format chaine de la date système.
   * @see DateFunctions#getCurrentDate()
   */
	public static WDChaine getToday()
	{
		return getCurrentDate();
	}
	
	/**
	 * Renvoie une date au format chaîne en fonction du format spécifié.
	 * <p>
	 * Une valeur vide qui n'est pas de type date-heure donne une chaîne vide.
	 * </p>
	 *
	 * @param p_poDate la valeur à transformer.
	 * @param p_psFormat le format de date.
	 * @return la date au format spécifié
	 */	
	public static WDChaine formatDate(WDObjet p_poDate,final String p_psFormat)
	{
		final WDContexte l_oContexte;
		
    l_oContexte=ContextManager.open(lookupStrings[38]);
		try
		{
			if(p_psFormat.equals(lookupStrings[39]))
			{
			  return ObjectAllocator.allocChaine(new TextFormatter().format(p_poDate.getString()));
			}
			else
			{
				// - Si l'objet n'est pas déjà de type date-heure, on lit son texte.
				if(p_poDate.checkType(WDDateHeureBase.class)==null)
				{
					final String l_sDateTextuelle;
					
					// - Si la date est vide, alors on renvoie une chaine vide.
					l_sDateTextuelle=p_poDate.getString();
					if(l_sDateTextuelle.equals(""))
					{
						return new WDChaine();
					}
					
					// - Un texte de plus de 8 caractères est converti en date-heure.
					if(l_sDateTextuelle.length()>8)
					{
						p_poDate=DateTextUtils.toDateTime(p_poDate,true,true);
					}
				}
				
				final WDDateHeure l_oDateHeure=p_poDate.checkType(WDDateHeure.class);
				if(l_oDateHeure!=null)
				{
					return new WDChaine(DateFormatter.formatDateTime(l_oDateHeure,p_psFormat));
				}

				final WDDate l_oDate;
					
        l_oDate=DateTextUtils.toDate(p_poDate,true);
        return new WDChaine(DateFormatter.formatDate(l_oDate,p_psFormat));
			}
		}
		finally
		{
			l_oContexte.close();
		}
	}

  /**
   * Transforme une chaîne contenant une durée au format spécifié en durée. 
   *
   * @param p_pBuffer la durée sous forme de chaîne.
   * @param p_poFormatDuree le format de la durée : un numérique choisit l'un de deux formats prédéfinis
   * (0 ou autre valeur), sinon le texte est utilisé comme format. 
   * @return la durée.
   */
  public static WDDuree parseDuration(String p_pBuffer,WDObjet p_poFormatDuree)
  {
    final WDContexte l_oContexte;
		
    l_oContexte=ContextManager.open(lookupStrings[33]);
		try
		{
      String l_sFormatDuree;
      
      if(p_poFormatDuree.isNumerique())
      {
      	int l_iFormat;
      	
      	l_iFormat=p_poFormatDuree.getInt();
      	if(l_iFormat==0)
      		l_sFormatDuree=lookupStrings[34];
      	else
          l_sFormatDuree=lookupStrings[14];
      }
      else
      {
        l_sFormatDuree=p_poFormatDuree.getString();
      }
      
      return DateTextUtils.toDuration(p_pBuffer,l_sFormatDuree);
		}
		finally
		{
			l_oContexte.close();
		}
  }

  /**
   * Calcule le nombre de jours entre 2 dates.
   *
   * @param p_poDate1 première date ;
   * @param p_poDate2 deuxième date.
   * @return le nombre de jours.
   * @see DateFunctions#diffDateTimes(WDObjet, WDObjet)
   */
  public static WDEntier4 diffDays(final WDObjet p_poDate1,final WDObjet p_poDate2)
  {
    final WDContexte l_oContexte;
		
    l_oContexte=ContextManager.open(lookupStrings[15]);
		try
		{
			return new WDEntier4(DateFormatter.daysBetween(DateTextUtils.toDate(p_poDate1,false),DateTextUtils.toDate(p_poDate2,false)));
		}
		finally
		{
			l_oContexte.close();
		}
  }

  /**
   * Calcule l'écart entre 2 dates et heures.
   *
   * @param p_poDateHeureDebut La première date-heure.
   * @param p_poDateHeureFin La deuxième date-heure.
   * @return Ecart entre 2 dates et heures. 
   * @see DateFunctions#diffDays(WDObjet, WDObjet)
   */
  public static WDChaine diffDateTimes(final WDObjet p_poDateHeureDebut,final WDObjet p_poDateHeureFin)
	{
		final WDContexte l_oContexte;
    
    l_oContexte=ContextManager.open(lookupStrings[21]);
    try
    {
    	final WDDateHeure l_oDateHeureDebut,l_oDateHeureFin;
    	
    	l_oDateHeureDebut=DateTextUtils.toDateTime(p_poDateHeureDebut,true,true);
    	l_oDateHeureFin=DateTextUtils.toDateTime(p_poDateHeureFin,true,true);
      return new WDChaine(DateFormatter.formatDuration(l_oDateHeureDebut,l_oDateHeureFin));
    }
    finally
    {
      l_oContexte.close();
    }
	}

	/**
	 * Transforme une heure en une chaîne de caractères correspondant au format d'heure spécifié.
	 *
	 * @param p_piHeure heure à transformer.
	 * @param p_psFormatHeure le format d'heure.
	 * @return l'heure au format spécifié.
	 */
	public static WDChaine formatTime(final WDObjet p_piHeure,final String p_psFormatHeure)
	{
		final WDContexte l_oContexte;

		l_oContexte=ContextManager.open(lookupStrings[7]);
		try
		{
			WDHeure l_oHeure;

			l_oHeure=DateTextUtils.toTime(p_piHeure);
	    return new WDChaine(DateFormatter.formatTime(l_oHeure,p_psFormatHeure));
		}
		finally
		{
			l_oContexte.close();
		}
	}


  /**
   * Indique si une expression contient une date valide ou non.
   *
   * @param p_poExpression la variable à tester.
   * @return vrai si la variable contient une date valide.
   */
  public static WDBooleen isDate(final WDObjet p_poExpression)
  {
    final WDContexte l_oContexte;

    l_oContexte=ContextManager.open(lookupStrings[31]);
		try
		{
			if(p_poExpression.isChaine() && !StringUtils.isDateText(p_poExpression.getString().trim()))
	      return new WDBooleen(false);

	    final WDDateHeure l_oDateHeure=DateTextUtils.toDateTime(p_poExpression,false,false);
			return new WDBooleen(l_oDateHeure.isValid());
		}
		finally
		{
			l_oContexte.close();
		}
  }

  /**
   * Renvoie l'heure courante sous forme de chaîne.
   *
   * @return chaîne résultat. 
   */
  public static WDChaine getCurrentTime()
	{
		final WDContexte l_oContexte;

		l_oContexte=ContextManager.open(lookupStrings[23]);
		try
		{
			return ObjectAllocator.allocChaine(DateTextUtils.dateTimeToString(new Date()).substring(8,16));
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
					val=0xa;
					break;
				case 1:
					val=0x7c;
					break;
				case 2:
					val=0x6c;
					break;
				case 3:
					val=0x1c;
					break;
				default:
					val=0x61;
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
			chars[0]=(char)(chars[0]^97);
		
		return chars;
	}
}
