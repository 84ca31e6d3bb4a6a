/*
 * Sends the sale through RechargeClient on a new thread and passes the reply text to the listener
 * on the main thread. performSale turns the pipe-separated reply into a message, runRequest emits
 * it from an RxJava observable, and sell subscribes with the threads set.
 */
package com.belnebex.delriorecarga.Fragments.Sell;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import model.SaleRequest;
import app.recarga.RechargeClient;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SellServiceImpl extends Fragment implements SellService {


    /**
     * Replaced on each call to sell.
     */
    private Subscription subscription;

    @Override
    public void onDestroyView() {

        subscription.unsubscribe();
        super.onDestroyView();

    }

    public String performSale(SaleRequest request) {
        String data = "Ocurrió un error";
        try {
            String[] response = new RechargeClient().send(request, RechargeClient.TransactionType.Venta).split("\\|");
            // Field 1 becomes the message for any code, and a "00" code replaces it, so "00|x|987"
            // gives "Recarga exitosa\nNo. Transacción: 987".
            data = response[1];
            if (response[0].equals("00")) {
                data = "Recarga exitosa\nNo. Transacción: " + response[2];
            }
        } catch (Exception exception) {
            // Any failure, including a response with too few fields, is logged and leaves data as
            // it stood: the generic error, or the message of a "00" reply without its number.
            Log.d("Name: ", exception.toString());
        }

        return data;
    }

    private Observable<String> createObservable(final SaleRequest request) {
        return Observable.create(subscriber -> runRequest(request, subscriber));
    }

    /**
     * Emits one string, completes, then unsubscribes in finally. performSale catches its own
     * failures, so onError is reached only if a call on the subscriber throws.
     */
    private void runRequest(SaleRequest request, Subscriber<? super String> subscriber) {

        try {
            String data = performSale(request);
            subscriber.onNext(data);
            subscriber.onCompleted();
        } catch (Exception exception) {
            subscriber.onError(exception);
        } finally {
            subscriber.unsubscribe();
        }

    }

    private static void deliverResult(final SellResultListener listener, Context context, String data) {
        listener.onSellResult(data, context);
    }

    private static void logError(Throwable exception) {
        Log.d("Sell", exception.getMessage());
    }

    @Override
    public void sell(SaleRequest model, SellService.SellResultListener listener, Context context) {
        // Each sale gets a new thread, and delivery moves to the main thread so the presenter can
        // update views; errors are only logged.
        subscription = createObservable(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> deliverResult(listener, context, data),
                        exception -> logError(exception));
    }
}
