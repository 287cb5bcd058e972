/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.branovex.sdk.exception;

public class SDCardIsFullException extends Exception {
	public SDCardIsFullException(String msg) {
		super(msg);
	}
}
