/*
 * Draws an etched horizontal rule in a dialog, a gray line above a white one, below a 4-pixel
 * empty top border.
 */
package com.galtetix.lib.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

public class DialogSeparator extends JComponent {

    public DialogSeparator() {
        setBorder( new EmptyBorder(4,0,0,0) );
    }

    public void paintComponent(Graphics g) {
       Insets insets = getInsets();
       final int currentWidth = getWidth() - insets.left - insets.right;
       final int y = insets.top;
       final int x = insets.left;
       g.setColor( Color.gray );
       // The lines sit at insets.top plus 1 and 2, so at y=5 and y=6 with the default border.
       g.drawLine( x, y + 1, x + currentWidth, y + 1 );
       g.setColor( Color.white );
       g.drawLine( x, y + 2, x + currentWidth, y + 2 );
    }

    public Dimension getPreferredSize() {
       Insets insets = getInsets();
       // A width of 2 and height of 4 plus insets; with the default border this is 2 by 8.
       final int width = 2 + insets.left + insets.right;
       final int height = 4 + insets.top + insets.bottom;
       return new Dimension( width, height );
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
}
