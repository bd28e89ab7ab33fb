// Stand-in for the Fabric SDK, which no registry here serves; it starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Entry point that would start the given kits.
 */
public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
