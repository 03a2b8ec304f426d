// Stand-in for the outside chart library: a plain JComponent that draws the data view's series
// itself (types 0 line, 8 area, 9 bar, 10 stacked bar, 11 pie, 12 stacked area; inverted and
// log axis as set; hole points skipped) with a legend of the series labels.
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Paints every chart itself with plain Swing drawing, so only the settings that paintComponent
 * reads have any effect: chart type, inversion, log value axis, grid lines and the legend.
 * Settings that JClass's own renderer would use change nothing here.
 */
public class JCChart extends JComponent {
	static final Color[] COLORS = {Color.blue, Color.red, new Color(0, 150, 0), Color.orange,
		Color.magenta, Color.cyan, Color.pink, Color.darkGray, Color.yellow, new Color(128, 0, 128)};
	ChartDataView _view;
	JCChartArea _area = new JCChartArea();
	Legend _legend = new Legend();
	Rectangle _p;	// plot rectangle while painting
	boolean _inv, _log;
	double _lo, _hi;	// value axis range, in decades when _log

	public JCChart(int chartType) {
		_view = new ChartDataView(this, chartType);
	}

	/**
	 * This stub ignores the flag and the chart never reacts to the user, unlike JClass, where
	 * allowing user changes lets mouse actions alter the chart.
	 */
	public void setAllowUserChanges(boolean allow) {
	}

	/**
	 * This stub drops the trigger, unlike JClass, which binds the modifier and button combination
	 * to the given action.
	 */
	public void setTrigger(int index, EventTrigger trigger) {
	}

	public JCChartArea getChartArea() {
		return _area;
	}

	/**
	 * This stub returns its single view for every index, unlike JClass, where a chart can hold
	 * several data views, one per index.
	 */
	public ChartDataView getDataView(int index) {
		return _view;
	}

	public Legend getLegend() {
		return _legend;
	}

	/** Anchor 32 puts the legend below the plot, otherwise at its right; orientation 0 is one row. */
	public class Legend {
		boolean _visible;
		int _anchor, _orientation = 1;

		public void setVisible(boolean b) {
			_visible = b;
			repaint();
		}

		public void setAnchor(int anchor) {
			_anchor = anchor;
		}

		public void setOrientation(int orientation) {
			_orientation = orientation;
		}
	}

	static String fmt(double d) {
		return d == (long) d ? Long.toString((long) d) : String.format("%.3g", d);
	}

	/** Value y as 0..1 along the value axis. */
	double v(double y) {
		double f = !_log ? y : y > 0 ? Math.log10(y) : _lo;
		return Math.max(0, Math.min(1, (f - _lo) / (_hi - _lo)));
	}

	/** Screen point of category position c and value position v, both 0..1. */
	Point pt(double c, double v) {
		return _inv ? new Point(_p.x + (int) (v * _p.width), _p.y + (int) (c * _p.height))
			: new Point(_p.x + (int) (c * _p.width), _p.y + _p.height - (int) (v * _p.height));
	}

