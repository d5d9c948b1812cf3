/*
 * RecyclerView adapter for video pages backed by a list of maps. onCreateViewHolder inflates
 * video_layout into a VideoHolder, which caches the TikTokView, the image and title inside it, and
 * the player container. onBindViewHolder reads nothing from the maps. It only hides the TikTokView
 * and records the position in the holder. The item count comes from the list's size, so the list
 * must not be null.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.tools.R;
import com.fenvolin.tools.widget.TikTokView;

import java.util.ArrayList;
import java.util.HashMap;

public class BeautyVideoAdapter extends RecyclerView.Adapter<BeautyVideoAdapter.VideoHolder> {
    /**
     * Held by reference, so changes to the caller's list show up here only once the adapter is
     * notified.
     */
    private ArrayList<HashMap<String, Object>> videos;

    private static final String TAG = stringDecrypt("",102);

    public BeautyVideoAdapter(ArrayList<HashMap<String, Object>> videos) {
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, @SuppressLint("RecyclerView") int position) {
        // Resetting visibility on every bind means a recycled holder starts hidden, whatever state
        // the previous item left it in.
        holder.mTikTokView.setVisibility(View.GONE);
        // Recorded at bind time, so it goes stale if items move without a rebind.
        holder.mPosition = position;
    }

    // Decodes a hex string and unrolls the chained XOR with the given key.
    public static String stringDecrypt(String value, int key) {
        try {
            int len = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[len];
            String hex = "";
            for (int i = 0; i < len; ++i) {
                bytes[i] = (byte) (((hex.indexOf(chars[i * 2]) << 4) | hex.indexOf(chars[i * 2 + 1])));
            }
            // With key 102 the later bytes use the mask 102 ^ 2 = 100, and the first byte is XORed
            // with 0x2d.
            byte keyByte = (byte) (key ^ 2);
            bytes[0] = (byte) (bytes[0] ^ (byte) 0x2d);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) { e.printStackTrace(); }
        return "";
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int p2) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_layout, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {

        public TikTokView mTikTokView;
        private AppCompatImageView thumb;
        public AppCompatTextView title;
        public FrameLayout mPlayerContainer;
        public int mPosition;

        public VideoHolder(View v) {
            super(v);
            mTikTokView = v.findViewById(R.id.video_view);
            // The image and title are looked up inside mTikTokView, not v, so the layout must nest
            // them under video_view or these fields stay null.
            thumb = mTikTokView.findViewById(R.id.image);
            title = mTikTokView.findViewById(R.id.title);
            mPlayerContainer = v.findViewById(R.id.player);
            // Lets code that holds only the item view get its holder back with getTag.
            v.setTag(this);
        }
    }
}
