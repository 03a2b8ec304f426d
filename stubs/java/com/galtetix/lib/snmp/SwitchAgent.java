// Stand-in for a switch: a small SNMP v1/v2c agent on a loopback address, holding one switch's
// MIB values from a data file (stubs/switch.txt). Usage:
//   SwitchAgent address port datafile [-mib mib80.dat] [-rd cmty] [-wr cmty] [name=value ...]
// A data line is "name[.instances] value": no instance means .0; instances are a comma list of
// dotted suffixes or a-b ranges, with one value for all or "|" between one value per instance.
// Names and types come from the built MIB (mib83.dat unless -mib names another). Values: numbers,
// text or xx:xx hex, dotted OID or IpAddress. Time: after s seconds each Counter has grown by
// (s + 9 sin(s/10))% of its start value (0.1% to 1.9% a second, so rates change), and TimeTicks
// by 100 a second. SET stores the value (a new index creates the row with MIB
// defaults); a column set to its "delete" value removes the row; a membership Add/Remove object
// sets or clears the member's bit in the row's list; operSlbPortClrSessionTab.n set to clear(2)
// zeroes the session counts of port operSlbPortIndex.n's real servers. Bad communities are not
// answered.
package com.galtetix.lib.snmp;

import com.galtetix.lib.util.Array;

