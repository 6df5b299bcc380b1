/*
 * Two static helpers that send an HTTP GET to a URL string and return the response body as text.
 * httpGet uses the Apache HttpClient routed through the JVM's default ProxySelector and joins
 * lines without separators. fetchPage uses URLConnection, prints every response header to standard
 * output and puts a newline before each line. Both print exceptions instead of throwing them, and
 * return an empty or partial string on failure.
 */
package com.taldevik.base;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;

public class ApiData {

    public static String httpGet(String path) {
        StringBuffer buffer = null;
        DefaultHttpClient client = null;
        BufferedReader reader = null;

        try {
            // Each call creates its own client, and the finally block shuts it down, so no
            // connection is shared between calls.
            client = new DefaultHttpClient();//创建网络访问客户端
            // 走系统代理设置 (http.proxyHost / http.proxyPort)
            client.setRoutePlanner(new ProxySelectorRoutePlanner(
                    client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
            HttpGet get = new HttpGet();//创建请求方式
            //设置服务器地址
            get.setURI(new URI(path));
            //给服务器发送请求并收取响应对象
            HttpResponse response = client.execute(get);
            //获取请求返回数据
            reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            // buffer stays null until the response stream is open. That lets the return line yield
            // an empty string when the URI is invalid or the request fails before reading.
            buffer = new StringBuffer();
            String temp = null;
            while ((temp = reader.readLine()) != null) {
                // readLine strips line terminators, so a body of "a\nb" comes back as "ab".
                buffer.append(temp);
            }
            reader.close();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This close runs even after the close inside the try block, and also when an
            // exception skipped that earlier close.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (client != null) {
                // Shutting down the connection manager releases the client's connections, whether
                // the request succeeded or not.
                client.getConnectionManager().shutdown();
            }
        }
        return buffer != null ? buffer.toString() : "";
    }

    public static String fetchPage(String url) {
        // result starts as an empty string, so a failure before any line is read returns "" rather
        // than null.
        String result = "";
        BufferedReader in = null;
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            URLConnection connection = realUrl.openConnection();
            // 设置通用的请求属性
            connection.setRequestProperty("accept", "*/*");
            // These request properties are set before connect(), because headers cannot be changed
            // once the connection is open.
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            // 建立实际的连接
            connection.connect();
            // 获取所有响应头字段
            Map<String, List<String>> map = connection.getHeaderFields();
            // 遍历所有的响应头字段
            for (String key : map.keySet()) {
                System.out.println(key + "--->" + map.get(key));
            }
            // 定义 BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                // A newline is prepended to every line, so a body of "a\nb" returns "\na\nb" with
                // a leading newline, and an empty body returns "".
                result += "\n" + line;
            }
        } catch (Exception e) {
            // Any exception, such as a malformed URL or a failing getInputStream, ends reading and
            // leaves result with whatever lines were read before it.
            System.out.println("发送GET请求出现异常！" + e);
            e.printStackTrace();
        }
        // 使用finally块来关闭输入流
        finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }
}
