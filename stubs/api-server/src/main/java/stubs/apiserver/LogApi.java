/*
 * Stand-in replacement for the app's HTTP API server, written from the app's calls.
 * This file: the usage-statistics log the app uploads (ApiService.uploadLog: multipart POST v1/log/app.htm with
 * the file StatisticsSaver writes, one record a line, 13 fields joined by "&&"), kept in the order received.
 */
package stubs.apiserver;

import com.google.gson.JsonArray;
import stubs.apiserver.ApiServer.Fail;
import stubs.apiserver.ApiServer.Req;
import stubs.apiserver.ApiServer.Style;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class LogApi {

    private final List<String> records = new ArrayList<>();

    LogApi(ApiServer server) {
        server.on(Style.RD, "v1/log/app.htm", this::upload);
        server.on(Style.RD, "v1/log/list.htm", r -> {
            JsonArray out = new JsonArray();
            records.forEach(out::add);
            return out;
        });
    }

    /** Keeps the record lines of the uploaded file; a file without a well-formed record is refused. */
    private Object upload(Req r) {
        String type = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) throw new Fail(400, "请上传日志文件");
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        List<String> got = new ArrayList<>();
        for (String part : new String(r.body, StandardCharsets.UTF_8).split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            for (String line : part.substring(head + 4).split("\r\n")) {
                if (line.split("&&", -1).length == 13) got.add(line);
            }
        }
        if (got.isEmpty()) throw new Fail(400, "日志文件没有记录");
        records.addAll(got);
        return null;
    }
}
