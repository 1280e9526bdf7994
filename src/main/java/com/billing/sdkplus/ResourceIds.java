/*
 * Holds one resource id value as a private static int.
 */
package com.billing.sdkplus;

public final class ResourceIds {

	private static int resourceId = 0x7f040000;
}
