/*
 * Screen side of the unlock flow, driven by the presenter's progress and result calls.
 */
package com.belnebex.delriorecarga.Fragments.Unlock;

import android.content.Context;

public interface UnlockView {
    void showMessage(String message, Context context);

    void showProgress(Context context);

    void hideProgress();
}
