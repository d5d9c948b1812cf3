/*
 * Runs on the UI thread once a link's content type and length are known, with info holding those
 * two strings in that order. Kind 2 plays a parsed short video when the type is a video. Every
 * other kind files a sniffed page resource into the image, video or audio tab and updates that
 * tab's badge. Other types are dropped. owner must be a ShortVideoCallback for kind 2 and a
 * SniffWebFragment$1$1 otherwise.
 */
package androidx.fragment.app;

import android.view.View;
import android.webkit.URLUtil;

import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.material.badge.BadgeDrawable;
import com.fenvolin.tools.SniffActivity;
import com.fenvolin.tools.activity.ClipboardCopyListener;
import com.fenvolin.tools.activity.ShortVideoActivity;
import com.fenvolin.tools.activity.ShortVideoCallback;
import com.fenvolin.tools.fragment.SniffWebFragment;
import com.fenvolin.tools.fragment.SniffWebFragment$1$1;

import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.internal.LinkHelper;

/**
 * Posted to the UI thread with a link's info (content type, length) and the link itself; the kind
 * picks the screen.
 */
public final class LinkInfoTask implements Runnable {
    private final Object owner;
    private final String[] info;
    private final String link;
    private final int kind;

    public LinkInfoTask(Object owner, String[] info, String link, int kind) {
        this.owner = owner;
        this.info = info;
        this.link = link;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // A parsed short video: shown and played; the copy button copies its link.
            ShortVideoCallback callback = (ShortVideoCallback) owner;
            // A type that is not video, including a null type, leaves the screen unchanged.
            if (!MimeTypes.isVideo(info[0])) {
                return;
            }
            ShortVideoActivity activity = callback.owner.activity;
            activity.binding.linear.setVisibility(View.VISIBLE);
            // The player gets the decoded string put in front of the link and passed through
            // LinkHelper, but the copy button gets the raw link.
            activity.binding.videoview.setUrl(LinkHelper.decodeLink(ShortVideoCallback.decodeString("") + link));
            activity.binding.videoview.start();
            activity.binding.button1.setOnClickListener(new ClipboardCopyListener(0, callback, link));
            return;
        }
        // A resource of the sniffed page: images, videos and audio each go to their tab.
        SniffWebFragment fragment = ((SniffWebFragment$1$1) owner).webClient.owner;
        SniffActivity activity = (SniffActivity) fragment.requireActivity();
        HashMap<String, Object> item = new HashMap<>();
        item.put(SniffWebFragment$1$1.decryptSniffText(""), link);
        // The row holds the link, a file name guessed from the link with the content type used to
        // pick an extension when the URL has none, and the length string, which can be "-1".
        item.put(SniffWebFragment$1$1.decryptSniffText(""), URLUtil.guessFileName(link, null, info[0]));
        item.put(SniffWebFragment$1$1.decryptSniffText(""), info[1]);
        ArrayList list;
        int tab;
        // The tests run in order image, video, audio; a resource of any other type is neither
        // listed nor counted.
        if (MimeTypes.isImage(info[0])) {
            list = SniffWebFragment.getImageList(fragment);
            activity.sniffImageFragment.addImages(item);
            tab = 1;
        } else if (MimeTypes.isVideo(info[0])) {
            list = SniffWebFragment.getVideoList(fragment);
            activity.sniffVideoFragment.addImages(item);
            tab = 2;
        } else if (MimeTypes.isAudio(info[0])) {
            list = SniffWebFragment.getAudioList(fragment);
            activity.sniffAudioFragment.addImages(item);
            tab = 3;
        } else {
            return;
        }
        // The item is added to the fragment's own list after the tab's page gets it, and the badge
        // shows that list's new size. For example, the third image found makes the image tab's
        // badge read 3.
        list.add(item);
        BadgeDrawable badge = activity.getBinding().tab.getTabAt(tab).getOrCreateBadge();
        badge.setVisible(true);
        badge.setNumber(list.size());
    }
}
