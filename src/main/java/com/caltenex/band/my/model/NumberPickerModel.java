package com.caltenex.band.my.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbers that a wheel offers: min, min + unit, ... max.
 */
public class NumberPickerModel {

    private final int min;
    private final int max;
    private final int unit;

    public NumberPickerModel(int min, int max, int unit) {
        this.min = min;
        this.max = max;
        this.unit = unit;
    }

    public int getMin() { return min; }
    public int getMax() { return max; }
    public int getUnit() { return unit; }

    public List<Integer> getNumbers() {
        List<Integer> numbers = new ArrayList<>();
        for (int number = min; number <= max; number += unit) {
            numbers.add(number);
        }
        return numbers;
    }

    public int indexOf(int number) {
        return (number - min) / unit;
    }
}
