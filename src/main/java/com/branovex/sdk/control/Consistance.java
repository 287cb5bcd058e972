/*
 * Class-wide constants for the SDK's entry screens, plus static values the host sets before
 * opening it; they last for the whole process.
 */
package com.branovex.sdk.control;

/**
 * The screen the host opens the SDK straight into. DIRECTTARGET keeps one of the targets below;
 * Back from that screen leaves the SDK.
 */
public class Consistance {
	public static final int ACHIVE = 2;
	public static final int WHO_PLAY = 3;
	public static final int RANK = 4;
	public static final int OTHER_PRODUCT = 5;
	public static final int SUBMIT_SCORE = 6;

	/**
	 * 0 is none of the targets above.
	 */
	public static int DIRECTTARGET = 0;
	/** The score submitted after registering when DIRECTTARGET is SUBMIT_SCORE. */
	public static int SCORE;
}
