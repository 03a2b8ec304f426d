package com.galtetix.lib.snmp;

import com.galtetix.lib.util.Array;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class SnmpSession extends Thread {
  public static final int PORT = 161;
  public static final int TRAP_PORT = 162;
  public final static int MAX_LEN = 484;
  final static int BUF_SIZE = 10000;
  final static int TIMEOUT_Q_SIZE = 50;
  public final static int MAX_QUEUE_SIZE = 48;

  /**
   * Obtain the version of the current remote agent.
   * @return The snmp version number.
   */
  public final int getVersion() {
    return _version;
  }

  /**
   * Set the snmp version for the current remote agent.
   * @param version The snmp version number.
   */
  public final void setVersion(int version) {
    _version = version;
  }

  int _version = 0;

  /**
   * Obtain the read community string of the current remote agent.
   * @return The read community string.
   */
  public final String getReadCommunity() {
    return _readCommunity;
  }

  /**
   * Set the read community string of the current remote agent.
   * @param The read community string.
   */
  public final void setReadCommunity(String readCommunity) {
    _readCommunity = readCommunity;
  }

  String _readCommunity = "public";

  /**
   * Obtain the write community string of the current remote agent.
   * @return The write community string.
   */
  public final String getWriteCommunity() {
    return _writeCommunity;
  }

  /**
   * Set the write community string of the current remote agent.
   * @param writeCommunity The write community string.
   */
  public final void setWriteCommunity(String writeCommunity) {
    _writeCommunity = writeCommunity;
  }

  String _writeCommunity = "private";

  /**
   * The default number of retries for new SnmpSession objects.
   * This default can be over-ridden by setRetries.
   */
  public static int _Retries = 1;

  /**
   * Obtain the number of retries for the current remote agent.
   * @return The number of retries.
   */
  public final int getRetries() {
    return _retries;
  }

  /**
   * Set the number of retries for the current remote agent.
   * @param retries The number of retries.
   */
  public final void setRetries(int retries) {
    _retries = retries;
  }

  int _retries = _Retries;

  /**
   * The default timeout (in milliseconds) for new SnmpSession objects.
   * This default can be over-ridden by setTimeout.
   */
  public static int _Timeout = 5000;

  /**
   * Obtain the current timeout (in milliseconds) for the current remote agent.
   * @return The timeout length.
   */
  public final int getTimeout() {
    return _timeout;
  }

  /**
   * Set the current timeout (in milliseconds) for the current remote agent.
   * @param timeout The timeout length.
   */
  public final void setTimeout(int timeout) {
    _timeout = timeout;
  }

  int _timeout = _Timeout;

  /**
   * Obtain the address of the current remote agent.
   * @return The InetAddress.
   */
  InetAddress _address;
  public final InetAddress getAddress() {
    return _address;
  }

  /**
   * Set the address of the current remote agent.
   * @param address The InetAddress to set to.
   */
  public final void setAddress(InetAddress address) {
    _address = address;
  }

  /**
   * Returns a string representation of the remote address.
   * @return A string representation of the remote address.
   */
  public String getHostAddress() {
    return _address.getHostAddress();
  }

  /**
   * Obtain the remote port number for the current remote agent.
   * @return The port number.
   */
  public final int getRemotePort() {
    return _remotePort;
  }

  /**
   * Set the remote port number for the current remote agent.
   * @param The port number.
   */
  public final void setRemotePort(int remotePort) {
    _remotePort = remotePort;
  }

  int _remotePort = PORT;

  /**
   * Obtain the local port number for this snmp session.
   * @return The port number.
   */
  public final int getLocalPort() {
    return _localPort;
  }

  /**
   * Set the local port number for this snmp session.
   * @param The port number.
   */
  public final void setLocalPort(int localPort) {
    _localPort = localPort;
  }

  int _localPort = 0;

  /**
   * List of SnmpTrapListenerIf
   */
  Vector _trapListeners;

  /**
   * Add a trap listener to the session.  This is actually a vector,
   * so multiple listeners may be added.
   * @param trapListener The SnmpTrapListenerIf to add.
   */
  public void addTrapListener(SnmpTrapListenerIf trapListener) {
    if (_trapListeners == null) {
      _trapListeners = new Vector();
    }
    _trapListeners.addElement(trapListener);
  }

  /**
   * Remove a trap listener from the session.  If multiple listeners
   * are present, then only the one removed.
   * @param trapListener The trap listener to remove.
   */
  public void removeTrapListener(SnmpTrapListenerIf trapListener) {
    _trapListeners.removeElement(trapListener);
  }

  /**
   * Obtain the maximum request queue size for this session.
   * @return The maximum queue size.
   */
  public final int getMaxQueueSize() {
    return _maxQueueSize;
  }

  /**
   * Set the maximum request queue size for this session.  The
   * default is set by MAX_QUEUE_SIZE.
   * @param maxQueueSize The maximum queue size.
   */
  public final void setMaxQueueSize(int maxQueueSize) {
    _maxQueueSize = maxQueueSize;
  }

  int _maxQueueSize = MAX_QUEUE_SIZE;

  static int _ReqId;
  public static final int getReqId() {
    // The counter is shared by all sessions. Pre-increment makes the first id 1, so an assigned id
    // is never the 0 that send(pdu, target) treats as unset.
    return ++_ReqId;
  }

  public static final boolean isTrace() {
    return _Trace;
  }

  /**
   * If true, then print all packets read/written. The default is false.
   * @param on If true, then output additional information.
   */
  public static final void setTrace(boolean on) {
    if (on != _Trace) {
      _Trace = on;
    }
  }

  static boolean _Trace = false;

  static int[] _SnmpResponseString;
  /**
   *  Set the OID of a variable that is appended to set requests.
   *  When a response reports an error, the value of its last variable
   *  is used as the error message if it is not empty.
   *
   *  @param oid The OID of the response variable.
   */
  public static void setSnmpResponseString(int[] oid) {
    _SnmpResponseString = oid;
  }

  static Hashtable _SendProxy;
  static Hashtable _RecvProxy;

  InetAddress _cacheServer;

  boolean _closeSocket = false;
  DatagramSocket _sock;
  Vector _requestList = new Vector();
  Vector _responseList = new Vector();
  Vector _timeoutList = new Vector();
  Vector _queuedList = new Vector();
  int _nQueued;
  byte [] _responseBuf = new byte [BUF_SIZE];
  int _nResponses;
  long _responseLen;
  SnmpOutputStream _requestBuf = new SnmpOutputStream(BUF_SIZE);
  int _nRequests;
  long _requestLen;
  long _roundTripDelay;

  static int _SessionNo = 0;
  /**
   * Taken before the constructor increments the counter, so it matches the number in the thread
   * name.
   */
  int _sessionNo = _SessionNo;

  public SnmpSession() {
    super("Session " + _SessionNo);
    // Raises the session thread two levels above the creating thread. Thread.setPriority throws
    // IllegalArgumentException above Thread.MAX_PRIORITY.
    setPriority(getPriority() + 2);
    _SessionNo++;
  }

  public void open() throws SocketException {
    // A local port of 0 asks for an ephemeral port. The port actually bound is recorded because
    // close() sends its wake-up datagram to _localPort.
    if (_localPort != 0) {
      _sock = new DatagramSocket(_localPort);
    } else {
      _sock = new DatagramSocket();
      _localPort = _sock.getLocalPort();
    }
    start();
  }

  public void run() {
    // The session registers itself from its own thread, after open() has created the socket.
    SnmpTimeout.getInstance().getSessionList().addElement(this);
    receiver();
  }

  /**
   * The flag must be set before the wake-up datagram so the receiver, once unblocked, closes the
   * socket instead of decoding it. If that send fails, the socket is closed here, which ends the
   * receiver's loop.
   */
  public void close() {
    SnmpTimeout.getInstance().getSessionList().removeElement(this);
    _closeSocket = true;
    try {
      // send packet to unblock receiver
      _sock.send(new DatagramPacket(new byte[1], 1, _sock.getLocalAddress(), _localPort));
    } catch (IOException ex) {
      SnmpLog.println("close : " + ex);
      _sock.close();
      _sock = null;
    }
    stop();
  }

  /**
   * Send a Get command to an SNMP.
   * @param var SnmpOID of the MIB variable.
   * @return SnmpVar of the MIB variable.
   * @exception SnmpException If there is an SNMP error or communications error,
   *            an exception is thrown with an error message.
   */
  public SnmpVar get(SnmpOID var) throws SnmpException {
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new Array(1));
    pdu.addNull(var);
    return send(pdu).getVar(0);
  }


  /**
   * Send a GetNext command to an SNMP.
   * @param var SnmpOID of the MIB variable.
   * @return SnmpVar of the MIB variable.
   * @exception SnmpException If there is an SNMP error or communications error,
   *            an exception is thrown with an error message.
   */
  public SnmpVar getNext(SnmpOID var) throws SnmpException {
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new Array(1));
    pdu.addNull(var);
    return send(pdu).getVar(0);
  }

  /**
   * Send a Set command to an SNMP.
   * @param name SnmpOID of the MIB variable.
   * @param value SnmpVar of the MIB variable.
   * @return SnmpVar of the result.
   * @exception SnmpException If there is an SNMP error or communications error,
   *            an exception is thrown with an error message.
   */
  public SnmpVar set(SnmpOID name, SnmpVar value) throws SnmpException {
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new Array(1));
    pdu.addVar(name, value);
    return send(pdu).getVar(0);
  }

  /**
   * Send SnmpPDU, wait for response.
   * @param pdu SnmpPDU to send.
   * @return SnmpPDU response.
   * @exception SnmpException If there is an SNMP error or communications error,
   *            an exception is thrown with an error message.
   */
  public synchronized SnmpPDU send(SnmpPDU pdu) throws SnmpException {
    // Blocking send. wait() releases the session monitor, and enQ (synchronized on the same
    // object) wakes every waiter with notifyAll. The loop rechecks both lists after each wake
    // because several callers may wait on different request ids. It returns only once
    // monitorRequests or the receiver has queued this id. Interrupts are ignored.
    send(pdu, null);    // send pdu to SNMP
    SnmpPDU rPdu;
    while (true) {
      rPdu = checkList(_responseList, pdu._reqid);
      if (rPdu != null) {
        if (rPdu.getError() != 0) {
          //
          // If _SnmpResponseString is non-null, then the last variable of the
          // response carries the error message.
          //
          if (_SnmpResponseString != null) {
            // When a response OID is configured, any error takes its text from the last variable
            // and the error index is not used. An empty value prints as "", which falls back to
            // the generic error text.
            String errResponse = rPdu.getVar(rPdu.getVariables().size() - 1).toString();// get the last SnmpVar
            if (errResponse.equals("")) {
              throw new SnmpException(SnmpException.toError(rPdu.getError()));
            } else {
              throw new SnmpException(errResponse);
            }
          }
          // The error index is 1-based and 0 means no particular variable, so index 2 names
          // element 1.
          if (rPdu._errorIndex > 0) {
            // if error index is set
            SnmpOID oid = ((SnmpVarBind)
                           rPdu.getVariables().elementAt(rPdu._errorIndex - 1)).getOid();
            throw new SnmpVarBindException(SnmpException.toError(rPdu.getError()) +
                                           " " + oid);
          }
          throw new SnmpException(SnmpException.toError(rPdu.getError()));
        }
        return rPdu;    // success
      }
      rPdu = checkList(_timeoutList, pdu._reqid);   // check if pdu timed out
      if (rPdu != null) {
        throw new SnmpException("Timeout!   " +
          "Possible causes include:\n" +
          "1) Using wrong community strings.\n" +
          "2) Agent is down.\n" +
          "3) Network is down or slow.");
      }
      try {
        wait(); // wait for response to become available
      } catch (InterruptedException ex) {
      }
    }
  }

  /**
   * Fills only the fields the caller left unset (-1 version, 0 id, null address or community, 0
   * port). It returns the request id that later callbacks report.
   */
  public int send(SnmpPDU pdu, SnmpCallbackIf target) throws SnmpException {
    pdu._target = target;
    if (pdu._version == -1) {
      pdu._version = _version;
    }
    if (pdu._reqid == 0) {
      pdu._reqid = getReqId();
    }
    if (pdu._address == null) {
      pdu._address = _address;
    }
    if (pdu._community == null) {
      // Sets use the write community; every other command uses the read community.
      pdu._community = (pdu._command == SnmpPDU.SET_REQ_MSG) ?
          _writeCommunity : _readCommunity;
    }
    if (pdu._port == 0) {
      pdu._port = _remotePort;
    }
    if (pdu._command == SnmpPDU.SET_REQ_MSG) {
      //
      // If a response OID is configured, append an empty string variable
      // for the agent to fill in.
      //
      if (_SnmpResponseString != null) {
        pdu.addVar(new SnmpOID(_SnmpResponseString), new SnmpString(""));
      }

      // do not retry if it is a  SNMP set
      pdu._retries = 0;
    } else {
      pdu._retries = _retries;
    }
    // The test is ">", so the list can hold _maxQueueSize + 1 requests. With the default 48, a
    // send while 48 are pending is still written as the 49th, and the next one is queued. Queued
    // PDUs get no send time until monitorRequests moves them.
    if (_requestList.size() > _maxQueueSize) {
      // if request queue is full
      // put in dead letter queue
      _queuedList.addElement(pdu);
      _nQueued++;
    } else {
      pdu._timeSent = System.currentTimeMillis();
      // initialize timeout
      pdu._timeExpires = pdu._timeSent + _timeout;
      // The request is listed before it is written because the receiver matches replies only
      // against _requestList. A reply that arrived first would otherwise be logged as "response
      // after timeout".
      _requestList.addElement(pdu);   // put pdu on request queue
      try {
        // write PDU
        writePDU(pdu);
      } catch (SnmpException ex) {
        // if we get an error, unqueue request
        _requestList.removeElement(pdu);
        // Only the message is kept; the original exception type and stack are not.
        throw new SnmpException(ex.getMessage());
      }
    }
    return pdu._reqid;
  }

  void writePDU(SnmpPDU pdu) throws SnmpException {
    if (_Trace) {
      System.out.println(pdu);
    }
    // One encode buffer is shared by all sends. The packet wraps it directly, so encoding and the
    // socket send must both complete inside this lock.
    synchronized(_requestBuf) {
      _requestBuf.reset();
      pdu.encode(_requestBuf);  // encode the PDU
      // The agent address bytes follow the encoded PDU in the datagram, which goes to the cache
      // server; the PDU keeps the agent's address for retries.
      InetAddress address = pdu._address;
      if (_cacheServer != null) {
        // if using a cache server
        // append the agent IP address to the encoded PDU
        byte[] agentAddr = pdu._address.getAddress();
        System.arraycopy(agentAddr, 0, _requestBuf._buf, _requestBuf._pos, agentAddr.length);
        _requestBuf._pos += agentAddr.length;
        // send to the cache server
        address = _cacheServer;
      }
      DatagramPacket packet = null;
      try {
        if (_SendProxy != null) {
          SendProxy proxy = (SendProxy) _SendProxy.get(address);
          if (proxy != null) {
            packet = new DatagramPacket(_requestBuf._buf, _requestBuf._pos,
                                        proxy._address, proxy._port);
          }
        }
        if (packet == null) {
          packet = new DatagramPacket(_requestBuf._buf, _requestBuf._pos, address, pdu._port);
        }
        _sock.send(packet);
        _nRequests++;
        _requestLen += _requestBuf._pos; // count bytes sent
      } catch (IOException ex) {
        throw new SnmpException("send PDU: " + ex.getMessage());
      }
    }
  }

  /**
   * Synchronized on the session, the same lock enQ and the blocking send use. Only the first
   * matching id is removed.
   */
  synchronized SnmpPDU checkList(Vector list, int reqid) {
    for (int i = 0; i < list.size(); i++) {
      SnmpPDU pdu = (SnmpPDU) list.elementAt(i);
      if (pdu._reqid == reqid) {
        // if match
        list.removeElementAt(i);  // remove from list
        return pdu;     // return pdu;
      }
    }
    return null;      // not found
  }

  synchronized void enQ(Vector list, SnmpPDU pdu) {
    list.addElement(pdu);
    notifyAll();  // notify that something is on the queue
  }

  public final boolean isEmpty() {
    return _requestList.size() == 0 && _queuedList.size() == 0 &&
        SnmpTimeout._SnmpCallback.isEmpty(this);
  }

  /**
   * A request expires when _timeExpires is strictly before now. With retries left, it is resent
   * with a fresh expiry. A failed resend falls through and the request is expired at once, its
   * retry already spent. With a 5000 ms timeout and 1 retry, a silent agent is given up on at
   * about 10 s.
   */
  void monitorRequests() {
    long now = System.currentTimeMillis();
    synchronized(_requestList) {
      for (int i = 0; i < _requestList.size(); i++) {
        SnmpPDU pdu = (SnmpPDU) _requestList.elementAt(i);
        if (pdu._timeExpires < now) {
          // if timeout has expired
          if (pdu._retries > 0) {
            // if more retries
            pdu._retries--; // decrement retry
            pdu._timeSent = System.currentTimeMillis();
            pdu._timeExpires = pdu._timeSent + _timeout; // reset timeout
            try {
              writePDU(pdu);  // retransmit pdu
              continue;
            } catch (SnmpException ex) {
              SnmpLog.println(ex);
            }
          }
          if (_Trace) {
            System.out.println("timeout " + pdu.getHostAddress() + " reqid=" + pdu._reqid +
                               ", now=" + System.currentTimeMillis() + ", sent=" + pdu._timeSent );
          }
          _requestList.removeElementAt(i); // remove pdu
          // Step back so the element that shifted into slot i is not skipped.
          i--;

          // Blocking callers learn of the timeout through _timeoutList. Callback targets are
          // called here, with the request PDU and true, while _requestList is locked, so a slow
          // callback holds up the receiver's matching.
          if (pdu._target == null) {
            enQ(_timeoutList, pdu);    // then put pdu on timeout list
          } else {
            try {
              pdu._target.callback(this, pdu._reqid, pdu, true);
            } catch (Exception ex) {
              SnmpLog.println("monitorRequests: " + ex);
              ex.printStackTrace();
            }
          }
          // Refreshed because the callback may have taken noticeable time.
          now = System.currentTimeMillis();
        }
      }
    }
    if (_queuedList.size() > 0 && _requestList.size() < _maxQueueSize) {
      // if the dead letter queue has something and room on request queue
      Enumeration en = ((Vector) _queuedList.clone()).elements();
      while (en.hasMoreElements() && _requestList.size() <= _maxQueueSize) {
        SnmpPDU pdu = (SnmpPDU) en.nextElement();
        _queuedList.removeElement(pdu);
        pdu._timeSent = System.currentTimeMillis();
        pdu._timeExpires = pdu._timeSent + _timeout; // reset timeout
        _requestList.addElement(pdu);               // put request back on queue
        try {
          writePDU(pdu);              // and send
        } catch (SnmpException ex) {
          SnmpLog.println(ex);
          _requestList.removeElement(pdu);
        }
      }
    }
  }

  /**
   * Receive loop on the session thread. It runs until close() sets _closeSocket and a datagram
   * arrives, then closes the socket itself. Each datagram is either decoded and matched to a
   * pending request by request id, handed to the trap listeners, or dropped.
   */
  void receiver() {
    DatagramPacket packet = new DatagramPacket(_responseBuf, _responseBuf.length);
    while (_sock != null) {
      // receive() shrinks the packet length to the size of the last datagram. Without this reset,
      // a later, longer datagram would be cut to that size.
      packet.setLength (_responseBuf.length);
      try {
        _sock.receive(packet);
      } catch (IOException ex) {
        SnmpLog.println("receiver: " + ex.getMessage());
        continue; // keep on trying
      } catch (Exception ex) {
        SnmpLog.println("receiver: " + ex);
        continue; // keep on trying
      }
      // Any datagram that arrives after close() has set the flag ends the loop, not only the
      // wake-up packet.
      if (_closeSocket) {
        _sock.close();
        _sock = null;
        break;
      }
      SnmpPDU pdu = new SnmpPDU(new Array());
      pdu._timeReceived = System.currentTimeMillis();
      if (_RecvProxy != null) {
        // The key is the proxy address hash shifted left 8 plus the port, computed in int and
        // boxed as Long. It must be built exactly as in parseProxyFile, or the reply keeps the
        // proxy's address instead of the agent's.
        pdu._address = (InetAddress) _RecvProxy.get(new Long((packet.getAddress().hashCode() << 8) +
              packet.getPort()));
        if (pdu._address == null) {
          pdu._address = packet.getAddress();
        }
      } else {
        pdu._address = packet.getAddress();
      }
      pdu._port = packet.getPort();
      try {
        // decode the packet into a PDU
        pdu.decode(new SnmpInputStream(packet.getData(), packet.getLength()));
        _nResponses++;
        _responseLen += packet.getLength();
        if (_Trace) {
          System.out.println(pdu);
        }
      } catch (SnmpException ex) {
        SnmpLog.println("bad packet from " + pdu.getHostAddress() + ", " + pdu._port + ": " + ex.getMessage());
        // An undecodable datagram wakes no one; its request stays pending until it times out.
        continue; // drop packet, don't notify
      }
      // Traps go to every listener in turn. A listener's exception is logged so the remaining
      // listeners still run.
      if (pdu.getCommand() == SnmpPDU.TRP2_REQ_MSG) {
        if (_trapListeners != null) {
          for (int i = 0; i < _trapListeners.size(); i++) {
            try {
              ((SnmpTrapListenerIf)_trapListeners.elementAt(i)).trapReceived(this, pdu);
            } catch (Exception ex) {
              SnmpLog.println(ex);
            }
          }
        }
        continue; // no response expected.
      }
      SnmpPDU qPdu = null;
      synchronized(_requestList) {
        for (int i = 0; i < _requestList.size(); i++) {
          SnmpPDU rPdu = (SnmpPDU) _requestList.elementAt(i);
          if (rPdu._reqid == pdu._reqid) {
            qPdu = rPdu;
            _requestList.removeElementAt(i);
            break;
          }
        }
      }
      if (qPdu == null) {
        SnmpLog.println("response after timeout: " + pdu);
        continue;
      }
      // The cache server answers for the agent the request was for.
      if (_cacheServer != null) pdu._address = qPdu._address;
      // Measured from the last transmission, so after a retry the delay counts from the resend.
      _roundTripDelay += (pdu._timeReceived - qPdu._timeSent);
      // Only the response PDU travels on. For callbacks it carries the target and this session to
      // SnmpTimeout._SnmpCallback.
      if (qPdu._target == null) {
        enQ(_responseList, pdu);
      } else {
        // if there is a listener
        // copy target into pdu
        pdu._target = qPdu._target;
        pdu._session = this;
        SnmpTimeout._SnmpCallback.add(pdu);
      }
    }
  }

  /**
   * dumpStats: dump statistics to output stream
   **/
  public void dumpStats() {
    SnmpLog.println("NumQueued = " + _nQueued);
    if (_nResponses > 0) {
      SnmpLog.println(_nResponses + " packets read, total = " + _responseLen +
                      " avg=" + (_responseLen / _nResponses));
      SnmpLog.println("Average round trip delay = " + getAverageRoundTripDelay() + " ms");
    }
    if (_nRequests > 0) {
      SnmpLog.println(_nRequests + " packets written, total = " + _requestLen +
                      " avg=" + (_requestLen / _nRequests));
    }
  }

  /**
   * clearStats: clear statistics from agent session
   **/
  public void clearStats() {
    _nRequests = 0;
    _nResponses = 0;
    _nQueued = 0;
    _roundTripDelay = 0L;
    _requestLen = 0L;
    _responseLen = 0L;
  }

  /**
   * getAverageRoundTripDelay
   * @return the average packet transmission+processing delay
   **/
  public int getAverageRoundTripDelay() {
    // 0 before any response, so the division cannot fail. For example, 1200 ms over 4 responses
    // gives 300.
    if (_nResponses == 0) {
      return 0;
    }
    return (int) (_roundTripDelay / _nResponses);
  }

  /**
   * Use a cache server.
   * @param cacheServer InetAddress of cache server.
   * @see #setTrace
   */
  public void setCacheServer(InetAddress cacheServer) {
    _cacheServer = cacheServer;
  }

  /**
   * Parse proxy file; call this before any objects are instantiated.
   * Each line holds four space-separated fields; the first is the agent
   * address, the second the proxy address and the third the proxy port.
   * Lines starting with '#' are skipped.
   * @param fname Filename of proxy file
   * @exception IOException File read error
   */
  public static void parseProxyFile(String fname) throws IOException {
    // Each call replaces both proxy tables. Every line must be non-empty and hold at least four
    // space-separated tokens. An empty line throws StringIndexOutOfBoundsException and a short one
    // NoSuchElementException.
    BufferedReader is = new BufferedReader(new FileReader(fname));
    String  s;

    _SendProxy = new Hashtable(21);
    _RecvProxy = new Hashtable(21);
    try {
      while ( (s = is.readLine()) != null) {
        if (s.charAt(0) == '#') {
          continue;
        }
        StringTokenizer st = new StringTokenizer(s, " ");
        String[]  s1 = new String[4];
        for (int i = 0; i < s1.length; i++) {
          s1[i] = st.nextToken();
        }
        SendProxy proxy = new SendProxy(InetAddress.getByName(s1[1]),
                                        Integer.parseInt(s1[2]));
        InetAddress agentAddr = InetAddress.getByName(s1[0]);
        _SendProxy.put(agentAddr, proxy);
        // This key must be built exactly as the receiver builds it from a reply's source address and
        // port.
        _RecvProxy.put( new Long((proxy._address.hashCode() << 8) + proxy._port), agentAddr);
      }
    } finally {
      is.close();
    }
  }

}
