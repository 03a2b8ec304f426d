package com.galtetix.lib.snmp;

/**
 * Exception class that is thrown as a result of encountering an error in a variable binding.
 */

public class SnmpVarBindException extends SnmpException {
   /**
    * Reports a problem in one variable binding, with msg as the message.
    */
   public SnmpVarBindException(String msg) {
      super(msg);
   }      
}
