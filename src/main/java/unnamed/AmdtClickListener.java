package unnamed;

import android.view.View;

import club.miletor.android.blocks.amdt.AmdtAdapter;
import club.miletor.android.database.fmsdaos.AmdtDao;

/**
 * Click handler for one AmdtData row. Kind 0 (the row) sends the row id to the adapter's
 * dismissDialog, 1 (copy button) to its createNewCard, and any other kind (star button) to its action. The id is read when the click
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
                this.adapter.dismissDialog.invoke(Long.valueOf(this.data.getId()));
                return;
            case 1:
                this.adapter.createNewCard.invoke(Long.valueOf(this.data.getId()));
                return;
            default:
                this.adapter.action.invoke(Long.valueOf(this.data.getId()));
                return;
        }
    }
}
