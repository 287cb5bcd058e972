/*
 * Has a single method, so a lambda can implement it.
 */
package com.branovex.sdk.model;

/** Told by SpinnerControl when the user picks another entry; position is 0-based. */
public interface SpinnerDelListen {
	void spinnerDel(String spinnerName, int position);
}
