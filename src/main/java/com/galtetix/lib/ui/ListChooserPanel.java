/*
 * Shows a two-list chooser with titled "Available" and "Selected" sides. The given arrays are
 * copied into new list models, and a null array gives an empty list. getSelectedItems reads back
 * whatever the selected list holds after the user has moved items.
 */
package com.galtetix.lib.ui;

import com.symantec.itools.javax.swing.JListChooser;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class ListChooserPanel extends JPanel {
	JListChooser _listChooser = new JListChooser();

	public ListChooserPanel(Object[] available, Object[] selected) {
		_listChooser.setAvailableBorder(new TitledBorder("Available"));
		_listChooser.setSelectedBorder(new TitledBorder("Selected"));
		_listChooser.setBorder(new EmptyBorder(0, 0, 0, 0));
		
		DefaultListModel availableListModel = new DefaultListModel();
		if (available != null)
			for (int i = 0; i < available.length; i++)
				availableListModel.addElement(available[i]);

		DefaultListModel selectedListModel = new DefaultListModel();
		if (selected != null)
			for (int i = 0; i < selected.length; i++)
				selectedListModel.addElement(selected[i]);

		_listChooser.setAvailableListModel(availableListModel);
		_listChooser.setSelectedListModel(selectedListModel);

		add(_listChooser);
	}

	/**
	 * Returns the selected list's contents in list order as a new array.
	 */
	public Object[] getSelectedItems() {
		DefaultListModel list = (DefaultListModel) _listChooser
				.getSelectedListModel();
		return list.toArray();
	}
}
