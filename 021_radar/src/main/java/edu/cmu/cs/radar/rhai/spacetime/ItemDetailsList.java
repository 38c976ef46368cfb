/*
 * Shows a list of items grouped under category headers in the top half of a vertical split, with a
 * details view of the selected item in the bottom half. ItemPane stacks each category's header and
 * rows in list order, and it paints, hit-tests and sizes the list by walking that same layout.
 * Category keeps its items sorted, and Item subclasses supply their own heights, drawing and drag
 * components. The outer component handles mouse events on ItemPane: a press selects, a drag hands
 * a component to a ComponentDragContainer found above it in the hierarchy, and a release drops it.
 * Every selection goes through selectItem, which updates ItemPane's selected item and rebuilds
 * DetailsPane.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;

/**
 * The constructor registers this component as mouse and motion listener on its own ItemPane, and
 * the ComponentDragListener calls are passed on to ItemPane, which tracks the drop target.
 */
public class ItemDetailsList extends JComponent implements MouseMotionListener, MouseListener, ComponentDragListener
{
	private static final long serialVersionUID = 0L;
	
	private ItemPane _itemPane;
	private JSplitPane _splitPane;
	private DetailsPane _detailsPane;
	private TitlePane _itemTitlePane;
	private TitlePane _detailsTitlePane;
	private JScrollPane _itemScrollPane;
	/**
	 * Looked up on the first drag through findDragContainer(this) and then kept for later drags.
	 */
	private ComponentDragContainer _dragContainer;
	/**
	 * Set by componentDragAbort and cleared only by mousePressed, so the rest of an aborted
	 * gesture cannot start a new drag.
	 */
	private boolean _suppressDragForAbort;
	/**
	 * Set when allowDrag refuses a component, so allowDrag is asked only once per press rather
	 * than on every drag event.
	 */
	private boolean _prohibitDrag;
	
	/**
	 * Base list entry, which subclasses override for category, heights, drawing and drag
	 * behaviour; its owner is set by addItem and cleared by removeItem.
	 */
	public static class Item implements Comparable<Item>
	{
		private ItemDetailsList _itemDetailsList;
		private String _name;
		private ItemChangeListener _itemChangeListener;
		
		public Item(String name)
		{
			_name = name;
		}

		public void dispose()
		{
		}

		public void update()
		{
		}

		public String getName()
		{
			return _name;
		}
		
		public String getDetailsTitle()
		{
			return "Debug Details for " + _name;
		}
		
		public String getCategory()
		{
			return "Default";
		}
		
		public Object getObject()
		{
			return null;
		}
		
		public String getObjectId()
		{
			return "";
		}
		
		public int getHeight()
		{
			return 18;
		}
		
		public ItemDetailsList getOwner()
		{
			return _itemDetailsList;
		}

		/**
		 * Works only while the item belongs to a list. Deselecting passes null, which clears the
		 * whole selection whichever item is selected.
		 */
		protected void setSelected(boolean selected, boolean autoScroll)
		{
			if (_itemDetailsList != null) {
				_itemDetailsList.selectItem(selected ? this : null, autoScroll);
			}
		}
		
		private void setItemChangeListener(ItemChangeListener listener)
		{
			_itemChangeListener = listener;
		}
		
		protected void notifyChange()
		{
			if (_itemChangeListener != null) {
				_itemChangeListener.itemChanged(this);
			}
		}

		protected void notifyCategoryChange(String oldCategory)
		{
			if (_itemChangeListener != null) {
				_itemChangeListener.categoryChanged(this, oldCategory);
			}
		}

		public int getDetailsHeight()
		{
			return 20;
		}
		
		public String toString()
		{
			return _name;
		}
		
		/**
		 * A null result makes mouseDragged give up, so items are not draggable unless this is
		 * overridden.
		 */
		protected Component getDragComponent(int width)
		{
			return null;
		}
		
		protected void addComponents()
		{
		}

		/**
		 * Compares this name with the other item's toString, which gives its name unless
		 * overridden; Category.add relies on this for its sorted order.
		 */
		@Override
		public int compareTo(Item object)
		{
			return _name.compareTo(object.toString());
		}
		
		protected void draw(Graphics g, int width)
		{
			g.setColor(Color.black);
			g.drawString(_name, 0, 15);
		}

		protected void drawSelected(Graphics g, int width, boolean background)
		{
			g.setColor(Color.blue);
			g.drawString(_name, 0, 15);
		}
		
