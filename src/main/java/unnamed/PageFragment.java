/*
 * newInstance stores the URL and part name in the fragment's arguments. onCreateView returns an
 * empty TextView at once and starts a GET for the whole record. When the answer arrives, toLines
 * turns the chosen part into text. A page built with the no-argument constructor has no arguments,
 * so it makes no request and stays blank.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * One pager page: shows one part of the JSON record at a URL as plain text lines. Without a URL
 * the page stays plain.
 */
public class PageFragment extends Fragment {

    /**
     * Kept in the arguments bundle so the values survive when the system recreates the fragment.
     */
    public static PageFragment newInstance(String url, String part) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("part", part);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returned before the answer arrives; the response callback fills it in later on the main
        // thread.
        final TextView textView = new TextView(getContext());
        final Bundle args = getArguments();
        if (args != null) {
            Volley.newRequestQueue(getContext()).add(new JsonObjectRequest(Request.Method.GET, args.getString("url"), null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // opt gives null for a missing part, which toLines renders as an empty
                            // string.
                            textView.setText(toLines(response.opt(args.getString("part"))));
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }));
        }
        return textView;
    }

    /**
     * A list gives a line for each item, an object a "name: value" line for each member.
     */
    static String toLines(Object part) {
        // Examples: ["a","b"] gives "a\nb", {"x":1} gives "x: 1", and a bare 5 gives "5". Nested
        // arrays or objects are printed as their JSON text, and object lines follow the order of
        // keys().
        StringBuilder lines = new StringBuilder();
        if (part instanceof JSONArray) {
            JSONArray array = (JSONArray) part;
            for (int i = 0; i < array.length(); i++) {
                lines.append(array.opt(i)).append('\n');
            }
        } else if (part instanceof JSONObject) {
            JSONObject object = (JSONObject) part;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                lines.append(key).append(": ").append(object.opt(key)).append('\n');
            }
        } else if (part != null) {
            // An explicit JSON null arrives as JSONObject.NULL, not as null, so it prints "null".
            lines.append(part);
        }
        // trim removes the trailing newline left by the last line.
        return lines.toString().trim();
    }
}
