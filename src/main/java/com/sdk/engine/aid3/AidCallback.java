/*
 * Delivers the outcome of an AID request as the identifier string plus a result code.
 */
package com.sdk.engine.aid3;

public interface AidCallback {

  void onResult(String aid, int resultCode);
}
