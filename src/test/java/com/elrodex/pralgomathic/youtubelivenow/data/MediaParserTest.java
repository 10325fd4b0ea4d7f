/*
 * Writes JSON to a temporary file and parses it through its file URL, so MediaParser's real URL
 * reading runs without a network. Single quotes in the test strings become double quotes before
 * writing, which keeps the Java literals readable.
 */
package com.elrodex.pralgomathic.youtubelivenow.data;

import static org.junit.Assert.assertEquals;

import com.elrodex.pralgomathic.youtubelivenow.model.LiveMedia;

import org.json.JSONException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MediaParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LiveMedia parse(String json) throws Exception {
        File file = folder.newFile();
        // Every single quote is replaced, so titles and URLs passed to item() cannot contain an
        // apostrophe.
        Files.write(file.toPath(), json.replace('\'', '"').getBytes("UTF-8"));
        return new MediaParser(file.toURI().toString()).parse();
    }

    private static String item(String title, String url) {
        // The poster URL is p/ plus the media URL, so b gives p/b, which the first test checks.
        return "{'mediaTitle':'" + title + "','mediaurl':'" + url + "','mediaPosterUrl':'p/" + url + "'}";
    }

    @Test
    public void gathersItemsOfAllSectionsByUrlInOrderWithARepeatedUrlOnce() throws Exception {
        LiveMedia media = parse("{'mediaTitle':'T','mediaPosterUrl':'P','mediaurl':'U','mediaDescription':'D',"
                + "'medialist':[{'sectionTitle':'S1','mediaDetails':[" + item("A", "a") + "," + item("B", "b") + "]},"
                + "{'sectionTitle':'S2','mediaDetails':[" + item("C", "c") + "," + item("A again", "a") + "]}]}");
        assertEquals(Arrays.asList("T", "P", "U", "D", "S2"), Arrays.asList(media.getMediaTitle(),
                media.getMediaPosterUrl(), media.getMediaUrl(), media.getDescription(), media.getSectionTitle()));
        // Keys come in first-seen order a, b, c. The repeated a keeps its first position, but its
        // value is the later item, "A again".
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(media.getMediaMap().keySet()));
        assertEquals("A again", media.getMediaMap().get("a").getMediaTitle());
        assertEquals("p/b", media.getMediaMap().get("b").getMediaPosterUrl());
    }

    @Test(expected = JSONException.class)
    public void missingKeyInALaterSectionFailsTheWholeParse() throws Exception {
        // The last item lacks mediaPosterUrl, and one missing key in any section fails the whole
        // parse with JSONException instead of skipping the item.
        parse("{'mediaTitle':'T','mediaPosterUrl':'P','mediaurl':'U','mediaDescription':'D',"
                + "'medialist':[{'sectionTitle':'S1','mediaDetails':[" + item("A", "a") + "]},"
                + "{'sectionTitle':'S2','mediaDetails':[" + item("B", "b") + ",{'mediaTitle':'C','mediaurl':'c'}]}]}");
    }
}
