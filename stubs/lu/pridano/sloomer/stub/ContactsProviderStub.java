// Stand-in for Android's contacts provider (authority com.android.contacts), which Robolectric lacks:
// raw contacts and their data rows kept in an in-memory SQLite database and served on the URIs of
// ContactsContract.RawContacts and ContactsContract.Data (an id may follow); a batch runs in one
// transaction. Register it with Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY).
package lu.pridano.sloomer.stub;

import java.util.ArrayList;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

public class ContactsProviderStub extends ContentProvider
{
	private SQLiteDatabase db;

	@Override
	public boolean onCreate()
	{
		db = SQLiteDatabase.create(null);
		db.setForeignKeyConstraintsEnabled(true);
		db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT, account_name TEXT)");
		StringBuilder colonnes = new StringBuilder();
		for (int i = 1; i <= 15; i++)
		{
			colonnes.append(", data").append(i);
		}
		db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL REFERENCES raw_contacts(_id) ON DELETE CASCADE,"
				+ " mimetype TEXT NOT NULL" + colonnes + ")");
		return true;
	}

	// the table named by the URI's first segment
	private static String table(Uri uri)
	{
		String table = uri.getPathSegments().get(0);
		if (!table.equals("raw_contacts") && !table.equals("data"))
		{
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return table;
	}

	// the selection, limited to the row whose id ends the URI
	private static String where(Uri uri, String selection)
	{
		if (uri.getPathSegments().size() < 2)
		{
			return selection;
		}
		String id = "_id=" + ContentUris.parseId(uri);
		return TextUtils.isEmpty(selection) ? id : id + " AND (" + selection + ")";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		return db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		long id = db.insert(table(uri), "_id", values);
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return db.update(table(uri), values, where(uri, selection), selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		// Rows are deleted at once here, with data rows following their raw contact through the
		// cascade, while Android's contacts provider only flags a raw contact deleted unless the
		// caller is a sync adapter.
		return db.delete(table(uri), where(uri, selection), selectionArgs);
	}

	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException
	{
		db.beginTransaction();
		try
		{
			ContentProviderResult[] results = super.applyBatch(operations);
			db.setTransactionSuccessful();
			return results;
		}
		finally
		{
			db.endTransaction();
		}
	}

	@Override
	public String getType(Uri uri)
	{
		// Null for every URI in this stub, unlike Android's provider, which gives the MIME type of
		// raw contacts or data.
		return null;
	}
}
