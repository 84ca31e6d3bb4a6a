/*
 * Runs the unlock on an AsyncTask. unlock stores the request, callback and context in fields.
 * doInBackground calls performUnlock, which sends the request through RechargeClient and sets
 * result, and onPostExecute hands result to the callback on the main thread.
 */
package com.belnebex.delriorecarga.Fragments.Unlock;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import model.UnlockRequest;

import app.recarga.RechargeClient;

public class UnlockServiceImpl implements UnlockService {
    private UnlockRequest request;
    private UnlockCallback callback;
    private Context context;
    private String result;

    @Override
    public void unlock(UnlockRequest request, UnlockCallback callback, Context context) {
        this.request = request;
        this.callback = callback;
        this.context = context;
        new UnlockAsyncTask().execute();
    }

    public class UnlockAsyncTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            performUnlock();
            return null;
        }

        @Override
        protected void onPostExecute(Void r) {
            callback.onResult(result, context);
        }
    }

    public void performUnlock() {
        try {
            RechargeClient client = new RechargeClient();
            // The response is split on "|". A first field of "00" means success; otherwise the
            // second field is the message. If an exception occurs, result is the generic error.
            String[] response = client.send(request, RechargeClient.TransactionType.Desbloquear).split("\\|");
            // Java's split drops trailing empty fields, so a reply such as "05|" gives a single
            // element; response[1] then throws, and the catch sets the generic error.
            this.result = (response[0].equals("00") ? "Desbloqueo exitoso" : response[1]);
        } catch (Exception e) {
            Log.d("Name: ", e.toString());
            this.result = "Ocurrió un error";
        }
    }
}
