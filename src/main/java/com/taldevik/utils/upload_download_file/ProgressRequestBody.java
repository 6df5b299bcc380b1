package com.taldevik.utils.upload_download_file;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Forwards type and length to the wrapped body and counts the bytes it writes through a wrapping
 * sink.
 */
public class ProgressRequestBody extends RequestBody{

    // 実際に処理するRequestBody
    private RequestBody body;

    // 進行状況のComponent
    private ProgressRequestListener listener;

    public ProgressRequestBody(ProgressRequestListener listener, RequestBody body) {
        this.listener = listener;
        this.body = body;
    }

    /**
     *包装完成的BufferedSink [包装完成的BufferedSink]
     */
    private BufferedSink bufferedSink;


    /**
     * 重写调用实际的响应体的contentType(实际的Request body的contentType)[重写调用实际的响应体的contentType]
     * @return
     */
    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength(实际的Request body的 contentLength)[重写调用实际的响应体的contentLength]
     * @return
     * @throws IOException
     */
    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    /**
     * 重写进行写入
     * @param sink
     * @throws IOException
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        // The wrapping sink is built on each call, over that call's sink, so a second write (a
        // retry) goes to the new sink and counts from zero.
        //包装完成的BufferedSink [包装完成的BufferedSink]
        bufferedSink = Okio.buffer(wrapSink(sink));
        //写入 [写入]
        body.writeTo(bufferedSink);
        //必须调用flush，否则文件读取可能不完整 [必须调用flush，否则最后一部分数据可能不会被写入]
        bufferedSink.flush();
    }


    /**
     * 重写ForwardingSink返回自定义Sink
     */
    private Sink wrapSink(Sink sink){

        return new ForwardingSink(sink){

            // 当前写入字节数 [当前写入字节数]
            private long bytesWritten = 0L;
            // 总字节长度，避免多次调用contentLength()方法 [总字节长度，避免多次调用contentLength()方法]
            private long totalLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {

                // Bytes are counted only after the delegate accepts them, so a failed write is
                // never counted.
                super.write(source, byteCount);

                // A zero length makes this query again on the next write. An unknown length of -1
                // keeps done false.
                if(totalLength == 0){
                    totalLength = contentLength();
                }

                bytesWritten += byteCount;
                // With a length of 100 and writes of 60 then 40, this reports (100, 60, false),
                // then (100, 100, true).
                listener.onProgress(totalLength, bytesWritten, totalLength == bytesWritten);
            }
        };
    }


}
