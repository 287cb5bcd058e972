/*
 * Adds nothing to the xml ObjBean except its own serial version id.
 */
package com.branovex.sdk.model;

/** A flat record of an element's child values, as utils.XmlUtils reads it. */
public class ObjBean extends com.branovex.sdk.utils.xml.ObjBean {
	private static final long serialVersionUID = 1L;
}
