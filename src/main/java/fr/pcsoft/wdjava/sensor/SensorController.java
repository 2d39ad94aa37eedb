package fr.pcsoft.wdjava.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

/**
 * 
 * <p>
 * Description de la classe Capteur
 * </p>
 */
public final class SensorController
{
	private final static String				KEYS[]					= new String[] { xorDecode(toXorChars("")),
	    xorDecode(toXorChars("")),
	    xorDecode(toXorChars("")),
	    xorDecode(toXorChars(""))
	};

	/** Écouteur sur la secousse associé au capteur de type accéléromètre */
	private static ShakeListener			shakeListener			= null;
	/** Écouteur associé au capteur de type accéléromètre */
	private static AccelerometerListener	accelerometerListener	= null;
	/** Écouteur associé au capteur de type orientation */
	private static OrientationListener		orientationListener		= null;
	/** Listener sur les évènements associés au capteur */
	private static SensorEventListener		listener				= null;

	static
	{
		/**
		 * Enregistrement de l'écouteur sur les évènements du projet
		 */
		WDProjet.getInstance().ajouterEcouteurProjet(new SensorProjectListener());
	}

	private static char[] toXorChars(final String input)
	{
		final char[] chars=input.toCharArray();
		if(chars.length == 1)
		{
			chars[0]^=0x4b;
		}
		return chars;
	}

	private static String xorDecode(final char[] chars)
	{
		final int size=chars.length;
		for(int i=0;size>i;++i)
		{
			final int xor;
			switch(i%5)
			{
				case 0:
					xor=69;
					break;
				case 1:
					xor=91;
					break;
				case 2:
					xor=75;
					break;
				case 3:
					xor=18;
					break;
				default:
					xor=75;
					break;
			}
			final int text=chars[i];
			chars[i]=(char)(xor^text);
		}
		return new String(chars).intern();
	}

	/**
	 * Retourne le gestionnaire de capteurs de type accéléromètre. <br>
	 * 
	 * @return instance de {@link SensorManager} représentant le gestionnaire de capteur de type accéléromètre.
	 * 
	 * @throws SensorException
	 */
	private static SensorManager getAccelerometerManager() throws SensorException
	{
		final SensorManager sensorManager=(SensorManager)WDAppManager.getContext().getSystemService(KEYS[1]);

		// Vérification de la présence de l'accéléromètre
		if(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)==null)
			throw new SensorException(Messages.formatMessageNoArgs(KEYS[3]));

