/*
 * A horizontal row holding a text field followed by an optional component. The range constructor
 * adds a label showing min..max and units, and checks the field whenever it loses focus. getInt
 * parses the text and enforces the range; setEnabled and setFont pass changes down to the
 * children.
 */
package com.galtetix.lib.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.NumberFormat;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FieldPanel extends JPanel {
    
    JTextField  _field;
    /**
     * Bounds for getInt; only the range constructor sets them, otherwise both stay 0.
     */
    int         _min;
    int         _max;
    
    public final JTextField getField() {
        return _field;
    }
    
    public String getText() {
        return _field.getText();
    }
    
    public void setText(String text) {
        _field.setText(text);
    }
    private static NumberFormat nf = NumberFormat.getInstance();
    
    public FieldPanel(int width) {
        super(null);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        _field = new JTextField(width);
        add(_field);
    }
    
    public FieldPanel(int width, JComponent c) {
        this(width);
        add(c);
    }
    
    public FieldPanel(int width, JComponent c, int averageCharWidth) {
        this(width);
        Dimension dimension = _field.getPreferredSize();
        // Only the width is replaced, keeping the preferred height; e.g. 10 columns at 7 pixels
        // give a 70-pixel minimum width.
        dimension.width = width * averageCharWidth;
        _field.setMinimumSize(dimension);
        add(c);
    }
    
    public FieldPanel(int width, int min, int max, String units) {
        this(width);
        _min = min;
        _max = max;
        StringBuffer label = new StringBuffer();
        label.append(" ");
        // Builds text such as " 1..10 s" for min 1, max 10 and units "s"; NumberFormat formats in
        // the default locale.
        label.append(nf.format(min) + ".." + nf.format(max));
        if (units != null) {
            label.append(" ");
            label.append(units);
        }
        add(new JLabel(label.toString()));
        _field.addFocusListener(new IntegerValidation());
    }
    
    class IntegerValidation implements FocusListener {
        
        public void focusGained(FocusEvent e) {
        }
        
        /**
         * On an unparsable or out-of-range value, focus is requested back to the field with its
         * text selected and a beep sounds.
         */
        public void focusLost(FocusEvent e) {
            try {
                getInt();
            } catch (NumberFormatException ex) {
                _field.requestFocus();
                _field.selectAll();
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }
    
    public int getInt() throws NumberFormatException {
        // May want to handle decimals
        int n = Integer.parseInt(_field.getText());
        if ((n < _min) || (n > _max)) {
            // The exception message is the range label's text, found as child 1, which is a JLabel
            // only when the range constructor built this panel.
            throw new NumberFormatException(((JLabel) getComponent(1)).getText());
        }
        return n;
    }
    
    public void setEnabled(boolean enabled) {
        for (int i = getComponentCount() - 1; i >= 0; i--) {
            getComponent(i).setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }
    
    public void setFont(Font font) {
        super.setFont(font);
        // setFont can run from the JPanel constructor before _field is assigned, hence the null
        // check.
        if (_field != null) {
            _field.setFont(font);
        }
    }
}
