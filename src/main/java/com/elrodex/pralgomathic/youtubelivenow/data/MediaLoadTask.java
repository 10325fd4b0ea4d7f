/*
 * Fetches and parses a playlist off the main thread and hands the result to a MediaCallback on the
 * main thread. doInBackground parses only the first URL argument. Any failure is printed and
 * replaced by an empty LiveMedia, so onMediaLoaded never receives null.
 */
package com.elrodex.pralgomathic.youtubelivenow.data;

import android.os.AsyncTask;

import com.elrodex.pralgomathic.youtubelivenow.model.LiveMedia;

public class MediaLoadTask extends AsyncTask<String,Void,Void>
{
    private LiveMedia mediaList;
    private MediaCallback mediaCallback;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    public MediaLoadTask(MediaCallback callback)
    {
        this.mediaCallback = callback;
    }

    @Override
    protected Void doInBackground(String... strings)
    {
        try
        {
            mediaList = new MediaParser(strings[0]).parse();
          } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (mediaList == null)
        {
            mediaList = new LiveMedia();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);
        mediaCallback.onMediaLoaded(mediaList);
    }


}
