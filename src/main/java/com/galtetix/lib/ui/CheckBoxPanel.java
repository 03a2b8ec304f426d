/*
 * Supplies JCheckBox buttons to GroupButtonPanel through makeButton; both constructors pass their
 * arguments straight on.
 */
package com.galtetix.lib.ui;

import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

public class CheckBoxPanel extends GroupButtonPanel {
   public CheckBoxPanel(String[] choices, int gridWidth) {
      super(choices,gridWidth);
   }
   public CheckBoxPanel(String[] choices) {
      super(choices);
   }
   public JToggleButton makeButton(String label) {
      return new JCheckBox(label);
   }
}
