/*
 * Stream helpers for files and packaged resources. openStream turns a File, or any object's string
 * form, into a buffered InputStream, trying a resource before a file path. copyToFile, readBytes
 * and readText drain a stream and close it on every exit path. closeQuietly logs close failures
 * instead of throwing. Throwables are passed through rethrow, so most methods declare no checked
 * exceptions.
 */
package fr.pcsoft.wdjava.core.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StreamUtils
{
  /**
   * Filled by the static initializer and used as message keys and log text.
   */
  private static final String[] strings = new String[5];
  
  /**
   * obj must be non-null, since non-File objects are read through toString. If no resource matches
   * and resolveFile gives no file, the result is null.
   */
  public static final InputStream openStream(Object obj)
  {
    try {
      InputStream is = null;
      
      String id = null;
      try
      {
        File src = null;
        if ((obj instanceof File))
        {
          src = (File)obj;
          id = src.getPath();
        }
        else
        {
          id = obj.toString();
          
          is = fr.pcsoft.wdjava.core.ressources.ResourceLocator.openResource(id);
          // A resource wins over a file of the same name; file resolution is tried only when no
          // resource opens.
          if (is == null)
          {
            src = fr.pcsoft.wdjava.file.FileUtils.resolveFile(id);
          }
        }
        
        if (src != null)
        {
          if (!src.exists()) {
            throw new fr.pcsoft.wdjava.file.FileException(fr.pcsoft.wdjava.core.ressources.messages.Messages.formatMessage(strings[2], src.toString()), fr.pcsoft.wdjava.core.ressources.messages.Messages.formatMessageNoArgs(strings[1]));
          }
          
          long fileLength = src.length();
          // The length is narrowed to int for the buffer size, so files over Integer.MAX_VALUE
          // bytes are refused first.
          if (fileLength > Integer.MAX_VALUE) {
            throw new fr.pcsoft.wdjava.file.FileException(strings[3]);
          }
          
          if (fileLength <= 0L) {
            // An empty file would give a zero buffer size, which BufferedInputStream rejects, so
            // it is raised to 1.
            fileLength = 1L;
          }
          
          int bufSize = 8192;
          // The buffer is the file length capped at 8192: a 300-byte file gets 300, a 1 MB file
          // gets 8192.
          if (fileLength <= 8192L) {
            bufSize = (int)fileLength;
          }
          is = new BufferedInputStream(new FileInputStream(src), bufSize);
        }
        
        return is;
      } catch (IOException e) {
        // Failures such as FileInputStream not finding the file are turned into FileException
        // carrying the identifier.
        throw new fr.pcsoft.wdjava.file.FileException(fr.pcsoft.wdjava.core.ressources.messages.Messages.formatMessage(strings[4], id), e.getMessage());
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  
  /**
   * Same in-place XOR scheme as the other helpers, but with its own five keys.
   */
  private static String decodeChars(char[] c)
  {
    int len = c.length;
    for (int i = 0; i < len; i++)
    {
      char cc = c[i];
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 117;
        break;
      case 1: 
        key = 74;
        break;
      case 2: 
        key = 105;
        break;
      case 3: 
        key = 62;
        break;
      default: 
        key = 60;
      }
      
      c[i] = ((char)(cc ^ key));
    }
    
    return new String(c).intern();
  }
  
  public static final void closeQuietly(Closeable closeable)
  {
    // null is ignored; close failures are logged, not thrown.
    if (closeable != null) {
      try {
        closeable.close();
      }
      catch (IOException e) {
        fr.pcsoft.wdjava.core.log.ErrorLog.log(strings[0], e);
      }
    }
  }
  
  /**
   * Both streams are closed in the finally block even when opening the output or copying fails, so
   * the caller must not use in afterwards.
   */
  public static final void copyToFile(InputStream in, File outFile)
  {
    try {
      BufferedOutputStream out = null;
      try {
        out = new BufferedOutputStream(new FileOutputStream(outFile));
        
        byte[] buf = new byte[4092];
        
        int n;
        
        while ((n = in.read(buf)) >= 0) {
          out.write(buf, 0, n);
        }
        
        // Pushes the buffered tail to the file before closeQuietly closes it.
        out.flush();
      }
      finally {
        closeQuietly(in);
        closeQuietly(out);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  
  public static final byte[] readBytes(InputStream in) throws IOException
  {
    try {
      try {
        // available() only sizes the initial buffer; the ByteArrayOutputStream grows as needed, so
        // an estimate of 0 still works.
        int cc = in.available();
        ByteArrayOutputStream out = new ByteArrayOutputStream(cc);
        
        byte[] buf = new byte[4092];
        
        int n; while ((n = in.read(buf)) >= 0) {
          out.write(buf, 0, n);
        }
        
        return out.toByteArray();
      } finally {
        closeQuietly(in);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  
  /**
   * A null stream yields an empty string. Bytes are decoded with the platform default charset,
   * since InputStreamReader gets none.
   */
  public static final String readText(InputStream in) {
    try {
      StringBuilder sb = new StringBuilder();
      if (in != null) {
        BufferedReader reader = null;
        try {
          reader = new BufferedReader(new InputStreamReader(in));
          char[] buf = new char[4092];
          int n;
          while ((n = reader.read(buf)) >= 0) {
            sb.append(buf, 0, n);
          }
        } finally {
          // Closing the reader also closes the wrapped InputStreamReader and the caller's stream.
          closeQuietly(reader);
        }
      }
      
      return sb.toString();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }
  
  // Rethrows any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is erased at runtime, so the throwable is thrown unchanged and no wrapping
    // exception is added. The RuntimeException return type lets callers write throw rethrow(t).
    throw (T) thrown;
  }
  
  static
  {
    char[] tc = "".toCharArray();
    if (tc.length == 1) {
      tc[0] = ((char)(tc[0] ^ '<'));
    }
    strings[0] = decodeChars(tc);
    tc = "".toCharArray();
    if (tc.length == 1) {
      tc[0] = ((char)(tc[0] ^ '<'));
    }
    strings[1] = decodeChars(tc);
    tc = "".toCharArray();
    if (tc.length == 1) {
      tc[0] = ((char)(tc[0] ^ '<'));
    }
    strings[2] = decodeChars(tc);
    tc = "".toCharArray();
    if (tc.length == 1) {
      tc[0] = ((char)(tc[0] ^ '<'));
    }
    strings[3] = decodeChars(tc);
    tc = "".toCharArray();
    if (tc.length == 1) {
      tc[0] = ((char)(tc[0] ^ '<'));
    }
    strings[4] = decodeChars(tc);
  }
}
