/*
 * Table cell renderer that styles chat lines with the same rules as the HTML chat log. Note lines
 * starting with '#' are bold and orange, and other lines whose first word does not end in ':' are
 * bold. Speaker lines take a background color kept per speaker name. The name-to-color map belongs
 * to each renderer instance and fills in the order cells are first rendered unselected, which need
 * not be row order.
 */
package edu.cmu.cs.lti.project911.utils.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("unused")
public class ChatHistoryTableRenderer implements TableCellRenderer {

	/**
	 * The wrapped default renderer supplies the label and its base selection styling.
	 */
	public final DefaultTableCellRenderer adaptee = new DefaultTableCellRenderer();

	private Color normal = new Color(0xffffff);
	private Color selectedBG = new Color(0xffe2d8);
	private Color noteThisText = new Color(0xf03c00);
	private Color text = new Color(0x444444);

	private Color p1 = new Color(0xe4f4ff);
	private Color p2 = new Color(0xd8fff7);
	private Color p3 = new Color(0xfff5d8);
	private Color p4 = new Color(0xdcefff);
	private Color p5 = new Color(0xffe7d8);

	private Color[] participantColors = { p1, p2, p3, p4, p5 };

	Map<String, Color> participants = new HashMap<String, Color>();

	/**
	 * The Renderer styles the JLabel depending on the content of the
	 * chat line: notes, non-conversation lines and per-participant colors.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
	        boolean isSelected, boolean hasFocus, int row, int column) {
		// Configure the component
		// with the specified value
		JLabel renderer = (JLabel) adaptee.getTableCellRendererComponent(
		        table, value, isSelected, hasFocus, row, column);

		// Non-String values keep the default styling, with no opacity or chat colors.
		if (!(value instanceof String)) {
			return renderer;
		}
		renderer.setOpaque(true);
		renderer.setForeground(text);

		renderer.setBackground(normal);
		Color background = normal;

		String v = (String) value;
		v = v.trim();
		if (v.length() > 0) {
			int i = v.indexOf(" ");
			// A line without a space keeps the normal white background.
			if (i == -1) {
				;
			} else if (v.charAt(0) == '#') {
				renderer.setFont(new Font(renderer.getFont().getName(),
				        Font.BOLD, renderer.getFont().getSize()));
				renderer.setForeground(noteThisText);
			} else if (v.charAt(i - 1) != ':') {
				renderer.setFont(new Font(renderer.getFont().getName(),
				        Font.BOLD, renderer.getFont().getSize()));
				// Returns early, so bold non-speaker lines keep the white background set above,
				// even when selected.
				return renderer;
			} else {
				// A selected speaker row shows the selection color and does not register the
				// speaker, so that name gets a color only when first rendered unselected.
				if (isSelected) {
					background = selectedBG;
				} else {

					String pname = v.substring(0, i - 1);

					background = participants.get(pname);
					if (background == null) {
						// With five names already mapped, a sixth gets index 5 % 5 = 0, sharing
						// the first color.
						participants.put(pname, participantColors[participants
						        .size()
						        % participantColors.length]);
						background = participants.get(pname);
					}
				}
			}
		}
		renderer.setBackground(background);
		return renderer;
	}
}
