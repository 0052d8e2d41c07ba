/*
 * Runs one activity through Robolectric's lifecycle and checks that CurrentActivity holds the
 * resumed activity. It also checks that ForegroundNotifier tells its listeners true on entering
 * the foreground and false on leaving it. The listener is registered by adding a WeakReference
 * straight to the listeners list. The shadow ActivityManager's process list is set before the
 * stop, so the foreground check during stop sees this process with importance 400.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import app.common.AppContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityLifecycleTrackerTest {

    @Test
    public void tracksTheResumedActivityAndTellsForegroundChanges() {
        Context app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        final List<Boolean> heard = new ArrayList<>();
        ForegroundListener listener = heard::add;
        ForegroundNotifier.ForegroundNotifierHolder.INSTANCE.listeners.add(new java.lang.ref.WeakReference<>(listener));

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), CurrentActivity.CurrentActivityHolder.INSTANCE.getActivity());

        // The app's process goes to the background, then the activity stops and comes back.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = 400;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        controller.pause().stop();
        controller.restart().start().resume();

        // Exactly two changes are heard, true when the activity first comes up and false after the
        // stop. The restart and resume add no further entry, which the exact list comparison also
        // requires.
        assertEquals(List.of(true, false), heard);
    }
}
