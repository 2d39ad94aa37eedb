package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.contact.ContactException;
import fr.pcsoft.wdjava.contact.ContactManager;
import fr.pcsoft.wdjava.contact.ContactSourceManager;
import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.contact.WDContactSource;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;

/**
 * Fonctions pour la gestion des contacts.
 */
public class ContactFunctions
{
	/**
	 * Chaînes encodées.<br>
	 * Cf. méthode {@link ContactFunctions#decodeString(char[])}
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
	};


	/**
	 * Renvoie la source de contact représentée par l'objet passé en paramètre.
	 * <p>
	 * Si l'objet est null ou n'est pas de type {@link WDContactSource}, une erreur est signalée
	 * et la fonction renvoie null.
	 * </p>
	 * @param p_poObjet objet représentant la source de contact.
	 * @param p_piMode mode d'appel (non utilisé).
	 * @return la source de contact, ou null.
	 */
	private static final WDContactSource getContactSource(WDObjet p_poObjet, int p_piMode)
	{
    WDContactSource l_oSource=p_poObjet!=null?p_poObjet.checkType(WDContactSource.class):null;
    if(l_oSource==null)
      WDErreurManager.raiseError(new String[]{});
    
    return l_oSource;
	}


	/**
	 * Recherche les contacts d'une source de contact qui ont une coordonnée.
	 * <p>
	 * La source n'est lue que si le paramètre n'est ni null, ni une valeur nulle, ni une chaîne.
	 * </p>
	 * @param p_poContactSource la source de contact.
	 * @param p_piType le type de coordonnée cherchée (1 : numéro de téléphone).
	 * @param p_psDescription la description de la recherche.
	 * @param p_psCoordonnee la coordonnée cherchée.
	 * @return le tableau des contacts trouvés, ou un booléen en cas d'erreur.
	 */	
	public static WDObjet findContacts(WDObjet p_poContactSource,int p_piType,String p_psDescription,String p_psCoordonnee)
  {
    WDContexte l_oContexte=ContextManager.open(lookupStrings[1],0);
    try
    {
      WDContactSource l_oSource=null;
      try
      {
        if(p_poContactSource!=null && !p_poContactSource.isValeurNull() && p_poContactSource.checkType(WDChaine.class)==null)
          l_oSource=getContactSource(p_poContactSource,1);
              
        return ContactManager.findContacts(l_oSource,p_piType,p_psDescription,p_psCoordonnee);
      }
      catch(ContactException e)
      {
        WDErreurManager.handleException(l_oContexte,e);
        return new WDBooleen(e.getResult());
      }
    }
    finally
    {
      l_oContexte.close();
    }
  }


	/**
	 * Traite un contact, ou tous les contacts de la source indiquée par son numéro.
	 * <p>
	 * Si l'objet est un {@link WDContact}, l'appel est délégué à {@link #addContact(WDObjet, WDObjet)}
	 * sans source. Sinon, seul le numéro de source 1 est accepté.
	 * </p>
	 *
	 * @param p_poContactObject contact ou numéro de source.
	 * @return booleen selon l'issue du traitement.
	 */
	public static WDBooleen addContact(WDObjet p_poContactObject)
	{
    WDContexte l_oContexte=ContextManager.open(lookupStrings[18],1);
    try
    {
      if(p_poContactObject.checkType(WDContact.class)!=null)
        return addContact(p_poContactObject,null);

      checkSource(p_poContactObject.getInt());
      ContactSourceManager.linkAllContacts();
      return new WDBooleen(true);
    }
    catch(ContactException e)
    {
      WDErreurManager.handleException(l_oContexte,e);
      return new WDBooleen(e.getResult());
    }
    finally
    {
      l_oContexte.close();
    }
	}


