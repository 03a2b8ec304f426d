/*
 * A bordered panel of toggle buttons, one per choice, in a single row when they fit within
 * gridWidth and in a grid otherwise. The buttons are not joined in a ButtonGroup here, so several
 * may be selected at once, and getSelected reports the first. Enabling, fonts and item listeners
 * are applied to every button.
 */
package com.galtetix.lib.ui;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class GroupButtonPanel extends JPanel {
    
    public static final int GRID_WIDTH = 3;
    
    JToggleButton _components[];
    
    // JToggleButton class is a suitable component for check box groups and button groups
    public GroupButtonPanel(String choices[], int gridWidth) {
        setBorder(BorderFactory.createEtchedBorder());
        if (choices.length <= gridWidth) {
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        } else {
            // With a non-positive row count GridLayout derives the rows from the column count,
            // e.g. 7 choices and width 3 give 3 rows.
            setLayout(new GridLayout(-1, gridWidth));
        }
        _components = new JToggleButton[choices.length];
        for (int i = 0; i < choices.length; i++) {
            // makeButton is called from the constructor, so an override runs before any subclass
            // fields are initialised.
            _components[i] = makeButton(choices[i]);
            add(_components[i]);
        }
    }
    
    public GroupButtonPanel(String choices[]) {
        this(choices, GRID_WIDTH);
    }
    
    public JToggleButton makeButton(String label) {
        return new JToggleButton(label);
    }
    
    public void setEnabled(boolean enabled) {
        for (int i = 0; i < _components.length; i++) {
            _components[i].setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }
    
    public final JToggleButton getButton(int index) {
        return _components[index];
    }
    
    public JToggleButton getButton(String label) {
        for (int i = 0; i < _components.length; i++) {
            // Returns the first button whose text equals label, or null if none does.
            if (_components[i].getText().equals(label)) {
                return _components[i];
            }
        }
        return null;
    }
    
    public int getSelected() {
        for (int i = 0; i < _components.length; i++) {
            if (_components[i].isSelected()) {
                return i;
            }
        }
        return -1;
    }
    
    public final void setSelected(int index) {
        // May be < 0, the value of NONE
        if (index >= 0 && index < _components.length) {
            // Only selects; other buttons keep their state, and indexes past the end are ignored
            // just like negative ones.
            _components[index].setSelected(true);
        }
    }
    
    public void setFont(Font font) {
        // _components is still null while the JPanel constructor runs and may call setFont.
        if (_components != null) {
            for (int i = 0; i < _components.length; i++) {
                _components[i].setFont(font);
            }
        }
    }
    
    public void addChangeListener(ItemListener l) {
        for (int i = 0; i < _components.length; i++) {
            _components[i].addItemListener(l);
        }
    }
    
    public boolean isChanged() {
        for (int i = 0; i < _components.length; i++) {
            // Fonts are compared by identity, so only the exact Font object returned by
            // ChangedCellRenderer.getChangeFont counts as changed.
            if (_components[i].getFont() == ChangedCellRenderer.getChangeFont()) {
                return true;
            }
        }
        return false;
    }
}
