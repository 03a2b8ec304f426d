package com.galtetix.lib.snmp;

/**
 * A variable binding, consisting of an OID and the value of the OID.  For responses to read
 * requests, the value may be an SnmpNull carrying an error code.
 */

public class SnmpVarBind {
/** the object identifier of this binding */
   SnmpOID _oid;
/** the value of this binding, null if none has been set */
   public SnmpVar _variable;

   /**
    * Gets the object identifier (OID) object associated with this variable binding.
    * @return the SnmpOID object
    */
   final public SnmpOID getOid() {
      return _oid;
   }

   /**
    * Sets the object identifier (OID) object associated with this variable binding.
    */
   final public void setOid(SnmpOID t) {
      _oid = t;
   }

   /**
    * Gets the value of this variable binding.
    * @return the value of this variable binding.
    */
   final public SnmpVar getVar() {
      return _variable;
   }

   /**
    * Sets the value of this variable binding.
    * @param v the value to associate with this variable binding
    */
   final public void setVar(SnmpVar v) {
      _variable = v;
   }
   
   /**
    * Creates a SnmpVarBind that is not associated with an OID or a variable value.
    */
   public SnmpVarBind(){
   }

   /**
    * Creates a SnmpVarBind that is associated with an OID but not a variable value.
    */
   public SnmpVarBind(SnmpOID oid){
      _oid = oid;
   }

   /**
    * Creates a SnmpVarBind that is associated with an OID and a variable value.
    */
   public SnmpVarBind(SnmpOID oid, SnmpVar v){
      _oid = oid;
      _variable = v;
   }

   void encode(SnmpOutputStream out) throws SnmpException {
     // The sequence header is written first with length 0 and rewritten once the content length is
     // known.
     int start = out._pos;
     SnmpASN1.buildSequence(out, 0);

     SnmpASN1.buildObjectId(out, _oid._value, _oid._value.length);

     if( _variable == null ) { 
       SnmpASN1.buildHeader(out, SnmpVar.NULL, 0);
     }
     else
       _variable.encode(out);
     int end = out._pos;
     out._pos = start;
     // The header is taken to be 4 bytes. If the content ends 30 bytes after start, the length
     // written is 26.
     SnmpASN1.buildSequence (out, (end - start - 4));
     out._pos = end;
   }

   void decode (SnmpInputStream in) throws SnmpException {
     // return seq header
     int id = SnmpASN1.parseHeader(in);

     // not an seq, die
     if (id != 0x30)
       throw new SnmpException ("VarBind Header decode error: " + id);
     SnmpVar obj = SnmpASN1.decodeVar (in);
     // The first element of a varbind must be an OID. The value after it may be of any type.
     if (obj._type == SnmpVar.OBJID) {
       _oid = (SnmpOID) obj;
       _variable = SnmpASN1.decodeVar(in);
     }
     else 
       throw new SnmpException ("VarBind OID decode error");
   }

   /**
    * Special error handling for SnmpNull's, which attach an error number to the varbind.
    * @return the error code, or 0 if there is no error.
    */
   final public int getError() {
      if (_variable != null && _variable.getType() == SnmpVar.NULL) 
	 return ((SnmpNull)_variable)._error & 0xff;
      return 0;
   }

   /**
    * Gets a string representation of this object in the form of "oid=value", or just
    * "oid" if there is no value.
    * @return the string representation of this object
    */
   public String toString() {
      if (_variable == null)
	return _oid.toString();
      else
	return _oid.toString() + "=" + _variable.toString();
   }
}
