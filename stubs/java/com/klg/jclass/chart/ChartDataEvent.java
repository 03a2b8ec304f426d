// Stand-in for the outside chart library: every event means "reload all".
package com.klg.jclass.chart;

import java.util.EventObject;

public class ChartDataEvent extends EventObject {
	public ChartDataEvent(Object source, int type, int series, int point) {
		super(source);
	}
}
