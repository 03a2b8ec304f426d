/*
 * Lets the same UI code run as an applet or as an application by keeping the applet, if any, and
 * sending document lookups and display through it. Without one, it uses the working directory and
 * operating-system commands. isApplet is checked on every call.
 */
package com.galtetix.lib.ui;

import java.applet.Applet;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/* Wrapper class to allow code to run as both applets and applications */
public class AppletWrap {
   static URL _url;
   static Applet _applet;

   private AppletWrap() { }

   public static final boolean isApplet() {
       return _applet != null;
   }

   public static final void setApplet(Applet applet) {
      _applet = applet;
   }

   public static URL getDocumentBase() {
      if (isApplet())
	 return _applet.getDocumentBase();
      // Built once and cached; if building it fails, null is returned and the next call tries
      // again.
      if (_url == null) {
	 try {
            String cwd = System.getProperty("user.dir");
            if (System.getProperty("os.name").startsWith("Win")) 
               _url = new URL("file://///"+cwd.replace('\\','/')+"/");
            else 
               _url = new URL("file://"+cwd+"/");
	 }
         catch (Exception ex) {
            System.err.println(ex);
         }
      }
      return _url;
   }

   public static void showDocument(URL url, String target) {
      if (isApplet()) { // Applet
         _applet.getAppletContext().showDocument(url, target);
      }
      else { // Application
         try {
            if (System.getProperty("os.name").startsWith("Win")) {
               Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+url);
            }
            else {
               String cmd = "netscape -remote openURL("+url+")";
               Process p = Runtime.getRuntime().exec(cmd);
               try {
                  p.waitFor();
               }
               catch (InterruptedException ex) {
                  System.out.println(ex.getMessage());
               }
               // A nonzero exit from the remote-open command starts a new browser with the URL.
               if (p.exitValue() != 0) 
                  Runtime.getRuntime().exec("netscape "+url);
            }
         }
         catch (IOException ex) {
            Util.errorMessage(ex.getMessage());
         }
      }
   }

   public static void showHelp(String helpFile) throws MalformedURLException, IOException{
      // On Windows, applications skip showDocument and open the help file as a local path, not
      // resolved against the document base.
      if (isApplet() || !System.getProperty("os.name").startsWith("Win")) {
	 showDocument(new URL(getDocumentBase(), helpFile), "_help");
      }
      else {
         Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+helpFile.replace('/','\\'));
      }
   }
}
