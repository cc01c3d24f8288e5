/*
 * Checks that LanguageListAdapter puts the language name in a row's title and loads a flag
 * drawable named from the code. The code is lower-cased and its hyphen becomes an underscore, so
 * "ZH-TW" gives flag_zh_tw. A recycled row is reused, and its flag is cleared when no drawable
 * matches the new code.
 */
package idiomas.mundo.traductor.lib.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import idiomas.mundo.traductor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageListAdapterTest {

    @Test
    public void rowsShowTheNameAndTheFlagNamedFromTheCode() {
        Context context = RuntimeEnvironment.getApplication();
        LanguageListAdapter adapter = new LanguageListAdapter(context, R.layout.language_row,
                new String[]{"Chinese (Traditional)", "Klingon"}, new String[]{"ZH-TW", "tlh"});
        FrameLayout parent = new FrameLayout(context);

        View row = adapter.getView(0, null, parent);
        assertEquals("Chinese (Traditional)", ((TextView) row.findViewById(R.id.row_title)).getText().toString());
        ImageView flag = row.findViewById(R.id.row_icon);
        assertEquals(R.drawable.flag_zh_tw, shadowOf(flag.getDrawable()).getCreatedFromResId());

        // Passing the first row as convertView must return that same view, rebound in place.
        // Because flag still refers to that row's icon, the next checks see the new values.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("Klingon", ((TextView) row.findViewById(R.id.row_title)).getText().toString());
        // No drawable is found for "tlh", so the reused icon must be emptied rather than keep the
        // Chinese flag.
        assertNull(flag.getDrawable());
    }
}