		return sensorManager;
	}

	/**
	 * Retourne le gestionnaire de capteurs de type orientation. <br>
	 * 
	 * @return instance de {@link SensorManager} représentant le gestionnaire de capteur de type orientation.
	 * 
	 * @throws SensorException
	 */
	private static SensorManager getOrientationManager() throws SensorException
	{
		final SensorManager sensorManager=(SensorManager)WDAppManager.getContext().getSystemService(KEYS[1]);

		// Vérification de la présence du capteur d'orientation
		if(sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)==null)
			throw new SensorException(Messages.formatMessageNoArgs(KEYS[0]));

		return sensorManager;
	}

	/**
	 * Arrète la surveillance d'un capteur sur l'orientation du terminal ou les mouvements brusques. <br>
	 * 
	 * @throws SensorException
	 */
	public final static void stop() throws SensorException
	{
		/*
		 * Fermeture du listener associé à la secousse
		 */

		if(SensorController.shakeListener!=null)
		{
			final ShakeListener shakeListener=SensorController.shakeListener;
			final SensorManager sensorManager=getAccelerometerManager();

			// Si 'WDErreur' ne s'est pas déclenché d'où la vérification du SensorManager
			if(sensorManager!=null)
			{
				// Fermeture du listener associé au début du mouvement
				sensorManager.unregisterListener(shakeListener,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
				if(shakeListener.startCallback!=null)
				{
					shakeListener.startCallback.release();
					shakeListener.startCallback=null;
				}
				// Fermeture du listener associé à la fin du mouvement
				if(shakeListener.endCallback!=null)
				{
					shakeListener.endCallback.release();
					shakeListener.endCallback=null;
				}
			}
			SensorController.shakeListener=null;
		}

		/*
		 * Fermeture du listener associé à l'accéléromètre
		 */

		if(SensorController.accelerometerListener!=null)
		{ // Fermeture du listener associé à l'accéléromètre
			final AccelerometerListener accelerometerListener=SensorController.accelerometerListener;
			final SensorManager sensorManager=getAccelerometerManager();
			

			// Si 'WDErreur' ne s'est pas déclenché d'où la vérification du SensorManager
			if(sensorManager!=null)
			{
				// Fermeture du listener associé à l'accéléromètre
				sensorManager.unregisterListener(accelerometerListener,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
				if(accelerometerListener.callback!=null)
				{
					accelerometerListener.callback.release();
					accelerometerListener.callback=null;
				}
			}
			SensorController.accelerometerListener=null;
		}

		/*
		 * Fermeture du listener associé à l'orientation
		 */

		if(SensorController.orientationListener!=null)
		{
			final OrientationListener orientationListener=SensorController.orientationListener;
			final SensorManager sensorManager=getOrientationManager();
			// Si 'WDErreur' ne s'est pas déclenché d'où la vérification du SensorManager
			if(sensorManager!=null)
			{
				sensorManager.unregisterListener(orientationListener,sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION));
				if(orientationListener.callback!=null)
				{
					orientationListener.callback.release();
					orientationListener.callback=null;
				}
			}
			SensorController.orientationListener=null;
		}
	}

	/**
	 * Surveille l'orientation du terminal. <br>
	 * Dès qu'il y a un changement d'orientation, l'action définie est exécutée.
	 * 
	 * @param actionOrientation Action à exécuter lorsque le terminal change d'orientation
	 * @param segmentation masque des axes surveillés (1 : premier axe, 2 : deuxième axe, 4 : troisième axe)
	 * @param vitesse 2 pour la vitesse la plus rapide, 3 pour une vitesse rapide, toute autre valeur pour la vitesse normale
	 * @param tolerance Tolérance pour déclencher l'action lorsque l'orientation du terminal change
	 * 
	 * @throws SensorException
	 */
	public final static void start(final Procedure actionOrientation, final int segmentation, final int vitesse, final int tolerance) throws SensorException
	{
		WDCallback callback=null;
		final SensorManager sensorManager=getOrientationManager();

		if(!actionOrientation.toString().equals(""))
		{
			// Attribution de l'écouteur pour la détection du changement de l'orientation
			if(SensorController.orientationListener==null)
				SensorController.orientationListener=new OrientationListener((byte)0);
			SensorController.orientationListener.flags=segmentation;
			switch(vitesse)
			{
				case 2:
					SensorController.orientationListener.sensorDelay=SensorManager.SENSOR_DELAY_FASTEST; // 0
					break;
				case 3:
					SensorController.orientationListener.sensorDelay=SensorManager.SENSOR_DELAY_GAME; // 1
					break;
				default:
					SensorController.orientationListener.sensorDelay=SensorManager.SENSOR_DELAY_NORMAL; // 3
					break;
			}
			// Tolérance pour déclencher l'action
			SensorController.orientationListener.threshold=tolerance;
			callback=WDCallback.create(actionOrientation,-1);
		}

		if(SensorController.orientationListener==null)
			return;
		if(SensorController.orientationListener.callback!=null)
			SensorController.orientationListener.callback.release();
		SensorController.orientationListener.callback=callback;

		if(orientationListener.registered==true)
		{
			if(orientationListener.callback==null)
			{
				// Fermeture du listener associé à l'orientation
				sensorManager.unregisterListener(orientationListener,sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION));
				orientationListener.registered=false;
			}
			else
			{
				// Nouvelle vitesse : le listener est réenregistré
				sensorManager.unregisterListener(orientationListener,sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION));
				sensorManager.registerListener(orientationListener,sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),SensorController.orientationListener.sensorDelay);
			}
		}
		else
		{

			if(orientationListener.callback!=null)
			{
				// Ouverture du listener associé à l'orientation
				sensorManager.registerListener(orientationListener,sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),SensorController.orientationListener.sensorDelay);
				orientationListener.registered=true;
			}
		}
		if(orientationListener.registered==false)
			SensorController.orientationListener=null;
	}
}
