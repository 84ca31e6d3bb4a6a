/*
 * Runs a transfer request off the main thread and hands the resulting text back on the main
 * thread. requestTransfer builds an Observable that calls executeTransfer, which sends the request
 * through RechargeClient and turns the pipe-separated reply into a message. The subscription is
 * kept so that onDestroyView can cancel delivery. Because executeTransfer catches its own
 * exceptions, a failed send still reaches the callback, as the default error text.
 */
package com.belnebex.delriorecarga.Fragments.Transfer;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import model.TransferRequest;
import app.recarga.RechargeClient;

public class RxTransferService extends Fragment implements TransferService {
    private Subscription subscription;

    @Override
    public void requestTransfer(TransferRequest transferRequest, TransferCallback callback, Context context) {
        // Each call starts a new thread for the network work and replaces the stored subscription,
        // so onDestroyView cancels only the latest request.
        subscription = transferObservable(transferRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (String result ) -> deliverResult(callback, context, result),
                        (Throwable throwable) -> logError(throwable)
                );
    }

    private Observable<String> transferObservable(TransferRequest transferRequest) {
        // Nothing runs until subscribe, so the send happens on the scheduler chosen in
        // requestTransfer.
        return Observable.create((Subscriber<? super String> subscriber) -> emitTransfer(transferRequest, subscriber));
    }

    private void emitTransfer(TransferRequest transferRequest, Subscriber<? super String> subscriber) {
        try {
            String result = executeTransfer(transferRequest);
            subscriber.onNext(result);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            // Runs after onCompleted or onError, so the result has already been emitted when the
            // subscriber is released.
            subscriber.unsubscribe();
        }
    }

    public String executeTransfer(TransferRequest transferRequest) {

        // Returned unchanged whenever sending or parsing throws.
        String result = "Ocurrió un error";

        try {
            RechargeClient rechargeClient = new RechargeClient();
            String response = rechargeClient.send(transferRequest, RechargeClient.TransactionType.Transferir);
            String[] parts = response.split("\\|");
            // The first field decides the outcome. A reply "00|..." or plain "00" gives "Traspaso
            // exitoso", and "xx|texto" gives "texto". A reply without "|" other than "00" throws
            // on parts[1]; the throw is caught, and the default text is kept.
            result = parts[0].equals("00") ? "Traspaso exitoso" :  parts[1];

        } catch(Exception e) { Log.d("Name: ", e.toString()); }

        return result;
    }

    private static void deliverResult(TransferCallback callback, Context context, String result) {
        callback.onResult(result, context);
    }

    private static void logError(Throwable throwable) {
        Log.d("Transfer", throwable.getMessage());
    }

    @Override
    public void onDestroyView() {
        // Stops delivery to the callback once the view is torn down; requestTransfer must have run
        // first, since subscription is set only there.
        subscription.unsubscribe();
        super.onDestroyView();
    }
}
