package com.galtetix.lib.snmp;

import java.net.InetAddress;

/**
 * Address and port of a send proxy.
 */
class SendProxy
{
   InetAddress _address;
   int _port;

   /**
    * Plain holder whose fields are read directly within the package.
    */
   public SendProxy(InetAddress address, int port)
   {
      _address = address;
      _port = port;
   }
}
