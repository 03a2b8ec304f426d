/*
 * Every argument but the last is a table file; their lines are joined and each non-blank, non-#
 * line becomes a name and a MibNode built from its fields: name, OID, type word, access word, then
 * options. Pairs are sorted by OID and written as a count followed by name and node objects.
 */
package com.galtetix.lib.snmp;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * Build step: reads a MIB table (its format is described at the top of mib80.txt) and writes the
 * stream MibNode.load reads, its nodes in ascending OID order.
 */
public class MibWriter
{
   /**
    * TAGS is parallel to TYPES by position, so "str" at position 1 gives tag 4; an unknown type
    * word gives index -1 and an ArrayIndexOutOfBoundsException.
    */
   static final List TYPES = Arrays.asList(new String[]{"int","str","oid","ip","counter","gauge","ticks","counter64"});
   static final byte TAGS[] = {2,4,6,64,65,66,67,70};
   /**
    * Access is stored as position plus one, so "ro" gives 1 and "rc" gives 5.
    */
   static final List ACCESS = Arrays.asList(new String[]{"ro","rw","wo","na","rc"});

   /**
    * @param args the table files and the file to write; a later table's object replaces an
    * earlier one of the same name
    */
   public static void main(String args[]) throws IOException
   {
      Vector nodes = new Vector();
      Vector lines = new Vector();
      for (int t = 0; t < args.length - 1; t++)
         lines.addAll(Files.readAllLines(Paths.get(args[t])));
      for (int l = 0; l < lines.size(); l++)
      {
         String line = (String)lines.elementAt(l);
         if (line.isEmpty() || line.startsWith("#"))
            continue;
         String f[] = line.split(" ");
         // the stored oid leaves out the 1.3.6.1 prefix
         String arcs[] = f[1].substring(8).split("\\.");
         // Each arc must fit a short, so an arc above 32767 fails with NumberFormatException.
         short oid[] = new short[arcs.length];
         for (int i = 0; i < oid.length; i++)
            oid[i] = Short.parseShort(arcs[i]);
         byte type = TAGS[TYPES.indexOf(f[2])];
         boolean isIndex = false;
         short lo = 0;
         // Without options the range stays 0..0 and the default value -1.
         int hi = 0, defval = -1;
         String tc = null;
         MibEnum enums[] = null;
         for (int i = 4; i < f.length; i++)
         {
            if (f[i].equals("index"))
               isIndex = true;
            else if (f[i].startsWith("="))
               defval = Integer.parseInt(f[i].substring(1));
            else if (f[i].startsWith("tc:"))
               tc = f[i].substring(3);
            else if (f[i].endsWith(")"))
            {
               // A token such as up(1),down(2) gives the enums up=1 and down=2.
               String e[] = f[i].split(",");
               enums = new MibEnum[e.length];
               for (int j = 0; j < e.length; j++)
               {
                  int p = e[j].indexOf('(');
                  enums[j] = new MibEnum(e[j].substring(0, p),
                                         Integer.parseInt(e[j].substring(p + 1, e[j].length() - 1)));
               }
            }
            else
            {
               // Any other token is read as a range, so 0..65535 gives lo 0 and hi 65535; a token
               // without ".." fails.
               lo = Short.parseShort(f[i].substring(0, f[i].indexOf("..")));
               hi = Integer.parseInt(f[i].substring(f[i].indexOf("..") + 2));
            }
         }
         // An earlier line of the same name is dropped, so the last definition across all files
         // wins.
         for (int i = nodes.size() - 1; i >= 0; i--)
            if (((Object[])nodes.elementAt(i))[0].equals(f[0]))
               nodes.removeElementAt(i);
         nodes.add(new Object[]{f[0], new MibNode(oid, type, (byte)(ACCESS.indexOf(f[3]) + 1), isIndex,
               lo, hi, defval, tc == null ? null : new MibTC(tc, enums, type), enums)});
      }
      // oidToName binary-searches the names in stream order
      Collections.sort(nodes, new Comparator()
      {
         public int compare(Object a, Object b)
         {
            // Short arrays compare lexicographically, and a prefix sorts first: {2,1} comes before
            // {2,1,1}.
            return Arrays.compare(((MibNode)((Object[])a)[1])._oid, ((MibNode)((Object[])b)[1])._oid);
         }
      });
      ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(args[args.length - 1]));
      // The count comes first so the reader knows how many pairs follow.
      os.writeInt(nodes.size());
      for (int i = 0; i < nodes.size(); i++)
      {
         os.writeObject(((Object[])nodes.elementAt(i))[0]);
         os.writeObject(((Object[])nodes.elementAt(i))[1]);
      }
      os.close();
   }
}
