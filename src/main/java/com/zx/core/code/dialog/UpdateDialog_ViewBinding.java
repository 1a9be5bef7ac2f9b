/*
 * Connects an UpdateDialog to its layout. The constructor looks up each required view under
 * source, stores it in the dialog's fields and attaches click handlers. unbind later clears those
 * fields and handlers, and calling it a second time throws. Tapping the close view dismisses the
 * dialog. Tapping the contact view tries to launch a VIEW intent and shows a QrCodeDialog instead
 * when the launch fails.
 */
package com.zx.core.code.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.HorizontalProgressBar;
import com.yjhb.android.feibang.R;

import app.dialog.QrCodeDialog;

import java.util.Objects;

public class UpdateDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  public UpdateDialog dialog;

  /**
   * Kept so unbind can detach the close listener; the dialog also holds this same view as
   * close_iv.
   */
  public View closeView;

  /**
   * The binding's only reference to the contact view, used by unbind to detach its listener.
   */
  public View contactView;

  public UpdateDialog_ViewBinding(final UpdateDialog dialog, View source) {
    this.dialog = dialog;
    dialog.versionNameTv = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'versionNameTv'", TextView.class);
    dialog.versionDepictTv = Utils.findRequiredViewAsType(source, R.id.version_depict_tv, "field 'versionDepictTv'", TextView.class);
    dialog.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", HorizontalProgressBar.class);
    dialog.start_download_tv = Utils.findRequiredViewAsType(source, R.id.start_download_tv, "field 'start_download_tv'", TextView.class);
    dialog.progress_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress_layout'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.close_iv, "field 'close_iv' and method 'close_iv'");
    dialog.close_iv = view;
    closeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_tv, "field 'contact_tv' and method 'contact_tv'");
    // Checks that the view is a TextView and throws if it is not; the cast result is not stored
    // anywhere.
    Utils.castView(view, R.id.contact_tv, "field 'contact_tv'", TextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Objects.requireNonNull(dialog);
        // Open the QQ chat; fall back to the QR code dialog when no app can handle it
        try {
          // startActivity throws when no installed app handles this URI, and the catch below turns
          // that into the QR code dialog instead of a crash.
          dialog.activity.startActivity(new Intent("android.intent.action.VIEW",
              Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=1234567890")));
        } catch (Exception e) {
          new QrCodeDialog(dialog.activity).show();
        }
      }
    });
    dialog.external_download_tv = Utils.findRequiredViewAsType(source, R.id.external_download_tv, "field 'external_download_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateDialog dialog = this.dialog;
    if (dialog == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this first makes any later unbind call reach the IllegalStateException above.
    this.dialog = null;
    dialog.versionNameTv = null;
    dialog.versionDepictTv = null;
    dialog.progressbar = null;
    dialog.start_download_tv = null;
    dialog.progress_layout = null;
    dialog.close_iv = null;
    dialog.external_download_tv = null;

    // Removing the listeners releases the dialog that the anonymous click handlers captured.
    closeView.setOnClickListener(null);
    closeView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
