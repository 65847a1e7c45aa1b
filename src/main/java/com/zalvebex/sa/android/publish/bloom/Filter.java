/*
 * An abstract base that carries a package-visible hash count for its subclasses.
 */
package com.zalvebex.sa.android.publish.bloom;

public abstract class Filter
{
    int hashCount;
}
