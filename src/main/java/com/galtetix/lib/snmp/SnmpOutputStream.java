package com.galtetix.lib.snmp;

/**
 * The buffer a request is encoded into, front to back. Headers are patched by moving _pos back.
 */
public class SnmpOutputStream {
   byte[] _buf;
   int _pos;

   public SnmpOutputStream(int size) {
      _buf = new byte[size];
   }

   void reset() {
      _pos = 0;
   }

   void write(byte b) {
      _buf[_pos++] = b;
   }
}
