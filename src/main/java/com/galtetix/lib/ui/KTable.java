package com.galtetix.lib.ui;

import com.galtetix.dm.PrintTitlePageNum;
import com.galtetix.lib.util.StringUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.EventObject;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table with clipboard copy and paste, one level of undo, tab-separated export, text search and
 * paged printing. Paste, undo and calcPreferredSize cast the model, so it must be a KTableModel.
 */
public class KTable extends JTable implements ActionListener, Printable {

	/**
	 * Shared by all instances so every table takes the same background as a label.
	 */
	static final Color _BgColor = (Color) UIManager.getDefaults().get(
			"Label.background");

	static Font _PrintFont;

	static final int PAGE_MARGIN = 20;

	static double _MaxScreenRatioHeight = 0.6;

	static ComboRenderer _ComboRenderer;

	public KTable(TableModel dataModel) {
		super(dataModel);
		setBackground(_BgColor);
		setIntercellSpacing(new Dimension(3, 1));
		registerKeys();
	}

	/**
	 * Each key is bound while the table has focus. Its one-letter command is what actionPerformed
	 * switches on.
	 */
	public void registerKeys() {
		registerKeyboardAction(this, "C", KeyStroke.getKeyStroke(KeyEvent.VK_C,
				KeyEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
		registerKeyboardAction(this, "V", KeyStroke.getKeyStroke(KeyEvent.VK_V,
				KeyEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
		registerKeyboardAction(this, "Z", KeyStroke.getKeyStroke(KeyEvent.VK_Z,
				KeyEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
		registerKeyboardAction(this, "E", KeyStroke.getKeyStroke(
				KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
	  
	}

	/**
	 * Only the first character of the command is read, so any new binding needs a unique first
	 * letter.
	 */
	public void actionPerformed(ActionEvent e) {
		switch (e.getActionCommand().charAt(0)) {
		case 'C':
			copy();
			break;
		case 'V':
			paste();
			break;
		case 'Z':
			((KTableModel) getModel()).undo();
			break;
		case 'E':
			// Enter commits the edit in progress. When no cell is being edited it does nothing.
			TableCellEditor editor = getCellEditor();
			if (editor != null)
				editor.stopCellEditing();
			break;

		}
	}

	/**
	 * Writes a header line and then one line per row. Columns are in model order. Every field,
	 * including the last, is followed by a tab.
	 */
	public void export(String fName) throws IOException {

		FileOutputStream fp = new FileOutputStream(fName);
		PrintWriter os = new PrintWriter(fp);
		try {
			TableModel model = getModel();

			// output headers
			//----------------
			for (int i = 0; i < model.getColumnCount(); i++) {
				os.print(model.getColumnName(i) + "\t");
			}
			os.println();

			// output data
			//------------
			for (int r = 0; r < model.getRowCount(); r++) {
				for (int c = 0; c < model.getColumnCount(); c++) {
					Object value = model.getValueAt(r, c);
					String cellText = value == null ? "" : value.toString();
					// An empty or null cell is written as a single space, so each field holds at
					// least one character between tabs.
					if (cellText.equals(""))
						cellText = " ";
					os.print(cellText + "\t");
				}
				os.println();
			}
		} finally {
			os.close();
		}
	}

	/**
	 * Selected cells become lines joined by newlines with fields joined by tabs, with no trailing
	 * separator. Columns follow view order. Any failure, such as an unavailable clipboard, only
	 * beeps.
	 */
	public void copy() {
		try {
			Clipboard clipboard = Toolkit.getDefaultToolkit()
					.getSystemClipboard();
			int[] rows = getSelectedRows();
			int[] cols = getSelectedColumns();
			StringBuffer sb = new StringBuffer(80);
			TableModel model = getModel();
			for (int r = 0; r < rows.length; r++) {
				for (int c = 0; c < cols.length; c++) {
					Object value = model.getValueAt(rows[r],
							convertColumnIndexToModel(cols[c]));
					sb.append(value == null ? "" : value.toString());
					if (c < (cols.length - 1)) {
						sb.append("\t");
					}
				}
				if (r < (rows.length - 1)) {
					sb.append("\n");
				}
			}
			StringSelection selection = new StringSelection(sb.toString());
			clipboard.setContents(selection, null);
		} catch (Exception ex) {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Pastes clipboard text into cells that are editable, skipping the rest. Any exception, such
	 * as text that is not a string or an index past the end, beeps. Cells already set before the
	 * exception keep their new values.
	 */
	public void paste() {

		// get clipboard contents
		//-----------------------
		Transferable selection = Toolkit.getDefaultToolkit()
				.getSystemClipboard().getContents(this);
		KTableModel model = (KTableModel) getModel();

		try {
			String text = (String) selection
					.getTransferData(DataFlavor.stringFlavor);
			String[] rows = StringUtil.tokenize(text, "\n");
			int[] srows = getSelectedRows();
			int[] scols = getSelectedColumns();

			// One selected cell gives 1 + 1 = 2 and is pasted from that cell. Two rows by one
			// column gives 3 and is replicated over the selection.
			if (srows != null && scols != null
					&& (srows.length + scols.length) > 2) {
				// Only the first and last selected indices are used, so the selection is filled as
				// one block.
				replicate(model, rows, srows[0], srows[srows.length - 1],
						scols[0], scols[scols.length - 1]);
				model.fireTableRowsUpdated(srows[0], srows[srows.length - 1]);
				return;
			}
			Cell cell = getCurrentCell();
			for (int r = 0; r < rows.length; r++) {
				int viewRow = r + cell._row;
				String[] cols = StringUtil.tokenize(rows[r], "\t");
				for (int c = 0; c < cols.length; c++) {
					// The offset is added in view order before conversion, so fields land in the
					// columns as displayed.
					int modelCol = convertColumnIndexToModel(c + cell._col);
					if (model.isCellEditable(viewRow, modelCol))
						model.setValueAt(cols[c], viewRow, modelCol);
				}
			}
			model.fireTableRowsUpdated(cell._row, cell._row + rows.length - 1);
		} catch (Exception ex) {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * The first clipboard line must hold exactly one field per selected column. Otherwise it beeps
	 * and nothing changes. For example, 2 clipboard lines over 4 selected rows are written twice.
	 */
	void replicate(KTableModel model, String[] text, int row1, int row2,
			int col1, int col2) {
		String[] cols = StringUtil.tokenize(text[0], "\t");
		if (cols.length != (col2 - col1 + 1)) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		// The clipboard rows are repeated until the selected rows are filled.
		for (int i = row1; i <= row2;)
			for (int r = 0; r < text.length && i <= row2; r++) {
				cols = StringUtil.tokenize(text[r], "\t");
				for (int c = 0; c < cols.length; c++) {
					int pasteCol = convertColumnIndexToModel(c + col1);
					if (model.isCellEditable(i, pasteCol))
						model.setValueAt(cols[c], i, pasteCol);
				}
				i++;
			}
	}

	public void see(int row, int col) {
		Rectangle cellRect = getCellRect(row, col, false);
		if (cellRect != null)
			scrollRectToVisible(cellRect);
	}

	/**
	 * Top-left cell of the selection, in view coordinates. An empty selection gives 0.
	 */
	public Cell getCurrentCell() {
		int[] rows = getSelectedRows();
		int[] cols = getSelectedColumns();
		return new Cell(rows.length == 0 ? 0 : rows[0], cols.length == 0 ? 0 : cols[0]);
	}

	/**
	 * Sets and returns the column's preferred width: the widest header or cell text in the table
	 * font, plus intercell spacing on both sides. For example, 50 px of text with spacing 3 gives
	 * 56.
	 */
	public int colWidthToWidest(int viewColumn) {
		FontMetrics fm = getFontMetrics(getFont());
		TableModel model = getModel();
		int widest = 0;
		int column = convertColumnIndexToModel(viewColumn);
		String colName = model.getColumnName(column);
		if (colName != null)
			widest = fm.stringWidth(colName);
		for (int i = 0; i < model.getRowCount(); i++) {
			Object o = model.getValueAt(i, column);
			if (o != null) {
				int width = fm.stringWidth(o.toString());
				if (width > widest)
					widest = width;
			}
		}
		Dimension d = getIntercellSpacing();
		widest += 2 * d.getWidth();
		columnModel.getColumn(viewColumn).setPreferredWidth(widest);
		return widest;
	}

	/**
	 * Resizes every column as a side effect. For example, 3 columns of 56 give 168 + 3 + 4 = 175.
	 */
	public int colWidthToWidest() {
		int width = 0;
		for (int i = 0; i < getColumnCount(); i++) {
			width += colWidthToWidest(i);
			width++;
		}
		return width + 4;
	}

	/**
	 * Preferred size, capped to the screen limits below. Rows are counted from the model's data,
	 * which must not be null.
	 */
	public Dimension calcPreferredSize() {
		int width = colWidthToWidest();
		int height = getTableHeader().getPreferredSize().height;
		int numRows = ((KTableModel) getModel())._data.size();
		int maxHeight = getMaxHeight();
		int maxWidth = getMaxWidth();

		if (width > maxWidth) {
			width = maxWidth;
			// A capped width means a horizontal scrollbar will appear, so one extra row height is
			// kept for it.
			numRows++; // Make room for horizontal scrollbar
		}

		height += numRows * getRowHeight();
		if (height > maxHeight)
			height = maxHeight;
		return new Dimension(width, height);
	}

	static public int getMaxHeight() {
		// _MaxScreenRatioHeight is static and not final, so a change applies to every table.
		return (int) (Toolkit.getDefaultToolkit().getScreenSize().height * _MaxScreenRatioHeight);
	}

	static public final int getMaxWidth() {
		return Toolkit.getDefaultToolkit().getScreenSize().width - 16;
	}

	// Printing
	//---------
	boolean _pageinfoCalculated = false;

	int _totalNumPages = 0;

	int _prevPageIndex = 0;

	int _subPageIndex = 0;

	int _subTableSplitSize = 0;

	double _tableHeightOnFullPage;

	double _headerHeight; // Height of the header and margin

	double _pageWidth;

	double _pageHeight;

	int _fontHeight;

	double _tableHeight;

	double _rowHeight;

	int _columnWidth; // 각각의 column width의 합.

	String _printTitle;

	public void setPrintTitle(String title) {
		_printTitle = title;
	}

	public void setPageInfoCalculated(boolean flag) {
		_pageinfoCalculated = flag;
	}

	/**
	 * Pages go band by band, with every horizontal part of a band before the next band. The part
	 * is a counter advanced whenever pageIndex changes, so pages must be requested in order. A
	 * repeated request for the same page is allowed.
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageIndex)throws PrinterException {
				
		// A copy, so translations and clips don't reach g, which the title and page number drawing
		// below uses as given.
		Graphics2D g2 = (Graphics2D) g.create();
		if (!_pageinfoCalculated) {
			getPageInfo(g, pageFormat);
		}

		g2.setColor(Color.black);

		/* No more pages to print. */
		if (pageIndex >= _totalNumPages) {
			g2.dispose();
			return Printable.NO_SUCH_PAGE;
		}
		/* Advance to the next horizontal part of the table on a new page. */
		if (_prevPageIndex != pageIndex) {
			_subPageIndex++;
			if (_subPageIndex == _subTableSplitSize) {
				_subPageIndex = 0;
			}
		}
		// Move to the imageable area of the page.
		g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

		// With 3 parts per band, page 4 is band 1, and the counter has reached part 1.
		int rowIndex = pageIndex / _subTableSplitSize;

		printTablePart(g2, pageFormat, rowIndex, _subPageIndex); // 헤더를 여백 및 테이블 데이타를 출력해준다

		g2.dispose();
		g2 = null;

		//타이틀 및 페이지 번호 출력.
		if (pageFormat instanceof PrintTitlePageNum) {
			((PrintTitlePageNum) pageFormat).setTitle(_printTitle);
			((PrintTitlePageNum) pageFormat).setPages(_subPageIndex + 1, rowIndex + 1);
			((PrintTitlePageNum) pageFormat).print(g, pageFormat, pageIndex);
		}

		// Remembered so a repeated call for this page does not advance the part counter.
		_prevPageIndex = pageIndex;
		return Printable.PAGE_EXISTS;

	}

	/**
	 * This Method Calculates all The Page Information Required.
	 * If the Table is wider than the Page,
	 * it is split into several parts side by side.
	 * @param g The Graphics Object for Printing
	 * @param pageFormat Current PageFormat
	 */

	public void getPageInfo(Graphics g, PageFormat pageFormat) {

		// Restarts the part counter so a new job begins at the left edge.
		_subTableSplitSize = 0;
		_subPageIndex = 0;
		_prevPageIndex = 0;

		_fontHeight = g.getFontMetrics().getHeight();

		JTableHeader tableHeader = getTableHeader();
		_headerHeight = tableHeader.getHeight() + getRowMargin();

		_pageHeight = pageFormat.getImageableHeight();
		_pageWidth = pageFormat.getImageableWidth();

		_tableHeight = getHeight();
		_rowHeight = getRowHeight();

		// Two font lines of the page are left free besides the header.
		_tableHeightOnFullPage = (int) (_pageHeight - _headerHeight - _fontHeight * 2); //페이지에 나타날 테이블의 높이(페이지의 높이 - 해더 및 여백 부분의 높이)

		// Rounded down to whole rows so no row is cut at the page bottom. For example, 500 with
		// 17-px rows gives 29 rows, or 493.
		_tableHeightOnFullPage = (int) (_tableHeightOnFullPage / _rowHeight) * _rowHeight;

		// 모든 컬럼의 Width 를 찾는다

		TableColumnModel tableColumnModel = tableHeader.getColumnModel();
		int columns = tableColumnModel.getColumnCount();
		int[] temp = new int[columns];
		temp[0] = 0;
		_columnWidth = 0;
		_columnWidth = tableColumnModel.getTotalColumnWidth();
		double length = _columnWidth;
		// Rounded up below, so 1300 wide on a 540 page gives 2, plus 1 for the remainder, making 3
		// parts.
		_subTableSplitSize = (int) (length / _pageWidth);

		if ((length % _pageWidth) != 0) {
			_subTableSplitSize++;
		}

		// 테이블의 전체 높이를 페이지 하나에 출력될 테이블의 높이로 나누어 페이지 수를 계산한다.

		_totalNumPages = (int) (_tableHeight / _tableHeightOnFullPage);
		// A leftover band counts as a page only if it holds at least one full row.
		if ((_tableHeight % _tableHeightOnFullPage) >= _rowHeight) {
			_totalNumPages++;
		}
		_totalNumPages *= _subTableSplitSize;
		_pageinfoCalculated = true;
	}

	/**
	 * This Method Prints the Table Part accoridng to the Given Iteration
	 * @param g2 Graphics2D Object for printing
	 * @param pageFormat Current PageFormat
	 * @param rowIndex Current Row Iteration Value
	 * @param columnIndex Current Column Iteration Value
	 */
	public void printTablePart(Graphics2D g2, PageFormat pageFormat, int rowIndex, int columnIndex) {

		// Part columnIndex covers x from columnIndex * page width. The last part is only as wide
		// as the columns that remain.
		int pageLeft = (int) (columnIndex * _pageWidth);
		int pageRight = (int) ((columnIndex + 1) * _pageWidth);
		int pageWidth = pageRight - pageLeft;
		double clipHeight = Math.min(_tableHeightOnFullPage, _tableHeight - rowIndex * _tableHeightOnFullPage);

		if (columnIndex == _subTableSplitSize - 1) {
			pageWidth = _columnWidth - pageLeft;
		}
		// Shifts the part's left edge to x = 0. A narrower part is then centred.
		g2.translate(-pageLeft, 0);
		if (pageWidth < _pageWidth) {
			double x_axis = 0;
			x_axis = (_pageWidth - pageWidth) / 2;
			g2.translate(x_axis, 0);
		}

		// header 를 출력한다.
		g2.setClip(pageLeft, 0, pageWidth, (int) _headerHeight);
		getTableHeader().paint(g2);

		g2.translate(0, _headerHeight);

		// Shifts up so the band's first row sits just below the header.
		g2.translate(0, -_tableHeightOnFullPage * rowIndex);

		g2.setClip(pageLeft, (int) (_tableHeightOnFullPage) * rowIndex, pageWidth, (int) clipHeight);
		paint(g2);

		// Frame around the header and the band, in table coordinates, with the header above the
		// band.
		double pageTop = _tableHeightOnFullPage * rowIndex - _headerHeight;
		g2.drawRect(pageLeft, (int) pageTop, pageWidth, (int) (clipHeight + _headerHeight));
	}

	/**
	 * 
	 * This method will find a string in the table.
	 * 
	 * param next true = forward; false = back.
	 * param candidate The candidate string to find.
	 * param ignoreCase true = ignore case; false = case sensitive.
	 * param exactMatch true = equal to; false = contains.
	 * param byRow true = by row; false = by column.
	 */
	public void find(boolean next, String candidate, boolean ignoreCase,
			boolean exactMatch, boolean byRow) {
		// Search starts one cell past the selection and does not wrap. Reaching the end without a
		// match beeps. byRow scans across a row, then the next row. Otherwise it scans down a
		// column, then the next column.
		int row = getSelectedRow();
		int col = convertColumnIndexToModel(getSelectedColumn());
		TableModel model = getModel();
		if (byRow) {
			if (row == -1)
				row = 0;
			col = col + (next ? 1 : -1); // Step direction
		} else {
			row = row + (next ? 1 : -1);
			if (col == -1)
				col = 0;
		}
		if (next) {
			if (byRow) {
				for (; row < model.getRowCount(); row++, col = 0) {
					for (; col < model.getColumnCount(); col++) {
						if (match(candidate, ignoreCase, exactMatch, row, col)) {
							return;
						}
					}
				}
			} else {
				for (; col < model.getColumnCount(); col++, row = 0) {
					for (; row < model.getRowCount(); row++) {
						if (match(candidate, ignoreCase, exactMatch, row, col)) {
							return;
						}
					}
				}
			}
		} else {
			if (byRow) {
				for (; row >= 0; row--, col = model.getColumnCount() - 1) {
					for (; col >= 0; col--) {
						if (match(candidate, ignoreCase, exactMatch, row, col)) {
							return;
						}
					}
				}
			} else {
				for (; col >= 0; col--, row = model.getRowCount() - 1) {
					for (; row >= 0; row--) {
						if (match(candidate, ignoreCase, exactMatch, row, col)) {
							return;
						}
					}
				}
			}
		}
		Toolkit.getDefaultToolkit().beep();
	}

	/**
	 * This method points at the specified cell if it matches; return true if 
	 * there is a match and false if otherwise.
	 * 
	 * param candidate The candidate string to find.
	 * param row The row number of the cell.
	 * param col The column number of the cell.
	 */
	boolean match(String candidate, boolean ignoreCase, boolean exactMatch,
			int row, int col) {
		// On a match, selects the cell and scrolls it into view. Row indices go to the model
		// unchanged.
		Object value = getModel().getValueAt(row, col);
		String match = value == null ? "" : value.toString();
		if (ignoreCase) {
			match = match.toLowerCase();
			if (candidate != null)
				candidate = candidate.toLowerCase();
		}
		if ((exactMatch && match.equals(candidate))
				|| (!exactMatch && match.indexOf(candidate, 0) >= 0)) {
			int viewCol = convertColumnIndexToView(col); // Convert model to view.

			setRowSelectionInterval(row, row);
			setColumnSelectionInterval(viewCol, viewCol);
			see(row, viewCol);
			return true;
		} else {
			return false;
		}
	}

	public void setRenderer(JComboBox combo) {
		// One renderer is created lazily and shared by every combo of every table.
		if (_ComboRenderer == null)
			_ComboRenderer = new ComboRenderer();
		combo.setRenderer(_ComboRenderer);
	}

	/**
	 * Starts editing the given cell if it is editable and its editor
	 * accepts the event; the editor component is placed over the cell.
	 */
	public boolean editCellAt(int row, int column, EventObject e) {
		// An edit in progress is stopped first. If it refuses to stop, no new edit starts.
		if (cellEditor != null && !cellEditor.stopCellEditing()) {
			return false;
		}

		if (!isCellEditable(row, column))
			return false;
		TableCellEditor editor = getCellEditor(row, column);

		if (editor != null && editor.isCellEditable(e)) {

			editorComp = prepareEditor(editor, row, column);

			if (editorComp == null) {
				return false;
			}
			editorComp.setBounds(getCellRect(row, column, false));
			add(editorComp);
			editorComp.validate();
			setCellEditor(editor);
			setEditingRow(row);
			setEditingColumn(column);
			editor.addCellEditorListener(this);
			return true;
		}
		return false;
	}

}
