/*
 * Holds one chat message as passed between ChatRoom and its users: a language tag, a body,
 * optional structured data, a parse string, a class-to-score map and a sender name. Each instance
 * takes an id from IdGenerator when it is built. toString renders every part that is set as an
 * XML-like string. makeString lists the classification ordered from lowest to highest score.
 */
package edu.cmu.cs.lti.project911.utils.chat;

import edu.cmu.cs.lti.project911.utils.IdGenerator;
import edu.cmu.cs.lti.project911.utils.chat.data.Data911;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class Message911 {
	public static final String LANG_NONE = "LANG_NONE";
	public static final String LANG_ENGLISH = "LANG_ENGLISH";
	public static final String LANG_SPANISH = "LANG_SPANISH";
	private Long id;

	private String language = null;
	/**
	 * Set once non-null data is given and never cleared. getData returns null while it is false.
	 */
	private boolean hasData = false;
	private Data911 data = null;
	private String body = null;
	private String parse = null;
	private String agentname = null;

	private Map<String, Double> classification = null;

	public Message911(String language, String body) {
		this.language = language;
		this.body = body;
		setId();
	}

	public long getId() {
		// Unboxes the id assigned in the constructor.
		return id;
	}

	private void setId() {
		this.id = IdGenerator.get();
	}

	public Data911 getData() {
		if (hasData) {
			return data;
		} else {
			return null;
		}
	}

	public void setData(Data911 data) {
		if (data != null) {
			this.hasData = true;
		}
		this.data = data;
	}

	public String getLanguage() {
		return language;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getAgentname() {
		// An unset name reads as UNSPECIFIED, the same text toString uses.
		if (agentname == null) {
			return "UNSPECIFIED";
		} else {
			return agentname;
		}
	}

	public void setAgentname(String agentname) {
		this.agentname = agentname;
	}

	public String getParse() {
		return parse;
	}

	public void setParse(String parse) {
		this.parse = parse;
	}

	public Map<String, Double> getClassification() {
		return classification;
	}

	public void setClassification(Map<String, Double> classification) {
		this.classification = classification;
	}

	public boolean isAllProcessed() {
		// True once both the parse and the classification are set, whatever the data.
		return (parse != null) && (classification != null);
	}

	@Override
	public String toString() {
		String s = "<message911 agentname=\"";
		s += (agentname != null ? agentname : "UNSPECIFIED");
		s += "\" id=\"" + this.id + "\" lang=\"" + this.getLanguage() + "\">";
		// Newlines become a literal backslash-n so the output stays on one line, and a null body
		// gives an empty body element.
		s += "<body>" + (body != null ? body.trim().replace("\n", "\\n") : "") + "</body>";
		if (parse != null) {
			s += "<parse>" + parse.trim().replace("\n", "\\n") + "</parse>";
		}
		if (classification != null) {
			s += "<classification>" + makeString(classification) + "</classification>";
		}
		if (data != null) {
			s += "<data type=\"" + data.getType() + "\">" + data.getString() + "</data>";
		}
		s += "</message911>";
		return s;
	}

	public static String makeString(Map<String, Double> classification) {
		// Sort classification by score
		String result = "";
		Vector<String> sortedClasses = new Vector<String>();
		Vector<Double> sortedScores = new Vector<Double>();
		Set<String> classes = classification.keySet();
		for (Iterator<String> i = classes.iterator(); i.hasNext();) {
			String c = i.next();
			sortedClasses.add(c);
			sortedScores.add(classification.get(c));
		}
		String tempClass;
		Double tempScore;
		// Exchange sort on parallel vectors: whenever an earlier score is greater than a later
		// one, both the scores and the class names are swapped, so the lists stay aligned and end
		// up in ascending order.
		for (int i = 0; i < sortedScores.size() - 1; i++) {
			for (int j = i + 1; j < sortedScores.size(); j++) {
				if (sortedScores.elementAt(i) > sortedScores.elementAt(j)) {
					tempScore = sortedScores.elementAt(j);
					sortedScores.setElementAt(sortedScores.elementAt(i), j);
					sortedScores.setElementAt(tempScore, i);

					tempClass = sortedClasses.elementAt(j);
					sortedClasses.setElementAt(sortedClasses.elementAt(i), j);
					sortedClasses.setElementAt(tempClass, i);
				}
			}
		}
		// Concatenate result
		for (int i = 0; i < sortedClasses.size(); i++) {
			result += "<classifier class=\"" + sortedClasses.elementAt(i)
					+ "\" score=\"" + sortedScores.elementAt(i) + "\"/>";
		}
		return result;
	}
}
