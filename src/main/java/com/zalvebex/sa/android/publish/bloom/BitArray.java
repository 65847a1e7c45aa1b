/*
 * A fixed-size bit set packed into longs, 64 bits per word.
 */
package com.zalvebex.sa.android.publish.bloom;

public class BitArray
{
    private final long[] words;
    private final long capacity;

    public BitArray(long bits)
    {
        capacity = bits;
        // Rounds up to whole words; for example, 100 bits gives (100 + 63) >>> 6 = 2 longs.
        words = new long[(int) ((bits + 63) >>> 6)];
    }

    public void set(long index)
    {
        // A long shift uses only the low six bits of its count, so 1L << index selects bit index %
        // 64 of word index / 64. For example, index 70 sets bit 6 of word 1.
        words[(int) (index >>> 6)] |= 1L << index;
    }

    public boolean get(long index)
    {
        return (words[(int) (index >>> 6)] & (1L << index)) != 0;
    }

    public long capacity()
    {
        return capacity;
    }
}
