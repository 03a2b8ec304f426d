package com.galtetix.lib.ui;

import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

/**
 * Group of AbstractButtons linked together so that only one is allowed to be on
 * at a time.
 */
public class RadioButtonPanel extends GroupButtonPanel {

    /**
     * Adds every button from _components to one ButtonGroup after super(...) has run, so selecting
     * one button clears the others.
     */
    public RadioButtonPanel(String[] choices, int gridWidth) {
        super(choices, gridWidth);

        ButtonGroup bg = new ButtonGroup();

        for (int i = 0; i < _components.length; i++) {
            bg.add(_components[i]);
        }
    }

    public RadioButtonPanel(String[] choices) {
        // Lays the choices out three per row by default.
        this(choices, GRID_WIDTH);
    }

    public RadioButtonPanel(String[] choices, int gridWidth, ItemListener l) {
        this(choices, gridWidth);
        addChangeListener(l);
    }

    @Override
    public JToggleButton makeButton(String label) {
        // Makes every choice a JRadioButton so it shows as a radio choice in the group.
        return new JRadioButton(label);
    }
}
