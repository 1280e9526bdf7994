/*
 * Records FeeActivity's button and input view ids as private static ints; FeeActivity repeats
 * these literal values in findViewById and onClick, so both must change together.
 */
package com.billing.sdkplus;

public final class ViewIds {

    private static int changePhoneButtonId = 2131034122;

    private static int statsButtonId = 2131034116;

    private static int leaderboardButtonId = 2131034120;

    private static int loginButtonId = 2131034118;

    private static int payButtonId = 2131034115;

    private static int randomNameButtonId = 2131034121;

    private static int uploadButtonId = 2131034119;

    private static int verifyButtonId = 2131034117;

    private static int eventValueInputId = 2131034114;

    private static int eventNameInputId = 2131034113;

    private static int payAmountInputId = 2131034112;
}
