/*
 * Insert form for filter entries. After the base form is built, build() fills default text into
 * the address and port fields. It also makes the NAT and redirect fields depend on which of four
 * radio buttons in the action field is pressed.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.EditTable;
import com.galtetix.dm.InsertDialog;
import com.galtetix.dm.InsertForm;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.ui.RadioButtonPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

public class FilterInsert extends InsertForm {
  static final int ACTION           = 1;
  static final int NAT              = 7;
  static final int SRCIP            = 8;
  static final int PROTOCOL         = 12;
  static final int LOW_SRC_PORT     = 13;
  static final int HI_DST_PORT      = 16;
  static final int REDIR_PORT       = 18;
  static final int REDIR_GROUP      = 19;

  public FilterInsert(InsertDialog parent, EditTable table) {
    super(parent, table);
  }

  public void build() {
    super.build();

    try {
      ToggleListener listener = new ToggleListener();
      RadioButtonPanel rbp = (RadioButtonPanel)getComponentAt(ACTION);
      // The ACTION component must be a RadioButtonPanel with at least four buttons, and each of
      // those buttons shares one listener.
      for (int i = 0; i < 4; i++)
        rbp.getButton(i).addActionListener(listener);

      for (int i = SRCIP; i < PROTOCOL; i++)
        setComponentText(i, "0.0.0.0");

      for (int i = LOW_SRC_PORT; i <= HI_DST_PORT; i++)
        setComponentText(i, "0");

      setComponentText(REDIR_PORT, "0");
      setComponentText(REDIR_GROUP, "1");
      // NAT starts disabled with value 1, and the redirect port and group start disabled until
      // ToggleListener enables them.
      setEnabled(NAT, false);
      setComponentValue(NAT, new SnmpInt(1));
      for (int i = REDIR_PORT; i <= REDIR_GROUP; i++)
        setEnabled(i, false);
    } catch (Exception ex) {}
  }

  class ToggleListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      // Only the first letter of the button label counts: 'n' enables NAT alone, 'r' enables both
      // redirect fields, and any other letter disables all three.
      char c = ((JToggleButton)e.getSource()).getText().charAt(0);
      setEnabled(NAT, c == 'n');
      setEnabled(REDIR_PORT, c == 'r');
      setEnabled(REDIR_GROUP, c == 'r');
    }
  }
}
