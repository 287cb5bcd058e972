package com.branovex.sdk.exception;

/** The server answered with a status other than 200. */
public class HttpStateErrorException extends Exception {
}
