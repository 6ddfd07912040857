/*
 * Runnable that sends one report request through the client's dataReportService and stores the
 * outcome in the static RpcClient.lastResult. Any Throwable becomes a failed result whose
 * resultCode carries the formatted throwable. Every task writes the same static field, so
 * concurrent runs overwrite each other's result.
 */
package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import crash.CrashReporter;

public class ReportTask implements Runnable {

    public final DataReportRequest request;
    public final RpcClient client;

    public ReportTask(RpcClient client, DataReportRequest request) {
        super();
        this.request = request;
        this.client = client;
    }

    @Override
    public void run() {
        try {
            RpcClient.lastResult = client.dataReportService.reportData(request);
        } catch (Throwable e) {
            RpcClient.lastResult = new DataReportResult();
            RpcClient.lastResult.success = false;
            RpcClient.lastResult.resultCode = "static data rpc upload error, " + CrashReporter.formatThrowable(e);
            CrashReporter.formatThrowable(e);
        }

    }


}
