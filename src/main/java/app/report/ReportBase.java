/*
 * Shared base for the report types. It holds a status code and reason that subclasses copy onto
 * their posted events through applyStatus. start() runs the inherited doRequest on TaskExecutor.
 */
package app.report;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcode.visualization.VisualizationReport;
import com.vivo.vcodecommon.io.IoUtil;
import com.vivo.vcodeimpl.net.PostEventDataDto;

import task.TaskExecutor;

public abstract class ReportBase extends VisualizationReport {
    public int status;
    public String reason;

    /**
     * Returns at once while the request runs on TaskExecutor. The completion callback does
     * nothing, so callers get no signal when the request finishes.
     */
    public void start() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                runRequest(ReportBase.this);
            }
        }, new TaskExecutor.Callback() {
            @Override
            public void onDone() {

            }
        });
    }

    public static void runRequest(ReportBase base) {
        base.doRequest();
    }

    public void setStatus(int statusCode) {
        status = statusCode;
    }

    /**
     * A null event is ignored. Otherwise the status is sent as its decimal string, e.g. 200
     * becomes "200", together with the current reason.
     */
    public void applyStatus(PostEventDataDto.PostEvent postEvent) {
        if (postEvent != null) {
            postEvent.setStatus(String.valueOf(status));
            postEvent.setReason(reason);
        }
    }

    @Override
    public void closeQuietly(AutoCloseable closeable) {
        IoUtil.closeQuietly(closeable);
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public boolean isLogSensitiveTestMode() {
        return TestUtil.isLogSensitiveTestMode();
    }
}
