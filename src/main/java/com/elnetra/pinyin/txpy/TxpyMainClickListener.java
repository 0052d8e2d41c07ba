/*
 * Click listener that ignores every click and performs no action.
 */
package com.elnetra.pinyin.txpy;

import android.view.View;

public final class TxpyMainClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
