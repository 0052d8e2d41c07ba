/*
 * Dialog click handler whose kind, fixed at construction, picks which value it reads: 0 reads
 * ClearFg, 1 reads RecordFg, and any other kind reads SettingFg; the value is held only in a
 * local.
 */
package com.elnetra.pinyin.ac.subac;

import android.content.DialogInterface;

public final class SubacClickListener implements DialogInterface.OnClickListener {
    public SubacClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                int n2 = ClearFg.defaultValue;
                break;
            }
            case 1: {
                int n3 = RecordFg.DEFAULT_VALUE;
                break;
            }
            default: {
                int n4 = SettingFg.defaultValue;
                break;
            }
        }
    }

    public final int kind;
}
