// Stand-in for MPAndroidChart's PercentFormatter (values are not labelled by the stand-in chart).
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
