/*
 * Handles clicks on the batch-check confirmation dialog. When button index 2 is pressed, it asks
 * the fragment's BatchCheckPresenter to process the captured batch. It then dismisses the
 * fragment's loading dialog whichever button was pressed.
 */
package g.a.a.a.h.checkreview;

import android.app.Dialog;

import com.zx.core.code.entity.BatchCheck;

import app.base.BaseDialog;
import app.checkout.batch.BatchCheckPresenter;

public class BatchCheckListener implements BaseDialog.DialogClickListener {

    public final CheckListFragment fragment;
    public final BatchCheck batchCheck;

    public BatchCheckListener(CheckListFragment fragment, BatchCheck batchCheck) {

        this.fragment = fragment;
        this.batchCheck = batchCheck;
    }

    @Override
    public void onClick(Dialog dialog, int which) {

        if (which == 2) {
            ((BatchCheckPresenter) fragment.presenter).batchCheck(batchCheck);
        }

        fragment.loadingDialog.dismiss();
    }
}
