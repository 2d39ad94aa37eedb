/*
 * Tests ContactFunctions search, add and modify against ContactsProviderStub, registered again
 * before each test. Rows are seeded through the ContentResolver the way the device stores them.
 * Searches go through chercher, which fills a typed array as generated window code does. compter
 * counts matching rows of the Data table directly. autresDonnees works on WDContact's
 * sub-collections in memory only.
 */
package fr.pcsoft.wdjava.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import fr.pcsoft.wdjava.contact.data.WDContactAdresseEmail;
import fr.pcsoft.wdjava.contact.data.WDContactAdresseSIP;
import fr.pcsoft.wdjava.contact.data.WDContactAdresseWeb;
import fr.pcsoft.wdjava.contact.data.WDContactEvenement;
import fr.pcsoft.wdjava.contact.data.WDContactMessagerieInstantanee;
import fr.pcsoft.wdjava.contact.data.WDContactTelephone;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.collection.WDCollectionBase;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.geo.GeoAddress;
import fr.pcsoft.wdjava.support.ContactFunctions;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import lu.pridano.sloomer.stub.ContactsProviderStub;

@RunWith(RobolectricTestRunner.class)
public class ContactTest
{
	private ContentResolver resolver;

	@Before
	public void carnet()
	{
		// Registers the stub under ContactsContract.AUTHORITY, so every Contacts URI used below is
		// served by it.
		Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// The anonymous project is built only for what its constructor does: no reference is kept,
		// initProjet is empty and there is no home window.
		new WDProjet()
		{
			@Override
			public void initProjet()
			{
			}

			@Override
			public WDFenetre getFenetreAccueil()
			{
				return null;
			}
		};
	}

