// Stand-in for the outside chart library: base of a chart data model.
package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataSupport;

public class BaseDataSource extends ChartDataSupport {
}
