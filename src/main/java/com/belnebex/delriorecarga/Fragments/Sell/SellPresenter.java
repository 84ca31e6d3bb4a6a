package com.belnebex.delriorecarga.Fragments.Sell;

import android.content.Context;

import model.SaleRequest;

/**
 * Entry point the sale screen calls to submit a sale request.
 */
public interface SellPresenter {

    void submitSale(SaleRequest model, Context context);

    /**
     * Drops the view, so that a result coming after its screen is gone shows nothing.
     */
    void detachView();

}
