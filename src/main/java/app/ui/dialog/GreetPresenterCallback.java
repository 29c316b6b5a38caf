/*
 * A PaymethodAdapter.PaymethodListener that only keeps the BatchExchangeCfgCallback it is given;
 * the class declares no methods of its own.
 */
package app.ui.dialog;

import app.live.adapter.PaymethodAdapter;

public final class GreetPresenterCallback implements PaymethodAdapter.PaymethodListener {
    public final BatchExchangeCfgCallback dialog;

    public GreetPresenterCallback(BatchExchangeCfgCallback exchangeCallback) {
        this.dialog = exchangeCallback;
    }
}
