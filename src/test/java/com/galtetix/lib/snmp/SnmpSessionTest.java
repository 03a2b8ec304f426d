/*
 * Exercises SnmpSession mostly without starting its receiver, pointing requests at a loopback
 * socket that never answers, so sent requests stay outstanding. Tests set package fields such as
 * _sock and the proxy tables directly, and close or restore them when done.
 */
package com.galtetix.lib.snmp;

import static org.junit.Assert.*;

import com.galtetix.lib.util.Array;

import java.io.File;
import java.io.IOException;
import java.net.*;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Test;

/** Sessions that are not started: requests go to a silent socket on loopback. */
public class SnmpSessionTest {

   @Test
   public void everyQueuedRequestIsSentWhenRoomFrees() throws Exception {
      try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
         SnmpSession s = new SnmpSession();
         s._sock = new DatagramSocket(0, InetAddress.getLoopbackAddress());
         s.setAddress(InetAddress.getLoopbackAddress());
         s.setRemotePort(silent.getLocalPort());
         // With a limit of zero the first send still goes out, and the other four wait in the
         // queue, as the next assert shows.
         s.setMaxQueueSize(0);
         for (int i = 0; i < 5; i++)
            s.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, new Array()), null);
         assertEquals(4, s._queuedList.size());
         s.setMaxQueueSize(10);
         // Raising the limit lets monitorRequests send every queued request, so all four join the
         // first on the outstanding list.
         s.monitorRequests();
         assertEquals(0, s._queuedList.size());
         assertEquals(5, s._requestList.size());
         s._sock.close();
      }
   }

   @Test
   public void closeEndsTheReceiverWhenTheWakeUpCannotBeSent() throws Exception {
      SnmpSession s = new SnmpSession();
      // Every send throws, so close cannot reach the receiver with a packet; the run loop must
      // still end within the two-second join.
      s._sock = new DatagramSocket(0, InetAddress.getLoopbackAddress()) {
         public void send(DatagramPacket p) throws IOException {
            throw new IOException("unreachable");
         }
      };
      s.start();
      s.close();
      s.join(2000);
      assertFalse(s.isAlive());
      assertTrue(s._sock == null || s._sock.isClosed());
   }

   @Test
   public void aBadProxyFileIsClosed() throws Exception {
      File f = File.createTempFile("proxy", ".txt");
      // "x" is not a number, so parsing stops with NumberFormatException partway through the file.
      Files.write(f.toPath(), "127.0.0.2 127.0.0.1 x 0\n".getBytes());
      // The static tables are saved because parsing may replace them.
      Hashtable send = SnmpSession._SendProxy, recv = SnmpSession._RecvProxy;
      // Counting entries of /proc/self/fd works only on Linux; an equal count after the failure
      // shows the reader was closed.
      int open = new File("/proc/self/fd").list().length;
      try {
         SnmpSession.parseProxyFile(f.getPath());
         fail("parsed");
      } catch (NumberFormatException e) {
         assertEquals(open, new File("/proc/self/fd").list().length);
      } finally {
         SnmpSession._SendProxy = send;   // the stand-ins' tables, if a test loaded them
         SnmpSession._RecvProxy = recv;
         f.delete();
      }
   }

   @Test
   public void averageDelayBeforeAnyResponseKeepsTheCount() {
      SnmpSession s = new SnmpSession();
      // With no responses the average is 0 rather than a division by zero; one response of 100
      // gives 100 / 1 = 100.
      assertEquals(0, s.getAverageRoundTripDelay());
      s._nResponses++;
      s._roundTripDelay += 100;
      assertEquals(100, s.getAverageRoundTripDelay());
   }
}
