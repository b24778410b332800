package com.android.ruitong;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.android.ruitong.musicplayers.MusicPlayService;
import com.android.ruitong.utils.ServicesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

/**
 * The application Robolectric runs the tests with (it picks "Test" + the manifest's application
 * class). Robolectric does not run a bound service itself: this hands bindService a music service
 * and connects at once, as Android does for a local service that is already running. The app's
 * static state outlives a test in Robolectric, so it starts out as in a new process.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        // Cleared before super.onCreate so nothing bound to the previous test's application is
        // reused.
        setStatic(ServicesUtils.class, "instance");
        setStatic(MyApplication.class, "servicesUtils");
        setStatic(MyApplication.class, "mBluzConnector");
        // The image loader is a singleton as well; destroying it lets a test init it again with
        // this application.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ShadowApplication app = shadowOf(this);
        // The service is built directly, without onCreate; every bindService for this component
        // receives its binder.
        app.setComponentNameAndServiceForBindService(new ComponentName(this, MusicPlayService.class),
                new MusicPlayService().onBind(null));
        // Connects inside bindService, so the service is ready once super.onCreate returns.
        app.setBindServiceCallsOnServiceConnectedDirectly(true);
        super.onCreate();
    }

    private static void setStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed field fails here instead of leaving state from the last test.
            throw new IllegalStateException(e);
        }
    }
}
