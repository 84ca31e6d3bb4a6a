/*
 * Sends the NIP reset through RechargeClient on a new thread and hands the reply text to the
 * listener on the main thread. performRestore turns the pipe-separated reply into a message,
 * runRequest emits it from an RxJava observable, and restoreNip subscribes to that observable.
 */
package com.belnebex.delriorecarga.Fragments.Restore;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import model.ResetPinRequest;
import app.recarga.RechargeClient;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RestoreServiceImpl extends Fragment implements RestoreService {

    /**
     * Set by restoreNip; each call replaces the previous subscription.
     */
    private Subscription subscription;

    @Override
    public void onDestroyView() {

        subscription.unsubscribe();
        super.onDestroyView();

    }

    public String performRestore(ResetPinRequest request) {
        String result = "Ocurrió un error";

        try {
            String[] data = new RechargeClient().send(request, RechargeClient.TransactionType.ReestablecerNIP).split("\\|");

            // A code of "00" gives the success text plus field 2, so "00|x|1234" gives "Operación
            // exitosa\nNuevo NIP: 1234"; any other code gives field 1 as the message.
            result = (data[0].equals("00")) ? "Operación exitosa\nNuevo NIP: " + data[2] : data[1];
        } catch (Exception exception) {
            // Any failure, including a response with too few fields, is logged and leaves result
            // as the generic error, which is delivered.
            Log.d("Name: ", exception.toString());
        }

        return result;
    }

    private Observable<String> createObservable(final ResetPinRequest request) {
        return Observable.create(subscriber -> runRequest(request, subscriber));
    }

    /**
     * Emits one string and completes. performRestore catches its own failures, so onError is
     * reached only if a call on the subscriber throws.
     */
    private void runRequest(ResetPinRequest request, Subscriber<? super String> subscriber) {

        try {
            String data = performRestore(request);
            subscriber.onNext(data);
            subscriber.onCompleted();
        } catch (Exception exception) {
            subscriber.onError(exception);
        } finally {
            subscriber.unsubscribe();
        }

    }

    private static void deliverResult(final RestoreResultListener listener, Context context, String data) {
        listener.onRestoreResult(data, context);
    }

    private static void logError(Throwable exception) {
        Log.d("Reestablish", exception.getMessage());
    }

    @Override
    public void restoreNip(ResetPinRequest request, RestoreResultListener listener, Context context) {
        // The work runs on a new thread for each call, and delivery moves to the main thread so
        // the listener can update views; errors are only logged.
        subscription = createObservable(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> deliverResult(listener, context, data),
                        exception -> logError(exception));
    }
}
