/*
 * Supplies chart data read from a KTableModel selection, converting SNMP integer types to Double.
 * With several rows and several columns it holds one series per row and one point per column, and
 * addRow rereads every cell in place. Otherwise it keeps a sliding window of the latest samples,
 * one series per selected row or column, seeded with hole values and shifted left by addRow. A pie
 * keeps a single point and rewrites its slice labels as percentages. Each change is announced to
 * the chart through fireChartDataEvent.
 */
package com.galtetix.dm;

import com.klg.jclass.chart.ChartDataEvent;
import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataSupport;
import com.klg.jclass.chart.LabelledChartDataModel;
import com.klg.jclass.chart.data.BaseDataSource;
import com.galtetix.lib.snmp.SnmpCounter64;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.snmp.SnmpInt;
import com.galtetix.lib.snmp.SnmpUnsignedInt;
import com.galtetix.lib.snmp.SnmpVar;
import com.galtetix.lib.ui.KTableModel;

import java.util.Vector;

public class ChartModel extends BaseDataSource implements LabelledChartDataModel, ChartDataModel {
	/**
	 * Window length for time series charts; a pie uses 1 instead.
	 */
	static int _MaxElements = 20;
	/**
	 * _xSeries holds Double x values and _ySeries holds one Vector of Numbers per series, each as
	 * long as _xSeries.
	 */
	Vector  _xSeries, _ySeries;
	String[] _labels, _pieLabels, _xAxisLabels;	// _labels for line/bar/area; _pieLabels for pie
	KTableModel _model;
	int[]       _selRows, _selCols;
	
