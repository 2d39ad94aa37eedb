/*
 * Handles the one broadcast that reports how a media capture started by a MediaCaptureTask ended.
 * On success it finds the resulting media item. The item comes from the broadcast's Uri extra or,
 * failing that, from a MediaStore query for the first matching image or video. It then resolves
 * the item's file path, optionally passes it through FileUtils.moveFile, and hands the path to
 * MediaCaptureTask.setResult. On failure it deletes the item at uri. In every case onReceive ends
 * by unregistering the receiver from the owner's activity and finishing the owner, so each
 * instance handles a single broadcast.
 */
package fr.pcsoft.wdjava.camera;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;

/**
 * Must be registered on owner.activity, because onReceive unregisters itself from that activity.
 */
final class MediaCleanupReceiver extends BroadcastReceiver {
    /**
     * Keys for the intent extras, query columns, selection, sort order and log tag used by
     * onReceive, filled once by the static initializer before any instance exists.
     */
    private static final String[] keys = new String[8];

    // strings are stored obfuscated and decoded when the class is loaded
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 93 : 59 : 53 : 73 : 9));
        }

        return new String(chars).intern();
    }

    static {
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 93;
        }

        keys[0] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 93;
        }

        keys[1] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 93;
        }

        keys[2] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 93;
        }

        keys[3] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 93;
        }

        keys[4] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 93;
        }

        keys[5] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 93;
        }

        keys[6] = decode(chars);
        chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 93;
        }

        keys[7] = decode(chars);
    }

    final MediaCaptureTask owner;
    /**
     * Item that is deleted when the capture fails or when the media is found at a different Uri;
     * when null, nothing is deleted.
     */
    final Uri uri;
    /**
     * When non-null, the found file is deleted and FileUtils.moveFile is called with this path and
     * the found path; this path also becomes the reported one if the move returns false or throws.
     */
    final String destination;

    MediaCleanupReceiver(MediaCaptureTask owner, Uri uri, String destination) {
        super();
        this.owner = owner;
        this.uri = uri;
        this.destination = destination;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // Any result code other than RESULT_OK takes the failure branch, including a missing
            // extra, which defaults to 0.
            if (intent.getIntExtra(keys[4], 0) == Activity.RESULT_OK) {
                Uri targetUri = intent.getParcelableExtra(keys[6]);
                // Without a Uri extra, the item is looked up in the MediaStore instead: mode 2
                // searches images and any other mode searches videos.
                if (targetUri == null) {
                    Uri contentUri;
                    if (this.owner.mode == 2) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }

                    // The selection in keys[5] is bound to the owner's timestamp and rows are
                    // ordered by keys[0], so moveToFirst below takes the first row in that order.
                    Cursor cursor = this.owner.activity.getContentResolver().query(contentUri, new String[]{keys[3], keys[1]}, keys[5], new String[]{String.valueOf(this.owner.timestamp)}, keys[0]);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                long storedValue = cursor.getLong(cursor.getColumnIndex(keys[1]));
                                // The row is accepted only if its keys[1] value is at least the
                                // owner's timestamp, e.g. 1000 passes against 1000 but 999 does
                                // not.
                                if (storedValue >= this.owner.timestamp) {
                                    targetUri = Uri.withAppendedPath(contentUri, cursor.getString(cursor.getColumnIndex(keys[3])));
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }

                if (targetUri != null) {
                    // The item at uri is deleted only when it differs from the found one; if they
                    // are equal, it is the result and is kept.
                    if (this.uri != null && !this.uri.equals(targetUri)) {
                        this.owner.activity.getContentResolver().delete(this.uri, null, null);
                    }

                    Cursor pathCursor = null;

                    try {
                        pathCursor = this.owner.activity.getContentResolver().query(targetUri, new String[]{keys[7], keys[3]}, null, null, null);
                        int pathColumnIndex = pathCursor.getColumnIndex(keys[7]);
                        if (pathCursor.moveToFirst()) {
                            File resultFile = new File(pathCursor.getString(pathColumnIndex));
                            // A path whose file no longer exists produces no result, but the owner
                            // is still finished by the outer finally.
                            if (resultFile.exists()) {
                                String resultPath = resultFile.getPath();
                                // Short-circuit evaluation means delete runs only when destination
                                // is set; if the delete fails, the found path is reported
                                // unchanged.
                                if (this.destination != null && resultFile.delete()) {
                                    try {
                                        // A false return and a FileException both fall back to
                                        // reporting destination; the exception is also logged
                                        // under keys[2].
                                        if (!FileUtils.moveFile(this.destination, resultPath)) {
                                            resultPath = this.destination;
                                        }
                                    } catch (FileException fileError) {
                                        ErrorLog.log(keys[2], fileError);
                                        resultPath = this.destination;
                                    }
                                }

                                MediaCaptureTask.setResult(this.owner, resultPath);
                            }
                        }
                    } finally {
                        if (pathCursor != null) {
                            pathCursor.close();
                        }
                    }
                }
            } else if (this.uri != null) {
                // On failure, the item at uri is removed through the application-wide resolver
                // rather than the owner's activity.
                WDAppManager.getContentResolver().delete(this.uri, null, null);
            }
        } finally {
            this.owner.activity.unregisterReceiver(this);
            this.owner.finish();
        }
    }
}
