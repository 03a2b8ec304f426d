/*
 * Holds table rows as Object[] arrays in an Array, each row one slot longer than the header list;
 * that extra slot carries a per-row array of original values for cells edited through setValueAt.
 * Edits convert the incoming value to the column's class, the recorded originals feed getChanged,
 * isChanged and undo, and resetChanges either restores or discards them. Sorting goes through the
 * SortIf methods: sort stores the column and direction, then the quick sort calls lt and swap on
 * this model to reorder the rows in place.
 */
package com.galtetix.lib.ui;

import com.galtetix.lib.util.Array;
import com.galtetix.lib.util.Sort;
import com.galtetix.lib.util.SortIf;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.table.AbstractTableModel;

public class KTableModel extends AbstractTableModel implements SortIf,SortTableModelIf {

	String[] _headers;

	Array _data;

	boolean[] _editable;

	int _sortColumn;

	boolean _ascending;

	final public String[] getHeaders() {
		return _headers;
	}

	final public void setHeaders(String[] h) {
		_headers = h;
	}

	final public void setHeader(int index, String h) {
		_headers[index] = h;
	}

	final public Array getData() {
		return _data;
	}

	final public void setData(Array data) {
		_data = data;
	}

	final public boolean[] getEditable() {
		return _editable;
	}

	final public void setEditable(boolean[] editable) {
		_editable = editable;
	}

	final public void setEditable(int index, boolean editable) {
		_editable[index] = editable;
	}

	final public boolean isAscending() {
		return _ascending;
	}

	final public int getColumnCount() {
		return _headers == null ? 0 : _headers.length;
	}

	final public int getRowCount() {
		return _data == null ? 0 : _data.size();
	}

	final public String getColumnName(int col) {
		return _headers[col];
	}

	/**
	 * Kept in a change slot for an original null, which an empty slot could not tell apart.
	 */
	static final Object NULL_ORIGINAL = new Object();

	/**
	 * The class is taken from the value in row 0, so a column whose first cell is null is reported
	 * as String.
	 */
	public Class getColumnClass(int c) {
		Object o = getValueAt(0, c);
		if (o == null)
			return String.class;
		return o.getClass();
	}

	final public Object getValueAt(int row, int col) {
		return ((Object[]) _data.elementAt(row))[col];
	}

	/**
	 * With no editable flags set, every cell is read-only.
	 */
	public boolean isCellEditable(int row, int col) {
		if (_editable != null)
			return _editable[col];
		return false;
	}

	public void setValueAt(Object aValue, int row, int col) {
		Object[] values = (Object[]) _data.elementAt(row);

		// To support undo, the last element of !values! Object[] is the Object
		// array of all changed values.
		//------------------------------------------------------------------------
		Object[] changed = (Object[]) values[_headers.length];
		if (changed == null)
			values[_headers.length] = changed = new Object[_headers.length];
		// Only the first edit of a cell records its original, so undo returns to the value before
		// any edit; NULL_ORIGINAL stands in for an original null because a null slot means
		// unchanged.
		if (changed[col] == null)
			changed[col] = values[col] == null ? NULL_ORIGINAL : values[col];

		// Ensure type of cell is correct else convert to correct
		// type.
		//---------------------------------------------------------------------------
		if (aValue.getClass() == getColumnClass(col))
			values[col] = aValue;
		else
			try {
				// When the classes differ, the column class is built through its constructor
				// taking the value's class; for an Integer column, the String "42" goes through
				// Integer(String) and 42 is stored. On failure a message is shown and the cell
				// keeps its old value, though its original is already recorded.
				Class c = getColumnClass(col);
				Class[] types = { aValue.getClass() };
				Constructor con = c.getConstructor(types);
				Object[] params = { aValue };
				values[col] = con.newInstance(params);
			} catch (InvocationTargetException ex) {
				Util.errorMessage((Exception) ex.getTargetException());
			} catch (NoSuchMethodException ex) {
				Util.errorMessage("Can't assign " + _headers[col]);
			} catch (Exception ex) {
				Util.errorMessage(ex);
			}
		fireTableRowsUpdated(row, row);
	}

