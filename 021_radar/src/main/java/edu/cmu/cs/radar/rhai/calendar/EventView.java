/*
 * Swing component that draws one Event. A time slot gets a light-gray shape with zig-zag sides;
 * any other event keeps the inherited outline and background colour. The view then draws the
 * summary, with the location in parentheses, as wrapped text. createOutline and getBackgroundColor
 * override the superclass hooks. paintComponent lets the superclass paint first and then draws the
 * text over it.
 */
package edu.cmu.cs.radar.rhai.calendar;

import edu.cmu.cs.radar.rhai.spacetime.SwingHelper;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.GeneralPath;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

public class EventView extends CalendarObjectView {

    private static final long serialVersionUID = 1L;
    
    
    public EventView(Event event) {
        super(event);
    }

    public Event getEvent() {
        return (Event) getCalendarObject();
    }

    
    @Override
    public Insets getInsets() {
        // The top inset is smaller than the others. paintComponent uses these insets both as the
        // start point of the text and to narrow the wrapping width.
        return new Insets(2, 5, 5, 5);
    }

    @Override
    public Color getBackgroundColor() {
        return getEvent().isTimeSlot() ? Color.LIGHT_GRAY : super.getBackgroundColor();
    }

    @Override
    protected Shape createOutline(int width, int height) {
        // Trace with height 10 and notch 4. The left edge runs through (4,0), (0,4) and (4,8), and
        // the leftover 2 pixels bring it to (2,10). The bottom runs to (width-2,10). The right
        // edge climbs back through (width-4,8), (width,4) and (width-4,0) before the path closes.
        if (getEvent() == null || getEvent().isTimeSlot()) {
            // zig-zag edges on both sides mark a time slot
            int notch = 4;
            GeneralPath path = new GeneralPath(GeneralPath.WIND_NON_ZERO);
            int left = 0;
            int y = 0;
            int x = left + notch;
            boolean in = false;
            path.moveTo(x, y);
            while (y + notch <= height) {
                in = !in;
                x += in ? -notch : notch;
                y += notch;
                path.lineTo(x, y);
            }

            in = !in;
            // The part of the height smaller than one notch is covered by a shorter diagonal, so
            // the left edge ends exactly at the bottom.
            int yleft = height - y;
            x += in ? -yleft : yleft;
            path.lineTo(x, height);

            in = !in;
            y += notch;
            // The bottom-right corner mirrors the partial diagonal on the left, and its direction
            // depends on which way the zig-zag was heading.
            x = in ? width - yleft : width - notch + yleft;
            path.lineTo(x, height);

            x = in ? width - notch : width;
            while (y > 0) {
                in = !in;
                x += in ? -notch : notch;
                y -= notch;
                path.lineTo(x, y);
            }
            path.closePath();
            return path;
        }
        else {
            return super.createOutline(width, height);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        Graphics2D g2 = SwingHelper.prepareGraphics(g);

        String text = getEvent().getSummary();
        // With a null summary nothing is drawn beyond what the superclass painted; a null location
        // is simply left out.
        if (text == null) return;
        
        String location = getEvent().getLocation();
        if (location != null) {
            text += " (" + location + ")";
        }

        g2.setPaint(Color.BLACK);

        Insets insets = getInsets();
        // The wrapping width never drops below 10 pixels, so a very narrow view still lays out
        // text instead of passing a zero or negative width.
        int width = Math.max(getWidth() - insets.right - insets.left, 10);
        int x = insets.left;
        int y = insets.top;

        // Each newline starts a new paragraph. An empty paragraph only advances y by one font line
        // height, because an empty AttributedString cannot take the font attribute.
        String[] paragraphs = text.split("\n");
        for (String paragraph : paragraphs) {
            if (paragraph == null || paragraph.length() == 0) {
                y += g2.getFontMetrics().getHeight();
                continue;
            }
            AttributedString attributedString = new AttributedString(paragraph);
            attributedString.addAttribute(TextAttribute.FONT, g2.getFont());
            AttributedCharacterIterator characterIterator = attributedString.getIterator();
            FontRenderContext fontRenderContext = g2.getFontRenderContext();
            LineBreakMeasurer lineBreakMeasurer = new LineBreakMeasurer(characterIterator, fontRenderContext);
            while (lineBreakMeasurer.getPosition() < characterIterator.getEndIndex()) {
                TextLayout textLayout = lineBreakMeasurer.nextLayout(width);
                // y tracks the baseline: it advances by the ascent before drawing and by the
                // descent plus leading after, so successive lines stack without overlapping.
                y += textLayout.getAscent();
                textLayout.draw(g2, x, y);
                y += textLayout.getDescent() + textLayout.getLeading();
            }
        }
    }
}
