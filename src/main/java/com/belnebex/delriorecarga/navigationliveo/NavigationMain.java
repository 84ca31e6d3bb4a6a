/*
 * Activity that fills content_frame based on the stored "expirado" preference. "N" or no value
 * shows the fragment from MenuVTA's newInstance, and any other value shows ChangeNipFragment. The
 * flag is read again each time the start fragment is shown, both on creation and on every back
 * press.
 */
package com.belnebex.delriorecarga.navigationliveo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belnebex.delriorecarga.Fragments.ChangeNip.ChangeNipFragment;
import com.belnebex.delriorecarga.MenuVTA;
import com.belnebex.delriorecarga.R;

import app.util.PreferenceStore;

public class NavigationMain extends FragmentActivity {

    private Context context;
    private String expiredFlag = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_main);

        // Set Context To Current Activity
        this.context = this;
        String expiredPersistance = (String) new PreferenceStore().load("preferencesDelRioRecarga", "expirado", PreferenceStore.ValueType.StringVal, (Activity) context);
        this.expiredFlag = (expiredPersistance == null ? "N" : expiredPersistance);

        showStartFragment();
    }

    @Override
    public void onBackPressed() {
        // Back never takes its default action here. It replaces the content with the start
        // fragment again, so a flag that changed in the meantime picks the other screen.
        showStartFragment();
    }

    private void showStartFragment() {
        expiredFlag = (String) new PreferenceStore().load("preferencesDelRioRecarga", "expirado", PreferenceStore.ValueType.StringVal, (Activity) context);
        if (expiredFlag == null) expiredFlag = "N";
        if (expiredFlag.equals("N"))
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new MenuVTA().newInstance()).commit();
        else
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new ChangeNipFragment()).commit();
    }
}
