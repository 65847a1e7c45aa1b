package com.zalvebex.sa.android.publish.bloom;

import java.nio.ByteBuffer;

public class BloomFilter extends Filter
{
    static Hasher hasher = new Hasher();

    private long       size;
    private String 	   label = "0";
    public BitArray bits;

    BloomFilter(int hashes, BitArray bitSet)
    {
        hashCount = hashes;
        bits = bitSet;
    }

    /**
     * Creates a Bloom filter, with the expected number of elements, and expected false positive probability.
     *
     * @param elements The expected number of elements inserted in this Bloom filter.
     * @param falsePositiveProbability The desired false positive probability. Must not be greater than 1.0.
     * @return A BloomFilter object with the specified properties.
     */
    public static BloomFilter create(long elements, double falsePositiveProbability)
    {
        assert falsePositiveProbability <= 1.0 : "Invalid p";

        // Compute the number of hash functions and the bit storage per element from the given parameters.
        BloomMath.Spec spec = BloomMath.computeSpec(BloomMath.maxBitsPerElement(elements), falsePositiveProbability);
        return new BloomFilter(spec.hashCount, newBits(elements, spec.bitsPerElement));
    }

    /**
     * Generates a BitArray based on the specified number of elements and the number of desired bit storage per element.
     *
     * @param elements The desired maximum number of elements expected to be inserted in this Bloom filter.
     * @param bitsPerElement The desired amount of bit storage per element.
     * @return A BitArray that occupies (bitsPerElement * elements) + 20 bits.
     */
    private static BitArray newBits(long elements, int bitsPerElement)
    {
        return new BitArray((bitsPerElement * elements) + 20);
    }

    /**
     * Computes hash values for a given element. These hash values indicate the positions/offsets for which a given
     * element's bit should be set or tested.
     *
     * @param element The element to lookup in a filter. Assumed non-null.
     * @param hashes How many hash values to compute
     * @param size The maxsize for the hash (the hash will be %ed to this value)
     * @return An array of n hash values.
     */
    public static long[] computeHashes(ByteBuffer element, int hashes, long size)
    {
        long hash1 = HashFunctions.hash(element, element.position(), element.remaining(), 0L);
        long hash2 = HashFunctions.hash(element, element.position(), element.remaining(), hash1);
        long[] result = new long[hashes];
        for (int i = 0; i < hashes; i++)
            result[i] = Math.abs((hash1 + i * hash2) % size);
        return result;
    }

    /**
     * Get the hashes of a given element
     *
     * @param o The element to hash
     * @return An array of hash values.
     */
    private long[] hashesOf(ByteBuffer o)
    {
        return computeHashes(o, hashCount, bits.capacity());
    }

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setLabel(String label) {
	  this.label = label;
	}

    /**
     * Adds an element to this Bloom filter.
     *
     * @param o The element to add to the Bloom filter. Must not be null.
     */
    public void add(ByteBuffer o)
    {
        for (long bitIndex : hashesOf(o))
            bits.set(bitIndex);
    }

	public String getLabel() {
		return label;
	}
}
