/*
 * Click listener that writes a fixed play type into the member fragment's view model state, picked
 * by the kind byte given at construction: 0 gives YEAR, 1 gives MONTH, and every other value gives
 * FOREVER.
 */
package unnamed;

import android.view.View;

import club.miletor.android.Client;
import club.miletor.android.filesystem.user.member.MemberFragment;

public final class PlayTypeClickListener implements View.OnClickListener {
    // Selects which play type this listener applies.
    public final byte kind;
    public final MemberFragment memberFragment;

    public PlayTypeClickListener(MemberFragment memberFragment, byte kind) {
        this.kind = kind;
        this.memberFragment = memberFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        MemberFragment memberFragment = this.memberFragment;
        // The view model is fetched from the fragment on each click rather than stored, so
        // whichever one the fragment holds at click time is updated.
        switch (kind) {
            case 0:
                memberFragment.getViewModel().playTypeState.setValue(Client.PlayType.YEAR);
                break;
            case 1:
                memberFragment.getViewModel().playTypeState.setValue(Client.PlayType.MONTH);
                break;
            default:
                memberFragment.getViewModel().playTypeState.setValue(Client.PlayType.FOREVER);
                break;
        }
    }
}
