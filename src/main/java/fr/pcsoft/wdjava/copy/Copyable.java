package fr.pcsoft.wdjava.copy;

/**
 * Object that can return a copy of itself.
 */
public interface Copyable
{
	/**
	 * Returns a copy of the receiver.
	 *
	 * @return the copy
	 */
	public Copyable copy();
}
