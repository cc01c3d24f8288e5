/*
 * Shows the language list, built from the parallel languages and language_codes resource arrays,
 * then creates an AdManager for this activity and schedules the repeating reminder notification
 * through Helper.
 */
package idiomas.mundo.traductor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import idiomas.mundo.traductor.lib.adapters.LanguageListAdapter;
import idiomas.mundo.traductor.util.AdManager;
import idiomas.mundo.traductor.util.Helper;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView languageList = findViewById(R.id.language_list);
        // The two arrays must stay in matching order: the adapter takes each row's text from the
        // first and the row's flag from the second.
        languageList.setAdapter(new LanguageListAdapter(this, R.layout.language_row,
                getResources().getStringArray(R.array.languages),
                getResources().getStringArray(R.array.language_codes)));

        new AdManager(this);
        Helper.setupScheduleNotification(this);
    }
}
