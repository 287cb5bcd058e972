/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.branovex.sdk.exception;

public class GameSizeIsZeroException extends Exception {
	public GameSizeIsZeroException(String msg) {
		super(msg);
	}
}
