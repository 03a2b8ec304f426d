// Stand-in for the outside chart library: chart type, axes and data of a chart.
package com.klg.jclass.chart;

public class ChartDataView {
	JCChart _chart;
	int _type;
	boolean _inverted;
	JCAxis _x, _y;
	ChartDataModel _model;

	ChartDataView(JCChart chart, int type) {
		_chart = chart;
		_type = type;
		_x = new JCAxis(chart);
		_y = new JCAxis(chart);
	}

	public JCAxis getXAxis() {
		return _x;
	}

	public JCAxis getYAxis() {
		return _y;
	}

	/** The model must be a ChartDataSupport; its events repaint the chart. */
	public void setDataSource(ChartDataModel model) {
		_model = model;
		((ChartDataSupport) model).addChartDataListener(_chart);
		_chart.repaint();
	}

	public int getChartType() {
		return _type;
	}

	public void setChartType(int type) {
		_type = type;
		_chart.repaint();
	}

	/** Inverted puts the x axis on the left and the values along the bottom. */
	public void setInverted(boolean b) {
		_inverted = b;
		_chart.repaint();
	}
}
