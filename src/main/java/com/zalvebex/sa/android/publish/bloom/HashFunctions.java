package com.zalvebex.sa.android.publish.bloom;

import java.nio.ByteBuffer;

class HashFunctions
{
    private static final long FNV_PRIME = 0x100000001b3L;

    /**
     * A 64-bit hash of length bytes from offset: FNV-1a over the seeded basis, then a 64-bit finalizer.
     */
    static long hash(ByteBuffer buffer, int offset, int length, long seed)
    {
        long h = 0xcbf29ce484222325L ^ seed;
        for (int i = offset; i < offset + length; i++)
        {
            h ^= buffer.get(i) & 0xff;
            h *= FNV_PRIME;
        }
        h ^= h >>> 33;
        h *= 0xff51afd7ed558ccdL;
        h ^= h >>> 33;
        h *= 0xc4ceb9fe1a85ec53L;
        return h ^ (h >>> 33);
    }
}