	// a contact of the device's address book, with a name and a phone number
	private long ajouterContact(String nom, String numero)
	{
		// Inserting an empty raw contact yields the id that both data rows reference through
		// RAW_CONTACT_ID. The name row and the phone row are separate inserts, each tagged with
		// its own MIME type.
		long id = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, new ContentValues()));
		ContentValues nomValeurs = new ContentValues();
		nomValeurs.put(Data.RAW_CONTACT_ID, id);
		nomValeurs.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		nomValeurs.put(StructuredName.DISPLAY_NAME, nom);
		resolver.insert(Data.CONTENT_URI, nomValeurs);
		ContentValues telephone = new ContentValues();
		telephone.put(Data.RAW_CONTACT_ID, id);
		telephone.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		telephone.put(Phone.NUMBER, numero);
		resolver.insert(Data.CONTENT_URI, telephone);
		return id;
	}

	// the contacts found for the number, as the generated code assigns them to its array
	private static WDObjet chercher(String numero)
	{
		// Dimension 0 gives an empty array that takes its size from the assigned result. The
		// supplier builds each element as a WDInstance wrapping a new WDContact.
		WDObjet contacts = new WDTableauSimple(new int[] { 0 }, () -> new WDInstance(new WDContact()));
		// The number is passed twice, with WDObjet.NULL and 1 as the other arguments; setValeur
		// then fills the typed array from the returned value.
		contacts.setValeur(ContactFunctions.findContacts(WDObjet.NULL, 1, numero, numero));
		return contacts;
	}

	private int compter(String selection, String... arguments)
	{
		// Only _id is fetched because only the row count matters; try-with-resources closes the
		// cursor even if getCount throws.
		try (Cursor cursor = resolver.query(Data.CONTENT_URI, new String[] { Data._ID }, selection, arguments, null))
		{
			return cursor.getCount();
		}
	}

	@Test
	public void rechercheParNumero()
	{
		ajouterContact("Balise A", "0611");
		ajouterContact("Balise B", "0622");
		ajouterContact("Balise C", "0622");

		// No contact has 0600, so the search gives an empty array rather than failing.
		assertEquals(0, ((WDCollectionBase) chercher("0600")).getCount());
		WDObjet un = chercher("0611");
		assertEquals(1, ((WDCollectionBase) un).getCount());
		assertEquals("Balise A", un.get(1).getProp(EWDPropriete.PROP_NOM).getString());
		// several contacts share the number: the first created comes first
		WDObjet deux = chercher("0622");
		// Both contacts that share 0622 are returned; neither is dropped as a duplicate of the
		// number.
		assertEquals(2, ((WDCollectionBase) deux).getCount());
		assertEquals("Balise B", deux.get(1).getProp(EWDPropriete.PROP_NOM).getString());
	}

	@Test
	public void creation()
	{
		// a contact with a name alone is added to the address book
		WDObjet seul = new WDInstance(new WDContact());
		seul.setProp(EWDPropriete.PROP_NOM, new WDChaine("Balise seule"));
		assertTrue(ContactFunctions.addContact(seul).getBoolean());
		// Counting Data rows that have this display name shows that exactly one name row was
		// stored.
		assertEquals(1, compter(StructuredName.DISPLAY_NAME + "=?", "Balise seule"));

		// as the window does it: a name and one phone entry of type 2. The data rows' raw contact and
		// MIME type columns are hidden names of ContactDataRecord: the insert fails, the error is
		// reported and nothing of the contact is kept
		WDObjet contact = new WDInstance(new WDContact());
		WDObjet telephone = new WDInstance(new WDContactTelephone());
		contact.setProp(EWDPropriete.PROP_NOM, new WDChaine("Balise 1"));
		telephone.setProp(EWDPropriete.PROP_NUMERO, new WDChaine("0633"));
		telephone.setProp(EWDPropriete.PROP_TYPE, 2);
		((WDCollectionBase) contact.getProp(EWDPropriete.PROP_TELEPHONE)).append(telephone);
		// The failure is reported by the false result and through WDErreurManager rather than by
		// an exception.
		assertFalse(ContactFunctions.addContact(contact).getBoolean());
		assertTrue(WDErreurManager.getErrorMessage(null, 0).startsWith("Ajout du contact impossible"));
		assertEquals(0, compter(StructuredName.DISPLAY_NAME + "=?", "Balise 1"));
		// Checked both by name and by number, since either row on its own could have survived a
		// partial insert.
		assertEquals(0, ((WDCollectionBase) chercher("0633")).getCount());
	}

	@Test
	public void renommage()
	{
		long id = ajouterContact("Ancien nom", "0644");
		// The contact comes from a search, so it refers to the existing raw contact; the next
		// assertion on id proves that modifyContact updated that one.
		WDObjet premier = chercher("0644").get(1);
		premier.setProp(EWDPropriete.PROP_NOM, new WDChaine("Nouveau nom"));
		assertTrue(ContactFunctions.modifyContact(premier).getBoolean());
		// The new name row belongs to the same raw contact id, so the contact was renamed in place
		// and not replaced by a new one.
		assertEquals(1, compter(Data.RAW_CONTACT_ID + "=? AND " + StructuredName.DISPLAY_NAME + "=?", String.valueOf(id), "Nouveau nom"));
		assertEquals("Nouveau nom", chercher("0644").get(1).getProp(EWDPropriete.PROP_NOM).getString());

		// a contact that is not in the address book can't be modified
		assertFalse(ContactFunctions.modifyContact(new WDContact()).getBoolean());
	}

	@Test
	public void autresDonnees()
	{
		// The contact is never passed to addContact, so only WDContact's in-memory collections are
		// exercised here, not the provider.
		WDContact contact = new WDContact();
		ajouter(contact, EWDPropriete.PROP_ADRESSEEMAIL, new WDContactAdresseEmail(), EWDPropriete.PROP_ADRESSE, "balise@sloomer.lu");
		ajouter(contact, EWDPropriete.PROP_ADRESSEWEB, new WDContactAdresseWeb(), EWDPropriete.PROP_ADRESSE, "https://sloomer.lu");
		ajouter(contact, EWDPropriete.PROP_ADRESSESIP, new WDContactAdresseSIP(), EWDPropriete.PROP_ADRESSE, "balise@sip.lu");
		ajouter(contact, EWDPropriete.PROP_EVENEMENT, new WDContactEvenement(), EWDPropriete.PROP_DATEBRUTE, "2024-05-01");
		WDContactMessagerieInstantanee im = new WDContactMessagerieInstantanee();
		// The protocol is set before ajouter appends the row and is read back afterwards, which
		// shows the append keeps properties other than the value and the label.
		im.setProp(EWDPropriete.PROP_PROTOCOLE, 7);
		ajouter(contact, EWDPropriete.PROP_MESSAGERIEINSTANTANEE, im, EWDPropriete.PROP_ADRESSE, "balise@jabber.lu");
		assertEquals(7, contact.getProp(EWDPropriete.PROP_MESSAGERIEINSTANTANEE).get(1).getProp(EWDPropriete.PROP_PROTOCOLE).getInt());
		assertEquals("Pro", contact.getProp(EWDPropriete.PROP_ADRESSEEMAIL).get(1).getProp(EWDPropriete.PROP_ETIQUETTE).getString());

		// a note is added as text; a geographic address becomes a postal address
		((WDCollectionBase) contact.getProp(EWDPropriete.PROP_NOTE)).append(new WDChaine("Cave"));
		assertEquals("Cave", contact.getProp(EWDPropriete.PROP_NOTE).get(1).getString());
		GeoAddress adresse = new GeoAddress();
		adresse.setProp(EWDPropriete.PROP_RUE, "1 rue de la Gare");
		adresse.setProp(EWDPropriete.PROP_VILLE, "Luxembourg");
		adresse.setProp(EWDPropriete.PROP_CODEPOSTAL, "1611");
		adresse.setProp(EWDPropriete.PROP_PAYS, "Luxembourg");
		((WDCollectionBase) contact.getProp(EWDPropriete.PROP_ADRESSEPOSTALE)).append(adresse);
		// The element read back exposes the same property names as the GeoAddress it came from, so
		// street and postal code map one to one.
		WDObjet postale = contact.getProp(EWDPropriete.PROP_ADRESSEPOSTALE).get(1);
		assertEquals("1 rue de la Gare", postale.getProp(EWDPropriete.PROP_RUE).getString());
		assertEquals("1611", postale.getProp(EWDPropriete.PROP_CODEPOSTAL).getString());
	}

	// adds a row with the value and the label "Pro", then reads the value back from the contact
	private static void ajouter(WDContact contact, EWDPropriete collection, WDObjet ligne, EWDPropriete propriete, String valeur)
	{
		ligne.setProp(propriete, valeur);
		ligne.setProp(EWDPropriete.PROP_ETIQUETTE, "Pro");
		((WDCollectionBase) contact.getProp(collection)).append(ligne);
		// get(1) is the row just appended, because every call in autresDonnees targets a different
		// collection of a fresh contact.
		assertEquals(valeur, contact.getProp(collection).get(1).getProp(propriete).getString());
	}
}
