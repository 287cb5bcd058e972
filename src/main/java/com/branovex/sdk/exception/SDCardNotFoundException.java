/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.branovex.sdk.exception;

public class SDCardNotFoundException extends Exception {
	public SDCardNotFoundException(String msg) {
		super(msg);
	}
}
