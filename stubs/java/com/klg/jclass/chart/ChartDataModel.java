// Stand-in for the outside chart library: the numbers a chart draws.
package com.klg.jclass.chart;

public interface ChartDataModel {
	int getNumSeries();

	double[] getXSeries(int index);

	double[] getYSeries(int index);

	/** Points with this value are not drawn. */
	double getHoleValue();
}
