/*
 * Adapts an Array to SortIf for Sort.quickSort: reads and swaps go to the wrapped Array, and
 * subclasses supply the lt ordering.
 */
package com.galtetix.lib.util;

public abstract class SortModel implements SortIf 
{
  public final Object elementAt(int index)
  {
    return _data.elementAt(index);
  }

  public abstract boolean lt(Object o1, Object o2);

  public void swap(int i, int j)
  {
    Object tmp = _data.elementAt(i);
    _data.setElementAt(_data.elementAt(j), i);
    _data.setElementAt(tmp, j);
  }

  public SortModel(Array data)
  {
    _data = data;
  }

  Array _data;
}
