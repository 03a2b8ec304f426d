// Stand-in for the outside JListChooser: an Available list and a Selected list, with buttons
// that move items between the two DefaultListModels it is given.
package com.symantec.itools.javax.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.border.Border;

public class JListChooser extends JPanel implements ActionListener {
	JList _available = new JList(), _selected = new JList();
	JScrollPane _availablePane = new JScrollPane(_available), _selectedPane = new JScrollPane(_selected);

	public JListChooser() {
		super(new BorderLayout(5, 0));
		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5)), center = new JPanel(new GridBagLayout());
		String[] names = {"Add >", "< Remove", "Add All >>", "<< Remove All"};
		for (int i = 0; i < names.length; i++) {
			JButton b = new JButton(names[i]);
			b.addActionListener(this);
			buttons.add(b);
		}
		center.add(buttons);
		_availablePane.setPreferredSize(new Dimension(180, 200));
		_selectedPane.setPreferredSize(new Dimension(180, 200));
		add(_availablePane, BorderLayout.WEST);
		add(center, BorderLayout.CENTER);
		add(_selectedPane, BorderLayout.EAST);
	}

	public void setAvailableBorder(Border b) {
		_availablePane.setBorder(b);
	}

	public void setSelectedBorder(Border b) {
		_selectedPane.setBorder(b);
	}

	public void setAvailableListModel(ListModel m) {
		_available.setModel(m);
	}

	public void setSelectedListModel(ListModel m) {
		_selected.setModel(m);
	}

	public ListModel getSelectedListModel() {
		return _selected.getModel();
	}

	/** Moves the chosen items, or all with an "All" button, to the end of the other list. */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		JList from = cmd.startsWith("Add") ? _available : _selected;
		DefaultListModel src = (DefaultListModel) from.getModel(),
			dst = (DefaultListModel) (from == _available ? _selected : _available).getModel();
		if (cmd.indexOf("All") >= 0)
			from.setSelectionInterval(0, src.getSize() - 1);
		int[] idx = from.getSelectedIndices();
		for (int i = 0; i < idx.length; i++)
			dst.addElement(src.get(idx[i]));
		for (int i = idx.length - 1; i >= 0; i--)
			src.remove(idx[i]);
	}
}
