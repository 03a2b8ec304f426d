package com.galtetix.dm;

/**
 * EditForm rule: when the radio button _enum of field _srcIndex is selected, field _dstIndex is
 * enabled or disabled.
 */
public class EnumRule {
    int _srcIndex;
    String _enum;
    int _dstIndex;
    boolean _enabled;

    public EnumRule(int srcIndex, String enumLabel, int dstIndex, boolean enabled) {
        _srcIndex = srcIndex;
        _enum = enumLabel;
        _dstIndex = dstIndex;
        _enabled = enabled;
    }
}
