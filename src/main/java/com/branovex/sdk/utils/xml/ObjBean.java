/*
 * Two separate maps: text values through get and put, and objects through getObj and putObj. A key
 * stored in one map is not seen by the other, and putting an existing key replaces its value.
 * Serializing the bean fails if any value in objs is not Serializable.
 */
package com.branovex.sdk.utils.xml;

import java.io.Serializable;
import java.util.HashMap;

/** One record: its text fields, and objects such as a picture kept beside them. */
public class ObjBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private HashMap<String, String> values = new HashMap<String, String>();
	private HashMap<String, Object> objs = new HashMap<String, Object>();

	public String get(String key) {
		return values.get(key);
	}

	public void put(String key, String value) {
		values.put(key, value);
	}

	public Object getObj(String key) {
		return objs.get(key);
	}

	public void putObj(String key, Object value) {
		objs.put(key, value);
	}
}