	/**
	 * Suppression d'un ou plusieurs contact(s).
	 * <p>
	 * Si l'objet est un {@link WDContact}, ce contact est supprimé. Sinon l'objet est lu comme
	 * un numéro de source (seule la source 1 est acceptée) dont tous les contacts sont supprimés.
	 * </p>
	 *
	 * @param p_poContactObject objet de type contact à supprimer ou un numéro de source. 
	 * @return booleen selon l'issue de la suppression.
	 */
	public static WDBooleen deleteContact(WDObjet p_poContactObject)
	{
    WDContexte l_oContexte=ContextManager.open(lookupStrings[8],1);
    try
    {
      WDContact l_oContact=p_poContactObject.checkType(WDContact.class);
      if(l_oContact!=null)
        ContactManager.deleteContact(l_oContact);
      else
      {
        int l_iSource=p_poContactObject.getInt();
        checkSource(l_iSource);
        ContactSourceManager.deleteAllContacts();
      }
      return new WDBooleen(true);
    }
    catch(ContactException e)
    {
      WDErreurManager.handleException(l_oContexte,e);
      return new WDBooleen(e.getResult());
    }
    finally
    {
      l_oContexte.close();
    }
	}


	/**
	 * Enregistre les modifications d'un contact déjà présent dans sa source.
	 * <p>
	 * Une erreur est signalée si l'objet n'est pas un {@link WDContact}.
	 * </p>
	 *
	 * @param p_poContact le contact modifié.
	 * @return booleen selon l'issue de l'enregistrement.
	 */
	public static WDBooleen modifyContact(WDObjet p_poContact)
	{
    WDContexte l_oContexte=ContextManager.open("ContactModifie",1);
    try
    {
      WDContact l_oContact=p_poContact.checkType(WDContact.class);
      if(l_oContact==null)
        WDErreurManager.raiseError("Un contact est attendu, pas un "+p_poContact.getNomType()+".");

      ContactManager.modifyContact(l_oContact);
      return new WDBooleen(true);
    }
    catch(ContactException e)
    {
      WDErreurManager.handleException(l_oContexte,e);
      return new WDBooleen(e.getResult());
    }
    finally
    {
      l_oContexte.close();
    }
	}


	/**
	 * Ajoute un contact à une source de contact.
	 * <p>
	 * Une erreur est signalée si le premier paramètre n'est pas un {@link WDContact}.
	 * </p>
	 *
	 * @param p_poContact le contact.
	 * @param p_poNouveauContactSource la source de contact, ou null.
	 * @return booleen selon l'issue du traitement.
	 */
	public static WDBooleen addContact(WDObjet p_poContact,WDObjet p_poNouveauContactSource)
	{
    WDContexte l_oContexte=ContextManager.open(lookupStrings[18],1);
    try
    {
    	WDContact l_oContact=null;
    	
    	try
    	{
    		if(p_poContact!=null)
    			l_oContact=p_poContact.checkType(WDContact.class);

	      if(l_oContact==null)
	        WDErreurManager.raiseError(new String[]{});

	      WDContactSource l_oNouvelleSource=p_poNouveauContactSource!=null?getContactSource(p_poNouveauContactSource,2):null;
        ContactManager.addContact(l_oContact,l_oNouvelleSource);
        return new WDBooleen(true);
      }
      catch(ContactException e)
      {
        WDErreurManager.handleException(l_oContexte,e);
        return new WDBooleen(e.getResult());
      }
    }
    finally
    {
      l_oContexte.close();
    }
	}

  /**
   * Teste le numéro de source.
   * 
   * @param p_piId le numéro de source.
   * Une erreur est signalée si le numéro est différent de 1.
   */
  private static final void checkSource(int p_piId)
  {
    switch(p_piId)
    {
      case 1 :
        return;
        
      default :
        WDErreurManager.raiseError(Messages.formatMessage(lookupStrings[9],String.valueOf(p_piId)));
        break;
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
					val=0x6f;
					break;
				case 1:
					val=0x61;
					break;
				case 2:
					val=0xc;
					break;
				case 3:
					val=0x38;
					break;
				default:
					val=0x32;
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
			chars[0]=(char)(chars[0]^50);
		
		return chars;
	}
}
