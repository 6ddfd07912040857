/*
 * Builds RPC service proxies for one endpoint. It passes the endpoint to a new ab through a(),
 * creates an h from the Android context as rpcFactory, and obtains both the bug-track and
 * data-report service interfaces from rpcFactory.a with that same ab. ReportTask calls
 * dataReportService and stores its outcome in the static lastResult.
 */
package app.report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.ab;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.x;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class RpcClient implements ClientBase {

    public x rpcFactory = null;
    public BugTrackMessageService bugTrackService = null;
    public DataReportService dataReportService = null;
    public static DataReportResult lastResult = null;

    public static RpcClient instance;

    public RpcClient(Context context, String endPoint) {

        ab mrpcRpcMetaData = new ab();
        mrpcRpcMetaData.a(endPoint);

        rpcFactory = new h(context);
        bugTrackService = rpcFactory.a(BugTrackMessageService.class, mrpcRpcMetaData);
        dataReportService = rpcFactory.a(DataReportService.class, mrpcRpcMetaData);
    }
}
