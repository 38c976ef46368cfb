/*
 * Builds a growing HTML chat log inside an editor pane, with one table row per line passed to
 * addLine. Each call escapes the text, turns brace and bracket markup into tags, and picks colors
 * from the line's shape. The line is spliced in just before the closing footer, and the view
 * scrolls to the end. Speakers get background colors in the order they first appear, and those
 * colors stay fixed for the life of the pane.
 */
package edu.cmu.cs.lti.project911.utils.ui;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JEditorPane;

public class ChatHistoryEditorPane extends JEditorPane {

	private static final String header = "<table width=\"100%\" cellspacing=\"1\" cellpadding=\"1\"><tr><td><font face=\"Arial\"><b>Chat Log</b></font></td></tr>";
	private static final String footer = "</table>";

	/**
	 * Markers in lineStarter that addLine swaps for the chosen colors on each row.
	 */
	private static final String fgColorPlaceholder = "#F#F#F#";
	private static final String bgColorPlaceholder = "#B#B#B#";
	private static final String lineStarter = "<tr><td bgcolor=\"" + bgColorPlaceholder + "\"><font size=\"3\" face=\"Arial\" color=\"" + fgColorPlaceholder +"\">";
	private static final String lineEnder = "</font></td></tr>";

	private String normal = "#FFFFFF";
	private String noteThisText = "#F03C00";
	private String text = "#444444";

	private String p1 = "#E4F4FF";
	private String p2 = "#D8FFF7";
	private String p3 = "#FFF5D8";
	private String p4 = "#DCEFFF";
	private String p5 = "#FFE7D8";

	private String[] participantColors = { p1, p2, p3, p4, p5 };

	Map<String, String> participants = new HashMap<String, String>();

	public ChatHistoryEditorPane() {
		super("text/html", "");

		// Starts with a header row and the footer, so addLine always has a footer to insert
		// before.
		setText(header + footer);
	}

	public void addLine(String v) {
		String bgColor = normal;
		String fgColor = text;
		String hyperText = "";
		if (v == null) {
			v = "";
		}
		// The text is escaped before the markup is swapped in, so the inserted tags stay as tags.
		v = escapeHtml(v.trim());

		v = v.replace("{", "<u><b>").replace("}", "</b></u>");
		v = v.replace("[", "<i>").replace("]", "</i>");

		if (v.length() > 0) {
			// The first space decides the line's kind; a line with no space is shown plain in
			// white.
			int i = v.indexOf(" ");
			if (i != -1) {
				if (v.charAt(0) == '#') {
					hyperText = "<b>" + v + "</b>";
					fgColor = noteThisText;
				} else if (v.charAt(i - 1) != ':') {
					// non-conversation lines are shown in bold
					hyperText = "<b>" + v + "</b>";
				} else {
					// For "Bob: hi", i is 4 and the char at 3 is ':', so pname is "Bob" and the
					// row shows "<b>Bob</b> hi".
					String pname = v.substring(0, i - 1);
					hyperText = "<b>" + pname + "</b>" + v.substring(i);
					bgColor = participants.get(pname);
					if (bgColor == null) {
						// Colors go in order of first appearance; the sixth new speaker gets index
						// 5 % 5 = 0, reusing the first color.
						participants.put(pname, participantColors[participants
						        .size()
						        % participantColors.length]);
						bgColor = participants.get(pname);
					}
				}
			} else {
				hyperText = v;
			}
		}

		String cText = getText();
		// The new row goes before the first "</table>" in the pane's current text.
		int i = cText.indexOf(footer);
		hyperText = cText.substring(0, i) + lineStarter.replace(bgColorPlaceholder, bgColor).replace(fgColorPlaceholder, fgColor)
		        + hyperText + lineEnder;

		hyperText = hyperText + footer;

		setText(hyperText);
		// Moves the caret to the end so the newest line scrolls into view.
		setCaretPosition(getDocument().getLength());
	}

	/**
	 * Replaces only &, <, > and " with entities; every other character is copied unchanged.
	 */
	private static String escapeHtml(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
