/*
 * A package-private class with no members.
 */
package com.zalvebex.sa.android.publish.bloom;

class Hasher
{
}
