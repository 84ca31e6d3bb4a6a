package com.belnebex.delriorecarga.Fragments.Balance;

import android.content.Context;

import model.BalanceRequest;

/**
 * Entry point the view uses to start a balance query.
 */
public interface BalanceRequester {

    void sendRequest(BalanceRequest balanceRequest, Context context);

    /**
     * Drops the view, so that a result coming after its screen is gone shows nothing.
     */
    void detachView();
}
