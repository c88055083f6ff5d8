// Stand-in for the AndroidPicker library (com.github.gzuliyujiang), written from its callers: two wheels, the second refilled from the first one's choice.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * Only two wheels and one label are here; the library's LinkageWheelLayout also has a third wheel
 * and labels for the other levels.
 */
public class LinkageWheelLayout extends LinearLayout {
    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final TextView firstLabelView;
    private LinkageProvider provider;

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        firstWheelView = new WheelView(context);
        firstLabelView = new TextView(context);
        secondWheelView = new WheelView(context);
        addView(firstWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(firstLabelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(secondWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        firstWheelView.setOnWheelChangedListener((view, position) -> {
            if (provider != null) {
                secondWheelView.setData(provider.linkageSecondData(position));
            }
        });
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public TextView getFirstLabelView() {
        return firstLabelView;
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
        firstWheelView.setData(provider.provideFirstData());
        secondWheelView.setData(provider.linkageSecondData(firstWheelView.getCurrentPosition()));
    }
}
