/*
 * Holds four public, mutable settings with defaults for subclasses to inherit.
 */
package com.fenvolin.tools.utils;

public abstract class Settings2 {
	public int version = 2;
    public int maxLength = 260;
    public int flags = 0;
    public long startTime = 0;
}
