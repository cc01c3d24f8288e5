/*
 * Starts the app under Robolectric with native graphics and prints each language with whether its
 * row loaded a flag image. It then renders the whole window into a bitmap, writes it to
 * target/screen.png and prints that file's absolute path. It has no assertions.
 */
package idiomas.mundo.traductor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends StartedAppTest {

    @Test
    public void launch() throws Exception {
        start();
        ListView list = activity.findViewById(R.id.language_list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for every position.
            ImageView flag = adapter.getView(i, null, list).findViewById(R.id.row_icon);
            System.out.println(adapter.getItem(i) + (flag.getDrawable() != null ? "  [flag]" : "  [no flag]"));
        }
        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels, so the PNG shows the screen as laid
        // out after setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
    }
}
