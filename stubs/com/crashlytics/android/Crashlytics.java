// Stand-in for the Crashlytics crash-reporting SDK, which no registry here serves; it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Crash-reporting kit handed to Fabric.with.
 */
public class Crashlytics extends Kit {
}