	public Array getChanged() {
		// Returns null rather than an empty Array when no row has been edited; cells are given in
		// model coordinates.
		Array cells = null;
		for (int r = 0; r < _data.size(); r++) {
			Object[] changed = (Object[]) ((Object[]) _data.elementAt(r))[_headers.length];
			if (changed != null) {
				if (cells == null)
					cells = new Array();
				for (int c = 0; c < _headers.length; c++)
					if (changed[c] != null)
						cells.addElement(new Cell(r, c));
			}
		}
		return cells;
	}

	public boolean isChanged(int row, int col) {
		// Only editable columns can report a change.
		if (_editable != null && _editable[col]) {
			Object[] changed = (Object[]) ((Object[]) _data.elementAt(row))[_headers.length];
			if (changed == null)
				return false;
			return changed[col] == null ? false : true;
		}
		return false;
	}

	final public void undo() {
		resetChanges(true);
	}

	/**
	 * With undo true, recorded originals are written back; either way each row's change slot is
	 * cleared, so the next edit starts recording afresh.
	 */
	public void resetChanges(boolean undo) {
		if (_data == null || _editable == null)
			return;
		for (int r = 0; r < _data.size(); r++) {
			Object[] values = (Object[]) _data.elementAt(r);
			if (undo) {
				Object[] changed = (Object[]) values[_headers.length];
				if (changed == null)
					continue;
				for (int c = 0; c < _headers.length; c++)
					if (changed[c] != null)
						values[c] = changed[c] == NULL_ORIGINAL ? null : changed[c];
			}
			values[_headers.length] = null;
		}
		fireTableDataChanged();
	}

	// Implements SortIf Interface
	//-------------------------------
	public void sort(int sortColumn, boolean ascending) {
		_sortColumn = sortColumn;
		_ascending = ascending;
		// The whole row range is passed, so an empty model gives an end index of -1.
		Sort.quickSort(this, 0, _data.size() - 1);
	}

	final public Object elementAt(int index) {
		return _data.elementAt(index);
	}

	public void swap(int i, int j) {
		Object temp = _data.elementAt(i);
		_data.setElementAt(_data.elementAt(j), i);
		_data.setElementAt(temp, j);
	}

	public boolean lt(Object x, Object y) {
		return compare(((Object[]) x)[_sortColumn], ((Object[]) y)[_sortColumn]);
	}

	/**
	 * Returns true when x must come before y in the current direction; a null goes first when
	 * ascending and last when descending, and two nulls count as equal.
	 */
	public boolean compare(Object x, Object y) {

		if (x == null || y == null) {
			if (x == null && y != null)
				return _ascending;
			else if (x != null && y == null)
				return !_ascending;
			else
				return false;
		}

		if (x instanceof Integer) {
			int xi = ((Integer) x).intValue();
			int yi = ((Integer) y).intValue();
			return _ascending ? xi < yi : yi < xi;
		}

		// Ascending puts true before false.
		if (x instanceof Boolean) {
			boolean xb = ((Boolean) x).booleanValue();
			boolean yb = ((Boolean) y).booleanValue();
			if (xb && !yb)
				return _ascending;
			if (!xb && yb)
				return !_ascending;
			return false;
		}

		// Other numbers compare by longValue, so 1.2 and 1.7 count as equal.
		if (x instanceof Number) {
			long xi = ((Number) x).longValue();
			long yi = ((Number) y).longValue();
			return _ascending ? xi < yi : xi > yi;
		}

		// Any other value compares by its toString text.
		String xs = x.toString();
		String ys = y.toString();
		if (xs == null || ys == null)
			return false;
		return _ascending ? xs.compareTo(ys) < 0 : xs.compareTo(ys) > 0;
	}
}
