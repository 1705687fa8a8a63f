/*
 * Compound view showing an icon with a label that slides in when the view gains focus and is
 * hidden when focus leaves. initView inflates the layout, binds the two children, applies optional
 * XML attributes and starts collapsed. onFocusChanged calls setExpand, which animates the label by
 * stepping its left margin every 5 ms through the handler until the margin reaches the expanded
 * value.
 */
package com.callevex.tvseries.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.util.DensityUtils;
import com.callevex.tvseries.R;

public class BarTextView extends LinearLayout {
    @BindView(R.id.ivBarImage)
    ImageView ivBarImage;
    @BindView(R.id.tvBarText)
    TextView tvBarText;

    Handler handler;
    /**
     * Left margin of the hidden label and the step size of the expand animation, both converted
     * from dp at construction.
     */
    int collapsedMargin;
    int expandedMargin;

    public BarTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public BarTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_bar_textview, this);
        ButterKnife.bind(this);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BarTextView);
            tvBarText.setText(array.getString(R.styleable.BarTextView_barText));
            tvBarText.setTextColor(array.getColor(R.styleable.BarTextView_barTextColor, 0));
            ivBarImage.setImageResource(array.getResourceId(R.styleable.BarTextView_barImage, 0));

            array.recycle();
        }

        collapsedMargin = DensityUtils.dpToPx(context, -60f);
        expandedMargin = DensityUtils.dpToPx(context, 5f);

        handler = new Handler();
        // Starts collapsed, so the label's margin begins at the -60 dp start point of the
        // animation.
        setExpand(false);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // The registered focus listener is called here with the new focus state before the label
        // is expanded or collapsed.
        OnFocusChangeListener listener = getOnFocusChangeListener();
        if(listener != null){
            listener.onFocusChange(this, gainFocus);
        }

        if (gainFocus) {
            setExpand(true);
        } else {
            setExpand(false);
        }
    }

    public void setExpand(boolean expand) {
        LayoutParams layoutParams = (LayoutParams) tvBarText.getLayoutParams();

        if (expand) {
            tvBarText.setVisibility(View.VISIBLE);

            // Each step adds expandedMargin until the margin is no longer below it; at density 1
            // the margin goes -60, -55, ... 0, then 5, which ends the loop after 13 steps, about
            // 65 ms plus frame time.
            if (layoutParams.leftMargin < expandedMargin) {
                layoutParams.setMargins(layoutParams.leftMargin + expandedMargin,
                        layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                tvBarText.setLayoutParams(layoutParams);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A collapse between steps sets the label GONE, which stops the chain.
                        if (tvBarText.getVisibility() == View.VISIBLE)
                            setExpand(true);
                    }
                }, 5);
            }
        } else {
            tvBarText.setVisibility(View.GONE);
            // Collapsing jumps straight back to -60 dp with no animation, ready for the next
            // expand.
            layoutParams.setMargins(collapsedMargin, layoutParams.topMargin, layoutParams.rightMargin,
                    layoutParams.bottomMargin);
            tvBarText.setLayoutParams(layoutParams);
        }
    }
}
