/*
 * Shows the splash layout locked to portrait. A background thread then waits one second, starts
 * the activity registered for the CLEARSCREEN action and finishes this one.
 */
package com.belnebex.delriorecarga;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class MobilTimeActivity extends Activity
{
   /** Called when the activity is first created. */
   @Override
   protected void onCreate(Bundle icicle)
   {
      super.onCreate(icicle);

      setContentView(R.layout.splash);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      Thread splashThread = new Thread()
      {
         @Override
         public void run()
         {
            try
            {
               sleep(1000);
               startActivity(
                     new Intent("com.belnebex.delriorecarga.CLEARSCREEN"));
            }
            catch (InterruptedException e)
            {
               e.printStackTrace();


            }
            finally
            {
               // This runs in finally, so the splash closes even if the sleep is interrupted or
               // startActivity throws.
               MobilTimeActivity.this.finish();
            }
         }
      };
      splashThread.start();
   }
}
