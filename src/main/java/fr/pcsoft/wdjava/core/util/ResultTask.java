/*
 * Runnable wrapper around call(). run() stores either the returned value or the caught exception.
 * getResult() then returns that value, or rethrows the stored exception unchecked and unwrapped.
 */
package fr.pcsoft.wdjava.core.util;

import java.util.concurrent.Callable;

/**
 * T?che ex?cutable conservant le r?sultat de call() ou l'exception lev?e.
 */
public abstract class ResultTask<T> implements Runnable, Callable<T> {
	private T result = null;
	private Exception error = null;

	public final T getResult() {
		if ( error != null) {
			throw sneakyThrow(error);
		}
		return result;
	}

	@Override
	public void run() {
		try {
			result = call();
		} catch (final Exception e) {
			error = e;
		}
	}

	/**
	 * Erasure turns the cast into a no-op, so checked exceptions escape undeclared.
	 */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws E {
		throw (E) thrown;
	}
}
