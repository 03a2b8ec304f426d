/*
 * Holds an SNMP octet string as raw bytes, built from caller bytes, from colon-separated hex or
 * plain text, or decoded from an input stream at its current position. The text form is cached in
 * _value: the text constructor keeps its input, while toString fills it lazily, as plain text when
 * every byte is printable ASCII and as colon-separated hex otherwise.
 */
package com.galtetix.lib.snmp;

import java.util.StringTokenizer;

public class SnmpString extends SnmpVar {
  protected byte[] _byteValue;
  /**
   * _value is the string representation.
   */
  public String _value;

  public SnmpString(byte[] b) {
    _type = STRING;
    _byteValue = b;
  }

  public SnmpString(String hex) {
    _type = STRING;
    // A colon at index 2 selects hex parsing, so "09:00:02" gives bytes 9, 0, 2; any other text,
    // including two characters or fewer, is stored as its own bytes.
    if (hex.length() > 2 && hex.charAt(2) == ':') {
      // if it looks like this: 09:00:02:00:00:00
      StringTokenizer st = new StringTokenizer(hex, ":");
      _byteValue = new byte[st.countTokens()];
      for (int i = 0; i < _byteValue.length; i++) {
        _byteValue[i] = (byte) Integer.parseInt(st.nextToken(), 16);
      }
    } else {
      // if it looks like this: My System
      _byteValue = hex.getBytes();
    }
    _value = hex;
  }

  protected SnmpString(SnmpInputStream is, int len) throws SnmpException {
    _type = STRING;
    // The length must fit in the bytes left after the position: with a 10-byte buffer at position
    // 7, length 4 is rejected. The stream then advances past the string for the next decode.
    if (len < 0 || is._pos < 0 || len > is._buf.length - is._pos) {
      throw new SnmpException("bad octet string length: " + len);
    }
    _byteValue = new byte[len];
    System.arraycopy(is._buf, is._pos, _byteValue, 0, len);
    is._pos += len;
  }

  public final byte[] getValue() {
    return _byteValue;
  }

  /**
   * True only for exactly one zero byte; an empty array is not null here.
   */
  public final boolean isNull() {
    return (_byteValue.length == 1 && _byteValue[0] == 0);
  }

  public String toString() {
    if (_value == null && _byteValue != null) {
      // An empty array counts as printable and yields "".
      if ((_type == STRING && isPrintable(_byteValue))) {
        _value = new String(_byteValue);
      } else {
        _value = toHexString(_byteValue);
      }
    }
    return _value;
  }

  public void cacheString(boolean isPrintable) {
    if (isPrintable) {
      _value = new String(_byteValue);
    } else {
      _value = toHexString(_byteValue);
    }
  }

  public boolean isZero() {
    for (int i = 0; i < _byteValue.length; i++) {
      if (_byteValue[i] != 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * Takes an SnmpString, so Object.equals is not overridden; it is used only when the argument's
   * static type is SnmpString.
   */
  public boolean equals(SnmpString s) {
    if (s != null && s._byteValue.length == _byteValue.length) {
      for (int i = 0; i < _byteValue.length; i++) {
        if (_byteValue[i] != s._byteValue[i]) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  protected void encode(SnmpOutputStream os) throws SnmpException {
    SnmpASN1.buildOctet(
        os, _type,                // encode len and type into the stream
        _byteValue);              // encode the value into the stream
  }

  public static boolean isPrintable(byte[] b) {
    for (int i = 0; i < b.length; i++) {
      if (((int)b[i] & 0xff) < 0x20 || ((int)b[i] & 0xff) > 0x7e) {
        return false;
      }
    }
    return true;
  }

  public static String toHexString(byte[] b) {
    // One byte 10 gives "0a"; bytes 1 and 255 give "01:ff".
    if (b == null || b.length == 0) {
      return null;
    }

    StringBuffer sb = new StringBuffer(b.length * 3);
    for (int i = 0; i < b.length; i++) {
      String hex = Integer.toHexString((int)b[i] & 0xff);
      if (hex.length() < 2) {
        sb.append("0");
      }
      sb.append(hex);

      // Do not end with colon:
      if (i < b.length - 1) {
        sb.append(":");
      }
    }
    return sb.toString();
  }
}
