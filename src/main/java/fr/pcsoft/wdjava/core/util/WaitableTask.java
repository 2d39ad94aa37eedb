package fr.pcsoft.wdjava.core.util;

/**
 * Version d'un ResultTask r?v?lable via un synchronize(this) avec wait()/notify()
 */
public abstract class WaitableTask<T> extends ResultTask<T> {
	@Override
	public void run(){
		try {
			super.run();
		} finally {
			synchronized (this) {
				notifyAll();
			}
		}
	}

}
