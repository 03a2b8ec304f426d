package com.galtetix.lib.ui;

/**
 * A table model that HeaderListener can sort by column.
 */
public interface SortTableModelIf {
	int getRowCount();

	void sort(int column, boolean ascending);
}
