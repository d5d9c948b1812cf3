/*
 * Pull-to-refresh listener for the favourites page. It keeps the fragment and its view binding
 * from construction and hands both, together with the refresh layout, to the fragment's static
 * reload method.
 */
package androidx.fragment.app;

import androidx.annotation.NonNull;

import com.fenvolin.tools.databinding.FragmentHomeThreeBinding;
import com.fenvolin.tools.fragment.HomeThreeFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Pull-to-refresh of the favourites page reloads its list. */
public final class FavouritesRefreshListener implements OnRefreshListener {
    private final HomeThreeFragment fragment;
    private final FragmentHomeThreeBinding binding;

    /** Kind 5 is the only one. */
    public FavouritesRefreshListener(int kind, HomeThreeFragment fragment, FragmentHomeThreeBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The layout is cast to SmartRefreshLayout, so this listener only works when attached to
        // one.
        HomeThreeFragment.onRefreshList(fragment, binding, (SmartRefreshLayout) refreshLayout);
    }
}
