// Stand-in for the outside chart library: holds the plot's colours and the axis font.
package com.klg.jclass.chart;

import javax.swing.JComponent;

public class JCChartArea extends JComponent {
}
