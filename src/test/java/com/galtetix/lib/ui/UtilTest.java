/*
 * Checks two Util helpers: loading an icon from a jar resource, and building a menu from
 * properties. The icon test writes a jar holding Anchor's class and a PNG, then loads Anchor
 * through a class loader on that jar. It points Util at Anchor with setClass so resource lookups
 * go to the jar, and puts the old class back afterwards.
 */
package com.galtetix.lib.ui;

import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.Random;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.imageio.ImageIO;
import javax.swing.KeyStroke;

import org.junit.Test;

public class UtilTest {
    /** Loaded from a jar, so its resources come from that jar. */
    public static class Anchor {
    }

    @Test
    public void iconsLoadWholeFromACompressedJarEntry() throws Exception {
        // Random pixels from a fixed seed make a PNG that barely compresses and is the same on
        // each run, so the deflated jar entry stays large.
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++) image.setRGB(x, y, random.nextInt());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Path jar = Files.createTempFile("icons", ".jar");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            out.putNextEntry(new ZipEntry("com/galtetix/lib/ui/UtilTest$Anchor.class"));
            out.write(Anchor.class.getResourceAsStream("UtilTest$Anchor.class").readAllBytes());
            out.putNextEntry(new ZipEntry("bitmaps/noise.png"));
            out.write(png.toByteArray());
        }
        Class previous = Util.getClazz();
        // A null parent makes the loader find Anchor in the jar rather than on the test classpath.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {jar.toUri().toURL()}, null)) {
            Util.setClass(loader.loadClass(Anchor.class.getName()));
            // A width of 200 holds only if the whole image decoded.
            assertEquals(200, Util.loadIcon("bitmaps/noise.png").getIconWidth());
        } finally {
            Util.setClass(previous);
            Files.delete(jar);
        }
    }

    @Test
    public void aLowercaseShortcutIsCtrlAndThatLetter() {
        Properties r = new Properties();
        r.setProperty("menu.e.label", "&Edit");
        // Menu "e" lists item "c", whose label, method and shortcut come from the menu.c keys.
        r.setProperty("menu.e", "c");
        r.setProperty("menu.c.label", "Copy");
        r.setProperty("menu.c.method", "copy");
        r.setProperty("menu.c.shortcut", "c");
        // The lowercase shortcut "c" maps to Ctrl plus the C key.
        assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK),
            Util.createMenu("e", r, null, null).getItem(0).getAccelerator());
    }
}
