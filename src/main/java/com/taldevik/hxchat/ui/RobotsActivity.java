/*
 * Lists chat robots and opens a chat with the one the user taps. On start it uses the robot map
 * cached in DemoHelper. If nothing is cached, or the user pulls to refresh, it fetches robots from
 * the Hyphenate server on a background thread and builds RobotUser objects on the UI thread. Each
 * fetch refills robotList, which the adapter displays, caches the map in DemoHelper and saves the
 * list through UserDao, so a later visit can skip the network. Touching the list hides the soft
 * keyboard.
 */
package com.taldevik.hxchat.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.hxchat.db.UserDao;
import com.taldevik.hxchat.domain.RobotUser;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobotsActivity extends EaseBaseActivity {

    public static final String TAG = RobotsActivity.class.getSimpleName();
    private InputMethodManager inputMethodManager;

    /**
     * The adapter's backing list; it is changed in place and never reassigned, so the adapter
     * always sees the current contents.
     */
    private List<RobotUser> robotList = new ArrayList<RobotUser>();

    private SwipeRefreshLayout swipeRefreshLayout;
    private RobotAdapter adapter;
    private View progressBar;

    /**
     * The blocking server call runs on a new thread, so both callback methods run on that thread
     * and must post any UI work themselves.
     */
    private void asyncGetRobotNamesFromServer(final EMValueCallBack<List<EMContact>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<EMContact> robots = EMClient.getInstance().getRobotsFromServer();
                    callback.onSuccess(robots);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    // The error code and exception text go to onError, which only stops the
                    // refresh spinner and hides the progress bar.
                    callback.onError(e.getErrorCode(), e.toString());
                }
            }
        }).start();
    }

    private void getRobotNamesFromServer() {
        asyncGetRobotNamesFromServer(new EMValueCallBack<List<EMContact>>() {
            public void onSuccess(List<EMContact> value) {
                loadRobots(value);
            }

            public void onError(int error, String errorMsg) {
                // Both views belong to the UI, so the work is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }

            public void loadRobots(final List<EMContact> contacts) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        // Keyed by username, so a username returned twice yields one robot; list
                        // order follows the HashMap's iteration, not the server's order.
                        Map<String, RobotUser> userList = new HashMap<String, RobotUser>();
                        for (EMContact item : contacts) {
                            RobotUser user = new RobotUser(item.getUsername());
                            user.setNick(item.getNick());
                            // Every robot gets "#" as its initial letter.
                            user.setInitialLetter("#");
                            userList.put(item.getUsername(), user);
                        }
                        // Clearing and refilling the same list, rather than assigning a new one,
                        // keeps the adapter bound to it.
                        robotList.clear();
                        robotList.addAll(userList.values());
                        // This cached map is what onCreate checks on the next visit.
                        DemoHelper.getInstance().setRobotList(userList);
                        new UserDao(RobotsActivity.this).saveRobotList(robotList);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_fragment_robots);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ListView listView = (ListView) findViewById(R.id.list);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        // Matches @TargetApi: the holo colour resources need API 14.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
        }
        progressBar = findViewById(R.id.progress_bar);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getRobotNamesFromServer();
            }
        });
        // Any non-null cached map, even an empty one, skips the fetch; only null triggers the
        // first load with a visible progress bar.
        Map<String, RobotUser> robotsMap = DemoHelper.getInstance().getRobotList();
        if (robotsMap != null) {
            robotList.addAll(robotsMap.values());
        } else {
            progressBar.setVisibility(View.VISIBLE);
            getRobotNamesFromServer();
        }

        // Rows come from getView, which inflates em_row_robots itself, so the resource id 1 is
        // never used for list rows.
        adapter = new RobotAdapter(this, 1, robotList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item at this position is the RobotUser at the same index of robotList, and
                // its username becomes the chat's userId.
                RobotUser robot = (RobotUser) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.setClass(RobotsActivity.this, ChatActivity.class);
                intent.putExtra("userId", robot.getUsername());
                startActivity(intent);
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard only when the window is not already set to keep it hidden and
                // some view holds focus; returning false lets the list still scroll and take
                // clicks.
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

    }

    class RobotAdapter extends ArrayAdapter<RobotUser> {

        private LayoutInflater inflater;

        public RobotAdapter(Context context, int resource, List<RobotUser> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Reuses a recycled row when the list offers one and inflates a new row otherwise; the
            // name view is looked up again on each call.
            if (convertView == null) {
                view = inflater.inflate(R.layout.em_row_robots, parent, false);
            } else {
                view = convertView;
            }
            TextView nameTextview = (TextView) view.findViewById(R.id.name);

            RobotUser robot = getItem(position);
            // Only the nickname is shown for each robot.
            String nickname = robot.getNick();
            nameTextview.setText(nickname);
            return view;
        }

    }
}
