/*
 * Serializes a DOM node to a string through a JAXP Transformer, using output property keys and
 * values from the OUTPUT_PROPERTIES table. The table is built once at class load by passing each
 * entry through toChars and then decode. The owning Document supplies only doctype identifiers,
 * and the node passed with it is what gets written.
 */
package fr.pcsoft.wdjava.xml;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;

public final class DomSerializer
{
   /**
    * Holds eleven interned strings that serialize reads by fixed index as key/value pairs, so
    * reordering entries changes which output property receives which value.
    */
   private static final String[]OUTPUT_PROPERTIES=new String[]{decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))};

   /**
    * Writes node rather than the whole document; root is read only for its doctype, and a
    * non-empty name is set as one extra output property.
    */
   public static String serialize(Document root,Node node,String name) throws XmlException
   {
      String str=null;
      StringWriter sw=new StringWriter();
      try
      {
         DOMSource source=new DOMSource(node);
         StreamResult result=new StreamResult(sw);
         // A new factory and transformer are created on every call, so calls share no transformer
         // state.
         Transformer transformer=TransformerFactory.newInstance().newTransformer();
         transformer.setOutputProperty(OUTPUT_PROPERTIES[2],OUTPUT_PROPERTIES[10]);
         transformer.setOutputProperty(OUTPUT_PROPERTIES[5],OUTPUT_PROPERTIES[7]);
         transformer.setOutputProperty(OUTPUT_PROPERTIES[9],OUTPUT_PROPERTIES[1]);
         DocumentType doctype=root.getDoctype();
         if (doctype!=null)
         {
            if (root.getDoctype().getPublicId()!=null) transformer.setOutputProperty(OUTPUT_PROPERTIES[6],root.getDoctype().getPublicId());
            if (root.getDoctype().getSystemId()!=null) transformer.setOutputProperty(OUTPUT_PROPERTIES[4],root.getDoctype().getSystemId());
         }
         transformer.setOutputProperty(OUTPUT_PROPERTIES[8],OUTPUT_PROPERTIES[10]);
         if (name!=null&&!name.equals("")) transformer.setOutputProperty(OUTPUT_PROPERTIES[3],name);

         transformer.transform(source,result);
         str=sw.toString();
      }
      catch (TransformerException te)
      {
         // Only the message is kept, and the TransformerException is not chained as the cause.
         throw new XmlException(te.getMessage());
      }
      finally
      {
         try
         {
            // Closing a StringWriter leaves its buffer intact; the IOException is declared by
            // Writer and is ignored here.
            sw.close();
         }
         catch (IOException ie) { }
      }
      return (str);
   }

   /**
    * XORs each character in place with a key chosen by its position modulo 5: 0x68, 0x29, 55, 65,
    * or 12 for the fifth slot. For example, index 7 gives 7%5=2, which selects key 55. The result
    * is interned.
    */
   private static String decode(char[] list)
   {
      for (int i=0,len=list.length;len>i;i++)
      {
        int v = 12;
        switch(i%5)
        {
        case 0:
          v=0x68;
          break;
        case 1:
          v=0x29;
          break;
        case 2:
          v=55;
          break;
        case 3:
          v=65;
          break;
        }
        list[i]=(char)(list[i]^v);
      }
      return (new String(list).intern());
   }

   private static char[] toChars(String value)
   {
      char[] list = value.toCharArray();
      // A one-character array is XORed with 12 before decode, so its net key at index 0 becomes
      // 12^0x68=0x64.
      if (list.length==1) list[0]^=12;
      return (list);
   }
}
