/*
 * Sits between RestoreView and a RestoreServiceImpl that it creates: submitRestore shows loading
 * and starts the service, and the service's reply hides loading and shows the message, unless the
 * view has been detached.
 */
package com.belnebex.delriorecarga.Fragments.Restore;

import android.content.Context;

import model.ResetPinRequest;

public class RestorePresenterImpl implements RestorePresenter, RestoreService.RestoreResultListener {

    private RestoreView view;
    private RestoreService service;

    public RestorePresenterImpl(RestoreView view) {
        this.view = view;
        service = new RestoreServiceImpl();
    }

    @Override
    public void detachView() {
        view = null;
    }
    @Override
    public void onRestoreResult(String result, Context context) {

        if (view != null) {
            view.hideLoading();
            view.showMessageAndReset(result, context);
        }

    }

    @Override
    public void submitRestore(ResetPinRequest model, Context context) {
        if (view != null) {
            view.showLoading(context);
        }

        // The request is still sent when the view is detached.
        service.restoreNip(model, this, context);
    }
}
