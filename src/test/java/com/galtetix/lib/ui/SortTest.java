/*
 * Checks that HeaderListener sorts the model by the clicked column, ascending on the first click
 * and descending on the next. column reads one model column top to bottom for comparison.
 */
package com.galtetix.lib.ui;

import static org.junit.Assert.*;

import com.galtetix.lib.util.Array;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class SortTest {
   static List<Object> column(KTableModel m, int c) {
      List<Object> l = new ArrayList<>();
      for (int r = 0; r < m.getRowCount(); r++)
         l.add(m.getValueAt(r, c));
      return l;
   }

   /** A header click sorts by that column ascending; a second click sorts it descending. */
   @Test
   public void headerClickSortsUpThenDown() {
      KTableModel model = new KTableModel();
      model.setHeaders(new String[] {"name", "n"});
      Array data = new Array();
      for (int n : new int[] {3, 1, 2, 1, 5})
         data.addElement(new Object[] {"r" + n, n, null});
      model.setData(data);
      KTable table = new KTable(model);
      HeaderListener listener = new HeaderListener();
      // columns are 75 pixels wide, so x = 100 is column 1
      MouseEvent click = new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, 100, 5, 1, false);
      listener.mouseClicked(click);
      assertEquals(Arrays.asList(1, 1, 2, 3, 5), column(model, 1));
      // The name column moves with its row, so r2 lands at index 2. Both rows holding 1 are named
      // r1, so their relative order does not matter.
      assertEquals("r2", model.getValueAt(2, 0));
      // The same click on the same column reverses the order.
      listener.mouseClicked(click);
      assertEquals(Arrays.asList(5, 3, 2, 1, 1), column(model, 1));
      assertEquals("r5", model.getValueAt(0, 0));
   }
}
