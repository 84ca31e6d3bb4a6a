/*
 * Connects the view to a NipChangeFetcher it creates itself: sendRequest shows progress and starts
 * the change, and onResult, which receives the reply, hides progress and shows the message. Both
 * check the view, which detachView clears, so replies after teardown are dropped.
 */
package com.belnebex.delriorecarga.Fragments.ChangeNip;

import android.content.Context;

import model.ChangeNipRequest;

public class NipChangePresenter implements NipChangeRequester, NipChangeInteractor.ResultCallback {

    private NipChangeView view;
    private NipChangeInteractor interactor;

    public NipChangePresenter(NipChangeView view){

        this.view = view;
        interactor = new NipChangeFetcher();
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
    public void sendRequest(ChangeNipRequest request, Context context) {

        if(view != null)
            view.showProgress(context);

        interactor.requestChange(request, this, context);
    }
}
