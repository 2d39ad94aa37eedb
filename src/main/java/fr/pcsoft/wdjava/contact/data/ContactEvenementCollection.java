/*
 * Event collection of a contact. queryCursor reads the contact's rows of one MIME type with four
 * columns, and readRecord turns each row into a WDContactEvenement. The names used for both sit in
 * columns, filled once at class load by decode.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.store.DbRecord;
import fr.pcsoft.wdjava.core.poo.store.OperationBatch;
import fr.pcsoft.wdjava.core.poo.store.RecordCollection;

public final class ContactEvenementCollection extends RecordCollection {

  /**
   * Entry 3 is passed as the MIME type; entries 2, 0, 4 and 1 form the projection, in that order.
   */
  private final static String[] columns =
  {
  	decode(toChars("")),
  	decode(toChars("")),
  	decode(toChars("")),
  	decode(toChars("")),
  	decode(toChars(""))
  };
  public ContactEvenementCollection(WDContact contact)
  {
    super(contact);
  }

  // Undoes the XOR scrambling of the string constants
  private static String decode(char[] chars)
  {
    int length = chars.length;
    // Cycles through five fixed keys by position modulo 5 and XORs each char in place.
    for (int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
      switch (i % 5)
      {
        case 0:
          key = 119;
          break;
        case 1:
          key = 52;
          break;
        case 2:
          key = 99;
          break;
        case 3:
          key = 59;
          break;
        default:
          key = 121;
          break;
      }
      chars[i] = (char) (key ^ c);
    }
    return new String(chars).intern();
  }

  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    // A lone character is XORed once more with the default key before decode.
    if (chars.length == 1)
    {
      chars[0] ^= 0x79;
    }
    return chars;
  }

  @Override
  protected final Cursor queryCursor(final OperationBatch contact)
  {
    // Null when the contact is unsaved or the read fails, as queryData returns it.
    return WDContact.queryData((WDContact) contact,columns[3],columns[2],columns[0],columns[4],columns[1]);
  }

  @Override
  protected final DbRecord readRecord(Cursor cur)
  {
    return new WDContactEvenement(cur);
  }
  @Override
  public final Class<WDContactEvenement> getRecordClass()
  {
    return WDContactEvenement.class;
  }
  public final WDObjet createEmpty()
  {
    // A record not read from any cursor, built with the no-argument constructor.
    return new WDContactEvenement();
  }
  
  @Override
  public final int getElementType()
  {
    return 2019;
  }
  
}
