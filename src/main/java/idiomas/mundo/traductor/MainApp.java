/*
 * Application subclass that adds nothing beyond the platform's default startup.
 */
package idiomas.mundo.traductor;

import android.app.Application;

public class MainApp extends Application {
    public MainApp() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
