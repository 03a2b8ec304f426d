package com.galtetix.lib.util;

/**
 * Sorts the wrapped Array in place; subclasses supply only lt.
 */
public abstract class SortModel implements SortIf 
{
  public final Object elementAt(int index)
  {
    return _data.elementAt(index);
  }

  public abstract boolean lt(Object o1, Object o2);

  public void swap(int o1, int o2)
  {
    Object tmp = _data.elementAt(o1);
    _data.setElementAt(_data.elementAt(o2), o1);
    _data.setElementAt(tmp, o2);
  }

  public SortModel(Array data)
  {
    _data = data;
  }

  Array _data;
}
