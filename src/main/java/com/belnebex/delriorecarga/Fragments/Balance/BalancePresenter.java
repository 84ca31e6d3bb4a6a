/*
 * Connects the view to a BalanceFetcher it creates itself: sendRequest shows progress and starts
 * the query, and onResult, which receives the reply, hides progress and shows the message. Both
 * check the view, which detachView clears, so replies after teardown are dropped.
 */
package com.belnebex.delriorecarga.Fragments.Balance;

import android.content.Context;

import model.BalanceRequest;

public class BalancePresenter implements BalanceRequester, BalanceInteractor.ResultCallback {

    private BalanceView view;
    private BalanceInteractor interactor;

    public BalancePresenter(BalanceView view){

        this.view = view;
        interactor = new BalanceFetcher();
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onResult(String returnMessage, Context context) {

        if(view != null){
            view.hideProgress();
            view.showMessage(returnMessage, context);
        }
    }

    @Override
    public void sendRequest(BalanceRequest balanceRequest, Context context) {

        if(view != null)
            view.showProgress(context);

        interactor.requestBalance(balanceRequest, this, context);
    }
}
