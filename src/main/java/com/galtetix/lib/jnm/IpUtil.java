/*
 * Static helpers for IPv4 text: a classful default mask taken from the first octet, and an address
 * built from four integers of an OID array.
 */
package com.galtetix.lib.jnm;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IpUtil   {
   private IpUtil()  {
   }


   public static String getMask(String ipAddr) {
      int pos = ipAddr.indexOf('.');
      if ( pos != -1 )  {
         if ( ipAddr.equals("0.0.0.0") ) return "0.0.0.0";
         try {
            int ip1 = Integer.parseInt(ipAddr.substring(0,pos));
            if ( ip1 < 128 )  return "255.0.0.0";
            if ( ip1 < 192 )  return "255.255.0.0";
            if ( ip1 < 256 )  return "255.255.255.0";
         } catch (NumberFormatException ex)  {
            // ignore
         }
      }
      return "";
   }


   public static InetAddress getByName(int[] oid, int offset) throws UnknownHostException   {
      StringBuffer ipAddr = new StringBuffer(Integer.toString(oid[offset]));
      for ( int i = offset+1; i < offset+4; i++ )  {
         ipAddr.append(".");
         ipAddr.append(oid[i]);
      }
      return InetAddress.getByName(ipAddr.toString());
   }


}
