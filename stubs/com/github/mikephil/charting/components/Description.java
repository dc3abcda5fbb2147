// Stands in for MPAndroidChart 3.0.x's Description (not on Maven Central).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
