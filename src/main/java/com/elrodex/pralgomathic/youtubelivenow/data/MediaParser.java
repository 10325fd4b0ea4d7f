/*
 * Turns the playlist JSON fetched from one URL into a LiveMedia. The top-level keys fill the
 * result's title, poster URL, media URL and description. Each section under medialist adds its
 * items to one map keyed by item media URL in first-seen order, and that map becomes the result's
 * media map.
 */
package com.elrodex.pralgomathic.youtubelivenow.data;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.elrodex.pralgomathic.youtubelivenow.model.LiveMedia;
import com.elrodex.pralgomathic.youtubelivenow.util.AppLog;

public class MediaParser
{
    private String sourceUrl;
    private final String mediaListKey = "medialist";
    private final String sectionTitleKey = "sectionTitle";
    private final String mediaUrlKey = "mediaurl";
    private final String mediaDetailsKey = "mediaDetails";
    private final String mediaTitleKey = "mediaTitle";
    private final String mediaPosterUrlKey = "mediaPosterUrl";
    private final String mediaDescriptionKey = "mediaDescription";


    public MediaParser(String sourceUrl)
    {
        this.sourceUrl = sourceUrl;
    }

    public LiveMedia parse() throws Exception
    {
        LiveMedia mediaList = new LiveMedia();

        // A single map is shared by all sections, so items from every section end up together.
        Map<String,LiveMedia> JsonArrMap= Collections.synchronizedMap(new LinkedHashMap<String, LiveMedia>());

        try
        {
            JSONObject jsonObject = new JsonParser().getJsonFromUrl(sourceUrl);
            // getString and getJSONArray throw when a key is missing; the catch below passes that on.
            mediaList.setMediaTitle(jsonObject.getString(mediaTitleKey));
            mediaList.setMediaPosterUrl(jsonObject.getString(mediaPosterUrlKey));
            mediaList.setMediaUrl(jsonObject.getString(mediaUrlKey));
            mediaList.setMediaDescription(jsonObject.getString(mediaDescriptionKey));


        JSONArray jArr = jsonObject.getJSONArray(mediaListKey);
        AppLog.debug("MediaListJSON",jsonObject.toString());

            for (int i = 0; i < jArr.length(); i++)
            {
                JSONObject jobject = jArr.getJSONObject(i);
                String category = jobject.getString(sectionTitleKey);
                // Overwritten on each pass, so the result keeps only the last section's title.
                mediaList.setSectionTitle(category);
                JSONArray jArrDetails = jobject.getJSONArray(mediaDetailsKey);
                AppLog.debug("JSON",""+jArrDetails.length());
                for (int j = 0; j < jArrDetails.length(); j++)
                {
                    LiveMedia mediaItem = new LiveMedia();
                    JSONObject jsonObj = jArrDetails.getJSONObject(j);
                    // Items carry only title, URL and poster, because description is read at the
                    // top level alone.
                    mediaItem.setMediaTitle(jsonObj.getString(mediaTitleKey));
                    mediaItem.setMediaUrl(jsonObj.getString(mediaUrlKey));
                    mediaItem.setMediaPosterUrl(jsonObj.getString(mediaPosterUrlKey));
                    if(JsonArrMap!=null) {
                        // If two items share a URL, whether in one section or in different ones,
                        // the later item replaces the earlier value but keeps the earlier position
                        // in the map's order.
                        JsonArrMap.put(jsonObj.getString(mediaUrlKey), mediaItem);
                    }
                 }
                AppLog.debug("JSON map",""+JsonArrMap.size());
                // Set again for every section with the same map; when medialist is empty it is
                // never called, and the result keeps whatever media map a new LiveMedia has.
                mediaList.setMediaMap(JsonArrMap);
            }
        }
        catch (Exception e)
        {
            // Any failure, network or JSON, reaches the caller, which gets no partial playlist.
            throw e;
        }
        return  mediaList;
    }

}
