/*
 * The two provider error kinds that adapters report through getError: no fill and adapter error.
 */
package com.zalvebex.util;

public enum FuseProviderError {
    PROVIDER_NO_FILL, PROVIDER_ADAPTER_ERROR
}