	protected void paintComponent(Graphics g) {
		ChartDataModel m = _view._model;
		if (m == null)
			return;
		Color fg = _area.getForeground();
		g.setFont(_area.getFont());
		FontMetrics fm = g.getFontMetrics();
		int lh = fm.getHeight(), asc = fm.getAscent(), n = m.getNumSeries(), type = _view._type;
		String[] names = ((LabelledChartDataModel) m).getSeriesLabels();
		Rectangle r = new Rectangle(5, 5, getWidth() - 10, getHeight() - 10);
		if (_legend._visible) {
			boolean row = _legend._orientation == 0;
			int[] w = new int[n];
			int lw = 0, tw = 0;
			for (int i = 0; i < n; i++) {
				w[i] = 24 + fm.stringWidth(names[i]);
				lw = Math.max(lw, w[i]);
				tw += w[i];
			}
			int legW = row ? tw : lw, legH = row ? lh : n * lh, x, y;
			if (_legend._anchor == 32) {
				r.height -= legH + 5;
				x = r.x + (r.width - legW) / 2;
				y = r.y + r.height + 5;
			} else {
				r.width -= legW + 5;
				x = r.x + r.width + 5;
				y = r.y + (r.height - legH) / 2;
			}
			for (int i = 0; i < n; i++) {
				g.setColor(COLORS[i % COLORS.length]);
				g.fillRect(x, y + (lh - 10) / 2, 10, 10);
				g.setColor(fg);
				g.drawString(names[i], x + 14, y + asc);
				if (row)
					x += w[i];
				else
					y += lh;
			}
		}
		double hole = m.getHoleValue();
		if (type == 11) {	// pie: the last point of each series is a slice
			double[] val = new double[n];
			double total = 0, sum = 0;
			for (int i = 0; i < n; i++) {
				double[] ys = m.getYSeries(i);
				val[i] = ys[ys.length - 1] == hole ? 0 : Math.max(0, ys[ys.length - 1]);
				total += val[i];
			}
			int d = Math.min(r.width, r.height);
			for (int i = 0; i < n && total > 0; i++) {
				int a0 = (int) Math.round(360 * sum / total);
				sum += val[i];
				g.setColor(COLORS[i % COLORS.length]);
				g.fillArc(r.x + (r.width - d) / 2, r.y + (r.height - d) / 2, d, d, 90 + a0,
					(int) Math.round(360 * sum / total) - a0);
			}
			return;
		}
		boolean stacked = type == 10 || type == 12, bar = type == 9 || type == 10,
			area = type == 8 || type == 12;
		_inv = _view._inverted;
		_log = _view._y._log;
		_lo = _log ? Double.MAX_VALUE : 0;
		_hi = _log ? -Double.MAX_VALUE : 0;
		double[][] top = new double[n][], bot = new double[n][];
		for (int i = 0; i < n; i++)
			top[i] = m.getYSeries(i);
		int np = n == 0 ? 0 : top[0].length;
		for (int j = 0; j < np; j++) {
			double sum = 0;
			for (int i = 0; i < n; i++) {
				if (j == 0)
					bot[i] = new double[np];
				bot[i][j] = sum;
				double y = top[i][j];
				if (y == hole) {
					top[i][j] = Double.NaN;
					continue;
				}
				if (stacked)
					top[i][j] = sum += y;
				if (!_log || top[i][j] > 0) {
					double f = _log ? Math.log10(top[i][j]) : top[i][j];
					_lo = Math.min(_lo, f);
					_hi = Math.max(_hi, f);
				}
			}
		}
		if (_log) {
			_lo = _lo > _hi ? 0 : Math.floor(_lo);
			_hi = Math.ceil(_hi);
		}
		if (_hi <= _lo)
			_hi = _lo + 1;
		String[] vl = new String[6], cl = new String[np];
		String[] pl = ((LabelledChartDataModel) m).getPointLabels();
		double[] xs = m.getXSeries(0);
		int vw = 0, cw = 0;
		for (int k = 0; k < 6; k++) {
			double t = _lo + k * (_hi - _lo) / 5;
			vw = Math.max(vw, fm.stringWidth(vl[k] = fmt(_log ? Math.pow(10, t) : t)));
		}
		for (int j = 0; j < np; j++) {
			cl[j] = pl != null ? pl[j] : j < xs.length ? fmt(xs[j]) : "";
			cw = Math.max(cw, fm.stringWidth(cl[j]));
		}
		int left = (_inv ? cw : vw) + 6;
		_p = new Rectangle(r.x + left, r.y, r.width - left, r.height - lh - 4);
		g.setColor(_area.getBackground());
		g.fillRect(_p.x, _p.y, _p.width, _p.height);
		for (int k = 0; k < 6; k++) {
			Point a = pt(0, k / 5.0), b = pt(1, k / 5.0);
			g.setColor(_view._y._gridColor);
			if (_view._y._grid)
				g.drawLine(a.x, a.y, b.x, b.y);
			g.setColor(fg);
			if (_inv)
				g.drawString(vl[k], a.x - fm.stringWidth(vl[k]) / 2, _p.y + _p.height + asc + 2);
			else
				g.drawString(vl[k], a.x - fm.stringWidth(vl[k]) - 3, a.y + asc / 2);
		}
		int step = 1 + np * (_inv ? lh : cw + 10) / Math.max(1, _inv ? _p.height : _p.width);
		for (int j = 0; j < np; j++) {
			Point a = pt((j + .5) / np, 0), b = pt((j + .5) / np, 1);
			g.setColor(_view._x._gridColor);
			if (_view._x._grid)
				g.drawLine(a.x, a.y, b.x, b.y);
			g.setColor(fg);
			if (j % step == 0 && _inv)
				g.drawString(cl[j], _p.x - fm.stringWidth(cl[j]) - 3, a.y + asc / 2);
			else if (j % step == 0)
				g.drawString(cl[j], a.x - fm.stringWidth(cl[j]) / 2, _p.y + _p.height + asc + 2);
		}
		g.drawRect(_p.x, _p.y, _p.width, _p.height);
		// Last series first, so stacked areas filled down to the axis show each layer.
		for (int i = n - 1; i >= 0; i--) {
			g.setColor(COLORS[i % COLORS.length]);
			Polygon poly = new Polygon();
			double c0 = 0;
			for (int j = 0; j <= np; j++) {
				double c = (j + .5) / np, y = j < np ? top[i][j] : Double.NaN;
				if (bar && !Double.isNaN(y)) {
					double b0 = (j + .1 + (stacked ? 0 : .8 * i / n)) / np;
					Point a = pt(b0, v(stacked ? bot[i][j] : 0)), b = pt(b0 + (stacked ? .8 : .8 / n) / np, v(y));
					g.fillRect(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(1, Math.abs(b.x - a.x)),
						Math.max(1, Math.abs(b.y - a.y)));
				} else if (!bar && !Double.isNaN(y)) {
					if (poly.npoints == 0)
						c0 = c;
					Point a = pt(c, v(y));
					poly.addPoint(a.x, a.y);
					if (!area)
						g.fillRect(a.x - 2, a.y - 2, 4, 4);
				} else if (poly.npoints > 0) {	// end of a run of points
					if (area) {
						Point a = pt(c - 1.0 / np, v(0)), b = pt(c0, v(0));
						poly.addPoint(a.x, a.y);
						poly.addPoint(b.x, b.y);
						g.fillPolygon(poly);
					} else
						g.drawPolyline(poly.xpoints, poly.ypoints, poly.npoints);
					poly = new Polygon();
				}
			}
		}
	}
}
