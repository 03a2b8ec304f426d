/*
 * Checks SnmpPDU encoding and decoding against hand-built BER bytes. hex turns spaced hex text
 * into bytes, seq wraps content in a tag and a two-byte length, and message nests version,
 * community, PDU header and varbind list in that same layout. encode builds a one-varbind v1 PDU
 * for sysUpTime.0 and returns the bytes written; decode parses bytes into a fresh PDU and throws
 * SnmpException on anything it refuses.
 */
package com.galtetix.lib.snmp;

import static org.junit.Assert.*;

import com.galtetix.lib.jnm.PortSet;
import com.galtetix.lib.util.Array;
import java.util.Arrays;
import org.junit.Test;

/**
 * BER bytes written from the SNMP standard (RFC 1157, RFC 3416, X.690); the code writes every
 * SEQUENCE header in the four-byte long form, which BER allows.
 */
public class SnmpPDUTest {
   /**
    * The OID 1.3.6.1.2.1.1.3.0 used by encode, in BER: the first two sub-identifiers pack into one
    * byte, 1 × 40 + 3 = 43 = 0x2b.
    */
   static final String SYS_UPTIME_0 = "06 08 2b 06 01 02 01 01 03 00";

   /**
    * Spaces are dropped and each pair of hex digits becomes one byte, so "02 01 05" gives three
    * bytes; an odd digit count loses the last digit.
    */
   static byte[] hex(String s) {
      s = s.replace(" ", "");
      byte[] b = new byte[s.length() / 2];
      for (int i = 0; i < b.length; i++)
         b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
      return b;
   }

   /** A constructed value with its length in the two-byte long form. */
   static String seq(String tag, String content) {
      int len = hex(content).length;
      // The length always takes the 0x82 form with a high and a low byte, so 12 content bytes give
      // "82 00 0c"; content over 65535 bytes would not fit.
      return String.format("%s 82 %02x %02x %s", tag, len >> 8, len & 0xff, content);
   }

   static String message(int version, String pduTag, String varbinds) {
      // Request id 1, error status 0 and error index 0 follow the PDU tag, matching what encode
      // sets.
      return seq("30", "02 01 0" + version + " 04 06 70 75 62 6c 69 63 "
            + seq(pduTag, "02 01 01 02 01 00 02 01 00 " + seq("30", varbinds)));
   }

   static byte[] encode(byte command, SnmpVar var) throws SnmpException {
      SnmpPDU pdu = new SnmpPDU(command, new Array());
      pdu.setVersion(SnmpPDU.VERSION_1);
      pdu.setCommunity("public");
      pdu.setReqid(1);
      // Each call adds exactly one varbind named sysUpTime.0, so the expected bytes hold one
      // varbind with the value under test.
      pdu.addVar(new SnmpOID(new int[] {1, 3, 6, 1, 2, 1, 1, 3, 0}), var);
      SnmpOutputStream os = new SnmpOutputStream(1000);
      pdu.encode(os);
      // Only the first _pos bytes of the 1000-byte buffer were written, so only those are
      // returned.
      byte[] b = new byte[os._pos];
      System.arraycopy(os._buf, 0, b, 0, b.length);
      return b;
   }

   static SnmpPDU decode(byte[] b) throws SnmpException {
      SnmpPDU pdu = new SnmpPDU(new Array());
      pdu.decode(new SnmpInputStream(b, b.length));
      return pdu;
   }

   @Test
   public void getRequestEncodesToStandardBytes() throws Exception {
      byte[] expected = hex("30 82 00 2c 02 01 00 04 06 70 75 62 6c 69 63 a0 82 00 1d 02 01 01 02 01 00"
            + " 02 01 00 30 82 00 10 30 82 00 0c 06 08 2b 06 01 02 01 01 03 00 05 00");
      // A null value is written as NULL, "05 00". The inner varbind is 10 OID bytes plus 2 NULL
      // bytes, which gives the length 12 (0c).
      assertArrayEquals(expected, encode(SnmpPDU.GET_REQ_MSG, null));
      SnmpPDU pdu = decode(expected);
      assertEquals(SnmpPDU.GET_REQ_MSG, (byte) pdu.getCommand());
      assertEquals("public", pdu.getCommunity());
      assertEquals(1, pdu.getReqid());
   }

