/*
 * Lightweight, non-opaque component that serves as the drag image for a request node and carries
 * that node and its drag source. Painting uses the DrawListener when one is set, otherwise the
 * image from setImage, which is made partly translucent.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

import javax.swing.JComponent;

public class GenericRequestDragComponent extends JComponent {
    private static final long serialVersionUID = 0L;
    
    private SpaceTimeRequestNode _requestNode;
    private Object _source;
    private Image _image;
    private DrawListener _drawListener;
    
    /**
     * Callback that paints the component itself, given the graphics and the component's current
     * size.
     */
    public interface DrawListener {
        public void draw(Graphics g, Dimension size);
    }
    
    public GenericRequestDragComponent(SpaceTimeRequestNode requestNode, Object source) {
        _requestNode = requestNode;
        _source = source;
    }
    
    public SpaceTimeRequestNode getRequestNode() {
        return _requestNode;
    }
    
    public Object getSource() {
        return _source;
    }
    
    public void setDrawListener(DrawListener drawListener) {
        _drawListener = drawListener;
    }
    
    public void setImage(Image image) {
        // Filters the image through AlphaFilter, so the stored image is a translucent copy of the
        // one passed in.
        FilteredImageSource filterSource = new FilteredImageSource(image.getSource(), new AlphaFilter());
        _image = createImage(filterSource);
    }
    
    /**
     * Not opaque, so what lies beneath shows through the translucent pixels.
     */
    public boolean isOpaque() {
        return false;
    }
    
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = SwingHelper.prepareGraphics(g);
        // A draw listener takes precedence over any image.
        if (_drawListener != null) {
            _drawListener.draw(g2, getSize());
        } else if (_image != null) {
            g2.drawImage(_image, 0, 0, this);
        }
    }
    
    private static class AlphaFilter extends RGBImageFilter {
        public int filterRGB(int x, int y, int rgb) {
            // Keeps the RGB bits and forces alpha to 0xC0 (192 of 255, about 75% opaque); for
            // example, 0xFF336699 becomes 0xC0336699.
            return (0xC0000000 | (rgb & 0x00FFFFFF));
        }
    }
}
