/*
 * Read-only row-selection table with Refresh and Modify buttons, keyed by the SnmpInt index in
 * column 0. As rows load through insert events, it selects those whose index appears in _selected,
 * which must be ascending, as must the inserted rows. Modify hands over to the owning
 * SelectionTableDialog, which reads the chosen indexes back with getSelectedItems.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.EditTable;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.util.Array;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

public class SelectionTablePanel extends EditTable {
  private static final int DIALOG_HEIGHT_WITOUT_TABLE   = 90;
  int[] _selected;
  boolean _allowMultipleSelection;
  /**
   * selectedIndex is the position in _selected of the next index to look for, and
   * _allSelectionsSet becomes true once none remain. get() resets both.
   */
  int selectedIndex = 0;
  boolean _allSelectionsSet = false;

  public SelectionTablePanel(String[] vars,int[] selected,boolean allowMultipleSelection) {
    super(vars);
    _selected = selected;
    _allowMultipleSelection = allowMultipleSelection;
    // With nothing to preselect, matching is done from the start.
    if(_selected.length == 0)
      _allSelectionsSet = true;
  }

  protected Array getButtons() {
    Array buttons = new Array();
    buttons.addElement("Refresh");
    buttons.addElement("Modify");
    return buttons;
  }

  protected void buildTable() {
    super.buildTable();
    // Every column is non-editable, so the table serves only for choosing rows.
    boolean[] editable = new boolean[_vars.length];
    for(int i=0;i<_vars.length;i++) {
      editable[i] = false;
    }
    _tableModel.setEditable(editable);
    _table.setCellSelectionEnabled(false);
    _table.setRowSelectionAllowed(true);
    ListSelectionModel selectionModel = _table.getSelectionModel();

    if (_allowMultipleSelection)
      selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    else
      selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  protected int getFixedPanelHeight() {
    return DIALOG_HEIGHT_WITOUT_TABLE;
  }

  protected Point getDialogLocation() {
    return _parent.getLocation();
  }

  public void tableChanged(TableModelEvent e) {
    super.tableChanged(e);

    // Only insert events drive preselection; a null event or any other type leaves the selection
    // as it is.
    if(e == null) return;
    else if(e.getType() != e.INSERT) return;

    // Once every preselection is placed, the rest of the load leaves the selection alone; get()
    // starts over.
    if(_allSelectionsSet) return;

    TableModel tableModel = _table.getModel();
    ListSelectionModel selectionModel = _table.getSelectionModel();

    int firstRow = e.getFirstRow();
    int lastRow = e.getLastRow();
    int snmpIndex;

    // Select inserted rows whose index is in the sorted list of preselected indexes
    for(int rowIndex = firstRow;rowIndex <= lastRow; rowIndex++) {
      snmpIndex = ((SnmpInt)tableModel.getValueAt(rowIndex,0)).getValue();

      // With _selected {3,5} and rows 4 and 5 inserted, row 4 passes 3, so the target moves to 5
      // and row 4 is checked again and skipped; row 5 then matches and is selected. A wanted index
      // with no row is skipped without selecting anything.
      if(snmpIndex == _selected[selectedIndex]) {
        selectedIndex++;
        selectionModel.addSelectionInterval(rowIndex,rowIndex);
        if(selectedIndex == _selected.length) {
          _allSelectionsSet = true;
          return;
        }
      } else
         if(snmpIndex > _selected[selectedIndex]) {
           selectedIndex++;
           if(selectedIndex == _selected.length) {
             _allSelectionsSet = true;
             return;
           }
           rowIndex--; // compare this row with the next wanted index
         }
    }
  }

  protected void get() {
    // Matching restarts from the first preselected index before the reload, so Refresh reselects
    // the original rows.
    selectedIndex = 0;
    _allSelectionsSet = _selected.length == 0;
    super.get();
  }

  /**
   * Empty override, so selection changes run none of EditTable's valueChanged logic.
   */
  public void valueChanged(ListSelectionEvent e) {
  }

  public void actionPerformed(ActionEvent e) {
    // The base handler runs first for each button. Modify, detected by first letter 'M', then
    // calls modify() on _parent, which must be a SelectionTableDialog.
    super.actionPerformed(e);

    char ch = ((JButton)e.getSource()).getActionCommand().charAt(0);
    if (ch == 'M') {
      ((SelectionTableDialog)_parent).modify();
    }
  }

  public int[] getSelectedItems() {
    // Selected rows are converted to their column 0 indexes in getSelectedRows order; an empty
    // selection gives an empty array.
    int[] selected = _table.getSelectedRows();
    int countIndexes = selected.length;
    int[] indexes = new int[countIndexes];

    TableModel tableModel = _table.getModel();

    for(int i=0;i<countIndexes;i++)
      indexes[i] = ((SnmpInt) tableModel.getValueAt(selected[i],0)).getValue();

    return indexes;
  }
}
