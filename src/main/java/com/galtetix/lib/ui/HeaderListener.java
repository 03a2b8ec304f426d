/*
 * Mouse handler for a KTable header: a click sorts, and a double click at a column border fits the
 * column's width. On first use a click on a column title swaps in a SortedHeader renderer and
 * remembers the previous one. It then sets the sorted column and direction and asks the
 * SortTableModelIf model to sort. SortedHeader draws the arrow icon beside the sorted column's
 * title. reset puts the remembered renderer back, after which the next click starts a fresh
 * ascending sort.
 */
package com.galtetix.lib.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class HeaderListener extends MouseAdapter {
    
    // GIF image data for the "up" sort arrow
    final static byte _UpBytes[] =
    {71, 73, 70, 56, 57, 97, 10, 0, 5, 0, -128, 0, 0, 0, 0, 0, -1, -1, -1, 33, -7, 4, 1, 0, 0, 1, 0, 44, 0, 0, 0, 0, 10, 0, 5, 0, 64, 2, 12, -116, 3, 112, -104, -19, -26, -46, 98, -14, -60, 22, 10, 0, 59, 0};
    
    // GIF image data for the "down" sort arrow
    final static byte _DownBytes[] =
    {71,73,70,56,57,97,10,0,5,0,-128,0,0,0,0,0,-1,-1,-1,33,-7,4,1,0,0,1,0,44,0,0,0,0,10,0,5,0,64,2,11,-124,-113,-95,97,-69,-40,20,60,46,-87,2,0,59};
    
    /**
     * Both icons are built once and shared; isAscending compares against these exact instances.
     */
    static ImageIcon _UpImage = new ImageIcon(_UpBytes);
    final public static ImageIcon getUpImage() {
        return _UpImage;
    }
    
    static ImageIcon _DownImage = new ImageIcon(_DownBytes);
    final public static ImageIcon getDownImage() {
        return _DownImage;
    }
    
    TableCellRenderer _previousHeaderRenderer;
    
    SortedHeader _sortedHeader;
    
    /**
     * Time of the first click of a possible double click on a column border, in event
     * milliseconds.
     */
    long _lastClickWhen;
    
    public void mouseClicked(MouseEvent e) {
        JTableHeader jh = (JTableHeader) e.getSource();
        // The casts require the header's table to be a KTable and its model a SortTableModelIf;
        // any other type throws ClassCastException.
        KTable table = (KTable) jh.getTable();
        SortTableModelIf model = (SortTableModelIf) table.getModel();
        if (model.getRowCount() == 0) {
            return;// no sense to grab headers for empty table
        }
        TableColumnModel colModel = table.getColumnModel();
        int vci = colModel.getColumnIndexAtX(e.getX());
        // getColumnIndexAtX gives the view index, or -1 past the last column; the conversion keeps
        // -1 and maps a reordered view column to its model index.
        int mci = table.convertColumnIndexToModel(vci);
        if (mci == -1) {
            return;// clicked outside any column
        }
        // Quit editing first
        if (table.isEditing()) {
            // Committing the edit before sorting applies it to the row being edited before the
            // rows move.
            table.getCellEditor().stopCellEditing();
        }
        // Predefined cursors are shared instances, so identity comparison detects the resize
        // cursor the header shows over a column border.
        if (((JComponent) e.getSource()).getCursor() == Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR)) {
            // Double click on a column border fits the column to its widest content
            if (e.getWhen() - _lastClickWhen < 500) {
                table.colWidthToWidest(vci);
                table.revalidate();
            } else {
                _lastClickWhen = e.getWhen();
            }
        } else {
            TableCellRenderer renderer = table.getTableHeader().getDefaultRenderer();
            table.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Clicking the column already sorted flips the direction; another column starts
            // ascending.
            if (renderer == _sortedHeader) {
                if (_sortedHeader.isSortedColumnIndex(mci)) {
                    _sortedHeader.setAscending(!_sortedHeader.isAscending());
                } else {
                    _sortedHeader.setAscending(true);
                }
            } else {
                // First sort, or first after reset: a new renderer replaces the header's default
                // one, which is kept for reset.
                _sortedHeader = new SortedHeader();
                _sortedHeader.setSorting(true);
                _sortedHeader.setAscending(true);
                _previousHeaderRenderer = renderer;
                table.getTableHeader().setDefaultRenderer(_sortedHeader);
            }
            _sortedHeader.setSortedColumnIndex(mci);
            model.sort(mci, _sortedHeader.isAscending());
            // The header is redrawn with the new arrow, then the visible rows are repainted in
            // their new order.
            table.getTableHeader().resizeAndRepaint();

            table.repaint(table.getVisibleRect());
            table.setCursor(Cursor.getDefaultCursor());
        }
    }
    
    public void reset(KTable table) {
        if (_previousHeaderRenderer != null) {
            // Put back the header renderer the first click replaced, so no stale arrow shows
            table.getTableHeader().setDefaultRenderer(_previousHeaderRenderer);
            table.getTableHeader().resizeAndRepaint();
            // Clearing it makes reset do nothing until another sort; _sortedHeader is no longer
            // the header renderer, so the next click builds a new one.
            _previousHeaderRenderer = null;
        }
    }
    
    class SortedHeader implements TableCellRenderer {
        
        /**
         * One label is reused for every header cell; this works because each cell is painted from
         * it before it is set up again for the next.
         */
        JLabel _sortedColHeader; //THE COMPONENT
        
        int _sortedColumnIndex = 0; //Model column to display sort image/icon
        
        boolean _showSorting = false;
        
        ImageIcon _sortIcon = null; //The current ICON
        
        public SortedHeader() {
            _sortedColHeader = new JLabel();
            _sortedColHeader.setHorizontalTextPosition(SwingConstants.LEFT); //Text left of the icon
            _sortedColHeader.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED)); //Some minor horizontal insets
        }
        
        public void setAscending(boolean ascending) {
            // Ascending is shown with the down image; the direction is held only as which icon is
            // current.
            _sortIcon = (ascending ? _DownImage : _UpImage);
        }
        
        public boolean isAscending() {
            return _sortIcon == _DownImage;
        }
        
        public void setSortedColumnIndex(int index) {
            _sortedColumnIndex = index;
        }
        
        public boolean isSortedColumnIndex(int index) {
            return _sortedColumnIndex == index;
        }
        
        public void setSorting(boolean state) {
            _showSorting = state;
        }
        
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            _sortedColHeader.setText(value.toString());
            // The model index is compared so the icon follows its column when columns are
            // reordered in the view.
            if (_showSorting && (table.convertColumnIndexToModel(col) == _sortedColumnIndex)) {
                _sortedColHeader.setIcon(_sortIcon);
            } else {
                _sortedColHeader.setIcon(null);
            }
            return _sortedColHeader;
        }
    }
}
