/*
 * Prints a component as a single page: page 0 is drawn at the imageable origin, scaled by the
 * smaller of the two size ratios so the whole component fits with its proportions kept.
 */
package com.galtetix.dm;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Prints a component on one page, scaled to fit. A PrintTitlePageNum page format adds the title
 * and the page number.
 */
public class JComponentVista implements Printable {
    Component _c;
    String _title;

    public JComponentVista(Component c, PageFormat format) {
        _c = c;
    }

    public void setPrintTitle(String title) {
        _title = title;
    }

    public int print(Graphics g, PageFormat pf, int pageIndex) {
        if (pageIndex > 0) return NO_SUCH_PAGE;
        // A copy carries the transform, so the title is drawn on the unscaled g.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(pf.getImageableX(), pf.getImageableY());
        // With a 500×700 imageable area and a 1000×700 component, min(0.5, 1.0) gives 0.5.
        double scale = Math.min(pf.getImageableWidth() / _c.getWidth(), pf.getImageableHeight() / _c.getHeight());
        g2.scale(scale, scale);
        _c.printAll(g2);
        g2.dispose();
        if (pf instanceof PrintTitlePageNum) {
            PrintTitlePageNum p = (PrintTitlePageNum) pf;
            p.setTitle(_title);
            p.setPages(1, 1);
            p.print(g, pf, pageIndex);
        }
        return PAGE_EXISTS;
    }
}
