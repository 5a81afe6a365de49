/*
 * Lists the values from min to max in steps of unit and maps a value back to its index.
 */
package com.caltenex.band.my.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Value;

/** A wheel's numbers: min, min + unit, ... max. */
@Value
public class NumberPickerModel {

    int min;
    int max;
    int unit;

    public List<Integer> getNumbers() {
        List<Integer> numbers = new ArrayList<>();
        for (int number = min; number <= max; number += unit) {
            numbers.add(number);
        }
        return numbers;
    }

    public int indexOf(int number) {
        // Integer division maps a value between steps to the lower one; with min 1000 and unit
        // 500, 1750 gives index 1.
        return (number - min) / unit;
    }
}
