package com.galtetix.lib.snmp;

/**
 * This class handles parsing and encoding of 
 * a byte array constructed using ASN.1 
 */
public class SnmpASN1
{
   /* general SNMP V1 types */
   static final int ASN_LONG_LEN =         (byte)(0x80);
   static final int ASN_PRIMITIVE =        (0x00);
   static final int ASN_SEQUENCE =         (0x10);
   static final int ASN_CONTEXT =    (byte)(0x80);
                       //CONSTRUCTOR is needed when sending SnmpVars of type ASN_SEQUENCE
   static final int ASN_CONSTRUCTOR =(0x20);
   static final int ASN_EXTENSION_ID =     (0x1F);
   /**
    * As an int this is sign-extended to 0xFFFFFF80, which still tests bit 8 of a byte promoted to
    * int.
    */
   static final int ASN_BIT8 =       (byte)(0x80); //same as ASN_CONTEXT
   static final byte OBJID_MORE     = (byte)0x80;                // More -- Not last byte
   static final byte OBJID_DATA     = (byte)0x7f;
   static final int OBJID_SHIFT    = 7;
   static final long MAX_SUBID =  0xFFFFFFFFL;
   /**
    * Bounds the decoded oid, including slot 0.
    */
   static final int MAX_OID_LEN = 128;

