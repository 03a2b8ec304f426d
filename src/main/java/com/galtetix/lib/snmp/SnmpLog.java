/*
 * Sends every library log line to one shared PrintStream, System.err until setOut swaps it for all
 * later calls.
 */
package com.galtetix.lib.snmp;

import java.io.PrintStream;

public class SnmpLog
{
    static PrintStream _Out = System.err;

    private SnmpLog() {
    }

    public static void
    setOut(PrintStream stream)
    {
        _Out = stream;
    }

    public static void
    close()
    {
        _Out.close();
    }

    public static void
    println(Object msg)
    {
        _Out.println(msg);
    }
}
