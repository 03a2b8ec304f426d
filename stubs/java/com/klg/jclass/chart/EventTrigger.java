// Stand-in for the outside chart library: a mouse trigger the chart ignores.
package com.klg.jclass.chart;

public class EventTrigger {
	public EventTrigger(int modifiers, int action) {
	}
}
