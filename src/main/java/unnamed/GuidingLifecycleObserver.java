/*
 * Tears down the app-wide guide state held in GuidingUtil's static fields when the observed
 * lifecycle is destroyed. It dismisses any balloon still showing, clears, resets the step index
 * and step list, and drops the finish callback.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import club.miletor.android.utils.GuidingUtil;

import java.util.List;

import kotlin.collections.EmptyList;

public final class GuidingLifecycleObserver implements LifecycleEventObserver {
    public GuidingLifecycleObserver() {
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        List steps = GuidingUtil.steps;
        // All other lifecycle events are ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (GuidingUtil.currentBalloon != null) {
                GuidingUtil.currentBalloon.dismiss();
            }
            GuidingUtil.currentBalloon = null;
            GuidingUtil.clear();
            GuidingUtil.stepIndex = 0;
            GuidingUtil.steps = EmptyList.INSTANCE;
            GuidingUtil.onFinished = null;
        }
    }
}
