/*
 * Sends a status update for the given rid. The body holds one event carrying only that rid plus
 * the status and reason passed to the constructor, with no base info, params or identifiers.
 */
package app.report;

import android.text.TextUtils;

import com.vivo.vcodecommon.JsonUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.net.PostEventDataDto;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class StatusReport extends ReportBase {
    public final String rid;

    /**
     * Status and reason are stored through the base setters so that applyStatus in getPostData
     * picks them up.
     */
    public StatusReport(String rid, int status, String reason) {
        this.rid = rid;
        setStatus(status);
        setReason(reason);
    }

    public byte[] getPostData() throws UnsupportedEncodingException {
        LogUtil.i("VCode/VisualizationReport", "upload status " + rid);
        PostEventDataDto postEventDataDto = new PostEventDataDto();
        List<PostEventDataDto.PostEvent> postEventList = new ArrayList<>();
        PostEventDataDto.PostEvent pageEvent = new PostEventDataDto.PostEvent();
        pageEvent.setRid(rid);
        applyStatus(pageEvent);

        postEventList.add(pageEvent);
        //事件批量参数
        postEventDataDto.setEvents(postEventList);
        String jsonList = JsonUtil.postEventDataDto2json(postEventDataDto);
        LogUtil.d("VCode/VisualizationReport", "upload status list: " + jsonList);

        // Empty JSON gives null instead of bytes.
        if (!TextUtils.isEmpty(jsonList)) {
            return jsonList.getBytes("UTF-8");
        }
        return null;
    }
}
