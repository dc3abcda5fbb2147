// Stands in for MPAndroidChart 3.0.x's ComponentBase (not on Maven Central): a chart part that can
// be turned off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
