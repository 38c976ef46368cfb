/*
 * One shared SAX handler that notes, for each field element with a name attribute, the line the
 * parser reports for it, so the line can be looked up by field name after parsing.
 */
package edu.cmu.cs.aliasxml;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLUtilHandler extends DefaultHandler {
	private static XMLUtilHandler instance = null;
	private XMLUtilHandler() {}
	private Hashtable<String, Integer> hashtable = new Hashtable<String, Integer>();
	private Locator locator;

	public static XMLUtilHandler getInstance() {
		if(instance == null) {
			instance = new XMLUtilHandler();
		}
		return instance;
	}
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if(localName.equals("field")) {
			int lineNumber = locator.getLineNumber();
			String fieldName = attributes.getValue("name");
			// A repeated name keeps the later line, and entries stay until reset.
			if(fieldName != null)
				hashtable.put(fieldName, lineNumber);
		}
	}
	
	public void setDocumentLocator(Locator locator) {
		super.setDocumentLocator(locator);
		this.locator = locator;
	}
	
	public int getLineNumber(String fieldName) {
		// A name never recorded gives null, and unboxing it throws NullPointerException.
		return (hashtable.get(fieldName)).intValue();
	}
	
	public void reset() {
		hashtable.clear();
	}

}
