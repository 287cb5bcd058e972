/*
 * Both members are created with the bean, so the getters never return null, and callers fill them
 * through the returned references.
 */
package com.branovex.sdk.utils.xml;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A parsed reply: the lists by their tag, and the head fields outside them. */
public class XmlBean {
	private Map<String, List<ObjBean>> listBean = new HashMap<String, List<ObjBean>>();
	private ObjBean objBean = new ObjBean();

	public Map<String, List<ObjBean>> getListBean() {
		return listBean;
	}

	public ObjBean getObjBean() {
		return objBean;
	}
}
