/*
 * Renders table cells as shaded labels, with even rows white, odd rows light blue, and selected
 * rows peach. A String value starting with '*' is drawn in bold without the marker.
 */
package edu.cmu.cs.lti.project911.utils.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
public class AlternatingColorTableRenderer implements TableCellRenderer {
	/**
	 * One static renderer serves every instance, so each call styles the same shared label again.
	 */
	public static final DefaultTableCellRenderer DEFAULT_RENDERER = new DefaultTableCellRenderer();

	private Color text = new Color(68, 68, 68);
	private Color selectedBG = new Color(0xffe2d8);
	private Color odd = new Color(0xe4f4ff);
	private Color even = new Color(0xffffff);

	public Component getTableCellRendererComponent(JTable table, Object value,
	        boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel renderer = (JLabel) DEFAULT_RENDERER
		        .getTableCellRendererComponent(table, value, isSelected,
		                hasFocus, row, column);
		Color background;
		if (isSelected) {
			background = selectedBG;
		} else {
			// Row 0 is white and row 1 is light blue, and the pattern repeats down the table.
			if (row % 2 == 0) {
				background = even;
			} else {
				background = odd;
			}
		}
		// Without opacity the label would not paint its background, so the row colors would not
		// show.
		renderer.setOpaque(true);
		renderer.setForeground(text);
		renderer.setBackground(background);

		// a leading '*' marks a value to be shown in bold, without the marker
		if (value instanceof String) {
			String strValue = (String) value;
			if (strValue.startsWith("*")) {
				renderer.setFont(new Font(renderer.getFont().getName(), Font.BOLD,
				        renderer.getFont().getSize()));
				// For example, "*Total" is shown in bold as "Total".
				renderer.setText(strValue.substring(1));
			}
		}
		return renderer;
	}

}
