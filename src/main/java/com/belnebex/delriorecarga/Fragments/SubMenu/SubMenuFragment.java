/*
 * Shows the carrier-choice screen. Each button stays visible only if the stored "operadores" list
 * names it. Tapping a visible button saves that button's code under "operador" in shared
 * preferences, then swaps the content frame to SellFragment. onCreateView must bind the views and
 * capture the context before any click handler runs, because each handler casts that context to an
 * Activity for the preference write.
 */
package com.belnebex.delriorecarga.Fragments.SubMenu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belnebex.delriorecarga.Fragments.Sell.SellFragment;
import com.belnebex.delriorecarga.R;

import app.util.PreferenceStore;

public class SubMenuFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and nulled again on unbind, so these fields are
     * valid only between onCreateView and onDestroyView.
     */
    @BindView(R.id.btnMovistar) Button btnMovistar;
    @BindView(R.id.btnIusacell) Button btnIusacell;
    @BindView(R.id.btnNextel)   Button btnNextel;
    @BindView(R.id.btnUnefon)   Button btnUnefon;

    private Unbinder unbinder;
    /**
     * Taken from the inflated view; the preference load and every select method cast it to
     * Activity, so the view must be hosted by an Activity.
     */
    private Context context;

    /**
     * Saves code "02" as the chosen operador, then shows SellFragment; the save comes first so the
     * choice is already stored when the sell screen is created.
     */
    private void selectMovistar(View view){
        PreferenceStore prefs = new PreferenceStore();
        prefs.save("preferencesDelRioRecarga", "operador", "02", PreferenceStore.ValueType.StringVal, (Activity) context);
        // getFragmentManager returns null while the fragment is detached; the check then skips the
        // screen change, but the code has already been saved.
        if(this.getFragmentManager() != null)
            this.getFragmentManager().beginTransaction().replace(R.id.content_frame, new SellFragment()).commit();
    }

    /**
     * Same flow as selectMovistar, with code "04".
     */
    private void selectIusacell(View view){
        PreferenceStore prefs = new PreferenceStore();
        prefs.save("preferencesDelRioRecarga", "operador", "04", PreferenceStore.ValueType.StringVal, (Activity) context);
        if(this.getFragmentManager() != null)
            this.getFragmentManager().beginTransaction().replace(R.id.content_frame, new SellFragment()).commit();
    }

    /**
     * Same flow as selectMovistar, with code "03".
     */
    private void selectNextel(View view){
        PreferenceStore prefs = new PreferenceStore();
        prefs.save("preferencesDelRioRecarga", "operador", "03", PreferenceStore.ValueType.StringVal, (Activity) context);
        if(this.getFragmentManager() != null)
            this.getFragmentManager().beginTransaction().replace(R.id.content_frame, new SellFragment()).commit();
    }

    /**
     * Same flow as selectMovistar, with code "08".
     */
    private void selectUnefon(View view){
        PreferenceStore prefs = new PreferenceStore();
        prefs.save("preferencesDelRioRecarga", "operador", "08", PreferenceStore.ValueType.StringVal, (Activity) context);
        if(this.getFragmentManager() != null)
            this.getFragmentManager().beginTransaction().replace(R.id.content_frame, new SellFragment()).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.section_brands, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = view.getContext();

        String brands = (String)new PreferenceStore().load("preferencesDelRioRecarga", "operadores",
                                                        PreferenceStore.ValueType.StringVal,  (Activity) context);
        // Upper-casing makes the checks below case-insensitive. They are substring tests: a stored
        // value such as "movistar,unefon" keeps those two buttons and hides the Iusacell and
        // Nextel ones.
        brands = brands.toUpperCase();
        if(!brands.contains("MOVISTAR")) btnMovistar.setVisibility(View.GONE);
        if(!brands.contains("IUSACELL")) btnIusacell.setVisibility(View.GONE);
        if(!brands.contains("UNEFON"))   btnUnefon.setVisibility(View.GONE);
        if(!brands.contains("NEXTEL"))   btnNextel.setVisibility(View.GONE);

        // Listeners go on all four buttons, hidden ones included; a GONE button cannot be tapped,
        // so only listed carriers can be chosen.
        btnMovistar.setOnClickListener(v -> selectMovistar(v));
        btnIusacell.setOnClickListener(v -> selectIusacell(v));
        btnNextel.setOnClickListener(v -> selectNextel(v));
        btnUnefon.setOnClickListener(v -> selectUnefon(v));

        return view;
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onCreateView never ran; unbinding clears the button fields so the
        // old view can be released.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
