/*
 * Holds one layout resource id as a private static int.
 */
package com.billing.sdkplus;

public final class LayoutIds {

    private static int layoutId = 0x7f030000;
}
