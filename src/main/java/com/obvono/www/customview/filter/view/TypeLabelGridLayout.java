/*
 * setGridData rebuilds the whole grid from a list of FilterBean. Each group gets a title row
 * spanning all columns, then one padded, centered label per TableMode. Every label is kept in
 * labels so a tap can clear the others in single-choice mode. setLabelBg must come before
 * setGridData, since the background is set while building. The choice mode and the listener are
 * read at tap time.
 */
package com.obvono.www.customview.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of selectable labels under a title per group; a tap selects a label (one at a time unless
 * multiple choice is enabled) and reports its text.
 */
public class TypeLabelGridLayout extends GridLayout {

    private boolean mulEnable = false;
    private int labelBg;
    private TypeClick typeClick;
    /**
     * All labels of all groups share one list, so single choice applies across the whole grid, not
     * per group.
     */
    private final List<TextView> labels = new ArrayList<>();

    public TypeLabelGridLayout(Context context) {
        super(context);
    }

    public TypeLabelGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMulEnable(boolean mulEnable) {
        this.mulEnable = mulEnable;
    }

    public void setLabelBg(int labelBg) {
        this.labelBg = labelBg;
    }

    public void setOnClick(TypeClick typeClick) {
        this.typeClick = typeClick;
    }

    public void setGridData(List<FilterBean> data) {
        // Old views and their tracked labels are dropped together, so a tap never touches labels
        // from an earlier call.
        removeAllViews();
        labels.clear();
        // 8dp in pixels: at density 2.0, for example, labels get 16px padding and 8px margins.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (FilterBean bean : data) {
            TextView title = new TextView(getContext());
            title.setText(bean.getTypeName());
            // Spanning getColumnCount() columns fills a whole row, so each group's labels begin on
            // the row after its title.
            addView(title, new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, getColumnCount())));
            for (FilterBean.TableMode mode : bean.getTabs()) {
                TextView label = new TextView(getContext());
                label.setText(mode.name);
                label.setGravity(Gravity.CENTER);
                label.setPadding(padding, padding, padding, padding);
                if (labelBg != 0) {
                    label.setBackgroundResource(labelBg);
                }
                label.setOnClickListener(v -> {
                    if (!mulEnable) {
                        for (TextView other : labels) {
                            other.setSelected(false);
                        }
                    }
                    // In single choice, the tapped label ends up selected after all labels are
                    // cleared. In multiple choice it toggles. The listener gets the text even when
                    // the tap deselects the label.
                    label.setSelected(mulEnable ? !label.isSelected() : true);
                    if (typeClick != null) {
                        typeClick.onTypeClick(mode.name);
                    }
                });
                LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED));
                params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
                addView(label, params);
                labels.add(label);
            }
        }
    }

    public interface TypeClick {
        /**
         * Receives the label's text, not its index.
         */
        void onTypeClick(String num);
    }
}
