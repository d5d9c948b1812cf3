package com.fenvolin.tools.widget;

/** Render views of the tabbed short-video feed; same behaviour as VideoRenderViewFactory. */
public class TikTokRenderViewFactory extends VideoRenderViewFactory {
}
