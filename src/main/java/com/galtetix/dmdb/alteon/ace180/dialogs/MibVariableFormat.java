/*
 * Static formatters that turn SNMP variable values into display strings: times measured back from
 * now, interface speed, seconds, and port or server bit maps. Each method casts its argument to
 * the SNMP type it expects, so a value of another type throws ClassCastException.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.PhysicalView;
import com.galtetix.lib.jnm.TrapLog;
import com.galtetix.lib.snmp.SnmpString;
import com.galtetix.lib.snmp.SnmpTimeticks;
import com.galtetix.lib.snmp.SnmpUnsignedInt;
import com.galtetix.lib.snmp.SnmpVar;

import java.util.Date;

public class MibVariableFormat {
  private MibVariableFormat() {}

  // Returns a time string from a past time
  static String formatTime(long timeticks) {
    Date d = new Date();
    // Timeticks are hundredths of a second, so multiplying by 10 gives milliseconds; 6000 ticks
    // places the result 60 seconds before now.
    long time = d.getTime() - timeticks * 10;
    d.setTime(time);
    return TrapLog.getDateFormat().format(d);
  }

  // Returns the time at which the system came up.
  public static String sysUpTime(SnmpVar value) {
    return formatTime(((SnmpTimeticks) value).getValue());
  }

  public static String ifSpeed(SnmpVar value) {
    long speed = ((SnmpUnsignedInt) value).getValue();
    // Values above one million print whole Mbps, and anything else prints whole Kbps: 100000000
    // gives 100Mbps, while exactly 1000000 gives 1000Kbps.
    if (speed > 1000000)
      return new String(speed / 1000000 + "Mbps");
    else
      return new String(speed / 1000 + "Kbps");
  }

  public static String ticks2secs(SnmpVar value) {
    long time = ((SnmpTimeticks) value).getValue();
    // Integer division drops the fraction, so 12345 ticks gives 123 sec.
    return new StringBuffer().append(new Long(time / 100).toString()).append(" sec").toString();
  }

  public static String ifLastChange(SnmpVar value) {
    long time = ((SnmpTimeticks) value).getValue();
    if (time == 0)
      return "none";
    // The difference from PhysicalView.getSysUpTime() is passed to formatTime as ticks before now;
    // a zero value or a negative difference shows none.
    time = PhysicalView.getSysUpTime() - time;
    if (time < 0)
      return "none";
    else
      return formatTime(time);
  }

  public static String vlanNewCfgPorts(SnmpVar value) {
    byte[] b = ((SnmpString) value).getValue();

    StringBuffer sb = new StringBuffer();
    int max = b.length * 8;

    int i;
    // Skips to the first set bit. Each run of consecutive set bits is then written as its first
    // position minus one, followed by a dash and its last position minus one when the run is
    // longer than one bit. For example, the byte 0x70 sets bits 2 to 4 and yields 1-3.
    for (i = 1; i <= max && !getBit(b, i); i++);
    while (i <= max) {
      if (sb.length() > 0)
        sb.append(",");
      sb.append(i-1);

      while (i <= max) {
        int j;
        for (j = i + 1; j <= max&& getBit(b, j); j++);
        if (j > i + 1) {
          sb.append("-");
          sb.append(j-2);
        }

        for (i = j; i <= max && !getBit(b, i); i++);

        if (i <= max) {
          sb.append(",");
          sb.append(i-1);
        }
      }
    }

    return sb.toString();
  }

  // Returns the boolean value for entry "pos" in the byte array b.
  // Bit offsets start at 1.
  static boolean getBit(byte[] b, int pos) {
    // Positions count from the most significant bit of each byte: pos 1 is 0x80 of b[0], pos 8 is
    // 0x01 of b[0] (pos%8 is 0, so shift becomes 0), and pos 9 is 0x80 of b[1]. pos must not
    // exceed b.length*8.
    int shift = 8 - pos % 8;
    if (pos != 0 && shift == 8)
      shift = 0;

    return (b[(pos - 1) / 8] >> shift & 1) != 0;
  }

  public static String slbNewCfgGroupRealServers(SnmpVar value) {
    byte[] b = ((SnmpString) value).getValue();

    StringBuffer sb = new StringBuffer();
    int max = b.length * 8;

    // Unlike vlanNewCfgPorts, this lists each set bit by its one-based position, so 0x70 gives
    // 2,3,4.
    for (int i = 1; i <= max; i++)
      if (getBit(b, i)) {
        if (sb.length() > 0)
          sb.append(",");
        sb.append(i);
      }

    return sb.toString();
  }

  public static String slbNewCfgPortProxyIpAddr(SnmpVar value) {
    String ipAddr = ((SnmpString) value).toString();
    // The all-zero address is shown as none.
    if (ipAddr.equals("0.0.0.0"))
      return "none";
    else
      return ipAddr;
  }

  public static String slbNewCfgRealServerUrlBmap(SnmpVar value) {
    byte[] b = ((SnmpString) value).getValue();
    boolean hasSome = false;  // Whether url map has any non-zero bytes
    for (int i = 0, max = b.length; i < max; i++)
      if (b[i] != 0) {
        hasSome = true;
        break;
      }

    // Reports only whether any byte is non-zero and never lists the map's contents.
    if (hasSome)
      return "(various)";
    else
      return "(none)";
  }

  public static String trunkGroupNewCfgPorts(SnmpVar value) {
    // Trunk port maps use the zero-based range format of vlanNewCfgPorts.
    return vlanNewCfgPorts(value);
  }

  public static String fltNewCfgPortFiltBmap(SnmpVar value) {
    // Filter bit maps use the one-based list format of slbNewCfgGroupRealServers.
    return slbNewCfgGroupRealServers(value);
  }

  public static String dot1dTpFdbAddress(SnmpVar value) {
    return SnmpString.toHexString(((SnmpString) value).getValue());
  }
}
