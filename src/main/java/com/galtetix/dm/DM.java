/*
 * Starts the device manager application by creating the main DeviceManager window, and stops with
 * a message once a fixed expiry date has passed. It then reads the command line options and either
 * opens the named device or shows a splash image in the empty view. Options set SNMP and discovery
 * tracing, the community strings, the trap port, a proxy file and a cache server. Bad option
 * values are logged and parsing carries on. The window is made visible whether or not opening the
 * device succeeds.
 */
package com.galtetix.dm;

import com.galtetix.lib.jnm.TrapLog;
import com.galtetix.lib.snmp.SnmpLog;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.ui.Util;
import com.galtetix.lib.util.Array;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

public class DM {
	/**
	 * Appended to each missing-value or unknown-option message.
	 */
	static final String USAGE = "\n\t<host> -trace {sd} -rd <cmty> -wr <cmty> -trapPort <num> -proxy < file> -cacheServer <host>";

	static int _locationX = 0;
	static int _locationY = 0;

    public static void main(String[] argv) {
    	DeviceManager dm = new DeviceManager(null);
    
        String devName = null;
        String readCommunity = null;
        String writeCommunity = null;

        // Checked before any option is read; System.exit ends the program, so the return that
        // follows is not reached.
        boolean betaChecker = isTimedOut();
        if (betaChecker){
           javax.swing.JOptionPane.showMessageDialog(null, "Thank you for participating in our Beta period. \n The Beta period has now expired. \n ", "Beta Expiration Date has occurred.",  javax.swing.JOptionPane.INFORMATION_MESSAGE );
           System.exit(1);
           return;
        }
    
        // Every option consumes the following argument; one given last is reported with the usage.
        // A later plain argument replaces any earlier device name.
        for (int i = 0; i < argv.length; i++) {
            if (argv[i].charAt(0) == '-') {
                if       (i + 1 == argv.length) {
                    System.err.println("missing value: " + argv[i] + USAGE);
                    }
                else if  (argv[i].equals("-trace")) {
                    i++;
                    String cmd = argv[i];
                    // The value is scanned for letters: "s" turns on SNMP session tracing and "d"
                    // discovery tracing, so "sd" enables both and other text turns both off.
                    SnmpSession.setTrace(cmd.indexOf('s') != - 1);
                    Discover.setTrace(cmd.indexOf('d') != - 1);
                    }
                else if (argv[i].equals("-rd")) {
                    i++;
                    readCommunity = argv[i];
                    }
                else if (argv[i].equals("-wr")) {
                    i++;
                    writeCommunity = argv[i];
                    }
				else if (argv[i].equals("-trapPort")) {
					try {
						i++;
						// A non-numeric port is logged, and TrapLog._Port keeps its previous value
						// because parseInt throws before the assignment.
						TrapLog._Port = Integer.parseInt(argv[i]);
						}
					catch (NumberFormatException ex) {
						SnmpLog.println(argv[i-1] + ex);
						}
					}
				else if (argv[i].equals("-proxy")) { // proxy file name
					try {
						i++;
						SnmpSession.parseProxyFile(argv[i]);
						}
					catch (IOException ex) {
						SnmpLog.println(argv[i-1] + ex);
						}
					}
				else if (argv[i].equals("-cacheServer")) { // cache server hostname
					try {
						Discover.getInstance();
						Discover.getSession().setCacheServer(InetAddress.getByName(argv[++i]));
						}
					catch (UnknownHostException ex) {
						SnmpLog.println(argv[i-1] + ex);
						}
					}
				else {
					System.err.println("unknown option: " + argv[i] + USAGE);
					} 
                }
             else {
                 devName = argv[i];
                 }
            }
        if (devName != null) {
            try {
                dm.open(devName, readCommunity, writeCommunity);
                }
            catch (Exception ex) {
                // An open failure is shown to the user, and the window is still displayed below.
                Util.errorMessage(ex);
                }
            }
        else {
			try {
				// When the resource is missing the splash is skipped and the window opens with the
				// view as built.
				InputStream in = Util.getClazz().getResourceAsStream("/bitmaps/splash.gif"); 
				if(in != null) {
	        		Splash e = new Splash();
	        		// The splash becomes the view's only element; its rectangle takes the image's
	        		// size, and the image is drawn into an off-screen buffer of that same size
	        		// before pack sizes the window.
	        		dm._view._elements = new Array(1);
					dm._view._elements.addElement(e);
		        	e._image = Discover.getInstance().getImage(in);
					in.close();
					e.setView(dm._view);
					e._rect = new Rectangle(0, 0, e._image.getWidth(dm._view), e._image.getHeight(dm._view));
					Graphics g = dm._view.createOffScreenImage(e._rect.width, e._rect.height);
					g.drawImage(e._image, 0, 0, dm._view);
					dm.pack();
					}
				}
			catch (IOException ex) {
				SnmpLog.println("splash: " + ex);
				}
			}
        dm.setVisible(true);
        }
     
    /**
     * True once the current date is after the fixed date below.
     */
    private static boolean isTimedOut()
    {
      GregorianCalendar  todaysDate = new GregorianCalendar();
      GregorianCalendar  timeOutDate =  new GregorianCalendar(2001, 1, 15);
      return todaysDate.after(timeOutDate);
    }
}
