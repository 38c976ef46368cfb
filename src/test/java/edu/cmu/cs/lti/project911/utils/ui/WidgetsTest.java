/*
 * Checks the UI helpers: the HTML that ChatHistoryEditorPane builds for speaker lines and # notes,
 * the colours and fonts of two table cell renderers, and DrawablePanel's drag callbacks, painting
 * and reset. Only the panel test needs a display, and it is skipped on a headless system.
 */
package edu.cmu.cs.lti.project911.utils.ui;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WidgetsTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void chatHistoryPaneColoursSpeakersAndNotesAndEscapesText() {
		ChatHistoryEditorPane pane = new ChatHistoryEditorPane();
		pane.addLine("pilot: hi <there> {x}");
		pane.addLine("# note this");
		pane.addLine("tower: ok");
		pane.addLine("pilot: again");
		// Whitespace runs are collapsed, so the HTML's line layout does not matter.
		String html = pane.getText().replaceAll("\\s+", " ");
		// The first speaker gets #E4F4FF and a bold name; < and > are escaped, and {x} becomes
		// underlined bold x.
		assertTrue(html, html.contains("bgcolor=\"#E4F4FF\"> <font size=\"3\" face=\"Arial\" color=\"#444444\">"
				+ "<b>pilot</b> hi &lt;there&gt; <u><b>x</b></u>"));
		// A line starting with # is a note, bold in #F03C00.
		assertTrue(html, html.contains("color=\"#F03C00\"><b># note this</b>"));
		assertTrue(html, html.contains("bgcolor=\"#D8FFF7\"> <font size=\"3\" face=\"Arial\" color=\"#444444\"><b>tower</b> ok"));
		// pilot keeps its colour when it speaks again, so colours go by speaker, not by
		// alternating line.
		assertTrue(html, html.contains("bgcolor=\"#E4F4FF\"> <font size=\"3\" face=\"Arial\" color=\"#444444\"><b>pilot</b> again"));
	}

	@Test
	public void chatHistoryRendererStylesLinesBySpeaker() {
		ChatHistoryTableRenderer r = new ChatHistoryTableRenderer();
		JTable table = new JTable(3, 1);
		assertEquals(new Color(0xe4f4ff), r.getTableCellRendererComponent(table, "pilot: hi", false, false, 0, 0).getBackground());
		assertEquals(new Color(0xd8fff7), r.getTableCellRendererComponent(table, "tower: ok", false, false, 1, 0).getBackground());
		assertEquals(new Color(0xe4f4ff), r.getTableCellRendererComponent(table, "pilot: bye", false, false, 2, 0).getBackground());
		// A selected cell gets #FFE2D8 regardless of speaker.
		assertEquals(new Color(0xffe2d8), r.getTableCellRendererComponent(table, "tower: ok", true, false, 1, 0).getBackground());
		JLabel note = (JLabel) r.getTableCellRendererComponent(table, "# look here", false, false, 0, 0);
		assertEquals(new Color(0xf03c00), note.getForeground());
		assertTrue(note.getFont().isBold());
	}

	@Test
	public void alternatingRendererShadesOddRowsAndBoldsStarredValues() {
		AlternatingColorTableRenderer r = new AlternatingColorTableRenderer();
		JTable table = new JTable(2, 1);
		// Even rows are white and odd rows #E4F4FF.
		assertEquals(new Color(0xffffff), r.getTableCellRendererComponent(table, "a", false, false, 0, 0).getBackground());
		assertEquals(new Color(0xe4f4ff), r.getTableCellRendererComponent(table, "b", false, false, 1, 0).getBackground());
		JLabel starred = (JLabel) r.getTableCellRendererComponent(table, "*urgent", false, false, 0, 0);
		// A leading * is stripped from the shown text and makes the label bold.
		assertEquals("urgent", starred.getText());
		assertEquals(Font.BOLD, starred.getFont().getStyle());
	}

	@Test
	public void drawablePanelReportsAndPaintsEachDraggedSegment() throws Exception {
		assumeFalse("needs a display (.ci/run starts Xvfb)", GraphicsEnvironment.isHeadless());
		File background = new File(dir.getRoot(), "map.png");
		// A black 100 × 100 PNG serves as the panel's background.
		ImageIO.write(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB), "png", background);
		List<int[]> segments = new ArrayList<>();
		DrawablePanel panel = new DrawablePanel(new DrawablePanelListener() {
			public void drawablePanelResetted() {
				segments.clear();
			}

			public void drawablePanelNewLine(int x1, int y1, int x2, int y2) {
				segments.add(new int[] { x1, y1, x2, y2 });
			}
		}, background.getPath());
		Frame frame = new Frame();
		try {
			frame.add(panel);
			frame.setSize(150, 150);
			frame.setVisible(true);
			// MouseEvent takes x and y as its fifth and sixth arguments. The first drag reports a
			// zero-length segment at (10,10); the next runs from the previous point to (60,10).
			panel.mouseDragged(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, 10, 10, 0, false));
			panel.mouseDragged(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, 60, 10, 0, false));
			assertArrayEquals(new int[] { 10, 10, 10, 10 }, segments.get(0));
			assertArrayEquals(new int[] { 10, 10, 60, 10 }, segments.get(1));

			BufferedImage shown = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
			panel.paint(shown.createGraphics());
			// (35,10) lies on the dragged segment, so it is painted red.
			assertEquals(Color.RED.getRGB(), shown.getRGB(35, 10));

			// An annotation line is drawn without a drag event; (35,50) lies on it.
			panel.drawAnnotationLine(10, 50, 60, 50);
			shown = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
			panel.paint(shown.createGraphics());
			assertEquals(Color.RED.getRGB(), shown.getRGB(35, 50));

			// reset fires the resetted callback, which empties the list, and also erases the drawn
			// lines.
			panel.reset();
			assertTrue(segments.isEmpty());
			shown = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
			panel.paint(shown.createGraphics());
			assertNotEquals(Color.RED.getRGB(), shown.getRGB(35, 10));
		} finally {
			// The frame is disposed even when an assertion fails.
			frame.dispose();
		}
	}
}
