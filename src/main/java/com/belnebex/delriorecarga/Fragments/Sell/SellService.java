/*
 * Declares the asynchronous sale; its result text comes back through SellResultListener with the
 * caller's context.
 */
package com.belnebex.delriorecarga.Fragments.Sell;

import android.content.Context;

import model.SaleRequest;

public interface SellService {

    interface SellResultListener {
        void onSellResult(String result, Context context);
    }

    void sell(SaleRequest model, SellResultListener listener, Context context);

}
