package com.zalvebex.sa.android.publish.bloom;

class BloomMath
{
    static class Spec
    {
        final int hashCount;
        final int bitsPerElement;

        Spec(int hashCount, int bitsPerElement)
        {
            this.hashCount = hashCount;
            this.bitsPerElement = bitsPerElement;
        }
    }

    /**
     * The most bits per element that a BitArray (an int-indexed array of longs, plus 20 bits) can hold.
     */
    static int maxBitsPerElement(long elements)
    {
        return (int) Math.min(Integer.MAX_VALUE, (64L * Integer.MAX_VALUE - 20) / Math.max(1, elements));
    }

    /**
     * For a false positive probability p: bits per element m/n = -ln(p) / ln(2)^2, and hashes k = (m/n) ln(2),
     * with m/n kept within maxBitsPerElement.
     */
    static Spec computeSpec(int maxBitsPerElement, double p)
    {
        double ln2 = Math.log(2);
        int bitsPerElement = (int) Math.min(maxBitsPerElement, Math.ceil(-Math.log(p) / (ln2 * ln2)));
        int hashCount = (int) Math.round(bitsPerElement * ln2);
        return new Spec(hashCount, bitsPerElement);
    }
}
