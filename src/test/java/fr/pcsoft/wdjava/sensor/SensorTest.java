/*
 * Feeds built SensorEvents to the orientation, accelerometer and shake listeners and records each
 * procedure they call in the shared appels list. The project's procedure collection is set to this
 * class, so a callback created from a name such as Orientation reaches the matching static fWD_
 * method here. Each scenario clears appels and then compares the whole list, so both the values
 * passed and the calls that must not happen are checked.
 */
package fr.pcsoft.wdjava.sensor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Les ecouteurs des capteurs, leurs reglages renseignes (le nom du service des capteurs est masque : SensorController
 * ne peut pas obtenir le SensorManager).
 */
@RunWith(RobolectricTestRunner.class)
public class SensorTest
{
	/**
	 * Static so the static procedures can append to it; it is cleared before each scenario so only
	 * that scenario's calls are compared.
	 */
	private static final List<String> appels = new ArrayList<String>();

	// procedures appelees par les ecouteurs

	public static void fWD_orientation(WDObjet x, WDObjet y, WDObjet z)
	{
		appels.add("orientation " + x.getString() + " " + y.getString() + " " + z.getString());
	}

	public static void fWD_acceleration(WDObjet axe1, WDObjet axe2, WDObjet axe3)
	{
		appels.add("acceleration " + axe1.getString() + " " + axe2.getString() + " " + axe3.getString());
	}

	public static void fWD_debutSecousse()
	{
		appels.add("debut");
	}

	public static void fWD_finSecousse(WDObjet duree)
	{
		appels.add("fin " + duree.getString());
	}

	/**
	 * Timestamps are given in milliseconds and converted to the nanoseconds SensorEvent carries;
	 * for example 60 ms becomes 60 000 000.
	 */
	private static SensorEvent evenement(int type, long ms, float... valeurs)
	{
		return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(valeurs).setTimestamp(ms * 1000000L).build();
	}

	@Test
	public void evenementsVersLesProcedures()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		new WDProjet()
		{
		}.setNomCollectionProcedure(new String[] { "SensorTest" });
		appels.clear();

		// orientation : les trois axes en entiers, rien tant que le changement reste dans la tolerance
		OrientationListener orientation = new OrientationListener((byte) 0);
		orientation.threshold = 5;
		orientation.callback = WDCallback.create(new WDChaineU("Orientation"), -1);
		// The recorded call is 90 -10 3, so 90.7 reaches the procedure as the integer 90.
		orientation.onSensorChanged(evenement(Sensor.TYPE_ORIENTATION, 0, 90.7f, -10f, 3f));
		// The new heading differs from the last one by about 3, inside the threshold of 5, so no
		// second call is recorded.
		orientation.onSensorChanged(evenement(Sensor.TYPE_ORIENTATION, 10, 93f, -10f, 3f));
		// accelerometre, premier axe seul surveille : les axes non surveilles valent 0
		AccelerometerListener acceleration = new AccelerometerListener();
		// With flags 1 the recorded call is 9.75 0 0. The first argument carries the event's third
		// value, and the unwatched arguments are 0.
		acceleration.flags = 1;
		acceleration.threshold = 1;
		acceleration.callback = WDCallback.create(new WDChaineU("Acceleration"), -1);
		acceleration.onSensorChanged(evenement(Sensor.TYPE_ACCELEROMETER, 0, 0.5f, 1.5f, 9.75f));
		// 9.5 is 0.25 away from 9.75, under the threshold of 1, so this event adds no call.
		acceleration.onSensorChanged(evenement(Sensor.TYPE_ACCELEROMETER, 20, 0.5f, 1.5f, 9.5f));
		assertEquals("[orientation 90 -10 3, acceleration 9.75 0 0]", appels.toString());

		// secousse : debut quand le mouvement reste brusque 100 ms, fin (duree depuis le debut) apres 200 ms de stabilite
		appels.clear();
		ShakeListener secousse = new ShakeListener();
		secousse.startCallback = WDCallback.create(new WDChaineU("DebutSecousse"), 0);
		secousse.endCallback = WDCallback.create(new WDChaineU("FinSecousse"), -1);
		secousse.sensibilite = 800;
		secousse.duration_brusque = 100;
		secousse.duration_stable = 200;
		long t = 1000;
		// Twelve samples 60 ms apart, from 1060 to 1720 ms. The lateral value alternates 15 and 0,
		// with the last 15 at 1360 ms, then stays at 0.
		for (float v : new float[] { 0, 15, 0, 15, 0, 15, 0, 0, 0, 0, 0, 0 })
		{
			// t is advanced before it is used, so the first event is at 1060 ms, not 1000.
			secousse.onSensorChanged(evenement(Sensor.TYPE_ACCELEROMETER, t += 60, v, 0, 9.8f));
		}
		// Exactly one start and one end are expected; 480 is the duration the end procedure
		// receives for this sequence.
		assertEquals("[debut, fin 480]", appels.toString());
	}
}
