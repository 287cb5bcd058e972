/*
 * Adds a list of child records to ObjBean's fields. The list starts empty, and callers fill it
 * through the returned reference.
 */
package com.branovex.sdk.model;

import java.util.ArrayList;
import java.util.List;

/** A list reply as utils.XmlUtils reads it: the records under dataLists, and the other fields. */
public class ListBean extends ObjBean {
	private static final long serialVersionUID = 1L;
	private List<ObjBean> dataLists = new ArrayList<ObjBean>();

	public List<ObjBean> getDataLists() {
		return dataLists;
	}
}
