package fr.pcsoft.wdjava.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Une variante du stream pour gerer la lecture du BOM
 * 
 */
public final class BomInputStream extends InputStream {
	/**
	 * indique si le BOM a deja ete saute
	 */
	private boolean bomSkipped = false;
	/**
	 * le flux sous-jacent
	 */
	private final PushbackInputStream pushback;
	/**
	 * Constructeur
	 * 
	 * @param source
	 * @throws IOException
	 */
	public BomInputStream(InputStream source) throws IOException {
		pushback = new PushbackInputStream(source, ByteOrderMark.getMaxLength());
		final byte[] tmp = new byte[ByteOrderMark.getMaxLength()];
		final int lu = pushback.read(tmp);
		switch (lu) {
		case 4:
			if (ByteOrderMark.EMPTY_C.correspond(tmp)) {
				bom = ByteOrderMark.EMPTY_C;
				break;
			}
			if (ByteOrderMark.EMPTY_D.correspond(tmp)) {
				bom = ByteOrderMark.EMPTY_D;
				break;
			}
		case 3:
			if (ByteOrderMark.EMPTY_A.correspond(tmp)) {
				bom = ByteOrderMark.EMPTY_A;
				break;
			}
		case 2:
			if (ByteOrderMark.EMPTY_B.correspond(tmp)) {
				bom = ByteOrderMark.EMPTY_B;
				break;
			}
			if (ByteOrderMark.UTF16_BE_MARK.correspond(tmp)) {
				bom = ByteOrderMark.UTF16_BE_MARK;
				break;
			}
		default:
			bom = null;
		}
		// on remet les octets lus dans le flux
		if (lu > 0) {
			pushback.unread(tmp, 0, lu);
		}
	}

	/**
	 * le BOM trouve
	 */
	public final ByteOrderMark bom;


	/**
	 * Methode pour skiper le Bom dans le flux pour le lire
	 * @return this
	 *
	 * @throws IOException In case of I/O errors
	 */
	public final BomInputStream skipBom() throws IOException {
		if (!bomSkipped && bom != null) {
			pushback.skip(bom.signature.length);
			bomSkipped = true;
		}
		return this;
	}

	/**
	 * @throws java.io.IOException
	 * @see java.io.InputStream#available()
	 */
	public final int available() throws IOException {
		return pushback.available();
	}

	/**
	 * @throws java.io.IOException
	 * @see java.io.InputStream#close()
	 */
	public final void close() throws IOException {
		pushback.close();
	}

	/**
	 * @param readlimit
	 * @see java.io.FilterInputStream#mark(int)
	 */
	public final synchronized void mark(int readlimit) {
		pushback.mark(readlimit);
	}

	/**
	 * @see java.io.InputStream#markSupported()
	 */
	public final boolean markSupported() {
		return pushback.markSupported();
	}

	/**
	 * @return La valeur du caractere
	 * @throws java.io.IOException
	 * @see java.io.InputStream#read()
	 */
	public final int read() throws IOException {
		return pushback.read();
	}

	/**
	 * @param b
	 * @return le nombre de bytes lus.
	 * @throws java.io.IOException
	 * @see java.io.InputStream#read(byte[])
	 */
	public final int read(byte[] b) throws IOException {
		return pushback.read(b, 0, b.length);
	}

	/**
	 * @param b
	 * @param off
	 * @param len
	 * @return le nombre de bytes lus
	 * @throws java.io.IOException
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	public final int read(byte[] b, int off, int len) throws IOException {
		return pushback.read(b, off, len);
	}

	/**
	 * @throws java.io.IOException
	 * @see java.io.InputStream#reset()
	 */
	public final synchronized void reset() throws IOException {
		pushback.reset();
	}

	/**
	 * @param n
	 * @return La valeur
	 * @throws java.io.IOException
	 * @see java.io.InputStream#skip(long)
	 */
	public final long skip(long n) throws IOException {
		return pushback.skip(n);
	}
}
