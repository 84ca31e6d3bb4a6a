/*
 * Links ConsultFragment to ConsultInteractorImpl. It shows loading when a consult starts and
 * always forwards the request with itself as callback. On the reply it hides loading before
 * showing the message, but only while a view is attached.
 */
package com.belnebex.delriorecarga.Fragments.Consult;

import android.content.Context;

import model.ConsultRequest;

public class ConsultPresenterImpl implements ConsultPresenter, ConsultInteractor.ConsultInteractorCallback {

    private ConsultView view;
    private ConsultInteractor interactor;

    public ConsultPresenterImpl(ConsultView view) {

        this.view = view;
        this.interactor = new ConsultInteractorImpl();
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onResult(String msg, Context context) {

        if (view != null) {

            view.hideLoading();

            view.showResult(msg, context);
        }
    }

    @Override
    public void consult(ConsultRequest request, Context context) {

        // The request is sent even with no view attached; only the loading dialog is skipped.
        if (view != null) {

            view.showLoading(context);
        }

        interactor.consult(request, this, context);
    }
}
