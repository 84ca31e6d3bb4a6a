/*
 * Contract for starting a balance query; the result text comes back later through ResultCallback,
 * together with the context passed in.
 */
package com.belnebex.delriorecarga.Fragments.Balance;

import android.content.Context;

import model.BalanceRequest;

public interface BalanceInteractor {

    interface ResultCallback{

        void onResult(String returnMessage, Context context);
    }

    void requestBalance(BalanceRequest balanceRequest, ResultCallback resultCallback, Context context);
}