   private SnmpASN1()
   {
   }
   /**
    * SnmpVar factory that builds an instance from the specified input stream.
    *
    * @param is SnmpInputStream
    * @return SnmpVar
    * @throws SnmpException
    */
   static SnmpVar decodeVar(SnmpInputStream is)
   throws SnmpException
   {
      // All five low bits set marks a multi-byte tag, which this decoder rejects.
      int id = is.read() & 0xFF;
      if ((id & ASN_EXTENSION_ID) == ASN_EXTENSION_ID)
         throw new SnmpException("decode: can't process ID >= 30");
      int len = parseLength(is);
      if (len == -1)
         return null;

      switch(id)
      {
         case 0x02: return new SnmpInt(is,len);          //INTEGER
         case 0x04: return new SnmpString(is,len);       //OCTET STRING
         case 0x05: return new SnmpNull();               //NULL
         case 0x06: return new SnmpOID(is,len);          //OBJECT IDENTIFIER
         case 0x40: return new SnmpIpAddress(is,len);    //IpAddress
         case 0x41: return new SnmpCounter(is,len);      //Counter
         case 0x42: return new SnmpGauge(is,len);        //Gauge
         case 0x43: return new SnmpTimeticks(is,len);    //TimeTicks
         case 0x44: return new SnmpOpaque(is,len);       //Opaque
         case 0x45: return new SnmpNsap(is,len);         //NsapAddress
         case 0x46: return new SnmpCounter64(is,len);    //Counter64
         case 0x47: return new SnmpUnsignedInt(is,len);  //UInteger32

         // The context tags 0x80 to 0x82 decode as SnmpNull variants rather than as errors.
         case 0x80: //noSuchObject
              return new SnmpNull(SnmpException.NOSUCHOBJECT);
         case 0x81: //noSuchInstance
              return new SnmpNull(SnmpException.NOSUCHINSTANCE);
         case 0x82: //endOfMibView
              return new SnmpNull(SnmpException.ENDOFMIBVIEW);

         default:
            throw new SnmpException("unsupported ASN type: " + Integer.toHexString(id));
      }
   }
   /**
    * Just decode the ASN ID, and throw away the length field
    */
   static int parseHeader(SnmpInputStream is)
   throws SnmpException
   {
      int i = is.read() & 0xFF;
      if ((i & ASN_EXTENSION_ID) == ASN_EXTENSION_ID)
         throw new SnmpException("decode: can't process ID >= 30");
      // The length is read and discarded, so the caller must know where the content ends.
      parseLength(is);
      return i;
   }
   /**
    * Decodes the length parsed from the input stream.  If bit 8 of the
    * first byte is low, bits 1-7 are the length itself.  Otherwise bits 1-7
    * give the number (1 to 4) of following bytes that hold the length,
    * most significant byte first.
    *
    * @param is SnmpInputStream
    * @return the length of the data
    * @exception SnmpException on error
    */
   static int parseLength(SnmpInputStream is)
   throws SnmpException
   {
      // Example: 0x45 gives 69, and 0x82 0x01 0x2C gives 0x012C = 300.
      byte val = is.read();
      if ((val & ASN_BIT8) == 0)
         return (val & 0xFF);
      // ~ASN_BIT8 is 0x7F, leaving the count of length bytes.
      val &= ~ASN_BIT8;
      if (val == 0 || val > 4)
         throw new SnmpException("decode: datalength not supported: " + val);
      int len = 0;
      while(val-- > 0)
         len = (len << 8) | ((int)is.read() & 0xFF);
      return len;
   }
   /**
    * Get a signed Integer from the input stream
    *
    * @param is SnmpInputStream
    * @exception SnmpException
    */
   static int parseInteger(SnmpInputStream is, int len)
   throws SnmpException
   {
      if (len > 4)
         throw new SnmpException("decode: Integer32 length is " + len);

      int value = 0;
      // A high first byte means a negative value, so the result starts at all ones. Example: 0xFF
      // gives -1, and 0x00 0x80 gives 128.
      if ((is.poke() & 0x80) != 0)
         value = 0xFFFFFFFF;
      while(len-- > 0)
         value = (value << 8) + (0xFF & is.read());
      return value;
   }
   /**
    * Get an unsigned 32 bit Integer from the input stream
    *
    * @param is SnmpInputStream
    * @exception SnmpException
    */
   static long parseLong(SnmpInputStream is, int len)
   throws SnmpException
   {
      // A fifth byte is allowed only as a leading 0x00, which keeps values with bit 31 set
      // positive. Example: 00 FF FF FF FF.
      if (len > 5 || (len == 5 && is.poke() != 0))
         throw new SnmpException("decode: UInteger32 length is > 4");

      long value = 0L;
      if ((is.poke() & ~0x7F) > 0)
         value = 0xFFFFFFFF;
      while(len-- > 0)
         value = (value << 8) + (0xFF & is.read());
      return value;
   }
   /**
    * Grab the 64 bit integers which is made of up 8 bytes.
    */
   static long parseCounter64(SnmpInputStream is, int len)
   throws SnmpException
   {
      if (len > 8)
         throw new SnmpException("decode: Counter64 length is " + len);

      long value = 0L;
      if ((is.poke() & 0x80) != 0)
         value = 0xFFFFFFFF;
      while(len-- > 0)
         value = (value << 8) + (0xFF & is.read());
      return value;
   }
   /**
    * A shared scratch buffer: callers lock it, and the result is copied out so the buffer can be
    * reused.
    */
   static int[] _Tmpoid = new int[MAX_OID_LEN];
   /**
    *
    * @param is SnmpInputStream
    * @param len the length of the compressed OID
    * @return the decoded oid
    * @throws SnmpException
    */
   static int[] parseObjectId(SnmpInputStream is, int len)
   throws SnmpException
   {
      synchronized(_Tmpoid)  //reuse the shared work buffer
      {
         int tmpoid[] = _Tmpoid;

         int oidlen = 0;
         if (len == 0)
         {
            tmpoid[1] = 0;
            tmpoid[0] = 0;
         }
         // Slot 0 is left free for the first of the two combined values.
         oidlen++;
         while(len > 0)
         {
            //get the current
            long subid = 0;
            // poke adds the low 7 bits and read consumes the byte to test its continuation bit.
            // Example: 0x86 0x48 gives 6*128+72 = 840.
            do
            {
               subid = (subid<<OBJID_SHIFT) + (0x7F & is.poke());
               len--;
            }while((is.read() & OBJID_MORE) != 0);

            // Checked before storing so the index stays within MAX_OID_LEN.
            if (oidlen >= tmpoid.length)
               throw new SnmpException("decode: object identifier too long");
            if (subid <= MAX_SUBID)
               tmpoid[oidlen++] = (int)subid;
            else
               throw new SnmpException("decode: subidentifier too long");
         }
         /*
          * The first decoded subid holds the first two values (x*40 + y).
          * Slot 0 was left free so they can be split back into place.
          */
         int subid = tmpoid[1];
         // 43 = 1*40+3. Otherwise, for example, 40 splits into 1 and 0.
         if (subid == 43) //optimize for this case
         {
            tmpoid[0] = 1;
            tmpoid[1] = 3;
         }
         else
         {
            tmpoid[1] = subid < 80 ? subid % 40 : subid - 80;
            tmpoid[0] = (subid - tmpoid[1]) / 40;
         }
         int value[] = new int[oidlen];
         System.arraycopy(tmpoid,0,value,0,oidlen);
         return value;
      }
   }
   /**
    * Encode the length.
    * The Length of the data is written to the stream.  This is variable
    * length, depending on the length of the data being encoded: below 0x80
    * it is a single byte, otherwise 0x81 or 0x82 followed by one or two
    * length bytes.
    *
    * @param os SnmpOutputStream
    * @param length the length of the data
    */
   static void encodeLength(SnmpOutputStream os, int length)
   throws SnmpException
   {
      // Example: 100 gives 0x64, 200 gives 0x81 0xC8, and 300 gives 0x82 0x01 0x2C. Lengths must
      // fit in 16 bits.
      if (length < 0x80)
         os.write((byte)((length&0xFF)));
      else if (length <= 0xFF)
      {
         os.write((byte)0x81);
         os.write((byte)(length&0xFF));
      }
      else
      {
         os.write((byte)0x82);
         os.write((byte)((length>>8)&0xFF));
         os.write((byte)(length&0xFF));
      }
   }
   /**
    * Encode the sequence header. The type of sequence to header
    * must be defined, ie) Trap_PDU, GetResponse_PDU, GetBulkReqest_PDU...
    * The length is always written as 2 bytes, because the actual length
    * cannot be determined until we are done assembling the sequence.
    * When the sequence is encoded, the new length of data is re-encoded
    * into the 2 byte length field.
    */
   static void encodeSequence(SnmpOutputStream os, byte type, int length)
   throws SnmpException
   {
      // The long form is used even for small lengths, so the header is always 4 bytes and its
      // length bytes can be overwritten in place.
      os.write(type);
      /* we need to store the length of this sequence as a 2 bytes,
       * since we don't know what the length really is at this point. */
      os.write((byte)0x82);                   /* Two bytes to store the length */
      os.write((byte)(0xff&(length>>8)));     /* Most Significant Bites first */
      os.write((byte)(0xff&(length)));        /* Then the Least */
   }
   /**
    * Build a variable header.  The variable header consists of an ASN
    * data type as well as the length of the data.
    * @param type the ASN Data type
    * @param len the length of the data
   */
   static void buildHeader(SnmpOutputStream os, byte type, int len)
   throws SnmpException
   {
      os.write(type);
      encodeLength(os,len);
   }

