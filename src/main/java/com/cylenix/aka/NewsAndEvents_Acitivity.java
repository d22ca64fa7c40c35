/*
 * Shows a fixed four-row menu of news and event screens and routes taps to them. The adapter is
 * built from the context alone. RssLinkAsyncTask runs in the background, and its PostExecute
 * stores the events feed URL in Const.rss_eventsurl. A row tap sets the static Const fields the
 * target screen reads, starts that screen and finishes this one. Back returns to
 * DashBoard_Activity.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import asyncTask.RssLinkAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.example.adapter.NewsAndEventAdapter;

public class NewsAndEvents_Acitivity extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener,RssLinkAsyncTask.RssLinkTask {
    Context context;
    TextView mHeadText;
    Setter setter;
    ListView mNewsEventlv;
    NewsAndEventAdapter mAdapter;
    Button mBack_but;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.news_and_events);
        context=this;
        
        init();
    }
    private void init() {
        setter=new Setter(context);
        
        mHeadText=(TextView)findViewById(R.id.NewsEventHeadText);
        mHeadText.setTypeface(setter.get_font(context));
        
        mBack_but=(Button)findViewById(R.id.newseventsBackButton);
        mBack_but.setOnClickListener(this);
        
        
        mAdapter=new NewsAndEventAdapter(context);
        mNewsEventlv=(ListView)findViewById(R.id.NewsEvents_ListView);
        mNewsEventlv.setOnItemClickListener(this);
        mNewsEventlv.setVerticalFadingEdgeEnabled(false);
        mNewsEventlv.setVerticalScrollBarEnabled(false);
        mNewsEventlv.setAdapter(mAdapter);
        
        RssLinkAsyncTask mTask=new RssLinkAsyncTask(context);
        mTask.execute();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Positions map as 0 to the RSS events feed, 1 to incoming events, 2 to conferences and 3
        // to past events; any other position does nothing. Cases 1 and 3 share Event_Activity and
        // differ only in Const.currentEvent.
        switch (position) {
        case 0:
            
                // Feed_url is copied from rss_eventsurl when the row is tapped. A tap before
                // PostExecute has run therefore uses whatever rss_eventsurl held at that moment.
                Const.Current_Feed=Const.RSSEVENTS;
                Const.Feed_url=Const.rss_eventsurl;
                startActivity(new Intent(context,RssEvent_Activity.class));
                finish();
                break;
        case 1:
            Const.currentEvent=Const.INCOMING;
            startActivity(new Intent(context,Event_Activity.class));
            finish();
            break;

        case 2:
            startActivity(new Intent(context,Conferences_Activtiy.class));
            finish();
            break;
        case 3:
            Const.currentEvent=Const.PAST;
            startActivity(new Intent(context,Event_Activity.class));
            finish();
            
            break;
        default:
            break;
        }
    }
    @Override
    public void onBackPressed() {
        Intent dashBoardIntent=new Intent(context,DashBoard_Activity.class);
        startActivity(dashBoardIntent);
        finish();
    }
    @Override
    public void onClick(View v) {
        Intent dashBoardIntent=new Intent(context,DashBoard_Activity.class);
        startActivity(dashBoardIntent);
        finish();
    }
    @Override
    public void PostExecute(String rss_news, String rss_events) {
       // Only the events link is stored. Case 0 of onItemClick reads it.
       Const.rss_eventsurl=rss_events;
    }
}
