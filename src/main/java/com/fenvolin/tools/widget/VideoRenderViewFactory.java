/*
 * Wraps each library TextureRenderView in FeedRenderView. The wrapper forwards every call but
 * picks the scale type itself from the video's size and ignores any scale type set from outside.
 */
package com.fenvolin.tools.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/** Render views for full-screen feeds: portrait videos fill the screen (centre crop), others fit. */
public class VideoRenderViewFactory extends RenderViewFactory {

    @Override
    public IRenderView createRenderView(Context context) {
        return new FeedRenderView(new TextureRenderView(context));
    }

    static final class FeedRenderView implements IRenderView {
        private final IRenderView view;

        FeedRenderView(IRenderView view) {
            this.view = view;
        }

        @Override
        public void attachToPlayer(AbstractPlayer player) {
            view.attachToPlayer(player);
        }

        @Override
        public void setVideoSize(int width, int height) {
            // Sizes that are zero or negative are dropped, not forwarded, so the inner view keeps
            // its last size.
            if (width > 0 && height > 0) {
                view.setVideoSize(width, height);
                // Portrait videos, taller than wide, are cropped to fill. For example, 720×1280
                // gets centre crop, while 1920×1080 and square videos keep the default fit.
                // Rotation plays no part in this choice.
                view.setScaleType(height > width ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
            }
        }

        @Override
        public void setVideoRotation(int degree) {
            view.setVideoRotation(degree);
        }

        @Override
        public void setScaleType(int scaleType) {
            // The scale follows the video's shape (setVideoSize).
        }

        @Override
        public View getView() {
            return view.getView();
        }

        @Override
        public Bitmap doScreenShot() {
            return view.doScreenShot();
        }

        @Override
        public void release() {
            view.release();
        }
    }
}