	public ChartModel(KTableModel model, int[] selRows, int[] selCols, int type, int sampleInterval) throws SnmpException {
		_model   = model;
		_selRows = selRows;
		_selCols = selCols;
		if (selRows.length > 1 && selCols.length > 1) { // multiple Rows and multiple Columns
			_ySeries = new Vector(selRows.length);
			_labels  = new String[selRows.length];
			for (int r = 0; r < _selRows.length; r++) {
				_labels[r] = model.getValueAt(selRows[r], 0).toString();
				}
			_xAxisLabels = new String[selCols.length];
			_xSeries = new Vector(selCols.length);
			for (int c = 0; c < _selCols.length; c++) {
				// Matrix x values are just column positions 0, 1, 2 and so on; the point labels
				// carry the column headers.
				_xSeries.addElement(new Double(c));
				_xAxisLabels[c] = model.getHeaders()[selCols[c]];
				}
			for (int r = 0; r < _selRows.length; r++) {
				Vector row = new Vector(_selCols.length);
				for (int c = 0; c < _selCols.length; c++) {
					row.addElement(getTableModelValueAt(selRows[r], selCols[c]));
					}
				_ySeries.addElement(row);
				}
			fireChartDataEvent(new ChartDataEvent(this, 12, 0, 0));
			return;
			}
		int nSel = selRows.length > 1? selRows.length : selCols.length; // # selected rows or columns
		_ySeries = new Vector(nSel);	// vector of row vectors
		int maxElements = type == ChartDialog.PIE? 1 : _MaxElements;
		// Capacity is set to the window length and doubles as the full mark that addRow tests.
		_xSeries = new Vector(maxElements);
		for (int i = 0; i < maxElements; i++) { // bogus x axis labels
			// Integer arithmetic runs before boxing: with 20 points and a 5000 ms interval the
			// values run -95, -90 … 0, and with 1500 ms the first is -28500 / 1000 = -28,
			// truncated.
			_xSeries.addElement(new Double(-1 * (maxElements - 1 - i) * sampleInterval / 1000));
			}
		// Start off with unsampled points
		Double holeValue = new Double(-1.0); // create one bogus data point
		Vector holeSeries = new Vector(maxElements); // complete this series
		for (int i = 0; i < maxElements; i++) {
			holeSeries.addElement(holeValue);
			}
		_ySeries.addElement(holeSeries);	// add to Y series
		for (int i = 1; i < nSel; i++) {
			// Each series gets its own copy of the list, so the per-row removes and adds in addRow
			// leave the others alone; the shared Double needs no copy since it is immutable.
			_ySeries.addElement(holeSeries.clone());
			}
		_labels = new String[nSel];				// one label for each row/col
		if (type == ChartDialog.PIE) {
			_pieLabels = new String[nSel];		// one Pie sliceLabel for each label
			}
		for (int i = 0; i < _labels.length; i++) {
			// Row labels come from column 0 and are cast to String, so that column must hold
			// Strings here; column labels come from getColumnName.
			_labels[i] = (String)(selRows.length > 1? model.getValueAt(selRows[i], 0) : 
				model.getColumnName(selCols[i]));
			if (type == ChartDialog.PIE) {
				_pieLabels[i] = _labels[i];
				}
			}
		}
	public void addRow(long secs, int type) throws SnmpException {
		if (_selRows.length > 1 && _selCols.length > 1) {
			for (int r = 0; r < _selRows.length; r++) {
				Vector row = (Vector)_ySeries.elementAt(r);
				for (int c = 0; c < _selCols.length; c++) {
					row.setElementAt(getTableModelValueAt(_selRows[r], _selCols[c]), c);
					}
				}
			}
		else {
			// drop the oldest entry when the series is full
			if (_xSeries.size() == _xSeries.capacity()) {
				_xSeries.removeElementAt(0);
				for (int i = 0; i < _ySeries.size(); i++) {
					Vector row = (Vector)_ySeries.elementAt(i);
					row.removeElementAt(0);
					}
				}
			_xSeries.addElement(new Double(secs));
			
			double total = 0.0;
			double[] pieValues = null;
			if (type == ChartDialog.PIE) {	// calculate percentages for pie slice labels
				pieValues = new double[_ySeries.size()]; // one slice per label
				} 
			for (int i = 0; i < _ySeries.size(); i++) {
				Vector row = (Vector)_ySeries.elementAt(i);
				// With several rows each series reads its row in the first selected column;
				// otherwise each reads one column of the first selected row.
				Object value = _selRows.length > 1? getTableModelValueAt(_selRows[i], _selCols[0]) :
					getTableModelValueAt(_selRows[0], _selCols[i]);
				row.addElement(value);
				if (type == ChartDialog.PIE) {
					if (value instanceof Double) {
						pieValues[i] = ((Double)value).doubleValue();
						}
					else if (value instanceof Integer) {
						pieValues[i] = ((Integer)value).intValue();
						}
					else if (value instanceof Long) {
						pieValues[i] = ((Long)value).longValue();
						}
					total += pieValues[i];
					}
				}
			if (type == ChartDialog.PIE) {
				for (int i = 0; i < _pieLabels.length; i++) {
					// A zero total keeps the plain labels and avoids dividing by zero; otherwise
					// the int cast truncates, so values 1 and 2 give 33% and 66%.
					if (total == 0.0) {
						_pieLabels[i] = _labels[i];
						}
					else {
						_pieLabels[i] = new String(new StringBuffer().
							append((int)(pieValues[i] / total * 100)).
							append("% ").
							append(_labels[i]).toString());
						}
					}
				}
			}
		fireChartDataEvent(new ChartDataEvent(this, 12, 0, 0));
		}
	/**
	 * Unsigned, 64-bit counter and plain SNMP integers become Double and any other Number passes
	 * through unchanged; anything else, including other SnmpVar types, throws, which aborts
	 * building or updating the chart.
	 */
	Object getTableModelValueAt(int row, int col) throws SnmpException {
		Object value = _model.getValueAt(row, col);
		if (value instanceof SnmpVar) {
			if      (value instanceof SnmpUnsignedInt) {
				return new Double(((SnmpUnsignedInt)value).getValue());
				}
			else if (value instanceof SnmpCounter64) {
				return new Double(((SnmpCounter64)value).getValue());
				}
			else if (value instanceof SnmpInt) {
				return new Double(((SnmpInt)value).getValue());
				}
			}
		else if (value instanceof Number) {
			return value;
			}
		throw new SnmpException("Please select numeric data");
		}
	public int getNumSeries() {
		return _ySeries == null? 0 : _ySeries.size();
		}
	public String[] getPointLabels() {
		return _xAxisLabels;
		}
	public String[] getSeriesLabels() {
		// Pie labels, when present, replace the plain ones so that the slices show percentages.
		return _pieLabels != null? _pieLabels : _labels;
		}
	public String getDataSourceName() {
		return "";
		}
	public double[] getYSeries(int index) {
		Vector row = (Vector)_ySeries.elementAt(index);
		double[] ySeries = new double[row.size()];
		for (int index2 = 0; index2 < ySeries.length; index2++) {
			// values may be any Number taken straight from the table model
			ySeries[index2] = ((Number)row.elementAt(index2)).doubleValue();
			}
		return ySeries;
		}
	/**
	 * A missing or empty x series yields a single 0.0 point rather than an empty array.
	 */
	public double[] getXSeries(int index) {
		if (_xSeries == null) {
			return new double[1];
			}
		if (_xSeries.size() == 0) {
			return new double[1];
			}
		double[] xSeries = new double[_xSeries.size()];
		for (int index2 = 0; index2 < xSeries.length; index2++) {
			xSeries[index2] = ((Double)_xSeries.elementAt(index2)).doubleValue();
			}
		return xSeries;
		}
	public double getHoleValue() {
		// Matches the -1.0 values seeded into new series, marking those points as unsampled.
		return -1;
		}
	}
