package com.belnebex.delriorecarga.Fragments.Balance;

import android.content.Context;

import model.BalanceRequest;

/**
 * Entry point the view uses to start a balance query.
 */
public interface BalanceRequester {

    void sendRequest(BalanceRequest balanceRequest, Context context);
}
