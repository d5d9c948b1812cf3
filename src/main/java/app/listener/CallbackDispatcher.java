/*
 * Packs an opcode and two captured objects into one object that can act as an invokable action, a
 * track-entry factory, an item click listener, a refresh listener or a next-page listener. Each
 * callback switches on the opcode to choose how to cast left and right and which method to call,
 * while create ignores the opcode. Every switch has a default branch, so an unlisted opcode lands
 * there and left and right must fit that branch's types.
 */
package app.listener;

import android.view.View;

import com.fenvolin.tools.activity.RandomActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.FragmentAppListBinding;
import com.fenvolin.tools.databinding.FragmentHlxAppBinding;
import com.fenvolin.tools.databinding.FragmentPanBinding;
import com.fenvolin.tools.databinding.FragmentSniffAudioBinding;
import com.fenvolin.tools.databinding.FragmentSniffVideoBinding;
import com.fenvolin.tools.databinding.FragmentVxatApkBinding;
import com.fenvolin.tools.databinding.FragmentWallBinding;
import com.fenvolin.tools.fragment.AppListFragment;
import com.fenvolin.tools.fragment.HlxSqAppFragment;
import com.fenvolin.tools.fragment.PanThreeFragment;
import com.fenvolin.tools.fragment.SniffAudioFragment;
import com.fenvolin.tools.fragment.SniffVideoFragment;
import com.fenvolin.tools.fragment.StickerFragment;
import com.fenvolin.tools.fragment.VxatApkFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import com.google.android.exoplayer2.source.MediaLoadData;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.common.collect.ImmutableList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

// Shared callback; the opcode picks which call each callback method makes
public final class CallbackDispatcher implements callback.Invokable.Action, selection.TrackPicker.Entry.Factory, BaseAdapter.OnItemClickListener, paging.RefreshListener, paging.NextPageListener {

    public final int opcode;        // selects the branch in each callback
    public final Object left;       // first captured value
    public final Object right;      // second captured value

    /**
     * Nothing checks that the opcode agrees with the types of left and right; a mismatch only
     * surfaces as a ClassCastException when a callback runs.
     */
    public CallbackDispatcher(int opcode, Object left, Object right) {
        this.opcode = opcode;
        this.left = left;
        this.right = right;
    }

    @Override
    public void invoke(Object onj) {
        // Opcode 0 only touches the target, 1 attaches and any other value detaches, passing left
        // as the action and right as the load data.
        switch (opcode) {
            case 0: {
                LoadMoreListener subject = ((LoadMoreListener) onj);
                // getClass only dereferences the target, so a null target throws
                // NullPointerException and nothing else happens.
                subject.getClass();
                break;
            }
            case 1: {
                LoadMoreListener subject = ((LoadMoreListener) onj);
                LoadMoreListener.Action action = (LoadMoreListener.Action) left;
                MediaLoadData options = (MediaLoadData) right;

                subject.attach(action, options);
                break;
            }
            default: {
                LoadMoreListener subject = ((LoadMoreListener) onj);
                LoadMoreListener.Action action = (LoadMoreListener.Action) left;
                MediaLoadData info = (MediaLoadData) right;

                subject.detach(action, info);
                break;
            }
        }
    }

    @Override
    public final ImmutableList create(final int i, final TrackGroup group, final int[] supportFlags) {
        // Left and right are read as selector parameters and a label whatever the opcode, so a
        // factory instance must be built with these two values.
        final DefaultTrackSelector.Parameters settings = (DefaultTrackSelector.Parameters) left;
        final String label = (String) right;
        ImmutableList.Builder option = ImmutableList.builder();
        // one entry per format in the group
        for (int j = 0; j < group.length; j++) {
            // supportFlags[j] is read for each format index, so the array needs at least
            // group.length entries; a group of three reads indexes 0, 1 and 2 and builds three
            // holders.
            final selection.TrackPicker.LabeledEntry holder = new selection.TrackPicker.LabeledEntry(i, group, j, settings, supportFlags[j], label);
            option.add(holder);
        }
        return option.build();
    }

    @Override
    public final void onRefresh(SmartRefreshLayout layout) {
        // For example, opcode 7 with a PanThreeFragment and its binding calls refreshData(binding,
        // layout); any opcode besides 7 and 6 uses the static sticker refresh.
        switch (opcode) {
            case 7:
                ((PanThreeFragment) left).refreshData((FragmentPanBinding) right, layout);
                break;
            case 6:
                ((HlxSqAppFragment) left).refreshData((FragmentHlxAppBinding) right, layout);
                break;
            default:
                StickerFragment.dispatchRefresh((StickerFragment) left, (FragmentWallBinding) right, layout);
                break;

        }
    }

    @Override
    public final void onSelect(RefreshLayout layout) {
        // Opcode 5 goes to the static AppListFragment.loadMore; any other opcode treats left as a
        // VxatApkFragment.
        switch (opcode) {
            case 5:
                AppListFragment.loadMore((AppListFragment) left, (FragmentAppListBinding) right, layout);
                break;
            default:
                ((VxatApkFragment) left).fetchNextPage((FragmentVxatApkBinding) right, layout);
                break;
        }
    }

    @Override
    public final void onItemClick(final View v, final int position, final Object object) {
        // Audio items carry Object values while the other branches expect String values, and for
        // opcode 4 right is a plain View, not a binding.
        switch (opcode) {
            case 8:
                ((SniffAudioFragment) left).showOptionsDialog((FragmentSniffAudioBinding) right, v, (HashMap<String, Object>) object, position);
                break;
            case 4:
                ((RandomActivity) left).copyItem((View) right, v, (HashMap<String, String>) object, position);
                break;
            default:
                SniffVideoFragment.callShowOptionsDialog((SniffVideoFragment) left, (FragmentSniffVideoBinding) right, v, (HashMap<String, String>) object, position);
                break;
        }

    }
}
