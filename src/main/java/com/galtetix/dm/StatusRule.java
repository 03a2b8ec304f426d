package com.galtetix.dm;

import java.awt.Color;

/**
 * Data structure to hold a rule for the type of slot status--value of the
 * rule is an SNMP integer--and what the value maps to on the screen--this
 * is either a string to use for the bitmap for the object or a color.
 * 
 */
public class StatusRule
{
    /** Different status and associated colors. */
    public static final int UP = 0;

    public static final int DOWN = 1;

    public static final int NOLINK = 2;

    public static final int STANDBY = 3;

    public static final int TESTING = 4;

    /**
     * Indexed by UP through TESTING, so the order must match those constants, e.g. _Colors[DOWN]
     * is the dark red (160, 32, 32).
     */
    public static final Color[] _Colors = {Color.green,
        new Color(160, 32, 32), Color.black, new Color(0, 255, 255),
        Color.blue};

    /** SnmpInt value. */
    public int _value;

    /** Bitmap file (string) or Color object. */
    public Object _rule;


    /**
     * _rule holds either a Color or a String, so readers must check its type before casting.
     */
    public StatusRule(int value, Color c)
    {
        _value = value;
        _rule = c;
    }


    public StatusRule(int value, String bitmap)
    {
        _value = value;
        _rule = bitmap;
    }
}
