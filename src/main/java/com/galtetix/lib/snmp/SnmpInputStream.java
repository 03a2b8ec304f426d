package com.galtetix.lib.snmp;

/**
 * Reads the bytes of one received datagram. The buffer is shared with the session, so reading
 * stops at the datagram's end rather than at the end of the array.
 */
public class SnmpInputStream {
   byte[] _buf;
   int _pos;

   public SnmpInputStream(byte[] buf, int len) {
      _buf = new byte[len];
      System.arraycopy(buf, 0, _buf, 0, len);
   }

   byte read() throws SnmpException {
      return poke(_pos++);
   }

   byte poke() throws SnmpException {
      return poke(_pos);
   }

   private byte poke(int pos) throws SnmpException {
      if (pos >= _buf.length)
         throw new SnmpException("decode: packet too short");
      return _buf[pos];
   }

   int available() {
      return _buf.length - _pos;
   }
}
