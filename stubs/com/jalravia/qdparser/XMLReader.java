/*
 * Stand-in for the quick XML parser (com.jalravia.qdparser), which no registry serves: parses a
 * string with the JDK's DOM parser into a TaggedElement tree, keeping elements and non-blank text.
 */
package com.jalravia.qdparser;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class XMLReader {

	/** The root element of the XML, or null if the string is not well-formed XML. */
	public static TaggedElement parse(String xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			return convert(builder.parse(new InputSource(new StringReader(xml))).getDocumentElement());
		} catch (Exception e) {
			return null;
		}
	}

	private static TaggedElement convert(Node node) {
		TaggedElement element = new TaggedElement(node.getNodeName());
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				element.add(convert(child));
			} else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				String text = child.getNodeValue().trim();
				if (text.length() > 0) {
					element.add(text);
				}
			}
		}
		return element;
	}
}
