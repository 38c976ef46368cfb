package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager2;

import javax.swing.JPanel;

/**
 * A simple container which displays a title bar with some text in it and shows only one component.
 * Displays a border around a component, you can configure which sides get borders drawn.
 */
public class TitlePane extends JPanel implements LayoutManager2
{
	private static final long serialVersionUID = 0L;
	
	private String _title;
	private int _borders;
	private Component _contents;

	/**
	 * Bit flags, combined with | or +. For example, NORTH | WEST = 9.
	 */
	public static final int NOBORDER = 0;
	public static final int NORTH = 1;
	public static final int SOUTH = 2;
	public static final int EAST = 4;
	public static final int WEST = 8;
	
	/**
	 * Constructor.
	 * @param title the title of the pane
	 * @param borders a sum of int flags, where... valid flags are: NORTH, SOUTH, EAST, WEST
	 * @param contents the contained component
	 */
	public TitlePane(String title, int borders, Component contents)
	{
		_title = title;
		_borders = borders;
		_contents = contents;
		
		setBackground(Color.white);
		// The panel acts as its own layout manager, so layoutContainer positions the single child.
		setLayout(this);
		add(_contents);
		// The panel has no size yet at construction; layoutContainer sets the real bounds once the
		// panel is laid out.
		_contents.setLocation(1, 16);
		_contents.setSize(getWidth() - 2, getHeight() - 18);
	}
	
	public void setTitle(String title)
	{
		_title = title;
		repaint();
	}
	
	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2 = SwingHelper.prepareGraphics(g);
		
		// Fills with the background colour, white.
		g2.clearRect(0, 0, getWidth(), getHeight());
		
		g2.setColor(Color.lightGray);
		// Title strip 15 px tall. Contents start at y = 16, and 18 = 16 plus 2 px below them.
		g2.fillRect(0, 0, getWidth(), 15);
		g2.setColor(Color.gray);
		
        // Edges are drawn on the last pixel row and column, hence width - 1 and height - 1.
        if ((_borders & NORTH) == NORTH) {g2.drawLine(0, 0, getWidth() - 1, 0);}
        if ((_borders & SOUTH) == SOUTH) {g2.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);}
        if ((_borders & EAST)  == EAST)  {g2.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1);}
        if ((_borders & WEST)  == WEST)  {g2.drawLine(0, 0, 0, getHeight() - 1);}

		
        g2.setFont(this.getFont().deriveFont(Font.BOLD, 11f));

		g2.setColor(Color.black);
        // The title is trimmed to the width remaining after its start at x = 4.
        String titleString = WindowUtilities.trimString(_title, g2.getFontMetrics(), getWidth() - 4);
		g2.drawString(titleString, 4, 11);
	}
	
	// LayoutManager2 ---------------------------------------------------------------------------
	@Override
	public void addLayoutComponent(Component comp, Object constraints) {}
	@Override
	public float getLayoutAlignmentX(Container target) {return 0;}
	@Override
	public float getLayoutAlignmentY(Container target) {return 0;}
	@Override
	public void invalidateLayout(Container target) {}
	@Override
	public Dimension maximumLayoutSize(Container target) {return new Dimension(100, 100);}
	// LayoutManager ----------------------------------------------------------------------------
	@Override
	public void addLayoutComponent(String name, Component comp) {}
	@Override
	public void layoutContainer(Container target)
	{
		int width = getWidth() - 2;
		int height = getHeight() - 18;
		_contents.setLocation(1, 16);
		_contents.setSize(width, height);
	}
	@Override
	public Dimension minimumLayoutSize(Container target) {return new Dimension(100, 100);}
	@Override
	public Dimension preferredLayoutSize(Container target) {return new Dimension(100, 100);}
	@Override
	public void removeLayoutComponent(Component comp) {}
}
