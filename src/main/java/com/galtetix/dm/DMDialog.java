package com.galtetix.dm;

import com.galtetix.lib.snmp.MibNode;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpOID;
import com.galtetix.lib.snmp.SnmpSession;
import com.galtetix.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Window holding the pages (DMPanel) of one dialog, a tab per titled page. A page is built and
 * read when its tab is first shown, paused when left and resumed when shown again.
 */
public class DMDialog extends JDialog implements ChangeListener {
    /** Dialogs shown and not yet closed */
    static Vector _Open = new Vector();

    protected SnmpSession _session;
    protected JLabel _status = new JLabel(" ");
    boolean _isMultiple;
    boolean _isMultiplePort;
    Array _multipleIndeces = new Array();

    Vector _pages = new Vector();
    Vector _holders = new Vector();
    JTabbedPane _tabs = new JTabbedPane();
    DMPanel _current;

    public DMDialog(JFrame owner, SnmpSession session) {
        super(owner);
        _session = session;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(_status, BorderLayout.SOUTH);
        _tabs.addChangeListener(this);
    }

    /**
     * Adds a page. A null title (single-page dialogs) shows the page without a tab. help names the
     * page's help file.
     */
    public void setAttr(DMPanel page, String title, String prefix, String help) {
        page._parent = this;
        page._title = title;
        page._prefix = prefix;
        if (help != null && help.length() > 0) page._help = "/help/" + help + ".html";
        JPanel holder = new JPanel(new BorderLayout());
        _pages.addElement(page);
        _holders.addElement(holder);
        if (title == null) getContentPane().add(holder);
        else {
            _tabs.addTab(title, holder);
            getContentPane().add(_tabs);
        }
    }

    void setIndex(int[] index) {
        for (int i = 0; i < _pages.size(); i++) ((DMPanel) _pages.elementAt(i)).setIndex(index);
    }

    /**
     * A tab is enabled when its page is enabled, accepts several indexes if the dialog has them, and
     * meets its setUse rule. A disabled selected tab gives way to the first enabled one.
     */
    public void evaluateUse() {
        for (int i = 0; i < _tabs.getTabCount(); i++) {
            DMPanel p = (DMPanel) _pages.elementAt(i);
            boolean ok = p.isEnabled() && !(_isMultiple && p._noMultiple);
            if (ok && p._useVar != null) {
                try {
                    int[] index = p.getUseIndex();
                    if (index == null) index = new int[1];
                    SnmpOID oid = new SnmpOID(MibNode.get(p._useVar).getOid(), index);
                    int v = ((SnmpInt) _session.get(oid)).getValue();
                    if (p._useOp == DMPanel.EQUALS) ok = v == p._useValue;
                    else if (p._useOp == DMPanel.NEQUALS) ok = v != p._useValue;
                    else ok = v > p._useValue;
                } catch (Exception ex) {
                    // unknown: the page stays usable
                }
            }
            _tabs.setEnabledAt(i, ok);
        }
        int sel = _tabs.getSelectedIndex();
        if (sel >= 0 && !_tabs.isEnabledAt(sel)) {
            for (int i = 0; i < _tabs.getTabCount(); i++) {
                if (_tabs.isEnabledAt(i)) {
                    _tabs.setSelectedIndex(i);
                    break;
                }
            }
        }
    }

    public void stateChanged(ChangeEvent e) {
        if (isVisible()) activate(_tabs.getSelectedIndex());
    }

    void activate(int i) {
        if (_current != null) _current.pause();
        DMPanel p = _current = (DMPanel) _pages.elementAt(i);
        try {
            if (p.isBuilt()) p.resume();
            else {
                p.checkAvailability();
                // EditForm shows several indexes as a table in a scroll pane
                if (_isMultiple && !(p._container instanceof JScrollPane)) p._container = new JScrollPane();
                p.build();
                if (p._help != null) {
                    JButton help = new JButton("Help");
                    help.addActionListener((ActionListener) p);
                    p._buttonPanel.add(help);
                }
                JPanel holder = (JPanel) _holders.elementAt(i);
                holder.add(p._container);
                holder.add(p._buttonPanel, BorderLayout.SOUTH);
                p.get();
            }
        } catch (SnmpException ex) {
            _status.setText(ex.getMessage());
        }
        pack();
    }

    public void repack(DMPanel p) {
        if (p == _current) {
            validate();
            pack();
        }
    }

    public void setVisible(boolean b) {
        if (b && !isVisible()) {
            if (_current == null) {
                _Open.addElement(this);
                evaluateUse();
                activate(Math.max(_tabs.getSelectedIndex(), 0));
            } else _current.resume();
        } else if (!b && isVisible()) _current.pause();
        super.setVisible(b);
    }

    /**
     * Closes the dialog: pages stop polling, their chart windows close, and late responses are
     * ignored once the pages are detached.
     */
    public void dispose() {
        _Open.removeElement(this);
        for (int i = 0; i < _pages.size(); i++) {
            DMPanel p = (DMPanel) _pages.elementAt(i);
            if (p.isBuilt()) {
                p.pause();
                if (p instanceof GraphTable) ((GraphTable) p).disposeChartDialogs();
            }
            p._parent = null;
        }
        super.dispose();
    }
}
