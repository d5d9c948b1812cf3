/*
 * A RefreshListener subclass with no members of its own; Right is its one shared instance.
 */
package com.fenvolin.tools.activity;

/**
 * Orders system apps by the size of their APK, smallest first. Its Right instance is also the
 * popup position of drawers that open from the right edge.
 */
public final class DialogButtonListener extends appinfo.RefreshListener {
    public static final DialogButtonListener Right = new DialogButtonListener();
}
