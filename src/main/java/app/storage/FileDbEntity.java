/*
 * Row model for a queued file request. It adds the file id, target URL, request parameters and
 * retry count to the base entity's id and event fields, and marks itself with the type string
 * "file".
 */
package app.storage;

import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodeimpl.db.interf.BaseDbEntity;

import java.util.Map;

/*
  *数据库实体类
  */
public class FileDbEntity extends BaseDbEntity {

    public FileDbEntity() {
    }

    public String fileId;  //文件id
    public String url;  //请求地址
    /**
     * Raw Map with no key or value types; toString prints it as it stands.
     */
    public Map params;  //请求参数
    public int retryTimes;  //重试次数

    /**
     * Builds an entity for an existing record from its rid, a field inherited from the base
     * entity.
     */
    public FileDbEntity(String rid) {
        this.rid = rid;
    }


    public String getFileId() {
        return fileId;
    }


    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public Map getParams() {
        return this.params;
    }


    @Override
    public String getType() {
        return "file";
    }


    public void setParams(Map params) {
        this.params = params;
    }


    @Override
    public String toString() {
        // The startTime label prints eventTime, so logged output names this field differently.
        return StringUtil.concat("FileDbEntity{",
                "id=", id,
                ", moduleId='", moduleId,
                ", eventId='", eventId,
                ", startTime='", eventTime,
                ", fileId=", fileId,
                ", retryTimes=", retryTimes,
                ", url=", url,
                ", mParams =", params,
                '}');
    }
}