		protected void drawDetails(Graphics g, int width)
		{
			g.setColor(Color.black);
			g.drawString(_name, 0, 15);
		}
		
		/**
		 * Only valid while the item is in a list, normally from addComponents during selectItem.
		 * DetailsPane has a null layout, so each added component needs explicit bounds.
		 */
		protected void addComponent(Component component)
		{
			_itemDetailsList._detailsPane.add(component);
		}
	}

	/**
	 * Holds the split pane's default divider size, because showDetailsPane sets the divider to 0
	 * while the details are hidden and must restore it later.
	 */
	private int _dividerSize = 0;

	public ItemDetailsList(String title)
	{
		setBackground(Color.white);
		_itemPane = new ItemPane(this);
		_detailsPane = new DetailsPane();
		_suppressDragForAbort = false;
		_prohibitDrag = false;
		
		_itemScrollPane = new JScrollPane(_itemPane);
		_itemScrollPane.getVerticalScrollBar().setUnitIncrement(18);
		_itemScrollPane.getViewport().setBackground(Color.white);
		_itemScrollPane.setBorder(null);

	    JScrollPane detailsScrollPane = new JScrollPane(_detailsPane);
	    detailsScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	    detailsScrollPane.getViewport().setBackground(Color.white);
	    detailsScrollPane.setBorder(null);

		_itemTitlePane = new TitlePane(title, TitlePane.NOBORDER, _itemScrollPane);
		_detailsTitlePane = new TitlePane("Debug Details", TitlePane.NOBORDER, detailsScrollPane);

	    // Starts with no bottom component; showDetailsPane(false) below keeps the details hidden
	    // until asked for.
	    _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _itemTitlePane, null);
	    _splitPane.setBackground(Color.white);
	    _splitPane.setBorder(null);
	    _dividerSize = _splitPane.getDividerSize();
		
		setLayout(new BorderLayout());
		add(_splitPane, BorderLayout.CENTER);
	    showDetailsPane(false);
		// Gives any extra height from resizing to the item list.
		_splitPane.setResizeWeight(1.0);
		_splitPane.setDividerLocation(400);
		
		_itemPane.addMouseListener(this);
		_itemPane.addMouseMotionListener(this);