   /**
    * Build a sequence header.  The length is written in the fixed
    * 2 byte form so it can be adjusted later.
    * @param len the length of the sequence
    */
   static final void buildSequence(SnmpOutputStream os, int len)
   throws SnmpException
   {
      // Tag 0x30: a constructed SEQUENCE.
      encodeSequence(os,(byte)(ASN_SEQUENCE|ASN_CONSTRUCTOR),len);
   }
   /**buildInteger - build an int
    * Build a 32 bit signed integer.  To optimize size, only include the
    * number of bytes that make up the least number of bytes that have all
    * bits high or all bits low from left to right.
    *
    * @param os SnmpOutputStream
    * @param val int SnmpVar data type to build
    */
   static void buildInteger(SnmpOutputStream os, int val)
   throws SnmpException
   {
      // The mask covers the top 9 bits. A byte is dropped only while they are all equal, so the
      // sign is kept. Example: 127 gives 1 byte, 128 gives 0x00 0x80, and -1 gives 0xFF.
      int intsize = 4;
      int mask = 0xFF800000;
      while(((val & mask) == 0 || (val & mask) == mask) && intsize > 1)
      {
         intsize--;
         val <<= 8;
      }
      buildHeader(os,SnmpVar.INTEGER,intsize);
      mask = 0xFF000000;
      while(intsize-- > 0)
      {
         os.write((byte)((val & mask) >> 24));
         val <<= 8;
      }
   }
   /**
    * Build an 2^32-1 unsigned integer.
    */
   static void buildLong(SnmpOutputStream os, long val, byte type)
   throws SnmpException
   {
      int intsize = 4;
      boolean addNullByte = false;
      int mask = 0xFF000000;
      // If bit 31 is set, a 0x00 is prepended so the value is not read as negative. Example:
      // 0x80000000 gives 00 80 00 00 00.
      if (((byte)((val & mask) >> 24) & 0x80) != 0)
      {
         addNullByte = true;
         intsize++;
      }
      mask = 0xFF800000;
      while(((val & mask) == 0L || (val & mask) == mask) && intsize > 1)
      {
         intsize--;
         val <<= 8;
      }
      buildHeader(os,type,intsize);
      if (addNullByte)
      {
         os.write((byte)0); //lead with a null byte
         intsize--;
      }
      mask = 0xFF000000;
      while(intsize-- > 0)
      {
         os.write((byte)((val & mask) >> 24));
         val <<= 8;
      }
   }
   /**
    * All octet data types are encoded variable length.
    * Mainly because the data is also variable length.
    *
    * @param os SnmpOutputStream
    * @param type the ASN data type
    * @param data to encode
    */
   static void buildOctet(SnmpOutputStream os, byte type, byte data[])
   throws SnmpException
   {
      buildHeader(os,type,data.length);
      // Writes straight into the stream buffer, so arraycopy throws if the buffer lacks room.
      System.arraycopy(data,0,os._buf,os._pos,data.length);
      os._pos += data.length;
   }
   public static void buildOctet(SnmpOutputStream os, byte type, byte data[], int len)
   throws SnmpException
   {
      buildHeader(os,type,len);
      System.arraycopy(data,0,os._buf,os._pos,len);
      os._pos += len;
   }
   /**
    * 600-byte scratch stream. The oid is encoded here first because the header needs its length
    * before the content is written.
    */
   static SnmpOutputStream _Tmp = new SnmpOutputStream(600);
   static void buildObjectId(SnmpOutputStream os, int oid[], int oidlen)
   throws SnmpException
   {
      // Locked because _Tmp is shared by all callers.
      synchronized(_Tmp)
      {
         _Tmp._pos = 0;
         buildObjectId(_Tmp,oidlen < oid.length ? java.util.Arrays.copyOf(oid,oidlen) : oid);
         buildHeader(os,SnmpVar.OBJID,_Tmp._pos);  //OBJECT IDENTIFIER, length of encoded oid
         System.arraycopy(_Tmp._buf,0,os._buf,os._pos,_Tmp._pos);
         os._pos += _Tmp._pos;
      }
   }
   /**
    * Object IDs are encoded compressed: the first two subids are combined
    * into one subid as (first*40 + second), and every subid is
    * written in 7 bit groups with the high bit set on all but the last.
    */
   static void buildObjectId(SnmpOutputStream os, int oid[])
   throws SnmpException
   {
      int oidpos = 0;
      int oidlen = oid.length;
      // Fewer than two parts are written as a single 0 byte.
      if (oidlen < 2)
      {
         os.write((byte)0);
         oidlen = 0;
      }
      else
      {
         // Example: 1.3 gives 43 (0x2B).
         addSubid2Oid(os,oid[1] + (oid[0]*40));
         oidpos++;
         oidpos++;
         oidlen -= 2;
      }
      while(oidlen-- > 0)
         addSubid2Oid(os,oid[oidpos++]);
   }

   /**
    * Add subids in the standard way like a 7 bit number
    */
   static void addSubid2Oid(SnmpOutputStream os, int subid)
   {
      if (subid < 127 && subid >= 0)
         os.write((byte)subid);
      else
      {
         int len = 0;
         // A 32-bit value needs up to five 7-bit groups. The group from bit 28 up is written only
         // when it is nonzero.
         byte bval = (byte)((subid>>>(7*4)) & 0x7F);
         if (bval != 0)           //the top bits are used, so a fifth group is needed
         {
            os.write((byte)(bval | OBJID_MORE));
            len++;
         }
         for(int i = 4; i > 0; i--)
         {
            bval = (byte)((subid>>(7*(i-1))) & 0x7F);
            // len records that a group was written, so zero groups after it are kept. Example: 840
            // gives 0x86 0x48.
            if ((bval == 0) && (len == 0) && (i != 1))   //skip leading zero groups
               continue;
            if (i != 1)
               os.write((byte)(bval | OBJID_MORE));
            else
               os.write(bval);
            len++;
         }
      }
   }
} //SnmpASN1
