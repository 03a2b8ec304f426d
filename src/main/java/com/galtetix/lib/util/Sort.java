/*
 * Recursively quicksorts a SortIf model in place over inclusive indices lo0..hi0, using only
 * elementAt, lt and swap.
 */
package com.galtetix.lib.util;

public class Sort
{
    private Sort()
    {
    }

    public static void quickSort(SortIf model, int lo0, int hi0)
    {
        int lo = lo0;
        int hi = hi0;
        if(hi0 > lo0)
        {
            // The pivot value is read once from the middle index, so swaps that move it do not
            // change what is compared against.
            Object mid = model.elementAt((lo0 + hi0) / 2);
            while(lo <= hi)
            {
                while(lo < hi0 && model.lt(model.elementAt(lo), mid))
                    lo++;
                for(; hi > lo0 && model.lt(mid, model.elementAt(hi)); hi--);
                if(lo <= hi)
                {
                    model.swap(lo, hi);
                    lo++;
                    hi--;
                }
            }
            if(lo0 < hi)
                quickSort(model, lo0, hi);
            if(lo < hi0)
                quickSort(model, lo, hi0);
        }
    }
}
