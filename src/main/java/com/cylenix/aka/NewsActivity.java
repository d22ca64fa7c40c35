/*
 * Shows a list of news items and opens one in detail. init sets up the header font, the back
 * button and the list, then starts NewsActivityAsyncTask. The list stays empty until PostExecute
 * receives parallel lists of ids, titles and descriptions and builds the adapter. Tapping a row
 * copies that row's title and description into static Const fields and replaces this screen with
 * NewsDetailDescription. Back, by key or button, returns to NewsAndEvents_Acitivity.
 */
package com.cylenix.aka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import asyncTask.NewsActivityAsyncTask;

import com.example.Utils.Const;
import com.example.Utils.Setter;
import com.example.adapter.NewsActivity_Adapter;

import java.util.ArrayList;

public class NewsActivity extends Activity implements AdapterView.OnItemClickListener,NewsActivityAsyncTask.NewsActivtiyTask,View.OnClickListener{
    
    ListView mNewslv;
    Context context;
    NewsActivity_Adapter mAdapter;
    TextView mHeadText;
    Setter setter;
    Button mBack_but;
    /**
     * Set only in PostExecute. onItemClick indexes both by row position, so they must stay
     * parallel to the lists handed to the adapter.
     */
    ArrayList<String> newsDesc,newsTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsactivity);
        context=this;
        init();
    }
    private void init() {
      
        setter=new Setter(context);
        
        mHeadText=(TextView)findViewById(R.id.NewsHeadText);
        mHeadText.setTypeface(setter.get_font(context));
        
        mBack_but=(Button)findViewById(R.id.NewsBackButton);
        mBack_but.setOnClickListener(this);
        
        mNewslv=(ListView)findViewById(R.id.News_ListView);
        mNewslv.setOnItemClickListener(this);
        mNewslv.setVerticalFadingEdgeEnabled(false);
        mNewslv.setVerticalScrollBarEnabled(false);
        
        NewsActivityAsyncTask task=new NewsActivityAsyncTask(context);
        task.execute();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent news=new Intent(this,NewsDetailDescription.class);
        // The detail screen reads its data from Const, not from Intent extras, so both fields must
        // be set before startActivity.
        Const.news_name=newsTitle.get(position);
        Const.news_desc=newsDesc.get(position);
        startActivity(news);
        finish();
    }
    @Override
    public void onBackPressed() {
        Intent news=new Intent(context,NewsAndEvents_Acitivity.class);
        startActivity(news);
        finish();
    }
    @Override
    public void PostExecute(ArrayList<String> NewsId,
            ArrayList<String> NewsTitle, ArrayList<String> NewsDesc) {
        // Kept so onItemClick can look up the tapped row. Rows exist only once the adapter below
        // is set, so these are non-null when a tap arrives.
        this.newsTitle=NewsTitle;
        this.newsDesc=NewsDesc;
        mAdapter=new NewsActivity_Adapter(context, NewsId, NewsTitle, NewsDesc);
        mNewslv.setAdapter(mAdapter);
    }
    @Override
    public void onClick(View v) {
        Intent news=new Intent(context,NewsAndEvents_Acitivity.class);
        startActivity(news);
        finish();
    }
}
