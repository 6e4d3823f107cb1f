/*
 * Builds an upload body carrying only the identifiers string and the mid given at construction,
 * with no events and no base info.
 */
package app.report;

import android.text.TextUtils;

import com.vivo.vcodecommon.JsonUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.net.PostEventDataDto;

import java.io.UnsupportedEncodingException;

import reportutil.EventDataUtil;

public class IdentifierReport extends ReportBase {
    public final String mid;

    public IdentifierReport(String mid) {
        this.mid = mid;
    }

    @Override
    public byte[] getPostData() throws UnsupportedEncodingException {
        PostEventDataDto postEventDataDto = new PostEventDataDto();
        String identifier = EventDataUtil.getIdentifiers();
        // With no identifiers there is nothing to send, so null is returned before any DTO field
        // is set or JSON is built.
        if (TextUtils.isEmpty(identifier)) {
            return null;
        }
        postEventDataDto.setIds(identifier);
        postEventDataDto.setMid(mid);
        String identifierJson = JsonUtil.postEventDataDto2json(postEventDataDto);
        LogUtil.d("VCode/VisualizationReport", "upload identifierJson list: " + identifierJson);
        // Returns the UTF-8 bytes of the JSON; an empty serialisation also gives null.
        if (!TextUtils.isEmpty(identifierJson)) {
            return identifierJson.getBytes("UTF-8");
        }
        return null;
    }
}
