package com.galtetix.dm;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Class PrintTitlePageNum uses PageFormat to add Titles & Page Numbers to Print
 * jobs
 * 
 */
public class PrintTitlePageNum extends PageFormat implements Printable
{
    /**
     * PageFormat units are 1/72 inch, so this reserves 18 points at the bottom.
     */
    private static final float mFooterHeight = 18;

    /**
     * Space reserved above the body, also in points.
     */
    private static final float mHeaderHeight = 18;

    // Title on the first line of the page
    String _title;

    // Page number of the printout, placed in the footer
    String _page;

    /**
     * Override the Format height, to keep a reasonable amount of room for the headers
     */
    public double getImageableHeight()
    {
        // reduce the height by the header and footer space
        double h = super.getImageableHeight() - mFooterHeight - mHeaderHeight;
        // Clamped when the paper is shorter than the combined header and footer space.
        if (h < 0)
        {
            h = 0;
        }
        return h;
    }

    /**
     * Override the Format <code>getImageableY</code>, to add the header amount
     */

    public double getImageableY()
    {
        // simple enough, move down by how much space
        // we need for headers
        double h = super.getImageableY() + mHeaderHeight;
        return h;
    }

    public void setTitle(String str)
    {
        _title = str;
    }

    /**
     * The arguments are to-then-from, but the text reads from-to, e.g. setPages(5, 2) gives "Page:
     * 2-5".
     */
    public void setPages(int toPage, int fromPage)
    {
        _page = new String("Page: " + fromPage + "-" + toPage);
    }

    /**
     * Prints the title in the header and the page text in the footer.
     */

    public int print(Graphics g, PageFormat format, int pageIndex)
    {
        // Draws on a copy so the translate does not change the caller's Graphics; super's getters
        // span the full area including header and footer bands.
        Graphics2D g2d = (Graphics2D)g.create();
        g2d.setPaint(Color.black);
        // The print job clips to the body (getImageableY/Height), which leaves out the header band.
        g2d.setClip(null);

        FontMetrics fm = g2d.getFontMetrics();

        // with the given transform we can write a string at y=0 and
        // have it appear in the printable area. So we only need to move
        // down by the height of the font to see the entire string
        g2d.translate(super.getImageableX(), super.getImageableY());
        // draw header
        g2d.drawString(_title, (int)(super.getImageableWidth() / 2 - fm
            .stringWidth(_title) / 2), mHeaderHeight);

        // draw footer
        g2d.drawString(_page, (int)(super.getImageableWidth() / 2 - fm
            .stringWidth(_page) / 2), (int)(super.getImageableHeight()
            - mFooterHeight));

        g2d.dispose();
        g2d = null;
        // 0 is Printable.PAGE_EXISTS, returned for every pageIndex.
        return PAGE_EXISTS;
    }
}
