/*
 * Builds a window that charts the cells selected in a KTable, with a ChartModel as the chart's
 * data source. The constructor checks the selection, builds the model and chart, styles the axes
 * and legend, and adds a toolbar built from _ButtonAttr. actionPerformed then reads the tooltip of
 * the pressed button to switch chart type, stacking, orientation or log scale, or to print. A
 * selection of several rows and several columns is charted as a fixed matrix. Any other selection
 * becomes a time series that callers extend through addRow.
 */
package com.galtetix.dm;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.galtetix.lib.snmp.SnmpException;
import com.galtetix.lib.ui.ChangedCellRenderer;
import com.galtetix.lib.ui.KTable;
import com.galtetix.lib.ui.KTableModel;
import com.galtetix.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class ChartDialog extends JFrame implements ActionListener {
	/**
	 * Chart type codes passed to JCChart and ChartDataView; the action handler also uses 12 and 10
	 * as the stacked forms of AREA and BAR.
	 */
	static final int LINE = 0;
	static final int AREA = 8;
	static final int BAR  = 9;
	static final int PIE  = 11;
	
	static final Font _AxisFont = new Font(ChangedCellRenderer.getNormalFont().getName(),
		Font.PLAIN, ChangedCellRenderer.getNormalFont().getSize() - 3);
	/**
	 * Row order matters: buildControls uses indices 0–2 as toggles, 3–5 as the exclusive chart
	 * type group and 6 as print, and actionPerformed dispatches on the first letter of each
	 * tooltip, so "log Scale" starts with a lowercase l to stay apart from "Line Chart".
	 */
	static final Object[][] _ButtonAttr = {
		{Util.loadIcon("bitmaps/stacked.gif"),	"Stacked"},
		{Util.loadIcon("bitmaps/horizontal.gif"),"Horizontal"},
		{Util.loadIcon("bitmaps/logscale.gif"),	"log Scale"},
        {Util.loadIcon("bitmaps/LineGraph.gif"), "Line Chart"},
        {Util.loadIcon("bitmaps/AreaGraph.gif"), "Area Chart"},
        {Util.loadIcon("bitmaps/BarGraph.gif"), "Bar Chart"},
		{Util.loadIcon("bitmaps/Print.gif"),	"Print Graph..."},
		};
	protected AbstractButton[]  _controls;
    protected JButton           _close;
	protected JCChart	 		_chart;
	protected ChartModel 		_chartModel;

	public ChartDialog(JFrame frame, int type, KTable table, String title, int sampleInterval) throws SnmpException {
		setIconImage(((ImageIcon)_ButtonAttr[3][0]).getImage());
		int[] selRows = table.getSelectedRows();
		int[] selCols = table.getSelectedColumns();
		
		// Only a pie over a matrix selection is refused; a pie over several rows of one column, or
		// over one row across several columns, is accepted.
		if (selRows.length > 1 && selCols.length > 1 && type == PIE) {
			throw new SnmpException("Pie charts must have single dataset");
			}
		KTableModel model = (KTableModel)table.getModel();
		_chartModel = buildModel(model, selRows, selCols, type, sampleInterval);
		_chart = new JCChart(type);
		_chart.setPreferredSize(new Dimension(400, 400));
		_chart.setAllowUserChanges(true);
		_chart.setTrigger(0, new EventTrigger(4, 6));

		JCChartArea ca = _chart.getChartArea();
		ca.setForeground(Color.black);
		ca.setBackground(Color.lightGray);
		ca.setFont(_AxisFont);

		ChartDataView dataView = _chart.getDataView(0);
		JCAxis xaxis = dataView.getXAxis();
		if (selRows.length > 1 && selCols.length > 1) { // use the column headers as point labels for a matrix
			xaxis.setAnnotationMethod(2);
			}
		xaxis.getGridStyle().getLineStyle().setColor(Color.gray);
		xaxis.setGridVisible(true);
		dataView.getYAxis().setGridVisible(true);
		dataView.getYAxis().getGridStyle().getLineStyle().setColor(Color.gray);

		_chart.getLegend().setVisible(true);
		// The number of series: the selected rows when more than one row is picked, else the
		// selected columns.
		int nSel = selRows.length > 1? selRows.length : selCols.length;
		if (nSel <= 5) { // place legend on bottom if space allows
			_chart.getLegend().setAnchor(32);
			_chart.getLegend().setOrientation(0);
			}
		dataView.setDataSource(_chartModel);
		
		JPanel main = new JPanel(new BorderLayout());
		main.add("Center", _chart);
		main.add("North", buildControls(type));
		getContentPane().add(main);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Set window title; a matrix selection keeps the plain title
		if (selRows.length <= 1 || selCols.length <= 1) {
			// With several rows of one column the column header is the subtitle, and with one row
			// it is that row's column 0 value, so at least one row must be selected; e.g. title
			// "Traffic" and row label "Port 3" give "Traffic, Port 3".
			String subtitle = selRows.length > 1? model.getHeaders()[selCols[0]] :
				model.getValueAt(selRows[0], 0).toString();
			title = new StringBuffer().append(title).
				append(", ").append(subtitle).toString();
			}
		setTitle(title);
		pack();
		}
	/**
	 * Overridable hook for a subclass to supply its own ChartModel; it runs before the chart is
	 * created, and any SnmpException it throws aborts the constructor.
	 */
	protected ChartModel buildModel(KTableModel model, int[] selRows, 
		int[] selCols, int type, int sampleInterval) throws SnmpException {
		return new ChartModel(model, selRows, selCols, type, sampleInterval);
		}
		
	protected JPanel buildControls(int type) {
        JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // For a pie only slot 6 is filled and slots 0–5 stay null; the handlers that touch
        // _controls[0] are reached only through buttons that exist outside pie mode.
        _controls = new AbstractButton[_ButtonAttr.length];
		if (type != PIE) { // no stacking, scale or chart type controls for pie chart
			for (int i = 0; i < 3; i++) {
				_controls[i] = new JToggleButton((ImageIcon)_ButtonAttr[i][0]);
				controls.add(makeButton(_controls[i], 
					(String)_ButtonAttr[i][1]));
				}
			controls.add(new JLabel(" "));
			// add type of chart
			ButtonGroup bg = new ButtonGroup();
			for (int i = 3; i < 6; i++) {
				_controls[i] = new JToggleButton((ImageIcon)_ButtonAttr[i][0]);
				bg.add(_controls[i]);
				controls.add(makeButton(_controls[i], 
					(String)_ButtonAttr[i][1]));
				}
			// A line chart starts with Stacked disabled, since the Stacked switch in
			// actionPerformed has no case for LINE.
			if (type == LINE) {
				_controls[3].setSelected(true);
				_controls[0].setEnabled(false); // stacked not enabled
				}
			else if (type == AREA) {
				_controls[4].setSelected(true);
				}
			else {
				_controls[5].setSelected(true); // defaults to bar
				}
			controls.add(new JLabel(" "));
			}
		_controls[6] = new JButton((ImageIcon)_ButtonAttr[6][0]);
		controls.add(makeButton(_controls[6], (String)_ButtonAttr[6][1]));
		controls.add(new JLabel(" "));
		_close = new JButton("Close");
		_close.setMargin(DMPanel._Insets);
		_close.addActionListener(this);
		controls.add(_close);
		return controls;
        }
    /**
     * Common setup for every toolbar button; this dialog becomes the listener, so actionPerformed
     * receives all of them.
     */
    protected AbstractButton makeButton(AbstractButton b, String tooltip) {
        b.setToolTipText(tooltip);
        b.setMargin(Util.getNoBorder());
        b.addActionListener(this);
        return b;
        }
    public void actionPerformed(ActionEvent e) {
    	if (e.getSource() == _close) {
    		dispose();
    		return;
    		}
		// Plain JButtons such as Print report false here; only the toggles make use of this value.
		boolean isSelected = ((AbstractButton)e.getSource()).isSelected();
		ChartDataView dataView = _chart.getDataView(0);
		switch (((AbstractButton)e.getSource()).getToolTipText().charAt(0)) {
		case 'S':	// Stacked: toggle between plain and stacked (12 = stacked area, 10 = stacked bar)
			// Stacked flips the current type rather than reading the toggle state; a line chart
			// matches no case and is left unchanged.
			switch (dataView.getChartType()) {
			case AREA:
				dataView.setChartType(12);
				break;
			case BAR:
				dataView.setChartType(10);
				break;
			case 12:
				dataView.setChartType(AREA);
				break;
			case 10:
				dataView.setChartType(BAR);
				break;
				}
			break;
		case 'H':	// Horizontal
			dataView.setInverted(isSelected);
			break;
		case 'l':	// log Scale
			dataView.getYAxis().setLogarithmic(isSelected);
			break;
        case 'L':
            dataView.setChartType(LINE);
			_controls[0].setEnabled(false);
            break;
        case 'A':
			_controls[0].setEnabled(true);
            // Going back to area or bar reapplies stacking if the Stacked toggle was left selected
            // while the line chart had it disabled.
            dataView.setChartType(_controls[0].isSelected()? 12 : AREA);
            break;
        case 'B':
			_controls[0].setEnabled(true);
            dataView.setChartType(_controls[0].isSelected()? 10 : BAR);
            break;
        case 'P':
            PrinterJob printerJob = PrinterJob.getPrinterJob();
            // Nothing prints unless the user confirms the print dialog.
            if (printerJob.printDialog()) {
                try {
                    JComponentVista vista = new JComponentVista(_chart,
                                                        printerJob.defaultPage());
                    vista.setPrintTitle(getTitle());
                    printerJob.setPrintable(vista, new PrintTitlePageNum());
                    printerJob.print();
                    }
                 catch (PrinterException e1) {
                    // A print failure is reported, and the dialog stays open.
                    Util.errorMessage(e1);
                    }
                }
			break;
		default:
			break;
		}
	}
	protected void addRow(long secs) throws SnmpException {
		// Passes the current chart type so the model knows whether to recompute pie percentages
		// for this sample.
		_chartModel.addRow(secs, _chart.getDataView(0).getChartType());
		}
	}
