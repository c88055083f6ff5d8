package unnamed;

import android.view.View;

import club.miletor.android.blocks.amdt.AmdtAdapter;
import club.miletor.android.database.fmsdaos.AmdtDao;

/**
 * Click handler for one AmdtData row. Kind 0 sends the row id to the adapter's star action, 1 to
 * its copy action, and any other kind to its click listener. The id is read when the click
 * happens.
 */
public final class AmdtClickListener implements View.OnClickListener {
    public final byte kind;
    public final AmdtAdapter adapter;
    public final AmdtDao.AmdtData data;

    public AmdtClickListener(AmdtAdapter amdtAdapter, AmdtDao.AmdtData amdtData, byte b) {
        this.kind = b;
        this.adapter = amdtAdapter;
        this.data = amdtData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.adapter.starAction.invoke(Long.valueOf(this.data.id));
                return;
            case 1:
                this.adapter.copyAction.invoke(Long.valueOf(this.data.id));
                return;
            default:
                this.adapter.clickListener.invoke(Long.valueOf(this.data.id));
                return;
        }
    }
}
