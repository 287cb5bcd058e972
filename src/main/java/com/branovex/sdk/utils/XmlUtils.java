/*
 * Parses an XML string either into a key/value ObjBean or into a ListBean that holds top-level
 * values plus a list of record beans. The constructor does all the parsing. It strips newlines,
 * builds a DOM with DOCTYPE declarations disallowed where the parser supports that, and passes the
 * root to parseObj when type is 1 or to parseList otherwise. Each parse method replaces its own
 * field and returns it, and the getters then read the result.
 */
package com.branovex.sdk.utils;

import com.branovex.sdk.model.ListBean;
import com.branovex.sdk.model.ObjBean;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtils {

    /**
     * Both beans start empty, so the one not chosen by type keeps its empty bean.
     */
    private ObjBean obj = new ObjBean();
    private ListBean listBean = new ListBean();


    public XmlUtils(String xml, int type, boolean lowerCase) {
        L.d("xml", "--------XML数据解析-------");
        L.d("xml", xml);
        long start = System.currentTimeMillis();

        try {
            if (!StringUtil.isEmpty(xml)) {
                // Removing newlines drops the line breaks between elements. Remaining whitespace
                // still yields #text nodes, which the parse methods skip.
                xml = xml.replace("\n", "");
            }

            ByteArrayInputStream input = new ByteArrayInputStream(xml.getBytes("utf-8"));
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // 禁止 DOCTYPE，防止外部实体注入
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // 解析器不支持该特性时沿用默认设置
            }
            DocumentBuilder db = factory.newDocumentBuilder();
            Document document = db.parse(input);

            Element root = document.getDocumentElement();

            if (1 == type) {
                obj = parseObj(root);
            } else
                listBean = parseList(root);

        } catch (Exception e) {
            // Any failure, including bad encoding or malformed XML, is only printed. The
            // constructor still completes, and the beans keep whatever they held at that point.
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long useTime = end - start;
        L.d("xml", "xml parse time:" + useTime);
        System.gc();

    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Flattens the root's direct child elements into key/value pairs. For example,
     * <root><name>a#b</name></root> gives key name with value a&b passed through
     * StringUtil.urlDecode. Only each element's first child node is read. Elements without
     * children, or whose name or value StringUtil.isEmpty reports as empty, are skipped.
     */
    public ObjBean parseObj(Element root) {
        obj = new ObjBean();

        if (root != null) {
            NodeList nodeList = root.getChildNodes();
            int count = getSize(nodeList);
            for (int i = 0; i < count; i++) {
                Node childNode = nodeList.item(i);
                String attrName = childNode.getNodeName();

                if (!attrName.contains("#text") && childNode.getFirstChild() != null) {
                    String attrValue = childNode.getFirstChild().getNodeValue();

                    if (!StringUtil.isEmpty(attrName) && !StringUtil.isEmpty(attrValue)) {
                        // Each # becomes & before decoding; parseList does not do this.
                        attrValue = attrValue.replace("#", "&");
                        obj.put(attrName, StringUtil.urlDecode(attrValue));

                    }
                }
            }
        }

        return obj;
    }

    /**
     * Expects a non-null root. A child named dataLists, in any letter case, holds records: each
     * non-text child becomes one ObjBean built from its own child elements' first-child values,
     * added in document order even if it ends up empty. Every other non-text child is stored on
     * the ListBean itself. Example:
     * <r><total>2</total><dataLists><item><id>7</id></item></dataLists></r> gives total=2 and one
     * record with id=7, both values URL-decoded.
     */
    public ListBean parseList(Element root) {
        listBean = new ListBean();
        NodeList children = root.getChildNodes();
        int childCount = getSize(children);

        for (int j = 0; j < childCount; j++) {
            Node objNode = children.item(j);
            String nodeName = objNode.getNodeName();

            if (nodeName.equalsIgnoreCase("dataLists")) {
                NodeList objList = objNode.getChildNodes();
                int objcount = getSize(objList);

                for (int i = 0; i < objcount; i++) {
                    Node recordNode = objList.item(i);
                    if (recordNode.getNodeName().contains("#text")) {
                        continue;
                    }
                    ObjBean objBean = new ObjBean();
                    NodeList fieldNodes = recordNode.getChildNodes();
                    int fieldCount = getSize(fieldNodes);

                    for (int m = 0; m < fieldCount; m++) {
                        Node fieldNode = fieldNodes.item(m);
                        String keyName = fieldNode.getNodeName();

                        if (!keyName.contains("#text") && fieldNode.getFirstChild() != null) {
                            String keyValue = fieldNode.getFirstChild().getNodeValue();
                            if (keyName != null && keyValue != null && !keyName.equals("") && !keyValue.equals("")) {
                                objBean.put(keyName, StringUtil.urlDecode(keyValue));
                            }

                        }
                    }

                    listBean.getDataLists().add(objBean);
                }
            } else {

                if (!nodeName.contains("#text") && objNode.getFirstChild() != null) {
                    String nodeValue = objNode.getFirstChild().getNodeValue();

                    if (nodeName != null && nodeValue != null && !nodeName.equals("") && !nodeValue.equals("")) {
                        listBean.put(nodeName, StringUtil.urlDecode(nodeValue));
                    }
                }
            }

        }

        return listBean;
    }

    public ListBean getListBean() {
        return listBean;
    }

    public void setListBean(ListBean listBean) {
        this.listBean = listBean;
    }

    /**
     * Treats a null NodeList as having no nodes, so the loops run zero times.
     */
    private int getSize(NodeList nodeList) {
        if (nodeList != null)
            return nodeList.getLength();
        return 0;

    }
}