   @Test
   public void responseValuesEncodeAndDecodeBack() throws Exception {
      // Each case holds a value, its BER bytes, and the string the decoded value must print (null
      // skips that check). INTEGER uses the fewest two's-complement bytes, so -1 is one ff byte,
      // while 128 needs a leading 00. 3000000000 is 0xb2d05e00, whose set top bit also needs a 00.
      // In the OIDs, 1872 = 14 × 128 + 80 gives 8e 50; 2.100 packs as 80 + 100 = 180, which is 81
      // 34; and 2^31 takes five base-128 bytes and reads back as the int -2147483648.
      Object[][] cases = {
         {new SnmpInt(5), "02 01 05", "5"},
         {new SnmpInt(-1), "02 01 ff", "-1"},
         {new SnmpInt(128), "02 02 00 80", "128"},
         {new SnmpCounter(3000000000L), "41 05 00 b2 d0 5e 00", "3000000000"},
         {new SnmpGauge(100), "42 01 64", "100"},
         {new SnmpTimeticks(360000), "43 03 05 7e 40", "360000"},
         {new SnmpString("ab"), "04 02 61 62", "ab"},
         {new SnmpOID(new int[] {1, 3, 6, 1, 4, 1, 1872}), "06 07 2b 06 01 04 01 8e 50", null},
         {new SnmpOID(new int[] {2, 100, 3}), "06 03 81 34 03", ".2.100.3"},                   // X.690 8.19.5
         {new SnmpOID(new int[] {1, 3, 0x80000000}), "06 06 2b 88 80 80 80 00", ".1.3.-2147483648"}, // 2^31
         {new SnmpIpAddress("127.0.0.1"), "40 04 7f 00 00 01", null},
         {new SnmpNull(), "05 00", null},
      };
      for (Object[] c : cases) {
         SnmpVar v = (SnmpVar) c[0];
         // Each value is wrapped as a get response (tag a2) with the same header and name, so only
         // the value bytes differ between cases.
         byte[] expected = hex(message(0, "a2", seq("30", SYS_UPTIME_0 + " " + c[1])));
         assertArrayEquals(c[1].toString(), expected, encode(SnmpPDU.GET_RSP_MSG, v));
         SnmpVar back = decode(expected).getVar(0);
         // Both type and class must match, so a Counter coming back as an Int fails.
         assertEquals(c[1].toString(), v.getType(), back.getType());
         assertEquals(c[1].toString(), v.getClass(), back.getClass());
         if (c[2] != null)
            assertEquals(c[2], back.toString());
      }
   }

   @Test
   public void shortLengthsAndPortListsEncodeWhatTheyHold() throws Exception {
      SnmpOutputStream os = new SnmpOutputStream(10);
      // The last argument limits the encoding to the first three sub-identifiers, giving 2b 06
      // with length 2.
      SnmpASN1.buildObjectId(os, new int[] {1, 3, 6, 1}, 3);
      assertArrayEquals(hex("06 02 2b 06"), Arrays.copyOf(os._buf, os._pos));
      // a port list is sent without its trailing zero bytes
      assertArrayEquals(hex(message(0, "a2", seq("30", SYS_UPTIME_0 + " 04 01 80"))),
            encode(SnmpPDU.GET_RSP_MSG, new PortSet(new byte[] {(byte) 0x80, 0, 0}, null)));
   }

   @Test
   public void v1TrapDecodesAsV2Trap() throws Exception {
      // linkDown (2) from enterprise 1.3.6.1.4.1.1872, agent 127.0.0.1, time 1000, ifIndex.3 = 3
      String trap = seq("30", "02 01 00 04 06 70 75 62 6c 69 63 " + seq("a4",
            "06 07 2b 06 01 04 01 8e 50 40 04 7f 00 00 01 02 01 02 02 01 00 43 02 03 e8 "
            + seq("30", seq("30", "06 0a 2b 06 01 02 01 02 02 01 01 03 02 01 03"))));
      SnmpPDU pdu = decode(hex(trap));
      // Decoding turns the v1 trap into a v2 trap: the time becomes the first varbind, a trap OID
      // varbind follows, and the original varbinds come after.
      assertEquals(SnmpPDU.TRP2_REQ_MSG, (byte) pdu.getCommand());
      assertEquals(1000L, ((SnmpTimeticks) pdu.getVar(0)).getValue());
      SnmpVarBind trapOid = (SnmpVarBind) pdu._variables.elementAt(1);
      // Generic type 2 maps to the standard trap OID ending in 5.3, that is, generic type plus
      // one.
      assertEquals(".1.3.6.1.6.3.1.1.5.3.0", trapOid.getOid().toString());
      assertEquals(3, ((SnmpInt) pdu.getVar(2)).getValue());
   }

   @Test
   public void malformedPacketsAreRefused() {
      // Most bad packets change this one valid response in a single spot, so a refusal comes from
      // that change alone.
      String good = message(0, "a2", seq("30", SYS_UPTIME_0 + " 43 03 05 7e 40"));
      // The truncation drops the last six characters, " 7e 40", that is two value bytes. In the
      // 33-bit case, 0x90 leaves five value bits before four more groups of seven. "30" alone is a
      // tag with no length.
      String[] bad = {
         good.substring(0, good.length() - 6),                        // truncated value
         good.replaceFirst("02 01 00", "02 01 03"),                     // version 3
         good.replaceFirst("04 06", "02 06"),                           // community not a string
         message(0, "a2", seq("30", SYS_UPTIME_0 + " 02 05 01 02 03 04 05")), // INTEGER of 5 bytes
         message(0, "a2", seq("30", SYS_UPTIME_0 + " 1f 01 00")),      // multi-byte tag
         message(0, "a2", seq("30", SYS_UPTIME_0 + " 04 85 01 00 00 00 00 61")), // length of 5 bytes
         message(0, "a2", seq("30", "06 06 2b 90 80 80 80 00 05 00")),  // subidentifier of 33 bits
         "30",
      };
      // Every entry must throw SnmpException; any other exception fails the test instead of
      // counting as refused.
      for (String b : bad) {
         try {
            decode(hex(b));
            fail("decoded: " + b);
         } catch (SnmpException e) {
            // refused
         }
      }
   }
}
