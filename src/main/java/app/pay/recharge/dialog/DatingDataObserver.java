package app.pay.recharge.dialog;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import h.b.p.e_2;

import j.s.c.j_2;

import belmezo.call.state.DataReadyState;

/**
 * Moves matchState to DataReadyState carrying the loaded data.
 */
public final class DatingDataObserver implements e_2 {
    public final BelmeZoViewModel owner;

    public DatingDataObserver(BelmeZoViewModel belmeZoViewModel) {
        this.owner = belmeZoViewModel;
    }

    @Override
    public final void accept(Object obj) {
        BelmeZoViewModel viewModel = this.owner;
        BelmeZoData data = (BelmeZoData) obj;
        j_2.e(viewModel, "this$0");
        viewModel.matchState.k(new DataReadyState(viewModel, data));
    }
}
