/*
 * Wraps a version given as integer parts, such as 1, 2, 0.
 */
package com.zalvebex.ads;

public class APIVersion {
    private final int[] numbers;

    public APIVersion(int... numbers) {
        this.numbers = numbers;
    }
}
