/*
 * Checks how the XML reply readers split a response into head fields and list rows. XmlUtil is
 * given named list tags, XmlUtils reads a raw string, and the static XmlUtil.get reads one
 * element.
 */
package com.branovex.sdk.utils.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.branovex.sdk.utils.XmlUtils;

@RunWith(RobolectricTestRunner.class)
public class XmlUtilTest {

	/**
	 * Wraps the body in a response element with a UTF-8 declaration and encodes it as UTF-8, so
	 * the Chinese name in a test reaches the parser intact.
	 */
	private static XmlBean parse(String body, String... tags) throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>" + body + "</response>";
		return new XmlUtil(tags).parser(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), true);
	}

	@Test
	public void itemsFillTheirTagsListAndHeadFieldsStayApart() throws Exception {
		// score and rank occur both around dataLists and inside the items, so these asserts prove
		// that item values (120, 1, 2) never overwrite the head values 90 and 5.
		XmlBean bean = parse("<score>90</score><dataLists>"
				+ "<ClientUserRankInfoBean><userName>张三</userName><score>120</score><rank>1</rank></ClientUserRankInfoBean>"
				+ "<ClientUserRankInfoBean><userName>a&amp;b</userName><score></score><rank>2</rank></ClientUserRankInfoBean>"
				+ "</dataLists><rank>5</rank>", "ClientUserRankInfoBean");
		List<ObjBean> rows = bean.getListBean().get("ClientUserRankInfoBean");
		assertEquals(2, rows.size());
		assertEquals("张三", rows.get(0).get("userName"));
		assertEquals("120", rows.get(0).get("score"));
		// The &amp; entity comes back decoded, and an empty element gives an empty string, not
		// null.
		assertEquals("a&b", rows.get(1).get("userName"));
		assertEquals("", rows.get(1).get("score"));
		assertEquals("90", bean.getObjBean().get("score"));
		assertEquals("5", bean.getObjBean().get("rank"));
		assertEquals(null, bean.getObjBean().get("userName"));
	}

	@Test
	public void aTagWithNoItemsGivesAnEmptyList() throws Exception {
		// A named tag with no items still gives a list, otherwise isEmpty would throw.
		XmlBean bean = parse("<result>true</result><dataLists></dataLists>", "listtag");
		assertTrue(bean.getListBean().get("listtag").isEmpty());
		assertEquals("true", bean.getObjBean().get("result"));
	}

	@Test
	public void listRecordsSeparatedByIndentationAreTheOnlyRows() {
		// The newline and tab text between items must not become rows, so two items give exactly
		// two.
		String xml = "<response><total>2</total><dataLists>\n\t<item><name>a</name></item>\n\t<item><name>b</name></item>\n</dataLists></response>";
		List<com.branovex.sdk.model.ObjBean> rows = new XmlUtils(xml, 2, false).getListBean().getDataLists();
		assertEquals(2, rows.size());
		assertEquals("b", rows.get(1).get("name"));
	}

	@Test
	public void getReadsOneElementAndAbsentIsEmpty() {
		String reply = "<response><code>0</code><msg></msg></response>";
		// An empty element, an absent one and input that is not XML all give an empty string.
		assertEquals("0", XmlUtil.get(reply, "code"));
		assertEquals("", XmlUtil.get(reply, "msg"));
		assertEquals("", XmlUtil.get(reply, "ResultCode"));
		assertEquals("", XmlUtil.get("not xml", "code"));
	}
}
