// Stand-in for MPAndroidChart's Legend (the stand-in chart draws no legend).
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendPosition { RIGHT_OF_CHART }

    public void setPosition(LegendPosition position) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setEnabled(boolean enabled) {
    }
}
