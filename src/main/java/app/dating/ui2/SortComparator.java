/*
 * Orders TipItems by ascending timestamp through one shared stateless INSTANCE. For timestamps
 * 1000 and 1500 it returns -500, so the first item sorts earlier.
 */
package app.dating.ui2;

import app.pay.recharge.dialog.BelmeZoViewModel;

import java.util.Comparator;

public final class SortComparator implements Comparator<BelmeZoViewModel.TipItem> {
    public static final SortComparator INSTANCE = new SortComparator();

    @Override
    public int compare(BelmeZoViewModel.TipItem o1, BelmeZoViewModel.TipItem o2) {
        return (int) (o1.getTimestamp() - o2.getTimestamp());
    }
}
