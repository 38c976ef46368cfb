/*
 * Stacks a container's children top to bottom, each at its preferred height and stretched across
 * the width less horizontal padding. The total stacked height becomes the container's preferred
 * size, which an enclosing JScrollPane can use to size its scrolling. A suppress flag makes any
 * layout pass that starts while one is running return at once.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class VerticalScrollLayout implements LayoutManager2 {

    public VerticalScrollLayout(int hPad, int vPad, int topPad) {
	_hPad = hPad;
	_vPad = vPad;
	_topPad = topPad;
	_suppressLayout = false;
    }

    public float getLayoutAlignmentX(Container target) {
	return 0.0f;
    }

    public float getLayoutAlignmentY(Container target) {
	return 0.0f;
    }

 
    public void invalidateLayout(Container target) {}

    /**
     * The minimum, maximum and preferred size queries all return zero, so the container's real
     * size comes only from the preferred size that layoutContainer sets.
     */
    public Dimension minimumLayoutSize(Container container) {
	return new Dimension(0, 0);
    }


    public Dimension maximumLayoutSize(Container container) {
	return new Dimension(0, 0);
    }

    public Dimension preferredLayoutSize(Container container) {
	return new Dimension(0, 0);
    }

    public void addLayoutComponent(Component comp, Object constraints) {}

    public void addLayoutComponent(String name, Component comp) {}

    public void removeLayoutComponent(Component comp) {}

    /**
     * While true, layoutContainer returns without moving anything.
     */
    public void suppressLayout(boolean suppress) {
	_suppressLayout = suppress;
    }

    public void layoutContainer(Container container) {
	if (_suppressLayout) { return; }

	int componentCount = container.getComponentCount();
	int width = container.getWidth();
	int margin = _topPad;
	// The height sums each child's current height plus vPad, then adds vPad and 4. With topPad 5,
	// vPad 3 and two 20-high children, that gives 5+23+23+3+4 = 58.
	int finalHeight = _topPad;
	for (int i = 0; i < componentCount; ++i) {
	    Component component = container.getComponent(i);
	    finalHeight += (component.getHeight() + _vPad);
	}
	finalHeight += _vPad + 4; // fudge factor
     
	Container parent = container.getParent();
	if (parent != null){
	    // The grandparent is tested because a JScrollPane holds the container inside its viewport.
	    Container pParent = parent.getParent();

	    if(pParent instanceof JScrollPane){
		if (finalHeight > pParent.getHeight()) { 
		    // scroll bar will be visible due to auto-hide policy
		    JScrollBar scroll = ((JScrollPane)pParent).getVerticalScrollBar();
		    // The width shrinks by the scroll bar's width so children are not laid out beneath it.
		    width = pParent.getWidth() - scroll.getWidth();
		}
	    }
	}

	int offset = margin;

	// Raised so that any layoutContainer call made while bounds and preferred size are being set
	// returns at once.
	_suppressLayout = true;	
	for (int i = 0; i < componentCount; ++i) {
	    Component component = container.getComponent(i);
	    component.setBounds(_hPad,
				offset,
				width - (2 * _hPad) - 1,
				component.getPreferredSize().height);
	    // The offset uses the height setBounds has just applied.
	    offset += component.getHeight() + _vPad;
	}

	if (container instanceof JComponent) {
	    ((JComponent)container).setPreferredSize(new Dimension(width, finalHeight));
	}
	
	_suppressLayout = false;
    }



    private int _hPad, _vPad, _topPad;
    private boolean _suppressLayout;
}
