// Stand-in for the picker library's number adapter (com.bigkoo.pickerview.adapter.NumericWheelAdapter): the
// whole numbers from min to max, both included.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return Math.max(maxValue - minValue + 1, 0);
    }

    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? minValue + index : 0;
    }

    @Override
    public int indexOf(Integer item) {
        int index = item - minValue;
        return index >= 0 && index < getItemsCount() ? index : -1;
    }
}
