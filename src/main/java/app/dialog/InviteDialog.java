package app.dialog;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.king.zxing.util.CodeUtils;
import com.yjhb.android.feibang.R;
import com.zx.core.code.fragment.AA_PostersFragment;

import app.base.BaseDialog;
import app.helper.ShareHelper2;

/**
 * The invite page's QR code (AA_InvitationFragment's QRCode_iv): the user's share link as a QR code made by ZXing, and
 * "更多海报", which shows the posters page (AA_PostersFragment) in the invite page's place.
 */
public class InviteDialog extends BaseDialog {
    public final Fragment fragment;

    public InviteDialog(Fragment fragment) {
        super(fragment);
        this.fragment = fragment;
        ShareHelper2.getInstance().fetchShareUrl(2, url ->
                ((ImageView) findViewById(R.id.qr_code_iv)).setImageBitmap(CodeUtils.createQRCode(url, 550)));
        findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
        findViewById(R.id.more_poster_tv).setOnClickListener(v -> {
            dismiss();
            FragmentActivity activity = fragment.getActivity();
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_body, new AA_PostersFragment())
                    .addToBackStack(null).commit();
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_invite;
    }

    @Override
    public void init() {
    }
}
