// Stand-in for the tracker SDK's JSON writer for the upload body.
package com.vivo.vcodecommon;

import com.google.gson.Gson;
import com.vivo.vcodeimpl.net.PostEventDataDto;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String postEventDataDto2json(PostEventDataDto dto) {
        return GSON.toJson(dto);
    }
}
