// Init listener that GuidingUtil hands to its balloons; it does nothing.
package unnamed;

import android.view.View;

import com.skydoves.balloon.OnBalloonInitializedListener;

public final class BalloonInitCallback implements OnBalloonInitializedListener {
    public final int which;

    public BalloonInitCallback(int which) {
        this.which = which;
    }

    @Override
    public void onBalloonInitialized(View contentView) {
    }
}
