/*
 * Base for the app's Robolectric tests. Before each test it resets storage state, settings and ad
 * flags, and subscribes itself to the default EventBus to record every posted event. It keeps the
 * controller of each activity it starts, so that after the test it can unregister and destroy
 * whatever is still alive. Its helpers start activities, read the intent the app asked for next,
 * click views and idle the main looper.
 */
package com.fenmelio.ejax.ngkb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Each test starts with external storage mounted, no settings, ads off and unpaid. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /**
     * Filled by onEvent in posting order; tests clear it before the step they check.
     */
    protected final List<Object> events = new ArrayList<>();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void resetApp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // clear(true) commits synchronously, so the test sees no earlier settings.
        SPUtils.getInstance().clear(true);
        BFYMethod.setShowAdState(false);
        BFYMethod.setPaid(false);
        BFYConfig.setOtherParams("splash_ad_json", "");
        // Registering this receives every event type, since onEvent takes Object.
        EventBus.getDefault().register(this);
    }

    @After
    public void closeActivities() {
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : controllers) {
            // Activities a test already destroyed are skipped, so none goes through destroy twice.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup() runs the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Takes the activity through pause, stop and destroy, as leaving it does. */
    protected void destroy(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) controller.pause().stop().destroy();
        }
    }

    /** Starts the activity that the app asked for last, which must be of that class. */
    protected <T extends Activity> T startNext(Class<T> activityClass) {
        // getNextStartedActivity removes the intent it returns, so each start request is read
        // once.
        Intent intent = nextStarted();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return start(activityClass, intent);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void click(View view) {
        view.performClick();
        // Work that the click posts runs at once; the looper clock does not move.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
