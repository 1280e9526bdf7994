/*
 * Holds one drawable resource id as a private static int.
 */
package com.billing.sdkplus;

public final class DrawableIds {

    private static int iconId = 0x7f020000;
}
