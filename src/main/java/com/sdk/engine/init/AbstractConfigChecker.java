/*
 * Abstract base that adds no members to CacheFileCleaner.ConfCallback; subclasses such as
 * SdkConfVersionChecker implement handle.
 */
package com.sdk.engine.init;

import com.sdk.engine.conf.crypto.CacheFileCleaner;

public abstract class AbstractConfigChecker implements CacheFileCleaner.ConfCallback {
}
