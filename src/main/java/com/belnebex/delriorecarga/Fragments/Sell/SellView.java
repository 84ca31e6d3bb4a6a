/*
 * Screen callbacks the sell presenter drives: show loading, hide loading, show the reply.
 */
package com.belnebex.delriorecarga.Fragments.Sell;

import android.content.Context;

public interface SellView  {

    void showLoading(Context context);
    void hideLoading();
    void showMessageAndReset(String message, Context context);

}
