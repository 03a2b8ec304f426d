package com.galtetix.lib.snmp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Compiled description of a MIB object, plus the static table of all
 * loaded MibNodes keyed by descriptor.
 */
public class MibNode implements Serializable
{
   //access types
   public static final byte READ_ONLY = 1;
   public static final byte READ_WRITE = 2;
   public static final byte WRITE_ONLY = 3;
   public static final byte NO_ACCESS = 4;
   public static final byte READ_CREATE = 5;

   /**
    * Stored oids omit this common prefix, and getOid adds it back.
    */
   static final int _Prefix[] = new int[]{1,3,6,1};
   static Hashtable _Hash;
   static String _Keys[];
   public short _oid[];
   byte _type;
   byte _access;
   boolean _isIndex;
   short _lo;
   int _hi;
   int _defval;
   /**
    * A MibTC given to the constructor wins over enums, and its type and enums then override this
    * node's own.
    */
   Object _attr; //MibTC or MibEnum[]

   public MibNode(short oid[], byte type, byte access, boolean isIndex,
                  short lo, int hi, int defval, MibTC tc, MibEnum enums[])
   {
      // Copied so that later changes to the caller's array do not reach this node.
      _oid = new short[oid.length];
      System.arraycopy(oid,0,_oid,0,oid.length);
      _type = type;
      _access = access;
      _isIndex = isIndex;
      _lo = lo;
      _hi = hi;
      _defval = defval;
      if (tc != null)
         _attr = tc;
      else
         _attr = enums;
   }
   /**
    * Example: _oid {2,1,1} gives {1,3,6,1,2,1,1}.
    */
   public int[] getOid()
   {
      int oid[] = new int[_Prefix.length + _oid.length];
      System.arraycopy(_Prefix,0,oid,0,_Prefix.length);
      for(int i = 0; i < _oid.length; i++)
         oid[_Prefix.length+i] = _oid[i];
      return oid;
   }
   public final short getLo(){return _lo;}
   public final int getHi(){return _hi;}
   /**
    * 0x02 and 0x40 are the INTEGER and IpAddress tags, as in SnmpASN1.decodeVar. Example: an
    * integer with _hi 65535 gives 6 (five digits plus one), while a string type with _hi 32 gives
    * 32.
    */
   public int getMaxWidth()
   {
      if (_hi != 0)
         //type is not an integer, the range is a string length
         if (_type != 0x02)
            return _hi;
         else  //add one space character after the range so the box looks better
         {
            try
            {
               return Integer.toString(_hi).length()+1;
            }catch(Exception ex){}
         }
      if (_type == 0x40) //IpAddress
         return 10;
      if (_type == 0x02) //Integer
         return 9;
      return 0xFF;
   }
   public final int getDefVal(){return _defval;}
   public final byte getAccess(){return _access;}
   public final boolean isIndex(){return _isIndex;}
   public String getTCLabel()
   {
      if (_attr instanceof MibTC)
         return ((MibTC)_attr)._label;
      return null;
   }
   public MibEnum[] getEnums()
   {
      if (_attr instanceof MibTC)
         return ((MibTC)_attr)._enums;
      return (MibEnum[])_attr;
   }
   public byte getType()
   {
      if (_attr instanceof MibTC)
         return ((MibTC)_attr)._type;
      return _type;
   }

