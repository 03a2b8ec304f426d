/*
 * Stores objects in a growable backing array with a separate count. Adds append at the count and
 * double storage when it nears full. Removals shift later elements left and null the freed tail
 * slots.
 */
package com.galtetix.lib.util;

import java.io.Serializable;

public class Array implements Serializable
{
	public Array(int size)
	{
		// A requested size of zero falls back to ten slots, so doubling never starts from empty.
		_elementData = new Object[size == 0 ? 10 : size];
	}

	public Array()
	{
		this(10);
	}

	public final int size()
	{
		return _elementCount;
	}

	public final void setSize(int size)
	{
		_elementCount = size;
	}

	public final int capacity()
	{
		return _elementData.length;
	}

	public final boolean isEmpty()
	{
		return _elementCount == 0;
	}

	public final void clear()
	{
		for (int i = 0; i < _elementCount; i++)
			_elementData[i] = null;
		_elementCount = 0;
	}

	public final Object elementAt(int index)
	{
		return _elementData[index];
	}

	public final void addElement(Object obj)
	{
		// This grows one slot early: with capacity 10, the tenth add (count 9) doubles storage to
		// 20.
		if (_elementCount >= _elementData.length - 1)
			increaseSize();
		_elementData[_elementCount++] = obj;
	}

	public final void setElementAt(Object obj, int index)
	{
		_elementData[index] = obj;
	}

	public final void removeElementAt(int index)
	{
		removeElements(index, 1);
	}

	public final void removeElements(int index, int num)
	{
		// Elements after the removed range; with count 5, index 1 and num 2, slots 3 and 4 move to
		// 1 and 2.
		int j = _elementCount - index - num;
		if (j > 0)
			System.arraycopy(_elementData, index + num, _elementData, index, j);
		// clear the now unused slots at the end
		int i = _elementCount - 1;
		for (int s = i - num; i > s; i--)
			_elementData[i] = null;

		_elementCount -= num;
	}

	void increaseSize()
	{
		Object obj[] = _elementData;
		_elementData = new Object[_elementData.length * 2];
		System.arraycopy(obj, 0, _elementData, 0, _elementCount);
	}

	Object _elementData[];

	int _elementCount;
}
