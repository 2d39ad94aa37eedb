/*
 * Starts the system capture activity for a photo or a video and chooses where the capture is
 * written. execute builds the intent from mode and may create a MediaStore entry when external
 * storage is available. On devices matching FILE_OUTPUT it uses a temp file instead. It registers
 * a MediaCleanupReceiver holding both destinations, then launches the activity. finish hands the
 * stored result, as text, to the callback when one is set.
 */
package fr.pcsoft.wdjava.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.ObjectAllocator;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.util.DeviceUtils;
import fr.pcsoft.wdjava.core.util.DeviceType;
import fr.pcsoft.wdjava.core.util.ProgressTask;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;

final class MediaCaptureTask extends ProgressTask {
  private static final String[] strings = 
  { 
    decode(stringToChars("")), decode(stringToChars("")), decode(stringToChars("")), decode(stringToChars("")), decode(stringToChars(""))
  };
  final CameraController owner;
  final WDCallback       callback;
  /**
   * The value 2 selects the image action, the image MediaStore table and request code 4097. Any
   * other value selects the video equivalents and 4098.
   */
  final int              mode;
  final Activity         activity;
  final long             timestamp;

  MediaCaptureTask(CameraController owner, int mode, Activity activity, long timestamp)
  {
    super();
    this.owner = owner;
    callback   = null;
    this.mode = mode;
    this.activity = activity;
    this.timestamp = timestamp;
  }

  // Reverses the XOR obfuscation applied to the string table.
  private static String decode(char[] s)
  {
    int n = s.length;
    for (int i = 0; n > i; i += 1)
    {
      char c = s[i];
      int k;
      switch (i % 5)
      {
      case 0:
        k = 89;
        break;

      case 1:
        k = 20;
        break;

      case 2:
        k = 9;
        break;

      case 3:
        k = 44;
        break;

      default:
        k = 87;
        break;
      }
      s[i] = (char) (k ^ c);
    }
    return new String(s).intern();
  }

  /**
   * Static and package-visible, so other code can store the capture outcome that finish later
   * turns into a string.
   */
  static void setResult(MediaCaptureTask task, Object result)
  {
    task.result = result;
  }

  private static char[] stringToChars(String s)
  {
    char[] v = s.toCharArray();
    if (v.length == 1) {
      v[0] ^= 0x57;
    }
    return v;
  }

  @Override
  protected final void execute()
  {
    String action = null;
    if (2 == mode) {
      action = strings[4];
    } else {
      action = strings[2];
    }
    Intent captureIntent = new Intent(action);
    boolean isSaveToExternalOk = false;
    // Only status 1 allows creating a MediaStore row; otherwise outputFileUri stays null.
    if(DeviceUtils.getExternalStorageStatus() == 1) {
      isSaveToExternalOk = true;
    }
    Uri outputFileUri = null;
    if(isSaveToExternalOk) {
      ContentResolver resolver = activity.getContentResolver();
      ContentValues values = new ContentValues();
      if(mode == 2) {
        // Inserting empty ContentValues creates a new media row, and its URI becomes the output
        // target. ContentResolver.insert may return null.
        outputFileUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      }else{
        outputFileUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
      }
    }
    File tempImageFile = null;// Temporary file receiving the capture, if one is used.
    // If the temp file cannot be created, the error is logged and no output extra is added. Any
    // MediaStore row created above is still passed to the receiver.
    if(DeviceUtils.matchesDeviceType(DeviceType.FILE_OUTPUT)) {
      try {
        tempImageFile = FileUtils.createTempFile(strings[0],"");

        captureIntent.putExtra(strings[3], Uri.fromFile(tempImageFile));
      } catch (Exception ex) {
        ErrorLog.log(strings[1], ex);
      }
    }
    else {
      // The URI is put even when null, which happens when external storage was unavailable.
      captureIntent.putExtra(strings[3], outputFileUri);
    }
    String strFile = null;// Path of the temporary file, null when no file is used.
    if(tempImageFile != null) {
      strFile = tempImageFile.getPath();
    }
    // The receiver gets both destinations, and either may be null.
    MediaCleanupReceiver receiver = new MediaCleanupReceiver(this, outputFileUri, strFile);
    if ( 2 == mode) {
      // The filter uses the same action the capture intent was built with.
      activity.registerReceiver(receiver, new IntentFilter(strings[4]));
    } else {
      activity.registerReceiver(receiver, new IntentFilter(strings[2]));
    }
    activity.startActivityForResult(captureIntent, (2 == mode) ? 4097 : 4098);

  }

  @Override
  protected final void finish()
  {
    super.finish();
    if (callback != null)
    {
      String data = null;
      // A null result becomes an empty string, so the callback always receives exactly one string
      // argument.
      if (this.result != null) {
        data = this.result.toString();
      } else {
        data = "";
      }
      this.callback.execute(new WDObjet[] { ObjectAllocator.allocChaine(data) });
    }
  }
}
