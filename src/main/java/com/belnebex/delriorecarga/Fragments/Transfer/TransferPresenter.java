/*
 * Connects a TransferView to an RxTransferService. submitTransfer shows progress and starts the
 * request with the presenter itself as the callback. onResult then hides the progress and shows
 * the reply text. After detachView, replies are dropped.
 */
package com.belnebex.delriorecarga.Fragments.Transfer;

import android.content.Context;

import model.TransferRequest;

public class TransferPresenter implements TransferSubmitter, TransferService.TransferCallback {
    private TransferView    view;
    private TransferService service;

    public TransferPresenter(TransferView view) {
        this.view = view;
        // Each presenter owns its own service instance.
        this.service = new RxTransferService();
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onResult(String result, Context context) {
        // A null view means the screen was destroyed, so the reply is discarded.
        if(view != null) {
            view.hideProgress();
            view.showMessage(result, context);
        }
    }

    @Override
    public void submitTransfer(TransferRequest transferRequest, Context context) {
        // The request is still sent when the view is detached; only the progress display is
        // skipped.
        if(view !=null )
            view.showProgress(context);
        service.requestTransfer(transferRequest, this, context);
    }
}
