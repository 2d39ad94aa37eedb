/*
 * Links an Android activity to its window: onCreate registers the activity and opens the window,
 * back closes it, and the home button goes to the window's action bar. Activities started for a
 * result are remembered by request code. Their result is then rebroadcast under the launching
 * intent's action.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Activite Android d'une fenetre (classe generee "fenetre$WDActiviteFenetre") : elle ouvre sa
 * fenetre getFenetre() ; le retour ferme la fenetre, le bouton gauche de la barre d'action la lui passe.
 */
public abstract class WDActivite extends Activity
{
	/** Extra du resultat diffuse : le code de resultat de l'activite lancee. */
	public static final String EXTRA_CODE_RESULTAT = "fr.pcsoft.wdjava.CODE_RESULTAT";

	/** Action des activites lancees pour un resultat, par code de demande. */
	private final SparseArray<String> demandes = new SparseArray<String>();

	/** La fenetre affichee par l'activite. */
	protected abstract WDFenetre getFenetre();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (WDAppManager.getContext() == null)
		{
			// The first activity created becomes the application context when none is set.
			WDAppManager.setContext(this);
		}
		CurrentActivity.set(this);
		// The current activity is set first, so controls created while opening use it as their
		// context.
		getFenetre().ouvrir(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		CurrentActivity.set(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The home item is consumed only when the window has an action bar; otherwise the default
		// handling runs.
		if (item.getItemId() == android.R.id.home && getFenetre().getActionBar() != null)
		{
			getFenetre().getActionBar().clic();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options)
	{
		// Recorded before launching; an intent with no action records null.
		demandes.put(requestCode, intent.getAction());
		super.startActivityForResult(intent, requestCode, options);
	}

	/** Le resultat d'une activite lancee pour un resultat est diffuse sous l'action de sa demande, a qui l'attend (capture photo ou video). */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The broadcast carries the recorded action, the result code and, when data is present,
		// its extras; the entry is then removed so the request code can be reused.
		Intent resultat = new Intent(demandes.get(requestCode)).putExtra(EXTRA_CODE_RESULTAT, resultCode);
		sendBroadcast(data != null ? resultat.putExtras(data) : resultat);
		demandes.remove(requestCode);
	}

	@Override
	public void onBackPressed()
	{
		// super is not called, so back only closes the window through ferme.
		getFenetre().ferme(true, true, null);
	}

	/** L'activite detruite par le systeme ferme sa fenetre si elle est encore ouverte. */
	@Override
	protected void onDestroy()
	{
		// isFinishing is false when the system recreates the activity, as on rotation, so the
		// window is closed only on a real finish and only while it is still bound here.
		if (isFinishing() && getFenetre().getActivite() == this)
		{
			getFenetre().ferme(true, false, null);
		}
		// Cleared only if still current, so a newer activity that has already resumed keeps its
		// place.
		if (CurrentActivity.get() == this)
		{
			CurrentActivity.set(null);
		}
		super.onDestroy();
	}
}
