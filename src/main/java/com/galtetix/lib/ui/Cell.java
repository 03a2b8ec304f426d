package com.galtetix.lib.ui;

/**
 * A table cell position, row then column.
 */
public class Cell {
	public int _row, _col;

	public Cell(int row, int col) {
		_row = row;
		_col = col;
	}
}
