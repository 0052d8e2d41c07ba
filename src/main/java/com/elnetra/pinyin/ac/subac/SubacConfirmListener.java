package com.elnetra.pinyin.ac.subac;

import android.content.DialogInterface;

/**
 * Kind 0 closes the dialog; every other kind only reads a RecordFg value.
 */
public final class SubacConfirmListener implements DialogInterface.OnClickListener {
    public SubacConfirmListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                int n2 = RecordFg.DEFAULT_VALUE;
            }
        }
    }

    public final int kind;
}
