/*
 * Handles push broadcasts according to their integer "action" extra. For action 10001 it decodes
 * the byte payload as a JSON GetTuiMessage and dispatches on its type. Each type carries its own
 * JSON string in the data field, which is parsed a second time into the matching response class.
 * Type 0 can trigger HttpUtil.postError, type 2 is stored through App.userDao, type 3 is either
 * shown as a dialog on the top activity or stored for later, and type 4 is handed to
 * NoticeTransit. For action 10002 it only logs the client id.
 */
package com.solrodor.easyclientaa.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.response.AddLilvGeTuiResponse;
import com.solrodor.easyclientaa.model.response.AppLogGeTuiResponse;
import com.solrodor.easyclientaa.model.response.GetTuiMessage;
import com.solrodor.easyclientaa.model.response.NoticeGeTuiResponse;
import com.solrodor.easyclientaa.model.response.RedGeTuiResponse;
import com.solrodor.easyclientaa.net.HttpUtil;
import com.solrodor.easyclientaa.utils.DialogUtil;
import com.solrodor.easyclientaa.utils.NoticeTransit;
import com.solrodor.easyclientaa.utils.UtilActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Bundle.getInt returns 0 for a missing key, and 0 falls to the default branch, so the
        // broadcast is ignored.
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                byte[] payload = bundle.getByteArray("payload");
                // Without a payload, the message is dropped with no log line.
                if (payload != null) {
                    // new String(byte[]) decodes with the platform default charset.
                    String data = new String(payload);
                    LogUtil.v("透传消息taskid:" + taskid + ";messageid:" + messageid + ";data:" + data);
                    // A failure while parsing or dispatching is caught and printed, so a malformed
                    // message is skipped. This includes Gson returning null for an empty payload,
                    // which leads to a NullPointerException on getType.
                    try {
                        GetTuiMessage msg = new Gson().fromJson(data, GetTuiMessage.class);
                        // Type values other than 0, 2, 3 and 4 match no branch and are ignored.
                        if (msg.getType() == 0) {
                            AppLogGeTuiResponse logMsg = new Gson().fromJson(msg.getData(), AppLogGeTuiResponse.class);
                            // postError is called only when the nested log message has debug set;
                            // otherwise a type 0 message has no effect.
                            if (logMsg.isDebug()) {
                                HttpUtil.getInstance().postError(null,null,true);
                            }
                        } else if (msg.getType() == 2) {
                            RedGeTuiResponse redMsg = new Gson().fromJson(msg.getData(), RedGeTuiResponse.class);

                            // The message is only stored here and is not shown to the user.
                            App.userDao.setRedPackage(redMsg);
                        } else if (msg.getType() == 3) {
                            AddLilvGeTuiResponse addLilvMsg = new Gson().fromJson(msg.getData(), AddLilvGeTuiResponse.class);
                            // When the app is in front, the single message is wrapped in a
                            // one-item list because addLilvDialog takes a list. Otherwise
                            // setAddLilv keeps it so it can be read later through getAddLilv.
                            if (isAppRuningInTop()) {
                                List<AddLilvGeTuiResponse> addLilvMsgs = new ArrayList<>();
                                addLilvMsgs.add(addLilvMsg);
                                // The top activity is the last UtilActivity entry, at index size
                                // minus 1. isAppRuningInTop has just checked that the size is
                                // above 0, so the index is valid.
                                DialogUtil.addLilvDialog(UtilActivity.getActivity(UtilActivity.getActivitySize() - 1), addLilvMsgs);
                            } else {
                                App.userDao.setAddLilv(addLilvMsg);
                            }
                        } else if (msg.getType() == 4) {
                            NoticeGeTuiResponse resp = new Gson().fromJson(msg.getData(), NoticeGeTuiResponse.class);
                            NoticeTransit transit = new NoticeTransit(context, resp);
                            transit.doNotice();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 10002:
                // Action 10002 carries the client id, which is only logged and not stored.
                String cid = bundle.getString("clientid");
                LogUtil.v(cid);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the newest UtilActivity entry as the Context for the process check. An empty activity
     * list returns false, so type 3 messages are stored. If no process entry matches the package,
     * isApplicationBroughtToBackground returns false and this method returns true.
     */
    private boolean isAppRuningInTop() {

        if (UtilActivity.getActivitySize() > 0) {
            if (isApplicationBroughtToBackground(UtilActivity.getActivity(UtilActivity.getActivitySize() -1))) {
                LogUtil.v("在后台");
                return false;
            } else {
                LogUtil.v("在前台");
                return true;
            }
        }else {
            LogUtil.v("APP不再运行");
            return false;
        }
    }

   /**
    * Returns true only when the app's own process is listed and not in the foreground. The task
    * list can't tell this from Android 5.0 on, where it holds only the caller's own tasks. An
    * empty process list counts as not backgrounded.
    */
   public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    // The first process whose name equals the package name decides the result. A
                    // visible process that is not in the foreground also counts as backgrounded.
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

}
