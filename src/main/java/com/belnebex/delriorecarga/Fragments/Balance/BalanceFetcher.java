package com.belnebex.delriorecarga.Fragments.Balance;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.recarga.RechargeClient;
import model.BalanceRequest;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the balance query off the main thread and delivers the resulting text on the main thread.
 */
public class BalanceFetcher extends Fragment implements BalanceInteractor {

    private Subscription subscription;

    /**
     * Blocking call that is run on the worker thread. Any exception, including a short or
     * unparseable response, is logged and yields the generic error message.
     */
    public String fetchBalance(BalanceRequest balanceRequest) {
        String message = "Ocurrió un error";

        try {
            RechargeClient recharge = new RechargeClient();
            // Response fields are separated by '|'; code "00" carries the balance in the third field
            String[] response = recharge.send(balanceRequest, RechargeClient.TransactionType.ConsultarSaldo).split("\\|");
            // For example, "00|x|150.50" gives "Tu saldo es de: $150.5". Any other code shows the
            // second field as the message.
            message = response[0].equals("00") ?
                    "Tu saldo es de: $" + Double.parseDouble(response[2]) : response[1];
        }
        catch(Exception ex )
        {
            Log.d("Name: ", ex.toString());
        }

        return message;
    }

    private Observable<String> createObservable(final BalanceRequest balanceRequest){
        return Observable.create(subscriber -> runRequest(balanceRequest, subscriber));
    }

    /**
     * fetchBalance catches its own exceptions, so onNext normally receives a string, possibly the
     * generic error.
     */
    private void runRequest(BalanceRequest balanceRequest, Subscriber subscriber)
    {
        try{
            subscriber.onNext(fetchBalance(balanceRequest));
            subscriber.onCompleted();
        }catch (Exception ex){
            subscriber.onError(ex);
        }finally {
            subscriber.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        subscription.unsubscribe();
        super.onDestroyView();
    }

    private static void deliverResult(ResultCallback resultCallback, Context context, String message)
    {
        resultCallback.onResult(message, context);
    }

    private static void logError(Throwable throwable)
    {
        Log.d("GetBalance", throwable.getMessage());
    }

    @Override
    public void requestBalance(BalanceRequest balanceRequest,
                               final ResultCallback resultCallback, Context context)
    {
        // Each call runs on a new thread, and results and errors arrive on the main thread. The
        // subscription is kept so the override above can unsubscribe it.
        subscription = createObservable(balanceRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> deliverResult(resultCallback, context, message)
                        , throwable -> logError(throwable)
                        );
    }
}