   /**
    * Looks up a descriptor in the hash table and returns the corresponding
    * MibNode object.
    * @param descriptor SNMP string
    * @return MibNode
    */
   public static MibNode get(String descriptor)
   {
      // For an unknown descriptor this logs the name and returns null.
      MibNode n = (MibNode)_Hash.get(descriptor);
      if (n == null)
         SnmpLog.println("unknown " + descriptor);
      return n;
   }
   /**
    * Parse a name that might have dots on it
    */
   public static int[] parseName(String name)
   {
      // Example: "name.3.7" gives the oid of "name" followed by 3 and 7. Each index part must be a
      // decimal integer, or parseInt throws NumberFormatException.
      int indexOffset = name.indexOf('.');          //look for any indexes
      if (indexOffset != -1)
      {
         //first lookup the base MibNode
         int oid[] = get(name.substring(0,indexOffset)).getOid();
         //now parse the index(es)
         StringTokenizer st = new StringTokenizer(name.substring(indexOffset),".");
         int varOid[] = new int[oid.length + st.countTokens()];
         System.arraycopy(oid,0,varOid,0,oid.length);
         for(int i = oid.length; st.hasMoreElements();)
            varOid[i++] = Integer.parseInt(st.nextToken());
         return varOid;
      }
      return get(name).getOid();
   }
   /**
    * Converts a dotted oid string to a name.
    */
   public static String oidToName(String name)
   {
      StringTokenizer st = new StringTokenizer(name,".");
      int oid[] = new int[st.countTokens()];

      int i = 0;
      while (st.hasMoreElements())
         oid[i++] = Integer.parseInt(st.nextToken());

      return oidToName(oid);
   }
   /**
    * Converts an oid to a name using a binary search algorithm.
    */
   public static String oidToName(int oid[])
   {
      // The binary search relies on _Keys being ordered by oid, in the order the stream delivered
      // them to load. When nothing matches, the result is the plain numeric oid.
      if (_Keys != null)
      {
         int px_final = _Keys.length;
         int px_start = 0;

         while (px_final > px_start)
         {
            int px = (px_final - px_start)/2 + px_start;
            MibNode tree = (MibNode)_Hash.get(_Keys[px]);
            int i = compare(tree._oid,oid);
            if (i == 0)
            {
               //found it, now return it but add on the indices
               StringBuffer sb = new StringBuffer(_Keys[px]);
               // Appends every part beyond the node's oid plus the 4-part prefix. Example: a node
               // oid of 6 parts and an oid of 11 parts appends only oid[10].
               for(i = tree._oid.length+_Prefix.length; i < oid.length; i++)
                  sb.append("." + oid[i]);
               return sb.toString();
            }
            if (i < 0)  //check the lower half of the array
               px_final = px;
            else        //check the upper half of the array
               px_start = px+1;
         }
      }
      return SnmpOID.toString(oid);
   }
   /**
    * Compares the two oids
    * @return 1 if the first param is less than the second
    *        -1 if the first param is greater than the second
    *         0 if they are the same
    */
   static int compare(short ar1[], int ar2[])
   {
      // ar2 is read from index 4 on, so its first four parts are assumed to be the prefix and are
      // not checked.
      int j = _Prefix.length;
      for(int i = 0; i < ar1.length && j < ar2.length; i++,j++)
      {
         if (ar1[i] < ar2[j])
            return 1;
         if (ar1[i] > ar2[j])
            return -1;
      }
      // Also 0 when one oid is a leading part of the other, so an oid with trailing indices
      // matches its base node.
      return 0;
   }

   /**
    * @return true if the MibNode's are active for use
    */
   public static boolean isActive(){return _Hash != null;}

   /**
    * @param is stream holding the node count followed by descriptor/MibNode pairs
    */
   public static void load(ObjectInputStream is)
   throws ClassNotFoundException,java.io.IOException
   {
      // Replaces both tables. The stream holds an int count, then alternating descriptor String
      // and MibNode.
      int size = is.readInt();
      _Hash = new Hashtable(size);
      _Keys = new String[size];
      for(int i = 0; i < size; i++)
      {
         _Keys[i] = (String)is.readObject();
         _Hash.put(_Keys[i],is.readObject());
      }
   }

   /**
    * Sets the default values for the Properties specified in the parameter.
    * @param props Properties with OID Name=Default value
    */
   public static void loadDefaults(Properties props)
   {
      // Unknown names are skipped after being logged by get. Values that are not numbers are
      // ignored, and so is a literal -1.
      for(Enumeration enumeration = props.propertyNames(); enumeration.hasMoreElements();)
      {
         String propName = (String)enumeration.nextElement();
         String propValue = props.getProperty(propName);
         MibNode mibNode = MibNode.get(propName);
         if (mibNode != null)
         {
            int defaultValue;
            try
            {
               defaultValue = Integer.parseInt(propValue);
            }catch(NumberFormatException ex)
            {
               defaultValue = -1;
            }
            if (defaultValue != -1)
               mibNode._defval = defaultValue;
         }
      }
   }
}
