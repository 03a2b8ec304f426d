package com.galtetix.dm;

import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpSession;

/**
 * Interface to specific system attributes for Standard MIBs and Provider
 * non-standard MIBs.  The implementation of the methods is provider specific.
 * 
 */
public interface SystemAttrIf
{
  /**
   * Method to indicate whether the MIB is based on Standard MIB (SMIv2)
   */
  public boolean isVersion2c();
  
   
   /**
    * Return the maximum number of variable bindings for a device's
    * SNMP implementation.
    * @return Maximum number of variable bindings
    */
   public int getMaxVarBindInPDU();


   /**
    * Return the Class implementing a prompt for custom dialog or NULL.  For 
    * example, this dialog can prompt for a chassis type to override 
    * an SNMP query.
    */
   public Class getDialogClass();
   
   
   /**
    * Return the Class implementing the MibVariableFormatIf interface
    * for a variable binding.
    */
   public Class getMibVariableFormatClass();

   
   /**
    * For modular chassis, handle setting masks of slot members.
    * @param slotMembers Array of slot numbers
    */
   public void setSlotMembers(int slotMembers[]);
   

   /**
    * Register the manager for traps from the device.
    * @param session Current SNMP session to device.
    */
   public void trapRegister(SnmpSession session) throws SnmpException;
   
   
   /**
    * Execute a procedure when a device's modules have changed (known as a 
    * hotswap).
    * @param session Current SNMP session to device.
    */
   public void hotSwap(SnmpSession session) throws SnmpException;
     
   
   /**
    * Handle closing a device.
    */
   public void closeDevice();
   
   
   /**
    * Finish communication with the device when discovery ends.
    */
   public void endDiscovery() throws SnmpException;


}