		setAutoscrolls(true);
	}
	
	/**
	 * When showing, puts the divider at 70% of the height and refreshes the current details item
	 * so it does not show stale data.
	 */
	public void showDetailsPane(boolean show)
	{
		_detailsTitlePane.setVisible(show);
		_splitPane.setBottomComponent(show ? _detailsTitlePane : null);
	    _splitPane.setDividerSize(show ? _dividerSize : 0);
	    if (show) {
	    	_splitPane.setDividerLocation(0.7);
	    	if (_detailsPane._item != null) {
	    		_detailsPane._item.update();
	    	}
	    }
	}
	
	/**
	 * Disposes and removes every item, but the categories stay as empty headers.
	 */
	public void clearItems()
	{
		_detailsPane.setItem(null);
		_detailsPane.removeAll();
		_detailsTitlePane.setTitle("Debug Details");
		_itemPane.clearItems();
	}
	
	/**
	 * Files the item under its current category, creating that category if needed. The listener's
	 * categoryChanged needs the old name to find the row it must move.
	 */
	public void addItem(Item item)
	{
		_itemPane.addItem(item.getCategory(), item);

		item.setItemChangeListener(new ItemChangeListener() {
			public void itemChanged(Item item)
			{
				repaint();
			}
			public void categoryChanged(Item item, String oldCategory)
			{
				_itemPane.removeItem(oldCategory, item);
				_itemPane.addItem(item.getCategory(), item);
				repaint();
			}
		});
		item._itemDetailsList = this;
	}
	
	/**
	 * The item's getCategory must still return the category it was filed under; a name with no
	 * category creates an empty one as a side effect.
	 */
	public void removeItem(Item item)
	{
		_itemPane.removeItem(item.getCategory(), item);
		item.setItemChangeListener(null);
		item._itemDetailsList = null;
	}
	
	public void updateItem(Item item)
	{
		_detailsPane.setItem(item);
	}

	public int getItemCount()
	{
		return _itemPane.getItemCount();
	}

	public Item getItemAtIndex(int index)
	{
		return _itemPane.getItemAtIndex(index);
	}

	public Item getItemFromId(String id)
	{
		return _itemPane.getItemFromObjectId(id);
	}

	public void addCategory(String categoryName)
	{
		_itemPane.addCategory(categoryName);
	}
	
	public void addCategory(Category category)
	{
		_itemPane.addCategory(category);
	}
	
	public void selectItem(Item item)
	{
		selectItem(item, true);
	}
	
	/**
	 * The item is updated before the details are built so that getDetailsHeight is current.
	 * removeAll must come before addComponents, or the previous item's components would stay. A
	 * null item, or one in a collapsed category, has no rect, so nothing scrolls.
	 */
	public void selectItem(Item item, boolean autoScroll)
	{
		if (item != null) {
			item.update();
		}
		_itemPane.selectItem(item);
		_detailsPane.removeAll();
		_detailsPane.setItem(item);
		if (item != null) {
			_detailsTitlePane.setTitle(item.getDetailsTitle());
			item.addComponents();
		}
		else {
			_detailsTitlePane.setTitle("Debug Details");
		}
		
		if (autoScroll)
		{
			Rectangle itemRect = _itemPane.getItemRect(item);
			if (itemRect != null)
				_itemPane.scrollRectToVisible(itemRect);
		}
	}
	
	public Item getSelectedItem()
	{
		return _itemPane.getSelectedItem();
	}

	public Item getItemFromObjectId(String id)
	{
		return _itemPane.getItemFromObjectId(id);
	}

	protected void setBackgroundSelection(boolean backgroundSelection)
	{
		_itemPane.setBackgroundSelection(backgroundSelection);
	}
	
	/**
	 * Called from mousePressed, with doubleClick true when the press is the second of a click, and
	 * from arrow-key moves with false.
	 */
	protected void onItemSelected(Item item, boolean doubleClick)
	{
	}
	
	protected void onContextMenu(Category category, Point p)
	{
	}

	protected void onContextMenu(Item item, Point p)
	{
	}

	protected void onItemDropped(ComponentDragContainer dragContainer, Category category)
	{
	}

	protected void onItemDrag(Component dragComponent)
	{
	}

	/**
	 * Returns false by default, so no drag starts unless a subclass allows it.
	 */
	protected boolean allowDrag(Component dragComponent)
	{
		return false;
	}

	protected void onItemDragAbort(Component dragComponent)
	{
	}

	public void componentDragEnter(ComponentDragContainer dragContainer, Component component, Point p)
	{
		_itemPane.componentDragEnter(dragContainer, component, p);
	}

	public void componentDragLeave(ComponentDragContainer dragContainer, Component component, Point p)
	{
		_itemPane.componentDragLeave(dragContainer, component, p);
	}

	/**
	 * Sets the suppress flag before passing the abort on, so drag events still arriving from this
	 * press are ignored.
	 */
	public void componentDragAbort(ComponentDragContainer dragContainer, Component component)
	{
		_suppressDragForAbort  = true;
		_itemPane.componentDragAbort(dragContainer, component);
	}

	public void componentDragged(Point p)
	{
		_itemPane.componentDragged(p);
	}

	public boolean componentDropped(Point p)
	{
		return _itemPane.componentDropped(p);
	}

	public void componentDropComplete(ComponentDragContainer dragContainer, Component component)
	{
	}
	
	@Override
	public void mouseClicked(MouseEvent e)
	{
		// A left click on a header is passed on relative to the header's top, using the offset
		// recorded at the last paint. For example, a header painted at y=54 clicked at y=60
		// receives (x, 6).
		if (e.getButton() == MouseEvent.BUTTON1) {
			Category category = _itemPane.getCategoryAtLocation(e.getPoint());
			if (category != null) {
				category.onClick(new Point(e.getX(), e.getY() - category._lastOffset));
			}
		}
		// A single right click on an item row opens its context menu at the point in this
		// component's coordinates; a click on a header or empty space does nothing.
		if (e.getButton() == MouseEvent.BUTTON3 && e.getClickCount() == 1) {
			ItemInfo itemInfo = _itemPane.getItemAtLocation(e.getPoint());

			Point localPoint = SwingUtilities.convertPoint(_itemPane, e.getPoint(), this);
			if (itemInfo != null && itemInfo.item != null) {
				onContextMenu(itemInfo.item, localPoint);
			}
			return;
		}
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
	}

	/**
	 * Any earlier selection is cleared first, so a press that misses every row leaves nothing
	 * selected. getItemAtLocation always builds its result with an item, so itemInfo.item is not
	 * null here.
	 */
	@Override
	public void mousePressed(MouseEvent e)
	{
		_suppressDragForAbort  = false;
		_prohibitDrag = false;
		_itemPane.requestFocus();
		ItemInfo itemInfo = _itemPane.getItemAtLocation(e.getPoint());
		if (_itemPane._selectedItem != null) {
			setBackgroundSelection(false);
			_itemPane._selectedItem.setSelected(false, false);
		}
		if (itemInfo != null) {
			setBackgroundSelection(false);
			itemInfo.item.setSelected(true, false);
			onItemSelected(itemInfo.item, e.getClickCount() == 2);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		if (_dragContainer != null && _dragContainer.isDragging()) {
			// Uses the same coordinate space as the drag calls in mouseDragged.
			_dragContainer.dragMouseDrop(SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), this));
		}
	}

	/**
	 * With no drag running, the checks go in order: whether a drag was refused, whether an item is
	 * selected, whether it has a drag component, whether allowDrag accepts it, and whether it has
	 * a visible row. Only then does the drag start. Later events just move it.
	 */
	@Override
	public void mouseDragged(MouseEvent e)
	{
		if (_suppressDragForAbort) {
			return;
		}
		if (_dragContainer == null) {
			_dragContainer = ComponentDragContainer.findDragContainer(this);
		}
		Point localPoint = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), this);
		
		if (!_dragContainer.isDragging()) {
			if (_prohibitDrag) {
				return;
			}
			Item selectedItem = _itemPane._selectedItem;
			if (selectedItem == null) {
				return;
			}
			Component dragComponent = selectedItem.getDragComponent(getWidth());
			if (dragComponent == null) {
				return;
			}
			if (!allowDrag(dragComponent)) {
				_prohibitDrag = true;
				return;
			}
			Rectangle bounds = _itemPane.getItemRect(selectedItem);
			if (bounds == null) {
				return;
			}
			// The drag component starts with the size and position of the selected row in ItemPane
			// coordinates.
			dragComponent.setBounds(bounds);
			_dragContainer.startDrag(this, dragComponent, localPoint);
			onItemDrag(dragComponent);
		}
		else {
			_dragContainer.dragMouseMove(localPoint);
		}
	}

	@Override
	public void mouseMoved(MouseEvent e)
	{
	}

	/**
	 * Lays out categories in insertion order, each as a header followed by its item rows unless
	 * collapsed. paintComponent, getItemRect, getItemAtLocation, getCategoryAtLocation and
	 * calculateSize each walk this order, so a change to one must be matched in all.
	 */
	private static class ItemPane extends JComponent implements ComponentDragListener
	{
		private static final long serialVersionUID = 0L;

		ItemDetailsList _list;
		List<Category> _sortedCategories;
		Item _selectedItem;
		private ComponentDragContainer _dragContainer;
		private Category _dropTargetCategory;
		private boolean _backgroundSelection;
		/**
		 * At zero, item rows use the full width.
		 */
		private static final int ITEM_INDENT = 0;

		public ItemPane(ItemDetailsList list)
		{
			_list = list;
			_backgroundSelection = false;
			_sortedCategories = new ArrayList<Category>();
			setBackground(Color.white);

			// Arrow keys move the selection through all items in order, including items of
			// collapsed categories. Nothing happens with no selection, with Up on the first item,
			// or with Down on the last. ItemPane gets focus from mousePressed.
			addKeyListener(new KeyListener() {
				@Override
				public void keyPressed(KeyEvent e)
				{
					switch(e.getKeyCode()) {
					case KeyEvent.VK_UP:
					{
						Item lastItem = null;
						for (Category category : _sortedCategories) {
							for (Item item : category) {
								// After selectItem the selection points to an earlier item, so the
								// rest of the walk cannot match again.
								if (_selectedItem == item) {
									if (lastItem != null) {
										_list.selectItem(lastItem);
										_list.onItemSelected(lastItem, false);
									}
									break;
								}
								lastItem = item;
							}
						}
						break;
					}							
					case KeyEvent.VK_DOWN:
					{
						// Walk backwards so the item seen just before the selected one is the one below it
						Item lastItem = null;
						for (int i = _sortedCategories.size() - 1; i >= 0; i--) {
							Category category = _sortedCategories.get(i);
							for (int j = category.size() - 1; j >= 0; j--) {
								Item item = category.get(j);
								if (_selectedItem == item) {
									if (lastItem != null) {
										_list.selectItem(lastItem);
										_list.onItemSelected(lastItem, false);
									}
									break;
								}
								lastItem = item;
							}
						}
						break;
					}
					default:
						break;
					}
				}

				@Override
				public void keyTyped(KeyEvent e) { }
				@Override
				public void keyReleased(KeyEvent e) { }
			});
		}
		
		/**
		 * Stores each header's top in _lastOffset for mouseClicked. The drop target header gets a
		 * translucent fill and an outline drawn over it.
		 */
		@Override
		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			Graphics2D g2 = SwingHelper.prepareGraphics(g);
			int width = getWidth();
			int offset = 0;
			for (Category category : _sortedCategories) {
				category._lastOffset = offset;
				// The sub-graphics is translated and clipped to the header, so draw paints at its
				// own origin with a 15 px baseline in an 18 px row.
				Graphics categorySubGraphics = g2.create(0, offset, width, category.getHeight());
				category.draw(categorySubGraphics, width);
				categorySubGraphics.dispose();
				if (_dropTargetCategory == category) {
					g2.setColor(new Color(50, 50, 250, 50));
					g2.fillRect(0, offset, width - 1, category.getHeight() - 1);
					g2.setColor(new Color(0, 0, 200));
					g2.drawRect(0, offset, width - 1, category.getHeight() - 1);
				}
				offset += category.getHeight();
				if (category.isCollapsed()) {
					continue;
				}
				for (Item item : category) {
					Graphics subGraphics = g2.create(ITEM_INDENT, offset, width - ITEM_INDENT, item.getHeight());
					if (item == _selectedItem)
						item.drawSelected(subGraphics, width, _backgroundSelection);
					else
						item.draw(subGraphics, width);
					subGraphics.dispose();
					offset += item.getHeight();
				}
			}
		}
		
		/**
		 * Repaints only when the flag actually changes.
		 */
		private void setBackgroundSelection(boolean backgroundSelection)
		{
			if (_backgroundSelection != backgroundSelection) {
				_backgroundSelection = backgroundSelection;
				repaint();
			}
		}

		public int getItemCount()
		{
			int count = 0;
			for (Category category : _sortedCategories) {
				count += category.size();
			}
			return count;
		}

		/**
		 * Returns the first match in display order; a null id finds nothing.
		 */
		public Item getItemFromObjectId(String id)
		{
			if (id == null) {
				return null;
			}
			for (Category category : _sortedCategories) {
				for (Item item : category) {
					if (item.getObjectId().equals(id)) {
						return item;
					}
				}
			}
			return null;
		}

		/**
		 * Counts items of collapsed categories too, unlike the pixel-based lookups. With
		 * categories holding 2 and 3 items, index 3 is the second item of the second category.
		 */
		public Item getItemAtIndex(int index)
		{
			int offset = 0;
			for (Category category : _sortedCategories) {
				for (Item item : category) {
					if (index == offset) {
						return item;
					}
					offset++;
				}
			}
			return null;
		}
		
		/**
		 * Returns null for an item that is absent or in a collapsed category. With 18 px rows and
		 * two items in the first category, the second category's header is at y=54 and its first
		 * item at y=72.
		 */
		public Rectangle getItemRect(Item item)
		{
			if (item == null) {
				return null;
			}
			int width = getWidth();
			int offset = 0;
			for (Category category : _sortedCategories) {
				offset += category.getHeight();
				if (category.isCollapsed()) {
					continue;
				}
				for (Item localItem : category) {
					if (item == localItem) {
						return new Rectangle(0, offset, width - ITEM_INDENT, localItem.getHeight());
					}
					offset += localItem.getHeight();
				}
			}
			return null;
		}
		
		/**
		 * Header rows never match. The position stored in the result is the row's top y.
		 */
		public ItemInfo getItemAtLocation(Point p)
		{
			int width = getWidth();
			int offset = 0;
			for (Category category : _sortedCategories) {
				offset += category.getHeight();
				if (category.isCollapsed()) {
					continue;
				}
				for (Item item : category) {
					Rectangle rect = new Rectangle(0, offset, width - ITEM_INDENT, item.getHeight());
					if (rect.contains(p.x, p.y)) {
						return new ItemInfo(item, offset);
					}
					offset += item.getHeight();
				}
			}
			return null;
		}

		/**
		 * Only header rows match; collapsed categories add just their header height to the running
		 * offset.
		 */
		public Category getCategoryAtLocation(Point p)
		{
			int width = getWidth();
			int offset = 0;
			for (Category category : _sortedCategories) {
				Rectangle rect = new Rectangle(0, offset, width - ITEM_INDENT, category.getHeight());
				if (rect.contains(p.x, p.y)) {
					return category;
				}
				offset += category.getHeight();
				if (category.isCollapsed()) {
					continue;
				}
				for (Item item : category) {
					offset += item.getHeight();
				}
			}
			return null;
		}
		
		/**
		 * Adds nothing when a category with that name exists; the Category overload below does no
		 * such check.
		 */
		public void addCategory(String categoryName)
		{
			Category category = findCategory(categoryName);
			if (category == null) {
				Category newCategory = new Category(categoryName, _list);
				_sortedCategories.add(newCategory);
			}
		}

		public void addCategory(Category category)
		{
			_sortedCategories.add(category);
		}

		private Category findCategory(String categoryName)
		{
			for (Category category : _sortedCategories) {
				if (categoryName.equals(category.getName())) {
					return category;
				}
			}
			return null;
		}
		
		/**
		 * Creates and appends the category when the name is unknown, so any lookup through here
		 * can add an empty header.
		 */
		private Category getCategory(String categoryName)
		{
			Category category = findCategory(categoryName);
			if (category != null) {
				return category;
			}
			Category newCategory = new Category(categoryName, _list);
			_sortedCategories.add(newCategory);
			return newCategory;
		}

		/**
		 * Sets the preferred height to the total of visible headers and rows, which the scroll
		 * pane uses as the scroll range; the width of 100 is only nominal.
		 */
		private void calculateSize()
		{
			int offset = 0;
			for (Category category : _sortedCategories) {
				offset += category.getHeight();
				if (category.isCollapsed()) {
					continue;
				}
				for (Item item : category) {
					offset += item.getHeight();
				}
			}
			setPreferredSize(new Dimension(100, offset));
		}
		
		public void addItem(String categoryName, Item item)
		{
			Category category = getCategory(categoryName);
			category.add(item);
			calculateSize();
			revalidate();
			repaint();
		}
		
		/**
		 * Removes the item using List.remove, which matches by equals.
		 */
		public void removeItem(String categoryName, Item item)
		{
			Category category = getCategory(categoryName);
			category.remove(item);
			calculateSize();
			revalidate();
			repaint();
		}
		
		public void clearItems()
		{
			for (Category category : _sortedCategories) {
				for (Item item : category._items) {
					item.dispose();
				}
				category._items.clear();
			}
			calculateSize();
		}

		/**
		 * Repaints only when the selection changes.
		 */
		public void selectItem(Item item)
		{
			if (_selectedItem == item) {
				return;
			}
			_selectedItem = item;
			repaint();
		}

		public Item getSelectedItem()
		{
			return _selectedItem;
		}

		@Override
		public void componentDragEnter(ComponentDragContainer dragContainer, Component component, Point p)
		{
			_dragContainer = dragContainer;
		}

		@Override
		public void componentDragLeave(ComponentDragContainer dragContainer, Component component, Point p)
		{
			_dropTargetCategory = null;
			repaint();
		}

		@Override
		public void componentDragAbort(ComponentDragContainer dragContainer, Component component)
		{
			_list.onItemDragAbort(component);
		}

		/**
		 * A point over a header, or over a row of that category, makes that category the drop
		 * target. Categories marked invalid are ignored, and a repaint happens only when the
		 * target changes.
		 */
		@Override
		public void componentDragged(Point p)
		{
			Category category = getCategoryAtLocation(p);
			if (category == null) {
				ItemInfo itemInfo = getItemAtLocation(p);
				if (itemInfo != null) {
					String categoryName = itemInfo.item.getCategory();
					category = getCategory(categoryName);
				}
			}
			if (category != null && !category.isValidDropTarget()) {
				category = null;
			}
			if (_dropTargetCategory != category) {
				_dropTargetCategory = category;
				repaint();
			}
		}

		/**
		 * Fires onItemDropped only when a target is highlighted, then clears it; the result is
		 * true either way.
		 */
		@Override
		public boolean componentDropped(Point p)
		{
			if (_dropTargetCategory != null) {
				_list.onItemDropped(_dragContainer,  _dropTargetCategory);
				_dropTargetCategory = null;
				repaint();
			}
			return true;
		}

		@Override
		public void componentDropComplete(ComponentDragContainer dragContainer, Component component)
		{
		}
	}
	
	/**
	 * Null layout, with the preferred height taken from the item. It tracks the viewport width but
	 * not its height, so the details scroll only vertically.
	 */
	private static class DetailsPane extends JComponent implements Scrollable
	{
		private static final long serialVersionUID = 0L;

		private Item _item;
		
		public DetailsPane()
		{
			setLayout(null);
		}
		
		public void setItem(Item item)
		{
			_item = item;
			if (item != null) {
				item.update();
				// Keeps the current width and takes the height from the item after update, so the
				// scroll range matches the new item.
				setPreferredSize(new Dimension(getWidth(), item.getDetailsHeight()));
			}
			revalidate();
			repaint();
		}
		
		@Override
		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			Graphics2D g2 = SwingHelper.prepareGraphics(g);
			if (_item != null) {
				_item.drawDetails(g2, getWidth());
			}
		}

		// Scrollable interface
		
		@Override
		public Dimension getPreferredScrollableViewportSize()
		{
			return getPreferredSize();
		}
		
	    @Override
		public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
		{
	        // A block is four units of 20 px.
	        return 4 * 20;
		}

	    @Override
		public boolean getScrollableTracksViewportHeight()
		{
	        return false;
		}
		
		@Override
		public boolean getScrollableTracksViewportWidth()
		{
	        return true;
		}
		
	    @Override
		public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
		{
	        return 20;
		}
	}
	
	/**
	 * Holds its items sorted by Item.compareTo. _lastOffset is written by ItemPane's paint and
	 * read by mouseClicked.
	 */
	public static class Category implements Iterable<Item>
	{
		private String _name;
		private List<Item> _items;
		private boolean _collapsed;
		private boolean _validDropTarget;
		private ItemDetailsList _owner;
		private int _lastOffset;
		
		public Category(String name, ItemDetailsList owner)
		{
			_name = name;
			_owner = owner;
			_items = new ArrayList<Item>();
			_validDropTarget = true;
			_collapsed = false;
		}
		
		public void add(Item item)
		{
			// binarySearch returns -(insertionPoint)-1 when no match is found, and ~ turns it back
			// into the insertion point. For example, adding b to [a, c] gives -2, and ~(-2)=1. An
			// item with an existing name goes in at the matching index.
			int index = Collections.binarySearch(_items, item);
			_items.add(index < 0 ? ~index : index, item);
		}
		
		public void remove(Item item)
		{
			_items.remove(item);
		}
		
		public Item get(int index)
		{
			return _items.get(index);
		}
		
		public int size()
		{
			return _items.size();
		}
		
		protected void onClick(Point p)
		{
		}
		
		public boolean isValidDropTarget()
		{
			return _validDropTarget;
		}
		
		public void setValidDropTarget(boolean valid)
		{
			_validDropTarget = valid;
		}
		
		public String getName()
		{
			return _name;
		}
		
		public int getHeight()
		{
			return 18;
		}
		
		public boolean isCollapsed()
		{
			return _collapsed;
		}
		
		/**
		 * A change alters the list's total height, so the list is resized as well as repainted.
		 */
		public void setCollapsed(boolean collapsed)
		{
			if (_collapsed != collapsed) {
				_collapsed = collapsed;
				_owner._itemPane.calculateSize();
				_owner._itemPane.revalidate();
				_owner._itemPane.repaint();
			}
		}
		
		protected void draw(Graphics g, int width)
		{
			g.setColor(Color.black);
			g.drawString(_name, 0, 15);
		}

		@Override
		public Iterator<Item> iterator()
		{
			return _items.iterator();
		}
	}
	
	/**
	 * categoryChanged receives the old category so the listener can remove the item from the
	 * header it was filed under.
	 */
	public interface ItemChangeListener
	{
		public void itemChanged(Item item);
		public void categoryChanged(Item item, String oldCategory);
	}
	
	/**
	 * Pairs a hit item with the top y of its row.
	 */
	private static class ItemInfo
	{
		public Item item;
		public int position;
		
		public ItemInfo(Item item, int position)
		{
			this.item = item;
			this.position = position;
		}
	}
}
