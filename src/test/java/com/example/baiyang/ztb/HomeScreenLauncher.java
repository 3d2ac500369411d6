/*
 * Renders the app's home screen under Robolectric's native graphics mode at a fixed 360×780 dp
 * size and outputs it two ways: every visible, non-empty text is printed to stdout and the whole
 * window is saved as a PNG bitmap. start() first waits for the home list to fill. It then lays out
 * the decor view at its current size and passes that view both to print and to a Canvas.
 */
package com.example.baiyang.ztb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baiyang.ztb.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not in the default test run): starts the backend stand-in, opens
 * MainActivity, prints the texts on the home screen and saves it as target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class HomeScreenLauncher extends AppTestSupport {

    @Test
    public void start() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        final ListView list = (ListView) main.findViewById(R.id.homelistview);
        // Printing and drawing start only once the adapter holds more than one item, so the loaded
        // entries appear in the output.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        View root = main.getWindow().getDecorView();
        // Measuring and laying out with EXACTLY at the window's own width and height gives every
        // child a size before the tree is printed and drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        print(root);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }

    private static void print(View v) {
        // A hidden or gone view skips its whole subtree, so texts inside collapsed containers are
        // never printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
