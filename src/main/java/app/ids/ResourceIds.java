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
    public final static int resourceIdFirst = R.id.np_minutes_hour;
    /**
     * Each constant aliases a generated R id, so removing that layout id breaks compilation.
     */
    @IdRes
    public final static int resourceIdSecond = R.id.np_minutes_min;
    @IdRes
    public final static int resourceIdThird = R.id.lv_options;
}
