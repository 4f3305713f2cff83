/*
 * Stand-in for the quick XML parser's element (com.jalravia.qdparser), which no registry serves:
 * a tag with its child elements and text, in document order.
 */
package com.jalravia.qdparser;

import java.util.ArrayList;
import java.util.List;

public class TaggedElement {

	private final String tag;
	private final List<Object> children = new ArrayList<Object>();

	TaggedElement(String tag) {
		this.tag = tag;
	}

	void add(Object child) {
		children.add(child);
	}

	public String getTag() {
		return tag;
	}

	/** The child element or text at that position, or null where there is none. */
	public Object getChild(int index) {
		return index < children.size() ? children.get(index) : null;
	}

	/** This element or the first one below it, depth first, that has the tag; null if none. */
	public TaggedElement find(String name) {
		if (tag.equals(name)) {
			return this;
		}
		for (Object child : children) {
			if (child instanceof TaggedElement) {
				TaggedElement found = ((TaggedElement) child).find(name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
