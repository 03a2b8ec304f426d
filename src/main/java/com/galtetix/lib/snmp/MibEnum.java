package com.galtetix.lib.snmp;

import java.io.Serializable;

/**
 * Implements an immutable object that maps from string to int.
 * It is meant to be used as an enumerated type as opposed to
 * as a Map.
 */
public class MibEnum implements Serializable
{
   String _label;
   int _value;

   public final String getLabel(){return _label;}
   public final int getValue(){return _value;}

   public MibEnum(String label, int value)
   {
      _label = label;
      _value = value;
   }
   public String toString(){return _label;}

   /**
    * Get the label from an array of MibEnum objects.
    */
   public static String getLabel(MibEnum mes[], int value)
   {
      if (mes != null)
      {
         for(int i = 0; i < mes.length; i++)
            if (mes[i]._value == value)
               return mes[i]._label;
      }
      return "Unknown: " + value;
   }
   /**
    * Get the value from an array of MibEnum objects.
    */
   public static int getValue(MibEnum mes[], String label)
   {
      if (mes != null)
      {
         for(int i = 0; i < mes.length; i++)
            if (mes[i]._label.equals(label))
               return mes[i]._value;
         return -1;
      }
      return -1;
   }
}
