package start;

import static org.robolectric.Shadows.shadowOf;
import static tests.AppTest.texts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start under Robolectric (not a test; see the README): each screen it opens, printed and pictured. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    new File("target/screens").mkdirs();
    for (int screen = 1; intent != null; screen++) {
      Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(type, intent).setup().get();
      intent = null;
      // Up to 5 s for the app to open its next screen; this one is shown as it then stands.
      for (int tenths = 0; intent == null && tenths < 50; tenths++) {
        Thread.sleep(60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        intent = shadowOf(app).getNextStartedActivity();
      }
      View root = activity.getWindow().getDecorView();
      Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      // Fresco fades an image in from its first drawing: draw, let the fade run, draw again.
      root.draw(new Canvas(picture));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      root.draw(new Canvas(picture));
      String name = "target/screens/" + screen + "-" + type.getSimpleName() + ".png";
      try (FileOutputStream out = new FileOutputStream(name)) {
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.print("== " + type.getName() + " (picture: " + name + ")\n" + texts(root));
    }
  }
}
