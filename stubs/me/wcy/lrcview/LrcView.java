// A small stand-in for LrcView (LrcView library), written from this app's calls: the lyrics view of
// the lyrics page's layout (fragment_lrc). No code gives it lyrics, so it is a plain view.
package me.wcy.lrcview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LrcView extends View {
    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
