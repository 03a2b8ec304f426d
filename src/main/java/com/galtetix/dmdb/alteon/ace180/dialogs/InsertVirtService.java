/*
 * Insert form for a virtual service that, once the base form is built, writes the first element of
 * getIndex() into its first field as text.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.EditTable;
import com.galtetix.dm.InsertDialog;
import com.galtetix.dm.InsertForm;
import com.galtetix.lib.ui.FieldPanel;

public class InsertVirtService extends InsertForm {
  public InsertVirtService(InsertDialog parent, EditTable table) {
    super(parent, table);
  }

  public void buildForm() {
    super.buildForm();
    ((FieldPanel)getComponentAt(0)).setText(Integer.toString(getIndex()[0]));
  }
}
