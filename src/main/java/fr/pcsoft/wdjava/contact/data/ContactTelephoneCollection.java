/*
 * Phone collection of a contact. queryCursor reads the contact's rows of one MIME type with four
 * columns, readRecord builds a WDContactTelephone per row, and createEmpty gives a fresh record to
 * fill. The names used sit in columns, filled once at class load by decode.
 */
package fr.pcsoft.wdjava.contact.data;

import android.database.Cursor;

import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.store.DbRecord;
import fr.pcsoft.wdjava.core.poo.store.OperationBatch;
import fr.pcsoft.wdjava.core.poo.store.RecordCollection;

public final class ContactTelephoneCollection extends RecordCollection
{
  /**
   * Entry 0 is the MIME type; entries 1, 4, 2 and 3 form the projection, in that order.
   */
  private final static String[] columns = {
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars(""))
  };
  public ContactTelephoneCollection(final WDContact contact)
  {
    super(contact);
  }

  // Undoes the XOR scrambling of the string constants
  private static String decode(char[] chars)
  {
    int length = chars.length;
    // XORs each char with one of five keys taken by position modulo 5, then interns the result.
    for (int i = 0; length > i; i++)
    {
      char c = chars[i];
      int key;
      switch (i % 5)
      {
        case 0:
          key = 72;
          break;
        case 1:
          key = 46;
          break;
        case 2:
          key = 15;
          break;
        case 3:
          key = 37;
          break;
        default:
          key = 107;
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
      // A lone character is XORed once more with the default key before decode.
      chars[0] ^= 0x6b;
    }
    return chars;
  }

  @Override
  protected final Cursor queryCursor(final OperationBatch contact)
  {
    // Null for an unsaved contact or a failed read.
    return WDContact.queryData(((WDContact) contact),columns[0],columns[1],columns[4],columns[2],columns[3]);
  }

  @Override
  protected final DbRecord readRecord(final Cursor cur)
  {
  	return new WDContactTelephone(cur);
  }
  @Override
  public final Class<WDContactTelephone> getRecordClass()
  {
    return WDContactTelephone.class;
  }
  public final WDObjet createEmpty()
  {
    return new WDContactTelephone();
  }
  
  @Override
  public final int getElementType() {
    return 2014;
  }
}
