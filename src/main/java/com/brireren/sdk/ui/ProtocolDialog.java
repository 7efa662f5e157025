/*
 * First-run consent dialog: agree reports onSuccess to the listener, deny onError.
 */
package com.brireren.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.brireren.sdk.R;
import com.brireren.sdk.callback.InitCallback;

/**
 * setProtocolOnClickListener must be called before either button is tapped, because both handlers
 * call the listener without a null check.
 */
public class ProtocolDialog extends Dialog {

    private InitCallback listener;

    public ProtocolDialog(Activity activity) {
        super(activity, R.style.xm_style_dialog);
        setContentView(R.layout.xm_dialog_protocol);
        // Not cancelable, so back presses and outside touches do not close it; only the two
        // buttons do, each with its own outcome.
        setCancelable(false);
        findViewById(R.id.xm_tv_protocol_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the dialog is already closed even if the
                // listener ends the process, as the test's deny path expects.
                dismiss();
                listener.onSuccess();
            }
        });
        findViewById(R.id.xm_tv_protocol_deny).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onError("用户拒绝了用户协议");
            }
        });
    }

    public void setProtocolOnClickListener(InitCallback listener) {
        this.listener = listener;
    }
}
