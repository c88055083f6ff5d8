package unnamed;

import club.miletor.android.R;
import club.miletor.android.filesystem.card_bag.ShareCardBagData;
import club.miletor.android.filesystem.card_bag.ShareMarketFragment;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Callbacks for the share screen, chosen by kind: 0 toggles agreement, 1 and 2 open edit dialogs,
 * 3 adds a thumbnail, 4 stores the introduction, and any other kind stores the share name.
 */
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
                MutableStateFlow mutableStateFlow = this.fragment.getViewModel4().stateFlow;
                // Mask 254 clears only bit 0, so only agreeAgreement changes and every other field
                // keeps its current value.
                mutableStateFlow.setValue(ShareCardBagData.copy$default((ShareCardBagData) mutableStateFlow.getValue(), !((ShareCardBagData) mutableStateFlow.getValue()).agreeAgreement, null, null, null, null, null, null, 254));
                return Unit.INSTANCE;
            case 1:
                ShareMarketFragment owner = this.fragment;
                String string = owner.getString(R.string.share_mart_change_card_bag_name);
                // Kind 5 writes the entered text back as the share name. Case 2 pairs with kind 4
                // in the same way.
                PopupDialogManage.showInputDialog(string, ((ShareCardBagData) FlowKt.asStateFlow(owner.getViewModel4().stateFlow).getValue()).shareName, null, null, new ShareCardBagHandler(owner, (byte) 5), 12);
                return Unit.INSTANCE;
            case 2:
                ShareMarketFragment owner2 = this.fragment;
                String string2 = owner2.getString(R.string.share_mart_change_card_bag_intro);
                PopupDialogManage.showInputDialog(string2, ((ShareCardBagData) FlowKt.asStateFlow(owner2.getViewModel4().stateFlow).getValue()).introduction, null, null, new ShareCardBagHandler(owner2, (byte) 4), 12);
                return Unit.INSTANCE;
            case 3:
                Long l = (Long) p0;
                MutableStateFlow mutableStateFlow2 = this.fragment.getViewModel4().stateFlow;
                // Fills the first null of slots 1, 2 and 3; when all three are set, slot 1 is
                // overwritten. The passed false is ignored because 223, 191 and 127 are odd, so
                // bit 0 keeps the current value.
                mutableStateFlow2.setValue(((ShareCardBagData) mutableStateFlow2.getValue()).thumbnailCardId1 == null ? ShareCardBagData.copy$default((ShareCardBagData) mutableStateFlow2.getValue(), false, null, null, null, l, null, null, 223) : ((ShareCardBagData) mutableStateFlow2.getValue()).thumbnailCardId2 == null ? ShareCardBagData.copy$default((ShareCardBagData) mutableStateFlow2.getValue(), false, null, null, null, null, l, null, 191) : ((ShareCardBagData) mutableStateFlow2.getValue()).thumbnailCardId3 == null ? ShareCardBagData.copy$default((ShareCardBagData) mutableStateFlow2.getValue(), false, null, null, null, null, null, l, 127) : ShareCardBagData.copy$default((ShareCardBagData) mutableStateFlow2.getValue(), false, null, null, null, l, null, null, 223));
                return Unit.INSTANCE;
            case 4:
                String it4 = (String) p0;
                MutableStateFlow mutableStateFlow3 = this.fragment.getViewModel4().stateFlow;
                // Nothing is written while cardBagId is null, yet true is returned either way.
                if (((ShareCardBagData) mutableStateFlow3.getValue()).cardBagId != null) {
                    mutableStateFlow3.setValue(ShareCardBagData.copy$default((ShareCardBagData) mutableStateFlow3.getValue(), false, null, null, it4, null, null, null, 239));
                }
                return Boolean.TRUE;
            default:
                String it5 = (String) p0;
                MutableStateFlow mutableStateFlow4 = this.fragment.getViewModel4().stateFlow;
                if (((ShareCardBagData) mutableStateFlow4.getValue()).cardBagId != null) {
                    mutableStateFlow4.setValue(ShareCardBagData.copy$default((ShareCardBagData) mutableStateFlow4.getValue(), false, it5, null, null, null, null, null, 251));
                }
                return Boolean.TRUE;
        }
    }
}
