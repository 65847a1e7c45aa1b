/*
 * Checks BloomFilter's sizing for 1000 elements at a 1% error rate, and checks that all added
 * elements are found while few others are. Membership is tested by reading the filter's bits at
 * the indices from computeHashes.
 */
package com.zalvebex.sa.android.publish.bloom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class BloomFilterTest {

    private static ByteBuffer element(String name) {
        return ByteBuffer.wrap(name.getBytes(StandardCharsets.UTF_8));
    }

    private static boolean allBitsSet(BloomFilter filter, ByteBuffer element) {
        // Uses the same hash count and bit capacity as the filter, so the indices match those set
        // by add.
        for (long bit : BloomFilter.computeHashes(element, filter.hashCount, filter.bits.capacity())) {
            if (!filter.bits.get(bit)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void sizedFromElementsAndProbability() {
        BloomFilter filter = BloomFilter.create(1000, 0.01);
        assertEquals(7, filter.hashCount);
        // For 1000 elements the expected capacity is 10020 bits.
        assertEquals(10 * 1000 + 20, filter.bits.capacity());
    }

    @Test
    public void addedElementsAreFoundAndMostOthersAreNot() {
        BloomFilter filter = BloomFilter.create(1000, 0.01);
        for (int i = 0; i < 1000; i++) {
            filter.add(element("app-" + i));
        }
        int falsePositives = 0;
        for (int i = 0; i < 1000; i++) {
            assertTrue(allBitsSet(filter, element("app-" + i)));
            if (allBitsSet(filter, element("other-" + i))) {
                falsePositives++;
            }
        }
        // The bound of 30 in 1000 probes allows a 3% rate, three times the requested 1%.
        assertTrue("false positives: " + falsePositives, falsePositives < 30);
    }
}
