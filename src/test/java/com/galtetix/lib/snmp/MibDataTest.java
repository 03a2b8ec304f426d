/*
 * Checks the MIB data loaded from a serialized resource in three ways: against the names the
 * device code quotes, against OID-to-name translation, and against single node attributes. The
 * class-level load fills MibNode's shared tables once, and every test reads from them.
 * tableFieldsAndDefaults also changes defaults in those tables through loadDefaults.
 */
package com.galtetix.lib.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

public class MibDataTest
{
   @BeforeClass
   public static void load() throws Exception
   {
      // The resource is read with Java serialization into MibNode's static state, so it must run
      // before any test, and the .dat file must be on the classpath.
      MibNode.load(new ObjectInputStream(
            MibDataTest.class.getResourceAsStream("/com/galtetix/dmdb/alteon/ace180/mib80.dat")));
   }

   /**
    * Every name quoted in the dialog and element sources (setAttr titles, prefixes and help topics
    * left out), and every format method of MibVariableFormat, must resolve.
    */
   @Test
   public void everyNameTheCodeUsesResolves() throws Exception
   {
      TreeSet<String> names = new TreeSet<>(), missing = new TreeSet<>();
      // Group 1 catches a quoted name that starts lowercase, with optional numeric suffixes such
      // as "agApplyPending.0"; group 3 catches the name of a public static String method.
      Pattern name = Pattern.compile("\"([a-z][A-Za-z0-9]*(\\.[0-9]+)*)\"|public static String ([a-z]\\w*)\\(");
      // The path is relative, so the test must run from the project root.
      for (Object file : Files.walk(Paths.get("src/main/java/com/galtetix/dmdb/alteon/ace180"))
            .filter(p -> p.toString().endsWith(".java")).toArray())
      {
         // Block comments, line comments and whole setAttr statements are cut first, so names
         // quoted only there are not collected.
         String src = new String(Files.readAllBytes((Path)file)).replaceAll("(?s)/\\*.*?\\*/|//[^\n]*|setAttr\\([^;]*;", "");
         for (Matcher m = name.matcher(src); m.find();)
            names.add(m.group(1) != null ? m.group(1) : m.group(3));
      }
      // These words match the pattern but are not MIB names.
      names.removeAll(Arrays.asList("set", "none", "disabled", "ticks2secs"));
      // A name fails if its base is unknown, or if parsing the full name gives fewer than eight
      // sub-identifiers; the base is the name with its index suffix cut off, so
      // "slbNewCfgVirtServiceVirtPort.3.12" becomes "slbNewCfgVirtServiceVirtPort".
      for (String n : names)
         if (MibNode.get(n.replaceAll("\\..*", "")) == null || MibNode.parseName(n).length < 8)
            missing.add(n);
      // A lower bound on the count catches a walk or pattern that collects nothing, which would
      // otherwise pass with an empty missing set.
      assertTrue(names.size() > 700);
      // Comparing against "[]" makes a failure print every missing name at once.
      assertEquals("[]", missing.toString());
   }

   @Test
   public void oidToNameKeepsTheIndex()
   {
      // Every loaded key must round-trip through its OID back to the same name.
      for (String k : MibNode._Keys)
         assertEquals(k, MibNode.oidToName(MibNode.get(k).getOid()));
      int oid[] = MibNode.parseName("slbNewCfgVirtServiceVirtPort.3.12");
      assertEquals("slbNewCfgVirtServiceVirtPort.3.12", MibNode.oidToName(oid));
      assertEquals("agApplyPending.0", MibNode.oidToName("1.3.6.1.4.1.1872.2.1.2.1.3.0"));
      assertEquals("agSoftwareVersion.0", MibNode.oidToName("1.3.6.1.4.1.1872.2.1.2.1.7.0"));
      assertEquals("agLastSetErrorReason.0", MibNode.oidToName("1.3.6.1.4.1.1872.2.1.2.1.17.0"));
      assertEquals("gslbKey.0", MibNode.oidToName("1.3.6.1.4.1.1872.2.1.11.1.2.0"));
      assertEquals("bwmKey.0", MibNode.oidToName("1.3.6.1.4.1.1872.2.1.17.1.2.0"));
      assertEquals("ifNumber.0", MibNode.oidToName("1.3.6.1.2.1.2.1.0"));
   }

   @Test
   public void tableFieldsAndDefaults()
   {
      MibNode n = MibNode.get("fltNewCfgRedirPort");
      assertEquals(65535, n.getHi());
      assertEquals(0, n.getDefVal());
      assertEquals(MibNode.READ_WRITE, n.getAccess());
      assertEquals("delete", MibEnum.getLabel(MibNode.get("vlanNewCfgDelete").getEnums(), 2));
      assertTrue(MibNode.get("vlanNewCfgVlanId").isIndex());
      assertEquals("DisplayString", MibNode.get("sysDescr").getTCLabel());
      assertEquals(SnmpVar.TIMETICKS, MibNode.get("sysUpTime").getType());
      Properties p = new Properties();
      p.setProperty("fltNewCfgRedirPort", "80");
      p.setProperty("fltNewCfgRedirGroup", "x");
      MibNode.loadDefaults(p);
      // n is the node object MibNode holds, so the loaded default shows through it. With "x",
      // which is not a number, fltNewCfgRedirGroup reads 1 afterwards.
      assertEquals(80, n.getDefVal());
      assertEquals(1, MibNode.get("fltNewCfgRedirGroup").getDefVal());
   }
}
