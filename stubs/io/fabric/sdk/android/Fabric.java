// Stands in for Fabric (io.fabric.sdk.android, a crash-reporting service not on Maven Central):
// a plain stand-in that keeps the kits it is started with and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(Arrays.asList(kits));
        }
        return singleton;
    }

    public List<Kit> getKits() {
        return kits;
    }
}
