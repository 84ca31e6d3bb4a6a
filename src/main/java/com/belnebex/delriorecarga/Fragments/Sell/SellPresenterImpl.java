/*
 * Sits between SellView and a SellServiceImpl that it creates: submitSale shows loading and starts
 * the sale, and onSellResult hides loading and shows the reply, but only while a view is attached.
 */
package com.belnebex.delriorecarga.Fragments.Sell;

import android.content.Context;

import model.SaleRequest;

public class SellPresenterImpl implements SellPresenter, SellService.SellResultListener {

    private SellView view;
    private SellService service;

    public SellPresenterImpl(SellView view) {
        this.view = view;
        service = new SellServiceImpl();
    }

    @Override
    public void detachView() {
        view = null;
    }
    @Override
    public void onSellResult(String result, Context context) {

        if (view != null) {
            view.hideLoading();
            view.showMessageAndReset(result, context);
        }

    }

    @Override
    public void submitSale(SaleRequest model, Context context) {
        if (view != null) {
            view.showLoading(context);
        }

        // The sale is sent even when the view is detached.
        service.sell(model, this, context);
    }
}
