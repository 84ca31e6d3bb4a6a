/*
 * Runs a consult off the main thread and turns the pipe-separated reply into one readable message.
 * consult wraps sendRequest in an observable that is subscribed on a new thread and observed on
 * the main thread. The network call therefore does not block the UI, while the callback runs where
 * views can be touched. sendRequest catches its own exceptions and returns a string, so the error
 * handler is reached only when something outside it fails.
 */
package com.belnebex.delriorecarga.Fragments.Consult;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import model.ConsultRequest;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.recarga.RechargeClient;

public class ConsultInteractorImpl extends Fragment implements ConsultInteractor {

    /**
     * Holds the subscription of the latest consult; each call to consult replaces it.
     */
    private Subscription subscription;

    private Observable<String> createObservable(ConsultRequest request) {
        return Observable.create(subscriber -> executeRequest(request, subscriber));
    }

    /**
     * Emits one value and then completes; the finally block unsubscribes whether or not the
     * request failed.
     */
    private void executeRequest(ConsultRequest request, Subscriber<? super String> subscriber) {
        try {
            subscriber.onNext(sendRequest(request));
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            subscriber.unsubscribe();
        }
    }

    private static void deliverResult(ConsultInteractorCallback callback, Context context, String response) {
        callback.onResult(response, context);
    }

    private static void logError(Throwable e) {
        Log.d("Consult", e.getMessage());
    }

    @Override
    public void onDestroyView() {

        subscription.unsubscribe();

        super.onDestroyView();
    }

    /**
     * Catches its own failures and returns whatever resultado holds so far. A reply with one field
     * yields the generic error; a bad amount leaves the raw message.
     */
    public String sendRequest(ConsultRequest request) {

        String resultado = "Ocurrió un error";
        String fecha = "";
        String txId = "";
        String respuesta;
        String codigo;
        double monto = 0.0;

        try {

            RechargeClient client = new RechargeClient();

            respuesta = client.send(request, RechargeClient.TransactionType.Consulta);

            // Response fields are separated by '|': code, message, transaction, amount in cents, date
            final String[] fields = respuesta.split("\\|");

            // Because split drops trailing empty strings, a reply such as "00|ok|7|250|" yields
            // four fields, so the date stays empty.
            codigo = fields[0];
            resultado = fields[1];

            // Transaction and amount are read only when more than three fields arrive, and the
            // date only when a fifth does. Otherwise they stay empty and 0.0.
            if (fields.length > 3) {

                txId = fields[2];
                // The amount arrives in cents, so "1550" becomes 15.5.
                monto = Double.parseDouble(fields[3]) / 100;
                fecha = fields.length > 4 ? fields[4] : "";
            }

            // Success means code "00" or the longer code text. Every "null" is then removed and
            // transaction, amount and date are appended, so "00|Saldo|123|1550" gives
            // "Saldo\nTransacción: 123\nMonto: 15.5\nFecha: ". Other codes only lose " null"
            // together with its leading space.
            if (fields[0].equals("00") || codigo.equals("Respuesta a última recarga 00")) {

                resultado = resultado.replace("null", "");

                resultado = resultado + "\nTransacción: " + txId + "\nMonto: " + monto + "\nFecha: " + fecha;

            } else {

                resultado = resultado.replace(" null", "");
            }

        } catch (Exception e) {

            Log.d("Name: ", e.toString());
        }

        return resultado;
    }

    @Override
    public void consult(ConsultRequest request,
                        ConsultInteractorCallback callback,
                        Context context) {

        // The context is passed through unchanged to the callback; errors are only logged, so the
        // callback is not called for them.
        subscription = createObservable(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> deliverResult(callback, context, response),
                        e -> logError(e)
                );
    }
}
