/*
 * Screen operations the transfer presenter calls before and after a pending request.
 */
package com.belnebex.delriorecarga.Fragments.Transfer;

import android.content.Context;

public interface TransferView {
    void showProgress(Context context);
    void hideProgress();
    void showMessage(String message, Context context);
}