import java.io.BufferedInputStream;
import java.io.ObjectInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SwitchAgent extends Thread {
   // Each membership object pair and the list it changes: port m is bit m, other members bit m-1.
   static final List<String> MEMBERS = Arrays.asList(
      "vlanNewCfgAddPort", "vlanNewCfgRemovePort", "vlanNewCfgPorts",
      "trunkGroupNewCfgAddPort", "trunkGroupNewCfgRemovePort", "trunkGroupNewCfgPorts",
      "slbNewCfgGroupAddServer", "slbNewCfgGroupRemoveServer", "slbNewCfgGroupRealServers",
      "slbNewCfgRealServerAddUrl", "slbNewCfgRealServerRemUrl", "slbNewCfgRealServerUrlBmap",
      "fltNewCfgPortAddFiltRule", "fltNewCfgPortRemFiltRule", "fltNewCfgPortFiltBmap");

   TreeMap<int[], SnmpVar> _vars = new TreeMap<>(Arrays::compare);
   String _rd = "public", _wr = "private";
   long _start = System.currentTimeMillis();
   DatagramSocket _sock;

   public SwitchAgent(String[] a) throws Exception {
      super("SwitchAgent " + a[0]);
      setDaemon(true);
      int m = Arrays.asList(a).indexOf("-mib");
      ObjectInputStream is = new ObjectInputStream(new BufferedInputStream(SwitchAgent.class
         .getResourceAsStream("/com/galtetix/dmdb/alteon/ace180/" + (m < 0 ? "mib83.dat" : a[m + 1]))));
      MibNode.load(is);
      is.close();
      for (String l : Files.readAllLines(Paths.get(a[2]))) {
         String[] f = l.trim().split("\\s+", 2);
         if (!f[0].isEmpty() && f[0].charAt(0) != '#')
            put(f[0], f.length > 1 ? f[1] : "");
      }
      for (int i = 3; i < a.length; i++) {
         if (a[i].equals("-rd"))
            _rd = a[++i];
         else if (a[i].equals("-wr"))
            _wr = a[++i];
         else if (a[i].equals("-mib"))
            i++;
         else
            put(a[i].split("=", 2)[0], a[i].split("=", 2)[1]);
      }
      InetAddress addr = InetAddress.getByName(a[0]);
      if (!addr.isLoopbackAddress())
         throw new IllegalArgumentException("loopback only: " + a[0]);
      _sock = new DatagramSocket(Integer.parseInt(a[1]), addr);
   }

   public static void main(String[] a) throws Exception {
      new SwitchAgent(a).run();
   }

   void put(String name, String value) throws SnmpException {
      int dot = name.indexOf('.');
      MibNode n = MibNode.get(dot < 0 ? name : name.substring(0, dot));
      List<int[]> sfx = new ArrayList<>();
      for (String s : (dot < 0 ? "0" : name.substring(dot + 1)).split(",")) {
         int r = s.indexOf('-');
         for (int i = r < 0 ? 0 : Integer.parseInt(s.substring(0, r));
              r >= 0 && i <= Integer.parseInt(s.substring(r + 1)); i++)
            sfx.add(new int[] {i});
         if (r < 0)
            sfx.add(SnmpOID.stringToOid(s));
      }
      String[] v = value.split("\\|");
      for (int i = 0; i < sfx.size(); i++)
         _vars.put(cat(n.getOid(), sfx.get(i)), make(n.getType(), v.length == 1 ? v[0] : v[i],
            "DisplayString".equals(n.getTCLabel())));
   }

   /** A value of the given type from its text: text strings as they are, others also as xx:xx hex. */
   static SnmpVar make(byte type, String s, boolean text) throws SnmpException {
      switch (type) {
      case 2: return new SnmpInt(s);
      case 4: return text ? new SnmpString(s.getBytes()) : new SnmpString(s);
      case 6: return new SnmpOID(SnmpOID.stringToOid(s));
      case 64: return new SnmpIpAddress(s);
      case 65: return new SnmpCounter(Long.parseLong(s));
      case 66: return new SnmpGauge(Long.parseLong(s));
      case 67: return new SnmpTimeticks(Long.parseLong(s));
      case 70: return new SnmpCounter64(Long.parseLong(s));
      default: return new SnmpUnsignedInt(s);
      }
   }

   static int[] cat(int[] a, int[] b) {
      int[] c = Arrays.copyOf(a, a.length + b.length);
      System.arraycopy(b, 0, c, a.length, b.length);
      return c;
   }

   /** The MIB object an instance OID belongs to, or null. */
   static MibNode node(int[] oid) {
      String s = MibNode.oidToName(oid);
      return s.startsWith(".") ? null : (MibNode) MibNode._Hash.get(s.split("\\.")[0]);
   }

   /** The value now: counters and time ticks advance with the seconds since start. */
   SnmpVar now(SnmpVar v) throws SnmpException {
      long t = (System.currentTimeMillis() - _start) / 10, x;
      if (v.getType() == 67)
         x = ((SnmpUnsignedInt) v).getValue() + t;
      else if (v.getType() == 65 || v.getType() == 70) {
         x = v.getType() == 70 ? ((SnmpCounter64) v).getValue() : ((SnmpUnsignedInt) v).getValue();
         x += (long) (x / 100.0 * (t / 100.0 + 9 * Math.sin(t / 1000.0)));
      } else
         return v;
      return make(v.getType(), Long.toString(v.getType() == 70 ? x : x & 0xFFFFFFFFL), false);
   }

   /** The column OIDs of the table the column n belongs to. */
   static List<int[]> columns(MibNode n) {
      List<int[]> l = new ArrayList<>();
      int[] col = n.getOid(), entry = Arrays.copyOf(col, col.length - 1);
      for (String k : MibNode._Keys) {
         int[] c = ((MibNode) MibNode._Hash.get(k)).getOid();
         if (c.length == col.length && SnmpOID.startsWith(entry, c))
            l.add(c);
      }
      return l;
   }

   /** Gives a new row every column: its index, a list as long as in other rows, or the MIB default. */
   void create(MibNode n, int[] sfx) throws SnmpException {
      for (int[] c : columns(n))
         if (_vars.containsKey(cat(c, sfx)))
            return;
      int j = 0;
      for (int[] c : columns(n)) {
         MibNode m = node(c);
         byte t = m.getType();
         int d = m.getDefVal() != -1 ? m.getDefVal() : m.getEnums() != null ? m.getEnums()[0].getValue() : 0;
         Map.Entry<int[], SnmpVar> e = _vars.ceilingEntry(c);
         int len = t == 4 && !"DisplayString".equals(m.getTCLabel()) && e != null
            && SnmpOID.startsWith(c, e.getKey()) ? ((SnmpString) e.getValue()).getValue().length : 0;
         _vars.put(cat(c, sfx), m.isIndex() && j < sfx.length ? new SnmpInt(sfx[j++])
            : t == 4 ? new SnmpString(new byte[len])
            : make(t, t == 6 ? "0.0" : t == 64 ? "0.0.0.0" : "" + d, false));
      }
   }

   void set(int[] oid, SnmpVar v) throws SnmpException {
      MibNode n = node(oid);
      int[] sfx = Arrays.copyOfRange(oid, n.getOid().length, oid.length);
      boolean row = !Arrays.equals(sfx, new int[] {0});
      if (row)
         create(n, sfx);
      int k = MEMBERS.indexOf(MibNode.oidToName(oid).split("\\.")[0]);
      if (k >= 0) {
         String list = MEMBERS.get(k - k % 3 + 2);
         int[] lo = cat(MibNode.get(list).getOid(), sfx);
         int m = ((SnmpInt) v).getValue() - (list.endsWith("Ports") ? 0 : 1);
         byte[] b = ((SnmpString) _vars.get(lo)).getValue();
         b = Arrays.copyOf(b, Math.max(b.length, m / 8 + 1));
         b[m / 8] = (byte) (k % 3 == 0 ? b[m / 8] | 0x80 >> m % 8 : b[m / 8] & ~(0x80 >> m % 8));
         _vars.put(lo, new SnmpString(b));
      } else if (row && v instanceof SnmpInt
            && "delete".equals(MibEnum.getLabel(n.getEnums(), ((SnmpInt) v).getValue()))) {
         for (int[] c : columns(n))
            _vars.remove(cat(c, sfx));
      } else
         _vars.put(oid, v);
      if (MibNode.oidToName(oid).startsWith("operSlbPortClrSessionTab") && ((SnmpInt) v).getValue() == 2) {
         int port = ((SnmpInt) _vars.get(cat(MibNode.get("operSlbPortIndex").getOid(), sfx))).getValue();
         for (Map.Entry<int[], SnmpVar> e : _vars.entrySet()) {
            String c = MibNode.oidToName(e.getKey()).split("\\.")[0];
            if (c.startsWith("slbStatPortRealServer") && c.endsWith("Sessions") && e.getKey()[e.getKey().length - 2] == port)
               e.setValue(make(e.getValue().getType(), "0", false));
         }
      }
   }

   /** Answers a request in place; false when it is not to be answered. */
   boolean answer(SnmpPDU pdu) throws SnmpException {
      byte cmd = (byte) pdu.getCommand();
      boolean v1 = pdu.getVersion() == SnmpPDU.VERSION_1;
      String c = pdu.getCommunity();
      if (!(cmd == SnmpPDU.SET_REQ_MSG ? c.equals(_wr) : (c.equals(_rd) || c.equals(_wr))
            && (cmd == SnmpPDU.GET_REQ_MSG || cmd == SnmpPDU.GETNEXT_REQ_MSG)))
         return false;
      Array vbs = pdu.getVariables(), out = new Array();
      int err = 0, i;
      for (i = 0; i < vbs.size() && err == 0; i++) {
         int[] oid = ((SnmpVarBind) vbs.elementAt(i)).getOid().getValue();
         SnmpVar v = ((SnmpVarBind) vbs.elementAt(i)).getVar();
         if (cmd == SnmpPDU.SET_REQ_MSG) {
            MibNode n = node(oid);
            byte a = n == null ? 0 : n.getAccess();
            err = n == null ? (v1 ? 2 : 11) : a != 2 && a != 3 && a != 5 ? (v1 ? 4 : 17)
               : v.getType() != n.getType() ? (v1 ? 3 : 7) : 0;
         } else if (cmd == SnmpPDU.GET_REQ_MSG) {
            v = _vars.get(oid);
            if (v == null && v1)
               err = SnmpException.NOSUCHNAME;
            out.addElement(new SnmpVarBind(new SnmpOID(oid),
               v == null ? new SnmpNull(SnmpVar.NOSUCHOBJECTEXP) : now(v)));
         } else {
            Map.Entry<int[], SnmpVar> e = _vars.higherEntry(oid);
            if (e == null && v1)
               err = SnmpException.NOSUCHNAME;
            out.addElement(e == null
               ? new SnmpVarBind(new SnmpOID(oid), new SnmpNull(SnmpVar.ENDOFMIBVIEWEXP))
               : new SnmpVarBind(new SnmpOID(e.getKey()), now(e.getValue())));
         }
      }
      if (err != 0) {
         pdu.setError(err);
         pdu.setErrorIndex(i);
      } else if (cmd == SnmpPDU.SET_REQ_MSG) {
         for (i = 0; i < vbs.size(); i++)
            set(((SnmpVarBind) vbs.elementAt(i)).getOid().getValue(),
               ((SnmpVarBind) vbs.elementAt(i)).getVar());
      } else
         pdu.setVariables(out);
      pdu.setCommand(SnmpPDU.GET_RSP_MSG);
      return true;
   }

   public void run() {
      SnmpOutputStream os = new SnmpOutputStream(65000);
      while (true) {
         try {
            DatagramPacket p = new DatagramPacket(new byte[65000], 65000);
            _sock.receive(p);
            SnmpPDU pdu = new SnmpPDU(new Array());
            pdu.decode(new SnmpInputStream(p.getData(), p.getLength()));
            if (answer(pdu)) {
               os._pos = 0;
               pdu.encode(os);
               _sock.send(new DatagramPacket(os._buf, os._pos, p.getSocketAddress()));
            }
         } catch (Exception ex) {
            SnmpLog.println("SwitchAgent: " + ex);
         }
      }
   }
}
