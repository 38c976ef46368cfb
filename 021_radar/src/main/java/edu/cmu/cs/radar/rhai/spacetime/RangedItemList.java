/*
 * Keeps keyed time ranges laid out side by side. Ranges that overlap, directly or through a chain,
 * share a Cell, and each Cell splits its items into columns in which no two items overlap. addItem
 * puts a new range into the first cell it touches, folds any later touched cells into that one,
 * and keeps _cells ordered by position. removeItem drops the owning cell and re-adds its other
 * items, so a broken chain splits apart again. Queries walk cells, then columns, then items, and
 * report each item's column and its cell's column count through read-only ItemInformation objects.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RangedItemList
{
	/**
	 * Clusters in ascending position order; addItem relies on this to insert a new cell before the
	 * first cell that starts at or after the new item's end.
	 */
	private List<Cell>             _cells = new ArrayList<Cell>();
	/**
	 * Maps each key to its latest Item. Adding the same key again overwrites this entry, while the
	 * cells keep both items.
	 */
	private Map<Object, Item> _itemTable = new HashMap<Object, Item>();

	public void debug_PrintList()
	{
		for (int cellIndex = 0; cellIndex < _cells.size(); cellIndex++)
		{
			Cell cell = _cells.get(cellIndex);
			System.out.println("Cell: " + cellIndex + "[" + cell._range.begin + "-" + cell._range.end + "]");
			for (int columnIndex = 0; columnIndex < cell._columnList.size(); columnIndex++)
			{
				System.out.println(" Column: " + columnIndex);
				List<Item> column = cell._columnList.get(columnIndex);
				Iterator iterator = column.iterator();
				while (iterator.hasNext())
				{
					Item item = (Item) iterator.next();
					System.out.println("  Item: [" + item.range.begin + "-" + item.range.end + "]");
				}
			}
		}
	}
	
	public void clear()
	{
		_cells.clear();
		_itemTable.clear();
	}
	
	/**
	 * Counts the items actually placed in columns, so a key added twice counts twice.
	 */
	public int size()
	{
		int size = 0;
		for (Cell cell : _cells)
		{
			for (List<Item> column : cell._columnList)
			{
				size += column.size();
			}
		}
		return size;
	}
	
    /**
     * Order is cell, then column, then item within a column. Each entry carries its column index
     * and the total number of columns of its own cell.
     */
    public ItemInformation[] getAllItemInformation()
	{
		List<ItemInformation> itemList = new ArrayList<ItemInformation>();
		for (Cell cell : this._cells)
		{
			for (int columnIndex = 0; columnIndex < cell._columnList.size(); columnIndex++)
			{
				List<Item> column = cell._columnList.get(columnIndex);
				for (Item item : column)
				{
					itemList.add(new ItemInformation(item.key, columnIndex, cell._columnList.size()));
				}
			}
		}
		
		ItemInformation[] itemArray = new ItemInformation[itemList.size()];
		itemList.toArray(itemArray);
		return itemArray;
	}
	
	/**
	 * Keys are matched by identity (==), not equals, and the first match in scan order wins.
	 */
	public ItemInformation getItemInformation(Object key)
	{
		for (Cell cell : this._cells)
		{
			for (int columnIndex = 0; columnIndex < cell._columnList.size(); columnIndex++)
			{
				List<Item> column = cell._columnList.get(columnIndex);
				for (Item item : column)
				{
					if (item.key == key)
					{
						return new ItemInformation(item.key, columnIndex, cell._columnList.size());
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Treats all columns of all cells as one flat sequence. For example, with one cell whose
	 * columns hold 2 and 1 items, index 2 skips column 0 (count becomes 2) and returns the first
	 * item of column 1. Any out-of-range index, negative included, returns null.
	 */
	public ItemInformation getItemInformation(int index)
	{
		int count = 0;
		for (Cell cell : this._cells)
		{
			for (int columnIndex = 0; columnIndex < cell._columnList.size(); columnIndex++)
			{
				List<Item> column = cell._columnList.get(columnIndex);
				if (index >= count && index < count + column.size())
				{
					Item item = column.get(index - count);
					return new ItemInformation(item.key, columnIndex, cell._columnList.size());
				}
				count += column.size();
			}
		}
		
		return null;
	}
	
	/**
	 * Ranges act as half-open, so an item ending exactly where a cell begins does not join it. For
	 * example, adding 10-20 next to a cell spanning 0-10 creates a separate cell.
	 */
	public void addItem(Object key, long begin, long end)
	{
		Item item = new Item(key, new Range(begin, end));
		_itemTable.put(key, item);
		Cell prevCell = null;
		boolean itemAdded = false;
		List<Integer> removedItems = new ArrayList<Integer>();
		
		for (int cellIndex = 0; cellIndex < _cells.size(); cellIndex++)
		{
			Cell currentCell = _cells.get(cellIndex);
			
			// Overlap test with three cases: the cell contains begin, the cell contains end, or
			// the cell lies wholly inside the new range.
			if (((currentCell._range.begin <= begin) &&
			     (currentCell._range.end > begin)) ||
				((currentCell._range.end >= end) &&
			     (currentCell._range.begin < end)) ||
			     ((currentCell._range.begin >= begin) &&
			      (currentCell._range.end <= end)))
			{
				// If the added item is in the same cell as the previous items
				if (itemAdded == false)
				{
					currentCell.add(item);
					itemAdded = true;
					prevCell = currentCell;
				}
				else
				{
					// append cells together
					prevCell.append(currentCell);
					removedItems.add(new Integer(cellIndex));
				}
			}
			else 
			{
				// Because cells are ordered, the first non-overlapping cell starting at or after
				// end marks the insertion spot. This is only reached when no earlier cell
				// overlapped.
				if ((itemAdded == false) && (end <= currentCell._range.begin))
				{
					Cell newCell = new Cell();
					newCell.add(item);
					itemAdded = true;
					_cells.add(cellIndex, newCell);
					break;
				}
				prevCell = currentCell;
			}
		}
		
		// The range lies after every cell or the list was empty, so it becomes the last cell.
		if (itemAdded == false)
		{
			Cell newCell = new Cell();
			newCell.add(item);
			_cells.add(newCell);
		}
		
		// now go through and delete cells that have been included
		// in other cells
		for (int i = removedItems.size() - 1; i >= 0; i--)
		{
			// Indices were collected in ascending order and are removed from the highest down, so
			// each removal leaves the remaining indices valid.
			int index = removedItems.get(i).intValue();
			_cells.remove(index);
		}
	}
	
	public void moveItem(Object key, long begin, long end)
	{
		this.removeItem(key);
		this.addItem(key, begin, end);
	}
	
	/**
	 * Removing an item can break the chain that held a cluster together. The whole cell is
	 * therefore discarded and its other items are re-added one by one, which rebuilds the correct
	 * clusters and columns.
	 */
	public void removeItem(Object key)
	{
		_itemTable.remove(key);
		for (Cell cell : _cells)
		{
			for (List<Item> column : cell._columnList)
			{
				for (Item item : column)
				{
					if (item.key == key)
					{
						cell.remove(item);
						// The method returns right after re-adding, so the loops over _cells are
						// not resumed after it has changed.
						_cells.remove(cell);
						for (List<Item> remaining : cell._columnList)
						{
							for (Item other : remaining)
							{
								this.addItem(other.key, other.range.begin, other.range.end);
							}
						}
						return;
					}
				}
			}
		}
	}

	/** 
	 * Exists so returned objects don't allow setting information
	 */
	public static class ItemInformation
	{
		private Object _key;
		private int    _column;
		private int    _totalColumns;
		
		private ItemInformation(Object key, int column, int totalColumns)
		{
			_key = key;
			_column = column;
			_totalColumns = totalColumns;
		}
		
		public Object getKey()
		{
			return _key;
		}
		
		public int getColumn()
		{
			return _column;
		}
		
		public int getTotalColumns()
		{
			return _totalColumns;
		}
	}
	
	public static class Range 
	{
		public long begin;
		public long end;
		
		public Range(long begin, long end)
		{
			this.begin = begin;
			this.end = end;
		}
	}
	
	private static class Cell
	{
		/**
		 * Starts at 0-0 and is replaced by the first added item's range. After that it only grows,
		 * and remove never shrinks it.
		 */
		private Range _range;
		private List<List<Item>> _columnList = new ArrayList<List<Item>>();
		
		public Cell()
		{
			_range = new Range(0L, 0L);
		}

		public Range getRange()
		{
			return _range;
		}
		/**
		 * Expands the cell range, then puts the item into the first column that has room for it,
		 * opening a new column if none does. Returns the column index used.
		 */
		public int add(Item item)
		{
			if (_columnList.size() == 0)
			{
				_range.begin = item.range.begin;
				_range.end   = item.range.end;
			}
			else 
			{
				_range.begin = Math.min(_range.begin, item.range.begin);
				_range.end   = Math.max(_range.end, item.range.end);
			}
			
			for (int columnIndex = 0; columnIndex < _columnList.size(); columnIndex++)
			{
				List<Item> column = _columnList.get(columnIndex);
				int insertionPoint = this.findInsertionPoint(column, item);
				if (insertionPoint >= 0)
				{
					column.add(insertionPoint, item);
					return columnIndex;
				}
			}
			
			List<Item> newColumn = new ArrayList<Item>();
			newColumn.add(item);
			_columnList.add(newColumn);
			return _columnList.size() - 1;
		}
		
		/**
		 * Matches by identity and removes at most one item. pack then drops any column left empty,
		 * so column indices can shift.
		 */
		public void remove(Item item)
		{
			for (List<Item> column : _columnList)
			{
				for (int columnIndex = 0; columnIndex < column.size(); columnIndex++)
				{
					Item currentItem = column.get(columnIndex);
					if (currentItem == item)
					{
						column.remove(columnIndex);
						this.pack();
						return;
					}
				}
			}
		}
		
		/**
		 * Accepts only bounds inside the current cell range and throws otherwise. The item stays
		 * in place when it still clears both neighbours in its column; otherwise it is taken out
		 * and placed again through add.
		 */
		public void move(Item item, long begin, long end)
		{
			if ((begin >= _range.begin) && (end <= _range.end))
			{
				for (int columnIndex = 0; columnIndex < _columnList.size(); columnIndex++)
				{
					List<Item> column = _columnList.get(columnIndex);
					for (int itemIndex = 0; itemIndex < column.size(); itemIndex++)
					{
						Item currentItem = column.get(itemIndex);
						if (currentItem == item)
						{
							// If the end time is less than the next item or the
							// begin time is after the previous item, then we are golden
							boolean fit = true;
							if (itemIndex > 0)
							{
								if (column.get(itemIndex - 1).range.end > begin)
								{
									fit = false;
								}
							}
							if (fit && (itemIndex < column.size() - 1))
							{
								if (column.get(itemIndex + 1).range.begin < end)
								{
									fit = false;
								}
							}
							if (fit == false)
							{
								column.remove(itemIndex);
								this.add(item);
								this.pack();
							}
							return;
						}
					}
				}
			}
			else
			{
				throw new IllegalArgumentException("Cannot move item outside cell range");
			}
		}
		
		public void append(Cell cell)
		{
			for (List<Item> column : cell._columnList)
			{
				for (Item item : column)
				{
					this.add(item);
				}
			}
		}
		
		private void pack()
		{
			// Walks backwards so removing an empty column does not shift the columns still to be
			// checked.
			for (int columnIndex = _columnList.size() - 1; columnIndex >= 0; columnIndex--)
			{
				List<Item> localColumn = _columnList.get(columnIndex);
				if (localColumn.size() == 0)
				{
					_columnList.remove(columnIndex);
				}
			}
		}
		
		/**
		 * Columns stay sorted by begin without overlaps. The result is the index at which the item
		 * fits, or -1. For example, with [0-10] and [20-30], the item 10-20 returns 1, while 5-15
		 * returns -1 because the previous end 10 exceeds its begin 5.
		 */
		private int findInsertionPoint(List<Item> column, Item item)
		{
			int columnSize = column.size();
			if (columnSize == 0) 
			{
				return 0;
			}
			
			Item prevItem = null;
			Item currentItem = null;
			for (int itemIndex = 0; itemIndex < columnSize; itemIndex++)
			{
				currentItem = column.get(itemIndex);
				// This is the first item starting at or after the new item's end, so the new item
				// goes in front of it if the previous item also leaves room.
				if (currentItem.range.begin >= item.range.end)
				{
					if ((prevItem != null) && (prevItem.range.end > item.range.begin))
					{
						return -1;
					}
					if (itemIndex < columnSize - 1)
					{
						Item nextItem = column.get(itemIndex + 1);
						if (item.range.end > nextItem.range.begin)
						{
							return -1;
						}
					}
					return itemIndex;
				}
				prevItem = currentItem;
			}
			
			// No item starts after the new one ends, so it can only be appended when it begins at
			// or after the last item's end.
			if ((currentItem != null) && (item.range.begin >= currentItem.range.end))
			{
				return columnSize;
			}
			else
			{
				return -1;
			}
		}
	}
	
	private static class Item
	{
		public Range range;
		public Object key;
		
		public Item(Object key, Range range)
		{
			this.key = key;
			this.range = range;
		}
	}

}

/* ------------------------------------------------------------------ *
 * end of file RangedItemList.java
 * ------------------------------------------------------------------ */
