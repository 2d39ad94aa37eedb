/*
 * Drives RecordCollection through a minimal subclass: Fiches reads two records from an in-memory
 * cursor, Fiche turns each one into a delete operation, and Lot collects the operations. The test
 * checks the loaded size, that append stores a copy, iteration with a typed variable, and that
 * flushToDatabase queues operations before emptying the collection.
 */
package fr.pcsoft.wdjava.core.poo.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.TypeConstants;
import fr.pcsoft.wdjava.core.types.WDChaine;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest
{
	static class Lot extends OperationBatch
	{
	}

	static class Fiche extends DbRecord<Lot>
	{
		Fiche()
		{
		}

		Fiche(Cursor cursor)
		{
			super(cursor);
			// Column 0 is the only column of the cursor built in queryCursor, so it holds the
			// record id.
			recordId = cursor.getLong(0);
		}

		@Override
		public ContentProviderOperation.Builder buildOperation()
		{
			// Each record maps to a delete of its own URI; the test checks only how many are
			// queued.
			return ContentProviderOperation.newDelete(Uri.parse("content://test/fiches/" + recordId));
		}
	}

	static class Fiches extends RecordCollection<Lot, Fiche>
	{
		Fiches(Lot lot)
		{
			super(lot);
		}

		@Override
		protected Cursor queryCursor(Lot lot)
		{
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id" });
			cursor.addRow(new Object[] { 7L });
			cursor.addRow(new Object[] { 8L });
			return cursor;
		}

		@Override
		protected Fiche readRecord(Cursor cursor)
		{
			return new Fiche(cursor);
		}

		@Override
		public Class<Fiche> getRecordClass()
		{
			return Fiche.class;
		}

		@Override
		public int getElementType()
		{
			return TypeConstants.INSTANCE;
		}
	}

	@Test
	public void collectionDEnregistrements()
	{
		Lot lot = new Lot();
		Fiches fiches = new Fiches(lot);
		// getSize sees the two cursor rows, ids 7 and 8.
		assertEquals(2, fiches.getSize());
		// an added record is a copy without id; another type is refused
		Fiche nouvelle = new Fiche();
		fiches.append(nouvelle);
		assertNotSame(nouvelle, fiches.getItem(2));
		assertEquals(-1, ((Fiche) fiches.getItem(2)).recordId);
		try
		{
			fiches.append(new WDChaine("x"));
			fail();
		}
		catch (WDException e)
		{
		}

		// POUR TOUT: the variable takes each record in turn; a variable of another type is refused
		WDInstance variable = new WDInstance(new Fiche());
		IWDParcours parcours = fiches.createParcours(variable, null, null, null, true, false);
		int n = 0;
		while (parcours.testParcours())
		{
			// getItem is 0-based, and each step puts the very same record object into the
			// variable, not a copy.
			assertSame(fiches.getItem(n++), variable.getValeur());
		}
		assertEquals(3, n);
		try
		{
			fiches.createParcours(new WDChaine(), null, null, null, true, false);
			fail();
		}
		catch (WDException e)
		{
		}

		// flushing queues an operation for each record read from the database, then empties the collection
		fiches.flushToDatabase();
		// Three records give two operations: the appended copy, with id -1, gets none.
		assertEquals(2, lot.getPendingOperations().size());
		assertEquals(0, fiches.getSize());
	}
}
