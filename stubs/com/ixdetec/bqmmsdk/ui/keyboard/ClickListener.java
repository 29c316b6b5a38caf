// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): keyboard listener type the tab adapter stores (no callback of it is made by the app's code).
package com.ixdetec.bqmmsdk.ui.keyboard;

public interface ClickListener {
}
