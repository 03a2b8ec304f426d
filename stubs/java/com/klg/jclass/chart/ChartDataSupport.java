// Stand-in for the outside chart library: repaints the charts showing this data on each event.
package com.klg.jclass.chart;

import java.awt.Component;
import java.util.Vector;

public class ChartDataSupport {
	Vector _listeners = new Vector();

	public void addChartDataListener(Component chart) {
		_listeners.addElement(chart);
	}

	public void fireChartDataEvent(ChartDataEvent e) {
		for (int i = 0; i < _listeners.size(); i++)
			((Component) _listeners.elementAt(i)).repaint();
	}
}
