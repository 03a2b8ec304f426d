// Stand-in for the outside chart library: grid and log settings of one chart axis.
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Component;

public class JCAxis {
	Component _chart;
	boolean _grid, _log;
	Color _gridColor = Color.gray;

	JCAxis(Component chart) {
		_chart = chart;
	}

	/** Point labels are drawn whenever the model has them. */
	public void setAnnotationMethod(int method) {
	}

	/** The axis serves as its own grid style and line style. */
	public JCAxis getGridStyle() {
		return this;
	}

	public JCAxis getLineStyle() {
		return this;
	}

	public void setColor(Color c) {
		_gridColor = c;
	}

	public void setGridVisible(boolean b) {
		_grid = b;
		_chart.repaint();
	}

	public void setLogarithmic(boolean b) {
		_log = b;
		_chart.repaint();
	}
}
