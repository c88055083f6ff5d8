package unnamed;

import androidx.core.view.OneShotPreDrawListener;
import androidx.viewpager2.widget.ViewPager2;

import club.miletor.android.filesystem.card.BrowseCardFragment;
import club.miletor.android.filesystem.card.BrowseCardFragment$updateCardData$2$invokeSuspend$lambda$1$0$0$$inlined$doOnPreDraw$1;
import club.miletor.android.filesystem.card.BrowseCardFragment$updateCardData$2$invokeSuspend$lambda$1$1$$inlined$doOnPreDraw$1;

public final class PreDrawRunnable implements Runnable {
    public final byte switching_field;
    public final ViewPager2 viewPager;
    public final BrowseCardFragment fragment;

    public PreDrawRunnable(ViewPager2 viewPager2, BrowseCardFragment browseCardFragment, byte b) {
        this.switching_field = b;
        this.viewPager = viewPager2;
        this.fragment = browseCardFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches register a one-shot pre-draw listener on the same ViewPager2, so the work
        // runs once before its next draw, not when run is called. The branches differ only in the
        // listener class; the second one also receives the pager twice.
        switch (this.switching_field) {
            case 0:
                ViewPager2 recordViewPager = this.viewPager;
                OneShotPreDrawListener.add(recordViewPager, new BrowseCardFragment$updateCardData$2$invokeSuspend$lambda$1$0$0$$inlined$doOnPreDraw$1(recordViewPager, this.fragment));
                return;
            default:
                ViewPager2 recordViewPager2 = this.viewPager;
                OneShotPreDrawListener.add(recordViewPager2, new BrowseCardFragment$updateCardData$2$invokeSuspend$lambda$1$1$$inlined$doOnPreDraw$1(recordViewPager2, this.fragment, recordViewPager2));
                return;
        }
    }
}
