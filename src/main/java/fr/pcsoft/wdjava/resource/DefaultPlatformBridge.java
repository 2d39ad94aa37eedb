/*
 * Tracks an on/off flag: resume sets it, suspend clears it, isActive reports it, and a new bridge
 * starts inactive.
 */
package fr.pcsoft.wdjava.resource;

/**
 * Pont par defaut : actif entre resume() et suspend().
 */
final class DefaultPlatformBridge extends PlatformBridge
{
	private boolean actif = false;

	@Override
	public void resume()
	{
		actif = true;
	}

	@Override
	public void suspend()
	{
		actif = false;
	}

	@Override
	public boolean isActive()
	{
		return actif;
	}
}
