/*
 * Shows the content privacy layout under a toolbar that acts as the action bar, and the toolbar's
 * up arrow runs the same back handling as the system back button, so both ways out behave alike.
 */
package com.elrodex.pralgomathic.youtubelivenow.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.elrodex.pralgomathic.youtubelivenow.R;

public class ContentPrivacyActivity extends AppCompatActivity
{

    private void setupToolbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        setSupportActionBar(toolbar);                     // Setting toolbar as the ActionBar with setSupportActionBar() call
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_privacy);
        setupToolbar();
    }
}
