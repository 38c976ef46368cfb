/*
 * Loads a list of turns from an XML script file and steps through them with a cursor. The
 * constructor parses the file and points the cursor at the first turn, or leaves it at -1 if no
 * turns were read. next and prev move the cursor without bounds checks, and the getters read the
 * turn under it.
 */
package edu.cmu.cs.lti.project911.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Script {
	/**
	 * One turn: the value of its file attribute and the element's full text content.
	 */
	class Turn {
		String filename, turntext;
		public Turn(String f, String t) {
			filename = f;
			turntext = t;
		}
	}
	
	private List<Turn> myTurns;
	private int currentIndex;
	private String scriptName;
	
	public Script(String filename) {
		myTurns = new ArrayList<Turn>();
		currentIndex = -1;
		readScript(filename);
		if(myTurns.size() != 0) currentIndex = 0;		
	}
	
	/**
	 * Only the first script element is used, and every turn element below it is taken in document
	 * order. Any parse failure is printed, and the turns read so far are kept.
	 */
	private void readScript(String f) {
		try {
			DOMParser parser = new DOMParser();
			// do not resolve external entities or DTDs
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.parse(f);
			Document dom = parser.getDocument();
			NodeList scriptNodes = dom.getElementsByTagName("script");
			if(scriptNodes == null || scriptNodes.getLength() == 0) return;
			Element scriptElement = (Element)scriptNodes.item(0);
			scriptName = scriptElement.getAttribute("name");
			NodeList turnNodes = scriptElement.getElementsByTagName("turn");
			if(turnNodes == null || turnNodes.getLength() == 0) return;
			for(int i = 0; i < turnNodes.getLength(); i++) {
				Element turnElement = (Element) turnNodes.item(i);
				String filename = turnElement.getAttribute("file");
				String turntext = turnElement.getTextContent();				
				Turn t = new Turn(filename,turntext);
				myTurns.add(t);
			}
			
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void next() {
		currentIndex++;
	}
	
	public void prev() {
		currentIndex--;
	}			
	
	public String getName() {return scriptName;}
	/**
	 * List.get throws if the cursor is outside the turns, for example at -1 when nothing was read.
	 */
	public String getCurrentFilename() {return myTurns.get(currentIndex).filename;}
	public String getCurrentTurnText() {return myTurns.get(currentIndex).turntext;}
	public boolean hasPrev() {return currentIndex > 0;}
	/**
	 * True while the cursor is below the turn count. With two turns it is true at 0 and 1, and
	 * false once next has moved the cursor to 2.
	 */
	public boolean hasNext() { return currentIndex < myTurns.size();}
}
