/*
 * Links UnlockView to UnlockServiceImpl. startUnlock shows progress and hands the request to the
 * service with this object as callback, and onResult hides progress and then shows the message.
 */
package com.belnebex.delriorecarga.Fragments.Unlock;

import android.content.Context;

import model.UnlockRequest;

public class UnlockPresenter implements UnlockStarter, UnlockService.UnlockCallback {
    private UnlockView view;
    private UnlockService service;

    public UnlockPresenter(UnlockView view) {
        this.view = view;
        this.service = new UnlockServiceImpl();
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void startUnlock(UnlockRequest request, Context context) {
        if (this.view != null) this.view.showProgress(context);
        this.service.unlock(request, this, context);
    }

    @Override
    public void onResult(String msg, Context context) {
        // After detachView the result is dropped.
        if (this.view != null) {
            this.view.hideProgress();
            this.view.showMessage(msg, context);
        }
    }
}
