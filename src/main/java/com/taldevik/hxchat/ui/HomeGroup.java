/*
 * Shows the group home screen, with a title, a list from HomeGroupAdapter and a row of header
 * layouts. List rows 0 to 3 open MyFriend, ApplyAndInform, PersonGroup and EnterpriseGroup. Header
 * clicks arrive through the injector at onViewClicked, which either closes this screen or opens
 * CreateGroup, PublicGroupsActivity or QFGift.
 */
package com.taldevik.hxchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.activity.QFGift;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.adapter.HomeGroupAdapter;

public class HomeGroup extends AppCompatActivity {

    TextView tvtitle;
    ListView lvHomegroup;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homegroup);
        // Injection looks views up in the layout set just above, so it must follow setContentView;
        // tvtitle and lvHomegroup are null until then.
        ButterKnife.inject(this);
        tvtitle.setText("群组");

        lvHomegroup.setAdapter(new HomeGroupAdapter());
        lvHomegroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions 0 to 3 are handled; a click on any further row the adapter shows
                // does nothing.
                switch (position){

                    case 0:
                        startActivity(new Intent(HomeGroup.this,MyFriend.class));
                        break;
                    case 1:
                        startActivity(new Intent(HomeGroup.this,ApplyAndInform.class));
                        break;
                    case 2://个人群组
                        startActivity(new Intent(HomeGroup.this,PersonGroup.class));
                        break;
                    case 3://企业群组
                        startActivity(new Intent(HomeGroup.this,EnterpriseGroup.class));
                        break;
                }
            }
        });

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The menu layout acts as a back button and finishes this activity.
            case R.id.menulayout:
                finish();
                break;
            case R.id.Rlayout_newgroup://创建群组
                startActivity(new Intent(this, CreateGroup.class));
                break;
            // Search and add-public-group fall through to the same case and open the same public
            // groups screen.
            case R.id.Rlayout_search://搜索群组
            case R.id.Rlayout_addpublicgroup://公开群组
                startActivity(new Intent(this, PublicGroupsActivity.class));
                break;
            case R.id.Rlayout_qf://群发
                startActivity(new Intent(this, QFGift.class));
                break;
        }
    }
}
