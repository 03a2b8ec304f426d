package com.galtetix.lib.ui;

import javax.swing.DefaultListCellRenderer;

/**
 * Shared renderer for the enum combos of table cells; draws each item's toString.
 */
public class ComboRenderer extends DefaultListCellRenderer {
}
