/*
 * Checks that a ProgressRequestBody can be written twice, as happens when a request is retried.
 * Each writeTo must send the wrapped body's full bytes to the sink it is given and report progress
 * counted from zero for that write.
 */
package com.taldevik.utils.upload_download_file;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;

public class ProgressRequestBodyTest {

    @Test
    public void aSecondWriteGoesToItsOwnSinkAndCountsFromZero() throws Exception {
        final List<Long> written = new ArrayList<Long>();
        ProgressRequestBody body = new ProgressRequestBody(new ProgressRequestListener() {
            public void onProgress(long totalBytes, long currentBytes, boolean done) {
                written.add(currentBytes);
            }
        }, RequestBody.create(MediaType.parse("text/plain"), "wish"));
        Buffer first = new Buffer();
        body.writeTo(first);
        Buffer second = new Buffer();
        body.writeTo(second);
        assertEquals("wish", first.readUtf8());
        assertEquals("wish", second.readUtf8());
        // Exactly two entries of 4, the byte length of "wish", mean one report per write; a count
        // carried over from the first write would make the second 8.
        assertEquals(Arrays.asList(4L, 4L), written);
    }
}
