/*
 * Binds a list of button-like cards, each labelled with its map's "name" entry and shaped with two
 * rounded corners. Only the card whose position equals the stored selection is highlighted.
 * setSelection changes that position and asks the list to rebind just the old and new cards, so
 * onBindView picks the right background color on the next bind.
 */
package com.fenvolin.movie.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMovieButtonFlBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import color.LoadMoreListener;

import shape.CornerUtils;

public class MovieButtonAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Position of the highlighted card. It starts at -1, which matches no position, so no card is
     * highlighted before the first selection.
     */
    private int selected = -1;

    public MovieButtonAdapter(ArrayList<HashMap<String, Object>> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemMovieButtonFlBinding.class;
    }

    @SuppressLint({"ResourceAsColor"})
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> _datas) {
        ItemMovieButtonFlBinding mainBinding = (ItemMovieButtonFlBinding) binding;

        // 设置文本以及居中
        mainBinding.text.setText(String.valueOf(_data.get("name")));
        mainBinding.text.setGravity(Gravity.CENTER);

        // 手动设置圆角大小
        ShapeAppearanceModel.Builder shapeBuilder = new ShapeAppearanceModel.Builder(mainBinding.getRoot().getShapeAppearanceModel());
        shapeBuilder.setTopLeftCorner(CornerUtils.createCorner(0));
        shapeBuilder.setTopLeftCornerSize(CommonUtils.dpToPx(context, 0));
        shapeBuilder.setTopRightCorner(CornerUtils.createCorner(0));
        shapeBuilder.setTopRightCornerSize(CommonUtils.dpToPx(context, 22));
        shapeBuilder.setBottomRightCorner(CornerUtils.createCorner(0));
        shapeBuilder.setBottomRightCornerSize(CommonUtils.dpToPx(context, 0));
        shapeBuilder.setBottomLeftCorner(CornerUtils.createCorner(0));
        shapeBuilder.setBottomLeftCornerSize(CommonUtils.dpToPx(context, 22));
        mainBinding.getRoot().setShapeAppearanceModel(shapeBuilder.build());

        // 根据选择模式设置背景色
        mainBinding.getRoot().setCardBackgroundColor(LoadMoreListener.getColor(context, selected == _position ? 2130903372 : android.R.attr.colorBackground, selected == _position ? 2131035219 : 2131034826));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // 避免重复点击
        if (selected != position) {
            notifyItemChanged(selected);
            selected = position;
            notifyItemChanged(position);
        }
    }
}
