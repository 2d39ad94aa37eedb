package fr.pcsoft.wdjava.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Listener spécifique à l'écoute des évènements associés à une secousse.<br>
 * 
 */
final class ShakeListener implements SensorEventListener
{
	/** callback associée à un mouvement brusque */
    WDCallback startCallback;
    /** callback associée à la fin d'un mouvement brusque */
	WDCallback endCallback;
	/** sensibilité de l'écouteur */
	int sensibilite;
	/** ensemble des timestamps associés à l'écouteur */
	private final long[] stamp=new long[2];
	/** durée de stabilisation entre 2 mouvements brusques */
	int duration_stable; // en ms
	/** durée que doit prendre le mouvement pour être pour être pris en compte */
	int duration_brusque; // en ms

	private boolean bBrusque;
	private long lastTime;
	private final float[] lastValues=new float[3];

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
			final long timestamp=event.timestamp/1000000; // Conversion en ms
			final long elapsedtime=timestamp-this.lastTime;
			final float speed=Math.abs(event.values[0]+event.values[1]+event.values[2]-this.lastValues[0]-this.lastValues[1]-this.lastValues[2])/elapsedtime*10000;
			if(speed>this.sensibilite)
			{
				if(this.stamp[0]==0)
					this.stamp[0]=timestamp;
				if((!this.bBrusque)&&((timestamp-this.stamp[0])>=this.duration_brusque))
				{
					this.stamp[0]=timestamp;
					if(this.startCallback!=null)
						// Déclenchement du début de la secousse
						this.startCallback.execute();
					this.bBrusque=true;
				}
				this.stamp[1]=0;
			}
			else
			{
				if(this.bBrusque)
				{
					if(this.stamp[1]==0)
						this.stamp[1]=timestamp;
					if((timestamp-this.stamp[1])>=this.duration_stable)
					{
						if(this.endCallback!=null)
						{
							final int count=this.endCallback.getParameterCount();
							final WDObjet[] lstparams=new WDObjet[count];

							if(count>0)
								lstparams[0]=WDCallback.valueOf(timestamp-this.stamp[0]);

							// Déclenchement de la fin de la secousse
							this.endCallback.execute(lstparams);
						}
						this.bBrusque=false;
						this.stamp[0]=0;
						this.stamp[1]=0;
					}
				}
				else
				{
					this.stamp[0]=0;
				}
			}
			this.lastValues[0]=event.values[0];
			this.lastValues[1]=event.values[1];
			this.lastValues[2]=event.values[2];
			this.lastTime=timestamp;
		}
	}
}
