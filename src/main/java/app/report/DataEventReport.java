/*
 * Turns one DataEvent into a UTF-8 JSON upload body holding a single posted event. getPostData
 * first fills the shared base info from the event's module. It then builds one PostEvent from the
 * event's id, params, start time and rid, plus the current network subtype and main SIM. The event
 * is stamped with the status and reason held in ReportBase before the whole DTO is serialised.
 */
package app.report;

import android.text.TextUtils;

import com.vivo.vcode.bean.DataEvent;
import com.vivo.vcodecommon.DeviceUtil;
import com.vivo.vcodecommon.JsonUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.net.NetworkUtils;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.net.PostEventDataDto;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import reportutil.EventDataUtil;
import reportutil.ParamsUtil;

public class DataEventReport extends ReportBase {
    /**
     * Source of every event field in the body. It is read each time getPostData runs, so the
     * network and SIM values reflect the moment of that call.
     */
    public final DataEvent dataEvent;

    public DataEventReport(DataEvent dataEvent) {
        this.dataEvent = dataEvent;
    }

    public byte[] getPostData() throws UnsupportedEncodingException {
        LogUtil.i("VCode/VisualizationReport", "upload data " + dataEvent.getModuleId());
        PostEventDataDto postEventDataDto = new PostEventDataDto();
        //应用基础数据
        EventDataUtil.fillBaseInfo(postEventDataDto, dataEvent.getModuleId(), EventDataUtil.getModuleInfo(dataEvent.getModuleId()));
        List<PostEventDataDto.PostEvent> postEventList = new ArrayList<>();
        Map<String, String> paramsMap = dataEvent.getParams();

        PostEventDataDto.PostEvent event = new PostEventDataDto.PostEvent();
        //网络制式
        event.setNo(String.valueOf(NetworkUtils.getNetWorkSubType()));
        //应用事件Id
        event.setEventId(dataEvent.getEventId());
        //运营商数据
        event.setMs(DeviceUtil.getMainSim(TrackerConfigImpl.getInstance().getContext()));
        //数据分类
        event.setType(EventDataUtil.getEventType(dataEvent.getEventId()));
        //事件详细参数
        event.setParams(ParamsUtil.formatParams(paramsMap));
        //数据点时间戳
        event.setTo(String.valueOf(dataEvent.getStartTime()));
        event.setRid(dataEvent.getRid());
        // Copies the inherited status and reason onto the event. Unless setStatus was called, the
        // status is sent as "0" and the reason stays null.
        applyStatus(event);
        postEventList.add(event);
        //事件批量参数
        postEventDataDto.setEvents(postEventList);
        String jsonList = JsonUtil.postEventDataDto2json(postEventDataDto);
        LogUtil.d("VCode/VisualizationReport", "upload data list: " + jsonList);

        // A null or empty JSON string yields null rather than an empty array, so callers must
        // handle a missing body.
        if (!TextUtils.isEmpty(jsonList)) {
            return jsonList.getBytes("UTF-8");
        }
        return null;
    }
}
