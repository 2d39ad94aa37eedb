package fr.pcsoft.wdjava.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Listener spécifique à l'écoute des évènements associés à un accéléromètre
 * 
 */
final class AccelerometerListener implements SensorEventListener
{
	/** callback exécutée lors du déclenchement de l'écouteur */
	WDCallback callback=null;
	/** Seuil de déclenchement associé au capteur */
	double threshold=0;
	/** masque des axes associés au capteur */
	int flags=0;
	/** tableau contenant les dernières positions connues */
	private final float[] lastValues={ Float.MAX_VALUE,Float.MAX_VALUE,Float.MAX_VALUE };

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
		if(event.sensor.getType()==Sensor.TYPE_ACCELEROMETER)
		{
			if(this.callback!=null)
			{
				final int count=this.callback.getParameterCount();
				final WDObjet[] lstparams=new WDReel[count];
				boolean bChange=false;

				if((this.flags&0x01)==1)
				{
					// Récupération de la première position
					if(count>0)
						lstparams[0]=WDCallback.valueOf(event.values[SensorManager.DATA_Z]);
					// Test de la différence de position
					if(Math.abs(this.lastValues[SensorManager.DATA_Z]-event.values[SensorManager.DATA_Z])>this.threshold)
						bChange=true;
				}
				else
				{
					if(count>0)
						lstparams[0]=WDCallback.valueOf(0.0);
				}
				if((this.flags&0x02)==2)
				{
					// Récupération de la deuxième position
					if(count>=2)
						lstparams[1]=WDCallback.valueOf(event.values[SensorManager.DATA_Y]);
					// Test de la différence de position
					if(Math.abs(this.lastValues[SensorManager.DATA_Y]-event.values[SensorManager.DATA_Y])>this.threshold)
						bChange=true;
				}
				else
				{
					if(count>=2)
						lstparams[1]=WDCallback.valueOf(0.0);
				}
				if((this.flags&0x04)==4)
				{
					if(count>=3)
						// Récupération de la troisième position
						lstparams[2]=WDCallback.valueOf(event.values[SensorManager.DATA_X]);
					// Test de la différence de position
					if(Math.abs(this.lastValues[SensorManager.DATA_X]-event.values[SensorManager.DATA_X])>this.threshold)
						bChange=true;
				}
				else
				{
					if(count>=3)
						lstparams[2]=WDCallback.valueOf(0.0);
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
