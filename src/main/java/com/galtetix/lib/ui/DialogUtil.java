/*
 * Static helpers that assemble Swing forms and dialogs. Labels and value components are laid out
 * in a GridBagLayout grid: one page below 30 value components, two side-by-side pages otherwise.
 * buildDialog wraps such a form with a centered button row. Every layout uses the single _Insets
 * object as cell spacing. The usual order is buildLabels, then buildPanel with matching label and
 * component arrays, then buildDialog, which packs, centers and fixes the dialog's size;
 * getPointOnScreen and constrain stand alone.
 */
package com.galtetix.lib.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class DialogUtil {
    
    /**
     * Return the default insets used in this library.
     */
    public static final Insets getInsets() {
        // Returns the shared instance itself, so changing its fields alters the spacing of every
        // layout built afterwards.
        return _Insets;
    }

    static Insets _Insets = new Insets(1,2,1,2);
    
    private DialogUtil() {
    }
    
    /**
     * Writes position, fill and anchor into the caller's constraints before adding; the values
     * stay set, so a reused gbc carries them into later adds.
     */
    public static void constrain(Container container, 
                                 Component component,
                                 GridBagConstraints gbc,
                                 int gridx, 
                                 int gridy,
                                 int fill,
                                 int anchor) {
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.fill = fill;
        gbc.anchor = anchor;
        container.add(component, gbc);
    }
    
    /**
     * Converts p in place from c's coordinates to screen coordinates, then clamps it so a window
     * of windowSize placed at p stays on screen; the returned Point is the same object as p.
     */
    public static Point getPointOnScreen(Point p, Component c, Dimension windowSize) {
        // Utility for popups
        SwingUtilities.convertPointToScreen(p, c);
        // Adjust point so that the window does not appear mostly
        // offscreen!
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Shrinking the screen size by the window size gives the largest allowed top-left corner,
        // e.g. a 1920x1080 screen and a 400x300 window allow at most (1520, 780), so a point at
        // (1800, 900) becomes (1520, 780).
        d.height -= windowSize.height;
        d.width -= windowSize.width;
        
        if (p.y < 0) {
            p.y = 0;
        }
        // The upper clamp runs after the lower one, so if the window is taller than the screen the
        // coordinate ends up negative; the same holds for x below.
        if (p.y > d.height) {
            p.y = d.height;
        }
        if (p.x < 0) {
            p.x = 0;
        }
        if (p.x > d.width) {
            p.x = d.width;
        }
        return p;
    }
    
    /**
     * Each text is right-aligned so labels sit flush against the value column; a null entry leaves
     * a null slot, which buildPanel skips, leaving that row's label cell empty.
     */
    public static JLabel [] buildLabels(String [] label) {
        JLabel [] labels = new JLabel[label.length];
        for(int i=0; i<labels.length; i++) {
            if (label[i] != null) {
                labels[i] = new JLabel(label[i], SwingConstants.RIGHT);
            }
        }
        return labels;
    }
    
    public static JPanel buildPanel(JLabel [] labels, 
                                    JComponent [] value) {
        JPanel panel = new JPanel(new GridBagLayout());
        buildPanel(panel, labels, value);
        return panel;
    }
    
    /**
     * Builds panel with extended fields, laid out in ONE or TWO pages.
     * <p>Each label is placed to the left of its component. Specialized
     * components are recognized:
     * <UL>
     * <LI>FieldPanel, JTextField - with columns==0, will expand.
     * <LI>DialogSeparator - will expand across both columns.
     * </UL>
     * The rule is that with 30 or more fields, two pages are generated, otherwise 
     * one (taller) page.
     * <BR>NOTE: the panel passed in should be empty and should have a GridBagLayout.</p>
     */
    public static void buildPanel(Container panel, 
                                    JLabel [] labels, 
                                    JComponent [] value) {
        // The page choice depends on value.length while the loops walk labels.length, so both
        // arrays are expected to have the same length.
        if (value.length < 30) {
            // Single Page
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = _Insets;
            for(int i=0; i<labels.length; i++) {
                // Row i holds label i in column 0 and component i in column 1; the same gbc is
                // reused for every cell, so each field changed for one cell must be set again or
                // reset before the next.
                gbc.gridy = i;
                if (labels[i] != null) {
                    gbc.anchor = GridBagConstraints.EAST;
                    gbc.gridx = 0;
                    panel.add(labels[i], gbc);
                }
                if (value[i] != null) {
                    gbc.anchor = GridBagConstraints.WEST;
                    gbc.gridx = 1;
                    // Only the value column gets horizontal weight, so extra width goes to
                    // components rather than labels; the weight is set back to 0 after the add so
                    // the next label gets none.
                    gbc.weightx = 1.0;
                    // A text field with zero columns has no preferred width of its own, so it is
                    // stretched across the rest of the row instead.
                    if (value[i] instanceof JTextField && 
                        ((JTextField) value[i]).getColumns() == 0) {
                        extend(gbc, panel, value[i]);
                    } else if (value[i] instanceof FieldPanel && 
                        ((FieldPanel) value[i]).getField().getColumns() == 0) {
                        extend(gbc, panel, value[i]);
                    } else if (value[i] instanceof DialogSeparator) {
                        // Starting a separator in column 0 lets it span the label column too.
                        gbc.gridx = 0;
                        extend(gbc, panel, value[i]);
                    } else { 
                        panel.add(value[i], gbc);
                    }
                    gbc.weightx = 0;
                }
            }
        } else {
            // Dual Page
            JPanel [] panels = new JPanel[2];
            
            panels[0] = new JPanel(new GridBagLayout());
            panels[1] = new JPanel(new GridBagLayout());
            
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = _Insets;
            // Items before pageBreak go to the left page and the rest to the right, renumbered
            // from row 0; e.g. 31 labels give pageBreak 15, so items 0..14 stay on page 0 and
            // items 15..30 become rows 0..15 of page 1.
            int pageBreak = labels.length / 2;
            int currentPage = 0;
            
            for(int i=0; i<labels.length; i++) {
                if (i == pageBreak) {
                    currentPage++;
                }
                if (i>=pageBreak) {
                    gbc.gridy = i - pageBreak;
                } else {
                    gbc.gridy = i;
                }
                
                if (labels[i] != null) {
                    gbc.anchor = GridBagConstraints.EAST;
                    gbc.gridx = 0;
                    panels[currentPage].add(labels[i], gbc);
                }
                if (value[i] != null) {
                    gbc.anchor = GridBagConstraints.WEST;
                    gbc.gridx = 1;
                    gbc.weightx = 1.0;
                    if (value[i] instanceof JTextField && 
                        ((JTextField) value[i]).getColumns() == 0) {
                        extend(gbc, panels[currentPage], value[i]);
                    } else if (value[i] instanceof FieldPanel && 
                        ((FieldPanel) value[i]).getField().getColumns() == 0) {
                        extend(gbc, panels[currentPage], value[i]);
                    } else if (value[i] instanceof DialogSeparator) {
                        gbc.gridx = 0;
                        extend(gbc, panels[currentPage], value[i]);
                    } else { 
                        panels[currentPage].add(value[i], gbc);
                    }
                    gbc.weightx = 0;
                }
            }
            // The two pages are placed side by side in row 0 of the caller's panel, the left
            // anchored east and the right west so they meet in the middle; the shared insets still
            // apply.
            gbc.weightx = 0.1;
            gbc.weighty = 0.1;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridx = 0;
            gbc.gridy = 0;
            panel.add(panels[0], gbc);
            gbc.gridx = 1;
            gbc.anchor = GridBagConstraints.WEST;
            panel.add(panels[1], gbc);
        }
    }
    
    /**
     * Fills horizontally to the end of the row, then puts gridwidth and fill back to 1 and NONE,
     * because buildPanel reuses the same constraints for the following cells.
     */
    static void extend(GridBagConstraints gbc, 
                       Container panel, 
                       JComponent value) {
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(value, gbc);
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
    }
    
    /**
     * One JButton per label in array order, each given the same listener.
     */
    public static JButton [] buildButtons(String [] labels, 
                                 ActionListener listener) {
        JButton [] b = new JButton[labels.length];
        for (int i=0; i<labels.length; i++) {
            b[i] = new JButton(labels[i]);
            b[i].addActionListener(listener);
        }
        return b;
    }
    
    public static void buildDialog(JDialog dialog, JFrame parent, Container fields) {
        String [] buttons = {"Ok", "Close"};
        // The dialog itself must implement ActionListener, since the cast makes it the listener of
        // both default buttons; any other dialog throws ClassCastException.
        buildDialog(dialog, parent, fields, buildButtons(buttons, (ActionListener) dialog));
    }
    
    public static void buildDialog(JDialog dialog, JFrame parent, Container fields, AbstractButton [] buttons) {
        JPanel main = new JPanel(new BorderLayout());
        main.setBorder(new EmptyBorder(_Insets));
        main.add("Center", fields);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 5));
        for (int i=0; i<buttons.length; i++) {
            buttonPanel.add(buttons[i]);
        }
        // The first button becomes the root pane's default button, answering Enter, so buttons[0]
        // must be a JButton.
        dialog.getRootPane().setDefaultButton((JButton) buttons[0]);
        main.add("South", buttonPanel);
        dialog.getContentPane().add(main);
        // Packing comes before setLocationRelativeTo so that centering over parent uses the final
        // size.
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setResizable(false);
    }

}
