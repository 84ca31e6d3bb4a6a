/*
 * Robolectric tests of navigation. The splash screen hands over to Login only after a delay and
 * then finishes. Each menu button opens its screen, back returns to MenuVTA, and Exit starts
 * Login.
 */
package com.belnebex.delriorecarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belnebex.delriorecarga.Fragments.Balance.BalanceFragment;
import com.belnebex.delriorecarga.Fragments.ChangeNip.ChangeNipFragment;
import com.belnebex.delriorecarga.Fragments.Consult.ConsultFragment;
import com.belnebex.delriorecarga.Fragments.Login.Login;
import com.belnebex.delriorecarga.Fragments.Restore.RestoreFragment;
import com.belnebex.delriorecarga.Fragments.SubMenu.SubMenuFragment;
import com.belnebex.delriorecarga.Fragments.Transfer.TransferFragment;
import com.belnebex.delriorecarga.Fragments.Unlock.UnlockFragment;
import com.belnebex.delriorecarga.navigationliveo.NavigationMain;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends AppTestSupport {

    @Test
    public void theSplashOpensTheLoginAfterASecond() {
        MobilTimeActivity splash = Robolectric.buildActivity(MobilTimeActivity.class).setup().get();
        // Nothing is started at once, because the hand-off to Login is delayed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        Intent[] started = new Intent[1];
        // The lambda can't assign a local variable, so the started intent is kept in a one-element
        // array to be read after the wait.
        await(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(Login.class.getName(),
                splash.getPackageManager().resolveActivity(started[0], 0).activityInfo.name);
        await(splash::isFinishing);
    }

    @Test
    public void eachOptionOpensItsScreenAndBackShowsTheMenuAgain() {
        NavigationMain main = logIn("1001", "4321");
        // This array and screens are read in parallel by index, so a new menu option must be added
        // at the same position in both.
        int[] options = {R.id.btnUnlock, R.id.btnConsult, R.id.btnBalance, R.id.btnAirTime,
                R.id.btnChange, R.id.btnRestore, R.id.btnTransfer};
        Class<?>[] screens = {UnlockFragment.class, ConsultFragment.class, BalanceFragment.class,
                SubMenuFragment.class, ChangeNipFragment.class, RestoreFragment.class, TransferFragment.class};
        for (int i = 0; i < options.length; i++) {
            click(shown(main).requireView(), options[i]);
            assertEquals(screens[i], shown(main).getClass());
            // isShown fails unless the view is attached and visible, not merely created.
            assertTrue(shown(main).requireView().isShown());
            // Going back before each click is needed because the next option's button is looked up
            // in the view shown at that point.
            main.onBackPressed();
            assertEquals(MenuVTA.class, shown(main).getClass());
        }
        click(shown(main).requireView(), R.id.btnExit);
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
