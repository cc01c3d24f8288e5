/*
 * Binds parallel arrays of language names and codes to list rows that show a name and a flag
 * image. getView reuses row views through a holder kept in the view tag. It then turns each code
 * into a drawable field name by lowercasing it and replacing hyphens, and finds that drawable by
 * reflection on the generated drawable class.
 */
package idiomas.mundo.traductor.lib.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import idiomas.mundo.traductor.R;

public class LanguageListAdapter extends ArrayAdapter<String> {
    private Context context;
    String[] languages, languageCodes;
    LayoutInflater inflater;

    /**
     * Reads a public static int field of the drawable class by name; any failure, such as no field
     * with that name, is logged and returns -1.
     */
    private int getResId(String resName) {

        try {
            Field field = R.drawable.class.getField(resName);
            return field.getInt(null);
        } catch (Exception e) {
            Log.e("CountryCodePicker", "Failure to get drawable id.", e);
            return -1;
        }
    }

    /**
     * Both arrays are read at the same index and languages sets the row count, so languageCodes
     * must be at least as long as languages.
     */
    public LanguageListAdapter(Context context, int resource, String[] languages, String[] languageCodes) {
        super(context, resource, languages);
        this.context = context;
        this.languages = languages;
        this.languageCodes = languageCodes;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return languages.length;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class Cell {
        public TextView textView;
        public ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cell cell;

        String language = languages[position];
        String code = languageCodes[position];

        View view = null;

        // A new row is inflated and its two child views are cached in a Cell tag; a recycled row
        // reuses its cached views without searching again.
        if (convertView == null) {
            cell = new Cell();
            view = inflater.inflate(R.layout.language_row, null);
            cell.textView = view.findViewById(R.id.row_title);
            cell.imageView = view.findViewById(R.id.row_icon);

            view.setTag(cell);
        } else {
            cell = (Cell) convertView.getTag();
            view = convertView;
        }

        cell.textView.setText(language);
        // Example: the code "pt-BR" becomes "pt_br", so the looked-up name is "flag_pt_br".
        code = code.toLowerCase();
        code = code.replace("-", "_");
        int resId = getResId("flag_" + code);

        cell.imageView.setImageResource(resId);

        return view;
    }
}
