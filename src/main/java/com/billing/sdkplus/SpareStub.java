/*
 * Declares another empty public final class with no members at all.
 */
package com.billing.sdkplus;

public final class SpareStub {

}
