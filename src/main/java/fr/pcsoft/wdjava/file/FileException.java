/*
 * Exception for file operations whose getCode is 0, unless it was built with the byte-tag
 * constructor, which sets one fixed code whatever the byte.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.exception.WDBaseException;

/**
 * helper pour gerer les messages d'erreur nuancees pour les fichiers 
 * 
 */
public final class FileException extends WDBaseException {

	/**
	 * Stays 0 for the message-only and two-message constructors.
	 */
	private int code = 0;
	/**
	 * Constructeur de la classe.
	 * 
	 */
	public FileException(String pMessage) {
		super(pMessage);
	}
	/**
	 * Constructeur de la classe.
	 * 
	 */
	public FileException(String pMessage,byte tag) {
		super(pMessage);
		code = 101794;
	}
	/**
	 * Constructeur de la classe.
	 */
	public FileException(String pMessageGlobal,String pMessageDetaille) {
		super(pMessageGlobal,pMessageDetaille);
	}

	@Override
	public final int getCode() {
		return code;
	}
}
