/*
 * Handles share-market form events for one fragment, chosen by kind. It can toggle the agreement
 * flag, open input dialogs for the name and introduction, add a thumbnail card id, or save text
 * returned by those dialogs. Kinds that change state copy the current ShareCardBagData from the
 * view model's filter-state flow with one field replaced, so every other field is kept. Kinds 1
 * and 2 pass a new handler of kind 5 or 4 as the dialog callback. Kinds 0 to 3 return Unit, and
 * the dialog callbacks return true.
 */
package unnamed;

import club.miletor.android.R;
import club.miletor.android.filesystem.card_bag.ShareCardBagData;
import club.miletor.android.filesystem.card_bag.ShareMarketFragment;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ShareCardBagHandler implements Function1 {
    public final byte kind;
    public final ShareMarketFragment fragment;

    public ShareCardBagHandler(ShareMarketFragment shareMarketFragment, byte b) {
        this.kind = b;
        this.fragment = shareMarketFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                MutableStateFlow mutableStateFlow = this.fragment.getShareMarkViewModel().getFilterState();
                // Only agreeAgreement changes; every other field keeps its current value.
                ShareCardBagData data = (ShareCardBagData) mutableStateFlow.getValue();
                mutableStateFlow.setValue(data.copy(!data.getAgreeAgreement(), data.getCardBagId(), data.getShareName(), data.getCoverImageName(), data.getIntroduction(), data.getThumbnailCardId1(), data.getThumbnailCardId2(), data.getThumbnailCardId3()));
                return Unit.INSTANCE;
            case 1:
                ShareMarketFragment owner = this.fragment;
                String string = owner.getString(R.string.share_mart_change_card_bag_name);
                // The dialog is prefilled with the current share name, read through a read-only
                // view of the same flow. Kind 5 falls to the default branch, which stores the
                // entered name.
                PopupDialogManage.showInputDialog(string, ((ShareCardBagData) FlowKt.asStateFlow(owner.getShareMarkViewModel().getFilterState()).getValue()).getShareName(), null, null, new ShareCardBagHandler(owner, (byte) 5));
                return Unit.INSTANCE;
            case 2:
                ShareMarketFragment owner2 = this.fragment;
                String string2 = owner2.getString(R.string.share_mart_change_card_bag_intro);
                // This follows the same pattern for the introduction, with a kind 4 handler as the
                // callback.
                PopupDialogManage.showInputDialog(string2, ((ShareCardBagData) FlowKt.asStateFlow(owner2.getShareMarkViewModel().getFilterState()).getValue()).getIntroduction(), null, null, new ShareCardBagHandler(owner2, (byte) 4));
                return Unit.INSTANCE;
            case 3:
                Long l = (Long) p0;
                MutableStateFlow mutableStateFlow2 = this.fragment.getShareMarkViewModel().getFilterState();
                // Fills the first null of slots 1, 2 and 3; when all three are set, slot 1 is
                // overwritten.
                ShareCardBagData data2 = (ShareCardBagData) mutableStateFlow2.getValue();
                // For example, with slots 1 and 2 set and slot 3 null, a new id goes to slot 3. A
                // fourth id then replaces slot 1, and slots 2 and 3 stay as they are.
                mutableStateFlow2.setValue(data2.getThumbnailCardId1() == null ? data2.copy(data2.getAgreeAgreement(), data2.getCardBagId(), data2.getShareName(), data2.getCoverImageName(), data2.getIntroduction(), l, data2.getThumbnailCardId2(), data2.getThumbnailCardId3()) : data2.getThumbnailCardId2() == null ? data2.copy(data2.getAgreeAgreement(), data2.getCardBagId(), data2.getShareName(), data2.getCoverImageName(), data2.getIntroduction(), data2.getThumbnailCardId1(), l, data2.getThumbnailCardId3()) : data2.getThumbnailCardId3() == null ? data2.copy(data2.getAgreeAgreement(), data2.getCardBagId(), data2.getShareName(), data2.getCoverImageName(), data2.getIntroduction(), data2.getThumbnailCardId1(), data2.getThumbnailCardId2(), l) : data2.copy(data2.getAgreeAgreement(), data2.getCardBagId(), data2.getShareName(), data2.getCoverImageName(), data2.getIntroduction(), l, data2.getThumbnailCardId2(), data2.getThumbnailCardId3()));
                return Unit.INSTANCE;
            case 4:
                String it4 = (String) p0;
                MutableStateFlow mutableStateFlow3 = this.fragment.getShareMarkViewModel().getFilterState();
                // Without a card bag id the entered introduction is dropped, yet the branch still
                // returns true.
                if (((ShareCardBagData) mutableStateFlow3.getValue()).getCardBagId() != null) {
                    // The value is read again after the check rather than reused, so the copy
                    // starts from the flow's state at this moment.
                    ShareCardBagData data3 = (ShareCardBagData) mutableStateFlow3.getValue();
                    mutableStateFlow3.setValue(data3.copy(data3.getAgreeAgreement(), data3.getCardBagId(), data3.getShareName(), data3.getCoverImageName(), it4, data3.getThumbnailCardId1(), data3.getThumbnailCardId2(), data3.getThumbnailCardId3()));
                }
                return Boolean.TRUE;
            // Kind 5, used as the name dialog's callback, and any other unmatched kind land here.
            default:
                String it5 = (String) p0;
                MutableStateFlow mutableStateFlow4 = this.fragment.getShareMarkViewModel().getFilterState();
                // This is the same card-bag-id guard as kind 4, but the text replaces the share
                // name instead of the introduction.
                if (((ShareCardBagData) mutableStateFlow4.getValue()).getCardBagId() != null) {
                    ShareCardBagData data4 = (ShareCardBagData) mutableStateFlow4.getValue();
                    mutableStateFlow4.setValue(data4.copy(data4.getAgreeAgreement(), data4.getCardBagId(), it5, data4.getCoverImageName(), data4.getIntroduction(), data4.getThumbnailCardId1(), data4.getThumbnailCardId2(), data4.getThumbnailCardId3()));
                }
                return Boolean.TRUE;
        }
    }
}
