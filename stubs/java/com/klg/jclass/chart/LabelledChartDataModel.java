// Stand-in for the outside chart library: the labels a chart draws.
package com.klg.jclass.chart;

public interface LabelledChartDataModel {
	/** Null means label points with their x values. */
	String[] getPointLabels();

	String[] getSeriesLabels();

	String getDataSourceName();
}
