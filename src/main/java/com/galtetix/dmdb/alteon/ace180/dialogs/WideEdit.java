/*
 * Widens an edit form. Once the base form is built, its container panel's preferred width grows by
 * a fixed amount given when the form is made.
 */
package com.galtetix.dmdb.alteon.ace180.dialogs;

import com.galtetix.dm.EditForm;

import java.awt.Dimension;

import javax.swing.JPanel;

public class WideEdit extends EditForm
{
    int _extra;

    public WideEdit(String[] vars, int extra)
    {
        super(vars);
        _extra = extra;
    }

    protected void buildForm()
    {
        super.buildForm();
        // This reads the size that super.buildForm() left, so the extra width is added on top of
        // the built layout.
        Dimension d = ((JPanel)_container).getPreferredSize();
        d.width += _extra;
        ((JPanel)_container).setPreferredSize(d);
    }
}
