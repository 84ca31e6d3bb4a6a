/*
 * Screen callbacks the restore presenter drives: show loading, hide loading, show the reply.
 */
package com.belnebex.delriorecarga.Fragments.Restore;

import android.content.Context;

public interface RestoreView  {

    void showLoading(Context context);
    void hideLoading();
    void showMessageAndReset(String message, Context context);

}
