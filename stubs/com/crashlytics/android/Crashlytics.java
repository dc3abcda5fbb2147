// Stands in for Crashlytics (com.crashlytics.android, a crash-reporting service not on Maven
// Central): a plain stand-in kit that reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
