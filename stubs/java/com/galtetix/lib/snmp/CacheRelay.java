// Stand-in for the cache server of DM -cacheServer: each request arrives with the agent's four
// address bytes appended (SnmpSession.writePDU); it is sent on to that loopback agent at the
// given port, and the reply goes back to the sender. Usage: CacheRelay address port agentPort
package com.galtetix.lib.snmp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Arrays;

public class CacheRelay extends Thread {
   DatagramSocket _sock;
   int _agentPort;

   public CacheRelay(String[] a) throws Exception {
      setDaemon(true);
      _sock = new DatagramSocket(Integer.parseInt(a[1]), InetAddress.getByName(a[0]));
      _agentPort = Integer.parseInt(a[2]);
   }

   public static void main(String[] a) throws Exception {
      new CacheRelay(a).run();
   }

   public void run() {
      while (true) {
         try {
            DatagramPacket p = new DatagramPacket(new byte[65000], 65000);
            _sock.receive(p);
            int n = p.getLength() - 4;
            InetAddress agent = InetAddress.getByAddress(Arrays.copyOfRange(p.getData(), n, n + 4));
            SocketAddress from = p.getSocketAddress();
            if (agent.isLoopbackAddress() && p.getAddress().isLoopbackAddress())
               new Thread(() -> {
                  try (DatagramSocket f = new DatagramSocket()) {
                     f.setSoTimeout(10000);
                     f.send(new DatagramPacket(p.getData(), n, agent, _agentPort));
                     DatagramPacket r = new DatagramPacket(new byte[65000], 65000);
                     f.receive(r);
                     _sock.send(new DatagramPacket(r.getData(), r.getLength(), from));
                  } catch (Exception ex) {
                     SnmpLog.println("CacheRelay: " + ex);
                  }
               }).start();
         } catch (Exception ex) {
            SnmpLog.println("CacheRelay: " + ex);
         }
      }
   }
}
