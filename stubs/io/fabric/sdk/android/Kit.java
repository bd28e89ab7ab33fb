// Stand-in for the Fabric SDK's Kit base class, which no registry here serves; it does nothing.
package io.fabric.sdk.android;

/**
 * Base of the kits that Fabric.with takes.
 */
public abstract class Kit {
}
