/*
 * Holds static int constants that alias three R.id view ids, marked @IdRes so lint can check their
 * use.
 */
package app.ids;

import androidx.annotation.IdRes;

import com.belnebex.delriorecarga.R;

/**
 * Application resource ids.
 */
public final class ResourceIds
{
    // Global ids.
    @IdRes
    public final static int npMinutesHour = R.id.np_minutes_hour;
    @IdRes
    public final static int npMinutesMin = R.id.np_minutes_min;
    @IdRes
    public final static int lvOptions = R.id.lv_options;
}
