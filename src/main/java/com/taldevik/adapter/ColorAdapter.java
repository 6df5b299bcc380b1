/*
 * Shows each specification value as a button and keeps at most one of them selected, reporting
 * choices to a Handler. A click toggles the button: selecting it sends message 3 with its text and
 * starts a background fetch of gift names for that value, which ends by sending message 1 with the
 * names; deselecting it sends message 3 with null. Selection state lives in a static
 * position-to-flag map shared by all instances, and getView redraws every button from that map
 * plus the current selectedValue.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.taldevik.base.ApiData;
import com.taldevik.base.ApiUrl;
import com.taldevik.giftfly.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColorAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> specs = new ArrayList<String>();
    /**
     * One list reused by every fetch: it is cleared and refilled, and the same object goes out as
     * the message payload.
     */
    private ArrayList<String> loadedNames;
    private LayoutInflater inflater;
    /**
     * Static, so every ColorAdapter shares one selection map; the first instance creates it and
     * each new instance resets the entries for its own positions, which any earlier adapter reads
     * through getSelections().
     */
    private static HashMap<Integer, Boolean> selections;
    private String giftId;
    /**
     * Text of the chosen value, or null when nothing is chosen; the constructor's value makes that
     * button appear selected before any click.
     */
    private String selectedValue;
    private Handler handler;

    public ColorAdapter(Context context, ArrayList<String> specs, String giftId, Handler handler, String selectedValue) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.specs = specs;
        this.giftId = giftId;
        this.selectedValue = selectedValue;
        this.handler = handler;
        loadedNames = new ArrayList<>();
        // The map is created only once; later instances reuse it.
        if (selections == null) selections = new HashMap<Integer, Boolean>();
       resetSelections();
    }

    public static HashMap<Integer, Boolean> getSelections() {
        return selections;
    }

    public void resetSelections() {
        // Only keys 0 to specs.size()-1 are set to false; entries beyond that, left by a larger
        // list, keep their values.
        for (int i = 0; i < specs.size(); i++) {
            getSelections().put(i, false);
        }
    }


    public void loadGiftNames(final String color) {
        new AsyncTask() {

            protected String requestGiftNames(String... params) {
                // The color is URL-encoded with Uri.encode, while giftId is appended unchanged.
                final String url = ApiUrl.findByColorUrl
                        + "?giftId=" + giftId + "&color=" + Uri.encode(color);

                return ApiData.httpGet(url);
            }

            protected void parseGiftNames(String result) {
                // A null response is skipped, so no message 1 is sent.
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("gdNameList");
                        // Cleared only after the JSON and its gdNameList array parse, so a
                        // malformed reply leaves the previous names in place.
                        loadedNames.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String name = jsonArray.getString(i);
                            loadedNames.add(name);
                        }
                        handler.sendMessage(handler.obtainMessage(1, loadedNames));

                    } catch (JSONException e) {
                        // On a parse error the exception is only printed and the handler hears
                        // nothing.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            protected Object doInBackground(Object[] params) {
                // Runs on a worker thread, so the blocking HTTP call stays off the UI thread; the
                // empty array passed to execute is not used to build the URL.
                return requestGiftNames((String[]) params);
            }

            @Override
            protected void onPostExecute(Object o) {
                // Runs on the UI thread with the response string from doInBackground.
                parseGiftNames((String) o);
            }
        }.execute(new String[0]);

    }

    @Override
    public int getCount() {
        return specs.size();
    }

    @Override
    public Object getItem(int arg0) {
        return specs.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup arg2) {

        final ViewHoler viewHolder;

        if (v == null) {
            viewHolder = new ViewHoler();
            v = inflater.inflate(R.layout.item_specification, null);
            viewHolder.button = (Button) v.findViewById(R.id.bt_specification);
            v.setTag(viewHolder);
        } else
            viewHolder = (ViewHoler) v.getTag();


        viewHolder.button.setBackgroundResource(R.drawable.btn_bg_gray);
        viewHolder.button.setTextColor(context.getResources().getColor(R.color.black));
        // Unboxing requires a map entry for this position, which resetSelections provides for
        // every index in specs.
        if (getSelections().get(position)) {
            viewHolder.button.setBackgroundResource(R.drawable.submit_btn_bg);
            viewHolder.button.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.button.setBackgroundResource(R.drawable.btn_rect_bg_gray);
            viewHolder.button.setTextColor(context.getResources().getColor(R.color.black));
        }
        // A preselected value overrides the map-based styling, and each bind of that row starts
        // another gift-name fetch.
        if (selectedValue != null && specs.get(position).equals(selectedValue)) {
            loadGiftNames(selectedValue);
            viewHolder.button.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.button.setBackgroundResource(R.drawable.submit_btn_bg);

        }
        viewHolder.button.setText(specs.get(position));
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Equals specs.get(position), since the text was set just above during this bind.
                String text = viewHolder.button.getText().toString();
                // Clicking the preselected button first marks it selected, so the branch below
                // treats the click as deselection.
                if (selectedValue != null && selectedValue.equals(text)) {
                    getSelections().put(position, true);
                }

                // Toggle: a selected button is cleared along with every other entry, the handler
                // gets null, and selectedValue is dropped; otherwise this becomes the single
                // selected entry and its names are loaded.
                if (getSelections().get(position)) {
                    resetSelections();
                    getSelections().put(position, false);
                    viewHolder.button.setBackgroundResource(R.drawable.btn_bg_gray);
                    viewHolder.button.setTextColor(context.getResources().getColor(R.color.black));
                    handler.sendMessage(handler.obtainMessage(3, null));
                    selectedValue = null;
                } else {
                    resetSelections();
                    getSelections().put(position, true);
                    viewHolder.button.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.button.setBackgroundResource(R.drawable.submit_btn_bg);
                    handler.sendMessage(handler.obtainMessage(3, text));
                    selectedValue = text;
                    loadGiftNames(text);
                }

                // Redraws the other buttons so a previously highlighted one returns to the
                // unselected look.
                notifyDataSetChanged();
            }
        });

        return v;
    }

    class ViewHoler {
        Button button;
    }

}
