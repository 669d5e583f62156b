// The start: runs the app's launcher screen under Robolectric against the search service stand-in,
// prints its title and the guides shown, and saves a screenshot as target/start.png.
package searchserver;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import dil.heart.hd.gif.Screens;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        SearchServer server = Screens.startServer();
        Activity activity = Screens.launch();
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Guides: " + Screens.texts(activity));
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        FileOutputStream out = new FileOutputStream("target/start.png");
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        server.shutdown();
    }
}
