package fr.pcsoft.wdjava.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * Listener spécifique à l'écoute des évènements associés au capteur de type <code>Orientation</code>.<br>
 * 
 */
final class OrientationListener implements SensorEventListener
{
	/** indique {@code true} si l'écouteur est associé au gestionnaire de capteur ou {@code false} dans le cas contraire */
	boolean	       registered;

	/** callback exécutée lors du déclenchement de l'écouteur */
	WDCallback     callback;
	/** délai de déclenchement de l'écouteur */
	int  sensorDelay;
	/** masque des axes associés au capteur */
	int flags;
	/** tableau contenant les dernières positions connues */
	private final float[] lastValues;
	/** Seuil de déclenchement associé au capteur */
	int threshold;

	private OrientationListener()
	{
		super();
		registered=false;
		callback=null;
		sensorDelay=SensorManager.SENSOR_DELAY_GAME; // 1
		flags=7;
		lastValues=new float[] { Float.MAX_VALUE,Float.MAX_VALUE,Float.MAX_VALUE };
		threshold=0;
	}

	OrientationListener(byte b)
	{
		this();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onAccuracyChanged(Sensor sensor,int accuracy)
	{
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onSensorChanged(SensorEvent event)
	{
		if(event.sensor.getType()==Sensor.TYPE_ORIENTATION)
		{
			if(this.callback!=null)
			{
				final int count=this.callback.getParameterCount();
				final WDObjet[] lstparams=new WDEntier4[count];
				boolean bChange=false;

				if((this.flags&0x01)==0x01)
				{
					// Récupération de la première position
					if(count>0)
						lstparams[0]=WDCallback.valueOf((int)event.values[SensorManager.DATA_X]);
					// Test de la différence de position
					if(Math.abs(this.lastValues[SensorManager.DATA_X]-event.values[SensorManager.DATA_X])>this.threshold)
						bChange=true;
				}
				else
				{
					if(count>0)
						lstparams[0]=WDCallback.valueOf(0);
				}
				if((this.flags&0x02)==0x02)
				{
					// Récupération de la deuxième position
					if(count>=2)
						lstparams[1]=WDCallback.valueOf((int)event.values[SensorManager.DATA_Y]);
					// Test de la différence de position
					if(Math.abs(this.lastValues[SensorManager.DATA_Y]-event.values[SensorManager.DATA_Y])>this.threshold)
						bChange=true;
				}
				else
				{
					if(count>=2)
						lstparams[1]=WDCallback.valueOf(0);
				}
				if((this.flags&0x04)==0x04)
				{
					if(count>=3)
						// Récupération de la troisième position
						lstparams[2]=WDCallback.valueOf((int)event.values[SensorManager.DATA_Z]);
					// Test de la différence de position
					if(Math.abs(this.lastValues[SensorManager.DATA_Z]-event.values[SensorManager.DATA_Z])>this.threshold)
						bChange=true;
				}
				else
				{
					if(count>=3)
						lstparams[2]=WDCallback.valueOf(0);
				}

				if(bChange==true)
				{
					this.callback.execute(lstparams);

					this.lastValues[SensorManager.DATA_X]=event.values[SensorManager.DATA_X];
					this.lastValues[SensorManager.DATA_Y]=event.values[SensorManager.DATA_Y];
					this.lastValues[SensorManager.DATA_Z]=event.values[SensorManager.DATA_Z];
				}
			}
		}
	}
}
