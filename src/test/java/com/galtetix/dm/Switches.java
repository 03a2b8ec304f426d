package com.galtetix.dm;

import com.galtetix.lib.snmp.CacheRelay;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.snmp.SwitchAgent;

/**
 * Starts the stand-in switches once per test run, as stubs/proxy.txt lists them: 8.3 on 127.0.0.1,
 * 5.x, 6.x, 8.0 and 8.1 on 127.0.0.2-5, an unsupported model on 127.0.0.6, all at port 1161, where
 * the proxy file sends the program, and the cache relay on 127.0.0.9:1162. Where .ci/run started them
 * already (main), they are used.
 */
public class Switches {
    static final String OLD = " -mib mib80.dat ipFwdNewCfgLocalSubnet=10.10.1.0"
        + " ipFwdNewCfgLocalMask=255.255.255.0 agSoftwareVersion=";
    static final String[] ARGS = {"", OLD + "5.2.21", OLD + "6.0.5", OLD + "8.0.23", OLD + "8.1.2",
        " sysObjectID=1.3.6.1.4.1.1872.1.1"};
    static boolean _Started;

    public static synchronized void start() throws Exception {
        if (_Started) return;
        for (int i = 0; i < ARGS.length; i++) {
            try {
                new SwitchAgent(("127.0.0." + (i + 1) + " 1161 stubs/switch.txt" + ARGS[i]).split(" ")).start();
            } catch (java.net.BindException e) {
                // already running
            }
        }
        try {
            new CacheRelay("127.0.0.9 1162 1161".split(" ")).start();
        } catch (java.net.BindException e) {
            // already running
        }
        SnmpSession.parseProxyFile("stubs/proxy.txt");
        _Started = true;
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.sleep(Long.MAX_VALUE);
    }
}
