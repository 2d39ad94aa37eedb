/*
 * Note collection of a contact. queryCursor reads the contact's rows of one MIME type with two
 * columns, and readRecord wraps each row in a WDContactNote. insertAt takes a plain value and
 * wraps it in a new note first. Browsing uses a plain CollectionParcours over this collection. The
 * names used sit in columns, filled once at class load.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.base.CollectionParcours;
import fr.pcsoft.wdjava.core.poo.store.DbRecord;
import fr.pcsoft.wdjava.core.poo.store.OperationBatch;
import fr.pcsoft.wdjava.core.poo.store.RecordCollection;

public final class ContactNoteCollection extends RecordCollection
{
  /**
   * Entry 2 is the MIME type passed to queryData; entries 1 and 0 form the projection, in that
   * order.
   */
  private final static String[] columns = { decode(toChars("")), decode(toChars("")), decode(toChars("")) };

  public ContactNoteCollection(WDContact contact)
  {
    super(contact);
  }

  // Undoes the XOR scrambling of the string constants
  private static String decode(char[] chars)
  {
    int length = chars.length;
    // Keys cycle through five fixed values by position modulo 5; each char is XORed in place and
    // the string interned.
    for (int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
      switch (i % 5)
      {
        case 0:
          key = 7;
          break;
        case 1:
          key = 91;
          break;
        case 2:
          key = 78;
          break;
        case 3:
          key = 23;
          break;
        default:
          key = 69;
          break;
      }
      chars[i] = (char) (key ^ c);
    }
    return new String(chars).intern();
  }

  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
      // Extra XOR with the default key for a one-character string, before decode.
      chars[0] ^= 0x45;
    }
    return chars;
  }

  @Override
  protected final Cursor queryCursor(final OperationBatch contact)
  {
    return WDContact.queryData(((WDContact) contact),columns[2],columns[1],columns[0]);
  }

  @Override
  public final IWDParcours createParcours(final WDObjet collection, final WDObjet accesseurs, final WDObjet expression, final WDObjet filtre, final boolean filtreMaj, final boolean boucleAutomatique)
  {
    // The filtre argument is not passed on; only the collection, the accessors, the expression and
    // the two flags reach the CollectionParcours.
    return new CollectionParcours(this,collection,accesseurs,expression,filtreMaj,boucleAutomatique);
  }

  @Override
  protected final DbRecord readRecord(Cursor cur)
  {
    return new WDContactNote(cur);
  }
  @Override
  public final void insertAt(WDObjet note,final WDObjet rangWdo)
  {
    WDContactNote wdnote;
    // The caller's value is copied into a new note through setValeur, so plain text can be
    // inserted where note records are stored.
    wdnote = new WDContactNote();
    wdnote.setValeur(note);
    super.insertAt(wdnote,rangWdo);
  }
  @Override
  public final Class<WDContactNote> getRecordClass()
  {
    return WDContactNote.class;
  }
  public final WDObjet createEmpty()
  {
    // Fresh note built without a cursor.
    return new WDContactNote();
  }
  
  @Override
  public final int getElementType()
  {
    return 2021;
  }
  
}
