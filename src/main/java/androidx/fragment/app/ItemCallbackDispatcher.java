/*
 * Routes list-item taps, a "more" button and palette results for several screens. onItemClick
 * branches on kind: for the music search it rebuilds the play queue, and for the other screens it
 * opens a details page, a wallpaper dialog or a player activity. onMoreClick and onGenerated
 * ignore kind and depend only on what target is. target is cast to whatever the chosen screen
 * needs, so each kind must be constructed with the matching object.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;
import androidx.palette.graphics.Palette;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenvolin.music.activity.MusicActivity;
import com.fenvolin.music.fragment.MusicListFragment;
import com.fenvolin.music.notification.MusicServiceConnection;
import com.fenvolin.music.notification.PlaylistManager;
import com.fenvolin.tools.activity.AvatarDetailsActivity;
import com.fenvolin.tools.activity.GameSearchActivity;
import com.fenvolin.tools.activity.MusicSearchActivity$5;
import com.fenvolin.tools.activity.WallDialogShowListener;
import com.fenvolin.tools.adapter.MusicAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemHotToolBinding;
import com.fenvolin.tools.fragment.AvatarFragment;
import com.fenvolin.tools.fragment.AvatarFragmentPageLoader;
import com.fenvolin.tools.fragment.WallFragment$2;
import com.fenvolin.tools.hide.wowoshequ.WwPlayerActivity;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity;
import com.fenvolin.tools.hide.xiangjiao.XjListActivity;
import com.fenvolin.tools.hide.xiangjiao.XjListActivity$1;
import com.fenvolin.tools.hide.xiangjiao.XjOneFragment;
import com.fenvolin.tools.hide.xiangjiao.XjPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List-item, "more" and palette callback shared by several screens; the kind picks the screen.
 * Map keys and extras use each screen's own string decoder.
 */
public final class ItemCallbackDispatcher implements BaseAdapter.OnItemClickListener, MusicAdapter.OnMoreClickListener, Palette.PaletteAsyncListener {
    private final int kind;
    private final Object target;

    public ItemCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The item is cast before the switch, so every kind needs rows that are HashMaps.
        HashMap map = (HashMap) item;
        switch (kind) {
            case 7: {
                // A found song: the fragment's whole result list becomes the play queue, starting
                // at the tapped song. Search rows carry SONGNAME, ARTIST and MUSICRID ("MUSIC_<id>").
                MusicListFragment fragment = FragmentManager.findFragment(view);
                ArrayList<MediaBrowserCompat.MediaItem> queue = new ArrayList<>();
                // Every row becomes a playable media item, in list order, so that position in the
                // list matches the index in the queue.
                for (HashMap<String, Object> song : MusicListFragment.getListmap(fragment)) {
                    MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, String.valueOf(song.get("SONGNAME")))
                            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, String.valueOf(song.get("ARTIST")))
                            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, com.fenvolin.tools.utils.CommonUtils.substringBetween(String.valueOf(song.get("MUSICRID")), "MUSIC_", ""))
                            .build();
                    queue.add(new MediaBrowserCompat.MediaItem(metadata.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
                }
                // The queue, the play list and the start index are stored on the shared singletons
                // before play is sent, so the service reads the new queue when play arrives.
                PlaylistManager.getInstance().mediaItems = queue;
                MusicActivity.playList = MusicListFragment.getListmap(fragment);
                PlaylistManager.getInstance().currentIndex = position;
                MusicServiceConnection.getInstance().mediaController.getTransportControls().play();
                return;
            }
            case 16:
                GameSearchActivity.dispatchResultItemClick((GameSearchActivity) target, view, map, position);
                return;
            case 22: {
                // An avatar set: open its details page.
                AvatarFragment fragment = ((AvatarFragmentPageLoader) target).fragment;
                Intent intent = new Intent(fragment.context, AvatarDetailsActivity.class);
                intent.putExtra(AvatarFragmentPageLoader.pageStringDecrypt(""), String.valueOf(map.get(AvatarFragmentPageLoader.pageStringDecrypt(""))));
                intent.putExtra(AvatarFragmentPageLoader.pageStringDecrypt(""), String.valueOf(map.get(AvatarFragmentPageLoader.pageStringDecrypt(""))));
                fragment.startActivity(intent);
                return;
            }
            case 23: {
                // A wallpaper: a dialog whose buttons WallDialogShowListener wires once shown.
                WallFragment$2 listener = (WallFragment$2) target;
                // The wallpaper's URL comes from the row; the dialog titles it with the file name
                // guessed from the URL, e.g. ".../sea.jpg" gives "sea.jpg", and shows the full URL
                // as the message.
                String url = String.valueOf(map.get(WallFragment$2.decryptPayload("")));
                AlertDialog dialog = new MaterialAlertDialogBuilder(listener.wallFragment.context)
                        .setNeutralButton(WallFragment$2.decryptPayload(""), null)
                        .setNegativeButton(WallFragment$2.decryptPayload(""), null)
                        .setPositiveButton(WallFragment$2.decryptPayload(""), null).create();
                dialog.setTitle(URLUtil.guessFileName(url, null, null));
                dialog.setMessage(url);
                dialog.setOnShowListener(new WallDialogShowListener(listener, dialog, map, 2));
                dialog.show();
                return;
            }
            case 26:
                // A community video (target is the page's load callback): play it.
                play(view.getContext(), WwPlayerActivity.class, map, WwsqActivity.stringDecrypt("", 0));
                return;
            case 27: {
                // target is the page's callback, whose owner activity starts the player.
                XjListActivity activity = ((XjListActivity$1) target).owner;
                play(activity, XjPlayerActivity.class, map, XjListActivity$1.stringDecrypt(""));
                return;
            }
            default:
                // Every other kind, whether listed or not, opens XjPlayerActivity with the
                // fragment's decoder.
                play(view.getContext(), XjPlayerActivity.class, map, XjOneFragment.stringDecryptAlt(""));
        }
    }

    /**
     * Starts player with the item's link, its title and a false flag, as the sibling lists do; the
     * keys are the screen's hidden strings, all decoded by the one call the caller passes.
     */
    private static void play(Context context, Class<?> player, HashMap map, String key) {
        // context must be able to start activities; a non-Activity context would need NEW_TASK,
        // which is not added here.
        Intent intent = new Intent(context, player);
        intent.putExtra(key, String.valueOf(map.get(key)));
        intent.putExtra(key, String.valueOf(map.get(key)));
        intent.putExtra(key, false);
        context.startActivity(intent);
    }

    @Override
    public void onMoreClick(HashMap data) {
        // A search result's "more" button downloads the song.
        String key = MusicSearchActivity$5.decryptString("");
        ((MusicSearchActivity$5) target).this$0.downMusic(String.valueOf(data.get(key)), String.valueOf(data.get(key)));
    }

    @Override
    public void onGenerated(Palette palette) {
        // The hot tool's text panel takes the muted colour of its image.
        ((ItemHotToolBinding) target).layout.setBackgroundColor(palette.getMutedColor(Integer.MIN_VALUE));
    }
}
